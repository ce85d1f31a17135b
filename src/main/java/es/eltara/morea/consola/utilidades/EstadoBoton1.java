package es.eltara.morea.consola.utilidades;

/**
 * Clase que define el estado de los botones segun las diferentes posibilidades
 */
public class EstadoBoton1 {
    /**
     * All three flags start false, so a new instance requests no button change until a setter is
     * called.
     */
    boolean cambiarBoton2 = false;
    boolean cambiarBoton3 = false;
    boolean cambiarBoton1 = false;
    /**
     * Starts as an empty string, not null, so getColor1 returns null only after setColor1(null).
     */
    String color1 = new String();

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

    /**
     * Devuelve el color del boton
     *
     * @return color
     * @uml.property name="color1"
     */
    public String getColor1() {
        return color1;
    }

    /**
     * Pone el color del boton
     *
     * @param color1
     * @uml.property name="color1"
     */
    public void setColor1(String color1) {
        this.color1 = color1;
    }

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
     * Pone si se debe cambiar el color del boton
     *
     * @param cambiarBoton2
     * @uml.property name="cambiarBoton2"
     */
    public void setCambiarBoton2(boolean cambiarBoton2) {
        this.cambiarBoton2 = cambiarBoton2;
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
