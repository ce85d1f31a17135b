/*
 * Builds the main monitoring window and runs the shutdown sequence. The first construction in the
 * JVM starts two daemon timers, each running a TimerEstadoMorea built from one of two share
 * properties every 5000 ms with no initial delay. Closing the window stops both tasks and closes
 * all shared readers on a separate thread. It then blocks until continuar has added up to 2,
 * removes both share mappings with net use /DELETE, and always ends the JVM. Window state changes
 * repaint the three chart panels.
 */
package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.TimerEstadoMorea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class FramePrincipal extends JFrame {

	private static final long serialVersionUID = 1L;

	// Panel Principal
	private PanelPrincipal panelPrincipal;
	
	/**
	 * exitForm waits on this monitor and continuar notifies it.
	 */
	private Object fichlock=new Object();
	
	/**
	 * Running total passed to continuar. exitForm goes on once it reaches 2; a single continuar(2)
	 * from ThreadCerrarTodos takes it from 0 to 2.
	 */
	private int numlocks=0;

	/**
	 * Static, so the tasks and timers are shared by every FramePrincipal and stay bound to the
	 * frame passed to the first one.
	 */
	private static TimerTask t1=null;

	private static Timer timer=null;

	private static TimerTask t2=null;

	private static Timer timer2=null;

	/**
	 * Closes every shared reader off the calling thread, then reports 2 to continuar so exitForm
	 * stops waiting.
	 */
	public static class ThreadCerrarTodos extends Thread {
		private FramePrincipal fm;

		public ThreadCerrarTodos(FramePrincipal framePrincipal) {
			this.fm=framePrincipal;
		}
		
		public void run(){
			(new GestorBufferedReaders()).cerrarTodos();
			fm.continuar(2);
		}
	}

	public FramePrincipal() {
		// Each null check means a later construction reuses the existing task or timer instead of
		// scheduling a second one.
		if (t1==null) {
			t1 = new TimerEstadoMorea(
				AplicacionPrincipal.getFichero_inicializacion().getProperty(
						"UNIDAD_MAPEO_SAMBA1"), this);
		}
		if (t2==null) {
			t2 = new TimerEstadoMorea(
				AplicacionPrincipal.getFichero_inicializacion().getProperty(
						"UNIDAD_MAPEO_SAMBA2"), this);
		}
		if (timer==null) {
			timer = new Timer(true);
			timer.scheduleAtFixedRate(t1, 0, 5000);
		}
		if (timer2==null) {
			timer2 = new Timer(true);
			timer2.scheduleAtFixedRate(t2, 0, 5000);
		}
		initComponents();
	}

	private void initComponents() {

		panelPrincipal = new PanelPrincipal();

		setTitle("Monitorización CTC-GDL");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});
		
		addWindowStateListener(new WindowAdapter() {
			public void windowStateChanged(WindowEvent evt) {
				super.windowStateChanged(evt);
				cambioEstado();
			}
		});

		panelPrincipal.setMinimumSize(new Dimension(1024, 700));
		panelPrincipal.setName("");
		panelPrincipal.setPreferredSize(new Dimension(1024, 700));

		getContentPane().add(panelPrincipal, BorderLayout.CENTER);

		pack();

	}// GEN-END:initComponents

	final void exitForm(WindowEvent evt) {// GEN-FIRST:event_exitForm

		Process p;
		try {
			((TimerEstadoMorea) t1).setTerminar(true);
			((TimerEstadoMorea) t2).setTerminar(true);
			
			
			(new ThreadCerrarTodos(this)).start();
			
			// The wait sits in a loop, so a wake-up that arrives before the count reaches 2 just
			// waits again.
			synchronized(fichlock){
				while (numlocks < 2)
					fichlock.wait();
			}

			
			String sal = "";
			String unidad1 = AplicacionPrincipal.getFichero_inicializacion()
			.getProperty("UNIDAD_MAPEO_SAMBA1");
			
			String unidad2 = AplicacionPrincipal.getFichero_inicializacion()
			.getProperty("UNIDAD_MAPEO_SAMBA2");
			
			// sal is empty, so each command is net use /DELETE followed by the property value.
			String comando1 = "net use /DELETE " + unidad1 + sal;

			String comando2 = "net use /DELETE " + unidad2 + sal;
			// obtenemos un objeto a partir de la clase runtime
			Runtime runtime = Runtime.getRuntime();

			// desmapeamos la primera unidad
			p = runtime.exec(comando1);
			// waitFor must come before exitValue, which throws while the process is still running.
			// A nonzero code only shows a notice, and the second drive is still tried.
			p.waitFor();
			if (p.exitValue() != 0) {
				JOptionPane
						.showMessageDialog(
								AplicacionPrincipal.getFrameIdentificacionUsuario(),
								"No se ha podido desmapear la unidad "
										+ unidad1.toUpperCase()+" . Hágalo manualmente",
								"Mensaje Informativo",
								JOptionPane.INFORMATION_MESSAGE);
			}
			
			
			
			p = runtime.exec(comando2);
			p.waitFor();
			if (p.exitValue() != 0) {
				JOptionPane
						.showMessageDialog(
								AplicacionPrincipal.getFrameIdentificacionUsuario(),
								"No se ha podido desmapear la unidad "
										+ unidad2.toUpperCase()+" . Hágalo manualmente",
								"Mensaje Informativo",
								JOptionPane.INFORMATION_MESSAGE);
			}
			
			

		} catch (IOException e) {
			// If exec fails on either command, nothing after it runs, and the user sees one
			// generic notice.
			System.out.println("No se ha podido desmapear samba");
			JOptionPane.showMessageDialog(AplicacionPrincipal
					.getFrameIdentificacionUsuario(),
					"No se ha podido desmapear samba", "Mensaje Informativo",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			System.out.println("No se ha podido desmapear samba");
			JOptionPane.showMessageDialog(AplicacionPrincipal
					.getFrameIdentificacionUsuario(),
					"No se ha podido desmapear samba", "Mensaje Informativo",
					JOptionPane.INFORMATION_MESSAGE);
		}finally{
			// Runs on success and after every caught failure, so closing this window always ends
			// the application.
			System.exit(0);
		}
	}// GEN-LAST:event_exitForm

	public PanelPrincipal getPanelPrincipal() {
		return panelPrincipal;
	}
	
	/**
	 * Adds numero to the running count and wakes exitForm so it checks the count against 2 again.
	 */
	public void continuar(int numero) {
		numlocks+=numero;
		synchronized(fichlock) {
			fichlock.notifyAll();
		}
	}
	
	/**
	 * Runs on every window state change, such as a restore from minimized. The null check skips
	 * the repaint if panelPrincipal is not set.
	 */
	final void cambioEstado() {

		if (getPanelPrincipal()!=null) {
			getPanelPrincipal().getJPanelDiagramaBarras().repaint();
			getPanelPrincipal().getJPanelDiagramaMediaTiempos().repaint();
			getPanelPrincipal().getJPanelGraficaPuntos().repaint();
		}
		
	}
	
	
}
