/*
 * Static string helpers that convert dates between day/month/year text, compact year-first digit
 * strings and java.sql.Date. They also swap decimal commas and points, map between two code
 * tables, format a second count as a clock and give readable names for single-letter flags. No
 * method keeps state; each works only on its argument. Most date helpers first check a minimum or
 * exact length and return an empty string when it fails, then cut at fixed character positions, so
 * they assume layouts such as dd/MM/yyyy HH:mm:ss. darFormatoActiva and esBisiesto are instance
 * methods and need a Formatos object.
 */
package es.eltara.morea.consola.utilidades;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

/**
 * Funciones de formato de fechas, números y códigos
 */
@SuppressWarnings({"static-access", "deprecation"})
public class Formatos {
    /**
     * Funcion que cambia la fecha
     *
     * @param fecha
     * @return
     */
    public static String cambiaFecha(String fecha) {
        // Keeps the first ten characters with '-' turned into '/', so yyyy-MM-dd HH:mm becomes
        // yyyy/MM/dd; shorter input gives an empty string.
        if (fecha.length() < 10) {
            return "";
        } else {
            String sFecha = new String();
            sFecha = fecha.substring(0, 10).replace('-', '/');
            return sFecha;
        }
    }

    /**
     * Función que cambia las comas por punto para que se pueda realizar formato double
     *
     * @param cadena Cadena de texto con la coma
     * @return El número con el punto
     */
    public static double cambiarComas(String cadena) {
        double numero = 0;

        // Blank input returns 0 without parsing. Only the first comma becomes a point, so "1,5"
        // gives 1.5, while "1.234,5" becomes "1.234.5" and Double.valueOf throws
        // NumberFormatException.
        if (cadena.trim().length() > 0) {

            String sCadenaOriginal = cadena;
            String cadenaAux = null;
            int iComa;
            iComa = sCadenaOriginal.indexOf(",");

            if (iComa != -1)
                cadenaAux = sCadenaOriginal.substring(0, iComa) + "."
                        + sCadenaOriginal.substring(iComa + 1, sCadenaOriginal.length());
            else
                cadenaAux = sCadenaOriginal;

            numero = Double.valueOf(cadenaAux);
        }

        return numero;
    }

    /**
     * Función que cambia el punto por coma
     *
     * @param numero Número con punto
     * @return El número con la coma
     */
    public static String cambiarPuntos(double numero) {
        String cadena = new String();
        // Only the first point is replaced, so 2.5 gives "2,5" and 3.0 gives "3,0". Values printed
        // in E notation keep it, so 1.0E7 gives "1,0E7". NaN and Infinity contain no point, and
        // substring then throws.
        String cadenaAux = String.valueOf(numero);
        int iPunto = cadenaAux.indexOf(".");
        cadena = cadenaAux.substring(0, iPunto) + ","
                + cadenaAux.substring(iPunto + 1, cadenaAux.length());

        return cadena;
    }

    /**
     * Función que cambia el código del actuaciones al de Importe Estandar
     *
     * @param codActuaciones Código de Actuaciones
     * @return Código Importe Estandar
     */
    public static String codigoActuacionesImporte(String codActuaciones) {
        String codigo = "";

        // Any code not listed, including the same code in lower case, gives an empty string.
        // codigoImporteActuaciones maps back only the eleven codes ending in 4 or 9, so the codes
        // ending in 2 or 3 do not round-trip.
        if (codActuaciones.equals("C4"))
            codigo = "021";
        else if (codActuaciones.equals("A4"))
            codigo = "027";
        else if (codActuaciones.equals("A9"))
            codigo = "028";
        else if (codActuaciones.equals("B4"))
            codigo = "029";
        else if (codActuaciones.equals("B9"))
            codigo = "030";
        else if (codActuaciones.equals("H4"))
            codigo = "031";
        else if (codActuaciones.equals("H9"))
            codigo = "032";
        else if (codActuaciones.equals("I4"))
            codigo = "033";
        else if (codActuaciones.equals("I9"))
            codigo = "034";
        else if (codActuaciones.equals("K4"))
            codigo = "035";
        else if (codActuaciones.equals("K9"))
            codigo = "036";
        else if (codActuaciones.equals("A2"))
            codigo = "104";
        else if (codActuaciones.equals("B2"))
            codigo = "105";
        else if (codActuaciones.equals("H2"))
            codigo = "103";
        else if (codActuaciones.equals("I2"))
            codigo = "092";
        else if (codActuaciones.equals("K2"))
            codigo = "094";
        else if (codActuaciones.equals("A3"))
            codigo = "096";
        else if (codActuaciones.equals("B3"))
            codigo = "097";
        else if (codActuaciones.equals("H3"))
            codigo = "098";
        else if (codActuaciones.equals("I3"))
            codigo = "099";
        else if (codActuaciones.equals("K3"))
            codigo = "101";

        return codigo;
    }

    /**
     * Función que cambia el código del Importe al de actuaciones
     *
     * @param codImporte Código de Importe
     * @return Código de Actuaciones
     */
    public static String codigoImporteActuaciones(String codImporte) {
        String codigo = "";

        // Inverse of the first eleven cases of codigoActuacionesImporte; any other value gives an
        // empty string.
        if (codImporte.equals("021"))
            codigo = "C4";
        else if (codImporte.equals("027"))
            codigo = "A4";
        else if (codImporte.equals("028"))
            codigo = "A9";
        else if (codImporte.equals("029"))
            codigo = "B4";
        else if (codImporte.equals("030"))
            codigo = "B9";
        else if (codImporte.equals("031"))
            codigo = "H4";
        else if (codImporte.equals("032"))
            codigo = "H9";
        else if (codImporte.equals("033"))
            codigo = "I4";
        else if (codImporte.equals("034"))
            codigo = "I9";
        else if (codImporte.equals("035"))
            codigo = "K4";
        else if (codImporte.equals("036"))
            codigo = "K9";

        return codigo;
    }

    /**
     * Función para convertir los segundos en el formato HH:mm:ss
     *
     * @param segundos Segundos sin formatear
     * @return Cadena de texto con el formato
     */
    @SuppressWarnings("unused")
    public static String convierteSegundos(double segundos) {
        long horas = 0, minutos = 0;
        String sHoras = new String(), sMinutos = new String(), sSegundos = new String();
        String cadena = "";

        // Zero or negative input returns "0", not "00:00:00".
        if (segundos > 0) {
            String sSegundosAux = new String();
            int iPunto;
            // Sin notacion cientifica, que a partir de 10.000.000 daria "1.0E7"
            sSegundosAux = java.math.BigDecimal.valueOf(segundos).toPlainString();
            // The fraction is truncated by cutting the text at the point, so 59.9 counts as 59
            // seconds.
            iPunto = sSegundosAux.indexOf(".");

            if (iPunto != -1)
                sSegundosAux = sSegundosAux.substring(0, iPunto);

            long sec = Long.parseLong(sSegundosAux);
            horas = 0;
            minutos = 0;

            if (sec < 60) // SOLO SEGUNDOS
            {
                // sSegundosAux holds the whole second count here, so a single digit means under
                // ten and gets a leading zero: 7 gives "00:00:07".
                if (sSegundosAux.length() > 1)
                    cadena = "00:00:" + sSegundosAux;
                else
                    cadena = "00:00:0" + sSegundosAux;
            } else if (sec < 3600) {
                horas = 0;
                // Example: 754 gives 12 minutes and 34 seconds, "00:12:34".
                minutos = sec / 60;
                sec = sec % 60;
                sMinutos = String.valueOf(minutos);

                if (sMinutos.length() == 1)
                    sMinutos = "0" + sMinutos;
                sSegundos = String.valueOf(sec);

                if (sSegundos.length() == 1)
                    sSegundos = "0" + sSegundos;
                cadena = "00" + ":" + sMinutos + ":" + sSegundos;

            } else {
                // Hours are not capped at 24 and may print with more than two digits. For example,
                // 90061 gives "25:01:01", and 3605 gives "01:00:05" through the sec < 60 branch.
                horas = sec / 3600;
                sec = sec % 3600;
                sHoras = String.valueOf(horas);
                if (sHoras.length() == 1)
                    sHoras = "0" + sHoras;
                cadena = sHoras + ":";

                if (sec < 60) {
                    sSegundos = String.valueOf(sec);
                    if (sSegundos.length() == 1)
                        sSegundos = "0" + sSegundos;
                    cadena = cadena + "00:" + sSegundos;
                } else {
                    minutos = sec / 60;
                    sec = sec % 60;
                    sMinutos = String.valueOf(minutos);
                    if (sMinutos.length() == 1)
                        sMinutos = "0" + sMinutos;

                    sSegundos = String.valueOf(sec);
                    if (sSegundos.length() == 1)
                        sSegundos = "0" + sSegundos;

                    cadena = cadena + sMinutos + ":" + sSegundos;
                }
            }
        } else
            cadena = "0";

        return cadena;
    }

    // Turns dd/MM/yyyy, optionally followed by HH:mm:ss from position 11, into the fourteen-digit
    // yyyyMMddHHmmss, with a missing time filled with zeros. Input shorter than 10 characters, or
    // longer than 10 but under 19, throws StringIndexOutOfBoundsException.
    public String darFormatoActiva(String sCadena) {
        String sAux = new String();
        String sDia = sCadena.substring(0, 2);
        String sMes = sCadena.substring(3, 5);
        String sAno = sCadena.substring(6, 10);
        String sHora = "00";
        String sMinutos = "00";
        String sSegundos = "00";

        if (sCadena.length() > 10) {
            sHora = sCadena.substring(11, 13);
            sMinutos = sCadena.substring(14, 16);
            sSegundos = sCadena.substring(17, 19);
        }

        sAux = sAno + sMes + sDia + sHora + sMinutos + sSegundos;
        return sAux;
    }

    public static String DescripcionEstado(String sCadena) {
        String sAux = new String();

        if (sCadena.equals("A"))
            sAux = "Activo";
        else if (sCadena.equals("D"))
            sAux = "Desactivo";
        else
            sAux = sCadena;

        return sAux;
    }

    public static String DescripcionIndicadorProceso(String sCadena) {
        String sAux = new String();

        if (sCadena.equals("G"))
            sAux = "Gesti\u00f3n";
        else if (sCadena.equals("M"))
            sAux = "Mantenimiento";
        else if (sCadena.equals("C"))
            sAux = "Consulta";
        else
            sAux = sCadena;

        return sAux;
    }

    public static String desFormatFC(String fecha) {
        // Accepts exactly seven characters and keeps the first two and the last two, so MM/yyyy
        // gives MMyy.
        if (fecha.length() != 7)
            return "";

        return new String(fecha.substring(0, 2)).concat(new String(fecha.substring(5, 7)));
    }

    public boolean esBisiesto(int ano) {
        //		Solo los años divisibles por 4 pueden ser bisiestos.
        if (ano % 4 != 0)
            return false;
            //		Los que no son divisibles por 100 son bisiestos.
        else if (ano % 100 != 0)
            return true;
            //		De entre los años divisibles por 100 solo son bisiestos los divisibles por 400.
        else if (ano % 400 != 0)
            return false;
        else
            return true;
    }

    public static String formatFC(String fecha) {
        // Inverse of desFormatFC for exactly four characters, always prefixing "20" to the year,
        // so MMyy gives MM/20yy.
        if (fecha.length() != 4)
            return "";

        return new String(fecha.substring(0, 2)).concat("/").concat("20").concat(new String(fecha.substring(2, 4)));
    }

    /**
     * Función que saca solo la fecha sin la hora
     *
     * @param cadena Cadena con fecha y hora
     * @return Cadena solo con la fecha
     */
    public static String QuitarHora(String cadena)

    {
        String sFecha = new String();

        // Shorter input comes back unchanged, unlike cambiaFecha and reformat, which return an
        // empty string.
        if (cadena.length() < 10)
            return cadena;

        sFecha = cadena.substring(0, 10);

        return sFecha;
    }

    /**
     * Quitar los puntos
     *
     * @param cadena Cadena con puntos
     * @return Cadena sin puntos
     */
    public static String quitarPuntos(String cadena) {
        String cadAux = "";

        // Each run of points is dropped, so "1.234.567" gives "1234567"; a string made only of
        // points gives an empty string.
        StringTokenizer strTokPunto = new StringTokenizer(cadena, ".");

        while (strTokPunto.hasMoreElements()) {
            cadAux += strTokPunto.nextToken();
        }

        return cadAux;
    }

    public static String reformat(String sCadena) {
        // Reverses cambiaFecha's separator change: the first ten characters, with '/' turned into
        // '-'.
        if (sCadena.length() < 10)
            return "";

        String sFecha = new String();

        sFecha = sCadena.substring(0, 10);
        sFecha = sFecha.replace('/', '-');

        return sFecha;
    }

    public static String s1DesformatA2000(String fecha) {
        // Both yyyyMMdd and yyyyMMddHHmmss give dd/MM/yyyy, with any time dropped; any other
        // length of 8 or more gives an empty string.
        if (fecha.length() < 8)
            return "";

        String aux = new String();

        switch (fecha.length()) {
            case 8:
                aux = aux.concat(fecha.substring(6, 8)).concat("/").concat(fecha.substring(4, 6)).concat("/").concat(fecha.substring(0, 4));
                break;

            case 14:
                aux = aux.concat(fecha.substring(6, 8)).concat("/").concat(fecha.substring(4, 6)).concat("/").concat(fecha.substring(0, 4));
                break;

            default:
                break;
        }

        return aux;
    }

    public static String sDesformatA2000(String fecha) {
        // Like s1DesformatA2000, except that fourteen-digit input keeps its time and gives
        // dd/MM/yyyy HH:mm:ss.
        if (fecha.length() < 8)
            return "";

        String aux = new String();

        switch (fecha.length()) {
            case 8:
                aux = aux.concat(fecha.substring(6, 8)).concat("/").concat(fecha.substring(4, 6)).concat("/").concat(fecha.substring(0, 4));
                break;

            case 14:
                aux = aux.concat(fecha.substring(6, 8)).concat("/").concat(fecha.substring(4, 6)).concat("/").concat(fecha.substring(0, 4)).concat(" ").concat(fecha.substring(8, 10)).concat(":").concat(fecha.substring(10, 12)).concat(":").concat(fecha.substring(12, 14));
                break;

            default:
                break;
        }

        return aux;
    }

    /**
     * Funcion que formatea un campo a fecha
     *
     * @param cadena
     * @return
     */
    public static String sFormatFechaA2000(String cadena) {
        // Reverse of sDesformatA2000: exactly 10 or 19 characters become yyyyMMdd or
        // yyyyMMddHHmmss by fixed positions, ignoring the separators; other lengths give an empty
        // string.
        if (cadena.length() < 10)
            return "";

        String aux = new String();

        switch (cadena.length()) {
            case 10:
                aux = aux.concat(cadena.substring(6, 10)).concat(cadena.substring(3, 5)).concat(cadena.substring(0, 2));
                break;

            case 19:
                aux = aux.concat(cadena.substring(6, 10)).concat(cadena.substring(3, 5)).concat(cadena.substring(0, 2)).concat(cadena.substring(11, 13)).concat(cadena.substring(14, 16)).concat(cadena.substring(17, 19));
                break;

            default:
                break;
        }

        return aux;
    }

    public static String sreformat(String sCadena) {
        // Gives the same result as reformat.
        if (sCadena.length() < 10)
            return "";

        String sFecha = new String();

        sFecha = sCadena.substring(0, 10);

        sFecha = sFecha.replace('/', '-');

        return sFecha;
    }

    public static Date stringADate(String fecha) {
        Date dCambio = null;

        try {
            SimpleDateFormat formatter = null;
            // Under 12 characters selects date-only parsing; anything longer is parsed with the
            // time pattern. Any failure, including a null argument, is swallowed and leaves
            // dCambio null.
            if (fecha.length() < 12)
                formatter = new SimpleDateFormat("dd/MM/yyyy");
            else
                formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            // parse the string
            dCambio = new Date((formatter.parse(fecha)).getTime());
        } catch (Exception e) {
        }
        return dCambio;
    }
}
