package es.eltara.morea.consola.utilidades;

import java.awt.Point;
import java.util.Collections;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

/**
 * Static helpers that scroll a JTable inside a JScrollPane and sort its model.
 */
public class Tablas {

	/** Indica si la tabla es más alta que la zona visible del panel. */
	public static boolean bVScrollBarVisible(JScrollPane Pantalla, JTable TablaAux){
		// Uses the viewport height, not the scroll pane height, which also includes borders and
		// bars.
		int iPanelHeightAux = Pantalla.getViewport().getHeight();
		if ( TablaAux.getHeight() > iPanelHeightAux){
			return true;
		} else {
			return  false;
		}
	}
	public static void limpiarTabla(JScrollPane Pantalla, JTable TablaAux) {
		//Deseleccionamos el item si lo hubiera
		if (TablaAux.getSelectedRow()!=-1)  {
			TablaAux.setRowSelectionInterval(0,0);
			TablaAux.clearSelection();
		}
		//Volvemos a situar la posición en el primer item
		mostrarPrimerItem (Pantalla, TablaAux);
	}
	public static void mostrarItemConPaginacion(JScrollPane Pantalla, JTable TablaAux) {
		int iPosicionX = 0;
		int iPosicionY = 0;
		if (TablaAux.getSelectedRow()==-1)  {
			return;
		}
		int iPanelHeight = Pantalla.getHeight();
		int iRowIndex = TablaAux.getSelectedRow();
		int iRowHeight = TablaAux.getRowHeight();
		// Assumes every row has the same height. Example: row 12 at 16 px starts at y = 192.
		int iYinicio = iRowIndex * iRowHeight;
		iPosicionY = iYinicio;
		Point pFrame1Loc = Pantalla.getViewport().getViewPosition();
		// Scrolls only when the row starts above the view, or lower than two rows before its
		// bottom. Example: view at y = 100, pane 300 px, rows 20 px: rows starting from 100 to 360
		// cause no scroll. The pane height is used here, not the viewport height.
		if ( (iYinicio < pFrame1Loc.y) || (iYinicio > (pFrame1Loc.y + iPanelHeight - (iRowHeight*2)) )) {
			Pantalla.getViewport().setViewPosition(new Point(iPosicionX,iPosicionY));
			Pantalla.repaint();
			TablaAux.repaint();
			Pantalla.getViewport().setViewPosition(new Point(iPosicionX,iPosicionY));
		} else {
			return;
		}
		//Situamos en la posicion 0,0 si no es visible el item seleccionado
		if (!Pantalla.getViewport().getViewRect().contains(iPosicionX, iPosicionY)) {
			Pantalla.getViewport().setViewPosition(new Point(0,0));
		}
		TablaAux.repaint();
	}
	public static void mostrarItemSelect(JScrollPane Pantalla, JTable TablaAux) {
		int iPosicionX = 0;
		int iPosicionY = 0;
		if (TablaAux.getSelectedRow()==-1)  {
			return;
		}
		int iPanelHeight = Pantalla.getHeight();
		int iRowIndex = TablaAux.getSelectedRow();
		int iRowHeight = TablaAux.getRowHeight();
		int iYinicio = iRowIndex * iRowHeight;
		iPosicionY = iYinicio;
		Point pFrame1Loc = Pantalla.getViewport().getViewPosition();
		if ( (iYinicio < pFrame1Loc.y) || (iYinicio > (pFrame1Loc.y + iPanelHeight - (iRowHeight*2)) )) {
			// Brings the selected row to the top of the view.
			Pantalla.getViewport().setViewPosition(new Point(iPosicionX,iPosicionY));
			Pantalla.repaint();
			TablaAux.repaint();
			Pantalla.getViewport().setViewPosition(new Point(iPosicionX,iPosicionY));
			Pantalla.repaint();
			TablaAux.repaint();
		} else {
			return;
		}
	}
	public static void mostrarItemSelectSubir(JScrollPane Pantalla, JTable TablaAux) {
		int iPosicionX = 0;
		int iPosicionY = 0;
		if (TablaAux.getSelectedRow()==-1)  {
			return;
		}
		int iPanelHeight = Pantalla.getHeight();
		int iRowIndex = TablaAux.getSelectedRow();
		int iRowHeight = TablaAux.getRowHeight();
		int iYinicio = iRowIndex * iRowHeight;
		iPosicionY = iYinicio;
		Point pFrame1Loc = Pantalla.getViewport().getViewPosition();
		if ( (iYinicio < pFrame1Loc.y) || (iYinicio > (pFrame1Loc.y + iPanelHeight - (iRowHeight*2)) )) {
			// Places the view one pane height above the row, clamped at 0. Example: row at 400,
			// pane 300 gives view at 100, so the row ends near the bottom edge.
			iPosicionY = iYinicio - iPanelHeight;
			if (iPosicionY < 0) iPosicionY = 0;
			Pantalla.getViewport().setViewPosition(new Point(iPosicionX,iPosicionY));
		} else {
			// El item ya es visible, no hay que desplazar
		}
	}
	public static void mostrarPrimerItem(JScrollPane Pantalla, JTable TablaAux) {
		Pantalla.getViewport().setViewPosition(new Point(0,0));
		TablaAux.repaint();
	}
	/** Ordena la tabla de forma ascendente por la columna indicada. */
	public static void ordenarTabla(JTable Table, CRRETableModel Model, int iColIndex) {
		// Any value other than "ORDEN_DESCENDENTE" sorts ascending; "<<" is just such a value.
		ordenarTabla(Table, Model, iColIndex, "<<");
	}

	/**
	 * Marca la cabecera de la columna con el sentido de la ordenación, ordena el modelo
	 * por esa columna y mantiene seleccionado el mismo registro.

	 * @param    Table                            El objeto JTable a ordenar.
	 * @param    Model                            El modelo a ordenar.
	 * @param    iColIndex                El índice de la columna por la que ordenar.
	 * @param    sTipoOrdenacion          Sentido de la ordenación.
	 */
	public static void ordenarTabla(JTable Table, CRRETableModel Model, int iColIndex, String sTipoOrdenacion) {
		// iColIndex is a view index in the column model; the header text, the data type and the
		// comparator use the matching model index.
		TableColumn sortColumn = Table.getColumnModel().getColumn(iColIndex);
		String sColumnName = "";
		boolean bPinta = true;

		// Only this exact string gives a descending sort. sTipoOrdenacion must not be null.
		if (sTipoOrdenacion.equals("ORDEN_DESCENDENTE")) {
			bPinta = false;
			sColumnName = Model.getColumnName(sortColumn.getModelIndex()) + " " + ">>";
		} else {
			sColumnName = Model.getColumnName(sortColumn.getModelIndex()) + " " + "<<";
		}

		//Pinta la cabecera de la columna por donde está ordenado
		sortColumn.setHeaderValue(sColumnName);
		Table.getTableHeader().repaint();

		//Vamos a por el tipo de dato de la columna
		String sTipo = (String)Model.getTTablaOrdenacion().get(Model.getColumnName(sortColumn.getModelIndex()));

		//Order the data in the model, pass it a comparator to order it ascending or descending
		Collections.sort(Model.getValues(), new TableComparator(sortColumn.getModelIndex(), bPinta, sTipo));

		//Garantiza que el mismo registro esté seleccionado al ordenar
		int index = Model.reasignaFilas( Table.getSelectedRow() );
		// The selection is changed only when the returned index is not -1.
		if(index != -1) {
			// establece el registro seleccionado
			Table.setRowSelectionInterval(index, index);
		}

		//Notificamos al JTable que hay información nueva en el modelo.
		Table.tableChanged(new TableModelEvent(Model));

		//refresca la pantalla JTable
		Table.repaint();
	}
}
