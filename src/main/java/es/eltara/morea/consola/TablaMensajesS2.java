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

import javax.swing.JTable;

/**
 * El objeto de esta clase lee el fichero que contiene la tabla de los mensajes procesados por el Motor y los muestra en pantalla
 */
public class TablaMensajesS2 {
    
    /****************************************************************************************
     *******************************VARIABLES DE CLASE***************************************
     ****************************************************************************************/
    
    /**
     * Objeto para formatear e inicializar la tabla de mensajes procesados S2
     */
    private TablaAccesoBBDD objTablaMensajesS2 = new TablaAccesoBBDD();
    
    /** 
     * Diccionario de datos de la tabla de mensajes procesados, indexado por la hora
     */
    private HashMap hMensajesProcesados = new HashMap();

    
    /****************************************************************************************
     *******************************MÉTODOS DE LA CLASE**************************************
     ****************************************************************************************/
    /**
     * Método que devuelve la configuración de la tabla de mensajes procesados S2
     * @return objTablaS2
     */
    public TablaAccesoBBDD configuracionTablaMensajesS2() {
        
        //Definición de la tabla de mensajes procesados S2
        TablaAccesoBBDD objTablaS2 = new TablaAccesoBBDD();
        
        // Three columns are defined in this order: Hora, Mensajes en el Periodo, Mensajes/Segundo.
        // The loading methods write them by index 0, 1 and 2, so the order must match.
        objTablaS2.setVTablaColumnas(new Vector());
        objTablaS2.setVTablaColumnasFiltro(new Vector());
        objTablaS2.setVTablaCondiciones(null);
        objTablaS2.setVTablaCondiciones(new Vector());
        objTablaS2.setSNombreEntidad("");
        objTablaS2.setSNombreTabla(" ");
        objTablaS2.setINumCondicionesIniciales(0);
        objTablaS2.setSMensajeNoRegistros("No hay Datos");
        
        //Definicón de la columna de la HORA
        TablaColumna objColumnaHora = new TablaColumna();
        objColumnaHora.setSCampoBBDD(" ");
        objColumnaHora.setSNombreVisualColumna("Hora");
        objColumnaHora.setSTipoDato("VARCHAR2");
        objColumnaHora.setBClavePrimaria(false);
        objColumnaHora.setBOrdenarPorDefecto(true);
        objColumnaHora.setIPonderacion(10);
        objColumnaHora.setSNombreTabla(" ");
        objColumnaHora.setBColumnaVisible(true);
        // The hour column is the default sort column and is typed "numero"; the other two columns
        // use "string".
        objColumnaHora.setSTipoOrdenacion("numero");
        objTablaS2.getVTablaColumnas().addElement(objColumnaHora);      
        
        //Definición de la columna de los mensajes en el periodo
        TablaColumna objColumnaMensajesPeriodo = new TablaColumna();
        objColumnaMensajesPeriodo.setSCampoBBDD(" ");
        objColumnaMensajesPeriodo.setSNombreVisualColumna("Mensajes en el Periodo");
        objColumnaMensajesPeriodo.setSTipoDato("VARCHAR2");
        objColumnaMensajesPeriodo.setBClavePrimaria(true);
        objColumnaMensajesPeriodo.setBOrdenarPorDefecto(false);
        objColumnaMensajesPeriodo.setIPonderacion(25);
        objColumnaMensajesPeriodo.setSNombreTabla(" ");
        objColumnaMensajesPeriodo.setBColumnaVisible(true);
        objColumnaMensajesPeriodo.setSTipoOrdenacion("string");
        objTablaS2.getVTablaColumnas().addElement(objColumnaMensajesPeriodo);     
        
        //Definicón de la columna con los mensajes procesados por segundo
        TablaColumna objColumnaMensajesSegundo = new TablaColumna();
        objColumnaMensajesSegundo.setSCampoBBDD(" ");
        objColumnaMensajesSegundo.setSNombreVisualColumna("Mensajes/Segundo");
        objColumnaMensajesSegundo.setSTipoDato("VARCHAR2");
        objColumnaMensajesSegundo.setBClavePrimaria(true);
        objColumnaMensajesSegundo.setBOrdenarPorDefecto(false);
        objColumnaMensajesSegundo.setIPonderacion(25);
        objColumnaMensajesSegundo.setSNombreTabla(" ");
        objColumnaMensajesSegundo.setBColumnaVisible(true);
        objColumnaMensajesSegundo.setSTipoOrdenacion("string");
        objTablaS2.getVTablaColumnas().addElement(objColumnaMensajesSegundo);     
        
        return objTablaS2;
    }
    
    /**
     * Método que vuelca los datos de los mensajes procesados sobre la tabla.
     * 
     *  Si los mensajes/segundo superan el máximo configurado (morea.consola.max.msj_seg) la fila se muestra en rojo
     *  Si están por debajo del mínimo configurado (morea.consola.min.msj_seg) se muestra también en rojo
     *  En otro caso se muestra en verde
     *  
     * @see #tablaMensajesRellenarTablaS2(Object[][] datosTabla, String[] sNombreColumnas, CRRETableModel objModeloTabla)
     * @see PanelPrincipal#tablaMensajesS2CargarTabla(es.eltara.morea.consola.utilidades.CRRETableModel model)
     * @see PanelPrincipal#tablaMensajesS2FormatearColumnas(es.eltara.morea.consola.TablaMensajesS2 objTableCOTablaMensajesS2)
     * @see PanelPrincipal#tablaMensajesProcesadosS2OrdenarTabla(int iColumna)
     * @see PanelPrincipal#tablaMensajesProcesadosS2SeleccionarPrimeraFila()
     */
    public void tablaMensajesCargarDatosS2() {
        
        DatosTabla[][] datosTabla = null;
        String[] sNombreColumnas;
        String[] stTiposOrdenacion;
        
        // The keys are taken once, before the loop. An empty map yields no rows, and the panel is
        // still loaded with the empty model.
        Object[] claves = this.getHMensajesProcesados().keySet().toArray();
        
        sNombreColumnas = new String[this.getObjTablaMensajesS2().getINumColumnas()];
        stTiposOrdenacion = new String[this.getObjTablaMensajesS2().getINumColumnas()];
        TablaColumna objTablaColumna;
        for (int iNCol = 0; iNCol < this.getObjTablaMensajesS2().getINumColumnas(); iNCol++) {
            
            objTablaColumna = new TablaColumna();
            objTablaColumna = (TablaColumna) this.getObjTablaMensajesS2().getVTablaColumnas().elementAt(iNCol);
            sNombreColumnas[iNCol] = objTablaColumna.getSNombreVisualColumna();
            stTiposOrdenacion[iNCol] = objTablaColumna.getSTipoOrdenacion();
            if (objTablaColumna.isBOrdenarPorDefecto()) {
            }
        }
        
        CRRETableModel objModeloTabla = new CRRETableModel();
        // A single row buffer for columns 0 to 2 is refilled on every pass. It assumes the
        // configuration has at least three columns.
        datosTabla = new DatosTabla[1][this.getObjTablaMensajesS2().getINumColumnas()];

        DatosTablasConsola objDatosTablaS2 = new DatosTablasConsola();
        // HashMap keys come in no defined order. Rows are sorted by the hour column only after
        // loading, through tablaMensajesProcesadosS2OrdenarTabla(0).
        for (int i=0; i<claves.length; i++) {
            
            objDatosTablaS2 = (DatosTablasConsola) this.getHMensajesProcesados().get(claves[i]);          
            //Columna de la hora
            DatosTabla objDatosTabla = new DatosTabla();
            //La hora tiene 4 dígitos
            String sHora = objDatosTablaS2.getHora().substring(0, 2);
            // The hour must be in HHMM form with at least four characters: "0930" is shown as
            // "09:30". A shorter value throws StringIndexOutOfBoundsException.
            String sMinuto = objDatosTablaS2.getHora().substring(2, 4);
            objDatosTabla.setValor(sHora + ":" + sMinuto);
            objDatosTabla.setIcono(null);
            double dMensajesSegundo = 0.0;
            // The messages-per-second text must parse as a number. Otherwise NumberFormatException
            // leaves the method before the panel is loaded.
            dMensajesSegundo = Double.parseDouble(objDatosTablaS2.getMensajesSegundo());            

            float fMaxMensajesSegundo = 0;
            float fMinMensajesSegundo = 0;
            
            // Both limits are read from the properties on every row and must parse as floats. Each
            // float is widened to double for the comparison.
            fMaxMensajesSegundo = (Float.parseFloat(MoreaProperties.get("morea.consola.max.msj_seg")));
            fMinMensajesSegundo = (Float.parseFloat(MoreaProperties.get("morea.consola.min.msj_seg")));           
            
            // The bounds are strict, so a value equal to a limit is shown in green. With min 5 and
            // max 50, the values 5 and 50 are green, while 4.9 and 50.1 are red.
            if (dMensajesSegundo > fMaxMensajesSegundo) {
                objDatosTabla.setColorFuente(Color.red);
            } else if (dMensajesSegundo < fMinMensajesSegundo) {
                objDatosTabla.setColorFuente(Color.red);
            } else { 
                objDatosTabla.setColorFuente(new Color(51, 153, 0));        
            }
            // Every row carries IFila 0, so tablaMensajesRellenarTablaS2 sets the column names
            // again for each row.
            objDatosTabla.setIFila(0);
            datosTabla[0][0] = objDatosTabla;
            
            //Columna de Mensajes en el Periodo
            DatosTabla objDatosTabla1 = new DatosTabla();
            objDatosTabla1.setValor(objDatosTablaS2.getMensajesPeriodo());
            objDatosTabla1.setIcono(null);
            if (dMensajesSegundo > fMaxMensajesSegundo) {
                objDatosTabla1.setColorFuente(Color.red);
            } else if (dMensajesSegundo < fMinMensajesSegundo) {
                objDatosTabla1.setColorFuente(Color.red);
            } else { 
                objDatosTabla1.setColorFuente(new Color(51, 153, 0));        
            }
            objDatosTabla1.setIFila(0);
            datosTabla[0][1] = objDatosTabla1;

            //Columna de Mensajes por segundo
            DatosTabla objDatosTabla2 = new DatosTabla();
            objDatosTabla2.setValor(objDatosTablaS2.getMensajesSegundo());
            objDatosTabla2.setIcono(null);
            if (dMensajesSegundo > fMaxMensajesSegundo) {
                objDatosTabla2.setColorFuente(Color.red);
            } else if (dMensajesSegundo < fMinMensajesSegundo) {
                objDatosTabla2.setColorFuente(Color.red);
            } else { 
                objDatosTabla2.setColorFuente(new Color(51, 153, 0));        
            }
            objDatosTabla2.setIFila(0);
            datosTabla[0][2] = objDatosTabla2;
            
            this.tablaMensajesRellenarTablaS2(datosTabla, sNombreColumnas, objModeloTabla);
        }
        
        //Carga los datos sobre la tabla
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesS2CargarTabla(objModeloTabla);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesS2FormatearColumnas(this);
        // Sorts by column 0 (the hour), the column marked as default order in
        // configuracionTablaMensajesS2.
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesProcesadosS2OrdenarTabla(0);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesProcesadosS2SeleccionarPrimeraFila();
        // Restores the default cursor on the tab pane once the table is loaded.
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jTabbedPanePestanas.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Método que inicializa la tablaMensajesS2 en pantalla
     * 
     * @param sinDatos
     * @see AplicacionPrincipal#getFramePrincipal()
     * @see PanelPrincipal#asociarTableModelMensajesS2(es.eltara.morea.consola.utilidades.CRRETableModel model)
     * @see PanelPrincipal#tablaMensajesS2FormatearColumnas(es.eltara.morea.consola.TablaMensajesS2 objTablaS2)
     * @see PanelPrincipal#tablaMensajesProcesadosS2OrdenarTabla(int iColumna)
     */
    public void tablaMensajesIniciarTablaS2(boolean sinDatos) {
        
        CRRETableModel objModeloTabla = new CRRETableModel();
        DatosTabla[][] datosTabla = null;
        String[] sNombreColumnas;
        String[] stTiposOrdenacion;
        
        sNombreColumnas = new String[this.getObjTablaMensajesS2().getINumColumnas()];
        stTiposOrdenacion = new String[this.getObjTablaMensajesS2().getINumColumnas()];
        TablaColumna objTablaColumna;
        datosTabla = new DatosTabla[1][this.getObjTablaMensajesS2().getINumColumnas()];
        
        int iColumnaMensaje = 1;
       
        for (int iNCol = 0; iNCol < this.getObjTablaMensajesS2().getINumColumnas(); iNCol++) {
            
            objTablaColumna = new TablaColumna();
            objTablaColumna = (TablaColumna) this.getObjTablaMensajesS2().getVTablaColumnas().elementAt(iNCol);
            sNombreColumnas[iNCol] = objTablaColumna.getSNombreVisualColumna();
            stTiposOrdenacion[iNCol] = objTablaColumna.getSTipoOrdenacion();
            DatosTabla objDatosTabla = new DatosTabla();                   
            if (!sinDatos) {
                // When data is expected (sinDatos false), only column 1 shows the no-records
                // message; the other columns stay blank.
                if (objTablaColumna.isBColumnaVisible() && iNCol == iColumnaMensaje) {
                    objDatosTabla.setValor(this.getObjTablaMensajesS2().getSMensajeNoRegistros());
                } else {
                    objDatosTabla.setValor(" ");
                }
            } else {
                objDatosTabla.setValor(" ");
                objDatosTabla.setIFila(0);
                objDatosTabla.setIcono(null);
            }
            datosTabla[0][iNCol] = objDatosTabla;
        }           
         
        //Columna de Mensajes por segundo, vacía
        DatosTabla objDatosTabla1 = new DatosTabla();
        objDatosTabla1.setValor(" ");
        objDatosTabla1.setIFila(0);
        objDatosTabla1.setIcono(null);
        // Column 2 is overwritten with a blank cell regardless of sinDatos, so it never shows the
        // message. This index needs at least three columns.
        datosTabla[0][2] = objDatosTabla1;        
        
        this.tablaMensajesRellenarTablaS2(datosTabla, sNombreColumnas, objModeloTabla);
        //Carga los datos sobre la tabla
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().asociarTableModelMensajesS2(objModeloTabla);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesS2FormatearColumnas(this);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().tablaMensajesProcesadosS2OrdenarTabla(0);
    }

    /**
     * Método que Rellena la tabla de mensajes en el segundo periodo (S2)
     */
    public void tablaMensajesRellenarTablaS2(Object[][] datosTabla, String[] sNombreColumnas, CRRETableModel objModeloTabla) {

        // Si es la primera fila se fijan los nombres y la ordenación de las columnas; después se añade la fila
        if (((DatosTabla) datosTabla[0][0]).getIFila() == 0) {
            
            for (int iCol = 0; iCol < sNombreColumnas.length; iCol++) {
                // Every column is registered here with "string" ordering, whatever
                // getSTipoOrdenacion says for it.
                objModeloTabla.getTTablaOrdenacion().put(sNombreColumnas[iCol], "string");
            }
            objModeloTabla.setSNombresColumnas(sNombreColumnas);
        }
        objModeloTabla.setRow(datosTabla[0]);
    }
    
    
   /**
    * Método que devuelve la fila seleccionada de la tabla de Mensajes S2
    * 
    * @param objJtabla
    * @return índice de la fila seleccionada
    */
    public int tablaMensajesS2DameFilaSeleccionada(JTable objJtabla){
        
        int iFilaSeleccionada = -1;        
        // JTable returns -1 when no row is selected.
        iFilaSeleccionada = objJtabla.getSelectedRow();        
        return iFilaSeleccionada;
    }
    
   /**
    * Método que devuelve la columna seleccionada de la tabla de Mensajes S2
    * 
    * @param objJtabla
    * @return índice de la columna seleccionada
    */
    public int tablaMensajesS2DameColumnaSeleccionada(JTable objJtabla){
        
        int iColumnaSeleccionada = -1;        
        // JTable returns -1 when no column is selected.
        iColumnaSeleccionada = objJtabla.getSelectedColumn();
        return iColumnaSeleccionada;        
    }
    
    /**
     * Método que cuenta el número de líneas del fichero de mensajes procesados por el Motor.
     * 
     * @return int Devuelve el número de líneas que tiene el fichero
     * @see UtilidadFechas#obtenerNombreFicheroConFecha(java.lang.String sNombreFichero) 
     * @throws IOException
     */
    public int contarLineasFichero() throws IOException {
        
        String sNombreFichero = new String();
        int iLineas = 0;
        // The file name is built from the configured trace path and the date.
        // leerMensajesProcesadosS2 uses the same rule, so both methods read the same file.
        sNombreFichero = UtilidadFechas.obtenerNombreFicheroConFecha(FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.tablaMensajesProcesadosMotor")));

        File archivo = new File(sNombreFichero);        
        
        GestorBufferedReaders.brContarLineasTablaMensajesProcesados = new BufferedReader(new FileReader(archivo));
        
        while (GestorBufferedReaders.brContarLineasTablaMensajesProcesados.readLine() != null) {
            iLineas++;
        }
        // The reader is closed and cleared after counting, so every call opens the file anew.
        GestorBufferedReaders.brContarLineasTablaMensajesProcesados.close();
        GestorBufferedReaders.brContarLineasTablaMensajesProcesados = null;
        
        return iLineas;
    }
    
    /**
     * Método que lee el fichero de mensajes procesados por el Motor y guarda cada línea de datos en hMensajesProcesados
     * 
     * @return true si el fichero se ha leído, false en caso de error de lectura
     * @see UtilidadFechas#obtenerNombreFicheroConFecha(java.lang.String sNombreFichero) 
     * @throws IOException
     */
    public boolean leerMensajesProcesadosS2() throws IOException {

        boolean bOperacionCorrecta = false;
        try {
            this.hMensajesProcesados.clear();
            String sNombreFichero = new String();
            sNombreFichero = UtilidadFechas.obtenerNombreFicheroConFecha(FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.tablaMensajesProcesadosMotor")));

            File archivo = new File(sNombreFichero);            
            //Se genera el puntero de fichero "al vuelo", en caso de error se captura en IOException
            if (GestorBufferedReaders.brTablaMensajesProcesados == null) {
                GestorBufferedReaders.brTablaMensajesProcesados = new BufferedReader(new FileReader(archivo));
            }
            String sLinea = new String();
            String sContenidoFichero = new String();
            String[] stHora = new String[1];
            String[] stMensajesPeriodo = new String[1];
            String[] stMensajesSegundo = new String[1];
            stHora[0] = "";
            stMensajesPeriodo[0] = "";
            stMensajesSegundo[0] = "";
            
            // Counting uses its own reader, so it does not move the position of the one used
            // below. The count includes header lines.
            int iContadorLineas = contarLineasFichero();
            
            for (int i=0; i<iContadorLineas; i++) {                
                
                // The inner loop keeps reading until readLine returns null, so the whole file is
                // consumed while i is 0. On later passes sLinea is already null and nothing more
                // is read.
                while (sLinea != null) {
                    sLinea = GestorBufferedReaders.brTablaMensajesProcesados.readLine();
                    sContenidoFichero = sContenidoFichero + sLinea;
                    sContenidoFichero = sContenidoFichero.trim();
                    sContenidoFichero = sContenidoFichero.replaceAll("\t", "");
                    
                    // Las líneas que empiezan por "H" son de cabecera
                    if (sLinea != null && !sLinea.startsWith("H")) {
                        
                        // A data line must hold at least three fields separated by ';': hour,
                        // messages in the period and messages per second, e.g. "0930;1200;20".
                        // Fewer fields throw ArrayIndexOutOfBoundsException, which is not an
                        // IOException and so propagates out of this method.
                        String[] stArrayMensajes = sLinea.split(";");
                        stHora[i] = stArrayMensajes[0];
                        stMensajesPeriodo[i] = stArrayMensajes[1];
                        stMensajesSegundo[i] = stArrayMensajes[2];
                        DatosTablasConsola objDatosTablasConsola = new DatosTablasConsola();
                        objDatosTablasConsola.setHora(stHora[i]);
                        objDatosTablasConsola.setMensajesPeriodo(stMensajesPeriodo[i]);
                        objDatosTablasConsola.setMensajesSegundo(stMensajesSegundo[i]);
                        // Rows are keyed by the hour text, so a repeated hour replaces the earlier
                        // line.
                        this.hMensajesProcesados.put(objDatosTablasConsola.getHora(), objDatosTablasConsola);
                    }
                }
            }  
            GestorBufferedReaders.brTablaMensajesProcesados.close();
            // Closing and clearing the field makes the next call open the file again from its
            // first line.
            GestorBufferedReaders.brTablaMensajesProcesados = null;
            bOperacionCorrecta = true;
            
        } catch (IOException e) {
            
            bOperacionCorrecta = false;           
            // On IOException, including a missing file when the reader is opened, the method
            // returns false instead of throwing.
            System.out.println("No se ha podido leer el archivo de Estado de la L\u00ednea");
        } finally {
            // Si la lectura se interrumpe se cierra el fichero, para leerlo de nuevo desde la primera línea
            if (GestorBufferedReaders.brTablaMensajesProcesados != null) {
                GestorBufferedReaders.brTablaMensajesProcesados.close();
                GestorBufferedReaders.brTablaMensajesProcesados = null;
            }
        }       
        
       return bOperacionCorrecta;
    }

    /****************************************************************************************
     *******************************MÉTODOS DE ACCESO****************************************
     ****************************************************************************************/
    /**
     * Devuelve objTablaMensajesS2.
     * @return TablaAccesoBBDD
     */
    public TablaAccesoBBDD getObjTablaMensajesS2() {
        return objTablaMensajesS2;
    }

    /**
     * Establece el valor de objTablaMensajesS2
     * @param objTablaMensajesS2
     */
    public void setObjTablaMensajesS2(TablaAccesoBBDD objTablaMensajesS2) {
        this.objTablaMensajesS2 = objTablaMensajesS2;
    }

    /**
     * Devuelve hMensajesProcesados.
     * @return HashMap
     */
    public HashMap getHMensajesProcesados() {
        return hMensajesProcesados;
    }

    /**
     * Establece el valor de hMensajesProcesados.
     * @param hMensajesProcesados
     */
    public void setHMensajesProcesados(HashMap hMensajesProcesados) {
        this.hMensajesProcesados = hMensajesProcesados;
    }
}
