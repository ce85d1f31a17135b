package es.eltara.morea.consola.utilidades;

/**
 * Clase que define el estado de los botones segun las diferentes posibilidades
 */
public class EstadoBoton2 {
    /**
     * Every flag starts false; callers must set the ones they need before reading them.
     */
    boolean cambiarBoton1 = false;
    boolean cambiarBoton3 = false;
    boolean cambiarBoton2 = false;
    /**
     * color2 starts as an empty string, so getColor2 gives null only if setColor2 was passed null.
     */
    String color2 = new String();

    /**
     * Devuelve si se debe cambiar el color del boton
     *
     * @return true o false
     * @uml.property name="cambiarBoton2"
     */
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

    /**
     * Devuelve el color del boton
     *
     * @return color
     * @uml.property name="color2"
     */
    public String getColor2() {
        return color2;
    }

    /**
     * Pone el color del boton
     *
     * @param color2
     * @uml.property name="color2"
     */
    public void setColor2(String color2) {
        this.color2 = color2;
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
}
