/*
 * Places one VentanaTrazas panel in a fixed-title window, sized by pack from the panel's 1024x700
 * preferred size. One static flag, common to all instances, says whether this window is open.
 * Callers raise it through set_ventanaAbierta, and the close handler lowers it.
 */
package es.eltara.morea.consola;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class FrameVentanaTrazas extends JFrame {
    private static final long serialVersionUID = 1L;

	private static boolean _ventanaAbierta = false;

	private VentanaTrazas ventanaTrazas;
    
    public FrameVentanaTrazas() {
        initComponents();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        ventanaTrazas = new VentanaTrazas();
        
        setTitle("Trazas del Motor");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        ventanaTrazas.setMinimumSize(new Dimension(1024, 700));
        ventanaTrazas.setName("");
        ventanaTrazas.setPreferredSize(new Dimension(1024, 700));
        
        getContentPane().add(ventanaTrazas, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
    
    /**
     * Clears the flag before hiding the panel. The frame survives, so a reopened window shows this
     * same panel, which stays hidden until someone shows it.
     */
    final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
    	set_ventanaAbierta(false);
    	ventanaTrazas.setVisible(false);
    }

	public VentanaTrazas getVentanaTrazas() {
		return ventanaTrazas;
	}

	public static boolean is_ventanaAbierta() {
		return _ventanaAbierta;
	}

	public static void set_ventanaAbierta(boolean abierta) {
		_ventanaAbierta = abierta;
	}

}
