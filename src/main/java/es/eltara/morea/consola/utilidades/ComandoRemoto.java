/*
 * Runs shell commands on one of two remote hosts over SSH with the ch.ethz.ssh2 library and passes
 * what they print to the main panel. Each method picks the host from servidor, then connects, logs
 * in with a password, opens a session and executes one command line. lanzarMorea, pararMorea and
 * obtenerOcupacionDisco then poll stdout and hand each chunk, or the parsed disk percentage, to
 * the panel method for that server. The two eliminar methods send a delete and close without
 * reading any output. All methods share the connection settings in the static fields.
 */
package es.eltara.morea.consola.utilidades;

import ch.ethz.ssh2.ChannelCondition;
import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.Session;

import es.eltara.morea.consola.AplicacionPrincipal;
import es.eltara.morea.consola.IdentificacionUsuario;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class ComandoRemoto {

	/**
	 * These settings are read once, when the class is first initialized, from the initialization
	 * properties and from IdentificacionUsuario. The environment suffix and the password must
	 * therefore be set before any method here is first called, and later changes to them are not
	 * seen.
	 */
	private static String HOSTNAME = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOSTNAME1"+IdentificacionUsuario.entornoMorea);

	private static String USERNAME = AplicacionPrincipal.getFichero_inicializacion().getProperty("USERNAME1");
	
	private static String PASSWORD = IdentificacionUsuario.pwd;
			
	/**
	 * DIR_BASE is joined directly to "run/" in the delete commands, so it must end in a path
	 * separator for those paths to lie under it.
	 */
	private static String DIR_BASE = AplicacionPrincipal.getFichero_inicializacion().getProperty("DIRECTORIO_BASE_ARRANQUE_PARADA_REMOTO");
	
	private static String HOSTNAME2 = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOSTNAME2"+IdentificacionUsuario.entornoMorea);
	

	
	/**
	 * Starts the remote process by running lanzar.sh in DIR_BASE. Returns true once output ends or
	 * stays silent for two seconds, and false on any IOException.
	 */
	public static boolean lanzarMorea(int servidor) {

		Connection sshconnection = null;
		try {
			String host="";
			// Only 1 selects HOSTNAME; 0, 2 or any other value selects HOSTNAME2.
			if (servidor==1) {
				sshconnection = new Connection(HOSTNAME);
				host = HOSTNAME;
			} else {
				sshconnection = new Connection(HOSTNAME2);
				host = HOSTNAME2;
			}
			
			sshconnection.connect();

			if (!sshconnection.authenticateWithPassword(USERNAME, PASSWORD)) {
				throw new IOException("[ERROR] Fallo al hacer login en: " + host);
			}

			Session sshsession = sshconnection.openSession();

			sshsession.execCommand("cd " + DIR_BASE + "; ./lanzar.sh");
			
			InputStream stdout = sshsession.getStdout();

			byte[] buffer = new byte[32768];

			// When nothing is buffered, the loop waits up to 2000 ms for stdout data or end of
			// stream, and it leaves on end of stream with no data pending. Otherwise it drains
			// whatever is available.
			while (true) {
				if ((stdout.available() == 0)) {

					int conditions = sshsession.waitForCondition(
							ChannelCondition.STDOUT_DATA
									| ChannelCondition.EOF, 2000);
					// En el arranque un timeout se da por terminado
					if ((conditions & ChannelCondition.TIMEOUT) != 0) {
						break;
					}

					// If end of stream arrives together with data, the loop goes round once more
					// to read those bytes and only leaves on the next wait.
					if ((conditions & ChannelCondition.EOF) != 0) {
						if ((conditions & ChannelCondition.STDOUT_DATA) == 0) {
							break;
						}
					}
				}

				while (stdout.available() > 0) {
					// Each read takes at most 32768 bytes, and each byte becomes one char of the
					// same value. Each chunk goes to the panel as soon as it is read.
					int len = stdout.read(buffer);
					StringBuffer out = new StringBuffer();
					
					for (int t=0;t<len;t++) {
						out.append((char)buffer[t]);
					}
					
					if (servidor == 1) {
						AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cargarSalidaComandoRemotoS1(out.toString());
					} else {
						AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cargarSalidaComandoRemotoS2(out.toString());
					}
				}
			}
			
			// The script's exit status is never read, so true means the output was consumed, not
			// that the script succeeded.
			sshsession.close();
			sshconnection.close();

			return true;
		} 
		
		catch (IOException e) {
			// Any connection, login or read failure closes the connection, shows a dialog and
			// returns false.
			if (sshconnection != null) sshconnection.close();
			System.out.println("No se ha podido realizar el arranque remoto");
			JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(), "No se ha podido realizar el arranque remoto", "Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Stops the remote process by running parar.sh in DIR_BASE. Unlike lanzarMorea, two seconds
	 * without data or end of stream throws, so the catch closes the connection, shows a dialog and
	 * returns false.
	 */
	public static boolean pararMorea(int servidor) {

		Connection sshconnection = null;
		try {
			String host="";
			if (servidor==1) {
				sshconnection = new Connection(HOSTNAME);
				host = HOSTNAME;
			} else {
				sshconnection = new Connection(HOSTNAME2);
				host = HOSTNAME2;
			}
			
			sshconnection.connect();

			if (!sshconnection.authenticateWithPassword(USERNAME, PASSWORD)) {
				throw new IOException("[ERROR] Fallo al hacer login en: " + host);
			}

			Session sshsession = sshconnection.openSession();

			sshsession.execCommand("cd " + DIR_BASE + "; ./parar.sh");

			InputStream stdout = sshsession.getStdout();

			byte[] buffer = new byte[32768];

			while (true) {
				if ((stdout.available() == 0)) {

					int conditions = sshsession.waitForCondition(
							ChannelCondition.STDOUT_DATA
									| ChannelCondition.EOF, 2000);

					if ((conditions & ChannelCondition.TIMEOUT) != 0) {
						throw new IOException( "[ERROR] Timeout mientras se esperaban datos de " + host);
					}

					if ((conditions & ChannelCondition.EOF) != 0) {							
						if ((conditions & ChannelCondition.STDOUT_DATA) == 0) {
							break;
						}
					}
				}

				while (stdout.available() > 0) {
					int len = stdout.read(buffer);
					
					StringBuffer out = new StringBuffer();
					
					for (int t=0;t<len;t++) {
						out.append((char)buffer[t]);
					}
					
					if (servidor == 1) {
						AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cargarSalidaComandoRemotoS1(out.toString());
					} else {
						AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cargarSalidaComandoRemotoS2(out.toString());	
					}
				}
			}

			sshsession.close();
			sshconnection.close();

			return true;
		} 
		catch (IOException e) {
			if (sshconnection != null) sshconnection.close();
			System.out.println("No se ha podido realizar la parada remoto");
			JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(), "No se ha podido realizar la parada remota", "Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
	}

	/**
	 * Deletes the file core in DIR_BASE + "run/". The command is sent and the connection closed
	 * without reading output. Any exception is swallowed after closing, so the caller learns
	 * nothing of the outcome.
	 */
	public static void eliminarCore (int servidor) {
		Connection sshconnection = null;
		try {
			String host="";
			if (servidor==1) {
				sshconnection = new Connection(HOSTNAME);
				host = HOSTNAME;
			} else {
				sshconnection = new Connection(HOSTNAME2);
				host = HOSTNAME2;
			}
			
			sshconnection.connect();

			if (!sshconnection.authenticateWithPassword(USERNAME, PASSWORD)) {
				throw new IOException("[ERROR] Fallo al hacer login en: " + host);
			}

			Session sshsession = sshconnection.openSession();

			sshsession.execCommand("cd " + DIR_BASE + "run/" + "; rm ./core");
			sshsession = sshconnection.openSession();
			sshsession.close();
			sshconnection.close();
			
		} catch (Exception e) {
			if (sshconnection != null) sshconnection.close();
		}
	}
	
	/**
	 * Same pattern as eliminarCore, but the file to delete is named by the
	 * morea.run.ficheroAutomatizacion property, read at each call.
	 */
	public static void eliminarIndic (int servidor) {
		Connection sshconnection = null;
		try {
			String host="";
			if (servidor==1) {
				sshconnection = new Connection(HOSTNAME);
				host = HOSTNAME;
			} else {
				sshconnection = new Connection(HOSTNAME2);
				host = HOSTNAME2;
			}
			
			sshconnection.connect();

			if (!sshconnection.authenticateWithPassword(USERNAME, PASSWORD)) {
				throw new IOException("[ERROR] Fallo al hacer login en: " + host);
			}

			Session sshsession = sshconnection.openSession();
			String fichero = MoreaProperties.get("morea.run.ficheroAutomatizacion");
			sshsession.execCommand("cd " + DIR_BASE + "run/" + "; rm ./" + fichero);
			sshsession.close();
			sshconnection.close();
		} catch (Exception e) {
			if (sshconnection != null) sshconnection.close();
		}
	}
	
	/*
	Salida esperada de df -k:
	Filesystem           1K-blocks      Used Available Use% Mounted on
	                          4262941109     2113644304     2148609221  50% /morea
	*/
	
	public static void obtenerOcupacionDisco(int servidor) {
		
		// host is declared outside the try so that the catch can name the server in its dialog.
		// The method runs df -k in /morea and sends the Use% figure without its percent sign to
		// the panel.
		String host="";
		Connection sshconnection = null;
		try {
			if (servidor==1) {
				sshconnection = new Connection(HOSTNAME);
				host = HOSTNAME;
			} else {
				sshconnection = new Connection(HOSTNAME2);
				host = HOSTNAME2;
			}
			sshconnection.connect();

			if (!sshconnection.authenticateWithPassword(USERNAME, PASSWORD)) {
				throw new IOException("[ERROR] Fallo al hacer login en: " + host);
			}

			Session sshsession = sshconnection.openSession();
			
			// If cd fails, && keeps df from running, so the loop just reaches end of stream
			// without calling the panel.
			sshsession.execCommand("cd /morea && df -k .");
			
			InputStream stdout = sshsession.getStdout();
			
			byte[] buffer = new byte[32768];

			while (true) {
				if ((stdout.available() == 0)) {

					int conditions = sshsession.waitForCondition(
							ChannelCondition.STDOUT_DATA
									| ChannelCondition.EOF, 2000);

					if ((conditions & ChannelCondition.TIMEOUT) != 0) {
						throw new IOException( "[ERROR] Timeout mientras se esperaban datos de " + host);
					}

					if ((conditions & ChannelCondition.EOF) != 0) {							
						if ((conditions & ChannelCondition.STDOUT_DATA) == 0) {
							break;
						}
					}
				}

				while (stdout.available() > 0) {
					int len = stdout.read(buffer);
					
					StringBuffer out = new StringBuffer();
					
					for (int t=0;t<len;t++) {
						out.append((char)buffer[t]);
					}
					
					String salida = new String();
					String porcentaje = new String();
					String dato = new String();
					int posicion = 0;
					
					salida = out.toString();
					
					StringTokenizer st = new StringTokenizer(salida, "\n");
					while (st.hasMoreTokens()) {
						String linea = st.nextToken();
						
						StringTokenizer st2 = new StringTokenizer(linea);
						// Only lines with 6 whitespace-separated tokens, or 5 when a long
						// filesystem name pushes the data onto the next line, are parsed. The
						// header has 7 tokens, because "Mounted on" counts as two, so it is
						// skipped.
						int iTokens = st2.countTokens();
						if (iTokens == 6 || iTokens == 5) {
							
							// Skips iTokens-2 tokens so that the next one is the last but one. For
							// the 5-token line "4262941109 2113644304 2148609221 50% /morea", y
							// runs 1..3 and the fourth token, 50%, is taken.
							for (int y = 1; y<iTokens-1; y++) {
								st2.nextToken();
							}
						
							// The last but one token is Use%. Cutting it at '%' turns "50%" into
							// "50". The token must contain '%'.
							porcentaje = st2.nextToken();
							posicion = porcentaje.indexOf("%");
							dato = porcentaje.substring(0, posicion);
							
							if (servidor==2) {
								AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cargarOcupacionDiscoS2(dato);
							} else {
								AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cargarOcupacionDiscoS1(dato);	
							}
						}
					}
				}
			}

			sshsession.close();
			sshconnection.close();
		} 
		catch (IOException e) {
			if (sshconnection != null) sshconnection.close();
			System.out.println("No se ha podido obtener la ocupación del disco");
			JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(), "No se ha podido obtener la ocupación del disco de: " + host, "Mensaje de Error", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
}
