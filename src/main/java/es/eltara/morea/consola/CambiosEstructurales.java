package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.CRRETableModel;
import es.eltara.morea.consola.utilidades.FormatearTabla;
import es.eltara.morea.consola.utilidades.TablaColumna;
import es.eltara.morea.consola.utilidades.Tablas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/**
 * Panel that shows the structural changes table. The table and its scroll pane are static, so
 * every instance and every static method work on the same pair.
 */
public class CambiosEstructurales extends JPanel{

	private static final long serialVersionUID = 1L;

	/**
	 * Created by the first instance and reused by later ones. A Swing component has only one
	 * parent, so building another instance moves the scroll pane into the new panel. The static
	 * methods throw NullPointerException until some instance exists.
	 */
	static private JScrollPane jScrollPaneDatosEstructurales = null;
	private static JTable jTableCambiosEstructurales = null;
	private JPanel jPanelDatosEstructurales = null;

	public CambiosEstructurales()
	{
		super();
		initComponents();
	}	

	public void initComponents()
	{		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		super.setLayout(new GridBagLayout());

		super.add(getJPanelDatosEstructurales(), gbc);
	}
	/**
	 * Este método es el encargado de autoinicializar el jPanelDatosEstructurales
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDatosEstructurales()
	{
		if( jPanelDatosEstructurales == null )
		{
			jPanelDatosEstructurales = new JPanel();
			jPanelDatosEstructurales.setLayout(new BorderLayout());
			jPanelDatosEstructurales.setPreferredSize(new Dimension(512,700));
			jPanelDatosEstructurales.setBorder(BorderFactory.createTitledBorder(null, "Cambios Estructurales", TitledBorder.LEADING, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 12), Color.black));
			jPanelDatosEstructurales.add(getJScrollPaneDatosEstructurales(), BorderLayout.CENTER);
		}
		return jPanelDatosEstructurales;
	}
	private JScrollPane getJScrollPaneDatosEstructurales() 
	{
		if (jScrollPaneDatosEstructurales == null) 
		{
			jScrollPaneDatosEstructurales = new JScrollPane();
			jScrollPaneDatosEstructurales.setViewportView(getJTableCambiosEstructurales());
		}
		return jScrollPaneDatosEstructurales;
	}
	/*
	 * Carga el fichero de cambios estructurales en el gestor de tablas
	 */
	public boolean verCambiosEstructurales(String nombre_fichero_cambios) 
	{
		// Order matters here. A failed read returns false before the table or its configuration is
		// touched, and the configuration is stored before the table is initialised and filled.
		try 
		{
			// Leemos el fichero
			if(!TablaCambiosEstructurales.leerDatosCambiosEstructurales(nombre_fichero_cambios))
				return false;
			// Para que no se pueda mover las columnas de posición:
			tablaCambiosEstructuralesNoMoverColumnas();
			// Cargamos las tablas
			TablaCambiosEstructurales.setObjCambiosEstructurales(TablaCambiosEstructurales.configuracionTablaCambiosEstructurales());
			// Iniciamos la tabla:
			TablaCambiosEstructurales.tablaCambiosEstructuralesIniciarTabla(true);
			// Cargamos los datos en la tabla:
			TablaCambiosEstructurales.tablaCambiosEstructuralesCargarDatos();
			return true;
		}
		catch (IOException e) 
		{
			System.out.println("No se ha podido leer el fichero de Cambios Estructurales");
			return false;
		}
	}
	public static void tablaCambiosEstructuralesCargarTabla(CRRETableModel tm) 
	{
		// A null model is ignored and the current model stays in place.
		if(tm != null) 
		{
			jTableCambiosEstructurales.setModel(tm);
		}
	}
	private JTable getJTableCambiosEstructurales()
	{
		if( jTableCambiosEstructurales == null )
		{
			jTableCambiosEstructurales = new JTable();
			// Widths set in tablaCambiosEstructuralesFormatearColumnas are
			// kept as set, and a horizontal scroll bar appears instead of squeezed columns.
			jTableCambiosEstructurales.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		}
		return jTableCambiosEstructurales;
	}
	public static void tablaCambiosEstructuralesFormatearColumnas()
	{
		// Para formatear las columnas de la tabla
		int ponderacion_columna = 0;
		// Necesitamos el ancho total de la tabla:
		int ancho_tabla_pixeles = jScrollPaneDatosEstructurales.getWidth() - 18;
		// Variables auxiliares
		int ancho_columna = ponderacion_columna;
		int fijar_ancho_maximo = 0;
		int ancho_columna_pixeles = 0;
		
		if( (TablaCambiosEstructurales.getObjCambiosEstructurales() != null) &&
			(TablaCambiosEstructurales.getObjCambiosEstructurales().getVTablaColumnas() != null) &&
			(TablaCambiosEstructurales.getObjCambiosEstructurales().getVTablaColumnas().size() > 0) )
		{
			// Utilizamos isBColumnasPonderadas, para comprobar si tenemos que poner el ancho de
			// forma ponderada o estática, ponderado = true
			boolean ponderado = TablaCambiosEstructurales.getObjCambiosEstructurales().isBColumnasPonderadas();
			// The default width uses integer division: 3 columns get 33 each, 99 in total, and
			// more than 100 columns get 0. The size check above rules out division by zero.
			TablaColumna tablaColumna = new TablaColumna();
			// Tenemos la cantidad de columnas que tenemos en la tabla para calcular 
			// la anchura por defecto:
			int anchura_defecto_columna = 100 / (TablaCambiosEstructurales.getObjCambiosEstructurales().getVTablaColumnas().size());
			for( int i=0; i < TablaCambiosEstructurales.getObjCambiosEstructurales().getVTablaColumnas().size(); i++ )
			{
				tablaColumna = (TablaColumna)TablaCambiosEstructurales.getObjCambiosEstructurales().getVTablaColumnas().elementAt(i);
				// Para calcular el ancho de la columna en base a la ponderación de la columna
				if( ponderado )
				{					
					ancho_columna = tablaColumna.getIPonderacion();
					// The weight is a percentage of the usable width. With weight 30 and a 518 px
					// scroll pane: (30 * 500) / 100 = 150 px. Before layout the scroll pane width
					// is 0, so the usable width is -18 and the results are zero or negative.
					ancho_columna_pixeles = (ancho_columna * ancho_tabla_pixeles) / 100;
				}
				else
				{
					ancho_columna = anchura_defecto_columna;
					ancho_columna_pixeles = (ancho_columna * ancho_tabla_pixeles) / 100;	
				}				
				
				// Columna a procesar:
				int columna = i;
				// Fijar ancho máximo
				fijar_ancho_maximo = 100;
				// A column with weight 0 gets a maximum equal to its minimum, so it cannot be
				// resized; in weighted mode it is also 0 px wide. Other columns may grow up to 100
				// px past their computed width.
				if( tablaColumna.getIPonderacion() == 0 )
					fijar_ancho_maximo = 0;
					
				// Renderers are registered per column class, not per column, so this one covers
				// every column of the same class.
				jTableCambiosEstructurales.setDefaultRenderer(jTableCambiosEstructurales.getColumnClass(columna), new FormatearTabla());
				// Máximo con el cual la columna puede tomar:
				jTableCambiosEstructurales.getColumnModel().getColumn(columna).setMaxWidth(ancho_columna_pixeles + fijar_ancho_maximo);
				// Mínimo al cual la columna puede disminuir
				jTableCambiosEstructurales.getColumnModel().getColumn(columna).setMinWidth(ancho_columna_pixeles);
				// Necesario para ajustar la tabla al entorno:
				jTableCambiosEstructurales.getColumnModel().getColumn(columna).setWidth(ancho_columna_pixeles);
				// Anchura que toma la columna por defecto:
				jTableCambiosEstructurales.getColumnModel().getColumn(columna).setPreferredWidth(ancho_columna_pixeles);
			}
		}
		// Runs even when there is no column configuration.
		jTableCambiosEstructurales.repaint();
		jTableCambiosEstructurales.revalidate();
		jScrollPaneDatosEstructurales.repaint();
		jScrollPaneDatosEstructurales.revalidate();
	}
	public static void tablaCambiosEstructuralesOrdenarTabla(int columna_clickada) 
	{
		// The cast needs a CRRETableModel. A fresh JTable's default model is not one, so this
		// throws ClassCastException until a model has been set.
		Tablas.ordenarTabla(jTableCambiosEstructurales, (CRRETableModel) jTableCambiosEstructurales.getModel(), columna_clickada);
	}
	public static void asociarTableModelCambiosEstructurales(CRRETableModel modeloDatosCambiosEstructurales) 
	{
		jTableCambiosEstructurales.setModel(modeloDatosCambiosEstructurales);	
	}
	/**
	 * Impide reordenar las columnas y limita la selección a una fila.
	 */
	public static void tablaCambiosEstructuralesNoMoverColumnas() 
	{
		jTableCambiosEstructurales.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jTableCambiosEstructurales.getTableHeader().setReorderingAllowed(false);
	}
}
