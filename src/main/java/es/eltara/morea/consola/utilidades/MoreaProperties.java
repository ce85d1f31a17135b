/*
 * Keeps one process-wide Properties table, loaded from a file path on the first
 * cargarMoreaProperties call; later calls do nothing, even with a different path. get reads from
 * that table and returns null until a load has been attempted.
 */
package es.eltara.morea.consola.utilidades;

import es.eltara.morea.consola.AplicacionPrincipal;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Utilidad para leer propiedades a partir de un fichero
 */
public class MoreaProperties {

    private static Properties moreaProperties = null;

    private MoreaProperties() {
        super();
    }

    /**
     * Cargar fichero Morea Properties
     */
    public static void cargarMoreaProperties(String nombre_fichero) {
        // The table is assigned before loading, so after a failed read it stays empty rather than
        // null, and later calls will not retry.
        if (moreaProperties == null) {
            moreaProperties = new Properties();
            try {
                File moreaPropFile = new File(nombre_fichero);
                try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(moreaPropFile))) {
                    moreaProperties.load(bis);
                }
            } catch (IOException e) {
                System.out.println("No se ha podido cargar Morea Properties");
                JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(), "No se ha podido cargar Morea Properties", "Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Obtener una propiedad de Morea Properties
     *
     * @param key
     * @return
     */
    public static String get(String key) {
        if (moreaProperties != null) {
            return moreaProperties.getProperty(key);
        } else {
            return null;
        }
    }

}
