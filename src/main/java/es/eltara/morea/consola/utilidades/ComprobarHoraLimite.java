package es.eltara.morea.consola.utilidades;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ComprobarHoraLimite {

	/**
	 * Returns s alone unless the current hour, read as an integer, is greater than
	 * morea.trazas.ficheros.hora. In that case the next day's date, yyyyMMdd, is appended to s.
	 */
	static public String calcularFechaFicheros(String s) {
		String horaLimite = MoreaProperties.get("morea.trazas.ficheros.hora");
		
		Date fecha = new Date();
		String horaFichero = new String();
		String fechaFichero = new String();
		String fechaIns = new String();
		
		try {
			// Fecha del dia siguiente, yyyyMMdd
			Calendar manana = Calendar.getInstance();
			manana.setTime(fecha);
			manana.add(Calendar.DATE, 1);
			fechaFichero = UtilidadFechas.transformarFechaDateaString(manana.getTime());
			horaFichero = UtilidadFechas.transformarHoraDateaString(fecha);
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		
		if (Integer.parseInt(horaFichero) > Integer.parseInt(horaLimite)) {
			fechaIns = fechaFichero;
		} 
		
		fechaFichero = new String();
		fechaFichero = s + fechaIns;
		
		return fechaFichero;
	}
	
}
