package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.FormatoRutas;
import es.eltara.morea.consola.utilidades.MoreaProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

/**
 * Clase que crea el panel LogParada
 */
public class LogParada extends JPanel {

    /** El serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * The panels are built lazily by their getters and nested in this order: jPanelLogParada holds
     * the scroll pane, which holds jPanelContenedorLogParada, which holds the text pane.
     */
    private JPanel jPanelLogParada = null ;
    
    private JScrollPane jScrollPaneLogParada = null;
    
    private JPanel jPanelContenedorLogParada = null;
    
    /** el componente textPane para las trazas  */
    private static JTextPane jTextPaneLogParada = null;
    
    
	/**
	 * Constructor
	 */
	public LogParada() {
		
		super();
		initComponents();
	}
	
	/**
	 * esta funcion construye el jPanelLOgParada
	 */
	public void initComponents(){
		
		// The single cell has weights of 1.0 and fills BOTH ways, so the titled panel takes up all
		// the space of LogParada when it is resized.
		GridBagConstraints cons = new GridBagConstraints();
		
		 cons.fill = GridBagConstraints.BOTH;
        // PASO 1: Se define la posicion en la que va a ir
        cons.gridy=0;
        //PASO 2: se define el tamaño de la columna
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        cons.gridx=0;
        // PASO 3: Se asigna el panel al grid
        this.setLayout(new GridBagLayout());
        this.add (this.getJPanelLogParada(), cons);
	}
	
	/**
	 * @return jPanelLogParada
	 */
	private JPanel getJPanelLogParada() {
		if (jPanelLogParada == null) {
			
			
			jPanelLogParada = new JPanel();
			jPanelLogParada.setLayout(new BorderLayout());
	    	
	    	// 512x700 is only a preferred size. The fill and weights above can still stretch or
	    	// shrink the panel.
	    	jPanelLogParada.setPreferredSize(new Dimension(512,700));
	    	jPanelLogParada.setBorder(BorderFactory.createTitledBorder(null, "Log de Parada", TitledBorder.LEADING, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 12), Color.black));
			jPanelLogParada.add (this.getJScrollPaneLogParada(), BorderLayout.CENTER);
		}
	
		return jPanelLogParada;
	}

	/**
	 * @return jScrollPaneLogParada
	 */
	private JScrollPane getJScrollPaneLogParada() {
		if (jScrollPaneLogParada == null) {
			jScrollPaneLogParada = new JScrollPane();
			jScrollPaneLogParada.setViewportView(getJPanelContenedorLogParada());

		}
		return jScrollPaneLogParada;
	}

	/**
	 * @return jPanelContenedorLogParada
	 */
	private JPanel getJPanelContenedorLogParada() {
		if (jPanelContenedorLogParada == null) {
			jPanelContenedorLogParada = new JPanel();	
			jPanelContenedorLogParada.setLayout(new BorderLayout());
			jPanelContenedorLogParada.add(this.getJTextPaneLogParada(),BorderLayout.CENTER);
		}
		return jPanelContenedorLogParada;
	}	
	
	/**
	 * @return jTextPaneLogParada
	 */
	private JTextPane getJTextPaneLogParada() {
		// The text pane is static, so it is created once and shared by every LogParada. Swing lets
		// a component have only one parent, so building a second instance moves the pane into that
		// instance.
		if (jTextPaneLogParada == null) {
			jTextPaneLogParada = new JTextPane();
			// The pane is read-only for the user. Its text is only set by verLogParada.
			jTextPaneLogParada.setEditable(false);

		}
		return jTextPaneLogParada;
	}
	
	/**
	 * Función que realiza una lectura del fichero traza de la parada del servidor
	 * (propiedad morea.trazas.dir.paradaServidor) y muestra las lineas a partir de
	 * la que contiene "FINALIZANDO Hilo de control de MOREA".
	 */
	public boolean verLogParada(String servidor)
	{
		
		// The constructor must have run first, because the static pane is used directly. Returns
		// true once the file has been read to the end, and false with a dialog when it cannot be
		// opened or read.
		try{
			
			// The previous log is cleared first, so each call shows only this read.
			if(jTextPaneLogParada.getText()!=null)
				jTextPaneLogParada.setText("");
			
			boolean bEcontrado = false;
			//linea que se va a leer del fichero
			String sLinea = new String();
			
			//se carga el nombre del fichero
			String sNombreFichero = new String();
			
			sNombreFichero= MoreaProperties.get("morea.trazas.dir.paradaServidor");
			
			//pasamos el fichero con formato de dirección
			boolean bServidor1;
			// "S1" selects formatearRuta1. Any other value, including null, selects
			// formatearRuta2.
			if("S1".equals(servidor))
			{
				bServidor1 = true;
			}
			else
			{
				bServidor1 = false;
			}
			
			if(bServidor1)//SIE1
				sNombreFichero = FormatoRutas.formatearRuta1(sNombreFichero);
			else //SIE2
				sNombreFichero = FormatoRutas.formatearRuta2(sNombreFichero);
			
			//se añade la extension del fichero
			sNombreFichero = new StringBuffer().append(sNombreFichero).append(".txt").toString();
			
			// The path is the formatted property value plus ".txt".
			File fichero = new File (sNombreFichero);
			
			//si no se ha instanciado el brLogParada, se instancia
			if(GestorBufferedReaders.brLogParada==null)
				GestorBufferedReaders.brLogParada = new BufferedReader(new FileReader(fichero));
			
			// If GestorBufferedReaders.brLogParada is already open, reading continues from
			// wherever that shared reader stands.
			while ((sLinea = GestorBufferedReaders.brLogParada.readLine()) != null){
			
				//hasta que no encuentre la primera linea no va a empezar a mostrar el fichero
				if(bEcontrado==false && sLinea.indexOf("FINALIZANDO Hilo de control de MOREA")!=-1)
				bEcontrado=true;
			
				// The marker line and every line after it are shown. If the marker never appears,
				// the pane stays empty and the method still returns true.
				if(bEcontrado)
					jTextPaneLogParada.setText(new StringBuffer().append(jTextPaneLogParada.getText()).append(sLinea).append("\n").toString());

			}
			
			// Closing and nulling the shared reader makes the next call reopen the file from the
			// start.
			GestorBufferedReaders.brLogParada.close();
			
			//una vez cerrado, se asigna a null
			GestorBufferedReaders.brLogParada = null;
			
			return true;
		} catch (FileNotFoundException ex) {
			// FileNotFoundException is a subclass of IOException, so it has to be caught first.
			// Both handlers show the same message.
			JOptionPane.showMessageDialog(this,"No se encuentra el fichero de Log de Parada","Mensaje Informativo",JOptionPane.INFORMATION_MESSAGE);
			System.out.println("No se ha podido leer el fichero de log de parada");
			return false;
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this,"No se encuentra el fichero de Log de Parada","Mensaje Informativo",JOptionPane.INFORMATION_MESSAGE);
			System.out.println("No se ha podido leer el fichero de log de parada"); 
			return false;
		}
	
	}

	

}
