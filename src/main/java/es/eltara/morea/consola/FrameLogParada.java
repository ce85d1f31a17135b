/*
 * Hosts one LogParada panel in a window titled with the server name, sized by pack from the
 * panel's 1024x700 preferred size. Every instance shares one static flag that records whether the
 * window is open. Only callers of set_ventanaAbierta raise the flag, and the close handler lowers
 * it after hiding the panel.
 */
package es.eltara.morea.consola;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class FrameLogParada extends JFrame {
    private static final long serialVersionUID = 1L;

	private static boolean _ventanaAbierta = false;

	private LogParada logParada;
    
	public FrameLogParada(String servidor) {
        initComponents(servidor);
    }
    
    private void initComponents(String servidor) {//GEN-BEGIN:initComponents
        logParada = new LogParada();
        
        setTitle("Log de Parada: " + servidor);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        logParada.setMinimumSize(new Dimension(1024, 700));
        logParada.setName("");
        logParada.setPreferredSize(new Dimension(1024, 700));
        
        getContentPane().add(logParada, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
    
    /**
     * The frame is kept, so getLogParada keeps returning the same panel, which is now hidden until
     * a caller shows it again.
     */
    final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
    	logParada.setVisible(false);
    	set_ventanaAbierta(false);
    }

	public LogParada getLogParada() {
		return logParada;
	}

	public static boolean is_ventanaAbierta() {
		return _ventanaAbierta;
	}

	public static void set_ventanaAbierta(boolean abierta) {
		_ventanaAbierta = abierta;
	}

}
