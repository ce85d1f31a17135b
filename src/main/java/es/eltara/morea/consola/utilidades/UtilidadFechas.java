package es.eltara.morea.consola.utilidades;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilidadFechas {

	/**
	 * Metodo que devuelve la fecha de manera formateada a partir de un objeto
	 * Date.
	 * 
	 * @param fecha
	 *            Objeto fecha a formatear
	 * @return String Cadena de texto con la fecha formateada de acuerdo con el
	 *         formato especificado.
	 */
	public static String transformarFechaDateaString(Date fecha) throws ParseException {
		// On any failure, including a null date, a message is printed and "" is returned.
		String fechaFormateada = "";
		try {
			// Se instancia un objeto de tipo SimpleDateFormat.
			SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyyMMdd");

			// Se formatea la fecha.
			fechaFormateada = formatoFecha.format(fecha);
		} catch (Exception e) {
			System.out.println("Error al transformar la fecha de date a string");
		}
		return fechaFormateada;
	}

	/**
	 * Metodo que devuelve la hora de manera formateada a partir de un objeto
	 * Date.
	 * 
	 * @param fecha
	 *            Objeto fecha a formatear
	 * @return String Cadena de texto con la fecha formateada de acuerdo con el
	 *         formato especificado.
	 */
	public static String transformarHoraDateaString(Date fecha) throws ParseException {
		String fechaFormateada = "";
		// HHmmss gives for example 09:05:07 as "090507", which parses to the number 90507.
		try {
			// Se instancia un objeto de tipo SimpleDateFormat.
			SimpleDateFormat formatoFecha = new SimpleDateFormat("HHmmss");

			// Se formatea la fecha.
			fechaFormateada = formatoFecha.format(fecha);
		} catch (Exception e) {
			System.out.println("Error al transformar la hora de date a string");
		}
		return fechaFormateada;
	}
	

	/**
	 * 
	 * Metodo que me devuelve el nombre del fichero csv de trazas a cargar en la
	 * grafica en funcion de la hora actual.
	 * La hora es tomada desde el fichero de inicializacion a partir de la propiedad morea.trazas.ficheros.hora
	 * 
	 * @param prefijo
	 *            Nombre que le quiero asignar al fichero, dependiendo del
	 *            proceso que lo recibe
	 * @return String Nombre del fichero csv de trazas con la fecha formateada
	 *         de acuerdo con el formato especificado.
	 */
	public static String obtenerNombreFicheroConFecha(String prefijo) {

		String nombFichero = new String();
		try {

			String horaComparar = MoreaProperties.get("morea.trazas.ficheros.hora");

			Date fecha = new Date();

			// This subtracts a fixed 24 hours (86,400,000 ms), not one calendar day.
			long ayer = fecha.getTime() - 86400000;
			Date fechaAyer = new Date(ayer);

			// A missing or non-numeric property throws NumberFormatException, which the
			// ParseException catch does not handle. The value is compared as an HHmmss number.
			// With 060000, a time of 05:59:59 (55959) is below it and selects yesterday's file.
			long hora = Long.parseLong(horaComparar);

			
			long horaActual = Long.parseLong(transformarHoraDateaString(fecha));
			String fecha2 = transformarFechaDateaString(fecha);
			// Obtengo la fecha de ayer para restar un día si no se ha superado
			// la hora configurada
			String fecha2Ayer = transformarFechaDateaString(fechaAyer);

			// Formo el nombre del fichero
			nombFichero = new StringBuffer().append(prefijo).append(fecha2).append(".csv").toString();

			// Only today's name is checked for existence. Yesterday's name is returned without a
			// check.
			File f1 = new File(nombFichero);

			// Si no se ha superado la hora o no existe el fichero de trazas
			// del dia se usa el de ayer
			if (horaActual < hora || !f1.exists()) {

				// Formo el nombre del fichero
				nombFichero = new StringBuffer().append(prefijo).append(fecha2Ayer).append(".csv").toString();

			}

		} catch (ParseException e) {
			System.out.println("Error al transformar la hora de date a string");
		}

		return nombFichero;

	}
}
