/*
 * Describes one column: its database field, data type, display name, table, value, sort type, an
 * integer weight, a filter reference and three flags (primary key, visible, default sort). The
 * weight of each column is summed by TablaAccesoBBDD.isBColumnasPonderadas, which expects a total
 * of exactly 100. The constructor sets the starting values through iniciarDatos.
 */
package es.eltara.morea.consola.utilidades;

public class TablaColumna implements Cloneable {

	private String sCampoBBDD;
	private String sTipoDato;
	private boolean bClavePrimaria;
	/**
	 * Weight added up across all of a table's columns.
	 */
	private int iPonderacion;
	/**
	 * iniciarDatos never sets this field, so it is null after construction until
	 * setSNombreVisualColumna is called.
	 */
	private String sNombreVisualColumna;
	private boolean bColumnaVisible;
	private boolean bOrdenarPorDefecto;
	private String sValor;
	/**
	 * Starts at -1, the same starting value used in TablaColumnaAccesoBaseDatos.
	 */
	private int iReferenciaFitro;
	private String sTipoOrdenacion;
	private String sNombreTabla;

	public TablaColumna() {
		iniciarDatos();
	}
	public Object clone() {
		try {
			// A shallow copy is enough, because every field is a primitive or an immutable String.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
	public int getIPonderacion() {
		return iPonderacion;
	}
	public int getIReferenciaFitro() {
		return iReferenciaFitro;
	}
	public String getSCampoBBDD() {
		return sCampoBBDD;
	}
	public String getSNombreTabla() {
		return sNombreTabla;
	}
	public String getSNombreVisualColumna() {
		return sNombreVisualColumna;
	}
	public String getSTipoDato() {
		return sTipoDato;
	}
	public String getSTipoOrdenacion() {
		return sTipoOrdenacion;
	}
	public String getSValor() {
		return sValor;
	}

	/**
	 * Resets every field except the display name, which keeps whatever value it had before.
	 */
	public void iniciarDatos() {
		setBClavePrimaria(false);
		setBColumnaVisible(false);
		setBOrdenarPorDefecto(false);
		setIPonderacion(0);
		setIReferenciaFitro(-1);
		setIPonderacion(0);
		setSCampoBBDD("");
		setSNombreTabla("");
		setSTipoDato("");
		setSTipoOrdenacion("");
		setSValor("");
	}
	public boolean isBClavePrimaria() {
		return bClavePrimaria;
	}
	public boolean isBColumnaVisible() {
		return bColumnaVisible;
	}
	public boolean isBOrdenarPorDefecto() {
		return bOrdenarPorDefecto;
	}
	public void setBClavePrimaria(boolean bClavePrimaria) {
		this.bClavePrimaria = bClavePrimaria;
	}
	public void setBColumnaVisible(boolean bColumnaVisible) {
		this.bColumnaVisible = bColumnaVisible;
	}
	public void setBOrdenarPorDefecto(boolean bOrdenarPorDefecto) {
		this.bOrdenarPorDefecto = bOrdenarPorDefecto;
	}
	public void setIPonderacion(int iPonderacion) {
		this.iPonderacion = iPonderacion;
	}
	public void setIReferenciaFitro(int iReferenciaFitro) {
		this.iReferenciaFitro = iReferenciaFitro;
	}
	public void setSCampoBBDD(String sCampoBBDD) {
		this.sCampoBBDD = sCampoBBDD;
	}
	public void setSNombreTabla(String sNombreTabla) {
		this.sNombreTabla = sNombreTabla;
	}
	public void setSNombreVisualColumna(String sNombreVisualColumna) {
		this.sNombreVisualColumna = sNombreVisualColumna;
	}
	public void setSTipoDato(String sTipoDato) {
		this.sTipoDato = sTipoDato;
	}
	public void setSTipoOrdenacion(String sTipoOrdenacion) {
		this.sTipoOrdenacion = sTipoOrdenacion;
	}
	public void setSValor(String sValor) {
		this.sValor = sValor;
	}
}
