package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.CRRETableModel;
import es.eltara.morea.consola.utilidades.DatosTabla;
import es.eltara.morea.consola.utilidades.DatosTablasConsola;
import es.eltara.morea.consola.utilidades.FormatoRutas;
import es.eltara.morea.consola.utilidades.MoreaProperties;
import es.eltara.morea.consola.utilidades.TablaAccesoBBDD;
import es.eltara.morea.consola.utilidades.TablaColumna;
import es.eltara.morea.consola.utilidades.UtilidadFechas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * All state is static. One column configuration and one map of trace lines are shared by every
 * caller.
 */
public class TablaCambiosEstructurales
{
	  /**
	   * The loaders size their arrays from this object's column count. It must hold configured
	   * columns, for example from configuracionTablaCambiosEstructurales passed to
	   * setObjCambiosEstructurales, before they run.
	   */
	  static TablaAccesoBBDD objTablaCambiosEstructurales = new TablaAccesoBBDD();
	
	  /**
	   * Keys are the decimal strings "0", "1", ... up to size-1, and values are
	   * DatosTablasConsola. tablaCambiosEstructuralesCargarDatos reads them back by index, so the
	   * keys must stay gap-free.
	   */
	  static public HashMap hTrazasCambiosEstructurales = new HashMap();

	  
      
	  /**
	   * esta función carga los datos de la configuración del TablaAccesoBBDD de la tabla de cambios estructurales
	   * @return objeto TablaAccesoBBDD configurado
	   */

	  public static TablaAccesoBBDD configuracionTablaCambiosEstructurales()
	  {
		    //donde se devuelven todos los datos de la consulta
		    TablaAccesoBBDD objTabla= null;
		    //se instancia el objeto TablaAccesoBBDD
		    objTabla = new TablaAccesoBBDD();
		    // Fresh vectors are used, so each call returns an independent configuration.
		    objTabla.setVTablaColumnas(new Vector());
		    objTabla.setVTablaColumnasFiltro(new Vector());
		    objTabla.setVTablaCondiciones(null);
		    objTabla.setVTablaCondiciones(new Vector());
		    objTabla.setSNombreEntidad("");
		    objTabla.setSNombreTabla(" ");
		    objTabla.setINumCondicionesIniciales(0);
		    objTabla.setSMensajeNoRegistros("No hay Datos");
	    	//se instancian todos los datos de las columnas
		    
		    //DATOS DE LAS COLUMNAS...
	    	TablaColumna objColumna = new TablaColumna();
	    	//NOMBRE FÍSICO DE LA CONUMNA
	    	objColumna.setSCampoBBDD(" ");
	    	//NOMBRE VISUAL DE LA CONUMNA
	    	objColumna.setSNombreVisualColumna("Contenido");
	    	//TIPO DE DATO
	    	objColumna.setSTipoDato("CHAR");
	    	//COLUMNA CLAVE SI O NO
	    	objColumna.setBClavePrimaria(false);
	    	//ES POR LA QUE SE ORDENA
	    	objColumna.setBOrdenarPorDefecto(false);
	    	//PONDERACION
	    	objColumna.setIPonderacion(84);
	    	// The result has exactly one visible column, "Contenido", sorted as a string. Its
	    	// cells are filled from hTrazasCambiosEstructurales by the loaders in this class.
	    	objColumna.setSNombreTabla(" ");
	    	//columna visible
	    	objColumna.setBColumnaVisible(true);
	    	//TIPO DE ORDENACION
	    	objColumna.setSTipoOrdenacion("string");
	    	//SE AÑADE LA COLUMNA A LA TABLAACCESOBBDD
	    	objTabla.getVTablaColumnas().addElement(objColumna);
	    	//****************************************
	    	
	    	return objTabla;
	  }

	  //***********************************************************************
	  // 		FUNCIONES DE RELLENADO Y LLAMADA A LA TABLA DEL PANEL
	  //***********************************************************************

	  /**
	   * esta función carga los datos de las  trazas en el TableModel y llama a la función
	   * tablaCambiosEstructuralesCargarTabla del panel de  trazas para mostrar estas
	   */

	  public static void tablaCambiosEstructuralesCargarDatos()
	  {
		   //se crean dos array con todos los datos de las columnas

		    //se crea el model para la  tabla visual
		    CRRETableModel objTableModelTablaCambiosEstructurales= null;

		    //se rellena este array con todas las columnas de la tabla
		    String[] arrColumnas = new String[getObjCambiosEstructurales().getINumColumnas()];
		    // The sort types are paired by index with arrColumnas.
		    // tablaCambiosEstructuralesRellenarTabla maps each visual name to its sort type.
		    String[] sTipoOrdenacion = new String[getObjCambiosEstructurales().getINumColumnas()];

		    //**************************rellenar array de columnas

		    //se recorren todas las columnas
		    for ( int iNumColumnasTabla=0; iNumColumnasTabla<getObjCambiosEstructurales().getINumColumnas() ; iNumColumnasTabla++){

		    	TablaColumna objTablaColumna = new TablaColumna();
		    	objTablaColumna = (TablaColumna)getObjCambiosEstructurales().getVTablaColumnas().elementAt(iNumColumnasTabla);

		    	//se rellena el array de columnas con los nombres de las columnas visuales
		    	arrColumnas[iNumColumnasTabla] = objTablaColumna.getSNombreVisualColumna();
		    	sTipoOrdenacion[iNumColumnasTabla] = objTablaColumna.getSTipoOrdenacion();

		    	//si al columna es la columna de ordenaacion por defecto
		    	if(objTablaColumna.isBOrdenarPorDefecto())
		    	{
		    	}

		    }//fin del for de rellenar todas las columnas de la tabla

		    //se crea el nuevo model
		     objTableModelTablaCambiosEstructurales =  new CRRETableModel();

		    //se definen las columnas aunque el fichero no tenga registros
		    for (int aux = 0; aux < arrColumnas.length; aux++)
		    	objTableModelTablaCambiosEstructurales.getTTablaOrdenacion().put(arrColumnas[aux], sTipoOrdenacion[aux]);
		    objTableModelTablaCambiosEstructurales.setSNombresColumnas(arrColumnas);

		    //array de fila vacia
			DatosTabla [][] arrResultadoSelectVacioTablaCambiosEstructurales = new DatosTabla[1][getObjCambiosEstructurales().getINumColumnas()];
			
	        // With an empty map no row is added, and the model reaches the panel with its column
	        // names and no rows.
	        DatosTabla objDatosTabla=null;
			//se recorre el numero de filas
			for (int iNumRegistros = 0; iNumRegistros < hTrazasCambiosEstructurales.size(); iNumRegistros++){

				DatosTablasConsola objDatosTablaConsola=null;

					// Every key from "0" to size-1 must be present and hold a DatosTablasConsola.
					objDatosTablaConsola = (DatosTablasConsola) hTrazasCambiosEstructurales.get(String.valueOf(iNumRegistros));

					objDatosTabla=new DatosTabla();
					objDatosTabla.setValor(objDatosTablaConsola.getContenido());
										
					objDatosTabla.setIcono(null);
					// Every row carries IFila 0, so the column names and sort types are defined
					// again for each row.
					objDatosTabla.setIFila(0);

					// Only cell [0][0] is filled, and the same array object is passed for every
					// row. With the single configured column, that cell is the whole row.
					arrResultadoSelectVacioTablaCambiosEstructurales[0][0] = objDatosTabla;
					
					//se incluye el registro en el table
					tablaCambiosEstructuralesRellenarTabla(arrResultadoSelectVacioTablaCambiosEstructurales, arrColumnas,sTipoOrdenacion,objTableModelTablaCambiosEstructurales);

			}//fin for por cada registro de la tabla de acceso


	        //Se carga en la tabla el array de datos
	        CambiosEstructurales.tablaCambiosEstructuralesCargarTabla(objTableModelTablaCambiosEstructurales);

	        //se formatean las columnas
	        CambiosEstructurales.tablaCambiosEstructuralesFormatearColumnas();
     }//tablaCambiosEstructuralesCargarDatos


	  /**
	   * esta función carga una fila inicial en el TableModel y lo asocia a la tabla
	   * del panel de cambios estructurales mediante asociarTableModelCambiosEstructurales
	   */

	  public static void tablaCambiosEstructuralesIniciarTabla(boolean bTablaVacia)
	  {
		    //se carga el tableModel vacio
		    CRRETableModel objTableModelTablaCambiosEstructurales=  new CRRETableModel();

		    //se rellena este array con todas las columnas de la tabla
		    String[] arrColumnas = new String[getObjCambiosEstructurales().getINumColumnas()];
		    String[] arrTipoOrdenacion = new String[getObjCambiosEstructurales().getINumColumnas()];
		    
		    // This builds one placeholder row with one cell per configured column.
		    DatosTabla [][] arrResultadoSelectVacioTablaCambiosEstructurales = new DatosTabla[1][getObjCambiosEstructurales().getINumColumnas()];

		    for ( int iNumColumnasTabla=0; iNumColumnasTabla<getObjCambiosEstructurales().getINumColumnas() ; iNumColumnasTabla++){

			    	TablaColumna objTablaColumna = new TablaColumna();
			    	objTablaColumna = (TablaColumna)getObjCambiosEstructurales().getVTablaColumnas().elementAt(iNumColumnasTabla);
			    	//se rellena con los nombres visuales de las columnas
			    	arrColumnas[iNumColumnasTabla] = objTablaColumna.getSNombreVisualColumna();
			    	arrTipoOrdenacion[iNumColumnasTabla] = objTablaColumna.getSTipoOrdenacion();
			    	DatosTabla objDatosTabla = new DatosTabla();

			    	//se inicializa la tabla
			    	if(!bTablaVacia)
			    	{

			    		 	//el mensaje de tabla sin registros se escribe en la columna 1 si es visible
			    		 	if(objTablaColumna.isBColumnaVisible() && iNumColumnasTabla == 1)
			    		 	{
		    	    			// This is reached only when there are at least two columns and
		    	    			// column index 1 is visible. With the single column from
		    	    			// configuracionTablaCambiosEstructurales, every cell is " ".
		    	    			objDatosTabla.setValor(getObjCambiosEstructurales().getSMensajeNoRegistros());

			    		 	}
			    		 	else
			    		 	{
		    					objDatosTabla.setValor(" ");
			    		 	}

			    	}
			    	else
			    	{
			    		// In the empty-table branch every cell is blank and has row index 0, so
			    		// the column names are defined.
			    		objDatosTabla.setValor(" ");

			    		objDatosTabla.setIFila(0);
				        objDatosTabla.setIcono(null);
			    	}

			    	arrResultadoSelectVacioTablaCambiosEstructurales[0][iNumColumnasTabla] = objDatosTabla;

			    }

		    DatosTabla objDatosTabla = new DatosTabla();

	    	objDatosTabla.setValor(" ");
			objDatosTabla.setIFila(0);
		    objDatosTabla.setIcono(null);

			// The configuration needs at least one column, because
			// tablaCambiosEstructuralesRellenarTabla reads cell [0][0].
			tablaCambiosEstructuralesRellenarTabla(arrResultadoSelectVacioTablaCambiosEstructurales, arrColumnas,arrTipoOrdenacion,objTableModelTablaCambiosEstructurales);

	        CambiosEstructurales.asociarTableModelCambiosEstructurales(objTableModelTablaCambiosEstructurales);

	        //se formatean las columnas de la tabla
	        CambiosEstructurales.tablaCambiosEstructuralesFormatearColumnas();

	  }


	  /**
	   * Carga una fila en el TableModel; en la primera fila define además los nombres de las columnas
	   * @param arrResultadoConsultaTablaCambiosEstructuralesRellenarTabla
	   * @param arrColumnasTablaCambiosEstructuralesRellenarTabla
	   * @param arrOrderTablaCambiosEstructuralesRellenarTabla
	   * @param objTableModel
	   */
	  public static void tablaCambiosEstructuralesRellenarTabla(Object[][] arrResultadoConsultaTablaCambiosEstructuralesRellenarTabla,String[]arrColumnasTablaCambiosEstructuralesRellenarTabla,
			  String[]arrOrderTablaCambiosEstructuralesRellenarTabla,CRRETableModel objTableModel)
	  {

		    // The first-row flag comes from cell [0][0] only, so the row must have at least one
		    // non-null cell there.
		    DatosTabla objDatosTabla = (DatosTabla)arrResultadoConsultaTablaCambiosEstructuralesRellenarTabla[0][0];

		    //si estamos en la primera fila del resultado (indice 0).
		    //LO HACEMOS POQUE EN LA PRIMERA FILA ES DONDE SE DEFINEN LOS NOMBRES DE LAS COLUMNAS

	        if (objDatosTabla.getIFila() == 0)
	        {
	        	//se recorren todos los valores del array arrColumnasTabla
	            for (int aux = 0; aux < arrColumnasTablaCambiosEstructuralesRellenarTabla.length; aux++)
	            {
	            	objTableModel.getTTablaOrdenacion().put(arrColumnasTablaCambiosEstructuralesRellenarTabla[aux], arrOrderTablaCambiosEstructuralesRellenarTabla[aux]);
	            }

	            objTableModel.setSNombresColumnas(arrColumnasTablaCambiosEstructuralesRellenarTabla);
	        }

	        // Only row [0] of the array is added. Any further rows in the argument are ignored.
	        objTableModel.setRow(arrResultadoConsultaTablaCambiosEstructuralesRellenarTabla[0]);


	   }





	    /**
	     * Lee el numero total de lineas que tiene el fichero actual.
	     * @throws IOException
	     */
	  public static int contarLineasFichero() throws IOException {

	    		//linea que se va a leer del fichero
	    		String sLinea = "";

	    		//se carga el nombre del fichero
	    		String sNombreFichero = "";

	    		// The path always uses formatearRuta1, whatever line leerDatosCambiosEstructurales
	    		// was called for.
	    		sNombreFichero=MoreaProperties.get("morea.trazas.dir.cambiosEstructurales");

	    		sNombreFichero = FormatoRutas.formatearRuta1(sNombreFichero);
	    		//se añade la extension del fichero

	    		Date fechaTraza = new Date();

	    		try
	    		{
	    			// If this throws ParseException, ".txt" is not appended and the bare path is
	    			// opened.
	    			UtilidadFechas.transformarFechaDateaString(fechaTraza);
	    			sNombreFichero = new StringBuffer().append(sNombreFichero).append(".txt").toString();
	    		}
	    		catch(ParseException ex)
	    		{
	    			ex.printStackTrace();

	    		}

	    		//se intenta cargar el fichero
	    		try{
	    			File fichero = new File (sNombreFichero);
	    			// Each call replaces the shared counting reader.
	    			GestorBufferedReaders.brContarLineasTablaCambiosEstructurales = new BufferedReader(new FileReader(fichero));

	    			//contador para el numero de lineas
	    			int iNumeroLineas = 0;



	    			//bucle de lectura del fichero
	    			while ((sLinea=GestorBufferedReaders.brContarLineasTablaCambiosEstructurales.readLine()) != null){

	    				iNumeroLineas++;

	    			}

	    			//se cierra el fichero
	    			GestorBufferedReaders.brContarLineasTablaCambiosEstructurales.close();

	    			//una vez cerrado, se asigna a null
	    			GestorBufferedReaders.brContarLineasTablaCambiosEstructurales = null;

	    			// An empty file gives 0. A last line without a line terminator still counts.
	    			return iNumeroLineas;
	    		}
	    		catch(Exception ex)
	    		{
	    			// Any failure, including a missing file, returns 0, just like an empty file.
	    			return 0;
	    		}

	    }


		  /**
		   * Función que realiza una lectura del fichero traza de CambiosEstructurales
		   * (propiedad morea.trazas.dir.cambiosEstructurales) y guarda en hTrazasCambiosEstructurales
		   * las lineas que no empiezan por "F".
		  */
		public static boolean leerDatosCambiosEstructurales(String nombreServidor) throws IOException
		{
			// "S1" selects formatearRuta1, and any other value, including null, selects
			// formatearRuta2. The shared reader is closed and cleared when the read ends, also when
			// it is interrupted. Returns true after reading to the end. Any IOException, including
			// a missing file, shows a dialog and returns false.
			try
			{

			//linea que se va a leer del fichero
			String sLinea = new String();

			//se carga el nombre del fichero
			String sNombreFichero = new String();

			sNombreFichero= MoreaProperties.get("morea.trazas.dir.cambiosEstructurales");

			//pasamos el fichero con formato de dirección
			boolean bServidor1;
			if("S1".equals(nombreServidor))
			{
				bServidor1 = true;
			}
			else
			{
				bServidor1 = false;
			}

			if(bServidor1) {
				sNombreFichero = FormatoRutas.formatearRuta1(sNombreFichero);
			} else {
				sNombreFichero = FormatoRutas.formatearRuta2(sNombreFichero);
			}

			//se añade la extension del fichero

			Date fechaTraza = new Date();

			try
			{
	            UtilidadFechas.transformarFechaDateaString(fechaTraza);
				sNombreFichero = new StringBuffer().append(sNombreFichero).append(".txt").toString();
			}
			catch(ParseException ex)
			{
				ex.printStackTrace();
			}

			//se intenta cargar el fichero
			File fichero = new File (sNombreFichero);

			//si no se ha instanciado el brTablaCambiosEstructurales, se instancia
			if(GestorBufferedReaders.brTablaCambiosEstructurales==null)
			{
				GestorBufferedReaders.brTablaCambiosEstructurales = new BufferedReader(new FileReader(fichero));
			}

			String sLineaAux = new String();

			//array en el que cargamos las columnas de la bbdd--> se le carga un valor vacio
			String[] arrColumnas = new String[1];
			String[] arrTipoOrdenacion = new String[1];
			String[] arrValoresSelect = new String[1];
			String[] arrValoresFinales = new String[1];
			arrColumnas[0]="";
			arrTipoOrdenacion[0]="";
			arrValoresSelect[0]="";
			arrValoresFinales[0]="";

			//indice de las trazas
			int indiceTrazas=0;

			//se cuenta el total de registros del fichero
			contarLineasFichero();

			// The map is cleared before filling so the keys restart at "0" and stay gap-free.
			hTrazasCambiosEstructurales.clear();

			// sLinea starts non-null, so the loop runs at least once. The final null from readLine
			// is filtered out below.
			while (sLinea!=null)
			{

				sLinea = GestorBufferedReaders.brTablaCambiosEstructurales.readLine();

				sLineaAux = new StringBuffer().append(sLineaAux).append(sLinea).toString().trim();
				sLineaAux.replaceAll("\t", "");

				//se guardan las lineas leidas que no empiezan por "F"
				if(sLinea != null && !sLinea.startsWith("F"))
				{
		              // Blank lines do not start with "F", so they are kept as empty rows.
		              DatosTablasConsola objDatosTablaConsola = new DatosTablasConsola();

		              objDatosTablaConsola.setFecha("");
		              objDatosTablaConsola.setHora("");
		              objDatosTablaConsola.setNivel("");
		              // Only the content is set. Date, time and level stay empty.
		              objDatosTablaConsola.setContenido(sLinea);
								
		              //se guarda en la posicion correspondiente del mapa
		              hTrazasCambiosEstructurales.put(String.valueOf(indiceTrazas),objDatosTablaConsola);

							// The index advances only for stored lines, so skipped "F" lines leave
							// no gaps in the keys.
							indiceTrazas++;

				}

			}//fin while leer fichero

			//se cierra el fichero
			GestorBufferedReaders.brTablaCambiosEstructurales.close();

			//una vez cerrado, se asigna a null
			GestorBufferedReaders.brTablaCambiosEstructurales = null;

			return true;

		}//fin try de lectura del fichero
		 catch (IOException ex) {
			System.out.println("No se ha podido leer el archivo de Cambios Estructurales");
			JOptionPane.showMessageDialog(AplicacionPrincipal.getFramePrincipal(),"No se encuentra el fichero de Cambios Estructurales","Mensaje Informativo",JOptionPane.INFORMATION_MESSAGE);
			return false;
		      }
		 finally
		 {
			//si la lectura se interrumpe se cierra el fichero, para leerlo de nuevo desde el principio
			if(GestorBufferedReaders.brTablaCambiosEstructurales!=null)
			{
				GestorBufferedReaders.brTablaCambiosEstructurales.close();
				GestorBufferedReaders.brTablaCambiosEstructurales = null;
			}
		 }


	}




	/**
	 * @return objTablaCambiosEstructurales
	 */
	public static TablaAccesoBBDD getObjCambiosEstructurales()
	{
		return objTablaCambiosEstructurales;
	}


	/**
	 * @param objTablaCambiosEstructurales objTablaCambiosEstructurales
	 */
	public static void setObjCambiosEstructurales(TablaAccesoBBDD objTablaCambiosEstructurales)
	{
		// Replacing this object changes the column count and names used by every loader.
		TablaCambiosEstructurales.objTablaCambiosEstructurales = objTablaCambiosEstructurales;
	}


	/**
	 * @return the hTrazasCambiosEstructurales
	 */
	public static HashMap getHCambiosEstructurales() {
		return hTrazasCambiosEstructurales;
	}


	/**
	 * @param hTrazasCambiosEstructurales the hTrazasCambiosEstructurales to set
	 */
	public static void setHCambiosEstructurales(HashMap hTrazasCambiosEstructurales) {
		// The map passed in must follow the "0" to "n-1" key rule for its rows to be shown.
		TablaCambiosEstructurales.hTrazasCambiosEstructurales = hTrazasCambiosEstructurales;
	}

} //fin de la clase
