/*
 * Polls the automation file of one mapped unit and pushes its role and state to the main panel,
 * and removes the core file of either unit when one appears. Each run first checks for core files
 * on both units, then reads the unit paths from the initialisation properties and calls the reader
 * whose unit matches uMapeo, ignoring case. Both readers store their reader in static fields of
 * GestorBufferedReaders, shared with the rest of the program. Once setTerminar is called, the task
 * is cancelled and a run that is still in progress calls fram.continuar(1).
 */
package es.eltara.morea.consola.utilidades;

import es.eltara.morea.consola.AplicacionPrincipal;
import es.eltara.morea.consola.FramePrincipal;
import es.eltara.morea.consola.GestorBufferedReaders;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.TimerTask;

/**
 * Tarea periodica que lee el fichero de automatizacion de cada MOREA para
 * actualizar su estado en el panel principal y que elimina el fichero core
 * cuando detecta una salida abrupta.
 */
public class TimerEstadoMorea extends TimerTask {

	/**
	 * Frame told to continue when the task ends; panel updates go through
	 * AplicacionPrincipal.getFramePrincipal() instead of this field.
	 */
	private FramePrincipal fram = null;

	/**
	 * Compared against UNIDAD_MAPEO_SAMBA1 and UNIDAD_MAPEO_SAMBA2; if it matches neither, a run
	 * only does the core checks.
	 */
	private String uMapeo = null;

	/**
	 * Volatile, so the timer thread sees a value written by the thread that calls setTerminar.
	 */
	private volatile boolean terminar = false;

	public TimerEstadoMorea(String uMapeo, FramePrincipal fram) {
		this.fram = fram;
		this.uMapeo = uMapeo;
	}

	public void run() {

		// Tested both before and after the work, so a cancellation that arrives during a run is
		// still reported to the frame in that same run.
		if (terminar) {
			fram.continuar(1);
		}

		// Core checks cover both units regardless of which unit this task watches.
		comprobarSalidaAbrupta(1);
		comprobarSalidaAbrupta(2);

		String uMapeo1 = AplicacionPrincipal.getFichero_inicializacion().getProperty("UNIDAD_MAPEO_SAMBA1");
		String uMapeo2 = AplicacionPrincipal.getFichero_inicializacion().getProperty("UNIDAD_MAPEO_SAMBA2");

		if (this.uMapeo.equalsIgnoreCase(uMapeo1)) {
			comprobarEstadoAutomatizacion1(uMapeo1);
		}
		if (this.uMapeo.equalsIgnoreCase(uMapeo2)) {
			comprobarEstadoAutomatizacion2(uMapeo2);
		}
		if (terminar) {
			fram.continuar(1);
		}

	}

	private void comprobarEstadoAutomatizacion1(String unidadMapeo) {

		FileReader fichero = null;
		try {
			String linea = new String();
			File f;
			String ruta = MoreaProperties.get("morea.run.ficheroAutomatizacion");

			String ruta2 = FormatoRutas.formatearRuta1(ruta);
			f = new File(ruta2);
			if (f.exists()) {
				fichero = new FileReader(f);

				GestorBufferedReaders.bTimer1 = new BufferedReader(fichero);

				// Only the first line is used, as "STATE;ROLE": for "[ARRANCADO];X", campos[0] is
				// "[ARRANCADO]" and campos[1] is "X". An empty file or a line without ';' throws,
				// and the catch only closes the readers, so the panel keeps its previous state.
				linea = GestorBufferedReaders.bTimer1.readLine().trim();

				String[] campos = linea.split(";");

				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setROL1(campos[1]);

				// An unrecognised state updates only the role.
				if (campos[0].equalsIgnoreCase("[ARRANCANDO]")) {
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea(true);
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().arrancando1();
				}
				if (campos[0].equalsIgnoreCase("[ARRANCADO]")) {
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea(true);
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().arrancado1();

				}
				if (campos[0].equalsIgnoreCase("[PARANDO]")) {
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea(false);
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().parando1();
				}

				GestorBufferedReaders.bTimer1.close();
				fichero.close();

			} else {
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea(false);
			}

			// Reached with the flag just cleared by the else branch, so a missing file resets the
			// panel to stopped with an empty role.
			if (!f.exists() && !AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().isArrancandoMorea()) {
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setROL1("");
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().parado1();
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea(false);

			}

			linea = null;

		} catch (Exception e) {

			try {
				// Aseguramos que se cierra el fichero si se produce una
				// excepcion
				if (GestorBufferedReaders.bTimer1 != null) {
					GestorBufferedReaders.bTimer1.close();
				}
				if (fichero != null) {
					fichero.close();
				}
			} catch (IOException e2) {
			}
		}

	}

	/**
	 * Same steps as the unit 1 reader, using formatearRuta2, bTimer2 and the panel's second-unit
	 * methods.
	 */
	private void comprobarEstadoAutomatizacion2(String unidadMapeo) {

		FileReader fichero = null;
		try {
			String linea = new String();
			File f;

			String ruta = MoreaProperties.get("morea.run.ficheroAutomatizacion");

			String ruta2 = FormatoRutas.formatearRuta2(ruta);
			f = new File(ruta2);
			if (f.exists()) {

				fichero = new FileReader(f);

				GestorBufferedReaders.bTimer2 = new BufferedReader(fichero);

				linea = GestorBufferedReaders.bTimer2.readLine().trim();

				String[] campos = linea.split(";");

				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setROL2(campos[1]);

				if (campos[0].equalsIgnoreCase("[ARRANCANDO]")) {
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea2(true);
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().arrancando2();
				}
				if (campos[0].equalsIgnoreCase("[ARRANCADO]")) {
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea2(true);
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().arrancado2();

				}
				if (campos[0].equalsIgnoreCase("[PARANDO]")) {
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea2(false);
					AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().parando2();
				}

				GestorBufferedReaders.bTimer2.close();
				fichero.close();

			} else {
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea2(false);
			}
			if (!f.exists() && !AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().isArrancandoMorea2()) {
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().parado2();
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setArrancandoMorea2(false);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().setROL2("");

			}

			linea = null;

		} catch (Exception e) {

			try {
				// Aseguramos que se cierra el fichero si se produce una
				// excepcion
				if (GestorBufferedReaders.bTimer2 != null) {
					GestorBufferedReaders.bTimer2.close();
				}
				if (fichero != null) {
					fichero.close();
				}
			} catch (IOException e2) {
			}
		}

	}

	/**
	 * cancel stops later executions but does not interrupt a running one, which then sees terminar
	 * set.
	 */
	public synchronized void setTerminar(boolean terminar) {
		this.terminar = terminar;
		super.cancel();
	}

	private void comprobarSalidaAbrupta(int idMorea) {

		// Appended to the unit property, so a unit value of "Z:" gives "Z:\run\core".
		String ficheroCore = "\\run\\core";
		String ruta = "";
		// Any id other than 1 is treated as unit 2.
		if (idMorea == 1) {
			ruta = AplicacionPrincipal.getFichero_inicializacion().getProperty("UNIDAD_MAPEO_SAMBA1") + ficheroCore;
		} else {
			ruta = AplicacionPrincipal.getFichero_inicializacion().getProperty("UNIDAD_MAPEO_SAMBA2") + ficheroCore;
		}
		File fich = new File(ruta);

		// The core file is removed first, then the indicator, both through remote commands.
		if (fich.exists()) {
			ComandoRemoto.eliminarCore(idMorea);
			ComandoRemoto.eliminarIndic(idMorea);
		}
	}

}
