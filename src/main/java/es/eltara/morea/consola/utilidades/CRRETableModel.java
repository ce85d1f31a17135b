package es.eltara.morea.consola.utilidades;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Metodo que servira de modelo para los componentes JTable que se creen en el
 * sistema.
 */
public class CRRETableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private Vector values = new Vector();

	private Object[] sNombresColumnas = null;

	// Atributos para disponer de control de las ordenaciones de la
	// tabla
	public static final String ORDEN_ASCENDENTE = "<<";

	public static final String ORDEN_DESCENDENTE = ">>";

	public static final String ORDENAR_STRING = "string";

	public static final String ORDENAR_NUMERO = "numero";

	public static final String ORDENAR_NUMERO_COMA = "coma";

	private Hashtable tTablaOrdenacion;

	// Tipos de campo especifico
	public static final String ORDENAR_FECHA = "fecha";

	public static final String ORDENAR_PTS_EURO = "pts";

	private int iFilaSeleccionada = -1;

	private boolean bEnaled = true;
	
	/**
	 * Constructor por defecto.
	 */
	public CRRETableModel() {
		tTablaOrdenacion = new Hashtable();
	}

	public CRRETableModel(Object[] sNombresColumnas) {
		setSNombresColumnas(sNombresColumnas);
		tTablaOrdenacion = new Hashtable();
	}

	/**
	 * Returns the index of the first row whose cell in column col is a DatosTabla with a value
	 * equal to sClave, or -1 if none matches. Cells of any other type are skipped.
	 */
	public int buscarFila(String sClave, int col) {
		for (int i = 0; i < values.size(); i++) {
			Object dato = getValueAt(i, col);
			if (dato instanceof DatosTabla && ((DatosTabla) dato).getValor().equals(sClave)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Metodo que retorna el numero de columnas que tiene el modelo.
	 */
	public int getColumnCount() {
		// Column names must be set before a JTable queries the model. The default constructor
		// leaves them null.
		return getSNombresColumnas().length;
	}

	public String getColumnName(int columna) {
		return (String) getSNombresColumnas()[columna];
	}

	public int getIFilaSeleccionada() {
		return iFilaSeleccionada;
	}

	public String getRow(int iRow) {
		int nColumnas = getColumnCount();
		StringBuffer sbValor = new StringBuffer();

		for (int i = 0; i < nColumnas; i++) {
			// Every cell in the row must be a String. Each value is followed by a space, so cells
			// "a" and "b" give "a b ".
			String sValor = (String) getValueAt(iRow, i);
			sbValor.append(sValor);
			sbValor.append(" ");
		}

		return sbValor.toString();
	}

	public int getRowCount() {
		return getValues().size();
	}

	public Object[] getSNombresColumnas() {
		return sNombresColumnas;
	}

	public Hashtable getTTablaOrdenacion() {
		return tTablaOrdenacion;
	}

	/**
	 * Metodo que retorna el objeto que contiene la celda. Con este objeto se
	 * fijan los valores de la celda y los posibles atributos que se asignen.
	 */
	public Object getValueAt(int iRow, int iCol) {
		// Each row is a Vector of cells, indexed by column.
		Vector vObjecto = (Vector) getValues().elementAt(iRow);
		return vObjecto.elementAt(iCol);
	}

	public Vector getValues() {
		return values;
	}

	public boolean isBEnaled() {
		return bEnaled;
	}

	/**
	 * Metodo que controla si es editabla la clda de la tabla en caso de ser
	 * true se puede editar y en caso contrario no.
	 * 
	 * @param row int
	 * @param col int
	 * @return boolean
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	// Metodo que se encarga de obtener la nueva posicion fila para una tabla
	// despues de que se haya producido la ordenacion
	public int reasignaFilas(int iFilaPrincipal) {
		// After a sort, this finds where the row formerly at index iFilaPrincipal now sits, then
		// renumbers every cell. All cells must be DatosTabla, and iFila is 1-based. The match is
		// tested before setIFila, so it compares the old number. Example: a row whose cells had
		// iFila 3 (old index 2) now at index 0 returns 0, and its cells become iFila 1.
		int iFilaPoner = -1;
		for (int i = 0; i < values.size(); i++) {
			for (int j = 0; j < getColumnCount(); j++) {
				DatosTabla dt = (DatosTabla) ((Vector) values.elementAt(i)).elementAt(j);
				if (iFilaPrincipal == dt.getIFila() - 1) {
					iFilaPoner = i;
				}
				dt.setIFila(i + 1);
			}
		}

		return iFilaPoner;
	}

	public void removeRow() {
		// Clears every row. No event is fired when the table is already empty.
		if (getValues().size() > 0) {
			getValues().clear();
			fireTableStructureChanged();
		}
	}

	public void removeRow(int iRow) {
		getValues().removeElementAt(iRow);
		fireTableStructureChanged();
	}

	public void setBEnaled(boolean bEnaled) {
		this.bEnaled = bEnaled;
	}

	/**
	 * Disabling stores the selected row so that enabling can restore it. -1 means no row is
	 * stored, and the stored row is reset to -1 after it is restored.
	 */
	public void setEnabled(JScrollPane jpaneScroll, boolean bEna, JTable tabla, JPanel panel) {
		if (!bEna) {
			setBEnaled(false);
			setIFilaSeleccionada(tabla.getSelectedRow());
			tabla.setRowSelectionAllowed(false);
			jpaneScroll.setEnabled(false);
			panel.setEnabled(false);
			panel.setBackground(new Color(204, 204, 204));
		}
		else {
			setBEnaled(true);
			tabla.setRowSelectionAllowed(true);
			jpaneScroll.setEnabled(true);
			panel.setEnabled(true);
			int ifilaSel = getIFilaSeleccionada();
			if (ifilaSel != -1)
				tabla.setRowSelectionInterval(ifilaSel, ifilaSel);
			setIFilaSeleccionada(-1);
			panel.setBackground(Color.white);
			Tablas.mostrarItemSelect(jpaneScroll, tabla);
		}
	}

	public void setIFilaSeleccionada(int iFilaSeleccionada) {
		this.iFilaSeleccionada = iFilaSeleccionada;
	}

	/**
	 * The new row always has exactly getColumnCount() cells. Extra elements are dropped and
	 * missing ones are padded with null. With 3 columns, {a} becomes [a, null, null].
	 */
	public void setRow(Object[] dtRow) {
		int nColumnas = getColumnCount();
		Vector vObject = null;

		if (dtRow.length >= nColumnas) {
			vObject = new Vector();
			for (int i = 0; i < nColumnas; i++) {
				vObject.addElement(dtRow[i]);
			}
		}
		else if (dtRow.length < nColumnas) {
			vObject = new Vector();
			for (int i = 0; i < dtRow.length; i++) {
				vObject.addElement(dtRow[i]);
			}

			for (int i = dtRow.length; i < nColumnas; i++)
				vObject.addElement(null);
		}

		getValues().addElement(vObject);
		fireTableStructureChanged();
	}

	/**
	 * Same normalisation as setRow(Object[]), but the row is inserted at pos, which must lie
	 * between 0 and the current row count.
	 */
	public void setRow(Object[] dtRow, int pos) {
		int nColumnas = getColumnCount();
		Vector vObject = null;

		if (dtRow.length >= nColumnas) {
			vObject = new Vector();
			for (int i = 0; i < nColumnas; i++) {
				vObject.addElement(dtRow[i]);
			}
		}
		else if (dtRow.length < nColumnas) {
			vObject = new Vector();
			for (int i = 0; i < dtRow.length; i++) {
				vObject.addElement(dtRow[i]);
			}

			for (int i = dtRow.length; i < nColumnas; i++)
				vObject.addElement(null);
		}

		getValues().add(pos, vObject);
		fireTableStructureChanged();
	}

	/**
	 * Metodo que establece el objeto para una fila
	 * 
	 * @param dtRow Object[]
	 * @param iRow int
	 */
	public void setRow(int iRow, Object[] dtRow) {
		// Only the first dtRow.length cells are replaced, and the rest keep their values. dtRow
		// must not be longer than the row.
		int nColumnas = dtRow.length;
		for (int i = 0; i < nColumnas; i++) {
			setValueAt(dtRow[i], iRow, i);
		}

		fireTableStructureChanged();
	}

	public void setRow(Vector vFilas) {
		// The given Vector becomes the backing store itself, so later changes to it show in the
		// table. Its elements must be Vectors of cells.
		this.values = vFilas;
		fireTableDataChanged();
	}

	public void setSNombresColumnas(Object[] nombresColumnas) {
		this.sNombresColumnas = nombresColumnas;
	}

	public void setTTablaOrdenacion(Hashtable tablaOrdenacion) {
		tTablaOrdenacion = tablaOrdenacion;
	}

	/**
	 * Metodo que asigna un objeto a la Celda de la tabla.
	 * 
	 * @param oObjecto Object
	 * @param iRow int
	 * @param iCol int
	 */
	public void setValueAt(Object oObjecto, int iRow, int iCol) {
		Vector vObjecto = (Vector) getValues().elementAt(iRow);
		// Removing and then inserting at the same index replaces the cell and keeps the row length
		// unchanged.
		vObjecto.removeElementAt(iCol);
		vObjecto.insertElementAt(oObjecto, iCol);
		fireTableStructureChanged();
	}
}
