package es.eltara.morea.consola.utilidades;

/**
 * Mutable holder of time, level and colour values, some as text and some as ints. It computes
 * nothing: every getter returns what the last setter stored, and no setter validates or parses its
 * argument. The time fields start as the text "0", so code that parses them reads zero before any
 * setter runs. Each is a distinct String instance, so compare them with equals, not ==. Fields
 * without a modifier are package-private and can be changed by other classes in this package
 * without the setters. No field is volatile or synchronized, so a write on one thread is not
 * guaranteed visible to another.
 */
public class TiemposMensajes {

	// Cadenas de Texto
	private String tiempoInterfaz = new String("0");
	private String tiempoMotor = new String("0");
	private String tiempoSAP = new String("0");
	private String tiempoAcumulado = new String("0");
	private String tiempoCaducidad = new String("0");

	/**
	 * linea and hora start empty rather than "0". Before setLinea or setHora they read as the
	 * empty string, not null.
	 */
	private String linea = new String();
	private String hora = new String();

	// Cadenas de texto prueba
	private String tiempoAcumuladoDefinitivo = new String("0");
	/**
	 * The Definitivo fields, including the one above, are separate from tiempoInterfaz and the
	 * other plain times. Setting one group never updates the other.
	 */
	private String tiempoInterfazDefinitivo = new String("0");
	private String tiempoMotorDefinitivo = new String("0");
	private String tiempoSAPDefinitivo = new String("0");
	private String tiempoCaducidadDefinitivo = new String("0");

	/**
	 * The Semaforo times are not derived from tiempoInterfaz, tiempoMotor or tiempoSAP. Each is
	 * written only through its own setter.
	 */
	private String tiempoInterfazSemaforo = new String("0");
	private String tiempoMotorSemaforo = new String("0");
	private String tiempoSAPSemaforo = new String("0");

	/**
	 * These levels are text, while nivelInterfaz, nivelMotor and nivelSAP below are ints. Nothing
	 * here keeps the two forms in step.
	 */
	private String nivelSemaforoInterfaz = new String("0");
	private String nivelSemaforoMotor = new String("0");
	private String nivelSemaforoSAP = new String("0");

	/**
	 * The Anterior values change only through their own setters. This class never copies the
	 * current level into them, so a before/after pair exists only if the caller sets both.
	 */
	private String nivelSemaforoInterfazAnterior = new String("0");
	private String nivelSemaforoMotorAnterior = new String("0");
	private String nivelSemaforoSAPAnterior = new String("0");

	// Números
	int segundosALosQuePintamosInterfaz = 0;
	/**
	 * As with the Interfaz value above, 0 is both the default and a settable value, so zero cannot
	 * tell "never set" from "set to zero".
	 */
	int segundosALosQuePintamosMotor = 0;
	int segundosALosQuePintamosSAP = 0;

	int tiempoAlQueCambiamosBoton1 = 0;
	int tiempoAlQueCambiamosBoton2 = 0;
	int tiempoAlQueCambiamosBoton3 = 0;

	int nivelInterfaz = 0;
	/**
	 * Each EnMomentoCambio level is independent of its current level. setNivelInterfaz and the
	 * other level setters do not snapshot into it.
	 */
	int nivelInterfazEnMomentoCambio = 0;
	int nivelMotor = 0;
	int nivelMotorEnMomentoCambio = 0;
	int nivelSAP = 0;
	int nivelSAPEnMomentoCambio = 0;

	/**
	 * horaInicioIntervalo is an int while hora is a String. Neither is derived from the other.
	 */
	int horaInicioIntervalo = 0;

	/**
	 * Unlike the "0" defaults above, these start empty. Integer.parseInt or Long.parseLong on an
	 * empty string throws NumberFormatException.
	 */
	private String sumaTiemposInterfaz = new String();
	private String sumaTiemposMotor = new String();
	private String sumaTiemposSAP = new String();

	/**
	 * numeroLineaInicio and numeroLineaInicioFor are separate fields. Setting one leaves the other
	 * unchanged.
	 */
	int numeroLineaInicio = 0;
	int numeroRegistrosLeidos = 0;

	/**
	 * Nothing in this class adds numeroRegistrosLeidos into the total. It changes only through its
	 * setter.
	 */
	int numeroRegistrosLeidosTotales = 0;
	/**
	 * With no initializer these flags start false.
	 */
	boolean cambiarBoton1;
	boolean cambiarBoton2;
	boolean cambiarBoton3;

	/**
	 * Colours start as empty strings, not null.
	 */
	String color1 = new String();
	String color2 = new String();
	String color3 = new String();

	int numeroLineaInicioFor = 0;

	/**
	 * @return the hora
	 */
	public String getHora() {
		return hora;
	}

	/**
	 * @param hora
	 *            the hora to set
	 */
	public void setHora(String hora) {

		// Null is accepted and stored, replacing the empty default, and getHora then returns null.
		// The same holds for every String setter here.
		this.hora = hora;
	}

	/**
	 * @return the linea
	 */
	public String getLinea() {
		return linea;
	}

	/**
	 * @param linea
	 *            the linea to set
	 */
	public void setLinea(String linea) {
		this.linea = linea;
	}

	/**
	 * @return the tiempoInterfaz
	 */
	public String getTiempoInterfaz() {
		return tiempoInterfaz;
	}

	/**
	 * @param tiempoInterfaz
	 *            the tiempoInterfaz to set
	 */
	public void setTiempoInterfaz(String tiempoInterfaz) {

		this.tiempoInterfaz = tiempoInterfaz;
	}

	/**
	 * @return the tiempoMotor
	 */
	public String getTiempoMotor() {
		return tiempoMotor;
	}

	/**
	 * @param tiempoMotor
	 *            the tiempoMotor to set
	 */
	public void setTiempoMotor(String tiempoMotor) {

		this.tiempoMotor = tiempoMotor;
	}

	/**
	 * @return the tiempoSAP
	 */
	public String getTiempoSAP() {
		return tiempoSAP;
	}

	/**
	 * @param tiempoSAP
	 *            the tiempoSAP to set
	 */
	public void setTiempoSAP(String tiempoSAP) {

		this.tiempoSAP = tiempoSAP;
	}

	/*
	 * ******************************************************************* * * * * *
	 * * * PROGRAMACION PRUEBA * * * * *
	 * *******************************************************************
	 */

	/**
	 * @return the tiempoAcumuladoDefinitivo
	 */
	public String getTiempoAcumuladoDefinitivo() {
		return tiempoAcumuladoDefinitivo;
	}

	/**
	 * @param tiempoAcumuladoDefinitivo
	 *            the tiempoAcumuladoDefinitivo to set
	 */
	public void setTiempoAcumuladoDefinitivo(String tiempoAcumuladoDefinitivo) {
		this.tiempoAcumuladoDefinitivo = tiempoAcumuladoDefinitivo;
	}

	/**
	 * @return the tiempoInterfazDefinitivo
	 */
	public String getTiempoInterfazDefinitivo() {
		return tiempoInterfazDefinitivo;
	}

	/**
	 * @param tiempoInterfazDefinitivo
	 *            the tiempoInterfazDefinitivo to set
	 */
	public void setTiempoInterfazDefinitivo(String tiempoInterfazDefinitivo) {
		this.tiempoInterfazDefinitivo = tiempoInterfazDefinitivo;
	}

	/**
	 * @return the tiempoMotorDefinitivo
	 */
	public String getTiempoMotorDefinitivo() {
		return tiempoMotorDefinitivo;
	}

	/**
	 * @param tiempoMotorDefinitivo
	 *            the tiempoMotorDefinitivo to set
	 */
	public void setTiempoMotorDefinitivo(String tiempoMotorDefinitivo) {
		this.tiempoMotorDefinitivo = tiempoMotorDefinitivo;
	}

	/**
	 * @return the tiempoSAPDefinitivo
	 */
	public String getTiempoSAPDefinitivo() {
		return tiempoSAPDefinitivo;
	}

	/**
	 * @param tiempoSAPDefinitivo
	 *            the tiempoSAPDefinitivo to set
	 */
	public void setTiempoSAPDefinitivo(String tiempoSAPDefinitivo) {
		this.tiempoSAPDefinitivo = tiempoSAPDefinitivo;
	}

	/**
	 * @return the tiempoAcumulado
	 */
	public String getTiempoAcumulado() {
		return tiempoAcumulado;
	}

	/**
	 * @param tiempoAcumulado
	 *            the tiempoAcumulado to set
	 */
	public void setTiempoAcumulado(String tiempoAcumulado) {
		this.tiempoAcumulado = tiempoAcumulado;
	}

	/**
	 * @return the segundosALosQuePintamosInterfaz
	 */
	public int getSegundosALosQuePintamosInterfaz() {
		return segundosALosQuePintamosInterfaz;
	}

	/**
	 * @param segundosALosQuePintamosInterfaz
	 *            the segundosALosQuePintamosInterfaz to set
	 */
	public void setSegundosALosQuePintamosInterfaz(int segundosALosQuePintamosInterfaz) {
		this.segundosALosQuePintamosInterfaz = segundosALosQuePintamosInterfaz;
	}

	/**
	 * @return the segundosALosQuePintamosMotor
	 */
	public int getSegundosALosQuePintamosMotor() {
		return segundosALosQuePintamosMotor;
	}

	/**
	 * @param segundosALosQuePintamosMotor
	 *            the segundosALosQuePintamosMotor to set
	 */
	public void setSegundosALosQuePintamosMotor(int segundosALosQuePintamosMotor) {
		this.segundosALosQuePintamosMotor = segundosALosQuePintamosMotor;
	}

	/**
	 * @return the segundosALosQuePintamosSAP
	 */
	public int getSegundosALosQuePintamosSAP() {
		return segundosALosQuePintamosSAP;
	}

	/**
	 * @param segundosALosQuePintamosSAP
	 *            the segundosALosQuePintamosSAP to set
	 */
	public void setSegundosALosQuePintamosSAP(int segundosALosQuePintamosSAP) {
		this.segundosALosQuePintamosSAP = segundosALosQuePintamosSAP;
	}

	/**
	 * @return the tiempoAlQueCambiamosBoton1
	 */
	public int getTiempoAlQueCambiamosBoton1() {
		return tiempoAlQueCambiamosBoton1;
	}

	/**
	 * @param tiempoAlQueCambiamosBoton1
	 *            the tiempoAlQueCambiamosBoton1 to set
	 */
	public void setTiempoAlQueCambiamosBoton1(int tiempoAlQueCambiamosBoton1) {
		this.tiempoAlQueCambiamosBoton1 = tiempoAlQueCambiamosBoton1;
	}

	/**
	 * @return the tiempoAlQueCambiamosBoton2
	 */
	public int getTiempoAlQueCambiamosBoton2() {
		return tiempoAlQueCambiamosBoton2;
	}

	/**
	 * @param tiempoAlQueCambiamosBoton2
	 *            the tiempoAlQueCambiamosBoton2 to set
	 */
	public void setTiempoAlQueCambiamosBoton2(int tiempoAlQueCambiamosBoton2) {
		this.tiempoAlQueCambiamosBoton2 = tiempoAlQueCambiamosBoton2;
	}

	/**
	 * @return the tiempoAlQueCambiamosBoton3
	 */
	public int getTiempoAlQueCambiamosBoton3() {
		return tiempoAlQueCambiamosBoton3;
	}

	/**
	 * @param tiempoAlQueCambiamosBoton3
	 *            the tiempoAlQueCambiamosBoton3 to set
	 */
	public void setTiempoAlQueCambiamosBoton3(int tiempoAlQueCambiamosBoton3) {
		this.tiempoAlQueCambiamosBoton3 = tiempoAlQueCambiamosBoton3;
	}

	/**
	 * @return the nivelInterfaz
	 */
	public int getNivelInterfaz() {
		return nivelInterfaz;
	}

	/**
	 * @param nivelInterfaz
	 *            the nivelInterfaz to set
	 */
	public void setNivelInterfaz(int nivelInterfaz) {
		this.nivelInterfaz = nivelInterfaz;
	}

	/**
	 * @return the nivelInterfazEnMomentoCambio
	 */
	public int getNivelInterfazEnMomentoCambio() {
		return nivelInterfazEnMomentoCambio;
	}

	/**
	 * @param nivelInterfazEnMomentoCambio
	 *            the nivelInterfazEnMomentoCambio to set
	 */
	public void setNivelInterfazEnMomentoCambio(int nivelInterfazEnMomentoCambio) {
		this.nivelInterfazEnMomentoCambio = nivelInterfazEnMomentoCambio;
	}

	/**
	 * @return the nivelMotor
	 */
	public int getNivelMotor() {
		return nivelMotor;
	}

	/**
	 * @param nivelMotor
	 *            the nivelMotor to set
	 */
	public void setNivelMotor(int nivelMotor) {
		this.nivelMotor = nivelMotor;
	}

	/**
	 * @return the nivelMotorEnMomentoCambio
	 */
	public int getNivelMotorEnMomentoCambio() {
		return nivelMotorEnMomentoCambio;
	}

	/**
	 * @param nivelMotorEnMomentoCambio
	 *            the nivelMotorEnMomentoCambio to set
	 */
	public void setNivelMotorEnMomentoCambio(int nivelMotorEnMomentoCambio) {
		this.nivelMotorEnMomentoCambio = nivelMotorEnMomentoCambio;
	}

	/**
	 * @return the nivelSAP
	 */
	public int getNivelSAP() {
		return nivelSAP;
	}

	/**
	 * @param nivelSAP
	 *            the nivelSAP to set
	 */
	public void setNivelSAP(int nivelSAP) {
		this.nivelSAP = nivelSAP;
	}

	/**
	 * @return the nivelSAPEnMomentoCambio
	 */
	public int getNivelSAPEnMomentoCambio() {
		return nivelSAPEnMomentoCambio;
	}

	/**
	 * @param nivelSAPEnMomentoCambio
	 *            the nivelSAPEnMomentoCambio to set
	 */
	public void setNivelSAPEnMomentoCambio(int nivelSAPEnMomentoCambio) {
		this.nivelSAPEnMomentoCambio = nivelSAPEnMomentoCambio;
	}

	/**
	 * @return the horaInicioIntervalo
	 */
	public int getHoraInicioIntervalo() {
		return horaInicioIntervalo;
	}

	/**
	 * @param horaInicioIntervalo
	 *            the horaInicioIntervalo to set
	 */
	public void setHoraInicioIntervalo(int horaInicioIntervalo) {
		this.horaInicioIntervalo = horaInicioIntervalo;
	}

	/**
	 * @return the sumaTiemposInterfaz
	 */
	public String getSumaTiemposInterfaz() {
		return sumaTiemposInterfaz;
	}

	/**
	 * @param sumaTiemposInterfaz
	 *            the sumaTiemposInterfaz to set
	 */
	public void setSumaTiemposInterfaz(String sumaTiemposInterfaz) {
		this.sumaTiemposInterfaz = sumaTiemposInterfaz;
	}

	/**
	 * @return the sumaTiemposMotor
	 */
	public String getSumaTiemposMotor() {
		return sumaTiemposMotor;
	}

	/**
	 * @param sumaTiemposMotor
	 *            the sumaTiemposMotor to set
	 */
	public void setSumaTiemposMotor(String sumaTiemposMotor) {
		this.sumaTiemposMotor = sumaTiemposMotor;
	}

	/**
	 * @return the sumaTiemposSAP
	 */
	public String getSumaTiemposSAP() {
		return sumaTiemposSAP;
	}

	/**
	 * @param sumaTiemposSAP
	 *            the sumaTiemposSAP to set
	 */
	public void setSumaTiemposSAP(String sumaTiemposSAP) {
		this.sumaTiemposSAP = sumaTiemposSAP;
	}

	/**
	 * @return the numeroLineaInicio
	 */
	public int getNumeroLineaInicio() {
		return numeroLineaInicio;
	}

	/**
	 * @param numeroLineaInicio
	 *            the numeroLineaInicio to set
	 */
	public void setNumeroLineaInicio(int numeroLineaInicio) {
		this.numeroLineaInicio = numeroLineaInicio;
	}

	/**
	 * @return the tiempoCaducidad
	 */
	public String getTiempoCaducidad() {
		return tiempoCaducidad;
	}

	/**
	 * @param tiempoCaducidad
	 *            the tiempoCaducidad to set
	 */
	public void setTiempoCaducidad(String tiempoCaducidad) {
		this.tiempoCaducidad = tiempoCaducidad;
	}

	/**
	 * @return the tiempoCaducidadDefinitivo
	 */
	public String getTiempoCaducidadDefinitivo() {
		return tiempoCaducidadDefinitivo;
	}

	/**
	 * @param tiempoCaducidadDefinitivo
	 *            the tiempoCaducidadDefinitivo to set
	 */
	public void setTiempoCaducidadDefinitivo(String tiempoCaducidadDefinitivo) {
		this.tiempoCaducidadDefinitivo = tiempoCaducidadDefinitivo;
	}

	/**
	 * @return the numeroRegistrosLeidos
	 */
	public int getNumeroRegistrosLeidos() {
		return numeroRegistrosLeidos;
	}

	/**
	 * @param numeroRegistrosLeidos
	 *            the numeroRegistrosLeidos to set
	 */
	public void setNumeroRegistrosLeidos(int numeroRegistrosLeidos) {
		this.numeroRegistrosLeidos = numeroRegistrosLeidos;
	}

	/**
	 * @return the numeroRegistrosLeidosTotales
	 */
	public int getNumeroRegistrosLeidosTotales() {
		return numeroRegistrosLeidosTotales;
	}

	/**
	 * @param numeroRegistrosLeidosTotales
	 *            the numeroRegistrosLeidosTotales to set
	 */
	public void setNumeroRegistrosLeidosTotales(int numeroRegistrosLeidosTotales) {
		this.numeroRegistrosLeidosTotales = numeroRegistrosLeidosTotales;
	}

	/**
	 * @return the cambiarBoton1
	 */
	public boolean isCambiarBoton1() {
		return cambiarBoton1;
	}

	/**
	 * @param cambiarBoton1
	 *            the cambiarBoton1 to set
	 */
	public void setCambiarBoton1(boolean cambiarBoton1) {
		this.cambiarBoton1 = cambiarBoton1;
	}

	/**
	 * @return the cambiarBoton2
	 */
	public boolean isCambiarBoton2() {
		return cambiarBoton2;
	}

	/**
	 * @param cambiarBoton2
	 *            the cambiarBoton2 to set
	 */
	public void setCambiarBoton2(boolean cambiarBoton2) {
		this.cambiarBoton2 = cambiarBoton2;
	}

	/**
	 * @return the cambiarBoton3
	 */
	public boolean isCambiarBoton3() {
		return cambiarBoton3;
	}

	/**
	 * @param cambiarBoton3
	 *            the cambiarBoton3 to set
	 */
	public void setCambiarBoton3(boolean cambiarBoton3) {
		this.cambiarBoton3 = cambiarBoton3;
	}

	/**
	 * @return the color1
	 */
	public String getColor1() {
		return color1;
	}

	/**
	 * @param color1
	 *            the color1 to set
	 */
	public void setColor1(String color1) {
		this.color1 = color1;
	}

	/**
	 * @return the color2
	 */
	public String getColor2() {
		return color2;
	}

	/**
	 * @param color2
	 *            the color2 to set
	 */
	public void setColor2(String color2) {
		this.color2 = color2;
	}

	/**
	 * @return the color3
	 */
	public String getColor3() {
		return color3;
	}

	/**
	 * @param color3
	 *            the color3 to set
	 */
	public void setColor3(String color3) {
		this.color3 = color3;
	}

	/**
	 * @return the tiempoInterfazSemaforo
	 */
	public String getTiempoInterfazSemaforo() {
		return tiempoInterfazSemaforo;
	}

	/**
	 * @param tiempoInterfazSemaforo
	 *            the tiempoInterfazSemaforo to set
	 */
	public void setTiempoInterfazSemaforo(String tiempoInterfazSemaforo) {
		this.tiempoInterfazSemaforo = tiempoInterfazSemaforo;
	}

	/**
	 * @return the tiempoSAPSemaforo
	 */
	public String getTiempoSAPSemaforo() {
		return tiempoSAPSemaforo;
	}

	/**
	 * @param tiempoSAPSemaforo
	 *            the tiempoSAPSemaforo to set
	 */
	public void setTiempoSAPSemaforo(String tiempoSAPSemaforo) {
		this.tiempoSAPSemaforo = tiempoSAPSemaforo;
	}

	/**
	 * @return the tiempoMotorSemaforo
	 */
	public String getTiempoMotorSemaforo() {
		return tiempoMotorSemaforo;
	}

	/**
	 * @param tiempoMotorSemaforo
	 *            the tiempoMotorSemaforo to set
	 */
	public void setTiempoMotorSemaforo(String tiempoMotorSemaforo) {
		this.tiempoMotorSemaforo = tiempoMotorSemaforo;
	}

	/**
	 * @return the nivelSemaforoInterfaz
	 */
	public String getNivelSemaforoInterfaz() {
		return nivelSemaforoInterfaz;
	}

	/**
	 * @param nivelSemaforoInterfaz
	 *            the nivelSemaforoInterfaz to set
	 */
	public void setNivelSemaforoInterfaz(String nivelSemaforoInterfaz) {
		this.nivelSemaforoInterfaz = nivelSemaforoInterfaz;
	}

	/**
	 * @return the nivelSemaforoMotor
	 */
	public String getNivelSemaforoMotor() {
		return nivelSemaforoMotor;
	}

	/**
	 * @param nivelSemaforoMotor
	 *            the nivelSemaforoMotor to set
	 */
	public void setNivelSemaforoMotor(String nivelSemaforoMotor) {
		this.nivelSemaforoMotor = nivelSemaforoMotor;
	}

	/**
	 * @return the nivelSemaforoSAP
	 */
	public String getNivelSemaforoSAP() {
		return nivelSemaforoSAP;
	}

	/**
	 * @param nivelSemaforoSAP
	 *            the nivelSemaforoSAP to set
	 */
	public void setNivelSemaforoSAP(String nivelSemaforoSAP) {
		this.nivelSemaforoSAP = nivelSemaforoSAP;
	}

	/**
	 * @return the nivelSemaforoInterfazAnterior
	 */
	public String getNivelSemaforoInterfazAnterior() {
		return nivelSemaforoInterfazAnterior;
	}

	/**
	 * @param nivelSemaforoInterfazAnterior
	 *            the nivelSemaforoInterfazAnterior to set
	 */
	public void setNivelSemaforoInterfazAnterior(String nivelSemaforoInterfazAnterior) {
		this.nivelSemaforoInterfazAnterior = nivelSemaforoInterfazAnterior;
	}

	/**
	 * @return the nivelSemaforoMotorAnterior
	 */
	public String getNivelSemaforoMotorAnterior() {
		return nivelSemaforoMotorAnterior;
	}

	/**
	 * @param nivelSemaforoMotorAnterior
	 *            the nivelSemaforoMotorAnterior to set
	 */
	public void setNivelSemaforoMotorAnterior(String nivelSemaforoMotorAnterior) {
		this.nivelSemaforoMotorAnterior = nivelSemaforoMotorAnterior;
	}

	/**
	 * @return the nivelSemaforoSAPAnterior
	 */
	public String getNivelSemaforoSAPAnterior() {
		return nivelSemaforoSAPAnterior;
	}

	/**
	 * @param nivelSemaforoSAPAnterior
	 *            the nivelSemaforoSAPAnterior to set
	 */
	public void setNivelSemaforoSAPAnterior(String nivelSemaforoSAPAnterior) {
		this.nivelSemaforoSAPAnterior = nivelSemaforoSAPAnterior;
	}

	/**
	 * @return the numeroLineaInicioFor
	 */
	public int getNumeroLineaInicioFor() {
		return numeroLineaInicioFor;
	}

	/**
	 * @param numeroLineaInicioFor
	 *            the numeroLineaInicioFor to set
	 */
	public void setNumeroLineaInicioFor(int numeroLineaInicioFor) {
		this.numeroLineaInicioFor = numeroLineaInicioFor;
	}

}
