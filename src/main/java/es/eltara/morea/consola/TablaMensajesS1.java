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
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Define el modelo de la tabla donde se van a mostrar los mensajes procesados por el proceso servidor S1.
 * 
 */
public class TablaMensajesS1 
{
//	Tabla para mostrar los mensajes recibidos por el motor desde el servidor S1
	private TablaAccesoBBDD objTablaMensajesS1 = new TablaAccesoBBDD();
	
//	HashMap para almacenar los mensajes procesados
	private HashMap hMensajesProcesados = new HashMap();
	
	/**
    *
    * @return Devuelve el objTablaMensajesS1
    * 
    */
	public TablaAccesoBBDD getObjTablaMensajesS1() {
		return objTablaMensajesS1;
	}

	/**
    * Fija el objTablaMensajesS1 con el valor que recibe por parámetro.
    * 
    * @param objTablaMensajesS1
    */
	public void setObjTablaMensajesS1(TablaAccesoBBDD objTablaMensajesS1) {
		this.objTablaMensajesS1 = objTablaMensajesS1;
	}
  
	/**
    *
    * @return Devuelve el hMensajesProcesados
    * 
    */
	public HashMap getHMensajesProcesados() {
		return hMensajesProcesados;
	}

	/**
    * Fija el hMensajesProcesados con el valor que recibe por parámetro.
    * 
    * @param hMensajesProcesados
    */
	public void setHMensajesProcesados(HashMap hMensajesProcesados) {
		this.hMensajesProcesados = hMensajesProcesados;
	}

	/**
	 * Establece la configuración inicial necesaria de la tabla definida por la clase TablaAccesoBBDD.
	 * 
	 * @return Devuelve un objeto de tipo TablaAccesoBBDD con todas las propiedades fijadas. 
	 */
	public TablaAccesoBBDD configuracionTablaMensajesS1(){
		
		TablaAccesoBBDD aux = new TablaAccesoBBDD();

//		Las columnas relacionadas con esta tabla ninguna pertenece a ninguna desde la entidad de BBDD
		aux.setVTablaColumnas(new Vector ());
//		No habra columnas de filtro
		aux.setVTablaColumnasFiltro(new Vector ());
		aux.setVTablaCondiciones(null);
		
		aux.setVTablaCondiciones(new Vector ());
		
//		Este nombre se puede omitir para esta tabla porque no viene rellena de mensajes desde BBDD y lo ocultaremos
		aux.setSNombreEntidad("");
//		No hay tabla asociada
		aux.setSNombreTabla(" ");
		
//		Numero de condiciones iniciales.
		aux.setINumCondicionesIniciales(0);
		
//		Mensaje a mostrar cuando no hay registros
		aux.setSMensajeNoRegistros("No hay Datos");
		
		// Column order here fixes the cell indexes used when loading data: 0 is the hour, 1 the
		// messages in the period and 2 the messages per second.
		TablaColumna columna0 = new TablaColumna ();
		columna0.setSCampoBBDD(" ");
		columna0.setSNombreVisualColumna("Hora");
		columna0.setSTipoDato("VARCHAR2");
		columna0.setBClavePrimaria(false);
		columna0.setBOrdenarPorDefecto(true);
		columna0.setIPonderacion(10);
		columna0.setSNombreTabla(" ");
		columna0.setBColumnaVisible(true);
		columna0.setSTipoOrdenacion("numero");
		aux.getVTablaColumnas().addElement(columna0);
		
		TablaColumna columna1 = new TablaColumna ();
		columna1.setSCampoBBDD(" ");
		columna1.setSNombreVisualColumna("Mensajes en el Periodo");
		columna1.setSTipoDato("VARCHAR2");
		columna1.setBClavePrimaria(true);
		columna1.setBOrdenarPorDefecto(false);
		columna1.setIPonderacion(25);
		columna1.setSNombreTabla(" ");
		columna1.setBColumnaVisible(true);
		columna1.setSTipoOrdenacion("string");
		aux.getVTablaColumnas().addElement(columna1);
		
		TablaColumna columna2 = new TablaColumna ();
		columna2.setSCampoBBDD(" ");
		columna2.setSNombreVisualColumna("Mensajes/Segundo");
		columna2.setSTipoDato("VARCHAR2");
		columna2.setBClavePrimaria(true);
		columna2.setBOrdenarPorDefecto(false);
		columna2.setIPonderacion(25);
		columna2.setSNombreTabla(" ");
		columna2.setBColumnaVisible(true);
		columna2.setSTipoOrdenacion("string");
		aux.getVTablaColumnas().addElement(columna2);
		
		return aux;
	}
	
	/**
	 * Recorre el HashMap de mensajes procesados y prepara los datos para mostrarlos en la tabla.
	 * Una vez preparados se realiza una llamada al metodo tablaMensajesS1CargarTabla() de la clase 
	 * PanelPrincipal para que se rellene la tabla con el objeto TableModel obtenido.
	 * 
	 */
	public void tablaMensajesCargarDatosS1() {
		
//      Matriz de datos auxiliar
        DatosTabla [][] matrizDatos = null;
		
//		Claves de los mensajes procesados (una por fila)
		Object [] idFilas = getHMensajesProcesados().keySet().toArray();
		
//		Inizializamos los nombres de las columnas de la tabla
		String [] nombresColumnas = new String[getObjTablaMensajesS1().getINumColumnas()]; 
//		Inizializamos los tipos de ordenacion de las columnas de la tabla
		String [] nombresColumnasTipoOrdenacion = new String[getObjTablaMensajesS1().getINumColumnas()];
		TablaColumna aux;
		for (int i=0; i<getObjTablaMensajesS1().getINumColumnas();i++){
			aux = new TablaColumna();
			aux = (TablaColumna)getObjTablaMensajesS1().getVTablaColumnas().elementAt(i);
			nombresColumnas[i] = aux.getSNombreVisualColumna();
			nombresColumnasTipoOrdenacion[i] = aux.getSTipoOrdenacion();
			if (aux.isBOrdenarPorDefecto()){
			}
		}
		
//      Inicializamos el TableModel
		CRRETableModel tablamodel = new CRRETableModel();
		
//		Matriz de una sola fila que se reutiliza para cada mensaje
		matrizDatos = new DatosTabla [1][getObjTablaMensajesS1().getINumColumnas()];
	
		DatosTablasConsola mensajeAtributos = new DatosTablasConsola();
		// HashMap key order is unspecified, so rows arrive in no set order; sorting by column 0
		// afterwards sets the order shown.
		for (int i=0; i < idFilas.length; i++){
			mensajeAtributos = (DatosTablasConsola) getHMensajesProcesados().get(idFilas[i]);
			
			DatosTabla valor0 = new DatosTabla();
			
			// The hour text needs at least four characters; the first two and the next two are
			// shown joined by ":", so "1530" is shown as "15:30".
			String hora = mensajeAtributos.getHora().substring(0, 2);
			String minuto = mensajeAtributos.getHora().substring(2, 4);
			valor0.setValor(hora + ":" + minuto);
			valor0.setIcono(null);
			double dMensajesSegundo = 0;
			dMensajesSegundo = Double.parseDouble(mensajeAtributos.getMensajesSegundo());
			
			// Both thresholds are read and parsed again for every row; a missing or non-numeric
			// property makes parseFloat throw.
			float maxMsjSeg = Float.parseFloat(MoreaProperties.get("morea.consola.max.msj_seg"));
			float minMsjSeg = Float.parseFloat(MoreaProperties.get("morea.consola.min.msj_seg"));
			
//			En rojo si los mensajes por segundo estan fuera del rango configurado, en verde si no
			if (dMensajesSegundo > maxMsjSeg ){
				// All three cells of a row share one colour. With min 5 and max 20, a value of 20
				// is green, 20.1 is red and 4.9 is red, so both limits count as inside the range.
				valor0.setColorFuente(Color.red);
			}
			else if (dMensajesSegundo < minMsjSeg){
				valor0.setColorFuente(Color.red);
			}
			else{
				valor0.setColorFuente(new Color(51,153,0));
			}
			
//			FILA
			valor0.setIFila(0);
			// Cells are written by position 0, 1 and 2, which must match the order of the columns
			// built in configuracionTablaMensajesS1.
			matrizDatos[0][0] = valor0;
			
			DatosTabla valor1 = new DatosTabla();
			valor1.setValor(mensajeAtributos.getMensajesPeriodo());
			valor1.setIcono(null);
			if (dMensajesSegundo > maxMsjSeg ){
				valor1.setColorFuente(Color.red);
			}
			else if (dMensajesSegundo < minMsjSeg){
				valor1.setColorFuente(Color.red);
			}
			else{
				valor1.setColorFuente(new Color(51,153,0));
			}
//			FILA
			valor1.setIFila(0);
			matrizDatos[0][1] = valor1;
			
			DatosTabla valor2 = new DatosTabla();
			valor2.setValor(mensajeAtributos.getMensajesSegundo());
			valor2.setIcono(null);
			if (dMensajesSegundo > maxMsjSeg ){
				valor2.setColorFuente(Color.red);
			}
			else if (dMensajesSegundo < minMsjSeg){
				valor2.setColorFuente(Color.red);
			}
			else{
				valor2.setColorFuente(new Color(51,153,0));
			}
//			FILA
			valor2.setIFila(0);
			matrizDatos[0][2] = valor2;
			
//			Se va formando el TableModel completo, fila a fila
			tablaMensajesRellenarTablaS1(matrizDatos, nombresColumnas, tablamodel);
		}
//      Se carga la tabla en el panel principal, se formatean sus columnas, se ordena 
//		y se selecciona la primera fila
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesS1CargarTabla(tablamodel);
		// Column formatting comes after the model is loaded, and sorting by column 0 comes before
		// the first row is selected, so the row selected is the first one after sorting.
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesS1FormatearColumnas(this);
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesProcesadosS1OrdenarTabla(0);
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesProcesadosS1SeleccionarPrimeraFila();
	}
	
	/**
	 * Establece la configuración inicial principales de la tabla.
	 */
	public void tablaMensajesIniciarTablaS1(boolean pFinalizado) {
		
//	    CRRETableModel donde se almacena el modelo de datos de la tabla
    	CRRETableModel tablamodel = new CRRETableModel();
		
        //		Inizializamos los nombres de las columnas de la tabla
		String [] nombresColumnas = new String[getObjTablaMensajesS1().getINumColumnas()]; 
//		Inizializamos los tipos de ordenacion de las columnas de la tabla
		String [] nombresColumnasTipoOrdenacion = new String[getObjTablaMensajesS1().getINumColumnas()];
		
		TablaColumna aux = null;
		
		DatosTabla [][] matrizDatos = null;
		
//		Matriz de una sola fila
		matrizDatos = new DatosTabla [1][getObjTablaMensajesS1().getINumColumnas()];		

//		Inicializamos la tabla.
		int iNumColumMens = 1; // Columna en la que se muestra el mensaje de "no hay registros"
		for (int i=0; i<getObjTablaMensajesS1().getINumColumnas();i++){
			aux = new TablaColumna();
			aux = (TablaColumna)getObjTablaMensajesS1().getVTablaColumnas().elementAt(i);
			nombresColumnas[i] = aux.getSNombreVisualColumna();
			nombresColumnasTipoOrdenacion[i] = aux.getSTipoOrdenacion();
			
			DatosTabla valor0 = new DatosTabla();
			if (!pFinalizado){ // El programa esta en ejecucion
				// When running, only column 1, if visible, shows the no-records message; the other
				// columns get a single space.
				if (aux.isBColumnaVisible() && i==iNumColumMens){
					valor0.setValor(getObjTablaMensajesS1().getSMensajeNoRegistros());					
				} else {
					valor0.setValor(" ");
				}
			} else { // El programa no esta en ejecucion			
				valor0.setValor(" ");
		    	valor0.setIFila(0);
		    	valor0.setIcono(null);
			}			
	    	matrizDatos[0][i] = valor0;
		}

		DatosTabla valor0 = new DatosTabla();
		valor0.setValor(" ");
		valor0.setIFila(0);
		valor0.setIcono(null);
		// This overwrites cell 2 with a blank whatever the loop put there, and needs at least
		// three columns or it throws.
		matrizDatos[0][2] = valor0;
		tablaMensajesRellenarTablaS1(matrizDatos, nombresColumnas, tablamodel);		

//      Se asocia la tabla vacia al componente Jtable
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().asociarTableModelMensajesS1(tablamodel);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesS1FormatearColumnas(this);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesProcesadosS1OrdenarTabla(0);
	}
	
	/**
	 * Añade al TableModel la primera fila de la matriz de datos. Si es la fila 0 fija además
	 * los nombres de las columnas y su tipo de ordenación.
	 * 
	 * @param matrizDatos
	 * @param nombresColumnas
	 * @param tablamodel
	 */
	public void tablaMensajesRellenarTablaS1(Object[][] matrizDatos, String[] nombresColumnas, CRRETableModel tablamodel) {
		// Every row built in this class has IFila 0 in its first cell, so column names and sort
		// types are set again on each call.
		if ((((DatosTabla)matrizDatos[0][0]).getIFila()==0)){
			for (int i=0; i<nombresColumnas.length; i++){
				// Every column is given the "string" sort type here, whatever sort type its
				// TablaColumna holds.
				tablamodel.getTTablaOrdenacion().put(nombresColumnas[i], "string");
			}
			tablamodel.setSNombresColumnas(nombresColumnas);
		}
		tablamodel.setRow(matrizDatos[0]);
	}

	/**
	 * Obtiene el numero de la fila sobre la que el usuario ha pulsado el raton o -1 si no hay
	 * ninguna seleccionada.
	 * 
	 * @param table Referencia a la tabla que contiene la lista de mensajes procesados por el motor
	 * 
	 * @return Devuelve un entero que es el numero de fila de la tabla sobre la que el usuario a pulsado.
	 * 
	 */
	public int tablaMensajesS1DameFilaSeleccionada(JTable table){

		int iFilaRaton = table.getSelectedRow();

		return iFilaRaton;
	}


	/**
	 * Obtiene el numero de la columna sobre la que el usuario ha pulsado el raton o -1 si no hay
	 * ninguna seleccionada.
	 * 
	 * @param table Referencia a la tabla que contiene la lista de mensajes procesados por el motor
	 * 
	 * @return Devuelve un entero que es el numero de la columna de la tabla sobre la que el usuario a pulsado.
	 * 
	 */
	public int tablaMensajesS1DameColumnaSeleccionada(JTable table){

		int iColumnaRaton = table.getSelectedColumn();

		return iColumnaRaton;
	}

	/**
	 * Counts every line of the dated trace file with its own reader and closes it before
	 * returning. A missing or unreadable file raises IOException to the caller.
	 */
	public int contarLineasFichero() throws IOException {
		String finalPath = new String();
		StringBuffer sbPathFicheroConstruido = new StringBuffer();  
		sbPathFicheroConstruido.append(FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.tablaMensajesProcesadosMotor")));
		finalPath = UtilidadFechas.obtenerNombreFicheroConFecha(sbPathFicheroConstruido.toString());

		File fTraza = new File(finalPath);
		
		// The reader is kept in a shared field and set back to null after closing, so other code
		// sees no open reader once counting ends.
		GestorBufferedReaders.brContarLineasTablaMensajesProcesados = new BufferedReader (new FileReader (fTraza));

		int numLineas = 0;
		while (GestorBufferedReaders.brContarLineasTablaMensajesProcesados.readLine()!= null){
			numLineas++;			
		}
		GestorBufferedReaders.brContarLineasTablaMensajesProcesados.close();
		GestorBufferedReaders.brContarLineasTablaMensajesProcesados = null;
		return numLineas;
	}

	
	/**
	 * Lee el fichero que recoge los mensajes procesados en el motor
	 * @return true si el fichero se ha leido correctamente, false si no se ha podido leer
	 * @throws IOException 
	 */
	@SuppressWarnings("deprecation")
	public boolean leerMensajesProcesadosS1() throws IOException {
		try{
			this.hMensajesProcesados.clear();
			String finalPath = new String();
			StringBuffer sbPathFicheroConstruido = new StringBuffer();  
			sbPathFicheroConstruido.append(FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.tablaMensajesProcesadosMotor")));
			finalPath = UtilidadFechas.obtenerNombreFicheroConFecha(sbPathFicheroConstruido.toString());

			
			File fTraza = new File(finalPath);


			// The reader is closed and set to null when the read ends, also when it is
			// interrupted, so the next call opens the file again from the start.
			if (GestorBufferedReaders.brTablaMensajesProcesados == null){				
				GestorBufferedReaders.brTablaMensajesProcesados = new BufferedReader (new FileReader (fTraza));
			}
			
			String sLineaTraza = new String();
			String sLineaAux = new String();
			
			String sHora[] = new String[1]; // hora
			String sMensajesPeriodo[] = new String[1]; // periodo
			String sMensajesSegundo[] = new String[1]; // msj por segundo
			
			sHora[0] = "";
			sMensajesPeriodo[0] = "";
			sMensajesSegundo[0] = "";
			
			String [] vectorFila;
			
			// The count comes from a separate reader over the same dated file and includes the
			// lines starting with "H".
			int contadorLineas = contarLineasFichero();
			
//			Recorro todas las k-lineas del fichero
			for (int k = 0; k < contadorLineas; k++){			
				// This loop reads until end of file, so the whole file is consumed while k is 0.
				// Later passes of k find sLineaTraza already null and add nothing, so only index 0
				// of the three arrays is ever written.
				while (sLineaTraza != null){
					sLineaTraza = GestorBufferedReaders.brTablaMensajesProcesados.readLine();
					sLineaAux = (sLineaAux + sLineaTraza).trim();
					sLineaAux.replaceAll("\t", "");
					if (sLineaTraza != null){
						//cargo en el vector mensaje una nueva fila; las lineas que empiezan por "H" se ignoran
						if (!sLineaTraza.startsWith("H")){
						// Each line not starting with "H" must have at least three ";"-separated
						// fields (hour, period, messages per second), or the indexing below
						// throws.
						vectorFila = sLineaTraza.split(";");
						
						sHora[k] = vectorFila[0];//hora			
						sMensajesPeriodo[k] = vectorFila[1];//periodo
						sMensajesSegundo[k] = vectorFila[2];//msj seg
						
						DatosTablasConsola mensajeActual = new DatosTablasConsola();

						mensajeActual.setHora(sHora[k]);
						mensajeActual.setMensajesPeriodo(sMensajesPeriodo[k]);
						mensajeActual.setMensajesSegundo(sMensajesSegundo[k]);
						// The hour text is the map key, so a later line with the same hour
						// replaces the earlier entry and only the last one is shown.
						this.hMensajesProcesados.put(mensajeActual.getHora(), mensajeActual);
						}
					}	
					
				}							
			}
			GestorBufferedReaders.brTablaMensajesProcesados.close();
			GestorBufferedReaders.brTablaMensajesProcesados = null;
		} catch (IOException ioe){
			// Any IOException, including a missing file for today's date, ends the read with
			// false; entries already added stay in the map.
			System.out.println("No se ha podido leer el archivo de Estado de la L\u00ednea");
			return false;
		} finally {
			// Si la lectura se interrumpe se cierra el fichero, para leerlo de nuevo desde el principio
			if (GestorBufferedReaders.brTablaMensajesProcesados != null) {
				GestorBufferedReaders.brTablaMensajesProcesados.close();
				GestorBufferedReaders.brTablaMensajesProcesados = null;
			}
		}		
		return true;
	}
	
}
