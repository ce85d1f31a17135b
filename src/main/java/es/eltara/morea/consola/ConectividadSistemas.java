package es.eltara.morea.consola;

import java.io.IOException;
import java.net.Socket;

import javax.swing.JOptionPane;

/**
 * Checks whether each system is reachable in the chosen environment by opening a TCP connection to
 * it. All hosts and ports are read in static initialisers, so the properties file must be loaded
 * before this class is first used; otherwise class initialisation fails.
 */
public class ConectividadSistemas 
{
	// Para saber si esta conectado con los diferentes sistemas:
	private static boolean conexionSIE = false;
	/**
	 * Each flag is set in comprobarConexion from the result of each check: true when it connects,
	 * false when it does not. An exception in comprobarConexion resets all three.
	 */
	private static boolean conexionGDLTR = false;
	private static boolean conexionGDLSAP = false;
	// Hosts y puertos a los cuales se tiene que hacer ping para saber si se tiene conectividad
	private static String hostSIEDesarrollo = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_SIE_DESARROLLO");
	private static String hostGDLTRDesarrollo = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_GDL_TR_DESARROLLO");
	private static String hostGDLSAPDesarrollo = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_GDL_SAP_DESARROLLO");
	/**
	 * Integer.parseInt throws NumberFormatException for a missing or non-numeric key, which also
	 * makes class initialisation fail.
	 */
	private static int puertoSIEDesarrollo = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_SIE_DESARROLLO"));
	private static int puertoGDLTRDesarrollo = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_GDL_TR_DESARROLLO"));
	private static int puertoGDLSAPDesarrollo = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_GDL_SAP_DESARROLLO"));
	private static String hostSIEPre = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_SIE_PRE");
	private static String hostGDLTRPre = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_GDL_TR_PRE");
	private static String hostGDLSAPPre = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_GDL_SAP_PRE");
	private static int puertoSIEPre = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_SIE_PRE"));
	private static int puertoGDLTRPre = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_GDL_TR_PRE"));
	private static int puertoGDLSAPPre = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_GDL_SAP_PRE"));
	private static String hostSIEProduccion = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_SIE_PRODUCCION");
	private static String hostGDLTRProduccion1 = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_GDL_TR_PRODUCCION1");
	private static String hostGDLTRProduccion2 = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_GDL_TR_PRODUCCION2");
	private static String hostGDLSAPProduccion = AplicacionPrincipal.getFichero_inicializacion().getProperty("HOST_GDL_SAP_PRODUCCION");
	private static int puertoSIEProduccion = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_SIE_PRODUCCION"));
	private static int puertoGDLTRProduccion = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_GDL_TR_PRODUCCION"));
	private static int puertoGDLSAPProduccion = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PUERTO_GDL_SAP_PRODUCCION"));

	public ConectividadSistemas() 
	{
		super();
	}
	/**
	 * Comprueba la conectividad con el SIE en el entorno indicado.
	 * @param entorno java.lang.String
	 * @return boolean
	 */
	private static boolean pingSIE(String entorno) 
	{
		// Any entorno that matches neither the development nor the pre-production value is treated
		// as production, unknown values included. A null entorno throws inside the try and yields
		// false.
		try 
		{	
			// Procesamos segun el entorno en el que se quiere hacer el ping al SIE:
			if(entorno.equals(AplicacionPrincipal.getFichero_inicializacion().getProperty("ENTORNO_DESARROLLO"))) 
			{
				// The constructor either connects or throws, and no timeout is set, so an
				// unreachable host can block until the system connect timeout. Any exception,
				// including one from close, returns false.
				Socket socket_conectividad = new Socket(hostSIEDesarrollo, puertoSIEDesarrollo);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();
				return estado_conexion;
			}
			else if(entorno.equals(AplicacionPrincipal.getFichero_inicializacion().getProperty("ENTORNO_PREPRODUCCION"))) 
			{
				// Es el entorno de preproducción
				Socket socket_conectividad = new Socket(hostSIEPre, puertoSIEPre);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();					
				return estado_conexion;
			}
			else
			{
				// Es el entorno de producción;
				Socket socket_conectividad = new Socket(hostSIEProduccion, puertoSIEProduccion);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();
				return estado_conexion;
			}
		}
		catch (Exception e) 
		{
			return false;
		}
	}
	/**
	 * Comprueba la conectividad con el GDL TR en el entorno indicado.
	 * @param entorno java.lang.String
	 */
	private static boolean pingGDLTR(String entorno) 
	{
		try 
		{
			// Procesamos segun el entorno en el que se quiere hacer el ping al GDL TR:
			if(entorno.equals(AplicacionPrincipal.getFichero_inicializacion().getProperty("ENTORNO_DESARROLLO"))) 
			{
				Socket socket_conectividad = new Socket(hostGDLTRDesarrollo, puertoGDLTRDesarrollo);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();
				return estado_conexion;
			}
			else if(entorno.equals(AplicacionPrincipal.getFichero_inicializacion().getProperty("ENTORNO_PREPRODUCCION"))) 
			{
				// Es el entorno de preproducción
				Socket socket_conectividad = new Socket(hostGDLTRPre, puertoGDLTRPre);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();					
				return estado_conexion;
			}
			else
			{
				// Es el entorno de producción:  Para el caso de GDL en Producción se prueba contra los Hot Standby
				Socket socket_conectividad_1 = null;
				Socket socket_conectividad_2 = null;
				boolean estado_conexion_1 = false;
				boolean estado_conexion_2 = false;
				try 
				{
					socket_conectividad_1 = new Socket(hostGDLTRProduccion1, puertoGDLTRProduccion);
					estado_conexion_1 = socket_conectividad_1.isConnected();
				}
				catch (IOException e) 
				{
					estado_conexion_1 = false;
				}
				try 
				{
					socket_conectividad_2 = new Socket(hostGDLTRProduccion2, puertoGDLTRProduccion);
					estado_conexion_2 = socket_conectividad_2.isConnected();
				}
				catch (IOException e) 
				{
					estado_conexion_2 = false;
				}
				// Cerramos las conexiones:
				if(socket_conectividad_1 != null)
					socket_conectividad_1.close();
				if(socket_conectividad_2 != null)
					socket_conectividad_2.close();
				// Finalmente devolvemos true, sí hay conexión con al menos una.
				return (estado_conexion_1||estado_conexion_2);
			}
		}
		catch (Exception e) 
		{
			return false;
		}
	}
	/**
	 * Comprueba la conectividad con el GDL SAP en el entorno indicado.
	 * @param entorno java.lang.String
	 */
	private static boolean pingGDLSAP(String entorno) 
	{
		try 
		{
			// Procesamos segun el entorno en el que se quiere hacer el ping al GDL SAP:
			if(entorno.equals(AplicacionPrincipal.getFichero_inicializacion().getProperty("ENTORNO_DESARROLLO"))) 
			{
				Socket socket_conectividad = new Socket(hostGDLSAPDesarrollo, puertoGDLSAPDesarrollo);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();
				return estado_conexion;
			}
			else if(entorno.equals(AplicacionPrincipal.getFichero_inicializacion().getProperty("ENTORNO_PREPRODUCCION"))) 
			{
				// Es el entorno de preproducción
				Socket socket_conectividad = new Socket(hostGDLSAPPre, puertoGDLSAPPre);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();					
				return estado_conexion;
			}
			else
			{
				// Es el entorno de producción;
				Socket socket_conectividad = new Socket(hostGDLSAPProduccion, puertoGDLSAPProduccion);
				boolean estado_conexion = socket_conectividad.isConnected();
				socket_conectividad.close();
				return estado_conexion;
			}
		}
		catch (Exception e) 
		{
			return false;
		}
	}
	/**
	 * Comprueba la conectividad con los sistemas y activa o desactiva sus botones.
	 * @param entorno java.lang.String
	 */
	public static void comprobarConexion(String entorno) 
	{
		// The three checks run one after another, so their waits add up. The button updates need a
		// FramePrincipal with its PanelPrincipal. If that is still null, the exception lands in
		// the catch below, which clears all flags and shows a dialog.
		try 
		{
			if(pingSIE(entorno)) 
			{
				setConexionSIE(true);
				// Activamos los botones:
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE.setEnabled(true);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE2.setEnabled(true);
			}
			else 
			{
				setConexionSIE(false);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE.setEnabled(false);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSIE2.setEnabled(false);
			}
			if(pingGDLTR(entorno)) 
			{
				setConexionGDLTR(true);
				// Activamos los botones:
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR.setEnabled(true);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR2.setEnabled(true);
			}
			else 
			{
				setConexionGDLTR(false);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR.setEnabled(false);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonGDLTR2.setEnabled(false);
			}
			if(pingGDLSAP(entorno)) 
			{
				setConexionGDLSAP(true);
				// Activamos los botones:
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL.setEnabled(true);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL2.setEnabled(true);
			}
			else 
			{
				setConexionGDLSAP(false);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL.setEnabled(false);
				AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().jButtonSAPGDL2.setEnabled(false);
			}
		}
		catch (Exception e) 
		{
			System.out.println("No se ha podido comprobar la conectividad de los sistemas");
			JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(), "No se ha podido comprobar la conectividad de los sistemas", "Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
			setConexionSIE(false);
			setConexionGDLTR(false);
			setConexionGDLSAP(false);
		}
	}
	/**
	 * @return boolean
	 */
	public static boolean isConexionSIE() {
		return conexionSIE;
	}
	/**
	 * @param newConexionSIE boolean
	 */
	public static void setConexionSIE(boolean newConexionSIE) {
		conexionSIE = newConexionSIE;
	}
	/**
	 * @return boolean
	 */
	public static boolean isConexionGDLSAP() {
		return conexionGDLSAP;
	}
	/**
	 * @param newConexionGDLSAP boolean
	 */
	public static void setConexionGDLSAP(boolean newConexionGDLSAP) {
		conexionGDLSAP = newConexionGDLSAP;
	}
	/**
	 * @return boolean
	 */
	public static boolean isConexionGDLTR() {
		return conexionGDLTR;
	}
	/**
	 * @param newConexionGDLTR boolean
	 */
	public static void setConexionGDLTR(boolean newConexionGDLTR) {
		conexionGDLTR = newConexionGDLTR;
	}

}
