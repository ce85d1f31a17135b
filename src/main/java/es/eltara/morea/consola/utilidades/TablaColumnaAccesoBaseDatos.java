/*
 * Reduced column description holding a field, data type, value, filter reference and table name.
 * Objects of this type fill the filter-column vector of TablaAccesoBBDD, and its clone copies each
 * one. Strings start empty, and the reference starts at -1.
 */
package es.eltara.morea.consola.utilidades;

public class TablaColumnaAccesoBaseDatos implements Cloneable {

	private String sCampoBBDD;
	private String sTipoDato;
	private String sValor;
	private int iReferenciaFitro;
	private String sNombreTabla;

	public TablaColumnaAccesoBaseDatos() {
		iniciarDatos();
	}
	public Object clone() {
		try {
			// The shallow copy is enough, because the fields are ints and immutable Strings.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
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
	public String getSTipoDato() {
		return sTipoDato;
	}
	public String getSValor() {
		return sValor;
	}

	public void iniciarDatos() {
		setIReferenciaFitro(-1);
		setSCampoBBDD("");
		setSNombreTabla("");
		setSTipoDato("");
		setSValor("");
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
	public void setSTipoDato(String sTipoDato) {
		this.sTipoDato = sTipoDato;
	}
	public void setSValor(String sValor) {
		this.sValor = sValor;
	}
}
