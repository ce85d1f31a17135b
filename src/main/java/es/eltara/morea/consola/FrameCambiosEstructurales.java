/*
 * Shows a CambiosEstructurales panel in its own window, titled with the given state name. One
 * static flag, shared by every instance, tells callers whether such a window is open. Closing the
 * window hides the panel and clears that flag; nothing here sets it to true, so whoever opens the
 * window must.
 */
package es.eltara.morea.consola;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class FrameCambiosEstructurales extends JFrame {

	private static final long serialVersionUID = 1L;

	private static boolean _ventanaAbierta = false;
	/**
	 * @return boolean
	 */
	public static boolean is_ventanaAbierta() {
		return _ventanaAbierta;
	}
	/**
	 * @param newVentanaAbierta boolean
	 */
	public static void set_ventanaAbierta(boolean newVentanaAbierta) {
		_ventanaAbierta = newVentanaAbierta;
	}
	
	/**
	 * Creates new form FrameCambiosEstructurales
	 */
	public FrameCambiosEstructurales(String nombre_estado_actual) 
	{
		super();
		initComponents(nombre_estado_actual);
	}

	private void initComponents(String nombre_estado_actual) 
	{
		// Created first because both the sizing below and the close handler use this field.
		cambiosEstructurales = new CambiosEstructurales();
		this.setTitle("Cambios Estructurales: "+nombre_estado_actual);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
			});
		
		// Minimum and preferred sizes are equal, so pack() gives the content exactly 1024x700.
		cambiosEstructurales.setMinimumSize(new Dimension(1024,700));
		cambiosEstructurales.setName("");
		cambiosEstructurales.setPreferredSize(new Dimension(1024,700));
		getContentPane().add(cambiosEstructurales, BorderLayout.CENTER);
		pack();
	}
/**
 * Oculta el panel y marca la ventana como cerrada
 */
final void exitForm(WindowEvent event) 
{
	cambiosEstructurales.setVisible(false);
	// Cleared so a later is_ventanaAbierta check reports no open window.
	set_ventanaAbierta(false);
}
	/**
	 * @return es.eltara.morea.consola.CambiosEstructurales
	 */
	public es.eltara.morea.consola.CambiosEstructurales getCambiosEstructurales() {
		return cambiosEstructurales;
	}
	// Variables declaration
	private CambiosEstructurales cambiosEstructurales;
	// End of variables declaration
}
