/*
 * Reads a semicolon-separated trace file of processed messages into a shared static map and shows
 * its records as rows of a console table. leerDatosTrazasMensajesProcesadosLinea first counts the
 * file's lines with contarLineasFichero, then turns each data line into a DatosTablasConsola
 * stored in hTrazasMensajesProcesadosLinea. tablaTrazasMensajesProcesadosLineaCargarDatos builds a
 * twelve-cell row from each stored record, colours every cell by the record's level and hands the
 * model to VentanaTrazas; tablaTrazasMensajesProcesadosLineaIniciarTabla builds a single
 * placeholder row instead. Both table builders read column names and sort types from the static
 * TablaAccesoBBDD and pass rows through tablaTrazasMensajesProcesadosLineaRellenarTabla.
 * configuracionTablaTrazasMensajesProcesadosLinea builds a twelve-column layout of that type and
 * returns it without storing it, and the file readers live in static fields of
 * GestorBufferedReaders that are set back to null after use.
 */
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
 * Every member is static, so the map and the column layout are shared by all callers in the
 * program.
 */
public class TablaTrazasMensajesProcesadosLinea {

	/**
	 * Column layout that every table method reads for the column count, visible names and sort
	 * types. It starts as an empty TablaAccesoBBDD. Nothing in this class stores the result of
	 * configuracionTablaTrazasMensajesProcesadosLinea here;
	 * setObjTablaTrazasMensajesProcesadosLinea is the setter for it.
	 */
	static TablaAccesoBBDD objTablaTrazasMensajesProcesadosLinea = new TablaAccesoBBDD();
	
	// HashMap donde se van a almacenar los datos
	public static HashMap hTrazasMensajesProcesadosLinea = new HashMap();
	
	/**
	 * Builds a new twelve-column layout in which the position in the column vector is the column
	 * index: 0 Nivel, 1 Cod. Error, 2 Desc. Error, 3 Fecha, 4 Hora, 5 T.Interfaz, 6 T.Motor, 7
	 * T.SAP, 8 T.Acumulado, 9 Línea, 10 Tipo, 11 Subtipo. The load methods write cells to these
	 * indices by position and sort on index 4, so inserting or reordering columns here shifts
	 * both. The layout is returned, not stored.
	 */
	public static TablaAccesoBBDD configuracionTablaTrazasMensajesProcesadosLinea(){

		TablaAccesoBBDD objTablaAux = new TablaAccesoBBDD();

		objTablaAux.setVTablaColumnas(new Vector());
		objTablaAux.setVTablaColumnasFiltro(new Vector());
		objTablaAux.setVTablaCondiciones(null);
		objTablaAux.setVTablaCondiciones(new Vector());
		objTablaAux.setSNombreEntidad("");
		objTablaAux.setSNombreTabla(" ");
		objTablaAux.setINumCondicionesIniciales(0);
		// IniciarTabla shows this text in column 1 when it is not clearing the table.
		objTablaAux.setSMensajeNoRegistros("No hay Datos");

		TablaColumna objTablaColumna = new TablaColumna();

		// Every column uses a single space as database field and table name, and "string" as sort
		// type. The load methods put that sort type into the model's sort-type map under the
		// column's visible name.
		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("Nivel");
		objTablaColumna.setSTipoDato("VARCHAR2");
		// Five of the twelve columns are flagged as primary key: Nivel, Cod. Error, Desc. Error,
		// Hora and Subtipo.
		objTablaColumna.setBClavePrimaria(true);
		objTablaColumna.setBOrdenarPorDefecto(false);
		// Across the twelve columns the IPonderacion values 5, 5, 15, 6, 5, 10, 17, 17, 17, 6, 10
		// and 7 add up to 120.
		objTablaColumna.setIPonderacion(5);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		// addElement appends, so this column is index 0, and each following block takes the next
		// index.
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();
		
		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("Cod. Error");
		objTablaColumna.setSTipoDato("VARCHAR2");
		objTablaColumna.setBClavePrimaria(true);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(5);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("Desc. Error");
		objTablaColumna.setSTipoDato("VARCHAR2");
		objTablaColumna.setBClavePrimaria(true);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(15);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("Fecha");
		objTablaColumna.setSTipoDato("VARCHAR2");
		objTablaColumna.setBClavePrimaria(false);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(6);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("Hora");
		objTablaColumna.setSTipoDato("VARCHAR2");
		objTablaColumna.setBClavePrimaria(true);
		// Hora is the only column with BOrdenarPorDefecto set, and its index, 4, is the one both
		// load methods pass to the VentanaTrazas sort.
		objTablaColumna.setBOrdenarPorDefecto(true);
		objTablaColumna.setIPonderacion(5);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("T.Interfaz");
		// From T.Interfaz through Tipo the data type is CHAR, while Subtipo goes back to VARCHAR2.
		// The sort type stays "string" in every case.
		objTablaColumna.setSTipoDato("CHAR");
		objTablaColumna.setBClavePrimaria(false);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(10);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("T.Motor");
		objTablaColumna.setSTipoDato("CHAR");
		objTablaColumna.setBClavePrimaria(false);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(17);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("T.SAP");
		objTablaColumna.setSTipoDato("CHAR");
		objTablaColumna.setBClavePrimaria(false);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(17);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("T.Acumulado");
		objTablaColumna.setSTipoDato("CHAR");
		objTablaColumna.setBClavePrimaria(false);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(17);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		// Línea is index 9. It is filled from the tenth field of a file line, not from the line's
		// position in the file.
		objTablaColumna.setSNombreVisualColumna("Línea");
		objTablaColumna.setSTipoDato("CHAR");
		objTablaColumna.setBClavePrimaria(false);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(6);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("Tipo");
		objTablaColumna.setSTipoDato("CHAR");
		objTablaColumna.setBClavePrimaria(false);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(10);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		objTablaColumna = new TablaColumna();

		objTablaColumna.setSCampoBBDD(" ");
		objTablaColumna.setSNombreVisualColumna("Subtipo");
		objTablaColumna.setSTipoDato("VARCHAR2");
		objTablaColumna.setBClavePrimaria(true);
		objTablaColumna.setBOrdenarPorDefecto(false);
		objTablaColumna.setIPonderacion(7);
		objTablaColumna.setSNombreTabla(" ");
		objTablaColumna.setBColumnaVisible(true);
		objTablaColumna.setSTipoOrdenacion("string");
		objTablaAux.getVTablaColumnas().addElement(objTablaColumna);

		return objTablaAux;
		
	} // End configuracionTablaTrazasMensajesProcesadosLinea()
	
	/**
	 * Carga en la tabla los datos de las trazas almacenados en el HashMap.
	 */
	public static void tablaTrazasMensajesProcesadosLineaCargarDatos(){

		DatosTabla[][] datosTabla = null;
		Object[] claves = null;
		String[] nombresColumnas;
		String[] tiposDatos;
		DatosTabla objDatosTabla = null;
		TablaColumna objTablaColumna;
		int i = 0;

		// The keys are taken once as a snapshot, and each record is then fetched again from the
		// map by its key. If an entry were removed while the rows are built, get would return null
		// and the cast-and-call would throw NullPointerException.
		claves = getHTrazasMensajesProcesadosLinea().keySet().toArray();

		// Both arrays are sized by the layout's column count, and index i of each holds column i's
		// visible name and sort type.
		nombresColumnas = new String[getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas()];
		tiposDatos = new String[getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas()];


		for(i=0;i < getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas();i++){
			objTablaColumna = new TablaColumna();
			// The cast relies on every element of the layout's column vector being a TablaColumna.
			objTablaColumna=(TablaColumna)getObjTablaTrazasMensajesProcesadosLinea().getVTablaColumnas().elementAt(i);
			
			nombresColumnas[i]=objTablaColumna.getSNombreVisualColumna();
			
			tiposDatos[i]=objTablaColumna.getSTipoOrdenacion();
		}// End For

		CRRETableModel objTableModel = new CRRETableModel();
		// Se definen las columnas aunque el fichero no tenga mensajes
		for (i = 0; i < nombresColumnas.length; i++) {
			objTableModel.getTTablaOrdenacion().put(nombresColumnas[i], tiposDatos[i]);
		}
		objTableModel.setSNombresColumnas(nombresColumnas);
		// One row buffer is allocated and refilled with new cells for each record. The fixed
		// writes to indices 0 to 11 below need a layout with at least twelve columns; a smaller
		// one throws ArrayIndexOutOfBoundsException.
		datosTabla = new DatosTabla[1][getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas()];

		// HashMap key order is unspecified, so rows are added in no fixed order. The sort on
		// column 4 at the end sets the order shown. With an empty map no row is added, and the
		// model keeps only its column names.
		for (int z = 0; z < claves.length;z++) {

			// Nivel
			objDatosTabla = new DatosTabla();
			
			// The record is looked up again for every cell by its key. Font colour follows
			// Nivel: INFO gets green (51,153,0), WARN blue and ERROR red. Any other level leaves
			// the colour as DatosTabla has it. A null Nivel throws NullPointerException.
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel());
			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));	
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);						
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);							
			}
			objDatosTabla.setIcono(null);
			// IFila 0 on the first cell makes tablaTrazasMensajesProcesadosLineaRellenarTabla set
			// the sort types and column names again for every row, not only the first.
			objDatosTabla.setIFila(0);
			datosTabla[0][0] = objDatosTabla;  								

			// Cod. Error
			objDatosTabla = new DatosTabla();
			// Each later cell repeats the same level-to-colour choice, so all twelve cells of a
			// row share one font colour.
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getCodigoError());

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}
			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][1] = objDatosTabla;  					

			// Desc. Error
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getDescripcionError());					

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}

			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][2] = objDatosTabla;  						

			// Fecha
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getFecha());

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}
			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][3] = objDatosTabla;  							

			// Hora
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getHora());

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}
			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			// Index 4 holds Hora, the column the table is sorted on after loading.
			datosTabla[0][4] = objDatosTabla;  

			// Tiempo Interfaz
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getTiempoInterfaz());

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}
			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][5] = objDatosTabla;  

			//Tiempo Motor
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getTiempoMotor());

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}
			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][6] = objDatosTabla;  

			// Tiempo SAP
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getTiempoSAP());					

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}

			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][7] = objDatosTabla;  	

			// Acumulado
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getTiempoAcumulado());					

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}

			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][8] = objDatosTabla;  	

			// Línea
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getLinea());					

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}

			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][9] = objDatosTabla;  	

			// TipoMensaje
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getTipo());					

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}

			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][10] = objDatosTabla;  	

			// Subtipo
			objDatosTabla = new DatosTabla();
			objDatosTabla.setValor(((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getSubtipo());					

			if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("INFO")) {
				objDatosTabla.setColorFuente(new Color(51, 153, 0));
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("WARN")) {
				objDatosTabla.setColorFuente(Color.blue);
			} else if (((DatosTablasConsola) getHTrazasMensajesProcesadosLinea().get(claves[z])).getNivel().equals("ERROR")) {
				objDatosTabla.setColorFuente(Color.red);
			}

			objDatosTabla.setIcono(null);
			objDatosTabla.setIFila(0);
			datosTabla[0][11] = objDatosTabla;  	

			// Each record adds one row, and the model receives datosTabla[0], the twelve cells
			// just built.
			tablaTrazasMensajesProcesadosLineaRellenarTabla(datosTabla, nombresColumnas, tiposDatos, objTableModel);
		} 

		// The model goes to VentanaTrazas only after every record is added. Then the columns are
		// formatted and the table is sorted on column 4.
		VentanaTrazas.tablaTrazasMensajesProcesadosLineaCargarTabla(objTableModel);
		VentanaTrazas.tablaTrazasMensajesProcesadosLineaFormatearColumnas();
		// Ordena por la columna Hora
		VentanaTrazas.tablaTrazasMensajesProcesadosLineaOrdenarTabla(4);
	}

	/**
	 * Shows a one-row table when there are no records to display. With iVaciar false, the visible
	 * column at index 1 shows the layout's no-records message and every other cell shows a single
	 * space. With iVaciar true, every cell is a space. In both cases column 2 is then replaced by
	 * a blank cell with IFila 0, and the model goes to
	 * VentanaTrazas.asociarTableModelTrazasMensajesProcesadosLinea.
	 */
	public static void tablaTrazasMensajesProcesadosLineaIniciarTabla(boolean iVaciar){

		CRRETableModel objTableModel = new CRRETableModel();
		String[] nombresColumnas;
		String[] tiposDatos;
		// The row is sized by the layout's column count, and the fixed write to index 2 below
		// needs at least three columns.
		DatosTabla[][] datosTabla = new DatosTabla[1][getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas()];
		DatosTabla objDatosTabla = null;
		TablaColumna objTablaColumna;
		// Index of the column that carries the no-records message; if that column is not visible,
		// it gets a space like the rest.
		int iColumnaMensaje = 1;

		nombresColumnas = new String[getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas()];
		tiposDatos = new String[getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas()];

		// Obtiene los nombres y tipos de las columnas y coloca el mensaje de tabla sin registros

		for(int i=0;i < getObjTablaTrazasMensajesProcesadosLinea().getINumColumnas();i++){
			objTablaColumna = new TablaColumna();
			objTablaColumna = (TablaColumna) getObjTablaTrazasMensajesProcesadosLinea().getVTablaColumnas().elementAt(i);

			nombresColumnas[i]=objTablaColumna.getSNombreVisualColumna();
			tiposDatos[i]=objTablaColumna.getSTipoOrdenacion();

			objDatosTabla= new DatosTabla();
			// Only the iVaciar branch sets IFila 0 and a null icon on each cell. In the other
			// branch the cells keep the IFila a new DatosTabla starts with, and RellenarTabla
			// reads that value from cell 0.
			if (!iVaciar) {
				if (objTablaColumna.isBColumnaVisible()) {
					if (i==iColumnaMensaje) {
						objDatosTabla.setValor(getObjTablaTrazasMensajesProcesadosLinea().getSMensajeNoRegistros());
					} else {
						objDatosTabla.setValor(" ");
					}
				} else {
					objDatosTabla.setValor(" ");
				}
			} else {
				objDatosTabla.setValor(" ");
				objDatosTabla.setIFila(0);
				objDatosTabla.setIcono(null);
			}

			datosTabla[0][i] = objDatosTabla;
		}

		// Desc. Error
		objDatosTabla = new DatosTabla();
		// Column 2 is never the message column, so its value was already a space. Replacing the
		// cell also gives it IFila 0 and a null icon when iVaciar is false.
		objDatosTabla.setValor(" ");
		objDatosTabla.setIFila(0);
		objDatosTabla.setIcono(null);
		datosTabla[0][2] = objDatosTabla;
		
		
		// Unlike CargarDatos, no sort types are put into this model beforehand; they are set
		// inside RellenarTabla only when cell 0 has IFila 0.
		tablaTrazasMensajesProcesadosLineaRellenarTabla(datosTabla, nombresColumnas, tiposDatos, objTableModel);

		// This is a different VentanaTrazas entry point from the
		// tablaTrazasMensajesProcesadosLineaCargarTabla call that CargarDatos uses.
		VentanaTrazas.asociarTableModelTrazasMensajesProcesadosLinea(objTableModel);
		VentanaTrazas.tablaTrazasMensajesProcesadosLineaFormatearColumnas();
		// Ordena por la columna Hora
		VentanaTrazas.tablaTrazasMensajesProcesadosLineaOrdenarTabla(4);
	}

	/**
	 * Carga los datos en el objeto table model.
	 * 
	 * @param datosTabla Object[][] Datos a cargar
	 * @param nombresColumnas String[] array de columnas que tiene la tabla
	 * @param tiposDatos String[] array de tipos de datos de las columnas de la tabla
	 * @param objTableModel CRRETableModel objeto TableModel con los datos de la ventana
	 * actual
	 */
	public static void tablaTrazasMensajesProcesadosLineaRellenarTabla(Object[][] datosTabla, String[] nombresColumnas, String[] tiposDatos, CRRETableModel objTableModel) {

		// Only the first cell's IFila is read. A value of 0 means the sort types and column names
		// are set before the row is added. nombresColumnas and tiposDatos must be the same length,
		// since both are read with the same index.
		int iFila = ((DatosTabla) datosTabla[0][0]).getIFila();

		// CargarDatos gives every row IFila 0, so names and sort types are rewritten once per
		// record. Any other value skips straight to adding the row.
		if (iFila == 0){
			for (int i=0;i<nombresColumnas.length;i++){
				objTableModel.getTTablaOrdenacion().put(nombresColumnas[i], tiposDatos[i]);
			}
			// Establece los nombres de las columnas
			objTableModel.setSNombresColumnas(nombresColumnas);
		}

		// Establece los datos de la Fila
		objTableModel.setRow(datosTabla[0]);

	} // End tablaTrazasMensajesProcesadosLineaRellenarTabla()

	/**
	 * Cuenta las líneas que hay en el fichero
	 * @return número de líneas del fichero
	 */
	public static int contarLineasFichero(String fichero, String subsistema)throws IOException{

		String sRutaFichero = "";

		// The directory comes from the property morea.trazas.dir.mensajesProcesadosMotor. For
		// subsistema "S1" or "S2" it passes through the matching FormatoRutas method; any other
		// value uses it unchanged.
		sRutaFichero = MoreaProperties.get("morea.trazas.dir.mensajesProcesadosMotor");

		// The literal is compared first, so a null subsistema simply matches neither case.
		if ("S1".equals(subsistema)) {
			sRutaFichero = FormatoRutas.formatearRuta1(sRutaFichero);
		}
		if ("S2".equals(subsistema)) {
			sRutaFichero = FormatoRutas.formatearRuta2(sRutaFichero);
		}
		
		int iNumeroLineas = 0;

		Date d = new Date();
		try {
			UtilidadFechas.transformarFechaDateaString(d);
			// No separator is inserted between the directory and the name, so the directory must
			// already end with one. For fichero "trazas", the path ends in "trazas.csv".
			sRutaFichero =  sRutaFichero + fichero + ".csv";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		File objFichero = new File(sRutaFichero);

		// Crea un BufferedReader con objFileReader
		GestorBufferedReaders.brContarLineasTablaTrazasMensajesProcesadosLinea = new BufferedReader(new FileReader(objFichero));

		// Every line is counted, including the lines starting with "N" that the reader skips, so
		// the count can exceed the number of records stored.
		while( (GestorBufferedReaders.brContarLineasTablaTrazasMensajesProcesadosLinea.readLine()) != null){

			//Se va contando todas las líneas del fichero
			iNumeroLineas++;
		}
		//Se cierra el flujo ahora que ya se tiene el número de líneas
		GestorBufferedReaders.brContarLineasTablaTrazasMensajesProcesadosLinea.close();

		//Se "libera" el BufferedReader
		GestorBufferedReaders.brContarLineasTablaTrazasMensajesProcesadosLinea = null;

		// An empty file gives 0.
		return iNumeroLineas;
	} // Fin contarLineasFichero()
	
	
	/**
	 * Lee los datos del fichero de trazas y los vuelca en el HashMap.
	 * @throws IOException
	 */
	public static boolean leerDatosTrazasMensajesProcesadosLinea(String fichero, String subsistema) throws IOException {

		boolean exito = false;
		try {
			// The map is cleared before the file is opened, so a failed read leaves it empty or
			// holding only the records read before the failure.
			hTrazasMensajesProcesadosLinea.clear();
			
			String sRutaFichero = "";

			sRutaFichero = MoreaProperties.get("morea.trazas.dir.mensajesProcesadosMotor");

			if ("S1".equals(subsistema)) {
				sRutaFichero = FormatoRutas.formatearRuta1(sRutaFichero);
			}
			if ("S2".equals(subsistema)) {
				sRutaFichero = FormatoRutas.formatearRuta2(sRutaFichero);
			}
			
			// Same path rule as contarLineasFichero: directory, then fichero, then ".csv".
			String sRutaFicheroFinal = sRutaFichero + fichero + ".csv";

			// Crea un objFileReader para poder leer el fichero indicado en la sRutaFichero
			File objFichero = new File(sRutaFicheroFinal);

			// Crea un BufferedReader con objFileReader
			if (GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea == null) {
				// If the shared field already holds a reader, that reader is used from its current
				// position and no new one is opened.
				GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea = new BufferedReader(new FileReader(objFichero));
			}
			String linea = new String();
			String sMensajeAux = new String();
			String[] parte = null;

			// Each field holder has a single slot. Only index 0 is ever written because, as the
			// loop trace below shows, i is 0 whenever lines are read.
			String[] nivel = new String[1];
			String[] codigoError = new String[1];
			String[] descripcionError = new String[1];
			String[] fecha = new String[1];
			String[] hora = new String[1];
			String[] tiempoInterfaz = new String[1];
			String[] tiempoMotor = new String[1];
			String[] tiempoSAP = new String[1];
			String[] tiempoAcumulado = new String[1];
			String[] numeroLinea = new String[1];
			String[] tipo = new String[1];
			String[] subtipo = new String[1];

			nivel[0] = "";
			codigoError[0] = "";
			descripcionError[0] = "";
			fecha[0] = "";
			hora[0] = "";
			tiempoInterfaz[0] = "";
			tiempoMotor[0] = "";
			tiempoSAP[0] = "";
			tiempoAcumulado[0] = "";
			numeroLinea[0] = "";
			tipo[0] = "";
			subtipo[0] = "";

			// The count opens and reads the file separately before this reader starts, and here it
			// only bounds the outer loop.
			int lineas = contarLineasFichero(fichero, subsistema);
			// Worked case: for a three-line file, lineas is 3. At i = 0 the inner while reads all
			// three lines and then null, which leaves linea null, so at i = 1 and i = 2 the while
			// does not run. With an empty file, lineas is 0 and nothing is read.
			for(int i = 0; i < lineas; i++) {

				while(linea != null) {
					
					// The last readLine returns null. That pass stores nothing and ends the while.
					linea = (GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea.readLine());
					//Se acumula la línea leída
					sMensajeAux = (sMensajeAux + linea).trim();
					sMensajeAux.replaceAll("\t","");
					
					// Las líneas que empiezan por "N" no son registros de datos
					if (linea!= null) {
						if (!linea.startsWith("N")) {
							// Each data line needs at least 12 fields separated by ';'. A shorter
							// line throws ArrayIndexOutOfBoundsException, which the IOException
							// handler below does not catch. Fields past the twelfth are ignored.
							// Con -1 se conservan los campos vacíos del final (Subtipo vacío).
							parte = linea.split(";", -1);
							nivel[i] = parte[0];
							codigoError[i] = parte[1];
							descripcionError[i] = parte[2];
							fecha[i] = parte[3];
							hora[i] = parte[4];
							tiempoInterfaz[i] = parte[5];
							tiempoMotor[i] = parte[6];
							tiempoSAP[i] = parte[7];
							tiempoAcumulado[i] = parte[8];
							numeroLinea[i] = parte[9];
							tipo[i] = parte[10];
							subtipo[i] = parte[11];

							// A new record object is created for each data line, so each map value
							// is a separate object.
							DatosTablasConsola objDatosTablasConsola = new DatosTablasConsola();
							objDatosTablasConsola.setNivel(nivel[i]);
							objDatosTablasConsola.setCodigoError(codigoError[i]);
							objDatosTablasConsola.setDescripcionError(descripcionError[i]);
							objDatosTablasConsola.setFecha(fecha[i]);
							objDatosTablasConsola.setHora(hora[i]);
							objDatosTablasConsola.setTiempoInterfaz(tiempoInterfaz[i]);
							objDatosTablasConsola.setTiempoMotor(tiempoMotor[i]);
							objDatosTablasConsola.setTiempoSAP(tiempoSAP[i]);
							objDatosTablasConsola.setTiempoAcumulado(tiempoAcumulado[i]);
							objDatosTablasConsola.setLinea(numeroLinea[i]);
							objDatosTablasConsola.setTipo(tipo[i]);
							objDatosTablasConsola.setSubtipo(subtipo[i]);
							
							// Cada registro con su propia clave (su orden de lectura), para que dos
							// mensajes del mismo segundo sean dos filas.
							hTrazasMensajesProcesadosLinea.put(String.valueOf(hTrazasMensajesProcesadosLinea.size()), objDatosTablasConsola);			
						}									
					}							
				}

			}

			//Se cierra el flujo
			GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea.close();

			//Se "libera" el BufferedReader
			GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea = null;

			// Success is reported only after the whole file has been read and the reader closed.
			exito = true;	
		} catch (IOException e) {
			// Any IOException from counting, opening or reading, including a missing file, ends
			// here, and the method returns false instead of throwing.
			System.out.println("No se ha podido leer el archivo de Estado de la Línea");
			exito = false;
		} finally {
			//Si la lectura se interrumpe, se cierra el flujo y la siguiente empieza desde el principio
			if (GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea != null) {
				// After a normal read the field is already null, so this runs only when the read
				// stopped early. close sits outside the try, so an IOException from it leaves the
				// method.
				GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea.close();
				GestorBufferedReaders.brTablaTrazasMensajesProcesadosLinea = null;
			}
		}

		return exito;
	} // Fin leerDatosTrazasMensajesProcesadosLinea()

	/**
	 * @return Returns the objTablaTrazasMensajesProcesadosLinea.
	 */
	public static TablaAccesoBBDD getObjTablaTrazasMensajesProcesadosLinea() {
		return objTablaTrazasMensajesProcesadosLinea;
	}
	/**
	 * @param objTablaTrazasMensajesProcesadosLinea The objTablaTrazasMensajesProcesadosLinea to set.
	 */
	public static void setObjTablaTrazasMensajesProcesadosLinea(
			TablaAccesoBBDD objTablaTrazasMensajesProcesadosLinea) {
		// Replaces the layout from which every table method reads its column count, names and sort
		// types.
		TablaTrazasMensajesProcesadosLinea.objTablaTrazasMensajesProcesadosLinea = objTablaTrazasMensajesProcesadosLinea;
	}
	/**
	 * @return Returns the hTrazasMensajesProcesadosLinea.
	 */
	public static HashMap getHTrazasMensajesProcesadosLinea() {
		return hTrazasMensajesProcesadosLinea;
	}
	/**
	 * @param pTrazasMensajesProcesadosLinea The hTrazasMensajesProcesadosLinea to set.
	 */
	public static void setHTrazasMensajesProcesadosLinea(HashMap pTrazasMensajesProcesadosLinea) {
		// Replaces the shared map. leerDatosTrazasMensajesProcesadosLinea then clears and fills
		// the new map, and CargarDatos reads it through the getter.
		hTrazasMensajesProcesadosLinea = pTrazasMensajesProcesadosLinea;
	}
}
