package es.eltara.morea.consola.utilidades;

import es.eltara.morea.consola.AplicacionPrincipal;

public class FormatoRutas {

    public static String formatearRuta1(String sRuta) {
        String sUnidad = new String();
        sUnidad = AplicacionPrincipal.getFichero_inicializacion().getProperty("UNIDAD_MAPEO_SAMBA1");

        String sRutaUnix = new String();
        sRutaUnix = sRuta;
        // Every dot becomes a space, then each pair of spaces becomes the UNIDAD_MAPEO_SAMBA1
        // value, then '/' becomes '\'. With the property set to U:, "../datos/f.txt" gives
        // "U:\datos\f txt". replaceAll treats '$' and '\' in the property value as special.
        sRutaUnix = sRutaUnix.replace('.', ' ');
        sRutaUnix = sRutaUnix.replaceAll("  ", sUnidad);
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
        sRutaUnix = sRutaUnix.replace('.', ' ');
        sRutaUnix = sRutaUnix.replaceAll("  ", sUnidad);
        sRutaUnix = sRutaUnix.replace('/', '\\');

        return sRutaUnix;
    }
}
