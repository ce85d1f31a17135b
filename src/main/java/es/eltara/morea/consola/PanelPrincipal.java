/*
 * Builds the console's main panel: a tabbed pane whose first five tabs set server 1 beside server
 * 2, and whose sixth holds the charts. A tab's data is loaded only when it is selected, and only
 * after setPrimeraVezPestanaClicada(true). realizarAccionPestagna then dispatches by tab index to
 * loaders that set each table's configuration, read its data and initialise it. Public methods let
 * other classes push each server's state, role, remote-command output, disk occupancy and
 * indicator colours. Per-table public methods (asociar..., ...CargarTabla, ...FormatearColumnas,
 * ...OrdenarTabla) bind, size and sort the six JTables. A role of MAESTRO sets the maestro field,
 * which chooses the server passed to the bar chart.
 */
package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.CRRETableModel;
import es.eltara.morea.consola.utilidades.ComandoRemoto;
import es.eltara.morea.consola.utilidades.FormatearTabla;
import es.eltara.morea.consola.utilidades.TablaAccesoBBDD;
import es.eltara.morea.consola.utilidades.TablaColumna;
import es.eltara.morea.consola.utilidades.Tablas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel principal de la consola: las pestañas de servidores, estado de las
 * lineas, mensajes procesados, trazas de la interfaz SIE, configuracion y
 * graficas.
 */
public class PanelPrincipal extends JPanel {

	private static final long serialVersionUID = 1L;

	// Pestañas de la ventana
	JTabbedPane jTabbedPanePestanas = null;

	// Conectividad con SIE, GDL-TR y SAP-GDL (habilitado = accesible)
	JButton jButtonSIE = null;
	JButton jButtonGDLTR = null;
	JButton jButtonSAPGDL = null;
	JButton jButtonSIE2 = null;
	JButton jButtonGDLTR2 = null;
	JButton jButtonSAPGDL2 = null;

	// Paneles de cada servidor, titulados con su nombre al identificarse
	JPanel jPanelServidor1 = null;
	JPanel jPanelServidor2 = null;
	JPanel jPanelLineas1 = null;
	JPanel jPanelLineas2 = null;
	JPanel jPanelProcesMensajS1 = null;
	JPanel jPanelProcesMensajS2 = null;
	JPanel jPanelConfiguracion1 = null;
	JPanel jPanelConfiguracion2 = null;

	// Servidor (1 o 2) cuyo rol es MAESTRO: las graficas leen sus ficheros
	int maestro = 1;

	// Ultima imagen de la grafica de puntos
	BufferedImage graficaPuntos = null;

	/**
	 * Index of the sixth tab added in getJTabbedPanePestanas. It must stay in step with the addTab
	 * order, or the timer and the switch in realizarAccionPestagna will act on the wrong tab.
	 */
	private static final int PESTANA_GRAFICAS = 5;

	/**
	 * Starts false, so tab changes made before identification load nothing. Only once it is set to
	 * true does the change listener call realizarAccionPestagna.
	 */
	private boolean primeraVezPestanaClicada = false;
	/**
	 * Start-in-progress flags for server 1 and server 2. They are held here only through their
	 * accessors and are not consulted by any method of this class.
	 */
	private boolean arrancandoMorea = false;
	private boolean arrancandoMorea2 = false;

	// Componentes de estado de cada servidor: indice 0 servidor 1, indice 1 servidor 2
	private final JLabel[] jLabelEstado = new JLabel[2];
	private final JLabel[] jLabelRol = new JLabel[2];
	private final JProgressBar[] jProgressBarDisco = new JProgressBar[2];
	private final JTextArea[] jTextAreaSalida = new JTextArea[2];
	private final JButton[] jButtonArrancar = new JButton[2];
	private final JButton[] jButtonParar = new JButton[2];

	/**
	 * All six tables and scroll panes are created by the panel getters that the constructor
	 * reaches through getJTabbedPanePestanas. The public table methods can therefore rely on them
	 * being non-null once construction has finished.
	 */
	private JTable jTableEstadoLineasS1 = null;
	private JTable jTableEstadoLineasS2 = null;
	private JTable jTableMensajesS1 = null;
	private JTable jTableMensajesS2 = null;
	private JTable jTableConsultaTrazasS1 = null;
	private JTable jTableConsultaTrazasS2 = null;
	private JScrollPane jScrollPaneEstadoLineasS1 = null;
	private JScrollPane jScrollPaneEstadoLineasS2 = null;
	private JScrollPane jScrollPaneMensajesS1 = null;
	private JScrollPane jScrollPaneMensajesS2 = null;
	private JScrollPane jScrollPaneConsultaTrazasS1 = null;
	private JScrollPane jScrollPaneConsultaTrazasS2 = null;

	// Cada una se pasa a si misma a ...FormatearColumnas(this)
	private final TablaMensajesS1 tablaMensajesS1 = new TablaMensajesS1();
	private final TablaMensajesS2 tablaMensajesS2 = new TablaMensajesS2();
	private final TablaConsultaTrazasS1 tablaConsultaTrazasS1 = new TablaConsultaTrazasS1();
	private final TablaConsultaTrazasS2 tablaConsultaTrazasS2 = new TablaConsultaTrazasS2();

	private JPanel jPanelGraficas = null;
	private JPanel jPanelDiagramaBarras = null;
	private JPanel jPanelDiagramaMediaTiempos = null;
	private JPanel jPanelGraficaPuntos = null;
	private JPanel jPanelEmpuje1 = null;
	private JPanel jPanelEmpujeAbajo = null;
	private JButton jButtonTiempoInterfaz = null;
	private JButton jButtonTiempoMotor = null;
	private JButton jButtonTiempoSAP = null;
	/**
	 * Created on the first visit to the charts tab and reused afterwards. It is stopped whenever
	 * another tab is loaded.
	 */
	private Timer timerGraficas = null;

	/**
	 * Each frame is reused while its class's static open flag is true; otherwise the next request
	 * builds a fresh one.
	 */
	private FrameVentanaTrazas frameVentanaTrazas = null;
	private FrameLogArranque frameLogArranque = null;
	private FrameLogParada frameLogParada = null;
	private FrameCambiosEstructurales frameCambiosEstructurales = null;

	/**
	 * Solo construye los componentes; no lee ficheros ni lanza comandos.
	 */
	public PanelPrincipal() {
		super();
		initComponents();
	}

	private void initComponents() {
		// The tabbed pane is the only child, in CENTER, so it takes the whole panel.
		setLayout(new BorderLayout());
		add(getJTabbedPanePestanas(), BorderLayout.CENTER);
	}

	private JTabbedPane getJTabbedPanePestanas() {
		if (jTabbedPanePestanas == null) {
			jTabbedPanePestanas = new JTabbedPane();
			jTabbedPanePestanas.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Tabs are added in the order that defines the indices 0 to 5 used by
			// realizarAccionPestagna. The trace tab gets its titled wrappers here because its
			// getters return bare scroll panes.
			jTabbedPanePestanas.addTab("Servidores", pareja(getJPanelServidor(1), getJPanelServidor(2)));
			jTabbedPanePestanas.addTab("Estado de Líneas", pareja(
					getJPanelLineas1(), getJPanelLineas2()));
			jTabbedPanePestanas.addTab("Mensajes Procesados", pareja(
					getJPanelProcesMensajS1(), getJPanelProcesMensajS2()));
			jTabbedPanePestanas.addTab("Trazas Interfaz SIE", pareja(
					panelTabla("Servidor 1", getJScrollPaneConsultaTrazasS1()),
					panelTabla("Servidor 2", getJScrollPaneConsultaTrazasS2())));
			jTabbedPanePestanas.addTab("Configuración", pareja(
					getJPanelConfiguracion(1), getJPanelConfiguracion(2)));
			jTabbedPanePestanas.addTab("Gráficas", getJPanelGraficas());
			// Every selection change fires this listener, including ones made from code. The flag
			// check keeps loading from starting before the servers are identified.
			jTabbedPanePestanas.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (primeraVezPestanaClicada) {
						realizarAccionPestagna(jTabbedPanePestanas.getSelectedIndex());
					}
				}
			});
		}
		return jTabbedPanePestanas;
	}

	/**
	 * A partir de la identificacion cada cambio de pestaña carga sus datos.
	 */
	public void setPrimeraVezPestanaClicada(boolean primeraVez) {
		primeraVezPestanaClicada = primeraVez;
	}

	/**
	 * Carga lo que muestra la pestaña indicada.
	 */
	public void realizarAccionPestagna(int indice) {
		// Shows a wait cursor while the tab loads. The finally block restores the default cursor
		// even if a loader throws.
		jTabbedPanePestanas.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Leaving the charts tab stops the 5-second refresh, so charts are not rebuilt while
		// hidden.
		if (indice != PESTANA_GRAFICAS && timerGraficas != null) {
			timerGraficas.stop();
		}
		try {
			switch (indice) {
			case 0:
				// The two disk-occupancy queries run on their own thread, one after the other, so
				// the remote calls do not hold up the Swing event thread. The case returns at once
				// without waiting for them.
				new Thread() {
					public void run() {
						ComandoRemoto.obtenerOcupacionDisco(1);
						ComandoRemoto.obtenerOcupacionDisco(2);
					}
				}.start();
				break;
			case 1:
				cargarEstadoLineas();
				break;
			case 2:
				cargarMensajesProcesados();
				break;
			case 3:
				cargarTrazasInterfaz();
				break;
			case PESTANA_GRAFICAS:
				cargarGraficas();
				// Built only once. Its tick also rechecks the selected tab, because a tab change
				// made before identification does not stop the timer.
				if (timerGraficas == null) {
					timerGraficas = new Timer(5000, new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (jTabbedPanePestanas.getSelectedIndex() == PESTANA_GRAFICAS) {
								cargarGraficas();
							}
						}
					});
				}
				// restart() resets the 5000 ms delay. After the immediate load above, the next
				// automatic refresh therefore comes 5 seconds later, and the timer keeps repeating
				// while the charts tab stays selected.
				timerGraficas.restart();
				break;
			// Index 4, the configuration tab, needs no loading; its buttons fetch their data when
			// clicked.
			default:
				break;
			}
		} finally {
			jTabbedPanePestanas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Cada tabla se lee y se inicia: con filas si se leyo y las tiene, con la
	 * fila "No hay Datos" si no. Cualquier fallo de lectura cuenta como no
	 * leido.
	 */
	private void cargarEstadoLineas() {
		// Server 1 and then server 2 are handled the same way, each read in its own try block. A
		// failure on server 1 is printed and still lets server 2 load.
		boolean leido;
		// The configuration is set before anything else because
		// tablaEstadoLineasS1FormatearColumnas reads it back through getObjTablaEstadoLineasS1
		// whenever the table is resized.
		TablaEstadoLineasS1.setObjTablaEstadoLineasS1(TablaEstadoLineasS1.configuracionTablaEstadoLineasS1());
		try {
			leido = TablaEstadoLineasS1.leerDatosEstadoLineaS1();
		} catch (Exception e) {
			System.out.println("No se ha podido leer el fichero de trazas: " + e);
			leido = false;
		}
		// Example: if the read succeeds but returns no rows, the table is initialised with false
		// and no data is loaded. The same happens when the read returns false or throws.
		if (leido && !TablaEstadoLineasS1.getHEstadoLineas().isEmpty()) {
			TablaEstadoLineasS1.tablaEstadoLineasIniciarTablaS1(true);
			TablaEstadoLineasS1.tablaEstadoLineasCargarDatosS1();
		} else {
			TablaEstadoLineasS1.tablaEstadoLineasIniciarTablaS1(false);
		}
		TablaEstadoLineasS2.setObjTablaEstadoLineasS2(TablaEstadoLineasS2.configuracionTablaEstadoLineasS2());
		try {
			leido = TablaEstadoLineasS2.leerDatosEstadoLineaS2();
		} catch (Exception e) {
			System.out.println("No se ha podido leer el fichero de trazas: " + e);
			leido = false;
		}
		if (leido && !TablaEstadoLineasS2.getHEstadoLineas().isEmpty()) {
			TablaEstadoLineasS2.tablaEstadoLineasIniciarTablaS2(true);
			TablaEstadoLineasS2.tablaEstadoLineasCargarDatosS2();
		} else {
			TablaEstadoLineasS2.tablaEstadoLineasIniciarTablaS2(false);
		}
	}

	/**
	 * Same read-then-initialise sequence as cargarEstadoLineas, but on the instance fields
	 * tablaMensajesS1 and S2 instead of static calls.
	 */
	private void cargarMensajesProcesados() {
		boolean leido;
		tablaMensajesS1.setObjTablaMensajesS1(tablaMensajesS1.configuracionTablaMensajesS1());
		try {
			leido = tablaMensajesS1.leerMensajesProcesadosS1();
		} catch (Exception e) {
			System.out.println("No se ha podido leer el fichero de trazas: " + e);
			leido = false;
		}
		if (leido && !tablaMensajesS1.getHMensajesProcesados().isEmpty()) {
			tablaMensajesS1.tablaMensajesIniciarTablaS1(true);
			tablaMensajesS1.tablaMensajesCargarDatosS1();
		} else {
			tablaMensajesS1.tablaMensajesIniciarTablaS1(false);
		}
		tablaMensajesS2.setObjTablaMensajesS2(tablaMensajesS2.configuracionTablaMensajesS2());
		try {
			leido = tablaMensajesS2.leerMensajesProcesadosS2();
		} catch (Exception e) {
			System.out.println("No se ha podido leer el fichero de trazas: " + e);
			leido = false;
		}
		if (leido && !tablaMensajesS2.getHMensajesProcesados().isEmpty()) {
			tablaMensajesS2.tablaMensajesIniciarTablaS2(true);
			tablaMensajesS2.tablaMensajesCargarDatosS2();
		} else {
			tablaMensajesS2.tablaMensajesIniciarTablaS2(false);
		}
	}

	/**
	 * Same sequence again, for the SIE interface trace tables of both servers.
	 */
	private void cargarTrazasInterfaz() {
		boolean leido;
		tablaConsultaTrazasS1.setObjTablaConsultaTrazasS1(tablaConsultaTrazasS1.configuracionTablaConsultaTrazasS1());
		try {
			leido = tablaConsultaTrazasS1.leerDatosConsultaTrazasS1();
		} catch (Exception e) {
			System.out.println("No se ha podido leer el fichero de trazas: " + e);
			leido = false;
		}
		if (leido && !tablaConsultaTrazasS1.getHConsultaTrazasS1().isEmpty()) {
			tablaConsultaTrazasS1.tablaConsultaTrazasIniciarTablaS1(true);
			tablaConsultaTrazasS1.tablaConsultaTrazasCargarDatosS1();
		} else {
			tablaConsultaTrazasS1.tablaConsultaTrazasIniciarTablaS1(false);
		}
		tablaConsultaTrazasS2.setObjTablaConsultaTrazasS2(tablaConsultaTrazasS2.configuracionTablaConsultaTrazasS2());
		try {
			leido = tablaConsultaTrazasS2.leerDatosConsultaTrazasS2();
		} catch (Exception e) {
			System.out.println("No se ha podido leer el fichero de trazas: " + e);
			leido = false;
		}
		if (leido && !tablaConsultaTrazasS2.getHConsultaTrazasS2().isEmpty()) {
			tablaConsultaTrazasS2.tablaConsultaTrazasIniciarTablaS2(true);
			tablaConsultaTrazasS2.tablaConsultaTrazasCargarDatosS2();
		} else {
			tablaConsultaTrazasS2.tablaConsultaTrazasIniciarTablaS2(false);
		}
	}

	/**
	 * Reconstruye las tres graficas. Las graficas toman el tamaño de
	 * jPanelEmpujeAbajo, por lo que la pestaña ha de estar colocada antes.
	 */
	private void cargarGraficas() {
		// validate() lays out the pending tab first, so the size check below sees the panel's
		// current width and height.
		jTabbedPanePestanas.validate();
		// Example: before the tab has been shown, jPanelEmpujeAbajo is 0 pixels wide and the
		// method returns without building charts. A height of 5 pixels or less also skips the
		// rebuild.
		if (getJPanelEmpujeAbajo().getWidth() <= 0 || getJPanelEmpujeAbajo().getHeight() <= 5) {
			return;
		}
		// removeAll is needed because adding to CENTER again would leave the old chart as an extra
		// child of the container.
		getJPanelDiagramaBarras().removeAll();
		// The bar chart is built for the server held in maestro, which is 1 until setRol sees a
		// MAESTRO role. The mean-times chart is given no server number.
		getJPanelDiagramaBarras().add(Graficas.crearGraficaBarras("", maestro), BorderLayout.CENTER);
		getJPanelDiagramaMediaTiempos().removeAll();
		getJPanelDiagramaMediaTiempos().add(Graficas.crearGraficaBarrasMediaTiempos(""), BorderLayout.CENTER);
		// The children have changed, so layout and painting must be redone for the new charts to
		// appear.
		getJPanelGraficas().revalidate();
		getJPanelGraficas().repaint();
	}

	// ---------------------------------------------------------------------
	// Pestaña de servidores
	// ---------------------------------------------------------------------

	/**
	 * Panel de estado de un servidor: estado, rol, conectividad, ocupacion
	 * de disco, botones de mandatos y salida de los mandatos remotos.
	 */
	private JPanel getJPanelServidor(int servidor) {
		// Each server's panel is built once and cached in jPanelServidor1 or jPanelServidor2;
		// later calls return the same instance.
		JPanel panel = servidor == 1 ? jPanelServidor1 : jPanelServidor2;
		if (panel != null) {
			return panel;
		}
		// i is the 0-based index into the component arrays (server 2 uses index 1). conjunto is
		// the "S1" or "S2" code handed to the log windows.
		int i = servidor - 1;
		String conjunto = "S" + servidor;
		panel = new JPanel(new GridBagLayout());
		panel.setBorder(titulo("Servidor " + servidor));

		// The initial text together with Arrancar enabled and Parar disabled matches what parado1
		// or parado2 would set.
		jLabelEstado[i] = new JLabel("Parado");
		jLabelRol[i] = new JLabel(" ");
		// Range 0 to 100 with string painting on. The empty string hides any text until the first
		// occupancy value arrives.
		jProgressBarDisco[i] = new JProgressBar(0, 100);
		jProgressBarDisco[i].setStringPainted(true);
		jProgressBarDisco[i].setString("");
		jTextAreaSalida[i] = new JTextArea();
		jTextAreaSalida[i].setEditable(false);
		jTextAreaSalida[i].setFont(new Font("Monospaced", Font.PLAIN, 12));

		// Created disabled by botonSistema. They are stored in the per-server fields so other code
		// can enable them when a system is reachable.
		JButton sie = botonSistema("SIE");
		JButton gdltr = botonSistema("GDL-TR");
		JButton sapgdl = botonSistema("SAP-GDL");
		if (servidor == 1) {
			jButtonSIE = sie;
			jButtonGDLTR = gdltr;
			jButtonSAPGDL = sapgdl;
		} else {
			jButtonSIE2 = sie;
			jButtonGDLTR2 = gdltr;
			jButtonSAPGDL2 = sapgdl;
		}
		JPanel sistemas = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sistemas.add(sie);
		sistemas.add(gdltr);
		sistemas.add(sapgdl);

		// The output area is cleared on the event thread first. The remote start then runs on a
		// new thread, so the click returns at once and later output starts from an empty area.
		jButtonArrancar[i] = boton("Arrancar", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jTextAreaSalida[i].setText("");
				new Thread() {
					public void run() {
						ComandoRemoto.lanzarMorea(servidor);
					}
				}.start();
			}
		});
		jButtonParar[i] = boton("Parar", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jTextAreaSalida[i].setText("");
				new Thread() {
					public void run() {
						ComandoRemoto.pararMorea(servidor);
					}
				}.start();
			}
		});
		// Parar starts disabled, matching the initial Parado state. The estado method toggles it
		// from then on.
		jButtonParar[i].setEnabled(false);
		JPanel mandatos = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mandatos.add(jButtonArrancar[i]);
		mandatos.add(jButtonParar[i]);
		mandatos.add(boton("Log de Arranque", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				verLogArranque(conjunto);
			}
		}));
		mandatos.add(boton("Log de Parada", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				verLogParada(conjunto);
			}
		}));

		// Rows 0 to 3 hold a bold label in column 0 and its value in column 1.
		fila(panel, 0, "Estado:", jLabelEstado[i]);
		fila(panel, 1, "Rol:", jLabelRol[i]);
		fila(panel, 2, "Sistemas:", sistemas);
		fila(panel, 3, "Ocupación de disco:", jProgressBarDisco[i]);
		// Row 4 spans both columns so the command buttons line up under the labels and values.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(mandatos, c);
		c = (GridBagConstraints) c.clone();
		// Row 5 is the only row with vertical weight, so the output area takes all the extra
		// height the panel gets.
		c.gridy = 5;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(5, 5, 5, 5);
		panel.add(new JScrollPane(jTextAreaSalida[i]), c);

		if (servidor == 1) {
			jPanelServidor1 = panel;
		} else {
			jPanelServidor2 = panel;
		}
		return panel;
	}

	/**
	 * Adds one label/value row at grid row y. Only the value column has horizontal weight, so
	 * widening the panel stretches values and leaves labels at their natural width.
	 */
	private static void fila(JPanel panel, int y, String etiqueta, JComponent valor) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = y;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 10, 0, 10);
		JLabel label = new JLabel(etiqueta);
		label.setFont(new Font("Dialog", Font.BOLD, 12));
		panel.add(label, c);
		c = (GridBagConstraints) c.clone();
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(valor, c);
	}

	/**
	 * System buttons cannot take focus and start disabled. botonIndicador reuses this and then
	 * enables its buttons again.
	 */
	private static JButton botonSistema(String texto) {
		JButton boton = new JButton(texto);
		boton.setFont(new Font("Dialog", Font.PLAIN, 12));
		boton.setFocusable(false);
		boton.setEnabled(false);
		return boton;
	}

	private static JButton boton(String texto, ActionListener accion) {
		JButton boton = new JButton(texto);
		boton.setFont(new Font("Dialog", Font.PLAIN, 12));
		boton.addActionListener(accion);
		return boton;
	}

	private static TitledBorder titulo(String texto) {
		return BorderFactory.createTitledBorder(null, texto, TitledBorder.LEADING,
				TitledBorder.TOP, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51));
	}

	/**
	 * GridLayout(1, 2) gives the two server panels equal halves of the tab's width.
	 */
	private static JPanel pareja(JPanel izquierda, JPanel derecha) {
		JPanel panel = new JPanel(new GridLayout(1, 2));
		panel.add(izquierda);
		panel.add(derecha);
		return panel;
	}

	/**
	 * Reuses the open frame when the flag says one is showing. The frame is marked open and shown
	 * only if loading the log for this server returns true; a false result leaves the window
	 * hidden.
	 */
	private void verLogArranque(String servidor) {
		if (!FrameLogArranque.is_ventanaAbierta()) {
			frameLogArranque = new FrameLogArranque(servidor);
		}
		if (frameLogArranque.getLogArranque().verLogArranque(servidor)) {
			FrameLogArranque.set_ventanaAbierta(true);
			frameLogArranque.setVisible(true);
		}
	}

	private void verLogParada(String servidor) {
		if (!FrameLogParada.is_ventanaAbierta()) {
			frameLogParada = new FrameLogParada(servidor);
		}
		if (frameLogParada.getLogParada().verLogParada(servidor)) {
			FrameLogParada.set_ventanaAbierta(true);
			frameLogParada.setVisible(true);
		}
	}

	public void setROL1(String rol) {
		setRol(0, rol);
	}

	public void setROL2(String rol) {
		setRol(1, rol);
	}

	/**
	 * The role text is matched without regard to case. Example: setROL2("maestro") sets maestro to
	 * 2, so the next chart rebuild asks for server 2. Any other role leaves maestro as it was.
	 */
	private void setRol(int i, String rol) {
		jLabelRol[i].setText(rol);
		if ("MAESTRO".equalsIgnoreCase(rol)) {
			maestro = i + 1;
		}
	}

	public boolean isArrancandoMorea() {
		return arrancandoMorea;
	}

	public void setArrancandoMorea(boolean arrancando) {
		arrancandoMorea = arrancando;
	}

	public boolean isArrancandoMorea2() {
		return arrancandoMorea2;
	}

	public void setArrancandoMorea2(boolean arrancando) {
		arrancandoMorea2 = arrancando;
	}

	/**
	 * Muestra el estado del servidor y habilita solo los mandatos con sentido.
	 */
	private void estado(int i, String estado, boolean arrancar, boolean parar) {
		jLabelEstado[i].setText(estado);
		jButtonArrancar[i].setEnabled(arrancar);
		jButtonParar[i].setEnabled(parar);
	}

	/**
	 * The states enable commands as follows: Arrancando and Parando disable both buttons,
	 * Arrancado enables only Parar, and Parado enables only Arrancar. The four server-2 methods do
	 * the same on index 1.
	 */
	public void arrancando1() {
		estado(0, "Arrancando", false, false);
	}

	public void arrancado1() {
		estado(0, "Arrancado", false, true);
	}

	public void parando1() {
		estado(0, "Parando", false, false);
	}

	public void parado1() {
		estado(0, "Parado", true, false);
	}

	public void arrancando2() {
		estado(1, "Arrancando", false, false);
	}

	public void arrancado2() {
		estado(1, "Arrancado", false, true);
	}

	public void parando2() {
		estado(1, "Parando", false, false);
	}

	public void parado2() {
		estado(1, "Parado", true, false);
	}

	public void cargarSalidaComandoRemotoS1(String salida) {
		// Appends rather than replaces, so output builds up until the next Arrancar or Parar click
		// clears the area.
		jTextAreaSalida[0].append(salida);
	}

	public void cargarSalidaComandoRemotoS2(String salida) {
		jTextAreaSalida[1].append(salida);
	}

	public void cargarOcupacionDiscoS1(String porcentaje) {
		cargarOcupacionDisco(0, porcentaje);
	}

	public void cargarOcupacionDiscoS2(String porcentaje) {
		cargarOcupacionDisco(1, porcentaje);
	}

	private void cargarOcupacionDisco(int i, String porcentaje) {
		// Surrounding spaces are trimmed before parsing. Example: " 42 " shows as value 42 with
		// the text "42%". A non-numeric string makes Integer.parseInt throw NumberFormatException
		// before the bar changes.
		jProgressBarDisco[i].setValue(Integer.parseInt(porcentaje.trim()));
		jProgressBarDisco[i].setString(porcentaje.trim() + "%");
	}

	// ---------------------------------------------------------------------
	// Tablas
	// ---------------------------------------------------------------------

	private static JTable tabla() {
		// Automatic resizing is off so the widths set by formatearColumnas stay in force. Header
		// reordering is off so view column indices equal model indices, which verTrazasLinea and
		// the sorting helpers rely on.
		JTable tabla = new JTable();
		tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tabla.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabla.getTableHeader().setReorderingAllowed(false);
		return tabla;
	}

	/**
	 * Las anchuras dependen del ancho del panel, por eso se recalculan al
	 * cambiar de tamaño.
	 */
	private static JScrollPane scroll(JTable tabla, ComponentAdapter formatear) {
		JScrollPane scroll = new JScrollPane(tabla);
		scroll.addComponentListener(formatear);
		return scroll;
	}

	private static JPanel panelTabla(String titulo, JScrollPane scroll) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(titulo(titulo));
		panel.add(scroll, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Pone FormatearTabla como renderer y las anchuras de las columnas segun
	 * la configuracion de la tabla, como en VentanaTrazas.
	 */
	private static void formatearColumnas(JTable tabla, JScrollPane scroll, TablaAccesoBBDD configuracion) {
		// Example: a 618-pixel scroll pane gives 600 usable pixels. With four configured columns
		// and no weighting, each column gets 25 * 600 / 100 = 150 pixels. With no configuration,
		// or an empty column list, only the repaint and revalidate below run.
		int anchoPanel = scroll.getWidth() - 18; // Sin barra de desplazamiento horizontal
		if (configuracion != null && configuracion.getVTablaColumnas() != null
				&& configuracion.getVTablaColumnas().size() > 0) {
			// Only columns present in both the configuration and the table are sized. The default
			// share is still divided by the configured count, so 3 configured columns give 33
			// percent each even if the model has fewer.
			int columnas = Math.min(configuracion.getVTablaColumnas().size(),
					tabla.getColumnModel().getColumnCount());
			int porDefecto = 100 / configuracion.getVTablaColumnas().size();
			for (int i = 0; i < columnas; i++) {
				TablaColumna columna = (TablaColumna) configuracion.getVTablaColumnas().elementAt(i);
				// With weighting on, the column's own percentage is used. Example: a weight of 40
				// on a 600-pixel panel gives 240 pixels.
				int ancho = ((configuracion.isBColumnasPonderadas() ? columna.getIPonderacion() : porDefecto)
						* anchoPanel) / 100;
				// A column with a non-zero weight may stretch up to 100 pixels past its computed
				// width. A zero-weight column gets its maximum equal to its minimum and keeps a
				// fixed width.
				int extra = columna.getIPonderacion() == 0 ? 0 : 100;
				// The renderer is registered per column class. Columns sharing a class get the
				// same FormatearTabla instance, with the last one set taking effect.
				tabla.setDefaultRenderer(tabla.getColumnClass(i), new FormatearTabla());
				tabla.getColumnModel().getColumn(i).setMaxWidth(ancho + extra);
				tabla.getColumnModel().getColumn(i).setMinWidth(ancho);
				tabla.getColumnModel().getColumn(i).setWidth(ancho);
				tabla.getColumnModel().getColumn(i).setPreferredWidth(ancho);
			}
		}
		tabla.repaint();
		tabla.revalidate();
		scroll.repaint();
		scroll.revalidate();
	}

	/**
	 * The table must already hold a CRRETableModel; otherwise the cast throws ClassCastException
	 * before Tablas.ordenarTabla is reached.
	 */
	private static void ordenar(JTable tabla, int columna) {
		Tablas.ordenarTabla(tabla, (CRRETableModel) tabla.getModel(), columna);
	}

	/**
	 * A null model is skipped and the table keeps showing its previous model.
	 */
	private static void cargar(JTable tabla, CRRETableModel modelo) {
		if (modelo != null) {
			tabla.setModel(modelo);
		}
	}

	/**
	 * The empty check is needed because setRowSelectionInterval(0, 0) throws
	 * IllegalArgumentException on a table with no rows.
	 */
	private static void seleccionarPrimeraFila(JTable tabla) {
		if (tabla.getRowCount() > 0) {
			tabla.setRowSelectionInterval(0, 0);
		}
	}

	// Estado de las lineas

	private JPanel getJPanelLineas1() {
		if (jPanelLineas1 == null) {
			jTableEstadoLineasS1 = tabla();
			// The state-of-lines tables are the only ones given a row mouse listener. It receives
			// this panel so it can call back into it.
			jTableEstadoLineasS1.addMouseListener(new FilaEstadoLineasS1Listener(this));
			// Each resize of the scroll pane recomputes the column widths from its new width.
			jScrollPaneEstadoLineasS1 = scroll(jTableEstadoLineasS1, new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					tablaEstadoLineasS1FormatearColumnas();
				}
			});
			jPanelLineas1 = panelTabla("Servidor 1", jScrollPaneEstadoLineasS1);
		}
		return jPanelLineas1;
	}

	private JPanel getJPanelLineas2() {
		if (jPanelLineas2 == null) {
			jTableEstadoLineasS2 = tabla();
			jTableEstadoLineasS2.addMouseListener(new FilaEstadoLineasS2Listener(this));
			jScrollPaneEstadoLineasS2 = scroll(jTableEstadoLineasS2, new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					tablaEstadoLineasS2FormatearColumnas();
				}
			});
			jPanelLineas2 = panelTabla("Servidor 2", jScrollPaneEstadoLineasS2);
		}
		return jPanelLineas2;
	}

	/**
	 * Unlike tablaEstadoLineasS1CargarTabla, this passes the model straight to setModel with no
	 * null check.
	 */
	public void asociarTableModelEstadoLineasS1(CRRETableModel modelo) {
		jTableEstadoLineasS1.setModel(modelo);
	}

	public void tablaEstadoLineasS1CargarTabla(CRRETableModel modelo) {
		cargar(jTableEstadoLineasS1, modelo);
	}

	public void tablaEstadoLineasS1FormatearColumnas() {
		// The configuration comes from the static holder that cargarEstadoLineas fills. Until it
		// is set, formatearColumnas only repaints.
		formatearColumnas(jTableEstadoLineasS1, jScrollPaneEstadoLineasS1, TablaEstadoLineasS1.getObjTablaEstadoLineasS1());
	}

	public void tablaEstadoLineasS1OrdenarTabla(int columna) {
		ordenar(jTableEstadoLineasS1, columna);
	}

	public void asociarTableModelEstadoLineasS2(CRRETableModel modelo) {
		jTableEstadoLineasS2.setModel(modelo);
	}

	public void tablaEstadoLineasS2CargarTabla(CRRETableModel modelo) {
		cargar(jTableEstadoLineasS2, modelo);
	}

	public void tablaEstadoLineasS2FormatearColumnas() {
		formatearColumnas(jTableEstadoLineasS2, jScrollPaneEstadoLineasS2, TablaEstadoLineasS2.getObjTablaEstadoLineasS2());
	}

	public void tablaEstadoLineasS2OrdenarTabla(int columna) {
		ordenar(jTableEstadoLineasS2, columna);
	}

	public void tablaEstadoLineasS1EventoSeleccionarFila() {
		verTrazasLinea(jTableEstadoLineasS1, "S1");
	}

	public void tablaEstadoLineasS2EventoSeleccionarFila() {
		verTrazasLinea(jTableEstadoLineasS2, "S2");
	}

	/**
	 * Abre la ventana de trazas del motor para la linea de la fila
	 * seleccionada (columna Línea) en el servidor indicado.
	 */
	private void verTrazasLinea(JTable tabla, String conjunto) {
		// Nothing happens when no row is selected (index -1) or when the first cell is blank after
		// trimming.
		int fila = tabla.getSelectedRow();
		if (fila < 0) {
			return;
		}
		// Column 0 holds the line. Because reordering is disabled, view column 0 is always that
		// column.
		String linea = String.valueOf(tabla.getValueAt(fila, 0)).trim();
		if (linea.length() == 0) {
			return;
		}
		// An already open trace window is reused: its title and contents are replaced for the new
		// line and server code.
		if (!FrameVentanaTrazas.is_ventanaAbierta()) {
			frameVentanaTrazas = new FrameVentanaTrazas();
		}
		frameVentanaTrazas.setTitle("Trazas del Motor: línea " + linea + " " + conjunto);
		// Engine traces are loaded first, then processed messages, both for the same line and
		// server before the window is shown.
		frameVentanaTrazas.getVentanaTrazas().cargarVentanaTrazasMotorLinea(linea, conjunto);
		frameVentanaTrazas.getVentanaTrazas().cargarVentanaMensajesProcesadosLinea(linea, conjunto);
		FrameVentanaTrazas.set_ventanaAbierta(true);
		frameVentanaTrazas.setVisible(true);
	}

	// Mensajes procesados

	private JPanel getJPanelProcesMensajS1() {
		if (jPanelProcesMensajS1 == null) {
			jTableMensajesS1 = tabla();
			jScrollPaneMensajesS1 = scroll(jTableMensajesS1, new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					// The instance is passed so its configuration, set during
					// cargarMensajesProcesados, drives the widths.
					tablaMensajesS1FormatearColumnas(tablaMensajesS1);
				}
			});
			jPanelProcesMensajS1 = panelTabla("Servidor 1", jScrollPaneMensajesS1);
		}
		return jPanelProcesMensajS1;
	}

	private JPanel getJPanelProcesMensajS2() {
		if (jPanelProcesMensajS2 == null) {
			jTableMensajesS2 = tabla();
			jScrollPaneMensajesS2 = scroll(jTableMensajesS2, new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					tablaMensajesS2FormatearColumnas(tablaMensajesS2);
				}
			});
			jPanelProcesMensajS2 = panelTabla("Servidor 2", jScrollPaneMensajesS2);
		}
		return jPanelProcesMensajS2;
	}

	public void asociarTableModelMensajesS1(CRRETableModel modelo) {
		jTableMensajesS1.setModel(modelo);
	}

	public void tablaMensajesS1CargarTabla(CRRETableModel modelo) {
		cargar(jTableMensajesS1, modelo);
	}

	public void tablaMensajesS1FormatearColumnas(TablaMensajesS1 tabla) {
		formatearColumnas(jTableMensajesS1, jScrollPaneMensajesS1, tabla.getObjTablaMensajesS1());
	}

	public void tablaMensajesProcesadosS1OrdenarTabla(int columna) {
		ordenar(jTableMensajesS1, columna);
	}

	public void tablaMensajesProcesadosS1SeleccionarPrimeraFila() {
		seleccionarPrimeraFila(jTableMensajesS1);
	}

	public void asociarTableModelMensajesS2(CRRETableModel modelo) {
		jTableMensajesS2.setModel(modelo);
	}

	public void tablaMensajesS2CargarTabla(CRRETableModel modelo) {
		cargar(jTableMensajesS2, modelo);
	}

	public void tablaMensajesS2FormatearColumnas(TablaMensajesS2 tabla) {
		formatearColumnas(jTableMensajesS2, jScrollPaneMensajesS2, tabla.getObjTablaMensajesS2());
	}

	public void tablaMensajesProcesadosS2OrdenarTabla(int columna) {
		ordenar(jTableMensajesS2, columna);
	}

	public void tablaMensajesProcesadosS2SeleccionarPrimeraFila() {
		seleccionarPrimeraFila(jTableMensajesS2);
	}

	// Trazas de la interfaz SIE

	private JScrollPane getJScrollPaneConsultaTrazasS1() {
		// These getters return the bare scroll pane. getJTabbedPanePestanas wraps it with
		// panelTabla, unlike the other tables, whose getters return the titled panel.
		if (jScrollPaneConsultaTrazasS1 == null) {
			jTableConsultaTrazasS1 = tabla();
			jScrollPaneConsultaTrazasS1 = scroll(jTableConsultaTrazasS1, new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					tablaConsultaTrazasS1FormatearColumnas(tablaConsultaTrazasS1);
				}
			});
		}
		return jScrollPaneConsultaTrazasS1;
	}

	private JScrollPane getJScrollPaneConsultaTrazasS2() {
		if (jScrollPaneConsultaTrazasS2 == null) {
			jTableConsultaTrazasS2 = tabla();
			jScrollPaneConsultaTrazasS2 = scroll(jTableConsultaTrazasS2, new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					tablaConsultaTrazasS2FormatearColumnas(tablaConsultaTrazasS2);
				}
			});
		}
		return jScrollPaneConsultaTrazasS2;
	}

	public void asociarTableModelConsultaTrazasS1(CRRETableModel modelo) {
		jTableConsultaTrazasS1.setModel(modelo);
	}

	public void tablaConsultaTrazasS1CargarTabla(CRRETableModel modelo) {
		cargar(jTableConsultaTrazasS1, modelo);
	}

	public void tablaConsultaTrazasS1FormatearColumnas(TablaConsultaTrazasS1 tabla) {
		formatearColumnas(jTableConsultaTrazasS1, jScrollPaneConsultaTrazasS1, tabla.getObjTablaConsultaTrazasS1());
	}

	public void tablaConsultaTrazasS1OrdenarTabla(int columna) {
		ordenar(jTableConsultaTrazasS1, columna);
	}

	public void asociarTableModelConsultaTrazasS2(CRRETableModel modelo) {
		jTableConsultaTrazasS2.setModel(modelo);
	}

	public void tablaConsultaTrazasS2CargarTabla(CRRETableModel modelo) {
		cargar(jTableConsultaTrazasS2, modelo);
	}

	public void tablaConsultaTrazasS2FormatearColumnas(TablaConsultaTrazasS2 tabla) {
		formatearColumnas(jTableConsultaTrazasS2, jScrollPaneConsultaTrazasS2, tabla.getObjTablaConsultaTrazasS2());
	}

	public void tablaConsultaTrazasS2OrdenarTabla(int columna) {
		ordenar(jTableConsultaTrazasS2, columna);
	}

	// ---------------------------------------------------------------------
	// Configuracion
	// ---------------------------------------------------------------------

	private JPanel getJPanelConfiguracion(int servidor) {
		// Built once per server and cached. The only content is a button that opens the
		// structural-changes window for "S1" or "S2".
		JPanel panel = servidor == 1 ? jPanelConfiguracion1 : jPanelConfiguracion2;
		if (panel == null) {
			String conjunto = "S" + servidor;
			panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 20));
			panel.setBorder(titulo("Servidor " + servidor));
			panel.add(boton("Cambios Estructurales", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					verCambiosEstructurales(conjunto);
				}
			}));
			if (servidor == 1) {
				jPanelConfiguracion1 = panel;
			} else {
				jPanelConfiguracion2 = panel;
			}
		}
		return panel;
	}

	/**
	 * Same reuse-then-show pattern as verLogArranque. The window is shown only when loading the
	 * changes for this server returns true.
	 */
	private void verCambiosEstructurales(String servidor) {
		if (!FrameCambiosEstructurales.is_ventanaAbierta()) {
			frameCambiosEstructurales = new FrameCambiosEstructurales(servidor);
		}
		if (frameCambiosEstructurales.getCambiosEstructurales().verCambiosEstructurales(servidor)) {
			FrameCambiosEstructurales.set_ventanaAbierta(true);
			frameCambiosEstructurales.setVisible(true);
		}
	}

	// ---------------------------------------------------------------------
	// Graficas
	// ---------------------------------------------------------------------

	/**
	 * Rejilla de 2 x 2: barras y media de tiempos arriba, grafica de puntos y
	 * los tres indicadores abajo. jPanelEmpujeAbajo ocupa la ultima celda, de
	 * modo que su tamaño es el de cada grafica.
	 */
	private JPanel getJPanelGraficas() {
		if (jPanelGraficas == null) {
			// Cells fill row by row in add order with 5-pixel gaps, so jPanelEmpujeAbajo lands in
			// the bottom-right cell.
			jPanelGraficas = new JPanel(new GridLayout(2, 2, 5, 5));
			jPanelGraficas.add(getJPanelDiagramaBarras());
			jPanelGraficas.add(getJPanelDiagramaMediaTiempos());
			jPanelGraficas.add(getJPanelGraficaPuntos());
			jPanelGraficas.add(getJPanelEmpujeAbajo());
		}
		return jPanelGraficas;
	}

	public JPanel getJPanelDiagramaBarras() {
		if (jPanelDiagramaBarras == null) {
			jPanelDiagramaBarras = new JPanel(new BorderLayout());
		}
		return jPanelDiagramaBarras;
	}

	public JPanel getJPanelDiagramaMediaTiempos() {
		if (jPanelDiagramaMediaTiempos == null) {
			jPanelDiagramaMediaTiempos = new JPanel(new BorderLayout());
		}
		return jPanelDiagramaMediaTiempos;
	}

	/**
	 * Su paint dibuja la grafica de puntos en la posicion de jPanelEmpuje1.
	 */
	public JPanel getJPanelGraficaPuntos() {
		if (jPanelGraficaPuntos == null) {
			// The layout is replaced with GridBagLayout so the single child fills the whole cell.
			jPanelGraficaPuntos = new GraficaPuntosPanel(this);
			jPanelGraficaPuntos.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1.0;
			c.weighty = 1.0;
			c.insets = new Insets(5, 0, 0, 0);
			// jPanelEmpuje1 fills the cell below a 5-pixel top inset. It is non-opaque, so what
			// the parent paints beneath it stays visible.
			jPanelGraficaPuntos.add(getJPanelEmpuje1(), c);
		}
		return jPanelGraficaPuntos;
	}

	public JPanel getJPanelEmpuje1() {
		if (jPanelEmpuje1 == null) {
			jPanelEmpuje1 = new JPanel();
			jPanelEmpuje1.setOpaque(false);
		}
		return jPanelEmpuje1;
	}

	public JPanel getJPanelEmpujeAbajo() {
		if (jPanelEmpujeAbajo == null) {
			// Every button uses gridx 0 with the default relative gridy, so each add places its
			// button in the next row and the three stack vertically.
			jPanelEmpujeAbajo = new JPanel(new GridBagLayout());
			jButtonTiempoInterfaz = botonIndicador("Tiempo Interpretación Mensaje");
			jButtonTiempoMotor = botonIndicador("Tiempo Motor");
			jButtonTiempoSAP = botonIndicador("Tiempo SAP-GDL/GDL-TR");
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(10, 40, 10, 40);
			c.weightx = 1.0;
			jPanelEmpujeAbajo.add(jButtonTiempoInterfaz, c);
			jPanelEmpujeAbajo.add(jButtonTiempoMotor, c);
			jPanelEmpujeAbajo.add(jButtonTiempoSAP, c);
		}
		return jPanelEmpujeAbajo;
	}

	/**
	 * Reuses botonSistema's font and non-focusable setting, then re-enables the button so it shows
	 * its colour. The preferred size is 250 by 40 pixels.
	 */
	private static JButton botonIndicador(String texto) {
		JButton boton = botonSistema(texto);
		boton.setEnabled(true);
		boton.setPreferredSize(new Dimension(250, 40));
		return boton;
	}

	/**
	 * The three indicator methods map one-to-one to the interpretation-time, engine-time and
	 * SAP-GDL/GDL-TR-time buttons.
	 */
	public void cambiarBoton1(String color) {
		colorear(jButtonTiempoInterfaz, color);
	}

	public void cambiarBoton2(String color) {
		colorear(jButtonTiempoMotor, color);
	}

	public void cambiarBoton3(String color) {
		colorear(jButtonTiempoSAP, color);
	}

	/**
	 * Only the exact lower-case strings verde, amarillo and rojo change the colour. Any other
	 * value, including null, leaves the background as it was, since equals is called on the
	 * literal.
	 */
	private static void colorear(JButton boton, String color) {
		if ("verde".equals(color)) {
			boton.setBackground(Color.green);
		} else if ("amarillo".equals(color)) {
			boton.setBackground(Color.yellow);
		} else if ("rojo".equals(color)) {
			boton.setBackground(Color.red);
		}
	}
}
