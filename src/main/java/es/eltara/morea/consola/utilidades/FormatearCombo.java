package es.eltara.morea.consola.utilidades;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderizador de los elementos de combos y listas
 */
public class FormatearCombo extends JLabel implements ListCellRenderer {


    private static final long serialVersionUID = 1L;
    /**
     * These icons load from relative paths, which resolve against the working directory of the
     * process.
     */
    public static ImageIcon NADA = new ImageIcon("NADA.gif");
    public static ImageIcon AZUL = new ImageIcon("azul.gif");

    /**
     * COMBO and LISTA choose the painting branch; any other type sets only the text.
     */
    public final static int COMBO = 0;
    public final static int LISTA = 1;

    private int iTipoLista;

    // Icono con el que se construyo el renderizador: solo si lo hay se muestran los iconos de
    // los elementos (se toma tras super, antes del resto del constructor)
    private Icon iconoInicial = getIcon();

    public Component getListCellRendererComponent(
            JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // Any failure, such as a value that is not DatosCombo or is null, is swallowed, and the
        // label comes back empty.
        try {
            // Texto del elemento
            DatosCombo datosAux = (DatosCombo) value;
            setText(datosAux.getSDescripcion());
            if (getITipoLista() == COMBO) {
                if (isSelected) {
                    // Same selection blue (182, 200, 255) that FormatearTabla uses by default.
                    setBackground(new Color(182, 200, 255));
                } else {
                    setBackground(Color.white);
                }
            } else if (getITipoLista() == LISTA) {
                setOpaque(true);
                // A null font color in the item falls back to black.
                if (datosAux.getColorFuente() == null) {
                    setForeground(Color.black);
                } else {
                    setForeground(datosAux.getColorFuente());
                }
                if (isSelected) {
                    setBackground(list.getSelectionBackground());
                    // The item's icon replaces the current one only when the renderer was built
                    // with an icon, so renderers built without one never show item icons.
                    if (iconoInicial != null) {
                        setIcon(datosAux.getIcono());
                    }
                } else {
                    setBackground(Color.white);
                    if (iconoInicial != null) {
                        setIcon(datosAux.getIcono());
                    }
                }
                setHorizontalAlignment(LEFT);
            }
            return this;
        } catch (Throwable theException) {
            setText("");
            setBackground(Color.white);
            setForeground(Color.black);
            return this;
        }
    }

    public FormatearCombo(Font fuente, int tipoLista) {
        super();
        // A JLabel paints its background only when opaque, so the backgrounds set while rendering
        // show only if opacity was set.
        setOpaque(true);
        setFont(fuente);
        setITipoLista(tipoLista);
    }

    public FormatearCombo(Icon image, Font fuente, int tipoLista) {
        super(image);
        setOpaque(true);
        setFont(fuente);
        setITipoLista(tipoLista);
    }

    public FormatearCombo(Icon image, int tipoLista) {
        super(image);
        setOpaque(true);
        setITipoLista(tipoLista);
    }

    public FormatearCombo(int tipoLista) {
        super();
        setOpaque(true);
        setITipoLista(tipoLista);
    }

    public FormatearCombo(String text, Icon icon, int horizontalAlignment, int tipoLista) {
        super(text, icon, horizontalAlignment);
        setOpaque(true);
        setITipoLista(tipoLista);
    }

    public FormatearCombo(String text, int tipoLista) {
        super(text);
        setOpaque(true);
        setITipoLista(tipoLista);
    }

    /**
     * @param iTipoLista
     * @uml.property name="iTipoLista"
     */
    public void setITipoLista(int iTipoLista) {
        this.iTipoLista = iTipoLista;
    }

    /**
     * @return
     * @uml.property name="iTipoLista"
     */
    public int getITipoLista() {
        return iTipoLista;
    }
}
