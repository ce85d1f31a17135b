/*
 * Puts one LogArranque panel in a window whose title ends with the given server name, and pack
 * sizes it from the panel's 1024x700 preferred size. One static flag, shared by every instance,
 * records whether a startup-log window is open. Closing the window hides the inner panel and
 * clears the flag; nothing in this class sets the flag to true, so callers that open the window
 * must set it.
 */
package es.eltara.morea.consola;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class FrameLogArranque extends JFrame {
    private static final long serialVersionUID = 1L;

	private static boolean _ventanaAbierta = false;

	private LogArranque logArranque;
    
	public FrameLogArranque(String servidor) {
        initComponents(servidor);
    }
    
    private void initComponents(String servidor) {//GEN-BEGIN:initComponents
        logArranque = new LogArranque();
        
        setTitle("Log de Arranque: " + servidor);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        logArranque.setMinimumSize(new Dimension(1024, 700));
        logArranque.setName("");
        logArranque.setPreferredSize(new Dimension(1024, 700));
        
        getContentPane().add(logArranque, BorderLayout.CENTER);
        
        pack();
    }//GEN-END:initComponents
    
    /**
     * Runs from windowClosing. The frame is not disposed, so if it is reused the panel stays
     * hidden until a caller makes it visible again.
     */
    final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
    	logArranque.setVisible(false);
    	set_ventanaAbierta(false);
    }

	public LogArranque getLogArranque() {
		return logArranque;
	}

	public static boolean is_ventanaAbierta() {
		return _ventanaAbierta;
	}

	public static void set_ventanaAbierta(boolean abierta) {
		_ventanaAbierta = abierta;
	}

}
