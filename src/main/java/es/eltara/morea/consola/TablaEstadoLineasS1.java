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

import javax.swing.ImageIcon;

/**
 * Static holder for the Línea status table. It loads each line's state from the dated status file
 * into hEstadoLineas and loads the rows into the main panel.
 */
public class TablaEstadoLineasS1 {
	
	/**
	 * Objeto de la tabla de Estado de las Líneas
	 */
	static TablaAccesoBBDD	objTablaEstadoLineasS1	= new TablaAccesoBBDD();
	
	/**
	 * Mapa que guarda el estado de cada línea, indexado por número de línea
	 */
	public static HashMap	hEstadoLineas			= new HashMap();
	
	/**
	 * 
	 * Pre:
	 * Post: Función que crea la configuración de las columnas de la tabla
	 * 
	 * @return TablaAccesoBBDD
	 */
	public static TablaAccesoBBDD configuracionTablaEstadoLineasS1(){
	
		TablaAccesoBBDD objTabla = new TablaAccesoBBDD();
		
		objTabla.setVTablaColumnas(new Vector());
		objTabla.setVTablaColumnasFiltro(new Vector());
		objTabla.setVTablaCondiciones(null);
		objTabla.setVTablaCondiciones(new Vector());
		objTabla.setSNombreEntidad("");
		objTabla.setSNombreTabla(" ");
		objTabla.setINumCondicionesIniciales(0);
		objTabla.setSMensajeNoRegistros("No hay Datos");
		
		TablaColumna colLinea = new TablaColumna();
		colLinea.setSCampoBBDD(" ");
		colLinea.setSNombreVisualColumna("Línea");
		colLinea.setSTipoDato("VARCHAR2");
		colLinea.setBClavePrimaria(false);
		colLinea.setBOrdenarPorDefecto(true);
		// The weights are 10, 25, 25, 30 and 10, which total 100. Línea is the only column flagged
		// for default ordering.
		colLinea.setIPonderacion(10);
		colLinea.setSNombreTabla(" ");
		colLinea.setBColumnaVisible(true);
		colLinea.setSTipoOrdenacion("string");
		objTabla.getVTablaColumnas().addElement(colLinea);

		TablaColumna colEstado = new TablaColumna();
		colEstado.setSCampoBBDD(" ");
		colEstado.setSNombreVisualColumna("Estado");
		colEstado.setSTipoDato("VARCHAR2");
		colEstado.setBClavePrimaria(true);
		colEstado.setBOrdenarPorDefecto(false);
		colEstado.setIPonderacion(25);
		colEstado.setSNombreTabla(" ");
		colEstado.setBColumnaVisible(true);
		colEstado.setSTipoOrdenacion("string");
		objTabla.getVTablaColumnas().addElement(colEstado);
		
		TablaColumna colUsuario = new TablaColumna();
		colUsuario.setSCampoBBDD(" ");
		colUsuario.setSNombreVisualColumna("Usuario");
		colUsuario.setSTipoDato("VARCHAR2");
		colUsuario.setBClavePrimaria(true);
		colUsuario.setBOrdenarPorDefecto(false);
		colUsuario.setIPonderacion(25);
		colUsuario.setSNombreTabla(" ");
		colUsuario.setBColumnaVisible(true);
		colUsuario.setSTipoOrdenacion("string");
		objTabla.getVTablaColumnas().addElement(colUsuario);
		
		TablaColumna colMotivo = new TablaColumna();
		colMotivo.setSCampoBBDD(" ");
		colMotivo.setSNombreVisualColumna("Motivo");
		colMotivo.setSTipoDato("VARCHAR2");
		colMotivo.setBClavePrimaria(true);
		colMotivo.setBOrdenarPorDefecto(false);
		colMotivo.setIPonderacion(30);
		colMotivo.setSNombreTabla(" ");
		colMotivo.setBColumnaVisible(true);
		colMotivo.setSTipoOrdenacion("string");
		objTabla.getVTablaColumnas().addElement(colMotivo);
		
				
		TablaColumna colVer = new TablaColumna();
		colVer.setSCampoBBDD(" ");
		colVer.setSNombreVisualColumna("");
		colVer.setSTipoDato("CHAR");
		colVer.setBClavePrimaria(false);
		colVer.setBOrdenarPorDefecto(false);
		colVer.setIPonderacion(10);
		colVer.setSNombreTabla(" ");
		colVer.setBColumnaVisible(true);
		colVer.setSTipoOrdenacion("string");
		objTabla.getVTablaColumnas().addElement(colVer);

		return objTabla;		
	}
	
	/**
	 * 
	 * Pre:
	 * Post: Función que carga los datos en la tabla de Estado de las Líneas
	 * 
	 */
	public static void tablaEstadoLineasCargarDatosS1(){
		
		int posicion		= 0;
		
		// HashMap key order is unspecified, so rows are added in arbitrary order; the sort by
		// column 0 below fixes the displayed order. An empty map adds no rows.
		Object[] claves = getHEstadoLineas().keySet().toArray();
		//Creamos un array con el nombre de las columnas
		String[] nombreColumnas = new String[getObjTablaEstadoLineasS1().getINumColumnas()];
		//Creamos un array con los tipos de ordenacion
		String[] tiposOrdenacion = new String[getObjTablaEstadoLineasS1().getINumColumnas()];
		//Cargamos los arrays con la información del objeto de la tabla 		
		for(int i = 0; i < getObjTablaEstadoLineasS1().getINumColumnas(); i++){
			TablaColumna col = new TablaColumna();
			col = (TablaColumna)getObjTablaEstadoLineasS1().getVTablaColumnas().elementAt(i);
			nombreColumnas[i] = col.getSNombreVisualColumna();
			tiposOrdenacion[i] = col.getSTipoOrdenacion();			
			if(col.isBOrdenarPorDefecto()){
				posicion = i; //obtenemos la columna por la que ordenar
			}
		}		
		
		CRRETableModel tableModel = new CRRETableModel(); 
		
		// contador is never incremented, so every cell carries row index 0.
		// tablaEstadoLineasRellenarTablaS1 therefore re-registers column names and sort types for
		// every row.
		int contador = 0;
		DatosTabla[][] filas =  new DatosTabla[1][getObjTablaEstadoLineasS1().getINumColumnas()];
		
		DatosTablasConsola objEstadoLinea= new DatosTablasConsola();
			
		for(int i = 0; i < claves.length; i++){
			objEstadoLinea = (DatosTablasConsola)getHEstadoLineas().get(claves[i]);
			//	Cargamos las las columnas 
			String estadoArrancado = AplicacionPrincipal.getFichero_inicializacion().getProperty("MOTOR_ARRANCADO","Arrancado");
			String estadoPausado = AplicacionPrincipal.getFichero_inicializacion().getProperty("MOTOR_PAUSADO","Pausado");
			String estadoParado = AplicacionPrincipal.getFichero_inicializacion().getProperty("MOTOR_PARADO","Parado");
			
			DatosTabla celdaLinea = new DatosTabla();
			celdaLinea.setValor(objEstadoLinea.getLinea());
			// The font colour follows the state: green (51,153,0) for running, blue for paused,
			// red for stopped. The state names come from the init file, with the defaults given
			// above. Any other state leaves the colour unset. The same rule repeats for every cell
			// of the row.
			if(objEstadoLinea.getEstado().equals(estadoArrancado))	celdaLinea.setColorFuente(new Color(51,153,0));
			else if(objEstadoLinea.getEstado().equals(estadoPausado)) celdaLinea.setColorFuente(Color.blue);
			else if(objEstadoLinea.getEstado().equals(estadoParado))	 celdaLinea.setColorFuente(Color.red);
			celdaLinea.setIcono(null);
			celdaLinea.setIFila(contador);			
			// Indices 0 to 4 must match the column order built in
			// configuracionTablaEstadoLineasS1: Línea, Estado, Usuario, Motivo, then the unnamed
			// CHAR column.
			filas[0][0] = celdaLinea;			
						
			DatosTabla celdaEstado = new DatosTabla();
			celdaEstado.setValor(objEstadoLinea.getEstado());
			if(objEstadoLinea.getEstado().equals(estadoArrancado))	celdaEstado.setColorFuente(new Color(51,153,0));
			else if(objEstadoLinea.getEstado().equals(estadoPausado)) celdaEstado.setColorFuente(Color.blue);
			else if(objEstadoLinea.getEstado().equals(estadoParado))  celdaEstado.setColorFuente(Color.red);
			celdaEstado.setIcono(null);
			celdaEstado.setIFila(contador);			
			filas[0][1] = celdaEstado;
			
			DatosTabla celdaUsuario = new DatosTabla();
			celdaUsuario.setValor(objEstadoLinea.getUsuario());
			if(objEstadoLinea.getEstado().equals(estadoArrancado))	celdaUsuario.setColorFuente(new Color(51,153,0));
			else if(objEstadoLinea.getEstado().equals(estadoPausado)) celdaUsuario.setColorFuente(Color.blue);
			else if(objEstadoLinea.getEstado().equals(estadoParado))  celdaUsuario.setColorFuente(Color.red);
			celdaUsuario.setIcono(null);
			celdaUsuario.setIFila(contador);			
			filas[0][2] = celdaUsuario;
			
			DatosTabla celdaMotivo = new DatosTabla();
			celdaMotivo.setValor(objEstadoLinea.getMotivo());
			if(objEstadoLinea.getEstado().equals(estadoArrancado))	celdaMotivo.setColorFuente(new Color(51,153,0));
			else if(objEstadoLinea.getEstado().equals(estadoPausado)) celdaMotivo.setColorFuente(Color.blue);
			else if(objEstadoLinea.getEstado().equals(estadoParado))  celdaMotivo.setColorFuente(Color.red);
			celdaMotivo.setIcono(null);
			celdaMotivo.setIFila(contador);			
			filas[0][3] = celdaMotivo;

			
			DatosTabla celdaVer = new DatosTabla();
			ImageIcon iconoVer= new ImageIcon("icons//BotonVerEstadoLineas.gif");
			celdaVer.setValor("      VER");  /*Texto*/
			
			if(objEstadoLinea.getEstado().equals(estadoArrancado))	celdaVer.setColorFuente(new Color(51,153,0));
			else if(objEstadoLinea.getEstado().equals(estadoPausado)) celdaVer.setColorFuente(Color.blue);
			else if(objEstadoLinea.getEstado().equals(estadoParado))  celdaVer.setColorFuente(Color.red);
			
			celdaVer.setIFila(contador);			
			filas[0][4] = celdaVer;
			
			tablaEstadoLineasRellenarTablaS1(filas,nombreColumnas,tiposOrdenacion,tableModel);
		}		
		
		//Cargamos el objeto de la tabla de Estado de las Líneas
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS1CargarTabla(tableModel);
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS1FormatearColumnas();
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS1OrdenarTabla(0);
		
	}
	
	/**
	 * 
	 * Pre:
	 * Post: Función que inicializa la tabla de Estado de las Líneas
	 * 
	 * @param boolean sinDatos
	 */
	public static void tablaEstadoLineasIniciarTablaS1(boolean sinDatos){
		//TableModel de la tabla de Estado de las Líneas
		CRRETableModel tableModel = new CRRETableModel();
		//Creamos un array con el nombre de las columnas
		String[] nombreColumnas = new String[getObjTablaEstadoLineasS1().getINumColumnas()];
		//Creamos un array con los tipos de ordenacion
		String[] tiposOrdenacion = new String[getObjTablaEstadoLineasS1().getINumColumnas()];				
		DatosTabla columna = null;
		//Creamos un array con la fila de la tabla
		DatosTabla[][] filas =  new DatosTabla[1][getObjTablaEstadoLineasS1().getINumColumnas()];
		
		int columnaVisible = 1;
		
		//Cargamos los arrays con la información del objeto de la tabla 
		for(int i = 0; i < getObjTablaEstadoLineasS1().getINumColumnas(); i++){
			TablaColumna col = new TablaColumna();
			col = (TablaColumna)getObjTablaEstadoLineasS1().getVTablaColumnas().elementAt(i);
			nombreColumnas[i] = col.getSNombreVisualColumna();
			tiposOrdenacion[i] = col.getSTipoOrdenacion();
			
			columna = new DatosTabla();
			
			// The "No hay Datos" message is placed only when sinDatos is false, and only in column
			// index 1 (Estado) if it is visible. With sinDatos true, every cell is blank with row
			// 0.
			if(sinDatos == false){
				if(col.isBColumnaVisible() && i == columnaVisible){
					columna.setValor(getObjTablaEstadoLineasS1().getSMensajeNoRegistros());
				}else{
					columna.setValor(" ");
				}			
			}else{
				columna.setValor(" ");
				columna.setIFila(0);
				columna.setIcono(null);
			}		
			filas[0][i] = columna;
		}		
		
		DatosTabla celdaVer = new DatosTabla();
		celdaVer.setValor(" ");  /*Texto*/
		celdaVer.setIFila(0);			
		celdaVer.setIcono(null); /*Icono*/
		// Overwrites index 2 (the Usuario column) with a blank cell. The message at index 1 is not
		// affected.
		filas[0][2] = celdaVer;
		
		tablaEstadoLineasRellenarTablaS1(filas,nombreColumnas,tiposOrdenacion,tableModel);
		
		//Cargamos el objeto de la tabla de Estado de las Líneas
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().asociarTableModelEstadoLineasS1(tableModel);
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS1FormatearColumnas();
		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS1OrdenarTabla(0);
	}
	
	/**
	 * 
	 * Pre:
	 * Post: Metodo que rellena la tabla
	 * 
	 * @param Object[][] fila
	 * @param String[] nombreColumnas
	 * @param String[] tiposOrdenacion
	 * @param CRRETableModel tableModel
	 */
	public static void tablaEstadoLineasRellenarTablaS1(Object[][] fila,String[] nombreColumnas,String[] tiposOrdenacion,CRRETableModel tableModel){
		
		// Column names and sort types are registered only when the first cell's row index is 0.
		// fila must hold at least one row, and nombreColumnas and tiposOrdenacion must have the
		// same length.
		if(((DatosTabla)fila[0][0]).getIFila() == 0){
			for(int i = 0; i < nombreColumnas.length; i++){
				tableModel.getTTablaOrdenacion().put(nombreColumnas[i],tiposOrdenacion[i]);
			}
			//Obtenemos las columnas
			tableModel.setSNombresColumnas(nombreColumnas);
		}
		
		tableModel.setRow(fila[0]);
	}	
	
	/**
	 * 
	 * Pre:
	 * Post: Metodo que cuenta el número de lineas del fichero de estado de lineas
	 * 
	 * @return int
	 * 
	 * Método que cuenta el número de líneas de un archivo concreto.
	 * 
	 */
	public static int contarLineasFichero() throws IOException{
		String rutaFicheroFecha = new String();
		// The file name comes from the estadoMotor trace directory, formatted and completed with a
		// date. If the file is absent, FileReader throws FileNotFoundException, which is an
		// IOException.
		rutaFicheroFecha	= UtilidadFechas.obtenerNombreFicheroConFecha(FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.estadoMotor")));		
		File fichero = new File(rutaFicheroFecha);
		// Uses its own shared reader, separate from brTablaEstadoLineas, so counting does not move
		// the parse position. Lines starting with "F" are counted too.
		GestorBufferedReaders.brContarLineasTablaEstadoLineas = new BufferedReader(new FileReader(fichero));
		int numLineas = 0;		
		while(GestorBufferedReaders.brContarLineasTablaEstadoLineas.readLine() != null)	numLineas++;
		GestorBufferedReaders.brContarLineasTablaEstadoLineas.close();
		GestorBufferedReaders.brContarLineasTablaEstadoLineas = null;
		return numLineas;
	}

	
	/**
	 * 
	 * Pre:
	 * Post: Metodo que lee los datos del fichero de línea y los carga en el objeto
	 * 
	 * Función que lee datos del fichero del Estado de la Línea y los carga en el mapa.
	 * 
	 */
	 public static boolean leerDatosEstadoLineaS1() throws IOException{
		 
		 try{
			 	String rutaFicheroFecha = new String();
				rutaFicheroFecha	= UtilidadFechas.obtenerNombreFicheroConFecha(FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.estadoMotor")));		
				File fichero = new File(rutaFicheroFecha);
				
				// The shared reader is closed and set to null when the read ends, also when it is
				// interrupted, so the next call opens it again at the start of the file.
				if(GestorBufferedReaders.brTablaEstadoLineas==null)
					GestorBufferedReaders.brTablaEstadoLineas 	= new BufferedReader(new FileReader(fichero));
				
			 	String linea = new String();
				String lineaFinal = new String();
					
				String[] numeroLinea=new String[1];
				String[] estado=new String[1];
				String[] usuario=new String[1];
				String[] motivo=new String[1];
				
				numeroLinea[0]="";
				estado[0]="";
				usuario[0]="";
				motivo[0]="";
				
				int fichLins = contarLineasFichero();
				DatosTablasConsola objEstadoLinea = null;
				
				// The inner while reads to end of file on the first pass (i = 0), and linea then
				// stays null, so later passes do nothing. This is why the one-element arrays below
				// only ever see index 0. When fichLins is 0 nothing is read and the map keeps its
				// old contents.
				for(int i = 0; i < fichLins; i++){
					while (linea != null){
				  
					  linea = GestorBufferedReaders.brTablaEstadoLineas.readLine();  
					  
					  lineaFinal = ((new StringBuffer()).append(lineaFinal).append(linea)).toString().trim();
					  
					  lineaFinal.replaceAll("\t","");
					  //las líneas que empiezan por "F" no contienen datos de estado
					  if((linea != null) && (!linea.startsWith("F"))){
						  // Each data line needs at least seven ';' fields, with the line number
						  // in field 3 and state, user and reason in fields 4 to 6. A shorter line
						  // throws ArrayIndexOutOfBoundsException, and a non-numeric field 3
						  // throws NumberFormatException; neither is caught here.
						  String[] campos = linea.split(";");					  
						  numeroLinea[i] 	= campos[3];
						  estado[i] 	= campos[4];
						  usuario[i] = campos[5];
						  motivo[i]	= campos[6];
						  
						  objEstadoLinea = new DatosTablasConsola();
						  
						  // Pads line numbers below 10 to two digits ("7" becomes "07"), so the
						  // string sort on the Línea column orders 01 to 99 numerically. The
						  // padded value is also the map key, so a later line in the file for the
						  // same line number replaces the earlier entry.
						  if(Integer.parseInt(numeroLinea[i]) < 10){
							  objEstadoLinea.setLinea("0"+numeroLinea[i]);  
						  }else{
							  objEstadoLinea.setLinea(numeroLinea[i]);
						  }
						  
						  objEstadoLinea.setEstado(estado[i]);
						  objEstadoLinea.setUsuario(usuario[i]);
						  objEstadoLinea.setMotivo(motivo[i]);
						  					  
						  //insertamos el objeto en el mapa, indexado por la línea
						  hEstadoLineas.put(objEstadoLinea.getLinea(), objEstadoLinea);
						  
					  }					  
						
	  				}//fin while
						
				}
				
				GestorBufferedReaders.brTablaEstadoLineas.close();
				GestorBufferedReaders.brTablaEstadoLineas = null;
				 return true;
			}catch(IOException e){
				System.out.println("No se ha podido leer el archivo de Estado de la Línea");
			}finally{
				//si la lectura se interrumpe se cierra el fichero, para leerlo de nuevo desde el principio
				if(GestorBufferedReaders.brTablaEstadoLineas!=null){
					GestorBufferedReaders.brTablaEstadoLineas.close();
					GestorBufferedReaders.brTablaEstadoLineas = null;
				}
			}
	      return false;		
	}
	
	
	
	public static TablaAccesoBBDD getObjTablaEstadoLineasS1() {
		return objTablaEstadoLineasS1;
	}
	public static void setObjTablaEstadoLineasS1(
			TablaAccesoBBDD objTablaEstadoLineasS1) {
		TablaEstadoLineasS1.objTablaEstadoLineasS1 = objTablaEstadoLineasS1;
	}
	/**
	 * @return the hEstadoLineas
	 */
	public static HashMap getHEstadoLineas() {
		return hEstadoLineas;
	}
	/**
	 * @param hEstadoLineas the hEstadoLineas to set
	 */
	public static void setHEstadoLineas(HashMap hEstadoLineas) {
		TablaEstadoLineasS1.hEstadoLineas = hEstadoLineas;
	}

	
	
}
