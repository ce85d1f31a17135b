package es.eltara.morea.consola.utilidades;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Esta clase contiene la distribucion de los datos que han de existir en una
 * columna de la tabla.
 */
public class DatosTabla {

	/**
	 * Filled from outside. CRRETableModel.reasignaFilas renumbers this field from 1 upwards.
	 */
	private int iColumna;
	private int iFila;
	private String Valor; // Contiene el valor de la celda.

	private String sIcono = ""; // Indica si se ha de pintar un icono al
	// principio de la fila; "" si no se pinta nada.

	private ImageIcon icono = null; // si la celda contiene una imagen en vez de
	// un texto, contiene el valor de la imagen

	private Color colorFuente;
	
	
	public int getIColumna() {
		return iColumna;
	}

	public Color getColorFuente() {
		return colorFuente;
	}

	public void setColorFuente(Color colorFuente) {
		this.colorFuente = colorFuente;
	}

	public void setIColumna(int column) {
		this.iColumna = column;
	}

	public ImageIcon getIcono() {
		return icono;
	}

	public void setIcono(ImageIcon icono) {
		this.icono = icono;
	}

	public int getIFila() {
		return iFila;
	}

	public void setIFila(int row) {
		this.iFila = row;
	}

	public String getSIcono() {
		return sIcono;
	}

	public void setSIcono(String icono) {
		sIcono = icono;
	}

	public String getValor() {
		return Valor;
	}

	public void setValor(String valor) {
		Valor = valor;
	}
	
	/**
	 * The table shows a cell through this value. It returns null until setValor is called, and
	 * CRRETableModel.buscarFila matches on the same value.
	 */
	public String toString(){
		return getValor();
	}
    
}
