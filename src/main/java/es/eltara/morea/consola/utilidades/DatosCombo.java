/*
 * Serializable holder for one combo entry: a code, a description, a position, an optional icon,
 * two extra text attributes and a font colour. Each has a plain getter and a setter that stores
 * the value as given, with no checks.
 */
package es.eltara.morea.consola.utilidades;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class DatosCombo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String sCodigo;

	private String sDescripcion;

	private int iPosicion;
	
	/**
	 * Starts as null, like every other object field here, so getIcono returns null until setIcono
	 * is called; iPosicion likewise defaults to 0.
	 */
	private ImageIcon icono = null;
	
	private String sAtributo1;
	
	private String sAtributo2;
	
	private Color colorFuente;

	public Color getColorFuente() {
		return colorFuente;
	}

	public void setColorFuente(Color colorFuente) {
		this.colorFuente = colorFuente;
	}

	public ImageIcon getIcono() {
		return icono;
	}

	public void setIcono(ImageIcon icono) {
		this.icono = icono;
	}

	public int getIPosicion() {
		return iPosicion;
	}

	public void setIPosicion(int iPosicion) {
		this.iPosicion = iPosicion;
	}

	public String getSAtributo1() {
		return sAtributo1;
	}

	public void setSAtributo1(String atributo1) {
		sAtributo1 = atributo1;
	}

	public String getSAtributo2() {
		return sAtributo2;
	}

	public void setSAtributo2(String atributo2) {
		sAtributo2 = atributo2;
	}

	public String getSCodigo() {
		return sCodigo;
	}

	public void setSCodigo(String codigo) {
		sCodigo = codigo;
	}

	public String getSDescripcion() {
		return sDescripcion;
	}

	public void setSDescripcion(String descripcion) {
		sDescripcion = descripcion;
	}
	
	
}
