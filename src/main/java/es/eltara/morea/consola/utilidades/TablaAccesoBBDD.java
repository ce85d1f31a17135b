/*
 * Describes one database-backed table: entity and table names, two messages, an integer column
 * index, a count of initial conditions, and three vectors holding columns, filter columns and
 * conditions. The constructor resets only the scalar fields; each vector is created by its getter
 * on first use, so the getters never return null. clone casts each element to TablaColumna,
 * TablaColumnaAccesoBaseDatos or TablaCondicion, so each vector must hold only that type.
 * isBColumnasPonderadas reads the weight of every column in the column vector.
 */
package es.eltara.morea.consola.utilidades;

import java.util.Vector;

public class TablaAccesoBBDD implements Cloneable {

	private String sNombreEntidad;
	private String sNombreTabla;
	private int iNumCondicionesIniciales;
	private String sMensajeNoRegistros;
	private int iColumnaNoHayDatos;
	/**
	 * Raw vector of TablaColumna objects, as cast in clone and isBColumnasPonderadas.
	 */
	private Vector vTablaColumnas;
	/**
	 * Raw vector of TablaCondicion objects.
	 */
	private Vector vTablaCondiciones;
	private String sMensajeErrorBroker;
	/**
	 * Raw vector of TablaColumnaAccesoBaseDatos objects.
	 */
	private Vector vTablaColumnasFiltro;

	public TablaAccesoBBDD() {
		iniciarDatos();
	}

	/** Copia profunda: clona también las columnas, las columnas de filtro y las condiciones. */
	public Object clone() {
		try {
			// super.clone copies the fields shallowly, so the copy would share the three Vector
			// objects; each one is replaced with a new vector before it is filled.
			TablaAccesoBBDD TablaAccesoBBDDAux = (TablaAccesoBBDD)super.clone();
			TablaAccesoBBDDAux.setVTablaColumnas(new Vector());
			for (int i = 0; i < getVTablaColumnas().size(); i++) {
				// A null element would throw NullPointerException here, and this catch does not
				// handle it.
				TablaAccesoBBDDAux.getVTablaColumnas().addElement(((TablaColumna)getVTablaColumnas().elementAt(i)).clone());
			}
			TablaAccesoBBDDAux.setVTablaColumnasFiltro(new Vector());
			for (int i = 0; i < getVTablaColumnasFiltro().size(); i++) {
				TablaAccesoBBDDAux.getVTablaColumnasFiltro().addElement(((TablaColumnaAccesoBaseDatos)getVTablaColumnasFiltro().elementAt(i)).clone());
			}
			TablaAccesoBBDDAux.setVTablaCondiciones(new Vector());
			for (int i = 0; i < getVTablaCondiciones().size(); i++) {
				TablaAccesoBBDDAux.getVTablaCondiciones().addElement(((TablaCondicion)getVTablaCondiciones().elementAt(i)).clone());
			}
			return TablaAccesoBBDDAux;
		} catch (CloneNotSupportedException e) {
			// Unreachable in practice, because the class implements Cloneable.
			return null;
		}
	}
	public int getIColumnaNoHayDatos() {
		return iColumnaNoHayDatos;
	}
	public int getINumColumnas() {
		// Reads the size through the getter, so a table with no columns gives 0 and never null.
		return getVTablaColumnas().size();
	}
	public int getINumCondicionesIniciales() {
		return iNumCondicionesIniciales;
	}
	public String getSMensajeErrorBroker() {
		return sMensajeErrorBroker;
	}
	public String getSMensajeNoRegistros() {
		return sMensajeNoRegistros;
	}
	public String getSNombreEntidad() {
		return sNombreEntidad;
	}
	public String getSNombreTabla() {
		return sNombreTabla;
	}

	public Vector getVTablaColumnas() {
		// If a setter stored null, the next call here creates a new empty vector.
		if (vTablaColumnas == null) {
			vTablaColumnas = new Vector();
		}
		return vTablaColumnas;
	}
	public Vector getVTablaColumnasFiltro() {
		if (vTablaColumnasFiltro == null) {
			vTablaColumnasFiltro = new Vector();
		}
		return vTablaColumnasFiltro;
	}
	public Vector getVTablaCondiciones() {
		if (vTablaCondiciones == null) {
			vTablaCondiciones = new Vector();
		}
		return vTablaCondiciones;
	}

	/**
	 * The three vectors are left as they are, so calling this again keeps the columns and
	 * conditions already loaded.
	 */
	public void iniciarDatos() {
		setIColumnaNoHayDatos(0);
		setINumCondicionesIniciales(0);
		setSMensajeErrorBroker("");
		setSMensajeNoRegistros("");
		setSNombreEntidad("");
		setSNombreTabla("");
	}

	/** Indica si la suma de las ponderaciones de las columnas es exactamente 100. */
	public boolean isBColumnasPonderadas() {
		// Example: weights 30, 30 and 40 sum to 100, giving true; 50 and 40 give false; no columns
		// give 0, also false. An element that is not a TablaColumna ends in the catch, which
		// returns false.
		try {
			int iPonderacionTotal = 0;
			for (int i=0; i<getVTablaColumnas().size(); i++) {
				TablaColumna tablaColumnaAux = (TablaColumna)getVTablaColumnas().elementAt(i);
				iPonderacionTotal = iPonderacionTotal + tablaColumnaAux.getIPonderacion();
			}
			if (iPonderacionTotal != 100) {
				return false;
			}
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public void setIColumnaNoHayDatos(int iColumnaNoHayDatos) {
		this.iColumnaNoHayDatos = iColumnaNoHayDatos;
	}
	public void setINumCondicionesIniciales(int iNumCondicionesIniciales) {
		this.iNumCondicionesIniciales = iNumCondicionesIniciales;
	}
	public void setSMensajeErrorBroker(String sMensajeErrorBroker) {
		this.sMensajeErrorBroker = sMensajeErrorBroker;
	}
	public void setSMensajeNoRegistros(String sMensajeNoRegistros) {
		this.sMensajeNoRegistros = sMensajeNoRegistros;
	}
	public void setSNombreEntidad(String sNombreEntidad) {
		this.sNombreEntidad = sNombreEntidad;
	}
	public void setSNombreTabla(String sNombreTabla) {
		this.sNombreTabla = sNombreTabla;
	}
	/**
	 * Stores the given reference, so later changes made through the caller's vector show up here.
	 */
	public void setVTablaColumnas(Vector vTablaColumnas) {
		this.vTablaColumnas = vTablaColumnas;
	}
	public void setVTablaColumnasFiltro(Vector vTablaColumnasFiltro) {
		this.vTablaColumnasFiltro = vTablaColumnasFiltro;
	}
	public void setVTablaCondiciones(Vector vTablaCondiciones) {
		this.vTablaCondiciones = vTablaCondiciones;
	}
}
