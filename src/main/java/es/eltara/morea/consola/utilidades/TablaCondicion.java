/*
 * One condition: a database field, an operator, a value and a table name, all starting as empty
 * strings. Objects of this type fill the condition vector of TablaAccesoBBDD. That class's clone
 * copies each one, and this class's shallow clone is enough for its String fields.
 */
package es.eltara.morea.consola.utilidades;

public class TablaCondicion implements Cloneable {

	private String sValor;
	private String sCampoBBDD;
	private String sOperador;
	private String sNombreTabla;

	public TablaCondicion() {
		iniciarDatos();
	}
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
	public String getSCampoBBDD() {
		return sCampoBBDD;
	}
	public String getSNombreTabla() {
		return sNombreTabla;
	}
	public String getSOperador() {
		return sOperador;
	}
	public String getSValor() {
		return sValor;
	}

	public void iniciarDatos() {
		setSCampoBBDD("");
		setSNombreTabla("");
		setSOperador("");
		setSValor("");
	}
	public void setSCampoBBDD(String sCampoBBDD) {
		this.sCampoBBDD = sCampoBBDD;
	}
	public void setSNombreTabla(String sNombreTabla) {
		this.sNombreTabla = sNombreTabla;
	}
	public void setSOperador(String sOperador) {
		this.sOperador = sOperador;
	}
	public void setSValor(String sValor) {
		this.sValor = sValor;
	}
}
