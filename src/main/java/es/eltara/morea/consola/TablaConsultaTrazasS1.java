/*
 * Loads semicolon-separated trace records from a CSV file, whose path comes from the
 * morea.trazas.dir.interfazSIE property, and shows them in a twelve-column table on the main
 * panel. leerDatosConsultaTrazasS1 parses each accepted line into a DatosTablasConsola and stores
 * it in hConsultaTrazasS1 under the keys "0", "1" and so on. tablaConsultaTrazasCargarDatosS1 then
 * walks those keys, turns each record into one row of coloured DatosTabla cells and hands the
 * finished CRRETableModel to the panel. Both table builders read the column count, names and sort
 * types from the objTablaConsultaTrazasS1 field, which configuracionTablaConsultaTrazasS1 builds a
 * layout for but does not set itself. File readers live in static fields of GestorBufferedReaders
 * and are closed and set back to null once reading finishes.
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

public class TablaConsultaTrazasS1
{
    /**
     * Column layout that tablaConsultaTrazasCargarDatosS1 and tablaConsultaTrazasIniciarTablaS1
     * read through the getter. It starts as a new TablaAccesoBBDD that this class never fills, so
     * a layout such as the one returned by configuracionTablaConsultaTrazasS1 has to be set before
     * either method runs.
     */
    private TablaAccesoBBDD objTablaConsultaTrazasS1 = new TablaAccesoBBDD();

    /**
     * Parsed trace records keyed by their position as a decimal string, from "0" up to size-1.
     * leerDatosConsultaTrazasS1 clears and refills it, and tablaConsultaTrazasCargarDatosS1 looks
     * entries up by those same keys, so a gap in the keys would hand that loop a null record.
     */
    private HashMap hConsultaTrazasS1 = new HashMap();

    /**
     * Builds and returns a new layout of twelve visible, string-sorted columns with equal weight
     * 50, in the same order the CSV fields are read. It does not touch the
     * objTablaConsultaTrazasS1 field. The cell indices 0 to 11 used in
     * tablaConsultaTrazasCargarDatosS1 and the sort index 4 depend on this order, so adding or
     * moving a column means changing those as well.
     */
    public TablaAccesoBBDD configuracionTablaConsultaTrazasS1()
    {
        TablaAccesoBBDD objTablaAccesoBBDD = new TablaAccesoBBDD();

        TablaColumna objTablaColumna;

        objTablaAccesoBBDD.setVTablaColumnas(new Vector());

        objTablaAccesoBBDD.setVTablaColumnasFiltro(new Vector());

        objTablaAccesoBBDD.setVTablaCondiciones(null);
        objTablaAccesoBBDD.setVTablaCondiciones(new Vector());

        // Entity and table names are left blank, and every column's database field is a single
        // space, because the rows are filled from the CSV records parsed in this class.
        objTablaAccesoBBDD.setSNombreEntidad("");
        objTablaAccesoBBDD.setSNombreTabla(" ");
        objTablaAccesoBBDD.setINumCondicionesIniciales(0);
        // Text that tablaConsultaTrazasIniciarTablaS1 places in cell 1 when it is called with
        // bRegistros false.
        objTablaAccesoBBDD.setSMensajeNoRegistros("No hay Datos");

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Nivel");
        objTablaColumna.setSTipoDato("VARCHAR2");
        // Nivel, Hora, Línea and Porcentaje are the columns flagged as key. Of those, Hora, Línea
        // and Porcentaje are also flagged for default ordering.
        objTablaColumna.setBClavePrimaria(true);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Código Error");
        objTablaColumna.setSTipoDato("CHAR");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Descripción Error");
        objTablaColumna.setSTipoDato("CHAR");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Fecha");
        objTablaColumna.setSTipoDato("VARCHAR2");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        // Hora is at position 4 of this list, which is the index tablaConsultaTrazasCargarDatosS1
        // passes to the panel's sort call.
        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Hora");
        objTablaColumna.setSTipoDato("VARCHAR2");
        objTablaColumna.setBClavePrimaria(true);
        objTablaColumna.setBOrdenarPorDefecto(true);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Línea");
        objTablaColumna.setSTipoDato("VARCHAR2");
        objTablaColumna.setBClavePrimaria(true);
        objTablaColumna.setBOrdenarPorDefecto(true);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Tipo");
        objTablaColumna.setSTipoDato("CHAR");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Subtipo");
        objTablaColumna.setSTipoDato("CHAR");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Evento");
        objTablaColumna.setSTipoDato("CHAR");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("T.Lectura");
        objTablaColumna.setSTipoDato("CHAR");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Porcentaje");
        objTablaColumna.setSTipoDato("VARCHAR2");
        objTablaColumna.setBClavePrimaria(true);
        objTablaColumna.setBOrdenarPorDefecto(true);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        objTablaColumna = new TablaColumna();
        objTablaColumna.setSCampoBBDD(" ");
        objTablaColumna.setSNombreVisualColumna("Contenido");
        objTablaColumna.setSTipoDato("CHAR");
        objTablaColumna.setBClavePrimaria(false);
        objTablaColumna.setBOrdenarPorDefecto(false);
        objTablaColumna.setIPonderacion(50);
        objTablaColumna.setSNombreTabla(" ");
        objTablaColumna.setBColumnaVisible(true);
        objTablaColumna.setSTipoOrdenacion("string");
        objTablaAccesoBBDD.getVTablaColumnas().addElement(objTablaColumna);

        return objTablaAccesoBBDD;
    }

    /**
     * Turns every record in hConsultaTrazasS1 into one table row, then hands the model to the main
     * panel, which loads it, formats its columns with this object and sorts it by index 4. Call
     * leerDatosConsultaTrazasS1 first. If the map is empty, the loop never runs and
     * tablaConsultaTrazasRellenarTablaS1 is never called, so the panel receives a model with no
     * rows and no column names set by this method.
     */
    public void tablaConsultaTrazasCargarDatosS1()
    {
        TablaColumna objTablaColumna;
        CRRETableModel crreTableModel;

        DatosTablasConsola objDatosTablasConsola;
        DatosTabla objDatosTabla;

        String[] nombresColumnas;
        String[] ordenacionColumnas;
        String[] acumuladoEdiTrazasS1;
        boolean bOrdenar = false;
        DatosTabla[][] objRegistro;

        // Column names and sort types are copied index for index from the configured layout. With
        // the layout from configuracionTablaConsultaTrazasS1, nombresColumnas[4] is "Hora".
        nombresColumnas = new String[this.getObjTablaConsultaTrazasS1().getINumColumnas()];
        ordenacionColumnas = new String[this.getObjTablaConsultaTrazasS1().getINumColumnas()];

        for (int i = 0; i < this.getObjTablaConsultaTrazasS1().getINumColumnas(); i++)
        {
            objTablaColumna = new TablaColumna();
            // Each Vector element is cast to TablaColumna, so the vector must hold at least
            // getINumColumnas entries of that type.
            objTablaColumna = (TablaColumna) this.getObjTablaConsultaTrazasS1().getVTablaColumnas().elementAt(i);
            nombresColumnas[i] = objTablaColumna.getSNombreVisualColumna();
            ordenacionColumnas[i] = objTablaColumna.getSTipoOrdenacion();
            if (objTablaColumna.isBOrdenarPorDefecto())
                bOrdenar = true;
        }
        crreTableModel = new CRRETableModel();

        // A single row buffer of width getINumColumnas, filled with fresh DatosTabla cells for
        // each record. Cells 0 to 11 are written, so the layout needs at least twelve columns or
        // those writes throw ArrayIndexOutOfBoundsException.
        objRegistro = new DatosTabla[1][this.getObjTablaConsultaTrazasS1().getINumColumnas()];

        acumuladoEdiTrazasS1 = new String[this.getObjTablaConsultaTrazasS1().getINumColumnas()];
        objDatosTablasConsola = new DatosTablasConsola();

        for (int i = 0; i < this.hConsultaTrazasS1.size(); i++)
        {
            // Looks each record up by the key String.valueOf(i), matching how
            // leerDatosConsultaTrazasS1 numbers them. A missing key yields null, and the getNivel
            // call below then throws NullPointerException.
            objDatosTablasConsola = (DatosTablasConsola) this.hConsultaTrazasS1.get(String.valueOf(i));

            // NIVEL
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getNivel());
            // The font colour follows the record's level, not the cell: INFO is green (RGB
            // 51,153,0), WARN is blue and ERROR is red. Any other level leaves the colour unset,
            // and because equals is case-sensitive, "info" in lower case also gets no colour. The
            // same test repeats for every cell, so the whole row shares one colour.
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            // Every cell gets iFila 0. As a result, tablaConsultaTrazasRellenarTablaS1 registers
            // the column names and sort types again for each row, not only the first.
            objDatosTabla.setIFila(0);
            objRegistro[0][0] = objDatosTabla;

            // CODIGO ERROR
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getCodigoError());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][1] = objDatosTabla;

            // DESCRIPCION ERROR
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getDescripcionError());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][2] = objDatosTabla;

            // FECHA
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getFecha());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][3] = objDatosTabla;

            // HORA
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getHora());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][4] = objDatosTabla;

            // LINEA
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getLinea());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][5] = objDatosTabla;

            // TIPO
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getTipo());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][6] = objDatosTabla;

            // SUBTIPO
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getSubtipo());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][7] = objDatosTabla;

            // EVENTO
            objDatosTabla = new DatosTabla();
            // The Evento column is filled from getEventoGenerado, which holds CSV field 8.
            objDatosTabla.setValor(objDatosTablasConsola.getEventoGenerado());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][8] = objDatosTabla;

            // TIEMPO LECTURA
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getTiempoLectura());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][9] = objDatosTabla;

            // PORCENTAJE
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getPorcentaje());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][10] = objDatosTabla;

            // CONTENIDO
            objDatosTabla = new DatosTabla();
            objDatosTabla.setValor(objDatosTablasConsola.getContenido());
            if (objDatosTablasConsola.getNivel().equals("INFO"))
                objDatosTabla.setColorFuente(new Color(51, 153, 0));
            else if (objDatosTablasConsola.getNivel().equals("WARN"))
                objDatosTabla.setColorFuente(Color.blue);
            else if (objDatosTablasConsola.getNivel().equals("ERROR"))
                objDatosTabla.setColorFuente(Color.red);
            objDatosTabla.setIcono(null);
            objDatosTabla.setIFila(0);
            objRegistro[0][11] = objDatosTabla;

            // Each pass hands the same objRegistro array, refilled with this record's new cells,
            // to the model.
            tablaConsultaTrazasRellenarTablaS1(
                objRegistro,
                nombresColumnas,
                ordenacionColumnas,
                crreTableModel);

        }

        // These three panel calls run once, after all rows are in the model. Index 4 is Hora in
        // the layout from configuracionTablaConsultaTrazasS1, and that column's sort type is
        // "string".
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().
            tablaConsultaTrazasS1CargarTabla(
            crreTableModel);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().
            tablaConsultaTrazasS1FormatearColumnas(
            this);
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().
            tablaConsultaTrazasS1OrdenarTabla(
            4);

    }

    /**
     * Builds a single placeholder row and attaches it through asociarTableModelConsultaTrazasS1.
     * When bRegistros is true every cell is blank. Otherwise the no-records message goes
     * in the cell at iColumnaMensaje.
     */
    public void tablaConsultaTrazasIniciarTablaS1(boolean bRegistros)
    {
        CRRETableModel crreTableModel;
        TablaColumna objTablaColumna;

        // Only one row is ever built here, whatever the number of columns.
        crreTableModel = new CRRETableModel();
        String[] nombresColumnas;
        String[] ordenacionColumnas;

        DatosTabla[][] datos2d = null;
        DatosTabla columnaMensaje;

        nombresColumnas = new String[this.getObjTablaConsultaTrazasS1().getINumColumnas()];
        ordenacionColumnas = new String[this.getObjTablaConsultaTrazasS1().getINumColumnas()];

        int iColumnaMensaje = 1;

        columnaMensaje = null;
        // A single row of getINumColumnas cells. The forced write to index 2 further down needs at
        // least three columns.
        datos2d = new DatosTabla[1][this.getObjTablaConsultaTrazasS1().getINumColumnas()];

        for (int j = 0; j < this.getObjTablaConsultaTrazasS1().getINumColumnas(); j++)
        {
            objTablaColumna = new TablaColumna();
            objTablaColumna = (TablaColumna) this.getObjTablaConsultaTrazasS1().getVTablaColumnas().elementAt(j);
            nombresColumnas[j] = objTablaColumna.getSNombreVisualColumna();
            ordenacionColumnas[j] = objTablaColumna.getSTipoOrdenacion();
            columnaMensaje = new DatosTabla();

            // Only the bRegistros branch sets iFila to 0 and clears the icon. In the other branch,
            // cell 0 keeps DatosTabla's initial iFila, and that value decides whether
            // tablaConsultaTrazasRellenarTablaS1 sets up the column names.
            if (!bRegistros)
            {
                // The message is placed only when column 1 (Código Error in the configured layout)
                // is visible. Otherwise the row is all blanks even when bRegistros is false.
                if (objTablaColumna.isBColumnaVisible() && j == iColumnaMensaje)
                    columnaMensaje.setValor(this.getObjTablaConsultaTrazasS1().getSMensajeNoRegistros());
                else
                    columnaMensaje.setValor(" ");
            }
            else
            {
                columnaMensaje.setValor(" ");
                columnaMensaje.setIFila(0);
                columnaMensaje.setIcono(null);
            }
            datos2d[0][j] = columnaMensaje;
        }

        // Cell 2 is replaced by a blank cell in both modes. With iColumnaMensaje at 1 this never
        // removes the message.
        columnaMensaje = new DatosTabla();
        columnaMensaje.setValor(" ");
        columnaMensaje.setIFila(0);
        columnaMensaje.setIcono(null);
        datos2d[0][2] = columnaMensaje;

        tablaConsultaTrazasRellenarTablaS1(
            datos2d,
            nombresColumnas,
            ordenacionColumnas,
            crreTableModel);

        // Unlike tablaConsultaTrazasCargarDatosS1, this attaches the model through
        // asociarTableModelConsultaTrazasS1 and makes no formatting or sorting call.
        AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().
            asociarTableModelConsultaTrazasS1(
            crreTableModel);
    }

    /**
     * Appends row 0 of datos to the model; any further rows in datos are ignored. When cell [0][0]
     * has iFila 0, it first maps each column name to its sort type in the model's ordering table
     * and sets the column names. For that step, nombresColumnas and tiposOrdenacion must be
     * index-aligned, with tiposOrdenacion at least as long. datos[0][0] must be a non-null
     * DatosTabla, or the cast or the getIFila call throws.
     */
    public void tablaConsultaTrazasRellenarTablaS1(
        Object[][] datos,
        String[] nombresColumnas,
        String[] tiposOrdenacion,
        CRRETableModel crreTableModel)
    {
        DatosTabla objDatosTabla;

        objDatosTabla = (DatosTabla) datos[0][0];
        if (objDatosTabla.getIFila() == 0)
        {
            for (int i = 0; i < nombresColumnas.length; i++)
                crreTableModel.getTTablaOrdenacion().put(nombresColumnas[i], tiposOrdenacion[i]);

            crreTableModel.setSNombresColumnas(nombresColumnas);
        }
        crreTableModel.setRow(datos[0]);
    }

    /**
     * Counts every line of the trace CSV, blank and header lines included, using its own reader in
     * GestorBufferedReaders.brContarLineasTrazasInterfazSIE, then closes that reader and sets the
     * field back to null. An empty file gives 0. A missing file makes the FileReader constructor
     * throw FileNotFoundException, which is an IOException, to the caller.
     */
    public int contarLineasFichero() throws IOException
    {
        // FICHERO
        String sDirFichero = new String();
        sDirFichero = FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.interfazSIE"));
        Date dFechaActual = new Date();
        try
        {
            // The returned date string is not used. Because ".csv" is appended inside the same
            // try, a ParseException skips the suffix: the stack trace is printed and the file
            // opened below has no ".csv", unlike the path built in leerDatosConsultaTrazasS1.
            UtilidadFechas.transformarFechaDateaString(dFechaActual);
            sDirFichero = sDirFichero + ".csv";

        }
        catch (ParseException e)
        {

            e.printStackTrace();
        }

        File ficheroTrazas = new File(sDirFichero);

        GestorBufferedReaders.brContarLineasTrazasInterfazSIE =
            new BufferedReader(new FileReader(ficheroTrazas));

        int numeroLineas = 0;
        // bucle while para pasar por todas las lineas del fichero

        while (GestorBufferedReaders.brContarLineasTrazasInterfazSIE.readLine() != null)
        {
            numeroLineas++;
        }
        // Closing and nulling the shared field lets the next call open a fresh reader at the first
        // line.
        GestorBufferedReaders.brContarLineasTrazasInterfazSIE.close();
        GestorBufferedReaders.brContarLineasTrazasInterfazSIE = null;

        return numeroLineas;
    }

    /**
     * Rebuilds hConsultaTrazasS1 from the trace CSV. Returns false, leaving the map empty, when
     * the file does not exist. Otherwise it parses every line that is not blank and does not start
     * with "N" into a DatosTablasConsola and returns true. Exceptions from counting, reading or
     * parsing propagate after the finally block closes the reader, and the map then holds only the
     * records parsed before the failure.
     */
    public boolean leerDatosConsultaTrazasS1() throws Exception
    {
        // Cleared first so that a false return or a failure never leaves records from an earlier
        // read in the map.
        hConsultaTrazasS1.clear();
        // FICHERO
        String sDirFichero = new String();
        sDirFichero = FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.interfazSIE"));
        // Same base path and suffix as contarLineasFichero, which opens this file a second time to
        // count its lines.
        sDirFichero = sDirFichero + ".csv";

        File ficheroTrazas = new File(sDirFichero);

        if (!ficheroTrazas.exists())
            return false;

        // The shared reader is closed and cleared when each read ends, also an interrupted one,
        // so reading starts from the first line of the file.
        if (GestorBufferedReaders.brTablaConsultaTrazasS1 == null)
            GestorBufferedReaders.brTablaConsultaTrazasS1 =
                new BufferedReader(new FileReader(ficheroTrazas));
        try
        {

        String linea = new String();
        String buffer = new String();
        String separador = (";");

        // One-slot arrays indexed by j. j is always 0 when a line is parsed, because the inner
        // while reads the whole file on the first outer pass, so index 0 is never exceeded.
        String[] sFecha = new String[1];
        String[] sHora = new String[1];
        String[] sNivel = new String[1];
        String[] sTipo = new String[1];
        String[] sSubtipo = new String[1];
        String[] sEventoLinea = new String[1];
        String[] sTiempoLectura = new String[1];
        String[] sContenido = new String[1];
        String[] sCodigoError = new String[1];
        String[] sDescripcion = new String[1];
        String[] sPorcentaje = new String[1];
        String[] sLinea = new String[1];

        sFecha[0] = "";
        sHora[0] = "";
        sNivel[0] = "";
        sTipo[0] = "";
        sSubtipo[0] = "";
        sEventoLinea[0] = "";
        sTiempoLectura[0] = "";
        sContenido[0] = "";
        sCodigoError[0] = "";
        sDescripcion[0] = "";
        sPorcentaje[0] = "";
        sLinea[0] = "";

        String[] palabras;

        // numeroLineas only gates the outer loop. For an empty file it is 0, so nothing is read
        // and the method returns true with an empty map. Example: a five-line file gives 5. Pass
        // j=0 reads all five lines and the closing null, and passes 1 to 4 find linea already null
        // and do nothing.
        int numeroLineas = contarLineasFichero();
        int i = 0;
        for (int j = 0; j < numeroLineas; j++)
        {
            // The inner loop consumes the whole file on the first pass
            while ((linea != null))
            {
                // linea becomes null at end of file, which ends the while, and that null fails the
                // test below and adds no record. startsWith is case-sensitive and checks the
                // untrimmed line, so a line starting with " N" or "n" is parsed, while any data
                // line whose first character is "N" is dropped.
                linea = GestorBufferedReaders.brTablaConsultaTrazasS1.readLine();
                buffer = (buffer + linea).trim();
                buffer.replaceAll("\t", "");
                // Skip empty lines and header lines starting with "N"
                if (linea != null && !linea.trim().equalsIgnoreCase("") && !linea.startsWith("N"))
                {
                    // split takes a regex, and ";" has no special meaning in one. Con -1 se
                    // conservan los campos vacíos del final, como un Contenido vacío; a line with
                    // fewer than 12 parts fails at the index below. Parts beyond the twelfth are
                    // ignored.
                    palabras = linea.split(separador, -1);
                    // Field positions 0 to 11 match the column order of
                    // configuracionTablaConsultaTrazasS1, so CSV field k ends up in table column
                    // k.
                    sNivel[j] = palabras[0];
                    sCodigoError[j] = palabras[1];
                    sDescripcion[j] = palabras[2];
                    sFecha[j] = palabras[3];
                    sHora[j] = palabras[4];
                    sLinea[j] = palabras[5];
                    sTipo[j] = palabras[6];
                    sSubtipo[j] = palabras[7];
                    sEventoLinea[j] = palabras[8];
                    sTiempoLectura[j] = palabras[9];
                    sPorcentaje[j] = palabras[10];
                    sContenido[j] = palabras[11];
                    // A new record object is created for each accepted line, so map entries never
                    // share state.
                    DatosTablasConsola objDatosTablasConsola = new DatosTablasConsola();
                    objDatosTablasConsola.setNivel(sNivel[j]);
                    objDatosTablasConsola.setCodigoError(sCodigoError[j]);
                    objDatosTablasConsola.setDescripcionError(sDescripcion[j]);
                    objDatosTablasConsola.setFecha(sFecha[j]);
                    objDatosTablasConsola.setHora(sHora[j]);
                    objDatosTablasConsola.setLinea(sLinea[j]);
                    objDatosTablasConsola.setTipo(sTipo[j]);
                    objDatosTablasConsola.setSubtipo(sSubtipo[j]);
                    objDatosTablasConsola.setEventoGenerado(sEventoLinea[j]);
                    objDatosTablasConsola.setTiempoLectura(sTiempoLectura[j]);
                    objDatosTablasConsola.setPorcentaje(sPorcentaje[j]);
                    objDatosTablasConsola.setContenido(sContenido[j]);
                    // Keys are "0", "1", ... counted only over accepted lines, so they stay
                    // contiguous as tablaConsultaTrazasCargarDatosS1 requires.
                    hConsultaTrazasS1.put(String.valueOf(i), objDatosTablasConsola);
                    i++;
                }

            }

        }

        }
        finally
        {
        // Se cierra el fichero también si la lectura se interrumpe
        GestorBufferedReaders.brTablaConsultaTrazasS1.close();
        // Setting the field to null makes the next call open a new reader, as the null check
        // before the try expects.
        GestorBufferedReaders.brTablaConsultaTrazasS1 = null;
        }
        // Reached only when the whole file was read without an exception.
        return true;
    }

    /**
     * @return Returns the objTablaConsultaTrazasS1.
     */
    public TablaAccesoBBDD getObjTablaConsultaTrazasS1()
    {
        // Returns the layout object itself, so changes made through it are seen by both table
        // builders.
        return objTablaConsultaTrazasS1;
    }

    /**
     * @param objTablaConsultaTrazasS1
     *            The objTablaConsultaTrazasS1 to set.
     */
    public void setObjTablaConsultaTrazasS1(TablaAccesoBBDD objTablaConsultaTrazasS1)
    {
        // Replaces the layout used by every later load. Set it before
        // tablaConsultaTrazasCargarDatosS1 or tablaConsultaTrazasIniciarTablaS1 runs.
        this.objTablaConsultaTrazasS1 = objTablaConsultaTrazasS1;
    }

    /**
     * @return Returns the hConsultaTrazasS1.
     */
    public HashMap getHConsultaTrazasS1()
    {
        // Returns the map itself rather than a copy, so its contents change on the next call to
        // leerDatosConsultaTrazasS1.
        return hConsultaTrazasS1;
    }

    /**
     * @param hConsultaTrazasS1
     *            The hConsultaTrazasS1 to set.
     */
    public void setHConsultaTrazasS1(HashMap hConsultaTrazasS1)
    {
        // The new map becomes the one that leerDatosConsultaTrazasS1 clears and refills. Its keys
        // must follow the "0", "1", ... scheme for tablaConsultaTrazasCargarDatosS1 to read it.
        this.hConsultaTrazasS1 = hConsultaTrazasS1;
    }

}
