/*
 * Tests that write CSV trace files, each with a header row and data lines, and load them through
 * the trace window for line "07" and "S1" or through tab 3 of the main panel. They then check row
 * counts, column counts or that a given cell text appears. The cases are empty trailing fields,
 * two records with the same time, and a file that is read first with a cut-off last line and then
 * rewritten in full. The class setup runs PruebasConsola.arrancar and cargarMoreaProperties once
 * before any test. The motor and line-message tables are static fields of VentanaTrazas, so each
 * assertion sees whatever the most recent load left in them.
 */
package es.eltara.morea.consola;

import static es.eltara.morea.consola.PruebasConsola.buscar;
import static es.eltara.morea.consola.PruebasConsola.enEdt;
import static es.eltara.morea.consola.PruebasConsola.escribir;
import static es.eltara.morea.consola.PruebasConsola.hoy;
import static es.eltara.morea.consola.PruebasConsola.panel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Las tablas de trazas, leidas por la pestaña de Trazas Interfaz SIE
 * y por la ventana de trazas de una linea.
 */
public class TablasTest {

	/**
	 * Only a prefix: each test appends hoy() and ".csv", so the file name changes with the current
	 * date.
	 */
	private static final String ACTIVIDAD = "U:\\trazas\\motor\\actividad07_";
	private static final String CABECERA_ACTIVIDAD = "Fecha;Hora;Nivel;Texto;EstadoMotor;Usuario;CausaAccion;CodigoError;DescripcionError";
	private static final String PROCESADOS = "U:\\trazas\\mensajes\\procesados07.csv";
	private static final String CABECERA_PROCESADOS = "Nivel;CodError;DescError;Fecha;Hora;TI;TM;TS;TA;Linea;Tipo;Subtipo";
	/**
	 * Twelve fields; a data line that ends in ';' leaves Contenido empty.
	 */
	private static final String CABECERA_SIE = "Nivel;CodError;Descripcion;Fecha;Hora;Linea;Tipo;Subtipo;Evento;TLectura;Porcentaje;Contenido";

	@BeforeClass
	public static void arrancar() throws Exception {
		PruebasConsola.arrancar();
		PruebasConsola.cargarMoreaProperties();
	}

	/**
	 * Checks every cell and returns on the first match, or false for a table with no rows.
	 * String.valueOf turns a null cell into "null", and the value is trimmed before the exact
	 * comparison.
	 */
	private static boolean contiene(JTable tabla, String texto) {
		for (int i = 0; i < tabla.getRowCount(); i++) {
			for (int j = 0; j < tabla.getColumnCount(); j++) {
				if (texto.equals(String.valueOf(tabla.getValueAt(i, j)).trim())) {
					return true;
				}
			}
		}
		return false;
	}

	private static void trazasMotor() throws Exception {
		// Builds a new FrameVentanaTrazas on each call, but the tests read the result from the
		// static VentanaTrazas.jTableTrazasMotor.
		enEdt(() -> new FrameVentanaTrazas().getVentanaTrazas().cargarVentanaTrazasMotorLinea("07", "S1"));
	}

	private static void mensajesLinea() throws Exception {
		enEdt(() -> new FrameVentanaTrazas().getVentanaTrazas().cargarVentanaMensajesProcesadosLinea("07", "S1"));
	}

	/** Lectura que puede fallar (una linea a medio escribir): solo importa lo que deja. */
	private static void intentar(Runnable r) {
		try {
			// Any Exception from enEdt is swallowed, so the test goes on with whatever the failed
			// read left behind.
			enEdt(r);
		} catch (Exception e) {
			// la linea incompleta no es de este caso
		}
	}

	/** Tabla de la pestaña Trazas Interfaz SIE del servidor (0 o 1), tras leer la pestaña. */
	private static JTable trazasSie(int servidor) throws Exception {
		// The tab must be loaded before its table is looked up. Inside tab 3, child component 0 or
		// 1 holds the table for that server, and buscar finds the JTable within it.
		enEdt(() -> panel().realizarAccionPestagna(3));
		return buscar(((Container) panel().jTabbedPanePestanas.getComponentAt(3)).getComponent(servidor), JTable.class);
	}

	@Test
	public void lasTrazasDelMotorSinCodigoNiDescripcionDeErrorSeMuestran() throws Exception {
		escribir(ACTIVIDAD + hoy() + ".csv", CABECERA_ACTIVIDAD,
				hoy() + ";101500;INFO;Cambio de estado;Arrancado;oper1;Arranque solicitado;;");
		trazasMotor();
		assertEquals(1, VentanaTrazas.jTableTrazasMotor.getRowCount());
		assertTrue(contiene(VentanaTrazas.jTableTrazasMotor, "Arranque solicitado"));
	}

	@Test
	public void lasTrazasDelMotorDelMismoSegundoSonDosFilas() throws Exception {
		escribir(ACTIVIDAD + hoy() + ".csv", CABECERA_ACTIVIDAD,
				hoy() + ";101500;INFO;Cambio de estado;Arrancado;oper1;Arranque solicitado;0;Sin error",
				hoy() + ";101500;WARN;Cambio de estado;Pausado;oper1;Pausa solicitada;0;Sin error");
		trazasMotor();
		assertEquals(2, VentanaTrazas.jTableTrazasMotor.getRowCount());
	}

	@Test
	public void lasTrazasDelMotorSeLeenDesdeElPrincipioTrasUnaLineaAMedioEscribir() throws Exception {
		String primera = hoy() + ";101500;INFO;Cambio de estado;Arrancado;oper1;Arranque solicitado;0;Sin error";
		String segunda = hoy() + ";101600;WARN;Cambio de estado;Pausado;oper1;Pausa solicitada;0;Sin error";
		// substring(0, 20) leaves a cut-off record as the file's last line.
		escribir(ACTIVIDAD + hoy() + ".csv", CABECERA_ACTIVIDAD, primera, segunda.substring(0, 20));
		intentar(() -> new FrameVentanaTrazas().getVentanaTrazas().cargarVentanaTrazasMotorLinea("07", "S1"));
		// The same file is rewritten with the whole second record. The reload must give both rows,
		// including the first one.
		escribir(ACTIVIDAD + hoy() + ".csv", CABECERA_ACTIVIDAD, primera, segunda);
		trazasMotor();
		assertEquals(2, VentanaTrazas.jTableTrazasMotor.getRowCount());
		assertTrue(contiene(VentanaTrazas.jTableTrazasMotor, "Arranque solicitado"));
	}

	@Test
	public void losMensajesDeLaLineaSinSubtipoSeMuestran() throws Exception {
		// The closing ';' leaves Subtipo empty.
		escribir(PROCESADOS, CABECERA_PROCESADOS, "INFO;0;Mensaje procesado;" + hoy() + ";145010;120;80;40;240;07;ALTA;");
		mensajesLinea();
		assertEquals(1, VentanaTrazas.jTableMensajesProcesadosLinea.getRowCount());
		assertTrue(contiene(VentanaTrazas.jTableMensajesProcesadosLinea, "ALTA"));
	}

	@Test
	public void losMensajesDeLaLineaDelMismoSegundoSonDosFilas() throws Exception {
		// Same time, 145010, on both records, with different TI, TA, Tipo and Subtipo.
		escribir(PROCESADOS, CABECERA_PROCESADOS,
				"INFO;0;Mensaje procesado;" + hoy() + ";145010;120;80;40;240;07;ALTA;A1",
				"INFO;0;Mensaje procesado;" + hoy() + ";145010;130;80;40;250;07;BAJA;B1");
		mensajesLinea();
		assertEquals(2, VentanaTrazas.jTableMensajesProcesadosLinea.getRowCount());
	}

	@Test
	public void losMensajesDeLaLineaSeLeenDesdeElPrincipioTrasUnaLineaAMedioEscribir() throws Exception {
		String primera = "INFO;0;Mensaje procesado;" + hoy() + ";145010;120;80;40;240;07;ALTA;A1";
		String segunda = "INFO;0;Mensaje procesado;" + hoy() + ";145020;130;80;40;250;07;BAJA;B1";
		// Cut to 30 characters, so the second record is incomplete.
		escribir(PROCESADOS, CABECERA_PROCESADOS, primera, segunda.substring(0, 30));
		intentar(() -> new FrameVentanaTrazas().getVentanaTrazas().cargarVentanaMensajesProcesadosLinea("07", "S1"));
		escribir(PROCESADOS, CABECERA_PROCESADOS, primera, segunda);
		mensajesLinea();
		assertEquals(2, VentanaTrazas.jTableMensajesProcesadosLinea.getRowCount());
		assertTrue(contiene(VentanaTrazas.jTableMensajesProcesadosLinea, "ALTA"));
	}

	@Test
	public void lasTrazasSieSinContenidoSeMuestranEnCadaServidor() throws Exception {
		// The same record goes to the U: and V: drives, one file for each server tab.
		for (String u : new String[] { "U:", "V:" }) {
			escribir(u + "\\trazas\\interfazSIE\\trazas.csv", CABECERA_SIE,
					"WARN;101;Retraso en lectura;" + hoy() + ";145013;07;LECTURA;RETRASO;EV02;950;45;");
		}
		for (int servidor = 0; servidor < 2; servidor++) {
			assertTrue(contiene(trazasSie(servidor), "Retraso en lectura"));
		}
	}

	@Test
	public void lasTrazasSieSeLeenDesdeElPrincipioTrasUnaLineaAMedioEscribir() throws Exception {
		String primera = "WARN;101;Retraso en lectura;" + hoy() + ";145013;07;LECTURA;RETRASO;EV02;950;45;Primero";
		String segunda = "INFO;0;Lectura correcta;" + hoy() + ";145014;07;LECTURA;NORMAL;EV01;100;10;Segundo";
		for (String u : new String[] { "U:", "V:" }) {
			escribir(u + "\\trazas\\interfazSIE\\trazas.csv", CABECERA_SIE, primera, segunda.substring(0, 30));
		}
		// This first load reads the cut-off files. It is not wrapped in intentar, so an exception
		// here fails the test.
		trazasSie(0);
		for (String u : new String[] { "U:", "V:" }) {
			escribir(u + "\\trazas\\interfazSIE\\trazas.csv", CABECERA_SIE, primera, segunda);
		}
		for (int servidor = 0; servidor < 2; servidor++) {
			JTable tabla = trazasSie(servidor);
			assertEquals(2, tabla.getRowCount());
			assertTrue(contiene(tabla, "Primero"));
		}
	}

	@Test
	public void laVentanaDeTrazasDeUnaLineaSinTrazasMuestraLasColumnas() throws Exception {
		// Header only, with no data lines.
		escribir(ACTIVIDAD + hoy() + ".csv", CABECERA_ACTIVIDAD);
		escribir(PROCESADOS, CABECERA_PROCESADOS);
		trazasMotor();
		mensajesLinea();
		// The column counts come from the tables: 8 for the motor table, while CABECERA_ACTIVIDAD
		// names 9 fields, and 12 for the processed messages.
		assertEquals(8, VentanaTrazas.jTableTrazasMotor.getColumnCount());
		assertEquals(12, VentanaTrazas.jTableMensajesProcesadosLinea.getColumnCount());
	}
}
