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

/**
 * Builds the engine trace table for the console: its column layout, reading the trace file into
 * hTrazasMotor, and turning each entry into a coloured table row. All state is static and shared
 * by every caller.
 */
public class TablaTrazasMotor {

    /**
     * Column layout read by every loading method here. It must hold at least eight columns in the
     * order built by configuracionTablaTrazasMotor, because tablaTrazasMotorCargarDatos writes
     * cell positions 0 to 7 directly.
     */
    static TablaAccesoBBDD objTablaTrazasMotor = new TablaAccesoBBDD();
    /** Objeto HashMap para almacenar los datos de la tabla */
    public static HashMap hTrazasMotor = new HashMap();

    /** Metodo que configura la tabla de trazas del Motor indicando nombre, columnas, etc.
     * @return 	TablaAccesoBBDD tablaTrazasMotor		Estructura de datos con los datos de la tabla
     */
    public static TablaAccesoBBDD configuracionTablaTrazasMotor() {
        // Returns a new layout and leaves objTablaTrazasMotor as it is; the other methods only see
        // it once it is passed to setObjTablaTrazasMotor. The widths (ponderación) add up to 100,
        // as 6+5+5+10+6+45+8+15, so Causa de la Acción takes 45 of every 100 width units.
        TablaAccesoBBDD tablaTrazasMotor = new TablaAccesoBBDD();

        //Inicializar estructura de la tabla
        tablaTrazasMotor.setVTablaColumnas(new Vector());   // Columnas de la Tabla
        tablaTrazasMotor.setVTablaColumnasFiltro(new Vector());
        tablaTrazasMotor.setVTablaCondiciones(null);
        tablaTrazasMotor.setVTablaCondiciones(new Vector()); // Condiciones de la Tabla
        tablaTrazasMotor.setSNombreEntidad("");             // Nombre Fisico de la Entidad
        tablaTrazasMotor.setSNombreTabla(" ");               // Nombre de la tabla
        tablaTrazasMotor.setINumCondicionesIniciales(0);                // Número de condiciones
        tablaTrazasMotor.setSMensajeNoRegistros("No hay Datos");        // Mensaje cuando no hay datos

        //--------------------------------> TablaFecha <------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaFecha;
        // Columns are added in the order Fecha, Hora, Nivel, Estado del Motor, Usuario, Causa de
        // la Acción, Código Error, Descripción Error, which gives indices 0 to 7.
        // tablaTrazasMotorCargarDatos fills cells by those indices and sorts by index 1, so any
        // reordering here must be repeated there.
        tablaColumnaFecha = new TablaColumna();

        tablaColumnaFecha.setSCampoBBDD(" "); // Nombre Fisico del campo
        tablaColumnaFecha.setSNombreVisualColumna("Fecha");          // Nombre que aparecera en la tabla
        tablaColumnaFecha.setSTipoDato("VARCHAR2");                   // Tipo de dato
        tablaColumnaFecha.setBClavePrimaria(false);                    // Clave Primaria
        tablaColumnaFecha.setBOrdenarPorDefecto(false);                 // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaFecha.setIPonderacion(6);                        // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaFecha.setSNombreTabla(" ");                          // Nombre de la tabla
        tablaColumnaFecha.setBColumnaVisible(true);                     // Indica si la columna es visible en la tabla
        tablaColumnaFecha.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaFecha);

        //--------------------------------> TablaHora <------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaHora;
        tablaColumnaHora = new TablaColumna();

        tablaColumnaHora.setSCampoBBDD(" ");      			// Nombre Fisico del campo
        tablaColumnaHora.setSNombreVisualColumna("Hora");            // Nombre que aparecera en la tabla
        tablaColumnaHora.setSTipoDato("VARCHAR2");                     // Tipo de dato
        tablaColumnaHora.setBClavePrimaria(true);                      // Clave Primaria
        // Only Hora is marked for default ordering, which matches the sort by index 1 after each
        // load.
        tablaColumnaHora.setBOrdenarPorDefecto(true);                   // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaHora.setIPonderacion(5);                         // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaHora.setSNombreTabla(" ");                           // Nombre de la tabla
        tablaColumnaHora.setBColumnaVisible(true);                      // Indica si la columna es visible en la tabla
        tablaColumnaHora.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaHora);

        //--------------------------------> TablaNivel <------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaNivel;
        tablaColumnaNivel = new TablaColumna();

        tablaColumnaNivel.setSCampoBBDD(" "); 			// Nombre Fisico del campo
        tablaColumnaNivel.setSNombreVisualColumna("Nivel");          // Nombre que aparecera en la tabla
        tablaColumnaNivel.setSTipoDato("VARCHAR2");                   // Tipo de dato
        tablaColumnaNivel.setBClavePrimaria(true);                    // Clave Primaria
        tablaColumnaNivel.setBOrdenarPorDefecto(false);                 // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaNivel.setIPonderacion(5);                        // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaNivel.setSNombreTabla(" ");                          // Nombre de la tabla
        tablaColumnaNivel.setBColumnaVisible(true);                     // Indica si la columna es visible en la tabla
        tablaColumnaNivel.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaNivel);

        //--------------------------------> TablaEstadoMotor<------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaEstadoMotor;
        tablaColumnaEstadoMotor = new TablaColumna();

        tablaColumnaEstadoMotor.setSCampoBBDD(" "); 						// Nombre Fisico del campo
        tablaColumnaEstadoMotor.setSNombreVisualColumna("Estado del Motor");   // Nombre que aparecera en la tabla
        tablaColumnaEstadoMotor.setSTipoDato("CHAR");             // Tipo de dato
        tablaColumnaEstadoMotor.setBClavePrimaria(false);                    // Clave Primaria
        tablaColumnaEstadoMotor.setBOrdenarPorDefecto(false);                 // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaEstadoMotor.setIPonderacion(10);                        // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaEstadoMotor.setSNombreTabla(" ");                          // Nombre de la tabla
        tablaColumnaEstadoMotor.setBColumnaVisible(true);                     // Indica si la columna es visible en la tabla
        tablaColumnaEstadoMotor.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaEstadoMotor);

        //--------------------------------> TablaUsuario <------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaUsuario;
        tablaColumnaUsuario = new TablaColumna();

        tablaColumnaUsuario.setSCampoBBDD(" ");   			// Nombre Fisico del campo
        tablaColumnaUsuario.setSNombreVisualColumna("Usuario");      // Nombre que aparecera en la tabla
        tablaColumnaUsuario.setSTipoDato("CHAR");          // Tipo de dato
        tablaColumnaUsuario.setBClavePrimaria(false);                 // Clave Primaria
        tablaColumnaUsuario.setBOrdenarPorDefecto(false);               // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaUsuario.setIPonderacion(6);                      // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaUsuario.setSNombreTabla(" ");                         // Nombre de la tabla
        tablaColumnaUsuario.setBColumnaVisible(true);                   // Indica si la columna es visible en la tabla
        tablaColumnaUsuario.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaUsuario);

        //--------------------------------> TablaCausaAccion <------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaAccion;
        tablaColumnaAccion = new TablaColumna();

        tablaColumnaAccion.setSCampoBBDD(" "); 		    // Nombre Fisico del campo
        tablaColumnaAccion.setSNombreVisualColumna("Causa de la Acción");          // Nombre que aparecera en la tabla
        tablaColumnaAccion.setSTipoDato("CHAR");                   // Tipo de dato
        tablaColumnaAccion.setBClavePrimaria(false);                    // Clave Primaria
        tablaColumnaAccion.setBOrdenarPorDefecto(false);                 // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaAccion.setIPonderacion(45);                        // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaAccion.setSNombreTabla(" ");                          // Nombre de la tabla
        tablaColumnaAccion.setBColumnaVisible(true);                     // Indica si la columna es visible en la tabla
        tablaColumnaAccion.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaAccion);

        //--------------------------------> TablaCodigoError <------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaCodigoError;
        tablaColumnaCodigoError = new TablaColumna();

        tablaColumnaCodigoError.setSCampoBBDD(" ");    // Nombre Fisico del campo
        tablaColumnaCodigoError.setSNombreVisualColumna("Código Error");     // Nombre que aparecera en la tabla
        tablaColumnaCodigoError.setSTipoDato("CHAR");              // Tipo de dato
        tablaColumnaCodigoError.setBClavePrimaria(false);                 // Clave Primaria
        tablaColumnaCodigoError.setBOrdenarPorDefecto(false);               // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaCodigoError.setIPonderacion(8);                      // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaCodigoError.setSNombreTabla(" ");                         // Nombre de la tabla
        tablaColumnaCodigoError.setBColumnaVisible(true);                   // Indica si la columna es visible en la tabla
        tablaColumnaCodigoError.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaCodigoError);

        //--------------------------------> TablaDescripcionError <------------------------------------
        // Creamos una nueva estructura para almacenar los datos de las columnas
        TablaColumna tablaColumnaDescripcionError;
        tablaColumnaDescripcionError = new TablaColumna();

        tablaColumnaDescripcionError.setSCampoBBDD(" "); 		// Nombre Fisico del campo
        tablaColumnaDescripcionError.setSNombreVisualColumna("Descripción Error");   // Nombre que aparecera en la tabla
        tablaColumnaDescripcionError.setSTipoDato("CHAR");             // Tipo de dato
        tablaColumnaDescripcionError.setBClavePrimaria(false);                    // Clave Primaria
        tablaColumnaDescripcionError.setBOrdenarPorDefecto(false);                 // Campo por el que ordenamos al cargar por primera vez la tabla
        tablaColumnaDescripcionError.setIPonderacion(15);                        // Anchura de la columna (proporcional al total de la columnas)
        tablaColumnaDescripcionError.setSNombreTabla(" ");                          // Nombre de la tabla
        tablaColumnaDescripcionError.setBColumnaVisible(true);                     // Indica si la columna es visible en la tabla
        tablaColumnaDescripcionError.setSTipoOrdenacion("string");	// Tipo de Ordenacion

        // Añadimos el Objeto TablaColumna a la estructura de la tabla
        tablaTrazasMotor.getVTablaColumnas().addElement(tablaColumnaDescripcionError);

        return tablaTrazasMotor;
    }

    /** Método que carga los datos de la tabla recogidos del fichero de trazas
     */
    public static void tablaTrazasMotorCargarDatos() {

        DatosTabla[][] auxCelda = null;

        /*Cogemos las llaves de la tabla asociada a los datos de la tabla trazas del Motor*/
        Object[] arrayHashTrazasMotor = getHTrazasMotor().keySet().toArray();

        /*Creamos un array del tipo de las columnas */
        String[] nombresColumnas = new String[getObjTablaTrazasMotor().getINumColumnas()];
        String[] tiposOrdenacion = new String[getObjTablaTrazasMotor().getINumColumnas()];

        /*Cargamos el array de las columnas con los nombres de las columnas de la tabla*/
        for (int i = 0; i < getObjTablaTrazasMotor().getINumColumnas(); i++) {
            // tablaTrazasMotorRellenarTabla pairs nombresColumnas[i] with tiposOrdenacion[i], so both
            // are filled from the same column.
            TablaColumna tablaColumna = new TablaColumna();
            tablaColumna = (TablaColumna) getObjTablaTrazasMotor().getVTablaColumnas().elementAt(i);
            nombresColumnas[i] = tablaColumna.getSNombreVisualColumna();
            tiposOrdenacion[i] = tablaColumna.getSTipoOrdenacion();
            if (tablaColumna.isBOrdenarPorDefecto()) {

            }
        }

        // Each load builds a new model, so rows from an earlier load are not carried over.
        CRRETableModel modeloTabla = new CRRETableModel();
        /*Se definen las columnas aunque el fichero no tenga trazas*/
        for (int i = 0; i < nombresColumnas.length; i++) {
            modeloTabla.getTTablaOrdenacion().put(nombresColumnas[i], tiposOrdenacion[i]);
        }
        modeloTabla.setSNombresColumnas(nombresColumnas);
        /*Celdas de la tabla con valores vacios */
        auxCelda = new DatosTabla[1][getObjTablaTrazasMotor().getINumColumnas()];

        DatosTablasConsola datosTrazasMotor = new DatosTablasConsola();

        /*Se leen las trazas del Motor del hashMap trazasMotor que contiene los datos del fichero de las trazas y se pasan al
         * formato de la tabla para poder mostrarla en su jtable correspondiente*/
        for (int i = 0; i < arrayHashTrazasMotor.length; i++) {

            // Keys are the reading order put by leerDatosTrazasMotor. A HashMap returns them in
            // no fixed order, and only the final sort puts the rows in time order.
            datosTrazasMotor = (DatosTablasConsola) getHTrazasMotor().get(arrayHashTrazasMotor[i]);
            /*PARA CADA CELDA SE PONE EL COLOR DE ACUERDO CON EL NIVEL*/
            DatosTabla celdaFecha = new DatosTabla();
            celdaFecha.setValor(datosTrazasMotor.getFecha());
            // Font colour follows the level: INFO is green (51,153,0), WARN blue and ERROR red.
            // The match is case-sensitive. Any other level keeps the DatosTabla default colour,
            // and a null level throws NullPointerException. The same test is repeated for every
            // cell, so the whole row shares one colour.
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaFecha.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaFecha.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaFecha.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaFecha.setIcono(null);
            // Row 0 on every cell makes tablaTrazasMotorRellenarTabla reload the column names and
            // sort types on each row, not only on the first.
            celdaFecha.setIFila(0);
            // The same auxCelda row is refilled on every pass, and positions 0 to 7 must match the
            // column order of the layout.
            auxCelda[0][0] = celdaFecha;

            DatosTabla celdaHora = new DatosTabla();
            celdaHora.setValor(datosTrazasMotor.getHora());
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaHora.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaHora.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaHora.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaHora.setIcono(null);
            celdaHora.setIFila(0);
            auxCelda[0][1] = celdaHora;

            DatosTabla celdaNivel = new DatosTabla();
            celdaNivel.setValor(datosTrazasMotor.getNivel());
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaNivel.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaNivel.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaNivel.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaNivel.setIcono(null);
            celdaNivel.setIFila(0);
            auxCelda[0][2] = celdaNivel;

            DatosTabla celdaEstadoMotor = new DatosTabla();
            celdaEstadoMotor.setValor(datosTrazasMotor.getEstadoMotor());
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaEstadoMotor.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaEstadoMotor.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaEstadoMotor.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaEstadoMotor.setIcono(null);
            celdaEstadoMotor.setIFila(0);
            auxCelda[0][3] = celdaEstadoMotor;

            DatosTabla celdaUsuario = new DatosTabla();
            // The value is always "Motor", set in leerDatosTrazasMotor whatever field 5 of the
            // line holds.
            celdaUsuario.setValor(datosTrazasMotor.getUsuario());
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaUsuario.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaUsuario.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaUsuario.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaUsuario.setIcono(null);
            celdaUsuario.setIFila(0);
            auxCelda[0][4] = celdaUsuario;

            DatosTabla celdaCausaAccion = new DatosTabla();
            celdaCausaAccion.setValor(datosTrazasMotor.getCausaAccion());
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaCausaAccion.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaCausaAccion.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaCausaAccion.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaCausaAccion.setIcono(null);
            celdaCausaAccion.setIFila(0);
            auxCelda[0][5] = celdaCausaAccion;

            DatosTabla celdaCodigoError = new DatosTabla();
            celdaCodigoError.setValor(datosTrazasMotor.getCodigoError());
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaCodigoError.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaCodigoError.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaCodigoError.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaCodigoError.setIcono(null);
            celdaCodigoError.setIFila(0);
            auxCelda[0][6] = celdaCodigoError;

            DatosTabla celdaDescripcionError = new DatosTabla();
            celdaDescripcionError.setValor(datosTrazasMotor.getDescripcionError());
            if (datosTrazasMotor.getNivel().equals("INFO")) {
                celdaDescripcionError.setColorFuente(new Color(51, 153, 0));/*Letra en verde*/
            } else if (datosTrazasMotor.getNivel().equals("WARN")) {
                celdaDescripcionError.setColorFuente(Color.blue);/*Letra en azul*/
            } else if (datosTrazasMotor.getNivel().equals("ERROR")) {
                celdaDescripcionError.setColorFuente(Color.red);/*Letra en rojo*/
            }
            celdaDescripcionError.setIcono(null);
            celdaDescripcionError.setIFila(0);
            auxCelda[0][7] = celdaDescripcionError;

            tablaTrazasMotorRellenarTabla(auxCelda, nombresColumnas, tiposOrdenacion, modeloTabla);
        }

        // With an empty map no row is added, and the model reaches the window with its columns
        // and no rows.
        VentanaTrazas.tablaTrazasMotorCargarTabla(modeloTabla);

        // Sorting by index 1 (Hora) uses the "string" type, so the order is textual. For example
        // "9:00" sorts after "10:00" unless hours are zero-padded.
        VentanaTrazas.tablaTrazasMotorFormatearColumnas();
        // Ordenamos por la columna Hora
        VentanaTrazas.tablaTrazasMotorOrdenarTabla(1);
    }

    /** Metodo para iniciar la tabla con lineas en blanco.
     *	Se inicia por seguridad y aspecto
     * @param boolean bConfIni - indica si se inicia la tabla con la configuracion inicial (no arranco Aplicacion)
     */
    public static void tablaTrazasMotorIniciarTabla(boolean bConfIni) {

        // Shows a single placeholder row. With bConfIni false, the visible column at iMostrarfrase
        // (1, Hora) shows getSMensajeNoRegistros ("No hay Datos" in the built layout) and the
        // other columns are blank. With bConfIni true every cell is blank.
        CRRETableModel modeloTabla = new CRRETableModel();

        String[] nombresColumnas = new String[getObjTablaTrazasMotor().getINumColumnas()];
        String[] tiposOrdenacion = new String[getObjTablaTrazasMotor().getINumColumnas()];


        DatosTabla[][] auxCelda = new DatosTabla[1][getObjTablaTrazasMotor().getINumColumnas()];
        int iMostrarfrase = 1;
        // Indica que en esa columna se represente el mensaje

        for (int i = 0; i < getObjTablaTrazasMotor().getINumColumnas(); i++) {
            TablaColumna tablaColumna = new TablaColumna();
            tablaColumna = (TablaColumna) getObjTablaTrazasMotor().getVTablaColumnas().elementAt(i);
            nombresColumnas[i] = tablaColumna.getSNombreVisualColumna();
            tiposOrdenacion[i] = tablaColumna.getSTipoOrdenacion();

            DatosTabla celda = new DatosTabla();
            // In this branch IFila keeps the DatosTabla default. tablaTrazasMotorRellenarTabla
            // checks that value on cell 0 to decide whether column names and sort types are
            // loaded.
            if (!bConfIni) {
                if (tablaColumna.isBColumnaVisible() && i == iMostrarfrase) {
                    celda.setValor(getObjTablaTrazasMotor().getSMensajeNoRegistros());
                }
                else
                    celda.setValor(" ");
            } else {
                celda.setValor(" ");
                celda.setIFila(0);
                celda.setIcono(null);
            }
            auxCelda[0][i] = celda;
        }
        // Column 2 (Nivel) is always replaced by a blank cell with row 0 and no icon, whatever
        // bConfIni says.
        DatosTabla celda = new DatosTabla();
        celda.setValor(" ");
        celda.setIFila(0);
        celda.setIcono(null);
        auxCelda[0][2] = celda;

        tablaTrazasMotorRellenarTabla(auxCelda, nombresColumnas, tiposOrdenacion, modeloTabla);

        VentanaTrazas.asociarTableModelTrazasMotor(modeloTabla);

        VentanaTrazas.tablaTrazasMotorFormatearColumnas();
        // Ordenamos por la columna Hora
        VentanaTrazas.tablaTrazasMotorOrdenarTabla(1);

    }

    /** Metodo que rellena los datos de las tablas en los TableModel.
     * @param Object[][] auxCelda 				- Celdas de la fila a añadir al TableModel
     * @param String[] nombresColumnas 	- Nombre de las columnas
     * @param String[] tiposOrdenacion 	- Tipos de ordenacion de las columnas
     * @param CRRETableModel modeloTabla 	- TableModel en el que se añade la fila
     */
    public static void tablaTrazasMotorRellenarTabla(Object[][] auxCelda, String[] nombresColumnas, String[] tiposOrdenacion, CRRETableModel modeloTabla) {
        // Para la fila 0 se cargan los tipos de ordenacion y los nombres de las columnas
        if (((DatosTabla) auxCelda[0][0]).getIFila() == 0) {
            // Only auxCelda[0][0] decides whether headers are loaded, and it must be a non-null
            // DatosTabla or the cast or the call throws. tiposOrdenacion must be at least as long
            // as nombresColumnas. When column names repeat, the last sort type wins.
            for (int i = 0; i < nombresColumnas.length; i++) {
                modeloTabla.getTTablaOrdenacion().put(nombresColumnas[i], tiposOrdenacion[i]);
            }
            modeloTabla.setSNombresColumnas(nombresColumnas);
        }

        // Only the first row of auxCelda is used, so each call adds exactly one row.
        modeloTabla.setRow(auxCelda[0]);
    }

	/** Metodo para contar las lineas del fichero de trazas
	 * @param String caminoFichero 			- Nombre base del fichero que se va a leer
	 * @param String instancia 			- Instancia (S1 o S2) cuya ruta se emplea
	 * @return int iNumLineas	 		- Número de lineas leidas del fichero
	 */
    public static int contarLineasFichero(String caminoFichero, String instancia) throws IOException {
        // Opens its own reader, separate from brTablaTrazasMotor, so counting does not move the
        // data reader's position. Every line counts, including those starting with "F" that the
        // data reader skips. A missing file throws IOException to the caller.
        String nombreFichero = new String();

        int iNumLineas = 0;

        String pathNuevo = MoreaProperties.get("morea.trazas.dir.actividadMotor");

        if ("S1".equals(instancia)) {
            pathNuevo = FormatoRutas.formatearRuta1(pathNuevo);
        }

        if ("S2".equals(instancia)) {
            pathNuevo = FormatoRutas.formatearRuta2(pathNuevo);
        }

        // formatearRuta1 runs for every instance after the S1 or S2 step. An S1 path passes
        // through it twice, and any other instance gets only this call.
        pathNuevo = FormatoRutas.formatearRuta1(pathNuevo);

        // The prefix path + name + "_" is completed by obtenerNombreFicheroConFecha. Both this
        // method and leerDatosTrazasMotor must resolve to the same file for the count to fit the
        // file being read.
        nombreFichero=pathNuevo+caminoFichero+"_";
        nombreFichero=UtilidadFechas.obtenerNombreFicheroConFecha(nombreFichero);
         File nombreF = new File(nombreFichero);
        GestorBufferedReaders.brContarLineasTablaTrazasMotor = new BufferedReader(new FileReader(nombreF));


        while (GestorBufferedReaders.brContarLineasTablaTrazasMotor.readLine() != null) {
            iNumLineas++;
        }

        GestorBufferedReaders.brContarLineasTablaTrazasMotor.close();
        GestorBufferedReaders.brContarLineasTablaTrazasMotor = null;

        return iNumLineas;
    }

	/** Metodo para leer los datos del fichero de Trazas
	 * @param String caminoFichero 				- Nombre base del fichero que se va a leer
	 * @param String instancia 			- Instancia (S1 o S2) cuya ruta se emplea
	 * @return boolean leido	 			- Si se ha podido leer el fichero o no
	 */
    public static boolean leerDatosTrazasMotor(String caminoFichero, String instancia) throws IOException {
        // Returns false only on IOException, such as a missing file or a failed read. A line with
        // fewer than nine fields throws ArrayIndexOutOfBoundsException, which this catch does not
        // handle. Because the map is cleared first, a failed read leaves it empty or partly
        // filled.
        try {
            /*Se vacia el hash antes de cada lectura para no acumularse los datos que hubiera antes*/
            getHTrazasMotor().clear();



            String nombreFichero = new String();

            String pathMotor = MoreaProperties.get("morea.trazas.dir.actividadMotor");

            if ("S1".equals(instancia)) {
                pathMotor = FormatoRutas.formatearRuta1(pathMotor);
            } else if ("S2".equals(instancia)) {
                pathMotor = FormatoRutas.formatearRuta2(pathMotor);
            }

            nombreFichero=pathMotor+caminoFichero+"_";
            nombreFichero = UtilidadFechas.obtenerNombreFicheroConFecha(nombreFichero);

            File nombreF = new File(nombreFichero);

            // The reader is closed and set to null when the read ends, also when it is
            // interrupted, so each call reads the file from its first line.
            if (GestorBufferedReaders.brTablaTrazasMotor == null) {
                GestorBufferedReaders.brTablaTrazasMotor = new BufferedReader(new FileReader(nombreF));
            }

            // Starts non-null so the read loop is entered, and becomes null at end of file.
            String linea = new String();
            String lineaTotal = new String();

            /* LEEMOS LOS DATOS DEL FICHERO (con separadores ";")*/
            String pFecha[] = {""};
            String pHora[] = {""};
            String pNivel[] = {""};
            String[] pTexto = new String[1];
            String[] pEstadoMotor = new String[1];
            String[] pUsuario = new String[1];
            String[] pCausaAccion = new String[1];
            String[] pCodigoError = new String[1];
            String[] pDescripcionError = new String[1];


            int k = 0;

            pFecha[k] = "";
            pHora[k] = "";
            pTexto[k] = "";
            pNivel[k] = "";
            pEstadoMotor[k] = "";
            pUsuario[k] = "";
            pCausaAccion[k] = "";
            pCodigoError[k] = "";
            pDescripcionError[k] = "";

            // The count only bounds the outer loop. The inner loop reads to end of file on the
            // first pass (i = 0), so later passes find linea null and do nothing, and the length-1
            // arrays are only written at index 0. A file with zero lines reads nothing and still
            // returns true.
            int iNumLineas = contarLineasFichero(caminoFichero, instancia);

            for (int i = 0; i < iNumLineas; i++) {

                while (linea != null) {

                    linea = GestorBufferedReaders.brTablaTrazasMotor.readLine();
                    lineaTotal = (lineaTotal + linea).trim();
                    lineaTotal.replaceAll("\t", "");

                    // Lines starting with "F" are skipped. The null check stops at the final read,
                    // which returns null at end of file.
                    if ((linea != null) && ((!linea.startsWith("F")))) {

                        // Con -1 se conservan los campos vacíos del final (código y descripción
                        // de error vacíos); una línea con menos de nueve campos sigue lanzando.
                        String[] frase = linea.split(";", -1);

                        pFecha[i] = frase[0];
                        pHora[i] = frase[1];
                        pNivel[i] = frase[2];
                        pTexto[i] = frase[3];
                        pEstadoMotor[i] = frase[4];
                        pUsuario[i] = frase[5];
                        pCausaAccion[i] = frase[6];
                        pCodigoError[i] = frase[7];
                        pDescripcionError[i] = frase[8];

                        DatosTablasConsola datosTrazasMotor = new DatosTablasConsola();

                        datosTrazasMotor.setFecha(pFecha[i]);
                        datosTrazasMotor.setHora(pHora[i]);
                        datosTrazasMotor.setNivel(pNivel[i]);
                        datosTrazasMotor.setEstadoMotor(pEstadoMotor[i]);
                        // Usuario is always "Motor", whatever field 5 holds.
                        datosTrazasMotor.setUsuario("Motor");
                        datosTrazasMotor.setCausaAccion(pCausaAccion[i]);
                        datosTrazasMotor.setCodigoError(pCodigoError[i]);
                        datosTrazasMotor.setDescripcionError(pDescripcionError[i]);


                        // Cada línea con su propia clave (su orden de lectura), para que dos
                        // trazas del mismo segundo sean dos filas.
                        getHTrazasMotor().put(String.valueOf(getHTrazasMotor().size()), datosTrazasMotor);
                    }
                }
            }
            GestorBufferedReaders.brTablaTrazasMotor.close();
            GestorBufferedReaders.brTablaTrazasMotor = null;

            return true;

        } catch (IOException exc) {
            System.out.println("No se ha podido leer el archivo de Trazas del Motor");
            return false;
        } finally {
            // Si la lectura se interrumpe se cierra el fichero, y la siguiente empieza desde el principio
            if (GestorBufferedReaders.brTablaTrazasMotor != null) {
                GestorBufferedReaders.brTablaTrazasMotor.close();
                GestorBufferedReaders.brTablaTrazasMotor = null;
            }
        }
    }

    /** Metodo que devuelve la configuracion de la tabla de trazas del Motor
     * @return TablaAccesoBBDD objTablaTrazasMotor	Estructura de datos que contiene la informacion de la tabla de trazas del Motor
     */
    public static TablaAccesoBBDD getObjTablaTrazasMotor() {
        return objTablaTrazasMotor;
    }

    /** Metodo que setea la configuracion de la tabla de trazas del Motor
     * @param TablaAccesoBBDD objTablaTrazasMotor	Estructura de datos que se emplea para almacenar la informacion de la tabla de trazas del Motor
     */
    public static void setObjTablaTrazasMotor(TablaAccesoBBDD objTablaTrazasMotor) {
        // Replaces the layout that every other method here reads, for all callers.
        TablaTrazasMotor.objTablaTrazasMotor = objTablaTrazasMotor;
    }

    /** Metodo que devuelve el HashMap de la tabla de trazas del Motor
     * @return HashMap hTrazasMotor	Estructura de datos que contiene la informacion de la tabla de trazas del Motor
     */
    public static HashMap getHTrazasMotor() {
        return hTrazasMotor;
    }

    /** Metodo que setea el HashMap de la tabla de trazas del Motor
     * @param HashMap pHashEstadoMotor	Estructura de datos que contiene la informacion de la tabla de trazas del Motor
     */
    public static void setHTrazasMotor(HashMap pHashEstadoMotor) {
        // Replaces the map that getHTrazasMotor and both loaders use; leerDatosTrazasMotor clears
        // whichever map is set.
        hTrazasMotor = pHashEstadoMotor;
    }

}
