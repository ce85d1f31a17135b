package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.CRRETableModel;
import es.eltara.morea.consola.utilidades.ExcelExporter;
import es.eltara.morea.consola.utilidades.FormatearTabla;
import es.eltara.morea.consola.utilidades.TablaColumna;
import es.eltara.morea.consola.utilidades.Tablas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/** 
 * Esta clase define el panel de Trazas
 */

public class VentanaTrazas extends JPanel
{	

	private static final long serialVersionUID = 1L;

	/**
	 * These components are static and built once, so every VentanaTrazas shares them. Swing gives
	 * a component a single parent, so constructing a second VentanaTrazas moves the shared
	 * container into it. The static methods below use the tables directly, and they hit null until
	 * a VentanaTrazas has been constructed.
	 */
	public static  JPanel jPanelContenedor = null;
	
	/**
	 * This panel belongs to each instance, but it is only read while the static container is
	 * built, and that happens once.
	 */
	private JPanel jPanelBotones = null;
	private static   JButton  jButtonDescargarMotor = null;	
	private static JButton  jButtonDescargarMensaje = null;	

	public static JPanel jPanelTrazasMotor = null;
	public static JScrollPane jScrollPaneTrazasMotor = null;
	public static JTable jTableTrazasMotor = null;
	
	public static JPanel jPanelMensajesProcesadosLinea = null;
	public static JScrollPane jScrollPaneTrazasMensajesProcesadosLinea = null;
	public static JTable jTableMensajesProcesadosLinea = null;
	
	
	public VentanaTrazas() {
		initComponents();
	}

	/**
	 * Append the container with all the components into this panel
	 *
	 */
	public void initComponents() {
		GridBagConstraints gridBagConstraints;
		
		// Constraints of the container of the Trazas panel
		gridBagConstraints = new GridBagConstraints();
		// A single cell with weight 1 in both directions and BOTH fill makes the container take
		// all of this panel's space.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridy = 0;
		setLayout(new GridBagLayout());
		
		// Append the jPanelContenedor to this panel
		
		this.add(getJPanelContenedor(), gridBagConstraints);
	}

	
/**
 *  This method initializes  jPanelContenedor	
 *   <p>
 * It contains the gridBagLayout where	are appended all the components of the Trazas panel	 
 * First, the jPanelBotones is added, then the jPanelTrazasMotor and
 * finally the jPanelMensajesProcesadosLinea

 * @return javax.swing.JPanel
 */	
	private JPanel getJPanelContenedor() {	
		GridBagConstraints gridBagConstraintsMensajesProcesados;
		if (jPanelContenedor == null) {
			gridBagConstraintsMensajesProcesados = new GridBagConstraints();
			gridBagConstraintsMensajesProcesados.fill = GridBagConstraints.BOTH;
			gridBagConstraintsMensajesProcesados.gridy = 3;
			gridBagConstraintsMensajesProcesados.weightx = 1.0;
			gridBagConstraintsMensajesProcesados.weighty = 1.0;
			gridBagConstraintsMensajesProcesados.gridx = 0;
			
			GridBagConstraints gridBagConstraintsTrazasMotor = new GridBagConstraints();
			gridBagConstraintsTrazasMotor.fill = GridBagConstraints.BOTH;
			gridBagConstraintsTrazasMotor.gridy = 0;
			gridBagConstraintsTrazasMotor.weightx = 1.0;
			gridBagConstraintsTrazasMotor.weighty = 1.0;
			gridBagConstraintsTrazasMotor.gridx = 0;

			// With no weighty, the button row keeps its preferred 50 pixel height, and the two
			// trace panels share the extra vertical space equally.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridx = 0;
			
			jPanelContenedor = new JPanel();
			jPanelContenedor.setLayout(new GridBagLayout());
			// The parent's layout manager replaces this size; GridBagLayout reads the preferred,
			// minimum and maximum 512x700.
			jPanelContenedor.setSize(new Dimension(1024, 600));
			jPanelContenedor.setPreferredSize(new Dimension(512, 700));
			jPanelContenedor.setMinimumSize(new Dimension(512, 700));
			jPanelContenedor.setMaximumSize(new Dimension(512, 700));
			// The add order does not decide placement; gridy does. The motor traces sit in row 0,
			// the buttons in row 1 and the processed messages in row 3. Row 2 holds nothing, so
			// GridBagLayout gives it no height.
			jPanelContenedor.add(getJPanelBotonesS1(), gridBagConstraints);
			jPanelContenedor.add(getJPanelTrazasMotor(), gridBagConstraintsTrazasMotor);
			jPanelContenedor.add(getJPanelMensajesProcesadosLinea(), gridBagConstraintsMensajesProcesados);
	    }
		return jPanelContenedor;
	}

/**
 *  This method initializes jPanelBotonesS1
 *  <p>
 * It contains the gridBagLayout where	are appended the jButtonDescargarMotorS1 and jButtonDescargarMensajeS1 Buttons
 * @return javax.swing.JPanel	
 */
	private JPanel getJPanelBotonesS1() { 
		
		GridBagConstraints gridBagConstraintsDescargaMensaje, gridBagConstraintsDescargarMotor; 
					
		if(jPanelBotones == null){
			gridBagConstraintsDescargaMensaje = new GridBagConstraints();
			gridBagConstraintsDescargaMensaje.fill = GridBagConstraints.BOTH;
			gridBagConstraintsDescargaMensaje.gridx = 1;
			gridBagConstraintsDescargaMensaje.gridy = 0;
			gridBagConstraintsDescargaMensaje.weightx = 1.0;
			gridBagConstraintsDescargaMensaje.insets = new Insets(0, 20, 0, 20);
			gridBagConstraintsDescargarMotor = new GridBagConstraints();
			gridBagConstraintsDescargarMotor.fill = GridBagConstraints.BOTH;
			gridBagConstraintsDescargarMotor.gridx = 0;
			gridBagConstraintsDescargarMotor.gridy = 0;
			// Both buttons have weightx 1, so they share the row width equally inside 20 pixel
			// side margins.
			gridBagConstraintsDescargarMotor.weightx = 1.0;
			gridBagConstraintsDescargarMotor.gridheight = 1;
			gridBagConstraintsDescargarMotor.insets = new Insets(0, 20, 0, 0);

			jPanelBotones = new JPanel();
			jPanelBotones.setLayout(new GridBagLayout());
			jPanelBotones.setPreferredSize(new Dimension(100, 50));
			jPanelBotones.add(getJButtonDescargarMotorS1(), gridBagConstraintsDescargarMotor);
			jPanelBotones.add(getJButtonDescargarMensajeS1(), gridBagConstraintsDescargaMensaje);
			
		}
		return jPanelBotones;
	}

	/**
	 * This method initializes jButtonDescargarMotorS1
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonDescargarMotorS1() {
		if (jButtonDescargarMotor == null) {
			jButtonDescargarMotor = new JButton();
			jButtonDescargarMotor.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonDescargarMotor.setBackground(new Color(238, 238, 238));
			jButtonDescargarMotor.setText("Descargar Trazas Motor");
			jButtonDescargarMotor.grabFocus();
			jButtonDescargarMotor.setNextFocusableComponent(getJButtonDescargarMensajeS1());
			jButtonDescargarMotor
				.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {
						jButtonDescargarMotorActionPerformed(e); 
					}
				});
		}
		return jButtonDescargarMotor;
	}
	
	/**
	 * This method initializes jButtonDescargarMensajeS1
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonDescargarMensajeS1() {
		if (jButtonDescargarMensaje == null) {
			jButtonDescargarMensaje = new JButton();
			jButtonDescargarMensaje.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButtonDescargarMensaje.setBackground(new Color(238, 238, 238));
			jButtonDescargarMensaje.setText("Descargar Mensajes Procesados");
			jButtonDescargarMensaje.setNextFocusableComponent(jButtonDescargarMotor);
			jButtonDescargarMensaje
				.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {
						jButtonDescargarMensajeActionPerformed(e); 
					}
				});
		}
		return jButtonDescargarMensaje;
	}
	
	/**
	 * This method initializes the jPanelTrazasMotor
	 * <p> This panel will contain the jScrollPaneTrazasMotor that will contain the jTableTrazasMotor
	 *
	 * @return javax.swing.JPanel
	 */
	public static JPanel getJPanelTrazasMotor(){
		if(jPanelTrazasMotor == null){
			jPanelTrazasMotor = new JPanel();
			jPanelTrazasMotor.setLayout(new BorderLayout()); 
			jPanelTrazasMotor.setPreferredSize(new Dimension(512, 700));
			jPanelTrazasMotor.setBorder(BorderFactory.createTitledBorder(null, 
					 "Trazas del Motor", TitledBorder.LEADING, TitledBorder.TOP, 
					 new Font("Dialog", Font.PLAIN, 12), Color.black));
			jPanelTrazasMotor.add(getJScrollPaneTrazasMotor(), BorderLayout.CENTER);
			// Column widths depend on the scroll pane width, so they are recomputed every time the
			// panel is resized.
			jPanelTrazasMotor.addComponentListener(new java.awt.event.ComponentListener() { 
				public void componentResized(java.awt.event.ComponentEvent e) { 
					tablaTrazasMotorFormatearColumnas(); 
				}
				
				   public void componentHidden(java.awt.event.ComponentEvent e) {
			    }
				   
			    public void componentMoved(java.awt.event.ComponentEvent e) {
				    } 
				   
			    public void componentShown(java.awt.event.ComponentEvent e) {
				    }	
				   
				    });
		}
		return jPanelTrazasMotor;
	}

	
	public static JScrollPane getJScrollPaneTrazasMotor()
	{
		if(jScrollPaneTrazasMotor == null)
			{
			jScrollPaneTrazasMotor = new JScrollPane();
			jScrollPaneTrazasMotor.setAutoscrolls(false);
			jScrollPaneTrazasMotor.setViewportView(getJTableTrazasMotor());
			}	
	return jScrollPaneTrazasMotor;
	}
	
	public static JPanel getJPanelMensajesProcesadosLinea(){
		
		if(jPanelMensajesProcesadosLinea == null){
			jPanelMensajesProcesadosLinea = new JPanel();			
			jPanelMensajesProcesadosLinea.setLayout(new BorderLayout());
			jPanelMensajesProcesadosLinea.setPreferredSize(new Dimension(512, 700));
			jPanelMensajesProcesadosLinea.setBorder(BorderFactory.createTitledBorder(null, "Mensajes Procesados por la Línea", TitledBorder.LEADING, TitledBorder.TOP, 
					new Font("Dialog", Font.PLAIN, 12), Color.black));

			jPanelMensajesProcesadosLinea.add(getJScrollPaneTrazasMensajesProcesadosLinea(), BorderLayout.CENTER);
			// This listener reruns the column widths on every resize, because they are derived
			// from the scroll pane width.
			jPanelMensajesProcesadosLinea.addComponentListener(new java.awt.event.ComponentListener() { 
				
				public void componentResized(java.awt.event.ComponentEvent e) { 
					tablaTrazasMensajesProcesadosLineaFormatearColumnas(); 
					}
				
					    public void componentHidden(java.awt.event.ComponentEvent e) {
				    }
					   
				    public void componentMoved(java.awt.event.ComponentEvent e) {
					    } 
					   
				    public void componentShown(java.awt.event.ComponentEvent e) {
					    }	
					   
					    });				
		}
		return jPanelMensajesProcesadosLinea;
	}
	
	
/**
 * Cuando el usuario pulsa el botón "Descargar Trazas Motor", se guarda
 * el contenido de la tabla de Trazas Motor en un fichero que se escribirá
 * en formato de Excel.
 */
	private void jButtonDescargarMotorActionPerformed(java.awt.event.ActionEvent e) {
		
		 jButtonDescargarMotor.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
		 JFileChooser fc = new JFileChooser(); //me crea un objeto de tipo JFileChooser para poder 
		 								      //seleccionar el fichero al que deseamos descargar las trazas
		 fc.setSize(512, 360);
		 // Directories can also be chosen; the selected path is passed to the exporter as it is.
		 fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES); //seleccionamos que sea de tipo ficheros y directorios
		 // showSaveDialog is modal and blocks until it is closed. The cursor goes back to the
		 // default whether the user saves, cancels or the export throws IOException.
		 int returnVal = fc.showSaveDialog(this); 
		 if (returnVal == JFileChooser.APPROVE_OPTION) { //si dentro del Filechooser hemos seleccionado un fichero
		     File file = fc.getSelectedFile();			// el fichero seleccionado
		     String NombreDir = file.getAbsolutePath(); 
		     try { 
		    	 ExcelExporter exporter = new ExcelExporter(); 
		    	 exporter.exportTable(jTableTrazasMotor, new File(NombreDir)); 
			} catch (IOException e1) {
				System.out.println("No se han podido descargar las trazas del motor al fichero");
				e1.printStackTrace();
				JOptionPane.showMessageDialog(this, "No se han podido descargar las trazas del motor al fichero", "Mensaje de Error", JOptionPane.ERROR_MESSAGE);
				}
		     }
		 
		 jButtonDescargarMotor.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	
	}
/**
 * Cuando el usuario pulsa el botón "Descargar Mensajes Procesados", se guarda
 * el contenido de la tabla de Mensajes Procesados en un fichero que se escribirá 
 * en formato Excel.
 */
private void jButtonDescargarMensajeActionPerformed(java.awt.event.ActionEvent e) {
		
		 jButtonDescargarMensaje.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
		 JFileChooser fc = new JFileChooser(); //me crea un objeto de tipo JFileChooser para poder 
		 								      //seleccionar el fichero al que deseamos descargar las trazas
		 fc.setSize(512, 360);
		 fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES); //seleccionamos que sea de tipo ficheros y directorios
		 // The dialog blocks until it is closed; the cursor is reset afterwards in every case that
		 // ends normally or with IOException.
		 int returnVal = fc.showSaveDialog(this); 
		 if (returnVal == JFileChooser.APPROVE_OPTION) { //si dentro del Filechooser hemos seleccionado un fichero
		     File file = fc.getSelectedFile();			// el fichero seleccionado
		     String NombreDir = file.getAbsolutePath(); 
		     try {
		    	 ExcelExporter exporter = new ExcelExporter();
		    	 exporter.exportTable(jTableMensajesProcesadosLinea, new File(NombreDir));
			} catch (IOException e1) {
				System.out.println("No se han podido descargar las trazas al fichero");
				e1.printStackTrace();
				JOptionPane.showMessageDialog(this, "No se han podido descargar las trazas al fichero", "Mensaje de Error", JOptionPane.ERROR_MESSAGE);
				}
		     }
		
		 jButtonDescargarMensaje.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	
	}
	
	/**
	 * Se leen las trazas del motor para la linea y el conjunto indicados
	 * y se configura la tabla. Si hay datos se cargan en la tabla.
	 * Devuelve false si no hay datos o no se ha podido leer el fichero.
	 */

	public boolean cargarVentanaTrazasMotorLinea(String sLinea, String sConjunto) 
	{
			try 
			{
				// If reading throws IOException, neither branch runs, so the table keeps its
				// previous configuration and data.
				if (TablaTrazasMotor.leerDatosTrazasMotor(sLinea, sConjunto))
					{
						// Column dragging is turned off before the columns are configured. The
						// formatting methods pick columns by view position, so reordering would
						// apply widths to the wrong columns.
						tablaTrazasMotorNoMoverColumnas();
						TablaTrazasMotor.setObjTablaTrazasMotor(TablaTrazasMotor.configuracionTablaTrazasMotor());
						TablaTrazasMotor.tablaTrazasMotorIniciarTabla(true);
						TablaTrazasMotor.tablaTrazasMotorCargarDatos();
						return true;
					} 
				else 
					{
						// The configuration is replaced in both branches; only the branch with
						// data loads rows.
						TablaTrazasMotor.setObjTablaTrazasMotor(TablaTrazasMotor.configuracionTablaTrazasMotor());
						TablaTrazasMotor.tablaTrazasMotorIniciarTabla(false);
						return false;
					}
				} 
			catch (IOException e) 
				{
					System.out.println("No se ha podido leer el fichero de trazas del motor");
					return false;	
				}
	}
	
	
	/**
	 * Se leen las trazas de los mensajes procesados por la linea para la linea
	 * y el conjunto indicados y se configura la tabla. Si hay datos se cargan en la tabla.
	 * Devuelve false si no hay datos o no se ha podido leer el fichero.
	 */

	public boolean cargarVentanaMensajesProcesadosLinea(String sLinea, String sConjunto) {
			
			try {
				if (TablaTrazasMensajesProcesadosLinea.leerDatosTrazasMensajesProcesadosLinea(sLinea, sConjunto))		//Mostrar datos en la tabla
					{
					// Column dragging is turned off first, because the formatting picks columns by
					// view position.
					tablaTrazasMensajesProcesadosLineaNoMoverColumnas();
					
					TablaTrazasMensajesProcesadosLinea.setObjTablaTrazasMensajesProcesadosLinea(TablaTrazasMensajesProcesadosLinea.configuracionTablaTrazasMensajesProcesadosLinea());
					TablaTrazasMensajesProcesadosLinea.tablaTrazasMensajesProcesadosLineaIniciarTabla(true);
					TablaTrazasMensajesProcesadosLinea.tablaTrazasMensajesProcesadosLineaCargarDatos();
					return true;
					}
				else
					{
					// The configuration is replaced even when there is no data; no rows are loaded
					// here.
					TablaTrazasMensajesProcesadosLinea.setObjTablaTrazasMensajesProcesadosLinea(TablaTrazasMensajesProcesadosLinea.configuracionTablaTrazasMensajesProcesadosLinea());
					TablaTrazasMensajesProcesadosLinea.tablaTrazasMensajesProcesadosLineaIniciarTabla(false);
					return false;
					}
				
				} catch (IOException e) 
					{
						System.out.println("No se ha podido leer el fichero de mensajes procesados por la línea");
						return false;													
					}
	}
	
	/**
	 * This method  initializes jScrollPaneTrazasMensajesProcesadosLinea
	 * <p>
	 * It will contain the jTableMensajesProcesadosLinea
	 * @return javax.swing.JScrollPane
	 */
	public static JScrollPane getJScrollPaneTrazasMensajesProcesadosLinea()
	{
		if(jScrollPaneTrazasMensajesProcesadosLinea == null)
		{
			jScrollPaneTrazasMensajesProcesadosLinea = new JScrollPane();
			jScrollPaneTrazasMensajesProcesadosLinea.setPreferredSize(new Dimension(25, 40));
			jScrollPaneTrazasMensajesProcesadosLinea.setViewportView(getJTableMensajesProcesadosLinea());
		}
		return jScrollPaneTrazasMensajesProcesadosLinea;
	}
	
	public static JTable getJTableMensajesProcesadosLinea()
	{
		if(jTableMensajesProcesadosLinea == null)
		{
			jTableMensajesProcesadosLinea = new JTable();
			jTableMensajesProcesadosLinea.setAutoscrolls(true);
			// Auto-resize is off, so the widths set by the formatting methods stay, and a wider
			// table scrolls sideways.
			jTableMensajesProcesadosLinea.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableMensajesProcesadosLinea;	
	}
	
	public static void tablaTrazasMensajesProcesadosLineaCargarTabla(CRRETableModel modeloMensajesProcesadosLinea){
		// A null model is ignored and the current model stays.
		if (modeloMensajesProcesadosLinea != null){
			jTableMensajesProcesadosLinea.setModel(modeloMensajesProcesadosLinea);
		}
	}
	
	public static void tablaTrazasMotorCargarTabla(CRRETableModel modeloTrazasMotor){
		if (modeloTrazasMotor != null){
			jTableTrazasMotor.setModel(modeloTrazasMotor);
		}
	}
	
	/**
	 * Formatea las columnas de la tabla de mensajes procesados por la linea. Se configura el
	 * ancho de las mismas en función de si se trata de columnas ponderadas o no. 
	 * Además se especifica el tipo de fuente de alineacion de los datos.
	 * 
	 * */
	public static void tablaTrazasMensajesProcesadosLineaFormatearColumnas() {
	// The 18 pixels are kept back for the vertical scroll bar, so the computed columns fit the
	// viewport without a horizontal bar. For example, a scroll pane 1000 pixels wide gives
	// AnchoPanel 982. Before the pane is laid out its width is 0, so AnchoPanel is -18; the resize
	// listener reruns this method once the pane has a size.
	int AnchoPanel = jScrollPaneTrazasMensajesProcesadosLinea.getWidth() - 18; //Para que no se muestre la barra de desplazamiento horizontal.
	int i = 0;
	int j = 0;
	int AnchoColumna = 0;
	boolean bColumnasPonderadas = false;
	
	if ((TablaTrazasMensajesProcesadosLinea.getObjTablaTrazasMensajesProcesadosLinea() != null) && 
			TablaTrazasMensajesProcesadosLinea.getObjTablaTrazasMensajesProcesadosLinea().getVTablaColumnas() != null &&
			TablaTrazasMensajesProcesadosLinea.getObjTablaTrazasMensajesProcesadosLinea().getVTablaColumnas().size() > 0)
		{			
			bColumnasPonderadas = TablaTrazasMensajesProcesadosLinea.getObjTablaTrazasMensajesProcesadosLinea().isBColumnasPonderadas();
		
			// This is integer division. With 3 columns each gets 33 percent, so together they
			// cover 99 percent of AnchoPanel; with 7 columns each gets 14 percent, 98 percent in
			// all.
			j = 100 / TablaTrazasMensajesProcesadosLinea.getObjTablaTrazasMensajesProcesadosLinea().getVTablaColumnas().size();

		for(i=0;i<TablaTrazasMensajesProcesadosLinea.getObjTablaTrazasMensajesProcesadosLinea().getVTablaColumnas().size();i++)
		{			
			TablaColumna objTablaColumna = new TablaColumna();
			// Entry i of the configuration is applied to view column i of the table, so the table
			// needs at least as many columns as the configuration lists.
			objTablaColumna = (TablaColumna) TablaTrazasMensajesProcesadosLinea.getObjTablaTrazasMensajesProcesadosLinea().getVTablaColumnas().elementAt(i);	
		
			// With weighting, iPonderacion is a percentage of AnchoPanel: a weight of 25 on a 982
			// pixel panel gives 245 pixels. Weights summing to more than 100 make the columns
			// wider than the viewport.
			if (bColumnasPonderadas)			
				AnchoColumna = (objTablaColumna.getIPonderacion() * AnchoPanel) / 100; //Calculo del ancho de las columnas
			else
				AnchoColumna = (j * AnchoPanel) / 100; 									//Calculo del ancho de las columnas																					
				
			int col = i;
			int ancho_extra = 100;
			
			// A column weighted 0 gets a max width equal to its min width, so it cannot be
			// resized. With weighting on, its width is 0, so it is not visible. Every other column
			// can be stretched up to 100 pixels past its computed width.
			if (objTablaColumna.getIPonderacion() == 0)
				ancho_extra = 0;			
			
			// Renderers are registered per column class, so columns of the same class share
			// whichever FormatearTabla was set last.
			jTableMensajesProcesadosLinea.setDefaultRenderer(jTableMensajesProcesadosLinea.getColumnClass(col), new FormatearTabla());
			jTableMensajesProcesadosLinea.getColumnModel().getColumn(col).setMaxWidth(AnchoColumna + ancho_extra);
			jTableMensajesProcesadosLinea.getColumnModel().getColumn(col).setMinWidth(AnchoColumna);
			jTableMensajesProcesadosLinea.getColumnModel().getColumn(col).setWidth(AnchoColumna);
			jTableMensajesProcesadosLinea.getColumnModel().getColumn(col).setPreferredWidth(AnchoColumna);
			
			// La columna 2 admite de 150 a 2000 pixeles, con el ancho calculado para ella.
			if (col == 2) {
				jTableMensajesProcesadosLinea.getColumnModel().getColumn(2).setMaxWidth(2000);
				jTableMensajesProcesadosLinea.getColumnModel().getColumn(2).setMinWidth(150);
				jTableMensajesProcesadosLinea.getColumnModel().getColumn(2).setWidth(AnchoColumna);
				jTableMensajesProcesadosLinea.getColumnModel().getColumn(2).setPreferredWidth(AnchoColumna);
			}
		}

		}
		
		
		// revalidate makes the layout pick up the new widths, and repaint redraws the table and
		// its pane.
		jTableMensajesProcesadosLinea.repaint();	
		jTableMensajesProcesadosLinea.revalidate();		
		jScrollPaneTrazasMensajesProcesadosLinea.repaint();
		jScrollPaneTrazasMensajesProcesadosLinea.revalidate();		
		
	}
	
	/**
	 * Formatea las columnas de la tabla de trazas del motor. Se configura el
	 * ancho de las mismas en función de si se trata de columnas ponderadas o no. 
	 * Además se especifica el tipo de fuente de alineacion de los datos.
	 * 
	 * */
	public static void tablaTrazasMotorFormatearColumnas() {
	// The 18 pixels are kept back for the vertical scroll bar; a pane 1000 pixels wide gives 982.
	int AnchoPanel = jScrollPaneTrazasMotor.getWidth() - 18; //Para que no se muestre la barra de desplazamiento horizontal.
	int i = 0;
	int j = 0;
	int AnchoColumna = 0;
	boolean bColumnasPonderadas = false;
	
	if ((TablaTrazasMotor.getObjTablaTrazasMotor() != null) && 
			TablaTrazasMotor.getObjTablaTrazasMotor().getVTablaColumnas() != null &&
			TablaTrazasMotor.getObjTablaTrazasMotor().getVTablaColumnas().size() > 0)
		{			
			bColumnasPonderadas = TablaTrazasMotor.getObjTablaTrazasMotor().isBColumnasPonderadas();
		
			// This is the same integer division as in the other table: 3 columns give 33 percent
			// each.
			j = 100 / TablaTrazasMotor.getObjTablaTrazasMotor().getVTablaColumnas().size();

		for(i=0;i<TablaTrazasMotor.getObjTablaTrazasMotor().getVTablaColumnas().size();i++)
		{			
			TablaColumna objTablaColumna = new TablaColumna();
			objTablaColumna = (TablaColumna) TablaTrazasMotor.getObjTablaTrazasMotor().getVTablaColumnas().elementAt(i);	
		
			if (bColumnasPonderadas)			
				AnchoColumna = (objTablaColumna.getIPonderacion() * AnchoPanel) / 100; //Calculo del ancho de las columnas
			else
				AnchoColumna = (j * AnchoPanel) / 100; 									//Calculo del ancho de las columnas																					
				
			int col = i;
			int ancho_extra = 100;
			
			if (objTablaColumna.getIPonderacion() == 0)
				ancho_extra = 0;			
			
			jTableTrazasMotor.setDefaultRenderer(jTableTrazasMotor.getColumnClass(col), new FormatearTabla());
			// Every column here may grow to 1500 pixels; only the min, current and preferred
			// widths follow the computed share.
			jTableTrazasMotor.getColumnModel().getColumn(col).setMaxWidth(1500);
			jTableTrazasMotor.getColumnModel().getColumn(col).setMinWidth(AnchoColumna);
			jTableTrazasMotor.getColumnModel().getColumn(col).setWidth(AnchoColumna);
			jTableTrazasMotor.getColumnModel().getColumn(col).setPreferredWidth(AnchoColumna);		
		}
	
		}
		
		jTableTrazasMotor.repaint();	
		jTableTrazasMotor.revalidate();		
		jScrollPaneTrazasMotor.repaint();
		jScrollPaneTrazasMotor.revalidate();		
		
	}
	
	
	/**
	 * Procedimiento para ordenar la tabla de mensajes procesados por la linea en 
	 * función de una de las columnas que se pasará por parámetro
	 * @param columna columna por la que se ordena
	 * 			
	 * */	
	
	public static void tablaTrazasMensajesProcesadosLineaOrdenarTabla(int columna)
	{		
		// The cast requires the model to be a CRRETableModel. A new JTable starts with a
		// DefaultTableModel, so sort only after a CRRETableModel has been set.
		Tablas.ordenarTabla(jTableMensajesProcesadosLinea, (CRRETableModel)jTableMensajesProcesadosLinea.getModel(), columna);		
	}

	/**
	 * Procedimiento para ordenar la tabla de trazas del motor en 
	 * función de una de las columnas que se pasará por parámetro
	 * @param columna columna por la que se ordena
	 * 			
	 * */	
	
	public static void tablaTrazasMotorOrdenarTabla(int columna)
	{		
		// The cast requires that a CRRETableModel has already been set on this table.
		Tablas.ordenarTabla(jTableTrazasMotor, (CRRETableModel)jTableTrazasMotor.getModel(), columna);		
	}

	
	public static void asociarTableModelTrazasMensajesProcesadosLinea(CRRETableModel modeloDatosMensajesProcesadosLinea)
	{	
		// There is no null check here: JTable.setModel(null) throws IllegalArgumentException.
		jTableMensajesProcesadosLinea.setModel(modeloDatosMensajesProcesadosLinea);		
	}
	
	public static void asociarTableModelTrazasMotor(CRRETableModel modeloDatosTrazasMotor)
{	
	jTableTrazasMotor.setModel(modeloDatosTrazasMotor);		
}
	
	public static void tablaTrazasMensajesProcesadosLineaNoMoverColumnas()
	{
		jTableMensajesProcesadosLinea.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jTableMensajesProcesadosLinea.getTableHeader().setReorderingAllowed(false);
	}
	
	public static void tablaTrazasMotorNoMoverColumnas()
{
	jTableTrazasMotor.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	jTableTrazasMotor.getTableHeader().setReorderingAllowed(false);
}

	public static JTable getJTableTrazasMotor(){
		if (jTableTrazasMotor == null){
			jTableTrazasMotor = new JTable();
			// Auto-resize is off, so the computed widths stay as they are set.
			jTableTrazasMotor.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTableTrazasMotor;
	}
}
