/*
 * Timer task that, on each run, checks the connection for the environment type fixed at
 * construction.
 */
package es.eltara.morea.consola;

import java.util.TimerTask;

public class ThreadConexiones extends TimerTask  {


	private String tipoEntorno;


	public ThreadConexiones(String pTipoEntorno) {
		tipoEntorno = pTipoEntorno;
	}




	public void run() {
		try {
			// Exceptions are caught here because an exception escaping a TimerTask would end the
			// Timer's thread and stop every later run.
			ConectividadSistemas.comprobarConexion(tipoEntorno);
		} catch (Exception e) {
			System.out.println("No se ha podido realizar la conexión");
		}
	}

}
