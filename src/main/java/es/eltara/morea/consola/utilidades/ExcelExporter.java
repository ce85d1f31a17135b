package es.eltara.morea.consola.utilidades;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Guarda el contenido de una tabla en un fichero de texto separado por
 * tabuladores, que Excel abre como hoja de calculo.
 */
public class ExcelExporter {

	public ExcelExporter() {
		super();
	}

	/**
	 * Escribe los nombres de las columnas y despues cada fila de la tabla.
	 * @param table tabla a exportar
	 * @param file fichero destino
	 */
	public void exportTable(JTable table, File file) throws IOException {
		TableModel modelo = table.getModel();
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			for (int i = 0; i < modelo.getColumnCount(); i++) {
				out.write(modelo.getColumnName(i) + "\t");
			}
			out.write("\n");
			for (int i = 0; i < modelo.getRowCount(); i++) {
				for (int j = 0; j < modelo.getColumnCount(); j++) {
					Object valor = modelo.getValueAt(i, j);
					out.write((valor == null ? "" : valor.toString()) + "\t");
				}
				out.write("\n");
			}
		} finally {
			out.close();
		}
	}
}
