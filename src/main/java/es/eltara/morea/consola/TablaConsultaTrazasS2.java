package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.CRRETableModel;
import es.eltara.morea.consola.utilidades.DatosTabla;
import es.eltara.morea.consola.utilidades.DatosTablasConsola;
import es.eltara.morea.consola.utilidades.FormatoRutas;
import es.eltara.morea.consola.utilidades.MoreaProperties;
import es.eltara.morea.consola.utilidades.TablaAccesoBBDD;
import es.eltara.morea.consola.utilidades.TablaColumna;
import es.eltara.morea.consola.utilidades.UtilidadFechas;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Clase para obtener/configurar los datos necesarios para la tabla Consulta Trazas S2 en el panel principal de la consola
 */

public class TablaConsultaTrazasS2 {

	// Objeto para la tabla Consulta Trazas S2
	private TablaAccesoBBDD objTablaConsultaTrazasS2 = new TablaAccesoBBDD();

	// Hashmap con los DatosTablaConsola de cada línea del fichero para la tabla Consulta Trazas S2
	private HashMap hConsultaTrazasS2 = new HashMap();

	public TablaConsultaTrazasS2() {
		super();
	}

	/**
	 * Método para la configuración de la tabla Consulta Trazas S2
	 *
	 */
	public TablaAccesoBBDD configuracionTablaConsultaTrazasS2() {

		// Se crea un objeto TablaAccesoBBDD
		TablaAccesoBBDD objTabla = new TablaAccesoBBDD();

		//Vectores de columnas de la tabla
		objTabla.setVTablaColumnas(new Vector ());
		// The column vector set just above is filled below in display order. The load method
		// writes cells by that position, so adding, removing or moving a column means changing the
		// indexes there too.
		objTabla.setVTablaColumnasFiltro(new Vector ());

		//Vectores de condiciones de la consulta
		objTabla.setVTablaCondiciones(null);
		objTabla.setVTablaCondiciones(new Vector ());

		//Nombre de la entidad de la BBDD que se mostrara en la tabla
		objTabla.setSNombreEntidad("");

		//Nombre de la tabla de la BBDD que se mostrara en la tabla
		objTabla.setSNombreTabla(" ");

		//Número de condiciones iniciales de la consulta
		objTabla.setINumCondicionesIniciales(0);

		//Mensaje cuando no hay registros en la tabla
		objTabla.setSMensajeNoRegistros("No hay Datos");


		/********************************************************************************************/

		// Columna "Nivel"
		TablaColumna objTablaColumna = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna.setSNombreVisualColumna("Nivel");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna.setSTipoDato("VARCHAR2");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna.setBClavePrimaria(true);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna);

		/********************************************************************************************/

		// Columna "Código Error"
		TablaColumna objTablaColumna1 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna1.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna1.setSNombreVisualColumna("Código Error");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna1.setSTipoDato("CHAR");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna1.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna1.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna1.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna1.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna1.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna1.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna1);

		/********************************************************************************************/

		// Columna "Descripción Error"
		TablaColumna objTablaColumna2 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna2.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna2.setSNombreVisualColumna("Descripción Error");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna2.setSTipoDato("CHAR");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna2.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna2.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna2.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna2.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna2.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna2.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna2);

		/********************************************************************************************/

		// Columna "Fecha"
		TablaColumna objTablaColumna3 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna3.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna3.setSNombreVisualColumna("Fecha");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna3.setSTipoDato("VARCHAR2");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna3.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna3.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna3.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna3.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna3.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna3.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna3);

		/********************************************************************************************/

		// Columna "Hora"
		TablaColumna objTablaColumna4 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna4.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna4.setSNombreVisualColumna("Hora");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna4.setSTipoDato("VARCHAR2");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna4.setBClavePrimaria(true);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna4.setBOrdenarPorDefecto(true);

		// Ponderacion de la columna
		objTablaColumna4.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna4.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna4.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna4.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna4);

		/********************************************************************************************/

		// Columna "Línea"
		TablaColumna objTablaColumna5 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna5.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna5.setSNombreVisualColumna("Línea");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna5.setSTipoDato("VARCHAR2");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna5.setBClavePrimaria(true);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna5.setBOrdenarPorDefecto(true);

		// Ponderacion de la columna
		objTablaColumna5.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna5.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna5.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna5.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna5);

		/********************************************************************************************/

		// Columna "Tipo"
		TablaColumna objTablaColumna6 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna6.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna6.setSNombreVisualColumna("Tipo");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna6.setSTipoDato("CHAR");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna6.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna6.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna6.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna6.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna6.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna6.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna6);

		/********************************************************************************************/

		// Columna "Subtipo"
		TablaColumna objTablaColumna7 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna7.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna7.setSNombreVisualColumna("Subtipo");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna7.setSTipoDato("CHAR");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna7.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna7.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna7.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna7.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna7.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna7.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna7);

		/********************************************************************************************/

		// Columna "Evento"
		TablaColumna objTablaColumna8 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna8.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna8.setSNombreVisualColumna("Evento");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna8.setSTipoDato("CHAR");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna8.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna8.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna8.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna8.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna8.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna8.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna8);

		/********************************************************************************************/

		// Columna "T.Lectura"
		TablaColumna objTablaColumna9 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna9.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna9.setSNombreVisualColumna("T.Lectura");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna9.setSTipoDato("CHAR");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna9.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna9.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna9.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna9.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna9.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna9.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna9);

		/********************************************************************************************/

		// Columna "Porcentaje"
		TablaColumna objTablaColumna10 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna10.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna10.setSNombreVisualColumna("Porcentaje");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna10.setSTipoDato("VARCHAR2");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna10.setBClavePrimaria(true);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna10.setBOrdenarPorDefecto(true);

		// Ponderacion de la columna
		objTablaColumna10.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna10.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna10.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna10.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna10);

		/********************************************************************************************/

		// Columna "Contenido"
		TablaColumna objTablaColumna11 = new TablaColumna();

		//Nombre del campo de la tabla asociado a la columna
		objTablaColumna11.setSCampoBBDD(" ");

		// Nombre visual de la columna
		objTablaColumna11.setSNombreVisualColumna("Contenido");

		// Tipo de dato de la columna (VARCHAR2, NUMBER, etc.)
		objTablaColumna11.setSTipoDato("CHAR");

		// Indicador de si la columna es clave primaria o no
		objTablaColumna11.setBClavePrimaria(false);

		// Indicador de si la columna tiene ORDER BY por defecto
		objTablaColumna11.setBOrdenarPorDefecto(false);

		// Ponderacion de la columna
		objTablaColumna11.setIPonderacion(50);

		// Nombre de la tabla de la BBDD que se mostrara en la columna
		objTablaColumna11.setSNombreTabla(" ");

		// Indicador de si la columna es visible en la tabla
		objTablaColumna11.setBColumnaVisible(true);

		// Tipo de la ordenación
		objTablaColumna11.setSTipoOrdenacion("string");

		// Se añade el objeto TablaColumnas al Vector de TablaColumnas de la tabla
		objTabla.getVTablaColumnas().addElement(objTablaColumna11);

		/********************************************************************************************/

		//Se devuelven los datos de configuración de la tabla
		return objTabla;

	}

	/**
	 * Método para cargar datos en la tabla Consulta Trazas S2.
	 */
	public void tablaConsultaTrazasCargarDatosS2() {
		TablaColumna objColumna = null;
		String[] aNombresColumnas = null;
		DatosTabla[][] aDatos = null;
		String[] aTipoDatoColumnas = null;

		// Cells are written below at fixed indexes 0 to 11. The configured column count must be at
		// least 12, and the columns must be in the order set in
		// configuracionTablaConsultaTrazasS2.
		aNombresColumnas = new String[getObjTablaConsultaTrazasS2().getINumColumnas()];
		aTipoDatoColumnas = new String[getObjTablaConsultaTrazasS2().getINumColumnas()];

		// se recorren las columnas para obtener su nombre y su tipo de ordenación
		for (int i = 0; i < getObjTablaConsultaTrazasS2().getINumColumnas(); i++) {
			objColumna = new TablaColumna();
			// Every element of the column vector must be a TablaColumna or this cast throws
			// ClassCastException.
			objColumna = (TablaColumna) getObjTablaConsultaTrazasS2().getVTablaColumnas().elementAt(i);
			aNombresColumnas[i] = objColumna.getSNombreVisualColumna();
			aTipoDatoColumnas[i] = objColumna.getSTipoOrdenacion();
			if (objColumna.isBOrdenarPorDefecto()) {
			}
		}
		// One model collects every row; each call to tablaConsultaTrazasRellenarTablaS2 appends
		// through setRow.
		CRRETableModel crtmAux = new CRRETableModel();

		// Se recorren todas las filas
		aDatos = new DatosTabla[1][getObjTablaConsultaTrazasS2().getINumColumnas()];

		DatosTablasConsola objConsola = new DatosTablasConsola();

		// Every key from "0" to size-1 must be present, as leerDatosConsultaTrazasS2 writes them.
		// A missing key gives null and the getNivel call below throws.
		for (int i = 0; i < hConsultaTrazasS2.size(); i++) {

			// Objeto Consola
			objConsola = (DatosTablasConsola) hConsultaTrazasS2.get(String.valueOf(i));

			// Columna Nivel
			DatosTabla objNivel = new DatosTabla();
			objNivel.setValor(objConsola.getNivel());

			// The colour comes from the level alone and is repeated for every cell, so the whole
			// row is tinted: INFO green (51, 153, 0), WARN blue, ERROR red. Any other level keeps
			// DatosTabla's default colour. A null level throws NullPointerException.
			if (objConsola.getNivel().equals("INFO"))
				objNivel.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objNivel.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objNivel.setColorFuente(Color.red);

			objNivel.setIcono(null);
			// Row index 0 on the first cell makes tablaConsultaTrazasRellenarTablaS2 put the
			// column names and sort types again for every row. The sort map is keyed by column
			// name, so repeating the put leaves the same contents.
			objNivel.setIFila(0);
			// There is a single row buffer. Each pass fills aDatos[0] with new DatosTabla objects
			// before handing it on.
			aDatos[0][0] = objNivel;

			// Columna Código Error
			DatosTabla objCodigoError = new DatosTabla();
			objCodigoError.setValor(objConsola.getCodigoError());

			if (objConsola.getNivel().equals("INFO"))
				objCodigoError.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objCodigoError.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objCodigoError.setColorFuente(Color.red);

			objCodigoError.setIcono(null);
			objCodigoError.setIFila(0);
			aDatos[0][1] = objCodigoError;

			// Columna Descripción Error
			DatosTabla objDescripcionError = new DatosTabla();
			objDescripcionError.setValor(objConsola.getDescripcionError());

			if (objConsola.getNivel().equals("INFO"))
				objDescripcionError.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objDescripcionError.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objDescripcionError.setColorFuente(Color.red);

			objDescripcionError.setIcono(null);
			objDescripcionError.setIFila(0);
			aDatos[0][2] = objDescripcionError;

			// Columna Fecha
			DatosTabla objFecha = new DatosTabla();
			objFecha.setValor(objConsola.getFecha());

			if (objConsola.getNivel().equals("INFO"))
				objFecha.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objFecha.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objFecha.setColorFuente(Color.red);

			objFecha.setIcono(null);
			objFecha.setIFila(0);
			aDatos[0][3] = objFecha;


			// Columna Hora
			DatosTabla objHora = new DatosTabla();
			objHora.setValor(objConsola.getHora());

			if (objConsola.getNivel().equals("INFO"))
				objHora.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objHora.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objHora.setColorFuente(Color.red);

			objHora.setIcono(null);
			objHora.setIFila(0);
			aDatos[0][4] = objHora;

			// Columna Línea
			DatosTabla objLinea = new DatosTabla();
			objLinea.setValor(objConsola.getLinea());

			if (objConsola.getNivel().equals("INFO"))
				objLinea.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objLinea.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objLinea.setColorFuente(Color.red);

			objLinea.setIcono(null);
			objLinea.setIFila(0);
			aDatos[0][5] = objLinea;

			// Columna Tipo
			DatosTabla objTipo = new DatosTabla();
			objTipo.setValor(objConsola.getTipo());

			if (objConsola.getNivel().equals("INFO"))
				objTipo.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objTipo.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objTipo.setColorFuente(Color.red);

			objTipo.setIcono(null);
			objTipo.setIFila(0);
			aDatos[0][6] = objTipo;

			// Columna Subtipo
			DatosTabla objSubtipo = new DatosTabla();
			objSubtipo.setValor(objConsola.getSubtipo());

			if (objConsola.getNivel().equals("INFO"))
				objSubtipo.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objSubtipo.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objSubtipo.setColorFuente(Color.red);

			objSubtipo.setIcono(null);
			objSubtipo.setIFila(0);
			aDatos[0][7] = objSubtipo;

			// Columna Evento
			DatosTabla objEvento = new DatosTabla();
			objEvento.setValor(objConsola.getEventoGenerado());

			if (objConsola.getNivel().equals("INFO"))
				objEvento.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objEvento.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objEvento.setColorFuente(Color.red);

			objEvento.setIcono(null);
			objEvento.setIFila(0);
			aDatos[0][8] = objEvento;

			// Columna Tiempo de Lectura
			DatosTabla objLectura = new DatosTabla();
			objLectura.setValor(objConsola.getTiempoLectura());

			if (objConsola.getNivel().equals("INFO"))
				objLectura.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objLectura.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objLectura.setColorFuente(Color.red);

			objLectura.setIcono(null);
			objLectura.setIFila(0);
			aDatos[0][9] = objLectura;

			// Columna Porcentaje
			DatosTabla objPorcentaje = new DatosTabla();
			objPorcentaje.setValor(objConsola.getPorcentaje());

			if (objConsola.getNivel().equals("INFO"))
				objPorcentaje.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objPorcentaje.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objPorcentaje.setColorFuente(Color.red);

			objPorcentaje.setIcono(null);
			objPorcentaje.setIFila(0);
			aDatos[0][10] = objPorcentaje;

			// Columna Contenido
			DatosTabla objContenido = new DatosTabla();
			objContenido.setValor(objConsola.getContenido());

			if (objConsola.getNivel().equals("INFO"))
				objContenido.setColorFuente(new Color(51, 153, 00));
			else if (objConsola.getNivel().equals("WARN"))
				objContenido.setColorFuente(Color.blue);
			else if (objConsola.getNivel().equals("ERROR"))
				objContenido.setColorFuente(Color.red);

			objContenido.setIcono(null);
			objContenido.setIFila(0);
			aDatos[0][11] = objContenido;

			// The row is appended once all 12 cells are set.
			tablaConsultaTrazasRellenarTablaS2(aDatos, aNombresColumnas, aTipoDatoColumnas, crtmAux);

		}

		// se carga la tabla en el panel principal
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaConsultaTrazasS2CargarTabla(crtmAux);
		// This object is passed so the panel can read the column configuration held in it.
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaConsultaTrazasS2FormatearColumnas(this);
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaConsultaTrazasS2OrdenarTabla(4);
	}

	/**
	 * Método para iniciar la tabla Consulta Trazas S2 sin registros
	 * @param bRegistros
	 */
	public void tablaConsultaTrazasIniciarTablaS2(boolean bRegistros) {

		// Se crea un objeto CRRETableModel
		CRRETableModel crtmAux = new CRRETableModel();

		// Vectores con los nombres de las columnas y su tipo de ordenación
		String[] aNombresColumnas = new String[getObjTablaConsultaTrazasS2().getINumColumnas()];
		String[] aTipoDatoColumnas = new String[getObjTablaConsultaTrazasS2().getINumColumnas()];

		// Registros para la entidad local
		DatosTabla[][] aDatos = new DatosTabla[1][getObjTablaConsultaTrazasS2().getINumColumnas()];

		TablaColumna objColumna;
		// Se recogen los todos los campos de la tabla
		int iColumnaMensaje = 1;
		// iColumnaMensaje is 1, so the no-records message goes into the second column, "Código
		// Error". It appears only when bRegistros is false and that column is visible.
		for (int j = 0; j < getObjTablaConsultaTrazasS2().getINumColumnas(); j++) {
			objColumna = new TablaColumna();
			objColumna = (TablaColumna) getObjTablaConsultaTrazasS2().getVTablaColumnas().elementAt(j);

			// Nombres de las columnas
			aNombresColumnas[j] = objColumna.getSNombreVisualColumna();

			// Tipos de datos de las columnas
			aTipoDatoColumnas[j] = objColumna.getSTipoOrdenacion();
			DatosTabla objDato = new DatosTabla();

			// With bRegistros false the row is a placeholder carrying the message. With true every
			// cell is blank.
			if (bRegistros == false) {
				if (objColumna.isBColumnaVisible()) {
					//buscar la columna de mensaje de no registros
					if (j == iColumnaMensaje) {
						//Si la Columna es la de mensaje de no registros se pone el mensaje en el dato
						objDato.setValor(getObjTablaConsultaTrazasS2().getSMensajeNoRegistros());
					} else {
						//Si no es la de mensaje se pone el dato en blanco
						objDato.setValor(" ");
					}
				} else {
					//Si la columna no es visible se pone el dato en blanco
					objDato.setValor(" ");
				}
			} else {
				// Only this branch sets the row index and icon. In the other branch the row index
				// stays at DatosTabla's default, and that is the value
				// tablaConsultaTrazasRellenarTablaS2 tests on cell 0.
				objDato.setValor(" ");
				objDato.setIFila(0);
				objDato.setIcono(null);
			}
			aDatos[0][j] = objDato;
		}

		// Dato en blanco para la tercera columna de la tabla
		DatosTabla objDato = new DatosTabla();
		// Column 2 is replaced with a blank after the loop whatever bRegistros is. The message
		// column is 1, so it is not affected.
		objDato.setValor(" ");
		objDato.setIFila(0);
		objDato.setIcono(null);
		aDatos[0][2] = objDato;

		// The model gets exactly one row, either the placeholder or a blank one.
		tablaConsultaTrazasRellenarTablaS2(aDatos, aNombresColumnas, aTipoDatoColumnas, crtmAux);

		// se carga la tabla en el panel principal
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().asociarTableModelConsultaTrazasS2(crtmAux);
	}

	/**
	 * Método para rellenar la tabla Consulta Trazas S2.
	 */
	public void tablaConsultaTrazasRellenarTablaS2(Object[][] aDatos, String[] aNombresColumnas, String[] aTipoDatoColumnas, CRRETableModel crtmAux) {
		// Se rellenan los datos de las columnas del modelo
		if ((((DatosTabla) aDatos[0][0]).getIFila() == 0)) {
			// Se recorren todas las columnas
			for (int i = 0; i < aNombresColumnas.length; i++) {
				// La tabla de ordenación con el tipo de ordenación de cada columna
				crtmAux.getTTablaOrdenacion().put(aNombresColumnas[i], aTipoDatoColumnas[i]);
			}
			// El vector con el nombre de la columnas
			crtmAux.setSNombresColumnas(aNombresColumnas);
		}

		// Se añade la fila
		crtmAux.setRow(aDatos[0]);
	}

	public int contarLineasFichero() throws IOException {
		String sFechaCarpetas = new String();
		String sPathFichero = FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.interfazSIE"));
		File fTrazasConsultaS2;
		Date dHoy = new Date();
		try {
			sFechaCarpetas = UtilidadFechas.transformarFechaDateaString(dHoy);
			sPathFichero += ".csv";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		fTrazasConsultaS2 = new File(sPathFichero);

		// Counting uses its own static slot, separate from brTablaConsultaTrazasS2, so it does not
		// move the data reader's position. A missing file throws FileNotFoundException here.
		GestorBufferedReaders.brContarLineasTrazasInterfazSIE = new BufferedReader(new FileReader(fTrazasConsultaS2));

		int iLineas = 0;

		while (GestorBufferedReaders.brContarLineasTrazasInterfazSIE.readLine() != null) {
			iLineas++;
		}

		GestorBufferedReaders.brContarLineasTrazasInterfazSIE.close();
		GestorBufferedReaders.brContarLineasTrazasInterfazSIE = null;

		// The count includes blank lines and lines skipped as headings.
		return iLineas;
	}

	/**
	 * Metodo con el que se leen los datos de las líneas del fichero
	 */
	public boolean leerDatosConsultaTrazasS2() throws IOException {
		this.hConsultaTrazasS2.clear();
		// The path must be built the same way as in contarLineasFichero, or the line count would
		// come from a different file.
		String sPathFichero = new String();
		sPathFichero = FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.interfazSIE"));

		sPathFichero += ".csv";

		File fTrazasConsultaS2 = new File(sPathFichero);
		// When the file is missing, the caller gets false.
		if (!fTrazasConsultaS2.exists()) {
			return false;
		}

		// Si no esta instanciado anteriormente
		if (GestorBufferedReaders.brTablaConsultaTrazasS2 == null) {
			// The shared slot is emptied when each read ends, also an interrupted one, so
			// reading starts from the first line of the file.
			GestorBufferedReaders.brTablaConsultaTrazasS2 = new BufferedReader(new FileReader(fTrazasConsultaS2));
		}
		try {

		// sLinea starts non-null so the inner while is entered on the first pass.
		String sLinea = new String();
		String sTotalLinea = new String();

		String[] aFecha = new String[1];
		String[] aHora = new String[1];
		String[] aNivel = new String[1];
		String[] aTipo = new String[1];
		String[] aSubtipo = new String[1];
		String[] aEventoGenerado = new String[1];
		String[] aTiempo = new String[1];
		String[] aCodigo = new String[1];
		String[] aDescripcion = new String[1];
		String[] aContenido = new String[1];
		String[] aPorcentaje = new String[1];
		String[] aLinea = new String[1];

		aFecha[0] = "";
		aHora[0] = "";
		aNivel[0] = "";
		aTipo[0] = "";
		aSubtipo[0] = "";
		aEventoGenerado[0] = "";
		aTiempo[0] = "";
		aCodigo[0] = "";
		aDescripcion[0] = "";
		aContenido[0] = "";
		aPorcentaje[0] = "";
		aLinea[0] = "";

		// The file is opened a second time here, after the data reader has been set up.
		int iNumLineas = contarLineasFichero();

		int iPosicionHashmap = 0;
		DatosTablasConsola objConsola = new DatosTablasConsola();

		// All lines are read inside the first pass of this loop: the inner while runs until
		// readLine returns null, so every accepted line is stored while iLinea is 0. Later passes
		// find sLinea null and read nothing. If the count is 0, nothing is read and the method
		// still returns true.
		for (int iLinea = 0; iLinea < iNumLineas; iLinea++) {
			while (sLinea != null) {
				sLinea = GestorBufferedReaders.brTablaConsultaTrazasS2.readLine();
				sTotalLinea += sLinea;
				sTotalLinea = sTotalLinea.trim();
				sTotalLinea.replaceAll("\t", "");

				// Null, blank and "N"-prefixed lines are skipped. That includes any data line
				// whose level starts with "N", and the test is case-sensitive.
				if (sLinea != null && !sLinea.trim().equalsIgnoreCase("") && !sLinea.startsWith("N")) {
					/**
					 * 0.- Nivel 1.- Codigo Error 2.- Descripcion Error 3.- Fecha 4.- Hora 5.- Linea 6.- Tipo 7.- Subtipo 8.- Evento Generado 9.- Tiempo Lectura 10.- Porcentaje 11.- Contenido Linea Fichero
					 */
					String[] aTabla = sLinea.split(";", -1);
					// Fields are taken by position: field i goes to column i of the configured
					// table, from 0 Nivel to 11 Contenido. A line needs at least 12 fields, or
					// aTabla[11] throws ArrayIndexOutOfBoundsException. Con -1 se conservan los
					// campos vacíos del final, como un Contenido vacío.
					aNivel[iLinea] = aTabla[0];
					aCodigo[iLinea] = aTabla[1];
					aDescripcion[iLinea] = aTabla[2];
					aFecha[iLinea] = aTabla[3];
					aHora[iLinea] = aTabla[4];
					aLinea[iLinea] = aTabla[5];
					aTipo[iLinea] = aTabla[6];
					aSubtipo[iLinea] = aTabla[7];
					aEventoGenerado[iLinea] = aTabla[8];
					aTiempo[iLinea] = aTabla[9];
					aPorcentaje[iLinea] = aTabla[10];
					aContenido[iLinea] = aTabla[11];

					// A new object per line is needed because the map keeps the reference. Reusing
					// one object would make every key show the last line.
					objConsola = new DatosTablasConsola();
					objConsola.setNivel(aNivel[iLinea]);
					objConsola.setCodigoError(aCodigo[iLinea]);
					objConsola.setDescripcionError(aDescripcion[iLinea]);
					objConsola.setFecha(aFecha[iLinea]);
					objConsola.setHora(aHora[iLinea]);
					objConsola.setLinea(aLinea[iLinea]);
					objConsola.setTipo(aTipo[iLinea]);
					objConsola.setSubtipo(aSubtipo[iLinea]);
					objConsola.setEventoGenerado(aEventoGenerado[iLinea]);
					objConsola.setTiempoLectura(aTiempo[iLinea]);
					objConsola.setPorcentaje(aPorcentaje[iLinea]);
					objConsola.setContenido(aContenido[iLinea]);

					// Keys are consecutive strings counting only accepted lines, so the first
					// stored line is "0". The load loop reads keys "0" to size-1 and relies on
					// this.
					this.hConsultaTrazasS2.put(String.valueOf(iPosicionHashmap), objConsola);
					iPosicionHashmap++;
				}
			}
		}

		} finally {
		// Se cierra el fichero, también si la lectura se interrumpe
		GestorBufferedReaders.brTablaConsultaTrazasS2.close();
		// The slot is cleared so the next call opens the file again from its first line.
		GestorBufferedReaders.brTablaConsultaTrazasS2 = null;
		}

		return true;
	}

	/**
	 * Metodo para obtener el objeto objTablaConsultaTrazasS2.
	 */
	public TablaAccesoBBDD getObjTablaConsultaTrazasS2() {
		return objTablaConsultaTrazasS2;
	}

	public void setObjTablaConsultaTrazasS2(TablaAccesoBBDD objTablaConsultaTrazasS2) {
		this.objTablaConsultaTrazasS2 = objTablaConsultaTrazasS2;
	}

	/**
	 * Returns the map itself, so changes made through it are seen by the load method.
	 */
	public HashMap getHConsultaTrazasS2() {
		return hConsultaTrazasS2;
	}

	/**
	 * Replaces the map that the load method reads. Its keys must be "0" to n-1 and its values
	 * DatosTablasConsola, or loading fails.
	 */
	public void setHConsultaTrazasS2(HashMap hConsultaTrazasS2) {
		this.hConsultaTrazasS2 = hConsultaTrazasS2;
	}
}
