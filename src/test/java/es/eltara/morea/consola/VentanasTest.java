/*
 * Drives the application's startup and login window the way a user would, after
 * PruebasConsola.arrancar runs once before the tests. One test moves the properties file aside,
 * runs main and expects a warning. The other counts threads named "Timer-" before and after two
 * failed logins.
 */
package es.eltara.morea.consola;

import static es.eltara.morea.consola.PruebasConsola.buscar;
import static es.eltara.morea.consola.PruebasConsola.enEdt;
import static es.eltara.morea.consola.PruebasConsola.esperar;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPasswordField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * El arranque y la ventana de identificacion, por el camino que sigue el usuario.
 */
public class VentanasTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		PruebasConsola.arrancar();
	}

	/** Hilos de java.util.Timer vivos. */
	private static long hilosTimer() {
		// java.util.Timer names its threads "Timer-" followed by a number. This counts every such
		// live thread in the JVM.
		return Thread.getAllStackTraces().keySet().stream().filter(h -> h.getName().startsWith("Timer-")).count();
	}

	@Test
	public void sinElFicheroDeAjustesEnElClassPathSeAvisaAlUsuario() throws Exception {
		Path ajustes = Paths.get("../classes/" + AplicacionPrincipal.getFicheroPropiedades());
		Path aparte = Paths.get("../classes/ajustes.aparte");
		// The move is undone in finally, so later tests still find the file even if main throws.
		Files.move(ajustes, aparte);
		try {
			AplicacionPrincipal.main(new String[0]);
		} finally {
			Files.move(aparte, ajustes);
		}
		assertTrue(PruebasConsola.mensajes.contains("No se encuentra el fichero de inicializaci\u00f3n"));
	}

	@Test
	public void cadaIdentificacionFallidaNoDejaOtroTemporizadorDeConectividad() throws Exception {
		JFrame login = AplicacionPrincipal.getFrameIdentificacionUsuario();
		long antes = hilosTimer();
		enEdt(() -> {
			// Choosing index 1 and the password "otra" makes the login fail, and Aceptar is then
			// clicked twice.
			buscar(login, JComboBox.class).setSelectedIndex(1);
			buscar(login, JPasswordField.class).setText("otra");
			PruebasConsola.boton(login, "Aceptar").doClick();
			PruebasConsola.boton(login, "Aceptar").doClick();
		});
		assertTrue(PruebasConsola.mensajes.contains("Nombre de usuario desconocido o contrase\u00f1a incorrecta para montar U:"));
		// Exactly one more Timer thread is expected after two failed attempts, not one per
		// attempt. esperar is given 3000 as its limit.
		assertTrue(esperar(() -> hilosTimer() == antes + 1, 3000));
	}
}
