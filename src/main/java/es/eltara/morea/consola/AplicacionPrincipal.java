package es.eltara.morea.consola;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Clase principal sobre la cual cuelga toda la consola de administración
 */

public class AplicacionPrincipal {
	/**
	 * Set only through getInstance. main never calls it, so main and getInstance each build their
	 * own FramePrincipal into the same static field.
	 */
	private static AplicacionPrincipal instance = null;
	private final static String FicheroPropiedades = "ConsolaAdministracion.properties";
	/**
	 * Null until main loads the file. ConectividadSistemas reads it in its static initialisers
	 * with no null check, so it must be set before that class is first used.
	 */
	private static Properties fichero_inicializacion = null;

	/**
	 * Reads the static frame, so this throws NullPointerException if called before a
	 * FramePrincipal has been assigned.
	 */
	public es.eltara.morea.consola.PanelPrincipal getPanelPrincipal() {
		return framePrincipal.getPanelPrincipal();
	}

	public static java.util.Properties getFichero_inicializacion() {
		return fichero_inicializacion;
	}
	/**
	 * @param newFramePrincipal es.eltara.morea.consola.FramePrincipal
	 */
	public void setFramePrincipal(es.eltara.morea.consola.FramePrincipal newFramePrincipal) {
		framePrincipal = newFramePrincipal;
	}
	/**
	 * Main method.
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) 
	{
		//	Se carga el fichero de inicialización; si no se puede leer se avisa al usuario
		try
		{
			// Looks the file up on the class path through this class's loader.
			InputStream props = AplicacionPrincipal.class.getClassLoader(). 
					getResourceAsStream(FicheroPropiedades);
			// Si el fichero no está en el class path el flujo es nulo: se avisa como si no se pudiera leer
			if (props == null)
				throw new FileNotFoundException(FicheroPropiedades);
			// Cargamos propiedades
			Properties pro= new Properties(); 
			try {
				pro.load(props); 
			} finally {
				props.close();
			}
			setFichero_inicializacion(pro);
		} 
		catch (IOException e) 
		{
			System.out.println("No se encuentra el fichero de inicialización: "+FicheroPropiedades);
			// The login frame already exists here, because it is created when this class
			// initialises.
			JOptionPane.showMessageDialog(getFrameIdentificacionUsuario(), "No se encuentra el fichero de inicialización", "Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
		}
		IdentificacionUsuario.cargarComboEntorno();
		IdentificacionUsuario.cargarJTextFieldUsuario();
		frameIdentificacionUsuario.setLocationRelativeTo(null);
		frameIdentificacionUsuario.setVisible(true);
		// Assigned only after the login window is already visible.
		framePrincipal=new FramePrincipal();
	}
  /*
   * Crea el constructor de la aplicación
   */
	private AplicacionPrincipal() {
		creaGUI();
	}
  /**
   * Retorna la instancia de {@link AplicacionPrincipal}
   */
	public static AplicacionPrincipal getInstance() {
    if(instance==null) {
    	instance = new AplicacionPrincipal();
    }
    return instance;
	}
  
	public void creaGUI() {
		setFramePrincipal(new FramePrincipal());
	}

	static FramePrincipal framePrincipal = null;
	static FrameIdentificacionUsuario frameIdentificacionUsuario = new FrameIdentificacionUsuario();

	/**
	 * @return java.lang.String
	 */
	public static java.lang.String getFicheroPropiedades() {
		return FicheroPropiedades;
	}
	/**
	 * @param newFichero_inicializacion java.util.Properties
	 */
	public static void setFichero_inicializacion(java.util.Properties newFichero_inicializacion) {
		fichero_inicializacion = newFichero_inicializacion;
	}
	/**
	 * @return es.eltara.morea.consola.FrameIdentificacionUsuario
	 */
	public static es.eltara.morea.consola.FrameIdentificacionUsuario getFrameIdentificacionUsuario() {
		return frameIdentificacionUsuario;
	}
	/**
	 * @return es.eltara.morea.consola.FramePrincipal
	 */
	public static es.eltara.morea.consola.FramePrincipal getFramePrincipal() {
		return framePrincipal;
	}
}
