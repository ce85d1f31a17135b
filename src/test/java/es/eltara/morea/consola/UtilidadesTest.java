/*
 * Unit tests for the helpers in utilidades: path formatting, scrolling a table to its selected
 * row, sorting after columns are moved, TableComparator on amounts and dates, the file date around
 * the limit hour, and the icon shown by the list renderer. The helpers celda, fila and ordenar
 * build one-cell DatosTabla rows, sort them on column 0 and return the values in their new order.
 * Some tests change global state, namely the initialisation properties and the default time zone.
 * The time-zone test puts the old zone back in a finally block.
 */
package es.eltara.morea.consola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import es.eltara.morea.consola.utilidades.CRRETableModel;
import es.eltara.morea.consola.utilidades.ComprobarHoraLimite;
import es.eltara.morea.consola.utilidades.DatosCombo;
import es.eltara.morea.consola.utilidades.DatosTabla;
import es.eltara.morea.consola.utilidades.FormatearCombo;
import es.eltara.morea.consola.utilidades.FormatoRutas;
import es.eltara.morea.consola.utilidades.TableComparator;
import es.eltara.morea.consola.utilidades.Tablas;

import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Las utilidades (utilidades/) probadas por separado, como las llama la consola.
 */
public class UtilidadesTest {

	private static DatosTabla celda(String valor) {
		DatosTabla celda = new DatosTabla();
		celda.setValor(valor);
		return celda;
	}

	private static Vector<DatosTabla> fila(String valor) {
		return new Vector<>(Arrays.asList(celda(valor)));
	}

	/** Ordena filas de una celda con el comparador de las tablas, de forma ascendente. */
	private static List<String> ordenar(String tipo, String... valores) {
		List<Vector<DatosTabla>> filas = new ArrayList<>();
		for (String valor : valores) {
			filas.add(fila(valor));
		}
		// Column 0, with true for ascending order as the helper's doc says. tipo, such as "pts" or
		// "fecha", chooses how values are compared.
		Collections.sort(filas, new TableComparator(0, true, tipo));
		List<String> orden = new ArrayList<>();
		for (Vector<DatosTabla> f : filas) {
			orden.add(f.get(0).getValor());
		}
		return orden;
	}

	@Test
	public void laRutaConservaLosPuntosDelNombreDelFichero() throws Exception {
		Properties ajustes = new Properties();
		// If the resource is missing from the classpath, getResourceAsStream returns null and
		// Properties.load throws NullPointerException.
		ajustes.load(getClass().getClassLoader().getResourceAsStream("ConsolaAdministracion.properties"));
		AplicacionPrincipal.setFichero_inicializacion(ajustes);
		// The leading "../" becomes the U: root and the slashes become backslashes, while the dot
		// in "morea.properties" stays.
		assertEquals("U:\\conf\\morea.properties", FormatoRutas.formatearRuta1("../conf/morea.properties"));
	}

	@Test
	public void laPaginacionDejaALaVistaLaFilaSeleccionada() {
		JTable tabla = new JTable(100, 2);
		JScrollPane panel = new JScrollPane(tabla);
		// A real size plus doLayout gives the viewport a visible extent; without it there would be
		// nothing to scroll.
		panel.setSize(200, 100);
		panel.doLayout();
		tabla.setRowSelectionInterval(50, 50);
		Tablas.mostrarItemConPaginacion(panel, tabla);
		// Row 50 is expected at the top of the view, so with 16-pixel rows y is 800.
		assertEquals(50 * tabla.getRowHeight(), panel.getViewport().getViewPosition().y);
	}

	@Test
	public void conLasColumnasMovidasSeOrdenaPorLaColumnaPulsada() {
		CRRETableModel modelo = new CRRETableModel(new Object[] { "Linea", "Mensajes" });
		modelo.getTTablaOrdenacion().put("Linea", "string");
		modelo.getTTablaOrdenacion().put("Mensajes", "numero");
		modelo.setRow(new Object[] { celda("A"), celda("10") });
		modelo.setRow(new Object[] { celda("B"), celda("9") });
		JTable tabla = new JTable(modelo);
		// El usuario arrastra Mensajes a la primera posicion y la pulsa
		tabla.moveColumn(1, 0);
		// Index 0 is the view column, now Mensajes. Sorting it as "numero" puts 9 before 10,
		// whereas a text sort would put "10" first, so checking model column 1 shows which column
		// was sorted.
		Tablas.ordenarTabla(tabla, modelo, 0);
		assertEquals("9", modelo.getValueAt(0, 1).toString());
	}

	@Test
	public void unImporteSinDecimalesVaAntesQueElMismoConDecimales() {
		// The comma is the decimal separator: 5 is expected before 5,50.
		assertEquals(Arrays.asList("5", "5,50"), ordenar("pts", "5,50", "5"));
	}

	@Test
	public void losImportesNegativosSeOrdenanDeMenorAMayor() {
		// The values are compared by number, so -2 comes before -1.
		assertEquals(Arrays.asList("-2", "-1"), ordenar("pts", "-1", "-2"));
	}

	@Test
	public void unImporteNegativoVaAntesQueUnoPositivo() {
		assertEquals(Arrays.asList("-1", "1"), ordenar("pts", "1", "-1"));
	}

	@Test
	public void dosFechasVaciasSonIguales() {
		TableComparator comparador = new TableComparator(0, true, "fecha");
		assertEquals(0, comparador.compare(fila(""), fila("")));
	}

	@Test
	public void trasLaHoraLimiteDelUltimoDiaDelMesElFicheroEsElDelDiaUno() throws Exception {
		// morea.trazas.ficheros.hora=000000
		PruebasConsola.cargarMoreaProperties();
		LocalDate hoy = LocalDate.now(ZoneOffset.UTC);
		// The last day of this month after the 15th, otherwise of the month before. On 10 March,
		// for example, that is the last day of February.
		LocalDate ultimo = hoy.getDayOfMonth() > 15 ? hoy.withDayOfMonth(hoy.lengthOfMonth()) : hoy.withDayOfMonth(1).minusDays(1);
		// Reloj de la consola (la zona por defecto) a las 12:00 del ultimo dia de un mes
		long desfase = ultimo.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis();
		TimeZone zona = TimeZone.getDefault();
		TimeZone.setDefault(new SimpleTimeZone((int) desfase, "prueba"));
		try {
			// With the limit hour at 000000, noon is past the limit, so the expected name is the
			// prefix plus the next day, the first of the following month, in yyyyMMdd form.
			assertEquals("estado" + ultimo.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE),
					ComprobarHoraLimite.calcularFechaFicheros("estado"));
		} finally {
			TimeZone.setDefault(zona);
		}
	}

	@Test
	public void laListaMuestraElIconoDeUnElementoTrasOtroSinIcono() {
		ImageIcon icono = new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
		FormatearCombo renderizador = new FormatearCombo(icono, FormatearCombo.LISTA);
		DatosCombo sinIcono = new DatosCombo();
		sinIcono.setSDescripcion("Desarrollo");
		DatosCombo conIcono = new DatosCombo();
		conIcono.setSDescripcion("Produccion");
		conIcono.setIcono(icono);
		JList<DatosCombo> lista = new JList<>();
		// An item without an icon is rendered first, so any state it leaves must not stop the next
		// item's icon from showing.
		renderizador.getListCellRendererComponent(lista, sinIcono, 0, false, false);
		renderizador.getListCellRendererComponent(lista, conIcono, 1, false, false);
		// assertSame checks that the rendered icon is the exact instance set on the second item.
		assertSame(icono, renderizador.getIcon());
	}
}
