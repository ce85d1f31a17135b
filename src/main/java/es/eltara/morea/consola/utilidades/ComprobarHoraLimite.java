package es.eltara.morea.consola.utilidades;

import java.text.ParseException;
import java.util.Date;

public class ComprobarHoraLimite {

	/**
	 * Returns s alone unless the current hour, read as an integer, is greater than
	 * morea.trazas.ficheros.hora. In that case the date string is parsed as an integer,
	 * incremented by one and appended to s.
	 */
	static public String calcularFechaFicheros(String s) {
		String horaLimite = MoreaProperties.get("morea.trazas.ficheros.hora");
		
		Date fecha = new Date();
		String horaFichero = new String();
		String fechaFichero = new String();
		String fechaIns = new String();
		int i=0;
		
		try {
			fechaFichero = UtilidadFechas.transformarFechaDateaString(fecha);
			horaFichero = UtilidadFechas.transformarHoraDateaString(fecha);
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		
		if (Integer.parseInt(horaFichero) > Integer.parseInt(horaLimite)) {
			i = Integer.parseInt(fechaFichero);
			i++;
			fechaIns = Integer.toString(i);
		} 
		
		fechaFichero = new String();
		fechaFichero = s + fechaIns;
		
		return fechaFichero;
	}
	
}
