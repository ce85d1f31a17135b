package es.eltara.morea.consola;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class FrameIdentificacionUsuario extends JFrame 
{
	private static final long serialVersionUID = 1L;

/**
 * Creates new form FrameIdentificacionUsuario
 */
public FrameIdentificacionUsuario() 
{
	initComponents();
}

private void initComponents() 
{
	// This frame is built while the static fields of AplicacionPrincipal initialise, before main
	// has loaded the properties file.
	identificacionUsuario = new IdentificacionUsuario();
	this.setTitle("Identificación de Usuario");
	addWindowListener(new WindowAdapter() 
	{
		public void windowClosing(WindowEvent evt) 
		{
			exitForm(evt);
		}
	});
	
	identificacionUsuario.setMinimumSize(new Dimension(310,180));
	identificacionUsuario.setName("");
	identificacionUsuario.setPreferredSize(new Dimension(310,180));
	this.setResizable(false); //Para que no se pueda redimensionar el tamaño de la ventana
	getContentPane().add(identificacionUsuario, BorderLayout.CENTER);
	pack();
}
/**
 * Exit the Application
 */
public void exitForm(WindowEvent evt) 
{
	identificacionUsuario.setVisible(false);
	// Closing the login window ends the whole JVM, including any other open frames.
	System.exit(0);
}
	/**
	 * @return es.eltara.morea.consola.IdentificacionUsuario
	 */
	public es.eltara.morea.consola.IdentificacionUsuario getIdentificacionUsuario() {
		return identificacionUsuario;
	}
	
	// Variables declaration
	private IdentificacionUsuario identificacionUsuario;
	// End of variables declaration
}
