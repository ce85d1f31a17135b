/*
 * Runs the console against stub services started outside the test and checks login, connectivity,
 * disk use, starting and stopping MOREA, and the cleanup after an abrupt exit. The drives U: and
 * V: are mapped during login and unmapped with net use after the class. The tests run in name
 * order because a_ logs in and opens the main frame that b_ to e_ read. The shared state is the
 * running console, the files under /morea/run and the dialog messages PruebasConsola collects.
 * Buttons are clicked on the event dispatch thread, and results are polled with esperar for up to
 * 30 seconds.
 */
package es.eltara.morea.consola;

import static es.eltara.morea.consola.PruebasConsola.boton;
import static es.eltara.morea.consola.PruebasConsola.buscar;
import static es.eltara.morea.consola.PruebasConsola.enEdt;
import static es.eltara.morea.consola.PruebasConsola.esperar;
import static es.eltara.morea.consola.PruebasConsola.mensajes;
import static es.eltara.morea.consola.PruebasConsola.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * La consola frente a los sustitutos de stubs/ (net, sshd, MOREA y los sistemas), que
 * stubs/servidores deja en marcha. Las pruebas van en orden: la identificacion abre la
 * ventana principal que usan las demas.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServidoresTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		// MOREA parado al empezar, aunque otra ejecucion lo dejara arrancado
		new ProcessBuilder("/morea/parar.sh").start().waitFor();
		PruebasConsola.arrancar();
		// SAP-GDL de Desarrollo apunta a un puerto cerrado; SIE y GDL-TR, a las escuchas de los sustitutos
		try (ServerSocket libre = new ServerSocket(0)) {
			// ServerSocket(0) takes a free port from the system; the socket closes when the try
			// ends, so the Desarrollo SAP-GDL setting points at a port that no socket of this test
			// listens on.
			AplicacionPrincipal.getFichero_inicializacion().setProperty("PUERTO_GDL_SAP_DESARROLLO",
					String.valueOf(libre.getLocalPort()));
		}
	}

	@AfterClass
	public static void desmapear() throws Exception {
		// Removes both mappings the login made, waiting for each net command to finish.
		for (String unidad : new String[] { "U:", "V:" }) {
			Runtime.getRuntime().exec(new String[] { "net", "use", "/DELETE", unidad }).waitFor();
		}
	}

	private static void identificarse(String clave) throws Exception {
		Container login = AplicacionPrincipal.getFrameIdentificacionUsuario();
		enEdt(() -> {
			// Index 1 is the Desarrollo entry; the three steps run in one event dispatch call, so
			// the click sees the chosen entry and key.
			buscar(login, JComboBox.class).setSelectedIndex(1);
			buscar(login, JPasswordField.class).setText(clave);
			boton(login, "Aceptar").doClick();
		});
	}

	/** Texto de la etiqueta que sigue a la que dice titulo en el panel del servidor. */
	private static String valor(JPanel servidor, String titulo) {
		// Relies on each value label coming right after its title label in the panel's component
		// order; returns null when the title is missing or is the last component.
		Component[] c = servidor.getComponents();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] instanceof JLabel && titulo.equals(((JLabel) c[i]).getText())) {
				return ((JLabel) c[i + 1]).getText();
			}
		}
		return null;
	}

	@Test
	public void a_identificacionMapeaLasUnidadesYAbreLaVentanaPrincipal() throws Exception {
		// A wrong key must make the mapping of U: fail; the error dialog is closed by the dialog
		// closer in PruebasConsola, which keeps its message for the check below.
		identificarse("clave-mala");
		assertTrue(esperar(() -> mensajes.stream().anyMatch(m -> m.startsWith(
				"Nombre de usuario desconocido o contrase\u00f1a incorrecta para montar U:")), 5000));
		assertFalse(AplicacionPrincipal.getFramePrincipal().isShowing());

		identificarse("morea2026");
		assertTrue(AplicacionPrincipal.getFramePrincipal().isShowing());
		// Both server titles are checked, the second one on the lines panel of server 2.
		assertEquals("Servidor 1: localhost", ((TitledBorder) panel().jPanelServidor1.getBorder()).getTitle());
		assertEquals("Servidor 2: localhost", ((TitledBorder) panel().jPanelLineas2.getBorder()).getTitle());
		// After mapping, the properties file is reachable under both drive names.
		assertTrue(new java.io.File("U:\\conf\\morea.properties").exists());
		assertTrue(new java.io.File("V:\\conf\\morea.properties").exists());
	}

	@Test
	public void b_conectividadHabilitaSoloLosSistemasQueResponden() throws Exception {
		// SIE and GDL-TR answer through the stubs, while both SAP-GDL buttons are expected to stay
		// disabled because the Desarrollo SAP-GDL port was set to the closed one in arrancar.
		assertTrue(panel().jButtonSIE.isEnabled());
		assertTrue(panel().jButtonGDLTR2.isEnabled());
		assertFalse(panel().jButtonSAPGDL.isEnabled());
		assertFalse(panel().jButtonSAPGDL2.isEnabled());
	}

	@Test
	public void c_muestraLaOcupacionDeDiscoDeCadaServidor() throws Exception {
		for (JPanel servidor : new JPanel[] { panel().jPanelServidor1, panel().jPanelServidor2 }) {
			JProgressBar disco = buscar(servidor, JProgressBar.class);
			// Waits up to 15 seconds for the bar text to become a percentage, then checks that it
			// equals the bar value followed by %, e.g. 42%.
			assertTrue(esperar(() -> disco.getString().endsWith("%"), 15000));
			assertEquals(disco.getValue() + "%", disco.getString());
		}
	}

	@Test
	public void d_arrancarYPararMoreaEnCadaServidor() throws Exception {
		// Server 1 is started and stopped before server 2, so each server starts from Parado.
		for (JPanel servidor : new JPanel[] { panel().jPanelServidor1, panel().jPanelServidor2 }) {
			JTextArea salida = buscar(servidor, JTextArea.class);
			assertTrue(esperar(() -> "Parado".equals(valor(servidor, "Estado:")), 15000));
			enEdt(() -> boton(servidor, "Arrancar").doClick());
			// Waits for the end marker of the start log in the server's output area before
			// checking the state, role and button states.
			assertTrue(esperar(() -> salida.getText().contains("FIN DEL PROCESO DE ARRANQUE DE MOREA"), 30000));
			assertTrue(esperar(() -> "Arrancado".equals(valor(servidor, "Estado:")), 15000));
			assertEquals("MAESTRO", valor(servidor, "Rol:"));
			assertTrue(boton(servidor, "Parar").isEnabled());
			assertFalse(boton(servidor, "Arrancar").isEnabled());

			enEdt(() -> boton(servidor, "Parar").doClick());
			assertTrue(esperar(() -> "Parado".equals(valor(servidor, "Estado:")), 30000));
			assertTrue(boton(servidor, "Arrancar").isEnabled());
		}
	}

	@Test
	public void e_trasUnaSalidaAbruptaBorraElCoreYElEstado() throws Exception {
		Path estado = Paths.get("/morea/run/automatizacion");
		Path core = Paths.get("/morea/run/core");
		// Writing this state file is expected to show server 1 as Arrancado within 15 seconds.
		PruebasConsola.escribir(estado.toString(), "[ARRANCADO];MAESTRO");
		assertTrue(esperar(() -> "Arrancado".equals(valor(panel().jPanelServidor1, "Estado:")), 15000));

		// A core file must then lead the console to delete both the core and the state file within
		// 20 seconds, after which both server panels go back to Parado.
		PruebasConsola.escribir(core.toString(), "core");
		assertTrue(esperar(() -> !Files.exists(core) && !Files.exists(estado), 20000));
		for (JPanel servidor : new JPanel[] { panel().jPanelServidor1, panel().jPanelServidor2 }) {
			assertTrue(esperar(() -> "Parado".equals(valor(servidor, "Estado:")), 15000));
		}
	}
}
