/*
 * Paints table cells that hold DatosTabla values with alternating row colours, a highlight colour
 * for the selected row, and a greyer pair of colours when the model reports the table as disabled.
 * getTableCellRendererComponent copies the per-call state from the JTable and its CRRETableModel
 * into fields. The inherited renderer then calls setValue, which reads those fields to choose
 * background, text, icon and foreground.
 */
package es.eltara.morea.consola.utilidades;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderizador de las celdas de las tablas
 */
public class FormatearTabla extends DefaultTableCellRenderer {


    private static final long serialVersionUID = 1L;
    /**
     * Selection, the enabled flag, the selected row and the text colour are overwritten on every
     * getTableCellRendererComponent call, so setting them by hand only lasts until the next cell
     * is painted.
     */
    private boolean bSeleccionado = false;
    /**
     * Row backgrounds for an enabled table: odd iFila uses colorFila1 and even iFila uses
     * colorFila2.
     */
    private Color colorFila1 = Color.white;
    private Color colorFila2 = new Color(230, 230, 230);
    private Color colorSeleccionado = new Color(182, 200, 255);
    private boolean bTablaHabilitada = true;
    private int iFilaSeleccionada = -1;
    /**
     * Disabled-table counterparts of the two row colours, chosen by the same parity rule.
     */
    private Color colorFila1Desha = new Color(230, 230, 230);
    private Color colorFila2Desha = new Color(200, 200, 200);
    private Color colorTexto;

    /**
     * @return
     * @uml.property name="colorFila1"
     */
    public Color getColorFila1() {
        return colorFila1;
    }

    public Color getColorFila1Desha() {
        return colorFila1Desha;
    }

    /**
     * @return
     * @uml.property name="colorFila2"
     */
    public Color getColorFila2() {
        return colorFila2;
    }

    public Color getColorFila2Desha() {
        return colorFila2Desha;
    }

    /**
     * @return
     * @uml.property name="colorSeleccionado"
     */
    public Color getColorSeleccionado() {
        return colorSeleccionado;
    }

    /**
     * @return
     * @uml.property name="colorTexto"
     */
    public Color getColorTexto() {
        return colorTexto;
    }

    /**
     * @return
     * @uml.property name="iFilaSeleccionada"
     */
    public int getIFilaSeleccionada() {
        return iFilaSeleccionada;
    }

    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // These fields must be filled before calling super, because the inherited renderer ends by
        // calling setValue, which reads them.
        setBSeleccionado(isSelected);
        // The model must be a CRRETableModel or the cast throws ClassCastException; its enabled
        // flag picks which colour set setValue uses.
        setBTablaHabilitada(((CRRETableModel) table.getModel()).isBEnaled());
        setIFilaSeleccionada(((CRRETableModel) table.getModel()).getIFilaSeleccionada());
        // Read from the table on each call, so cells whose data carries no font colour follow the
        // table's current foreground.
        setColorTexto(table.getForeground());
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    /**
     * @return
     * @uml.property name="BSeleccionado"
     */
    public boolean isBSeleccionado() {
        return bSeleccionado;
    }

    public boolean isBTablaHabilitada() {
        return bTablaHabilitada;
    }

    /**
     * @param seleccionado
     * @uml.property name="BSeleccionado"
     */
    public void setBSeleccionado(boolean seleccionado) {
        bSeleccionado = seleccionado;
    }

    public void setBTablaHabilitada(boolean tablaHabilitada) {
        bTablaHabilitada = tablaHabilitada;
    }

    /**
     * @param colorFila1
     * @uml.property name="colorFila1"
     */
    public void setColorFila1(Color colorFila1) {
        this.colorFila1 = colorFila1;
    }

    public void setColorFila1Desha(Color colorFila1Desha) {
        this.colorFila1Desha = colorFila1Desha;
    }

    /**
     * @param colorFila2
     * @uml.property name="colorFila2"
     */
    public void setColorFila2(Color colorFila2) {
        this.colorFila2 = colorFila2;
    }

    public void setColorFila2Desha(Color colorFila2Desha) {
        this.colorFila2Desha = colorFila2Desha;
    }

    /**
     * @param colorSeleccionado
     * @uml.property name="colorSeleccionado"
     */
    public void setColorSeleccionado(Color colorSeleccionado) {
        this.colorSeleccionado = colorSeleccionado;
    }

    /**
     * @param colorTexto
     * @uml.property name="colorTexto"
     */
    public void setColorTexto(Color colorTexto) {
        this.colorTexto = colorTexto;
    }

    /**
     * @param filaSeleccionada
     * @uml.property name="iFilaSeleccionada"
     */
    public void setIFilaSeleccionada(int filaSeleccionada) {
        iFilaSeleccionada = filaSeleccionada;
    }

    public void setValue(Object value) {
        // This method sets no text, icon or colour for values that are not DatosTabla.
        if (value instanceof DatosTabla) {
            DatosTabla datosAux = (DatosTabla) value;

            if (isBTablaHabilitada()) {
                // A selected cell takes the highlight colour and returns early, skipping the
                // foreground choice below, so it keeps whatever foreground was set before setValue
                // ran.
                if (isBSeleccionado()) {
                    setBackground(getColorSeleccionado());
                    setText(datosAux.getValor());
                    setIcon(datosAux.getIcono());
                    return;
                }

                // Uses the parity of the data's own iFila, not the view row: iFila 4 gives
                // colorFila2 and iFila 3 gives colorFila1.
                if ((datosAux.getIFila() % 2) == 0) {
                    setBackground(getColorFila2());
                } else {
                    setBackground(getColorFila1());
                }
            } else {
                //	DESHABILITADO
                if (getIFilaSeleccionada() == (datosAux.getIFila() - 1)) {
                    setBackground(getColorSeleccionado());
                    setText(datosAux.getValor());
                    setIcon(datosAux.getIcono());
                    return;
                }

                if ((datosAux.getIFila() % 2) == 0) {
                    setBackground(getColorFila2Desha());
                } else {
                    setBackground(getColorFila1Desha());
                }
            }
            setText(datosAux.getValor());
            setIcon(datosAux.getIcono());
            // A font colour carried by the data wins; otherwise the table foreground copied into
            // colorTexto is used.
            if (datosAux.getColorFuente() != null) {
                setForeground(datosAux.getColorFuente());
            } else {
                setForeground(getColorTexto());
            }

        }

    }

}
