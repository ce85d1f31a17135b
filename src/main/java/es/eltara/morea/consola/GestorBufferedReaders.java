/*
 * Keeps the application's open file readers in public static fields, so the code that opens a file
 * and the exit path that closes it use one reference. A field is non-null while its reader is
 * open. Readers such as LogArranque.verLogArranque open a file only when the field is null and set
 * it back to null when finished. cerrarTodos, run by FramePrincipal.ThreadCerrarTodos at exit,
 * closes whatever is still open.
 */
package es.eltara.morea.consola;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public class GestorBufferedReaders {

	/**
	 * Each field is null until some reader opens its file. After closing a BufferedReader field,
	 * cerrarTodos sets it back to null, so a later null check opens a fresh reader.
	 */
	public static BufferedReader brCambiosEstructurales = null;

	public static BufferedReader brGraficasBarras = null;

	public static BufferedReader brContarLineasGraficasBarras = null;

	public static BufferedReader brGraficaPuntos = null;

	public static BufferedReader brContarLineasGraficaPuntos = null;

	public static BufferedReader brSalidaMapeoSamba = null;

	public static BufferedReader brLogArranque = null;

	public static BufferedReader brLogParada = null;

	public static BufferedReader brParametrosConfiguracion = null;

	public static BufferedReader brParametrosEstructurales = null;

	public static BufferedReader brTrazasInterfazSIE = null;

	public static BufferedReader brContarLineasTrazasInterfazSIE = null;

	public static BufferedReader brTablaEstadoLineas = null;

	public static BufferedReader brContarLineasTablaEstadoLineas = null;

	public static BufferedReader brTablaMensajesProcesados = null;

	public static BufferedReader brContarLineasTablaMensajesProcesados = null;

	public static BufferedReader brTrazasMotorLinea = null;

	public static BufferedReader brTrazasMensajesLinea = null;

	public static BufferedReader brContarLineasTablaTrazasMensajesProcesadosLinea = null;

	public static BufferedReader brTablaTrazasMensajesProcesadosLinea = null;

	public static BufferedReader brContarLineasTablaTrazasMotor = null;

	public static BufferedReader brTablaTrazasMotor = null;

	public static BufferedReader brContarLineasTablaConsultaTrazasS1 = null;

	public static BufferedReader brTablaConsultaTrazasS1 = null;

	public static BufferedReader brTablaConsultaTrazasS2 = null;

	public static BufferedReader brContarLineasTablaCambiosEstructurales = null;

	public static BufferedReader brTablaCambiosEstructurales = null;

	/**
	 * cerrarTodos closes these two random-access files and the two bTimer readers below but keeps
	 * their references. A null check on them therefore does not tell whether they are still open.
	 */
	public static RandomAccessFile fGraficas = null;

	public static RandomAccessFile fGraficas2 = null;

	public static BufferedReader bTimer1 = null;

	public static BufferedReader bTimer2 = null;

	/**
	 * Holds no state; an instance only serves as the receiver for cerrarTodos.
	 */
	public GestorBufferedReaders() {
		super();
	}

	/**
	 * Goes through all 31 fields in a fixed order and closes each non-null one. Null fields are
	 * skipped, so a call made before anything was opened does nothing.
	 */
	public void cerrarTodos() {

		// One handler covers every close. If a close throws IOException, the fields after it in
		// this order stay open and set, and only a console message records the failure.
		try {
			// Closing before nulling means that, if close throws, the field still holds the
			// reader.
			if (brCambiosEstructurales != null) {
				brCambiosEstructurales.close();
				brCambiosEstructurales = null;
			}
			if (brGraficaPuntos != null) {
				brGraficaPuntos.close();
				brGraficaPuntos = null;
			}
			if (brGraficasBarras != null) {
				brGraficasBarras.close();
				brGraficasBarras = null;
			}
			if (brLogArranque != null) {
				brLogArranque.close();
				brLogArranque = null;
			}
			if (brLogParada != null) {
				brLogParada.close();
				brLogParada = null;
			}
			if (brParametrosConfiguracion != null) {
				brParametrosConfiguracion.close();
				brParametrosConfiguracion = null;
			}
			if (brParametrosEstructurales != null) {
				brParametrosEstructurales.close();
				brParametrosEstructurales = null;
			}
			if (brSalidaMapeoSamba != null) {
				brSalidaMapeoSamba.close();
				brSalidaMapeoSamba = null;
			}
			if (brTablaEstadoLineas != null) {
				brTablaEstadoLineas.close();
				brTablaEstadoLineas = null;
			}
			if (brTablaMensajesProcesados != null) {
				brTablaMensajesProcesados.close();
				brTablaMensajesProcesados = null;

			}
			if (brTrazasInterfazSIE != null) {
				brTrazasInterfazSIE.close();
				brTrazasInterfazSIE = null;

			}
			if (brTrazasMensajesLinea != null) {
				brTrazasMensajesLinea.close();
				brTrazasMensajesLinea = null;
			}
			if (brTrazasMotorLinea != null) {
				brTrazasMotorLinea.close();
				brTrazasMotorLinea = null;
			}

			if (brContarLineasTablaEstadoLineas != null) {
				brContarLineasTablaEstadoLineas.close();
				brContarLineasTablaEstadoLineas = null;
			}
			if (brContarLineasTablaMensajesProcesados != null) {
				brContarLineasTablaMensajesProcesados.close();
				brContarLineasTablaMensajesProcesados = null;
			}

			if (brContarLineasGraficaPuntos != null) {
				brContarLineasGraficaPuntos.close();
				brContarLineasGraficaPuntos = null;
			}

			if (brContarLineasTrazasInterfazSIE != null) {
				brContarLineasTrazasInterfazSIE.close();
				brContarLineasTrazasInterfazSIE = null;
			}

			if (brContarLineasGraficasBarras != null) {
				brContarLineasGraficasBarras.close();
				brContarLineasGraficasBarras = null;
			}

			if (brContarLineasTablaTrazasMensajesProcesadosLinea != null) {
				brContarLineasTablaTrazasMensajesProcesadosLinea.close();
				brContarLineasTablaTrazasMensajesProcesadosLinea = null;
			}

			if (brTablaTrazasMensajesProcesadosLinea != null) {
				brTablaTrazasMensajesProcesadosLinea.close();
				brTablaTrazasMensajesProcesadosLinea = null;
			}

			if (brContarLineasTablaTrazasMotor != null) {
				brContarLineasTablaTrazasMotor.close();
				brContarLineasTablaTrazasMotor = null;
			}

			if (brTablaTrazasMotor != null) {
				brTablaTrazasMotor.close();
				brTablaTrazasMotor = null;
			}

			if (brContarLineasTablaConsultaTrazasS1 != null) {
				brContarLineasTablaConsultaTrazasS1.close();
				brContarLineasTablaConsultaTrazasS1 = null;
			}

			if (brTablaConsultaTrazasS1 != null) {
				brTablaConsultaTrazasS1.close();
				brTablaConsultaTrazasS1 = null;
			}

			if (brTablaConsultaTrazasS2 != null) {
				brTablaConsultaTrazasS2.close();
				brTablaConsultaTrazasS2 = null;
			}

			if (brContarLineasTablaCambiosEstructurales != null) {
				brContarLineasTablaCambiosEstructurales.close();
				brContarLineasTablaCambiosEstructurales = null;
			}
			if (brTablaCambiosEstructurales != null) {
				brTablaCambiosEstructurales.close();
				brTablaCambiosEstructurales = null;
			}

			if (fGraficas != null) {
				fGraficas.close();
			}

			if (fGraficas2 != null) {
				fGraficas2.close();
			}

			if (bTimer1 != null) {
				bTimer1.close();
			}

			if (bTimer2 != null) {
				bTimer2.close();
			}
		} catch (IOException e) {
			// The exception is printed rather than rethrown. ThreadCerrarTodos therefore still
			// reports to FramePrincipal.continuar, and shutdown goes on.
			System.out.println("No se han podido cerrar los BufferedReader");
		}

	}

}
