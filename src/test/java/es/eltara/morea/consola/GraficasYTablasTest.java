/*
 * Checks the bar, average-time and points charts, the colour of the three time indicator buttons
 * and the trace tables, calling the same methods the console calls for each case. Each chart test
 * first moves the console's clock with relojA, replacing the default time zone so that now reads a
 * chosen hh:mm today. It then writes procesados.csv and trazas.csv under U: or V: and rebuilds the
 * charts on the event dispatch thread through graficas(), which also copies the points series into
 * the static puntos. restaurarReloj puts the original zone back after every test, and tests that
 * change the master role or a chart property put it back in finally.
 */
package es.eltara.morea.consola;

import static es.eltara.morea.consola.PruebasConsola.buscar;
import static es.eltara.morea.consola.PruebasConsola.enEdt;
import static es.eltara.morea.consola.PruebasConsola.escribir;
import static es.eltara.morea.consola.PruebasConsola.hoy;
import static es.eltara.morea.consola.PruebasConsola.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.jfree.data.category.CategoryDataset;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Las graficas, sus indicadores y las tablas de trazas, cada caso por el camino por el que la
 * consola llega a el.
 * Las graficas leen la ultima hora hasta ahora: cada prueba de graficas pone el reloj
 * de la consola (la zona horaria por defecto) en una hora fija de hoy.
 */
public class GraficasYTablasTest {

	/**
	 * Captured when the class loads, before any relojA call, so restaurarReloj returns to the zone
	 * the JVM started with.
	 */
	private static final TimeZone ZONA = TimeZone.getDefault();
	/**
	 * Exact button texts that indicadores looks up inside the panel returned by
	 * getJPanelEmpujeAbajo.
	 */
	private static final String[] BOTONES = { "Tiempo Interpretación Mensaje", "Tiempo Motor", "Tiempo SAP-GDL/GDL-TR" };

	@BeforeClass
	public static void arrancar() throws Exception {
		PruebasConsola.arrancar();
		PruebasConsola.cargarMoreaProperties();
		// Sin identificacion el cambio de pestaña no carga nada: solo coloca la de graficas
		enEdt(() -> {
			AplicacionPrincipal.getFramePrincipal().setVisible(true);
			panel().jTabbedPanePestanas.setSelectedIndex(5);
		});
	}

	@After
	public void restaurarReloj() {
		TimeZone.setDefault(ZONA);
	}

	/** Zona en la que ahora son las hh:mm (con los segundos de ahora). */
	private static void relojA(int hh, int mm) {
		// Minutes since midnight UTC, 0 to 1439; e.g. 09:05 UTC gives 545.
		int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
		// Offset in minutes from UTC to the wanted time, folded into -720..719; e.g. wanting 10:20
		// (620) at 09:05 UTC gives 75, and wanting 00:20 (20) at 23:20 UTC (1400) gives -1380,
		// then 60, 780, 780 and finally 60, one hour ahead.
		int d = ((hh * 60 + mm - utc) % 1440 + 1440 + 720) % 1440 - 720;
		// Builds a custom zone id such as GMT+01:15 for 75 or GMT-02:30 for -150; the offset is in
		// whole minutes, so the seconds of now are kept.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", d < 0 ? "-" : "+", Math.abs(d) / 60, Math.abs(d) % 60)));
	}

	private static String hora(int segundosDelDia) {
		// HHmmss text for a second of the day; e.g. 36965 gives 101605.
		return String.format("%02d%02d%02d", segundosDelDia / 3600, segundosDelDia / 60 % 60, segundosDelDia % 60);
	}

	/** procesados.csv del servidor ("U:" o "V:"): una linea por hora, con los tres tiempos t. */
	private static void procesados(String unidad, int t, String... horas) throws Exception {
		// Slot 0 holds the header, followed by one line per time; TI, TM and TS all take t and TA
		// takes 3 * t, e.g. t = 111 gives 111;111;111;333.
		String[] l = new String[horas.length + 1];
		l[0] = "Nivel;CodError;DescError;Fecha;Hora;TI;TM;TS;TA;Linea;Tipo;Subtipo";
		for (int i = 0; i < horas.length; i++) {
			l[i + 1] = "INFO;0;Mensaje procesado;" + hoy() + ";" + horas[i] + ";" + t + ";" + t + ";" + t + ";" + 3 * t + ";07;ALTA;A1";
		}
		escribir(unidad + "\\trazas\\mensajes\\procesados.csv", l);
	}

	private static void trazas(String unidad, String porcentaje, String... horas) throws Exception {
		// Same layout as procesados: header first, then one reading per time, each with the same
		// percentage in the Porcentaje column.
		String[] l = new String[horas.length + 1];
		l[0] = "Nivel;CodError;Descripcion;Fecha;Hora;Linea;Tipo;Subtipo;Evento;TLectura;Porcentaje;Contenido";
		for (int i = 0; i < horas.length; i++) {
			l[i + 1] = "INFO;0;Lectura;" + hoy() + ";" + horas[i] + ";07;LECTURA;NORMAL;EV01;100;" + porcentaje + ";Contenido";
		}
		escribir(unidad + "\\trazas\\interfazSIE\\trazas.csv", l);
	}

	/** Porcentajes de la grafica de puntos tras la ultima llamada a graficas(). */
	private static double[] puntos;

	/** Las graficas como las rehace la pestaña: barras (que lee tambien los puntos) y medias. */
	private static CategoryDataset[] graficas() throws Exception {
		// The array lets the lambda store both datasets, which are returned once invokeAndWait has
		// finished.
		CategoryDataset[] d = new CategoryDataset[2];
		enEdt(() -> {
			d[0] = Graficas.crearGraficaBarras("", panel().maestro).getChart().getCategoryPlot().getDataset();
			d[1] = Graficas.crearGraficaBarrasMediaTiempos("").getChart().getCategoryPlot().getDataset();
			// The series is copied in the same event dispatch call, right after crearGraficaBarras
			// has refilled it, so puntos matches the datasets returned.
			puntos = new double[Graficas.series.getItemCount()];
			for (int i = 0; i < puntos.length; i++) {
				puntos[i] = Graficas.series.getY(i).doubleValue();
			}
		});
		return d;
	}

	private static void indicadores(Color color) {
		for (String b : BOTONES) {
			// The button text is the failure message, so a failed assertion names the indicator
			// that had the wrong colour.
			assertEquals(b, color, PruebasConsola.boton(panel().getJPanelEmpujeAbajo(), b).getBackground());
		}
	}

	@Test
	public void conElServidor2MaestroLasGraficasLeenSusFicheros() throws Exception {
		// Both servers have lines at the same times with different values, so 222 and 22 can only
		// come from the V: files once server 2 is master.
		relojA(10, 20);
		procesados("U:", 111, "101900");
		procesados("V:", 222, "101900");
		trazas("U:", "11", "101800", "101830");
		trazas("V:", "22", "101800", "101830");
		enEdt(() -> panel().setROL2("MAESTRO"));
		try {
			CategoryDataset[] d = graficas();
			// The bar value at row 0, column 0 is TI from V:, and the two V: trace lines are
			// expected to give a single point of 22.
			assertEquals(222, d[0].getValue(0, 0).doubleValue(), 0.001);
			assertEquals(1, puntos.length);
			assertEquals(22, puntos[0], 0.001);
		} finally {
			// Puts server 1 back as master so the following tests read the U: files.
			enEdt(() -> panel().setROL1("MAESTRO"));
		}
	}

	@Test
	public void losIndicadoresSeColoreanEnLaPrimeraCargaYVuelvenAVerde() throws Exception {
		relojA(10, 20);
		// A TI of 600 is expected to turn all three indicators red.
		trazas("U:", "30", "101800", "101830");
		procesados("U:", 600, "101900");
		graficas();
		indicadores(Color.red);
		// Primera carga tras arrancar la consola: una sola linea, en verde
		Graficas.setPrimeraVezCargoGraficaBarras(true);
		procesados("U:", 100, "101900");
		graficas();
		indicadores(Color.green);
		// Rojo, y en la pasada siguiente todo verde durante mas de morea.semaforo.tiempo.cambio
		procesados("U:", 600, "101900");
		graficas();
		indicadores(Color.red);
		// Two lines of 100, at 10:17:00 and 10:19:30, after the red pass are expected to bring the
		// indicators back to green.
		procesados("U:", 100, "101700", "101930");
		graficas();
		indicadores(Color.green);
	}

	@Test
	public void lasBarrasAgrupanPorIntervaloYLaMediaCuentaCadaLineaUnaVez() throws Exception {
		relojA(10, 20);
		trazas("U:", "30", "101800", "101830");
		// El primer intervalo acaba a las 10:16:05; las dos ultimas lineas caen dentro
		int fin = 10 * 3600 + 16 * 60 + 5;
		// DIVISION_GRAFICAS is read from the same properties the charts use, so the three times
		// start exactly one division before 10:16:05 whatever that setting holds.
		int division = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("DIVISION_GRAFICAS"));
		procesados("U:", 110, hora(fin - division), hora(fin - division + 1), hora(fin - division + 2));
		CategoryDataset[] d = graficas();
		// Both datasets are expected to have two columns; with all three times set to 110, the
		// average in column 1 is 110 for each of the three series.
		assertEquals(2, d[0].getColumnCount());
		assertEquals(2, d[1].getColumnCount());
		for (int serie = 0; serie < 3; serie++) {
			assertEquals(110, d[1].getValue(serie, 1).doubleValue(), 0.001);
		}
	}

	@Test
	public void lasBarrasLeenElPeriodoDeLosAjustes() throws Exception {
		relojA(10, 20);
		trazas("U:", "30", "101800", "101830");
		// Lines at 09:40, 10:00 and 10:10 with the clock at 10:20; with PERIODO_TIEMPO at 3000 the
		// bars are expected to have two columns.
		procesados("U:", 100, "094000", "100000", "101000");
		AplicacionPrincipal.getFichero_inicializacion().setProperty("PERIODO_TIEMPO", "3000");
		try {
			assertEquals(2, graficas()[0].getColumnCount());
		} finally {
			// Puts back 10000, the value the other tests are written against.
			AplicacionPrincipal.getFichero_inicializacion().setProperty("PERIODO_TIEMPO", "10000");
		}
	}

	@Test
	public void alCambiarElEstadoDeLaVentanaSeRepintaLaGraficaDePuntos() throws Exception {
		relojA(10, 20);
		trazas("U:", "30", "101800", "101830");
		JFrame ventana = AplicacionPrincipal.getFramePrincipal();
		Thread.sleep(500);
		// Clearing the field lets the wait below detect that the points chart was built again by
		// the window event alone.
		panel().graficaPuntos = null;
		// A WINDOW_STATE_CHANGED event from NORMAL to NORMAL, dispatched on the event dispatch
		// thread; the rebuild is then awaited for up to 3 seconds.
		enEdt(() -> ventana.dispatchEvent(new WindowEvent(ventana, WindowEvent.WINDOW_STATE_CHANGED, Frame.NORMAL, Frame.NORMAL)));
		assertTrue(PruebasConsola.esperar(() -> panel().graficaPuntos != null, 3000));
	}

	@Test
	public void lasGraficasSeDibujanEntreLas0YLas1() throws Exception {
		// At 00:20 the last hour starts before midnight, while both files hold lines at 00:15
		// today; they must give two bar columns and one point of 40.
		relojA(0, 20);
		procesados("U:", 100, "001500", "001520");
		trazas("U:", "40", "001500", "001520");
		CategoryDataset[] d = graficas();
		assertEquals(2, d[0].getColumnCount());
		assertEquals(1, puntos.length);
		assertEquals(40, puntos[0], 0.001);
	}

	@Test
	public void lasGraficasSeRehacenConUnFicheroRecienCreadoYVacio() throws Exception {
		relojA(10, 20);
		// Called with no lines, escribir creates an empty file: the bars then have no columns,
		// while the two trace lines still give one point.
		escribir("U:\\trazas\\mensajes\\procesados.csv");
		trazas("U:", "30", "101800", "101830");
		assertEquals(0, graficas()[0].getColumnCount());
		assertEquals(1, puntos.length);
		procesados("U:", 100, "101900");
		// The same case the other way round: an empty trace file gives no points, while one
		// processed line gives one column.
		escribir("U:\\trazas\\interfazSIE\\trazas.csv");
		assertEquals(1, graficas()[0].getColumnCount());
		assertEquals(0, puntos.length);
	}

	@Test
	public void sinElFicheroDeInterfazLaSiguienteRecargaDibujaLasBarras() throws Exception {
		relojA(10, 20);
		// The interface trace file is removed; only the second rebuild's column count is asserted.
		Files.deleteIfExists(Paths.get("U:\\trazas\\interfazSIE\\trazas.csv"));
		procesados("U:", 100, "101900");
		graficas();
		assertEquals(1, graficas()[0].getColumnCount());
	}

	@Test
	public void lasTrazasDeMensajesDeLaLineaDelServidor2SeLeenAunqueFalteLasDelServidor1() throws Exception {
		escribir("V:\\trazas\\mensajes\\procesados07.csv", "Nivel;CodError;DescError;Fecha;Hora",
				"INFO;0;Mensaje procesado;" + hoy() + ";145010;120;80;40;240;07;ALTA;A1",
				"INFO;0;Mensaje procesado;" + hoy() + ";145020;130;80;40;250;07;BAJA;B1");
		boolean[] leido = new boolean[1];
		// The load method's return value is kept in a one-element array so the lambda can hand it
		// out, and it must be true.
		enEdt(() -> leido[0] = new FrameVentanaTrazas().getVentanaTrazas().cargarVentanaMensajesProcesadosLinea("07", "S2"));
		assertTrue(leido[0]);
		assertEquals(2, VentanaTrazas.jTableMensajesProcesadosLinea.getRowCount());
	}

	@Test
	public void lasTablasNoConservanFilasDeLaLecturaAnterior() throws Exception {
		// A first pass with three rows and a second with one; if a table kept rows from the first
		// read, the second pass would count more than one.
		for (int filas : new int[] { 3, 1 }) {
			String[] tabla = { "HHMM;mensajes;mensajes/s", "0900;60;0.1", "0815;2970;3.3", "0830;1500;1.7" };
			String[] sie1 = { "Nivel;CodError;Descripcion;Fecha;Hora;Linea;Tipo;Subtipo;Evento;TLectura;Porcentaje;Contenido",
					"INFO;0;Lectura;" + hoy() + ";145013;07;LECTURA;NORMAL;EV01;100;10;Primero",
					"INFO;0;Lectura;" + hoy() + ";145014;07;LECTURA;NORMAL;EV01;100;10;Segundo",
					"INFO;0;Lectura;" + hoy() + ";145015;07;LECTURA;NORMAL;EV01;100;10;Tercero" };
			for (String u : new String[] { "U:", "V:" }) {
				// copyOf keeps the header plus the first filas data lines, e.g. 2 lines for filas
				// = 1.
				escribir(u + "\\trazas\\mensajes\\tabla" + hoy() + ".csv", Arrays.copyOf(tabla, filas + 1));
				escribir(u + "\\trazas\\interfazSIE\\trazas.csv", Arrays.copyOf(sie1, filas + 1));
			}
			enEdt(() -> {
				panel().realizarAccionPestagna(2);
				panel().realizarAccionPestagna(3);
			});
			for (int pestana = 2; pestana <= 3; pestana++) {
				// Tabs 2 and 3 each hold one child per server at indices 0 and 1, and the first
				// JTable inside each child is counted.
				Container pareja = (Container) panel().jTabbedPanePestanas.getComponentAt(pestana);
				for (int servidor = 0; servidor < 2; servidor++) {
					assertEquals(filas, buscar(pareja.getComponent(servidor), JTable.class).getRowCount());
				}
			}
		}
	}
}
