/*
 * Builds the console's line-status table: a static column configuration, a map of per-line
 * records, and methods that fill a CRRETableModel from either of them. leerDatosEstadoLineaS2
 * parses the status file located through the morea.trazas.dir.estadoMotor property into
 * hEstadoLineas. tablaEstadoLineasCargarDatosS2 then turns every map entry into one coloured row,
 * while tablaEstadoLineasIniciarTablaS2 shows a single placeholder row instead. Both loaders add
 * rows through tablaEstadoLineasRellenarTablaS2 and hand the model to the main panel, which
 * formats it and sorts it on column 0. Row arrays are sized from objTablaEstadoLineasS2, so it
 * needs at least five columns before tablaEstadoLineasCargarDatosS2 writes cells 0 to 4.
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
import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

public class TablaEstadoLineasS2 {

	
	/**
	 * Column configuration read by both loaders. It starts as an empty TablaAccesoBBDD and is
	 * replaced only through setObjTablaEstadoLineasS2; configuracionTablaEstadoLineasS2 just
	 * returns a new one without storing it.
	 */
	static TablaAccesoBBDD objTablaEstadoLineasS2 = new TablaAccesoBBDD();
	/**
	 * Records keyed by the line number as stored by leerDatosEstadoLineaS2, which pads 0 to 9 to
	 * two digits, so line "7" is key "07". A later record with the same key replaces the earlier
	 * one, and nothing here removes entries.
	 */
	public static HashMap hEstadoLineas = new HashMap();
	
	
	/**
	 * Returns a fresh configuration of five visible columns in display order: Línea, Estado,
	 * Usuario, Motivo and an unnamed button column. Their weights, 10+25+25+30+10, add up to 100.
	 * Only Línea is marked for default sorting, and every column sorts as a string.
	 */
	public  static TablaAccesoBBDD configuracionTablaEstadoLineasS2(){
	  
		TablaAccesoBBDD objAuxiliar = new TablaAccesoBBDD();
		
		//Reseteamos las variables  
		objAuxiliar.setVTablaColumnas(new Vector ());
		objAuxiliar.setVTablaColumnasFiltro(new Vector ());
		objAuxiliar.setVTablaCondiciones(null);
		objAuxiliar.setVTablaCondiciones(new Vector ());
		objAuxiliar.setSNombreEntidad("");
		objAuxiliar.setSNombreTabla(" ");		
		objAuxiliar.setINumCondicionesIniciales(0);
		// tablaEstadoLineasIniciarTablaS2 shows this text in column 1 when the table is displayed
		// without data.
		objAuxiliar.setSMensajeNoRegistros("No hay Datos");
				    
	    //---COLUMNA LÍNEA---
		 TablaColumna objColumnaLinea = new TablaColumna();
	      objColumnaLinea.setSCampoBBDD(" ");		      
	      objColumnaLinea.setSNombreVisualColumna("L\u00ednea"); //$NON-NLS-1$
	      objColumnaLinea.setSTipoDato("VARCHAR2"); //$NON-NLS-1$
	      objColumnaLinea.setBClavePrimaria(false);
	      objColumnaLinea.setBOrdenarPorDefecto(true);
	      objColumnaLinea.setIPonderacion(10);
	      objColumnaLinea.setSNombreTabla(" ");		      
	      objColumnaLinea.setBColumnaVisible(true);
	      objColumnaLinea.setSTipoOrdenacion("string"); //$NON-NLS-1$
	    //Añadimos al vector de columnas	    
	      objAuxiliar.getVTablaColumnas().addElement(objColumnaLinea);
	      
	      //---COLUMNA ESTADO---
	    TablaColumna objColumnaEstado = new TablaColumna();
		    objColumnaEstado.setSCampoBBDD(" "); //$NON-NLS-1$
		    objColumnaEstado.setSNombreVisualColumna("Estado"); //$NON-NLS-1$
		    objColumnaEstado.setSTipoDato("VARCHAR2"); //$NON-NLS-1$
		    // Estado, Usuario and Motivo are flagged as primary key columns, while Línea is not.
		    objColumnaEstado.setBClavePrimaria(true);
		    objColumnaEstado.setBOrdenarPorDefecto(false);
		    objColumnaEstado.setIPonderacion(25);
		    objColumnaEstado.setSNombreTabla(" "); //$NON-NLS-1$
		    objColumnaEstado.setBColumnaVisible(true);
		    objColumnaEstado.setSTipoOrdenacion("string"); //$NON-NLS-1$
		    //Añadimos al vector de columnas	    
		    objAuxiliar.getVTablaColumnas().addElement(objColumnaEstado);
		      
		      //---COLUMNA USUARIO---
		TablaColumna objColumnaUsuario = new TablaColumna();
			    objColumnaUsuario.setSCampoBBDD(" "); //$NON-NLS-1$
			    objColumnaUsuario.setSNombreVisualColumna("Usuario"); //$NON-NLS-1$
			    objColumnaUsuario.setSTipoDato("VARCHAR2"); //$NON-NLS-1$
			    objColumnaUsuario.setBClavePrimaria(true);
			    objColumnaUsuario.setBOrdenarPorDefecto(false);
			    objColumnaUsuario.setIPonderacion(25);
			    objColumnaUsuario.setSNombreTabla(" "); //$NON-NLS-1$
			    objColumnaUsuario.setBColumnaVisible(true);
			    objColumnaUsuario.setSTipoOrdenacion("string"); //$NON-NLS-1$
			    //Añadimos al vector de columnas	    
			    objAuxiliar.getVTablaColumnas().addElement(objColumnaUsuario);
		      
		      
			  //---COLUMNA MOTIVO---
		TablaColumna objColumnaMotivo = new TablaColumna();
			    objColumnaMotivo.setSCampoBBDD(" "); //$NON-NLS-1$
			    objColumnaMotivo.setSNombreVisualColumna("Motivo"); //$NON-NLS-1$
			    objColumnaMotivo.setSTipoDato("VARCHAR2"); //$NON-NLS-1$
			    objColumnaMotivo.setBClavePrimaria(true);
			    objColumnaMotivo.setBOrdenarPorDefecto(false);
			    objColumnaMotivo.setIPonderacion(30);
			    objColumnaMotivo.setSNombreTabla(" "); //$NON-NLS-1$
			    objColumnaMotivo.setBColumnaVisible(true);
			    objColumnaMotivo.setSTipoOrdenacion("string"); //$NON-NLS-1$
			    //Añadimos al vector de columnas	    
			    objAuxiliar.getVTablaColumnas().addElement(objColumnaMotivo);
		      
		      
		      
		  //---COLUMNA BOTON---
			TablaColumna objColumnaBoton = new TablaColumna();
		      objColumnaBoton.setSCampoBBDD(" "); //$NON-NLS-1$
		      // The button column has no heading and type CHAR; tablaEstadoLineasCargarDatosS2
		      // fills it with the fixed text "      VER".
		      objColumnaBoton.setSNombreVisualColumna(""); //$NON-NLS-1$
		      objColumnaBoton.setSTipoDato("CHAR"); //$NON-NLS-1$
		      objColumnaBoton.setBClavePrimaria(false);
		      objColumnaBoton.setBOrdenarPorDefecto(false);
		      objColumnaBoton.setIPonderacion(10);
		      objColumnaBoton.setSNombreTabla(" "); //$NON-NLS-1$
		      objColumnaBoton.setBColumnaVisible(true);
		      objColumnaBoton.setSTipoOrdenacion("string"); //$NON-NLS-1$
		    //Añadimos al vector de columnas	    
		      objAuxiliar.getVTablaColumnas().addElement(objColumnaBoton);
		      
		      
		      
	    
	    return objAuxiliar;
	
		
	}
	
	
	
  /**
   * Rebuilds the table from hEstadoLineas, so leerDatosEstadoLineaS2 has to run first. Each entry
   * becomes one row of five DatosTabla cells, all in one font colour chosen from its state. The
   * model then goes to the main panel to be loaded, formatted and sorted on column 0. With an
   * empty map no row is added and tablaEstadoLineasRellenarTablaS2 never runs, so column names are
   * not set on the model here.
   */
  public static void tablaEstadoLineasCargarDatosS2(){
    
	  Object[][] filas = null;
	  
	  // Keys come from a HashMap, so rows are added in hash order; the final sort on column 0
	  // fixes the displayed order.
	  Object[] keys = getHEstadoLineas().keySet().toArray();
	  
	  String [] vColumnas = new String [getObjTablaEstadoLineasS2().getINumColumnas()];
	  String [] vColumnasOrdenacion = new String [getObjTablaEstadoLineasS2().getINumColumnas()];
      
      //Obtenemos los nombres de las columnas
      for (int i=0;i<getObjTablaEstadoLineasS2().getINumColumnas();i++){
        TablaColumna objColumn = new TablaColumna ();
        objColumn = (TablaColumna) getObjTablaEstadoLineasS2().getVTablaColumnas().elementAt(i);
        vColumnas[i] = objColumn.getSNombreVisualColumna();
        vColumnasOrdenacion[i] = objColumn.getSTipoOrdenacion();
        if (objColumn.isBOrdenarPorDefecto()){
          
        }
      }
      CRRETableModel modeloTabla = new CRRETableModel();
     
      // One row buffer is reused for every entry; all five cells are rewritten on each pass before
      // the row goes to the model.
      filas = new DatosTabla[1][getObjTablaEstadoLineasS2().getINumColumnas()];
	  
	   
       
        //Obtenemos los valores y los ponemos en el modelo
        DatosTablasConsola objEstadoLinea = new DatosTablasConsola();
        
        for (int i=0; i<keys.length; i++) {
        	
        	objEstadoLinea = (DatosTablasConsola) getHEstadoLineas().get(keys[i]);   
        
	        //---CELDA LÍNEA---
	        DatosTabla dTabla = new DatosTabla ();
	        dTabla.setValor(objEstadoLinea.getLinea()); // para campos de línea
	        //Obtenemos el color de fuente correspondiente  del estado de servicio	
	        String sEstadoArrancado = AplicacionPrincipal.getFichero_inicializacion().getProperty("MOTOR_ARRANCADO", "Arrancado");
	        String sEstadoPausado = AplicacionPrincipal.getFichero_inicializacion().getProperty("MOTOR_PAUSADO","Pausado");
	        String sEstadoParado = AplicacionPrincipal.getFichero_inicializacion().getProperty("MOTOR_PARADO", "Parado");
	        
	        // Green means running, blue paused and red stopped. The comparison is exact and
	        // case-sensitive, so a state matching none of the three labels leaves the font colour
	        // unset here; the same choice repeats for every cell in the row.
	        if(objEstadoLinea.getEstado().equals(sEstadoArrancado))
	        	dTabla.setColorFuente(new Color(51,153,0)); 
	        else if(objEstadoLinea.getEstado().equals(sEstadoPausado))
	        	dTabla.setColorFuente(Color.blue);
	        else if(objEstadoLinea.getEstado().equals(sEstadoParado))
	        	dTabla.setColorFuente(Color.red);		            
	        
	        dTabla.setIcono(null);
	        // Row index 0 on the first cell makes tablaEstadoLineasRellenarTablaS2 set the column
	        // names again on every call.
	        dTabla.setIFila(0);
	        filas[0][0]=dTabla;

	        //---CELDA ESTADO---
	        DatosTabla dTablaEstado = new DatosTabla ();
	        dTablaEstado.setValor(objEstadoLinea.getEstado());
	        // COLOREAR
	        if(objEstadoLinea.getEstado().equals(sEstadoArrancado))
	        	dTablaEstado.setColorFuente(new Color(51,153,0)); 
	        else if(objEstadoLinea.getEstado().equals(sEstadoPausado))
	        	dTablaEstado.setColorFuente(Color.blue);
	        else if(objEstadoLinea.getEstado().equals(sEstadoParado))
	        	dTablaEstado.setColorFuente(Color.red);		            
	        
	        dTablaEstado.setIcono(null);
	        dTablaEstado.setIFila(0);
	        filas[0][1]=dTablaEstado;

	        //---CELDA USUARIO---
	        DatosTabla dTablaUsuario = new DatosTabla ();
	        dTablaUsuario.setValor(objEstadoLinea.getUsuario());
	        // COLOREAR
	        if(objEstadoLinea.getEstado().equals(sEstadoArrancado))
	        	dTablaUsuario.setColorFuente(new Color(51,153,0)); 
	        else if(objEstadoLinea.getEstado().equals(sEstadoPausado))
	        	dTablaUsuario.setColorFuente(Color.blue);
	        else if(objEstadoLinea.getEstado().equals(sEstadoParado))
	        	dTablaUsuario.setColorFuente(Color.red);		            
	        
	        dTablaUsuario.setIcono(null);
	        dTablaUsuario.setIFila(0);
	        filas[0][2]=dTablaUsuario;

	        //---CELDA MOTIVO---
	        DatosTabla dTablaMotivo = new DatosTabla ();
	        dTablaMotivo.setValor(objEstadoLinea.getMotivo());
	        //COLOREAR
	        if(objEstadoLinea.getEstado().equals(sEstadoArrancado))
	        	dTablaMotivo.setColorFuente(new Color(51,153,0)); 
	        else if(objEstadoLinea.getEstado().equals(sEstadoPausado))
	        	dTablaMotivo.setColorFuente(Color.blue);
	        else if(objEstadoLinea.getEstado().equals(sEstadoParado))
	        	dTablaMotivo.setColorFuente(Color.red);		            
	        
	        dTablaMotivo.setIcono(null);
	        dTablaMotivo.setIFila(0);
	        filas[0][3]=dTablaMotivo;

	        //---CELDA BOTON---
	        DatosTabla dTablaBoton = new DatosTabla ();
	        ImageIcon iconoRender = new ImageIcon("icons//BotonVerEstadoLineas.gif"); 
	        dTablaBoton.setValor("      VER"); //$NON-NLS-1$
	        //COLOREAR
	        if(objEstadoLinea.getEstado().equals(sEstadoArrancado))
	        	dTablaBoton.setColorFuente(new Color(51,153,0)); 
	        else if(objEstadoLinea.getEstado().equals(sEstadoPausado))
	        	dTablaBoton.setColorFuente(Color.blue);
	        else if(objEstadoLinea.getEstado().equals(sEstadoParado))
	        	dTablaBoton.setColorFuente(Color.red);
	        
	        dTablaBoton.setIFila(0);
	        filas[0][4]=dTablaBoton;

	        // Adds this entry's row to the shared model; it is called once per map entry.
	        tablaEstadoLineasRellenarTablaS2(filas,vColumnas,modeloTabla);
		}
	
    
     
    // The panel loads the model, then formats it, then sorts on column 0. Line keys are
    // zero-padded, so string sorting puts "07" before "12".
    AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS2CargarTabla(modeloTabla);    
    AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS2FormatearColumnas(); 
    AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS2OrdenarTabla(0);
    
    // Puts the default cursor back on the tabbed pane once the table is shown.
    AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jTabbedPanePestanas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	
    
  }		
  

  
  /**
   * Shows one placeholder row. With bCero false, visible column 1 (Estado) carries the
   * configuration's no-records message and every other cell holds a single space; with bCero true
   * every cell holds a space. The model is attached with asociarTableModelEstadoLineasS2 instead
   * of the loading call that tablaEstadoLineasCargarDatosS2 uses, and is then formatted and sorted
   * on column 0.
   */
  public static void tablaEstadoLineasIniciarTablaS2(boolean bCero){
		
		  CRRETableModel modeloTabla = new CRRETableModel ();	
		  String [] vColumnas = new String [getObjTablaEstadoLineasS2().getINumColumnas()];
	      String [] vColumnasOrdenacion = new String [getObjTablaEstadoLineasS2().getINumColumnas()];	      
	      
	      DatosTabla[][] filas = new DatosTabla[1][getObjTablaEstadoLineasS2().getINumColumnas()];
	           
	     
	        //Obtenemos los nombres de las columnas
	        for (int i=0;i<getObjTablaEstadoLineasS2().getINumColumnas();i++){
	          TablaColumna objColumn = new TablaColumna ();
	          objColumn = (TablaColumna) getObjTablaEstadoLineasS2().getVTablaColumnas().elementAt(i);
	          vColumnas[i] = objColumn.getSNombreVisualColumna();
	          vColumnasOrdenacion[i] = objColumn.getSTipoOrdenacion();
	          //Llenamos la tablas con mensajes o vacios
	          DatosTabla dTabla = new DatosTabla ();
	          //Si no se pide la tabla vacía, se muestra el mensaje de "sin registros"
	          if (!bCero){
	            if (objColumn.isBColumnaVisible()){
	              if (i==1){
	                //Añadimos el mensaje
	                dTabla.setValor(getObjTablaEstadoLineasS2().getSMensajeNoRegistros());
	              }else{
	                dTabla.setValor(" "); //$NON-NLS-1$
	              }
	          }else{
	            dTabla.setValor(" "); //$NON-NLS-1$
	          }
	          }else{
	            dTabla.setValor(" "); //$NON-NLS-1$
	            dTabla.setIFila(0);
	            dTabla.setIcono(null);
	          }
	            
	            filas[0][i]=dTabla;
	          
	        }
	        //La celda de la columna 2 se sustituye por una celda vacía sin icono
	         DatosTabla dTabla = new DatosTabla ();
	         dTabla.setValor(" "); //$NON-NLS-1$
	         dTabla.setIFila(0);
	         dTabla.setIcono(null);
	         filas[0][2]=dTabla;	         
	        //Refrescamos el DefaultTableModel asociado al componente con los datos obtenidos
	        tablaEstadoLineasRellenarTablaS2(filas,vColumnas,modeloTabla);
	        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().asociarTableModelEstadoLineasS2(modeloTabla);
	        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS2FormatearColumnas();	
	        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaEstadoLineasS2OrdenarTabla(0);	       
	        
	  }	
  
  
  	/**
  	 * fila[0][0] must be a DatosTabla. Column names, each with sort type "string", are set on the
  	 * model only when that first cell's row index is 0. The row itself is always added.
  	 */
  	public static void tablaEstadoLineasRellenarTablaS2(Object [][] fila, String [] vColumnas, CRRETableModel modelotabla){
	   
	    boolean bCelda1=false;
	    bCelda1=((DatosTabla)(fila[0][0])).getIFila()==0;
	       
	    
	    
	    //Obtenemos los nombres de las columnas sólo la primera vez
	    if (bCelda1){
	      //Cargamos en el modelo el vector con los nombres para las columnas
	      for (int i=0;i<vColumnas.length;i++){
	        // Every column name is mapped to sort type "string", whatever sort type its
	        // TablaColumna holds.
	        modelotabla.getTTablaOrdenacion().put(vColumnas[i],"string");   //$NON-NLS-1$
	      };
	      
	      modelotabla.setSNombresColumnas(vColumnas);
	    }
	    
	    modelotabla.setRow(fila[0]);
	      
	   
	    
  }
		
	
	/**
	 * Counts the status file's lines by reading to the end through its own reader field,
	 * brContarLineasTablaEstadoLineas, so it can run while brTablaEstadoLineas is open. An empty
	 * file gives 0. If the file cannot be opened, FileNotFoundException is thrown before the field
	 * is assigned.
	 */
	public static int contarLineasFichero() throws IOException {
		
		//obtener la ruta del fichero de estado de las líneas
		
		String rutaFicheroFecha = UtilidadFechas.obtenerNombreFicheroConFecha(FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.estadoMotor")));
		File f = new File(rutaFicheroFecha);	
		int iTotalFilas = 0;
		
		
		GestorBufferedReaders.brContarLineasTablaEstadoLineas = new BufferedReader(new FileReader(f));
		while (GestorBufferedReaders.brContarLineasTablaEstadoLineas.readLine() != null)  {  
			   iTotalFilas++;  
		}		  		
		
		GestorBufferedReaders.brContarLineasTablaEstadoLineas.close();
		GestorBufferedReaders.brContarLineasTablaEstadoLineas = null;
		
    	return iTotalFilas;
		
	}
	
	
	/**
	 * Parses the status file into hEstadoLineas and returns true once the file has been read, or
	 * false on any IOException, including one thrown by contarLineasFichero. Each record is split
	 * on ";", and fields 3 to 6 give line, state, user and reason. Other exceptions are not caught
	 * and leave the call, such as a non-numeric line field or a record with fewer than seven
	 * fields. The finally block still closes the reader in those cases.
	 */
	public static boolean leerDatosEstadoLineaS2() throws IOException {

		try { // Abre el fichero
			
			
			// obtener la ruta del fichero de estado de las líneas
			String rutaFicheroFecha = UtilidadFechas.obtenerNombreFicheroConFecha(FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.estadoMotor")));
			File f = new File(rutaFicheroFecha);
			// The reader is closed and set back to null when the read ends, also when it is
			// interrupted, so each call reads from the start of the file.
			if (GestorBufferedReaders.brTablaEstadoLineas == null)
				GestorBufferedReaders.brTablaEstadoLineas = new BufferedReader(new FileReader(f));

			// Lee el fichero de textoBR
			String sCadena = new String();
			String buffer = new String();
			String[] aEstado = new String[1];
			String[] aMotivo = new String[1];
			String[] aUsuario = new String[1];
			String[] aLinea = new String[1];
			
			aLinea[0] = "";
			aEstado[0] = "";
			aUsuario[0] = "";
			aMotivo[0] = "";

			//obtener el número de líneas del fichero

			int numLineas = contarLineasFichero();
			
			// Only the first pass reads anything. The inner loop runs until readLine returns null,
			// which consumes the whole file at i = 0. Every later pass finds sCadena null and does
			// nothing, so the one-element arrays are only ever indexed at 0. With numLineas at 0,
			// nothing is read at all.
			for (int i=0; i<numLineas; i++) {
								
				while(sCadena != null) {
					
					sCadena = GestorBufferedReaders.brTablaEstadoLineas.readLine();
					buffer = (buffer + sCadena).trim();
					buffer.replaceAll("\t", "");
					
					
					// Records starting with "F" are skipped, as is the final null read.
					if (sCadena != null && !sCadena.startsWith("F")) {
						
						String [] campos = sCadena.split(";");
						
						aLinea[i] = campos[3];
						aEstado[i] = campos[4];
						aUsuario[i] = campos[5];
						aMotivo[i] = campos[6];
						
						DatosTablasConsola objEstadoLinea = new DatosTablasConsola();
						
						if ( Integer.parseInt(aLinea[i]) < 10)
							objEstadoLinea.setLinea("0"+aLinea[i]);
						else objEstadoLinea.setLinea(aLinea[i]);
						
						objEstadoLinea.setEstado(aEstado[i]);
						objEstadoLinea.setUsuario(aUsuario[i]);
						objEstadoLinea.setMotivo(aMotivo[i]);
						 
						// Because the key is the padded line, a repeated line number keeps only
						// its last record.
						hEstadoLineas.put(objEstadoLinea.getLinea(), objEstadoLinea);
							
						
					}
				}	
			}
			
			//Cierra el fichero de textoBR
			GestorBufferedReaders.brTablaEstadoLineas.close();
			GestorBufferedReaders.brTablaEstadoLineas = null;
					
			
			return true;

		} catch (IOException e) {
			// The failure is only printed to standard output; callers learn of it from the false
			// return.
			System.out.println("No se ha podido leer el archivo de Estado de la L\u00ednea"); //$NON-NLS-1$
			return false;
		} finally {
			// Si la lectura se interrumpe se cierra el fichero, para leerlo de nuevo desde el principio
			if (GestorBufferedReaders.brTablaEstadoLineas != null) {
				GestorBufferedReaders.brTablaEstadoLineas.close();
				GestorBufferedReaders.brTablaEstadoLineas = null;
			}
		}
	}
	


	public static TablaAccesoBBDD getObjTablaEstadoLineasS2() {
		return objTablaEstadoLineasS2;
	}



	/**
	 * Replaces the configuration used by both loaders, which size their column arrays from it on
	 * each call.
	 */
	public static void setObjTablaEstadoLineasS2(
			TablaAccesoBBDD objTablaEstadoLineasS2) {
		TablaEstadoLineasS2.objTablaEstadoLineasS2 = objTablaEstadoLineasS2;
	}



	public static HashMap getHEstadoLineas() {
		return hEstadoLineas;
	}



	/**
	 * Replaces the whole map; leerDatosEstadoLineaS2 writes into whichever map this field holds at
	 * that time.
	 */
	public static void setHEstadoLineas(HashMap estadoLineas) {
		hEstadoLineas = estadoLineas;
	}
	
}
