/*
 * Builds the login panel, which asks for a user, a password and a target environment. On Aceptar
 * it maps two network drives with the Windows net use command and then opens the main frame. The
 * user name comes from the USERNAME1 key of the initialization properties and cannot be edited,
 * while cargarComboEntorno fills the environment combo from three ENTORNO_* keys. Most widgets and
 * the chosen environment letter live in static fields, so every instance shares them and other
 * classes can read pwd and entornoMorea after login. A successful login starts a periodic
 * connectivity task, retitles the main frame's server panels and checks the structural-changes
 * folders; a failed one reports each error and runs net use /DELETE on each drive not reported as
 * in use.
 */
package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.DatosCombo;
import es.eltara.morea.consola.utilidades.FormatearCombo;
import es.eltara.morea.consola.utilidades.FormatoRutas;
import es.eltara.morea.consola.utilidades.MoreaProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Esta clase pinta la interfaz de la ventana de identificacion de usuario
 */
public class IdentificacionUsuario extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so the grid is built once and the same panel is returned to every
	 * IdentificacionUsuario created afterwards.
	 */
	private static JPanel jPanelIdentificacionUsuario = null;

	private JLabel jLabelUsuario = null;

	private JLabel jLabelPassword = null;

	/**
	 * Static so that cargarJTextFieldUsuario can create and refill it before any panel instance
	 * exists.
	 */
	private static JTextField jTextFieldUsuario = null;

	private JButton jButtonAceptar = null;

	private JButton jButtonCancelar = null;

	private JLabel jLabelEntorno = null;

	/**
	 * Static so that cargarComboEntorno, itself static, can fill it without an instance.
	 */
	private static JComboBox jComboBoxEntorno = null;

	private static JPasswordField jPasswordFieldPassword = null;

	/**
	 * Holds the password typed at the last Aceptar press. It is set before the environment choice
	 * is validated, so it changes even when that attempt is rejected for having no environment.
	 */
	public static String pwd = "";

	/**
	 * Letter of the chosen environment: D for code 1, T for code 2, P for code 3. It is empty
	 * until the first accepted choice. It is appended to HOSTNAME1 and HOSTNAME2 to build host
	 * keys, so T gives HOSTNAME1T and HOSTNAME2T.
	 */
	public static String entornoMorea = "";

	/**
	 * Temporizador de la comprobación de conectividad del último intento de identificación; cada
	 * intento cancela el del anterior, así solo sigue el del intento que entra.
	 */
	private static Timer timer = null;

	/**
	 * This is the default constructor
	 */
	public IdentificacionUsuario() {

		initialize();

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The outer panel is 10 pixels wider and taller than the 300x170 grid panel it holds.
		this.setPreferredSize(new Dimension(310, 180));
		this.add(getJPanelIdentificacionUsuario(), null);
	}

	/**
	 * This method initializes jPanelIdentificacionUsuario
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJPanelIdentificacionUsuario() {
		// Built only on the first call; later calls, from any instance, return the panel already
		// built.
		if (jPanelIdentificacionUsuario == null) {
			// The grid has four rows: 0 for user, 1 for password, 2 for environment and 3 for the
			// buttons. Column 0 holds the labels and Aceptar, and column 1 holds the fields and
			// Cancelar. Field constraints get weightx 1.0 so they absorb extra width, while labels
			// get 0 and keep their natural width.
			GridBagConstraints restriccionPassword = new GridBagConstraints();
			restriccionPassword.fill = GridBagConstraints.HORIZONTAL;
			restriccionPassword.gridy = 1;
			restriccionPassword.weightx = 1.0;
			restriccionPassword.insets = new Insets(20, 0, 0, 30);
			restriccionPassword.gridx = 1;
			GridBagConstraints restriccionEntorno = new GridBagConstraints();
			restriccionEntorno.fill = GridBagConstraints.HORIZONTAL;
			restriccionEntorno.gridy = 2;
			restriccionEntorno.weightx = 1.0;
			restriccionEntorno.insets = new Insets(20, 0, 0, 30);
			restriccionEntorno.gridx = 1;
			GridBagConstraints restriccionLabelEntorno = new GridBagConstraints();
			restriccionLabelEntorno.gridx = 0;
			restriccionLabelEntorno.insets = new Insets(20, 30, 0, 0);
			restriccionLabelEntorno.fill = GridBagConstraints.HORIZONTAL;
			restriccionLabelEntorno.gridy = 2;
			jLabelEntorno = new JLabel();
			jLabelEntorno.setText("Entorno:");
			jLabelEntorno.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints restriccionCancelar = new GridBagConstraints();
			restriccionCancelar.gridx = 1;
			// NONE keeps Cancelar at its natural size instead of stretching it across column 1.
			restriccionCancelar.fill = GridBagConstraints.NONE;
			restriccionCancelar.weightx = 1.0;
			restriccionCancelar.weighty = 0.0;
			restriccionCancelar.insets = new Insets(20, 0, 20, 0);
			restriccionCancelar.gridy = 3;
			GridBagConstraints restriccionAceptar = new GridBagConstraints();
			restriccionAceptar.gridx = 0;
			restriccionAceptar.weightx = 1.0;
			restriccionAceptar.weighty = 0.0;
			// The negative left inset pulls Aceptar 20 pixels left of where its cell would place
			// it.
			restriccionAceptar.insets = new Insets(20, -20, 20, 0);
			restriccionAceptar.gridy = 3;
			GridBagConstraints restriccionUsuario = new GridBagConstraints();
			restriccionUsuario.fill = GridBagConstraints.HORIZONTAL;
			restriccionUsuario.gridy = 0;
			restriccionUsuario.weightx = 1.0;
			restriccionUsuario.weighty = 0.0;
			restriccionUsuario.insets = new Insets(20, 0, 0, 30);
			restriccionUsuario.gridx = 1;
			GridBagConstraints restriccionLabelPassword = new GridBagConstraints();
			restriccionLabelPassword.gridx = 0;
			restriccionLabelPassword.weightx = 0.0;
			restriccionLabelPassword.weighty = 0.0;
			restriccionLabelPassword.fill = GridBagConstraints.HORIZONTAL;
			restriccionLabelPassword.insets = new Insets(20, 30, 0, 0);
			restriccionLabelPassword.gridy = 1;
			jLabelPassword = new JLabel();
			jLabelPassword.setText("Password:");
			jLabelPassword.setFont(new Font("Dialog", Font.PLAIN, 12));
			GridBagConstraints restriccionLabelUsuario = new GridBagConstraints();
			restriccionLabelUsuario.gridx = 0;
			restriccionLabelUsuario.weightx = 0.0;
			restriccionLabelUsuario.weighty = 0.0;
			restriccionLabelUsuario.fill = GridBagConstraints.HORIZONTAL;
			restriccionLabelUsuario.insets = new Insets(20, 30, 0, 0);
			restriccionLabelUsuario.gridy = 0;
			jLabelUsuario = new JLabel();
			jLabelUsuario.setText("Usuario:");
			jLabelUsuario.setFont(new Font("Dialog", Font.PLAIN, 12));
			jPanelIdentificacionUsuario = new JPanel();
			jPanelIdentificacionUsuario.setLayout(new GridBagLayout());
			jPanelIdentificacionUsuario.setPreferredSize(new Dimension(300,
					170));
			jPanelIdentificacionUsuario.add(jLabelUsuario,
					restriccionLabelUsuario);
			jPanelIdentificacionUsuario.add(jLabelPassword,
					restriccionLabelPassword);
			jPanelIdentificacionUsuario.add(getJTextFieldUsuario(),
					restriccionUsuario);
			jPanelIdentificacionUsuario
					.add(getJButtonAceptar(), restriccionAceptar);
			jPanelIdentificacionUsuario
					.add(getJButtonCancelar(), restriccionCancelar);
			jPanelIdentificacionUsuario.add(jLabelEntorno,
					restriccionLabelEntorno);
			jPanelIdentificacionUsuario.add(getJComboBoxEntorno(),
					restriccionEntorno);
			jPanelIdentificacionUsuario.add(getJPasswordFieldPassword(),
					restriccionPassword);
		}
		return jPanelIdentificacionUsuario;
	}

	/**
	 * This method initializes jTextFieldUsuario
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldUsuario() {
		// Created once. A null properties object leaves usuarioInicial as the empty string, so the
		// field starts blank.
		if (jTextFieldUsuario == null) {
			jTextFieldUsuario = new JTextField();
			String usuarioInicial = "";
			Properties fichero_inicializacion = AplicacionPrincipal
					.getFichero_inicializacion();
			// Caso de que no existan las propiedades
			if (fichero_inicializacion != null) {
				usuarioInicial = fichero_inicializacion.getProperty("USERNAME1");
			}
			jTextFieldUsuario.setText(usuarioInicial);
			// Not focusable, so keyboard focus skips the field and the loaded name cannot be typed
			// over.
			jTextFieldUsuario.setFocusable(false);
		}
		return jTextFieldUsuario;
	}

	/**
	 * This method initializes jTextFieldUsuario with the user name of the
	 * initialization file
	 */
	public static void cargarJTextFieldUsuario() {

		// Unlike getJTextFieldUsuario, this method reloads the text on every call, so the name
		// follows the current properties. It also creates the field if the panel has not been
		// built yet; the later lazy getter then reuses that same field.
		if (jTextFieldUsuario == null) {
			jTextFieldUsuario = new JTextField();
		}

		String usuarioInicial = "";
		Properties fichero_inicializacion = AplicacionPrincipal
				.getFichero_inicializacion();
		// Caso de que no existan las propiedades
		if (fichero_inicializacion != null) {
			// If USERNAME1 is absent, getProperty returns null, and setText with null leaves the
			// field empty.
			usuarioInicial = fichero_inicializacion.getProperty("USERNAME1");
		}
		jTextFieldUsuario.setText(usuarioInicial);
		jTextFieldUsuario.setFocusable(false);
	}

	/**
	 * This method initializes jButtonAceptar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonAceptar() {
		if (jButtonAceptar == null) {
			jButtonAceptar = new JButton();
			jButtonAceptar.setText("Aceptar");
			jButtonAceptar.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonAceptar
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// ir al panel principal
							jButtonAceptarActionPerformed(e);
						}
					});
			jButtonAceptar
					.addKeyListener(new java.awt.event.KeyListener() {

						public void keyPressed(java.awt.event.KeyEvent e) {
							// Lets Enter activate the focused button. doClick fires the same
							// ActionListener as a mouse click, so keyboard and mouse take one
							// path.
							if (e.getKeyCode() == KeyEvent.VK_ENTER) {
								jButtonAceptar.doClick();
							}
						}

						public void keyReleased(java.awt.event.KeyEvent e) {
						}

						public void keyTyped(java.awt.event.KeyEvent e) {
						}

					});
		}
		return jButtonAceptar;
	}

	/**
	 * This method initializes jButtonCancelar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancelar() {
		if (jButtonCancelar == null) {
			jButtonCancelar = new JButton();
			jButtonCancelar.setText("Cancelar");
			jButtonCancelar.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonCancelar
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// sale de la aplicacion
							jButtonCancelarActionPerformed(e);
						}
					});
			jButtonCancelar
					.addKeyListener(new java.awt.event.KeyListener() {

						public void keyPressed(java.awt.event.KeyEvent e) {
							if (e.getKeyCode() == KeyEvent.VK_ENTER) {
								// Same Enter handling as Aceptar, here ending in the exit handler.
								jButtonCancelar.doClick();
							}
						}

						public void keyReleased(java.awt.event.KeyEvent e) {
						}

						public void keyTyped(java.awt.event.KeyEvent e) {
						}

					});
		}
		return jButtonCancelar;

	}

	/**
	 * Este metodo realiza la accion del boton aceptar, si todo ha ido
	 * correctamente oculta la ventana de identificacion de usuario e invoca a
	 * la ventana Principal
	 */

	private void jButtonAceptarActionPerformed(java.awt.event.ActionEvent e) {
		// Every exception in this method ends in the outer catch, which logs it and shows its
		// message in an error dialog. That includes a null properties object, a non-numeric
		// TIEMPO_PING_SISTEMAS, a failed exec and a null selection.
		try {
			String usernameClave = jTextFieldUsuario.getText();
			Runtime mapeoSamba = Runtime.getRuntime();

			String claveUsuario = jPasswordFieldPassword
					.getText();

			pwd = claveUsuario;

			// The drive letters and the share path are read before the environment is validated.
			// The same RUTA_MAPEO path is used on both servers; only the host differs.
			String unidadEnFicheroPropiedadesSamba1 = new String();
			unidadEnFicheroPropiedadesSamba1 = AplicacionPrincipal
					.getFichero_inicializacion().getProperty(
							"UNIDAD_MAPEO_SAMBA1");

			String unidadEnFicheroPropiedadesSamba2 = new String();
			unidadEnFicheroPropiedadesSamba2 = AplicacionPrincipal
					.getFichero_inicializacion().getProperty(
							"UNIDAD_MAPEO_SAMBA2");

			String rutaEnFicheroPropiedadeDirectorioSharedCompartido = new String();
			rutaEnFicheroPropiedadeDirectorioSharedCompartido = AplicacionPrincipal
					.getFichero_inicializacion().getProperty("RUTA_MAPEO");

			// Code 0 is the blank placeholder that cargarComboEntorno adds first; choosing it only
			// shows a prompt, and nothing is mapped.
			if (((DatosCombo) getJComboBoxEntorno().getSelectedItem())
					.getSCodigo() == "0") {
				JOptionPane.showMessageDialog(AplicacionPrincipal
						.getFrameIdentificacionUsuario(),
						"Debe elegir el entorno al que desea conectarse",
						"Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
			} else {
				if (timer != null)
					timer.cancel();
				// The three branches differ only in the letter stored in entornoMorea. Each one
				// schedules ThreadConexiones with the environment description at delay 0, then
				// repeats it every TIEMPO_PING_SISTEMAS milliseconds. With the default of 10000,
				// that is once every 10 seconds.
				if (((DatosCombo) getJComboBoxEntorno().getSelectedItem())
						.getSCodigo() == "1") {

					String entornoElegido = ((DatosCombo) getJComboBoxEntorno()
							.getSelectedItem()).getSDescripcion();
					ThreadConexiones tc = new ThreadConexiones(entornoElegido);

					// true makes the timer thread a daemon, so it does not keep the JVM alive once
					// the other threads end.
					timer = new Timer(true);
					String intervaloPing = AplicacionPrincipal
							.getFichero_inicializacion().getProperty(
									"TIEMPO_PING_SISTEMAS", "10000");
					timer.scheduleAtFixedRate(tc, 0, Integer
							.parseInt(intervaloPing));

					// Runs one check on this listener's thread, besides the timer's own first run
					// of tc at delay 0.
					ConectividadSistemas.comprobarConexion(entornoElegido);
					entornoMorea = "D";
				} else if (((DatosCombo) getJComboBoxEntorno().getSelectedItem())
						.getSCodigo() == "2") {

					String entornoElegido = ((DatosCombo) getJComboBoxEntorno()
							.getSelectedItem()).getSDescripcion();
					ThreadConexiones tc = new ThreadConexiones(entornoElegido);

					timer = new Timer(true);
					String intervaloPing = AplicacionPrincipal
							.getFichero_inicializacion().getProperty(
									"TIEMPO_PING_SISTEMAS", "10000");
					timer.scheduleAtFixedRate(tc, 0, Integer
							.parseInt(intervaloPing));

					ConectividadSistemas.comprobarConexion(entornoElegido);
					entornoMorea = "T";

				} else if (((DatosCombo) getJComboBoxEntorno().getSelectedItem())
						.getSCodigo() == "3") {

					String entornoElegido = ((DatosCombo) getJComboBoxEntorno()
							.getSelectedItem()).getSDescripcion();
					ThreadConexiones tc = new ThreadConexiones(entornoElegido);

					timer = new Timer(true);
					String intervaloPing = AplicacionPrincipal
							.getFichero_inicializacion().getProperty(
									"TIEMPO_PING_SISTEMAS", "10000");
					timer.scheduleAtFixedRate(tc, 0, Integer
							.parseInt(intervaloPing));
					ConectividadSistemas.comprobarConexion(entornoElegido);
					entornoMorea = "P";
				}

				// Host keys join a prefix with the letter set above. After code 3, for example,
				// the keys read are HOSTNAME1P and HOSTNAME2P.
				String servidor1SegunPropiedad = new String();
				servidor1SegunPropiedad = AplicacionPrincipal
						.getFichero_inicializacion().getProperty(
								new StringBuffer().append("HOSTNAME1")
										.append(entornoMorea).toString());

				String servidor2SegunPropiedad = new String();
				servidor2SegunPropiedad = AplicacionPrincipal
						.getFichero_inicializacion().getProperty(
								new StringBuffer().append("HOSTNAME2")
										.append(entornoMorea).toString());

				// Cada argumento va por separado para que el usuario y la
				// clave no se partan ni se interpreten como otras opciones
				Process mapeadoSamba_1 = mapeoSamba.exec(new String[] {
						"net", "use",
						String.valueOf(unidadEnFicheroPropiedadesSamba1),
						"\\\\" + servidor1SegunPropiedad
								+ rutaEnFicheroPropiedadeDirectorioSharedCompartido,
						"/USER:" + usernameClave,
						claveUsuario });

				// waitFor blocks this listener until net use exits, so exitValue below is ready.
				// Example: unit Z:, host srv1 and RUTA_MAPEO \share give net use Z: \\srv1\share
				// /USER:name followed by the password.
				mapeadoSamba_1.waitFor();

				// The second mapping starts only after the first has ended, and it runs even when
				// the first failed; both results are judged together below.
				Process mapeadoSamba_2 = mapeoSamba.exec(new String[] {
						"net", "use",
						String.valueOf(unidadEnFicheroPropiedadesSamba2),
						"\\\\" + servidor2SegunPropiedad
								+ rutaEnFicheroPropiedadeDirectorioSharedCompartido,
						"/USER:" + usernameClave,
						claveUsuario });

				mapeadoSamba_2.waitFor();

				// Both drives must map for the login to go on; if either one fails, the else
				// branch reports the errors and removes the mappings.
				if (mapeadoSamba_1.exitValue() == 0
						&& mapeadoSamba_2.exitValue() == 0) {
					// The login frame is released and the main frame is shown before its titles
					// are set and its first tab is loaded.
					AplicacionPrincipal.getFrameIdentificacionUsuario().dispose();
					AplicacionPrincipal.getFrameIdentificacionUsuario().setVisible(
							false);

					AplicacionPrincipal.getFramePrincipal().setVisible(true);

					// Relies on entornoMorea having been set above to choose the HOSTNAME keys for
					// the titles.
					establecerNombreEntornoEnetiquetas();
					// Sets the first-time flag on the main panel and then runs the action of tab 0
					// directly.
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal()
							.setPrimeraVezPestanaClicada(true);
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal()
							.realizarAccionPestagna(0);

					// Failures from here on only show a notice. The drives are already mapped and
					// the main frame stays open.
					try {

						String rutaMoreaPropertiesEnSamba = new String();
						rutaMoreaPropertiesEnSamba = AplicacionPrincipal
								.getFichero_inicializacion().getProperty(
										"MOREA_PROPERTIES");

						// The properties file is read through the first mapped drive. Unit Z: and
						// MOREA_PROPERTIES \conf\m.properties give Z:\conf\m.properties.
						StringBuffer rutaCompletaServidor1 = new StringBuffer();
						rutaCompletaServidor1
								.append(unidadEnFicheroPropiedadesSamba1);
						rutaCompletaServidor1
								.append(rutaMoreaPropertiesEnSamba);

						MoreaProperties.cargarMoreaProperties(new String(
								rutaCompletaServidor1.toString()));

						String rutaCambiosEstructuralesServidor1 = new String();

						// The same morea.trazas.dir.carpetaCambiosEstructurales value is turned
						// into one folder path per server, by formatearRuta1 and formatearRuta2
						// respectively.
						rutaCambiosEstructuralesServidor1 = FormatoRutas
								.formatearRuta1(MoreaProperties.get(
										"morea.trazas.dir.carpetaCambiosEstructurales"));

						String rutaCambiosEstructuralesServidor2 = new String();

						rutaCambiosEstructuralesServidor2 = FormatoRutas
								.formatearRuta2(MoreaProperties.get(
										"morea.trazas.dir.carpetaCambiosEstructurales"));

						// getFiles reads no instance fields. It is called on a new instance, whose
						// constructor also runs initialize.
						IdentificacionUsuario ci = new IdentificacionUsuario();

						List rutaServidor1 = ci.getFiles(rutaCambiosEstructuralesServidor1);

						List rutaServidor2 = ci.getFiles(rutaCambiosEstructuralesServidor2);

						// Any entry in a server's folder counts as a change. One notice is shown
						// per server that has entries, owned by the main frame.
						if (rutaServidor1.size() != 0) {
							JOptionPane
									.showMessageDialog(
											AplicacionPrincipal.getFramePrincipal(),
											"Se han detectado cambios en los datos estructurales de SIE - Compruebe Fichero del Servidor 1",
											"Mensaje Informativo",
											JOptionPane.INFORMATION_MESSAGE);
						}
						if (rutaServidor2.size() != 0) {
							JOptionPane
									.showMessageDialog(
											AplicacionPrincipal.getFramePrincipal(),
											"Se han detectado cambios en los datos estructurales de SIE - Compruebe Fichero del Servidor 2",
											"Mensaje Informativo",
											JOptionPane.INFORMATION_MESSAGE);
						}

					} catch (Exception e1) {
						// Every exception in this block gives this same message, including a
						// failed load of the properties file.
						System.out
								.println("No se ha encontrado el directorio de Cambios Estructurales");
						JOptionPane
								.showMessageDialog(
										AplicacionPrincipal
												.getFrameIdentificacionUsuario(),
										"No se ha encontrado el directorio de Cambios Estructurales",
										"Mensaje Informativo",
										JOptionPane.INFORMATION_MESSAGE);
					}

				} else {
					// Collects one or more messages per failed drive so they can be shown one
					// after another.
					ArrayList erroresMapeoSamba = new ArrayList();
					// A value of 1 means the drive is removed with net use /DELETE after the
					// errors are shown. It drops to 0 only when the error text matches the in-use
					// case, so a drive taken by another mapping is left alone. A drive that mapped
					// while the other one failed keeps 1 and is unmapped, so a half-finished login
					// leaves no mapping behind.
					int desmontar_1 = 1;
					int desmontar_2 = 1;
					// Only a failed drive's stderr is inspected. All of its lines are joined into
					// one string with the line breaks dropped.
					if (mapeadoSamba_1.exitValue() != 0) {
						BufferedReader salidaErrorDesmontaSamba1 = new BufferedReader(
								new InputStreamReader(
										mapeadoSamba_1.getErrorStream()));

						String lineaError1 = new String();
						lineaError1 = salidaErrorDesmontaSamba1.readLine();

						StringBuffer stringBufferSambaDesmontado1 = new StringBuffer();
						while (lineaError1 != null) {
							stringBufferSambaDesmontado1.append(lineaError1);
							lineaError1 = salidaErrorDesmontaSamba1.readLine();
						}
						salidaErrorDesmontaSamba1.close();

						String stringCodigoMensajeError1 = stringBufferSambaDesmontado1
								.toString();

						// The text is matched by substring. 85 is reported as drive in use, 1326
						// as unknown user or wrong password, and 1231 as network unreachable. Each
						// match adds its own message, so one output can add several.
						if (stringCodigoMensajeError1.indexOf("85") != -1) {
							desmontar_1 = 0;
							erroresMapeoSamba
									.add(new StringBuffer()
											.append("La unidad ")
											.append(
													unidadEnFicheroPropiedadesSamba1
															.toUpperCase())
											.append(
													" esta siendo utilizada. Desmontela manualmente o cambiela en el fichero de propiedades")
											.toString());
						}
						if (stringCodigoMensajeError1.indexOf("1326") != -1) {
							erroresMapeoSamba
									.add(new StringBuffer()
											.append("Nombre de usuario desconocido o contrase\u00f1a incorrecta para montar ")
											.append(
													unidadEnFicheroPropiedadesSamba1
															.toUpperCase())
											.toString());
						}
						if (stringCodigoMensajeError1.indexOf("1231") != -1) {
							erroresMapeoSamba
									.add(new StringBuffer()
											.append("No es posible el acceso a la ubicaci\u00f3n de red ")
											.append(
													unidadEnFicheroPropiedadesSamba1
															.toUpperCase())
											.append(
													" Compruebe que tiene red en su equipo y es capaz de llegar a la maquina destino")
											.toString());
						}
						// With none of the three substrings present, the raw net use output is
						// shown with the drive appended, for example "text Z:".
						if (stringCodigoMensajeError1.indexOf("85") == -1
								&& stringCodigoMensajeError1.indexOf("1326") == -1
								&& stringCodigoMensajeError1.indexOf("1231") == -1) {
							erroresMapeoSamba
									.add(new StringBuffer()
											.append(stringCodigoMensajeError1)
											.append(" ")
											.append(
													unidadEnFicheroPropiedadesSamba1
															.toUpperCase())
											.toString());
						}

					}
					// The second drive gets the same classification, feeding the same list and
					// setting desmontar_2.
					if (mapeadoSamba_2.exitValue() != 0) {
						BufferedReader salidaErrorDesmontaSamba2 = new BufferedReader(
								new InputStreamReader(
										mapeadoSamba_2.getErrorStream()));

						String lineaError2 = new String();
						lineaError2 = salidaErrorDesmontaSamba2.readLine();

						StringBuffer stringBufferSambaDesmontado2 = new StringBuffer();
						while (lineaError2 != null) {
							stringBufferSambaDesmontado2.append(lineaError2);
							lineaError2 = salidaErrorDesmontaSamba2.readLine();
						}
						salidaErrorDesmontaSamba2.close();

						String stringCodigoMensajeError2 = stringBufferSambaDesmontado2
								.toString();

						if (stringCodigoMensajeError2.indexOf("85") != -1) {
							desmontar_2 = 0;
							erroresMapeoSamba
									.add(new StringBuffer()
											.append("La unidad ")
											.append(
													unidadEnFicheroPropiedadesSamba2
															.toUpperCase())
											.append(
													" esta siendo utilizada. Desmontela manualmente o cambiela en el fichero de propiedades")
											.toString());
						}
						if (stringCodigoMensajeError2.indexOf("1326") != -1) {
							erroresMapeoSamba
									.add(new StringBuffer()
											.append("Nombre de usuario desconocido o contrase\u00f1a incorrecta para montar ")
											.append(
													unidadEnFicheroPropiedadesSamba2
															.toUpperCase())
											.toString());
						}
						if (stringCodigoMensajeError2.indexOf("1231") != -1) {
							erroresMapeoSamba
									.add(new StringBuffer()
											.append("No es posible el acceso a la ubicaci\u00f3n de red ")
											.append(
													unidadEnFicheroPropiedadesSamba2
															.toUpperCase())
											.append(
													" Compruebe que tiene red en su equipo y es capaz de llegar a la maquina destino")
											.toString());
						}
						if (stringCodigoMensajeError2.indexOf("85") == -1
								&& stringCodigoMensajeError2.indexOf("1326") == -1
								&& stringCodigoMensajeError2.indexOf("1231") == -1) {
							erroresMapeoSamba
									.add(new StringBuffer()
											.append(stringCodigoMensajeError2)
											.append(" ")
											.append(
													unidadEnFicheroPropiedadesSamba2
															.toUpperCase())
											.toString());
						}

					}

					// Each message is its own modal dialog, so the user dismisses them one at a
					// time before the deletes below run.
					for (int i = 0; i < erroresMapeoSamba.size(); i++) {
						JOptionPane.showMessageDialog(AplicacionPrincipal
								.getFrameIdentificacionUsuario(),
								(String) erroresMapeoSamba.get(i),
								"Mensaje de Error", JOptionPane.ERROR_MESSAGE);
					}

					// Runs for drive 1 unless it was reported in use, including when drive 1
					// itself mapped. The exit code of the delete is not read.
					if (desmontar_1 != 0) {
						Process desmontaSamba_1 = mapeoSamba
								.exec("net use /DELETE "
										+ unidadEnFicheroPropiedadesSamba1 + "");
						desmontaSamba_1.waitFor();
					}
					if (desmontar_2 != 0) {
						Process desmontaSamba_2 = mapeoSamba
								.exec("net use /DELETE "
										+ unidadEnFicheroPropiedadesSamba2 + "");
						desmontaSamba_2.waitFor();
					}

				}
			}
		} catch (Exception excep) {
			System.out
					.println("Excepcion. No se ha podido realizar el mapeo de samba. "
							+ excep.getMessage());
			excep.printStackTrace();
			JOptionPane.showMessageDialog(AplicacionPrincipal
					.getFrameIdentificacionUsuario(),
					"Excepcion. No se ha podido realizar el mapeo de samba. "
							+ excep.getMessage(), "Mensaje de Error",
					JOptionPane.ERROR_MESSAGE);

		}
	} // Fin de la accion sobre el boton de "ACEPTAR"

	/**
	 * Este metodo realiza la accion del boton cancelar; Sale de la aplicacion
	 */

	private void jButtonCancelarActionPerformed(java.awt.event.ActionEvent e) {

		// Ends the JVM with status 0 at once; frames and the connectivity timer stop with it.
		System.exit(0);
	}

	/**
	 * Inicializa el combo de entornos
	 * 
	 * @return javax.swing.JComboBox para seleccionar el entorno donde se hara
	 *         el mapeo de Samba
	 */
	private static JComboBox getJComboBoxEntorno() {
		// Created once. cargarComboEntorno must have run before Aceptar: with no items the
		// selection is null, and the handler ends in its catch.
		if (jComboBoxEntorno == null) {
			jComboBoxEntorno = new JComboBox();
			// 31 pixels is only a floor; HORIZONTAL fill in column 1 widens the combo to the
			// column's width.
			jComboBoxEntorno.setPreferredSize(new Dimension(31, 20));
			jComboBoxEntorno.setMinimumSize(new Dimension(31, 20));
			jComboBoxEntorno.setFont(new Font("Dialog", Font.PLAIN, 12));
			jComboBoxEntorno.setBackground(Color.white);
			jComboBoxEntorno
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							jComboBoxEntornoActionPerformed(e);
						}
					});

		}
		return jComboBoxEntorno;
	}

	/**
	 * Empty handler; picking an entry does nothing until Aceptar reads the selection.
	 */
	private static void jComboBoxEntornoActionPerformed(
			java.awt.event.ActionEvent e) {
	}

	/**
	 * Este metodo carga los valores del combo con el selector de entornos
	 */
	public static void cargarComboEntorno() {
		// The renderer is set again on every reload; FormatearCombo.COMBO selects its mode.
		getJComboBoxEntorno().setRenderer(new FormatearCombo(FormatearCombo.COMBO));

		// Clearing first lets the combo be reloaded without duplicate entries.
		if (getJComboBoxEntorno().getItemCount() > 0)
			getJComboBoxEntorno().removeAllItems();
		// Placeholder at index 0 with code 0 and a blank description, so no environment is chosen
		// by default.
		DatosCombo defaultCombo = new DatosCombo();
		defaultCombo.setSCodigo("0");
		defaultCombo.setSDescripcion(" ");
		getJComboBoxEntorno().addItem(defaultCombo);

		String entornoDesarrollo = new String();
		entornoDesarrollo = AplicacionPrincipal.getFichero_inicializacion()
				.getProperty("ENTORNO_DESARROLLO");

		String entornoPreproduccion = new String();
		entornoPreproduccion = AplicacionPrincipal.getFichero_inicializacion()
				.getProperty("ENTORNO_PREPRODUCCION");

		String entornoProduccion = new String();
		entornoProduccion = AplicacionPrincipal.getFichero_inicializacion()
				.getProperty("ENTORNO_PRODUCCION");

		// The Aceptar handler maps codes 1, 2 and 3 to the letters D, T and P. The descriptions
		// come from the properties and are null if a key is missing; each description is what
		// ThreadConexiones and comprobarConexion receive.
		DatosCombo entorno1 = new DatosCombo();
		entorno1.setSCodigo("1");
		entorno1.setSDescripcion(entornoDesarrollo);
		getJComboBoxEntorno().addItem(entorno1);

		DatosCombo entorno2 = new DatosCombo();
		entorno2.setSCodigo("2");
		entorno2.setSDescripcion(entornoPreproduccion);
		getJComboBoxEntorno().addItem(entorno2);

		DatosCombo entorno3 = new DatosCombo();
		entorno3.setSCodigo("3");
		entorno3.setSDescripcion(entornoProduccion);
		getJComboBoxEntorno().addItem(entorno3);
	}

	/**
	 * Devuelve una lista ordenada con los ficheros de una determinada ruta. Si
	 * la ruta no es un directorio devuelve una lista vacia
	 * 
	 * @param origen
	 *            Nombre del directorio origen en el que se quieren saber que
	 *            ficheros contiene
	 * @return Devuelve una lista con los nombre de los ficheros contenidos en
	 *         el directorio de origen especificado
	 */

	public List getFiles(java.lang.String origen) throws Exception {

		// A path that is not a directory, whether a plain file or missing, gives an empty list.
		// The list holds bare file names, not full paths.
		File directorioOrigen = new File(origen);

		ArrayList arrayFicheros = new ArrayList();

		if (directorioOrigen.isDirectory()) {

			if (!directorioOrigen.exists()) {
				throw new Exception(
						"Error: El directorio de Cambios Estructurales no existe");
			}
			String[] ficheros = directorioOrigen.list();

			// Uses natural String order, so "B" sorts before "a" and "a10" before "a2".
			Arrays.sort(ficheros);

			for (int cont = 0; cont < ficheros.length; cont++) {

				arrayFicheros.add(ficheros[cont]);

			}

			arrayFicheros.trimToSize();

		}

		return arrayFicheros;
	}

	/**
	 * This method initializes jPasswordFieldPassword
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getJPasswordFieldPassword() {
		// Created empty the first time the panel is built. Aceptar reads its text without clearing
		// it afterwards.
		if (jPasswordFieldPassword == null) {
			jPasswordFieldPassword = new JPasswordField();
		}
		return jPasswordFieldPassword;
	}

	/**
	 * Este metodo deshabilita o habilita los botones segun comprueba el ping a
	 * las maquinas
	 */
	private void compruebaConectividadDesarrollo() {
		// Each connectivity flag drives one pair of main-panel buttons. The SIE flag enables or
		// disables jButtonSIE and jButtonSIE2, GDLTR controls the GDLTR pair, and GDLSAP controls
		// the SAPGDL pair.
		if (ConectividadSistemas.isConexionSIE()) {
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE.setEnabled(true);
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE2.setEnabled(true);
		} else {
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE.setEnabled(false);
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE2.setEnabled(false);
		}

		if (ConectividadSistemas.isConexionGDLTR()) {
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR.setEnabled(true);
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR2.setEnabled(true);
		} else {
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR.setEnabled(false);
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR2.setEnabled(false);
		}

		if (ConectividadSistemas.isConexionGDLSAP()) {
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL.setEnabled(true);
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL2.setEnabled(true);

		} else {
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL.setEnabled(false);
			AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL2.setEnabled(false);
		}

	}

	/**
	 * Titles eight main-panel borders with the host of the current environment. Panels ending in 1
	 * use HOSTNAME1 plus entornoMorea, and those ending in 2 use HOSTNAME2 plus it. With letter P
	 * and HOSTNAME2P set to srv2, the title reads "Servidor 2: srv2"; a missing key shows "null".
	 */
	private void establecerNombreEntornoEnetiquetas() {

		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelServidor1
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 1: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME1").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), null));
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelServidor2
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 2: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME2").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), null));
		// From here on the titles pass dark grey 51,51,51 as their colour. The first two pass null
		// and keep the look-and-feel default.
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelProcesMensajS1
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 1: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME1").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelProcesMensajS2
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 2: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME2").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelConfiguracion1
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 1: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME1").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelConfiguracion2
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 2: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME2").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelLineas1
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 1: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME1").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jPanelLineas2
				.setBorder(BorderFactory.createTitledBorder(
						null,
						"Servidor 2: "
								+ AplicacionPrincipal.getFichero_inicializacion()
										.getProperty(
												new StringBuffer().append(
														"HOSTNAME2").append(
														entornoMorea)
														.toString()),
						TitledBorder.LEADING, TitledBorder.TOP, new Font(
								"Dialog", Font.BOLD, 12), new Color(51, 51, 51)));

	}

}
