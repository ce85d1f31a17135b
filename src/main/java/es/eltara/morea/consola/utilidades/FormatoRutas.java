package es.eltara.morea.consola.utilidades;

import es.eltara.morea.consola.AplicacionPrincipal;

public class FormatoRutas {

    public static String formatearRuta1(String sRuta) {
        String sUnidad = new String();
        sUnidad = AplicacionPrincipal.getFichero_inicializacion().getProperty("UNIDAD_MAPEO_SAMBA1");

        String sRutaUnix = new String();
        sRutaUnix = sRuta;
        // Cada par de puntos (el ".." inicial) pasa a ser el valor de UNIDAD_MAPEO_SAMBA1, tal
        // cual, y despues '/' pasa a ser '\'. Con la propiedad a U:, "../datos/f.txt" da
        // "U:\datos\f.txt".
        sRutaUnix = sRutaUnix.replace("..", sUnidad);
        sRutaUnix = sRutaUnix.replace('/', '\\');

        return sRutaUnix;
    }

    /**
     * Same steps as formatearRuta1 but with the UNIDAD_MAPEO_SAMBA2 value.
     */
    public static String formatearRuta2(String sRuta) {
        String sUnidad = new String();
        sUnidad = AplicacionPrincipal.getFichero_inicializacion().getProperty("UNIDAD_MAPEO_SAMBA2");

        String sRutaUnix = new String();
        sRutaUnix = sRuta;
        sRutaUnix = sRutaUnix.replace("..", sUnidad);
        sRutaUnix = sRutaUnix.replace('/', '\\');

        return sRutaUnix;
    }
}
