package es.eltara.morea.consola.utilidades;

/**
 * Clase que define el estado de los botones segun las diferentes posibilidades
 */
public class EstadoBoton3 {
    /**
     * All flags default to false, meaning no button change until one is set explicitly.
     */
    boolean cambiarBoton1 = false;
    boolean cambiarBoton2 = false;
    boolean cambiarBoton3 = false;
    /**
     * Initialized to an empty string, so getColor3 is non-null unless setColor3 stored null.
     */
    String color3 = new String();

    /**
     * Devuelve si se debe cambiar el color del boton
     *
     * @return true o false
     * @uml.property name="cambiarBoton3"
     */
    public boolean isCambiarBoton3() {
        return cambiarBoton3;
    }

    /**
     * @param cambiarBoton3
     * @uml.property name="cambiarBoton3"
     */
    public void setCambiarBoton3(boolean cambiarBoton3) {
        this.cambiarBoton3 = cambiarBoton3;
    }

    /**
     * Devuelve el color del boton
     *
     * @return color
     * @uml.property name="color3"
     */
    public String getColor3() {
        return color3;
    }

    /**
     * Pone el color del boton
     *
     * @param color3
     * @uml.property name="color3"
     */
    public void setColor3(String color3) {
        this.color3 = color3;
    }

    /**
     * Devuelve si se debe cambiar el color del boton
     *
     * @return true o false
     * @uml.property name="cambiarBoton1"
     */
    public boolean isCambiarBoton1() {
        return cambiarBoton1;
    }

    /**
     * @param cambiarBoton1
     * @uml.property name="cambiarBoton1"
     */
    public void setCambiarBoton1(boolean cambiarBoton1) {
        this.cambiarBoton1 = cambiarBoton1;
    }

    public boolean isCambiarBoton2() {
        return cambiarBoton2;
    }

    /**
     * @param cambiarBoton2
     * @uml.property name="cambiarBoton2"
     */
    public void setCambiarBoton2(boolean cambiarBoton2) {
        this.cambiarBoton2 = cambiarBoton2;
    }
}
