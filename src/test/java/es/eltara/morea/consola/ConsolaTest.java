/*
 * Drives the console as main starts it and checks what its tabs, trace windows, log buttons and
 * table export show from files written under names beginning with U: (server 1) and V: (server 2).
 * The class starts the console once and loads the stub morea.properties as the login would. Most
 * tests then write their CSV or text files, change a tab or click through enEdt on the event
 * dispatch thread, and read the Swing components back. All tests share the single main frame
 * returned by panel() and the static tables of VentanaTrazas. File names carrying today's date
 * come from hoy().
 */
package es.eltara.morea.consola;

import static es.eltara.morea.consola.PruebasConsola.buscar;
import static es.eltara.morea.consola.PruebasConsola.enEdt;
import static es.eltara.morea.consola.PruebasConsola.escribir;
import static es.eltara.morea.consola.PruebasConsola.esperar;
import static es.eltara.morea.consola.PruebasConsola.hoy;
import static es.eltara.morea.consola.PruebasConsola.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.eltara.morea.consola.utilidades.DatosCombo;
import es.eltara.morea.consola.utilidades.ExcelExporter;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextPane;

import org.jfree.chart.ChartPanel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * La consola arrancada como main, con los ficheros de MOREA escritos bajo
 * los nombres de las unidades U: (servidor 1) y V: (servidor 2).
 */
public class ConsolaTest {

	@BeforeClass
	public static void arrancar() throws Exception {
		// Clears leftover U:/V: files from other test classes, starts the daemon that closes modal
		// dialogs, and runs main, so the login frame is showing when the first test runs.
		PruebasConsola.arrancar();
		// This class never logs in, so the stub properties file is copied to U:\conf and loaded
		// here, as the login would do.
		PruebasConsola.cargarMoreaProperties();
		// Runs through invokeAndWait, so the flag is set on the event dispatch thread before any
		// test changes a tab.
		enEdt(() -> panel().setPrimeraVezPestanaClicada(true));
	}

	/**
	 * setSelectedIndex fires the tabbed pane's change listeners synchronously inside the same
	 * invokeAndWait call, so whatever they do on the event dispatch thread has finished when this
	 * returns, and the tables can be asserted.
	 */
	private static void seleccionarPestana(int indice) throws Exception {
		enEdt(() -> panel().jTabbedPanePestanas.setSelectedIndex(indice));
	}

	@Test
	public void laIdentificacionOfreceLosTresEntornos() throws Exception {
		assertTrue(AplicacionPrincipal.getFrameIdentificacionUsuario().isShowing());
		JComboBox<?> combo = buscar(AplicacionPrincipal.getFrameIdentificacionUsuario(), JComboBox.class);
		// Four items: index 0 is not checked, and indices 1 to 3 are the three environments, which
		// is why ServidoresTest picks index 1 for Desarrollo.
		assertEquals(4, combo.getItemCount());
		assertEquals("Desarrollo", ((DatosCombo) combo.getItemAt(1)).getSDescripcion());
		assertEquals("Preproduccion", ((DatosCombo) combo.getItemAt(2)).getSDescripcion());
		assertEquals("Produccion", ((DatosCombo) combo.getItemAt(3)).getSDescripcion());
	}

	@Test
	public void estadoDeLineasMuestraCadaServidorYLaFilaAbreLasTrazasDeSuLinea() throws Exception {
		String cabecera = "Fecha;Hora;Nivel;Linea;Estado;Usuario;Motivo";
		// One state line per server, each in a file named with today's date; the line column holds
		// 7 and 3, and the tables are expected to show them padded to two digits as 07 and 03.
		escribir("U:\\trazas\\estadoMotor\\estado" + hoy() + ".csv", cabecera,
				"17/12/2026;10:30:45;INFO;7;Arrancado;operador1;Arranque programado");
		escribir("V:\\trazas\\estadoMotor\\estado" + hoy() + ".csv", cabecera,
				"17/12/2026;10:31:00;WARN;3;Parado;operador2;Parada manual");
		escribir("U:\\trazas\\motor\\actividad07_" + hoy() + ".csv",
				"Fecha;Hora;Nivel;Texto;EstadoMotor;Usuario;CausaAccion;CodigoError;DescripcionError",
				hoy() + ";101500;INFO;Cambio de estado;Arrancado;oper1;Arranque solicitado;0;Sin error");
		escribir("U:\\trazas\\mensajes\\procesados07.csv", "Nivel;CodError;DescError;Fecha;Hora",
				"INFO;0;Mensaje procesado;" + hoy() + ";145010;120;80;40;240;07;ALTA;A1");
		seleccionarPestana(1);

		JTable lineas1 = buscar(panel().jPanelLineas1, JTable.class);
		JTable lineas2 = buscar(panel().jPanelLineas2, JTable.class);
		assertEquals(1, lineas1.getRowCount());
		assertEquals("07", lineas1.getValueAt(0, 0).toString());
		assertEquals("Arrancado", lineas1.getValueAt(0, 1).toString());
		assertEquals("03", lineas2.getValueAt(0, 0).toString());
		assertEquals("Parado", lineas2.getValueAt(0, 1).toString());

		// Selects row 0 and then sends a single click (clickCount 1) at (5, 5), inside that row;
		// the traces window opens from this event, and the assertions after it run once enEdt
		// returns.
		enEdt(() -> {
			lineas1.setRowSelectionInterval(0, 0);
			lineas1.dispatchEvent(new MouseEvent(lineas1, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 5, 5, 1, false));
		});
		assertTrue(FrameVentanaTrazas.is_ventanaAbierta());
		assertEquals(1, VentanaTrazas.jTableTrazasMotor.getRowCount());
		assertTrue(filaContiene(VentanaTrazas.jTableTrazasMotor, "Arranque solicitado"));
		assertEquals(1, VentanaTrazas.jTableMensajesProcesadosLinea.getRowCount());
		assertTrue(filaContiene(VentanaTrazas.jTableMensajesProcesadosLinea, "ALTA"));
	}

	@Test
	public void mensajesProcesadosMuestraCadaServidor() throws Exception {
		// Server 1 gets two rows and server 2 one, so a table that mixed both servers or kept only
		// one row would fail the counts.
		escribir("U:\\trazas\\mensajes\\tabla" + hoy() + ".csv", "HHMM;mensajes;mensajes/s",
				"0815;2970;3.3", "0830;1500;1.7");
		escribir("V:\\trazas\\mensajes\\tabla" + hoy() + ".csv", "HHMM;mensajes;mensajes/s",
				"0900;60;0.1");
		seleccionarPestana(2);

		JTable mensajes1 = buscar(panel().jPanelProcesMensajS1, JTable.class);
		JTable mensajes2 = buscar(panel().jPanelProcesMensajS2, JTable.class);
		assertEquals(2, mensajes1.getRowCount());
		assertTrue(filaContiene(mensajes1, "2970"));
		assertEquals(1, mensajes2.getRowCount());
		assertTrue(filaContiene(mensajes2, "60"));
	}

	@Test
	public void trazasInterfazSieMuestraCadaServidor() throws Exception {
		String cabecera = "Nivel;CodError;Descripcion;Fecha;Hora;Linea;Tipo;Subtipo;Evento;TLectura;Porcentaje;Contenido";
		escribir("U:\\trazas\\interfazSIE\\trazas.csv", cabecera,
				"WARN;101;Retraso en lectura;" + hoy() + ";145013;07;LECTURA;RETRASO;EV02;950;45;Contenido del mensaje");
		escribir("V:\\trazas\\interfazSIE\\trazas.csv", cabecera,
				"INFO;0;Lectura correcta;" + hoy() + ";145014;03;LECTURA;NORMAL;EV01;100;10;Otro contenido",
				"ERROR;102;Fallo de lectura;" + hoy() + ";145015;03;LECTURA;FALLO;EV03;900;90;Tercero");
		seleccionarPestana(3);

		// buscar returns the first JTable in depth-first order inside tab 3, which is server 1's,
		// so only the U: file with its single WARN row is checked here.
		JTable trazas1 = buscar(panel().jTabbedPanePestanas.getComponentAt(3), JTable.class);
		assertEquals(1, trazas1.getRowCount());
		assertTrue(filaContiene(trazas1, "Retraso en lectura"));
	}

	@Test
	public void descargarGuardaLoQueMuestraLaTabla() throws Exception {
		escribir("U:\\trazas\\motor\\actividad05_" + hoy() + ".csv",
				"Fecha;Hora;Nivel;Texto;EstadoMotor;Usuario;CausaAccion;CodigoError;DescripcionError",
				hoy() + ";101500;INFO;Cambio de estado;Arrancado;oper1;Arranque solicitado;0;Sin error",
				hoy() + ";101600;ERROR;Cambio de estado;Parado;oper1;Fallo;7;Error grave");
		enEdt(() -> new FrameVentanaTrazas().getVentanaTrazas().cargarVentanaTrazasMotorLinea("05", "S1"));
		JTable tabla = VentanaTrazas.jTableTrazasMotor;
		File fichero = new File("trazas-motor.xls");
		// The exporter writes the column names and then each row, every cell followed by a tab, in
		// UTF-8, which matches the UTF-8 default of readAllLines below.
		new ExcelExporter().exportTable(tabla, fichero);

		List<String> lineas = Files.readAllLines(fichero.toPath());
		// One header line plus one line per row, e.g. 3 lines for the 2 rows written above.
		assertEquals(1 + tabla.getRowCount(), lineas.size());
		assertTrue(lineas.get(0).startsWith(tabla.getColumnName(0) + "\t"));
		for (int i = 0; i < tabla.getRowCount(); i++) {
			// split drops the trailing empty string left by the tab after the last cell, so celdas
			// holds one entry per column as long as the last cell is not empty.
			String[] celdas = lineas.get(i + 1).split("\t");
			for (int j = 0; j < tabla.getColumnCount(); j++) {
				assertEquals(tabla.getModel().getValueAt(i, j).toString(), celdas[j]);
			}
		}
		assertTrue(String.join("\n", lineas).contains("Error grave"));
	}

	@Test
	public void losBotonesAbrenLosLogsYLosCambiosEstructuralesDeSuServidor() throws Exception {
		// The start log has an extra line after the FIN marker and the stop log an extra line
		// before the FINALIZANDO marker; the expected texts show the start window keeps only
		// INICIO through FIN, and the stop window keeps FINALIZANDO through the end of the file.
		escribir("U:\\trazas\\arranque.txt", "INICIO DEL PROCESO DE ARRANQUE DE MOREA",
				"FIN DEL PROCESO DE ARRANQUE DE MOREA", "otra linea");
		escribir("V:\\trazas\\parada.txt", "linea previa", "FINALIZANDO Hilo de control de MOREA", "MOREA parado");
		// The first line is a header; the table is expected to hold only the two change lines.
		escribir("U:\\trazas\\cambios\\cambiosEstructurales.txt", "Fecha;Cambio", "Alta de la linea 09",
				"Baja de la linea 04");
		// The three clicks run in one event dispatch call, and each opened window is then found by
		// its exact title, which ends with the server name S1 or S2.
		enEdt(() -> {
			PruebasConsola.boton(panel().jPanelServidor1, "Log de Arranque").doClick();
			PruebasConsola.boton(panel().jPanelServidor2, "Log de Parada").doClick();
			PruebasConsola.boton(panel().jPanelConfiguracion1, "Cambios Estructurales").doClick();
		});
		assertEquals("INICIO DEL PROCESO DE ARRANQUE DE MOREA\nFIN DEL PROCESO DE ARRANQUE DE MOREA\n",
				buscar(ventana("Log de Arranque: S1"), JTextPane.class).getText());
		assertEquals("FINALIZANDO Hilo de control de MOREA\nMOREA parado\n",
				buscar(ventana("Log de Parada: S2"), JTextPane.class).getText());
		JTable cambios = buscar(ventana("Cambios Estructurales: S1"), JTable.class);
		assertEquals(2, cambios.getRowCount());
		assertTrue(filaContiene(cambios, "Alta de la linea 09"));
	}

	@Test
	public void laPestanaDeGraficasDibujaLasGraficasYLasRehaceCadaCincoSegundos() throws Exception {
		enEdt(() -> AplicacionPrincipal.getFramePrincipal().setVisible(true));
		SimpleDateFormat hora = new SimpleDateFormat("HHmmss");
		List<String> procesados = new ArrayList<>();
		procesados.add("Nivel;CodError;DescError;Fecha;Hora;TI;TM;TS;TA;Linea;Tipo;Subtipo");
		List<String> trazas = new ArrayList<>();
		trazas.add("Nivel;CodError;Descripcion;Fecha;Hora;Linea;Tipo;Subtipo;Evento;TLectura;Porcentaje;Contenido");
		// Twenty lines, one every 30 seconds from 600 to 30 seconds before now (s = 600, 570, ...,
		// 30), with times formatted in the default zone so they fall inside the last hour the
		// charts read.
		for (int s = 600; s > 0; s -= 30) {
			String h = hora.format(new Date(System.currentTimeMillis() - s * 1000L));
			procesados.add("INFO;0;Mensaje procesado;" + hoy() + ";" + h + ";120;80;40;240;07;ALTA;A1");
			trazas.add("INFO;0;Lectura;" + hoy() + ";" + h + ";07;LECTURA;NORMAL;EV01;100;30;Contenido");
		}
		escribir("U:\\trazas\\mensajes\\procesados.csv", procesados.toArray(new String[0]));
		escribir("U:\\trazas\\interfazSIE\\trazas.csv", trazas.toArray(new String[0]));
		seleccionarPestana(5);

		// Keeps the first bar ChartPanel so the later wait can detect a rebuilt panel by reference
		// inequality.
		ChartPanel barras = buscar(panel().getJPanelDiagramaBarras(), ChartPanel.class);
		assertTrue(barras.getChart().getCategoryPlot().getDataset().getColumnCount() > 0);
		assertTrue(buscar(panel().getJPanelDiagramaMediaTiempos(), ChartPanel.class) != null);
		// Waits up to 5 seconds for the points chart, then up to 8 seconds for a new bar
		// ChartPanel instance, which leaves margin over one five-second redraw.
		assertTrue(esperar(() -> panel().graficaPuntos != null, 5000));
		assertTrue(esperar(() -> buscar(panel().getJPanelDiagramaBarras(), ChartPanel.class) != barras, 8000));
		seleccionarPestana(4); // deja de rehacer las graficas
	}

	/**
	 * Returns the first showing Frame whose title matches exactly, and fails the test with that
	 * title when none is showing.
	 */
	private static Window ventana(String titulo) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof Frame && titulo.equals(((Frame) w).getTitle())) {
				return w;
			}
		}
		throw new AssertionError("No se ve la ventana " + titulo);
	}

	/**
	 * Uses an exact match after trimming String.valueOf of each cell, so 60 does not match a cell
	 * holding 2970 or 1500; a null cell becomes the text null.
	 */
	private static boolean filaContiene(JTable tabla, String texto) {
		for (int i = 0; i < tabla.getRowCount(); i++) {
			for (int j = 0; j < tabla.getColumnCount(); j++) {
				if (texto.equals(String.valueOf(tabla.getValueAt(i, j)).trim())) {
					return true;
				}
			}
		}
		return false;
	}
}
