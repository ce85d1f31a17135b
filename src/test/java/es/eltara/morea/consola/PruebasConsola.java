package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.MoreaProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ayudas de las pruebas: arrancan la consola como lo hace main, escriben los
 * ficheros de MOREA bajo los nombres que FormatoRutas construye (en la carpeta
 * de trabajo, target/unidades) y cierran todo dialogo modal, guardando su
 * mensaje.
 */
final class PruebasConsola {

	/** Mensajes de los dialogos cerrados, en orden. */
	static final List<String> mensajes = Collections.synchronizedList(new ArrayList<String>());

	private PruebasConsola() {
	}

	/** Cierra cada dialogo modal en cuanto aparece y guarda su mensaje. */
	private static void cerrarDialogos() {
		Thread t = new Thread(() -> {
			while (true) {
				try {
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
								JOptionPane p = buscar(w, JOptionPane.class);
								if (p != null) {
									mensajes.add(String.valueOf(p.getMessage()));
								}
								w.dispose();
							}
						}
					});
					Thread.sleep(100);
				} catch (Exception e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** Arranca la consola como main: ventana de identificacion y ventana principal. */
	static void arrancar() throws Exception {
		// Quita los ficheros que dejo otra clase de prueba bajo los nombres de las unidades
		try (DirectoryStream<Path> nombres = Files.newDirectoryStream(Paths.get("."), "[UV]:*")) {
			for (Path nombre : nombres) {
				Files.delete(nombre);
			}
		}
		cerrarDialogos();
		AplicacionPrincipal.main(new String[0]);
	}

	static PanelPrincipal panel() {
		return AplicacionPrincipal.getFramePrincipal().getPanelPrincipal();
	}

	/** Deja morea.properties (el de los sustitutos) en la unidad 1 y lo carga, como tras la identificacion. */
	static void cargarMoreaProperties() throws Exception {
		escribir("U:\\conf\\morea.properties",
				Files.readAllLines(Paths.get("../../stubs/morea.properties")).toArray(new String[0]));
		MoreaProperties.cargarMoreaProperties("U:\\conf\\morea.properties");
	}

	static void escribir(String nombre, String... lineas) throws Exception {
		Files.write(Paths.get(nombre), Arrays.asList(lineas), StandardCharsets.UTF_8);
	}

	static String hoy() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	static void enEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Espera hasta que se cumpla la condicion, como mucho ms milisegundos. */
	static boolean esperar(BooleanSupplier condicion, long ms) throws InterruptedException {
		long fin = System.currentTimeMillis() + ms;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				return false;
			}
			Thread.sleep(100);
		}
		return true;
	}

	/** El boton con ese texto dentro de c. */
	static AbstractButton boton(Component c, String texto) {
		if (c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText())) {
			return (AbstractButton) c;
		}
		if (c instanceof Container) {
			for (Component hijo : ((Container) c).getComponents()) {
				AbstractButton b = boton(hijo, texto);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** El primer componente de la clase dada dentro de c (c incluido). */
	static <T> T buscar(Component c, Class<T> clase) {
		if (clase.isInstance(c)) {
			return clase.cast(c);
		}
		if (c instanceof Container) {
			for (Component hijo : ((Container) c).getComponents()) {
				T t = buscar(hijo, clase);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
