/*
 * Plain holder for the text of one row in the console's tables, with a getter and a setter for
 * each field. Every field is a String, including the times, counts and percentage, so no unit,
 * number format or range is enforced here and any parsing is left to callers. Setters store the
 * reference as given, with no trimming or validation, and no field depends on another.
 */
package es.eltara.morea.consola.utilidades;

public class DatosTablasConsola {

	/**
	 * Each field starts as an empty String, so a getter returns "" rather than null for a value
	 * never set; only an explicit set with null makes it return null.
	 */
	private String linea = new String();
	private String estado = new String();
	private String usuario = new String();
	private String motivo = new String();
	private String hora = new String();
	private String mensajesPeriodo = new String();
	private String mensajesSegundo = new String();
	/**
	 * The tiempo fields keep whatever text the caller formatted. Nothing here converts or adds
	 * them, so tiempoAcumulado is not derived from tiempoInterfaz, tiempoMotor or tiempoSAP.
	 */
	private String tiempoInterfaz = new String();
	private String tiempoMotor = new String();
	private String tiempoSAP = new String();
	private String tiempoAcumulado = new String();
	private String tipo = new String();
	private String fecha = new String();
	private String nivel = new String();
	private String estadoMotor = new String();
	private String causaAccion = new String();
	/**
	 * codigoError and descripcionError are separate fields; setting one leaves the other
	 * unchanged, so callers must set both to keep them consistent.
	 */
	private String codigoError = new String();
	private String descripcionError = new String();
	private String subtipo = new String();
	private String eventoGenerado = new String();
	private String tiempoLectura = new String();
	private String contenido = new String();
	private String porcentaje = new String();


	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getLinea() {
		return linea;
	}

	public void setLinea(String linea) {
		this.linea = linea;
	}
	
	public String getMotivo() {
		return motivo;
	}
	
	public void setMotivo (String motivo) {
		this.motivo = motivo;
	}
	
	public String getUsuario() {
		return usuario;
	}
	
	public void setUsuario (String usuario) {
		this.usuario = usuario;
	}
	
	public String getHora() {
		return hora;
	}
	
	public void setHora (String hora) {
		this.hora = hora;
	}
	
	public String getMensajesPeriodo() {
		return mensajesPeriodo;
	}
	
	public void setMensajesPeriodo (String mensajesPeriodo) {
		this.mensajesPeriodo = mensajesPeriodo;
	}
	
	public String getMensajesSegundo() {
		return mensajesSegundo;
	}
	
	public void setMensajesSegundo (String mensajesSegundo) {
		this.mensajesSegundo = mensajesSegundo;
	}
	
	public String getFecha() {
		return fecha;
	}
	
	public void setFecha (String fecha) {
		this.fecha = fecha;
	}
	
	public String getNivel() {
		return nivel;
	}

	public void setNivel(String nivel) {
		this.nivel = nivel;
	}
	
	public String getTiempoAcumulado() {
		return tiempoAcumulado;
	}
	
	public void setTiempoAcumulado (String tiempoAcumulado) {
		this.tiempoAcumulado = tiempoAcumulado;
	}
	
	public String getTiempoInterfaz() {
		return tiempoInterfaz;
	}
	
	public void setTiempoInterfaz (String tiempoInterfaz) {
		this.tiempoInterfaz = tiempoInterfaz;
	}
	
	public String getTiempoMotor() {
		return tiempoMotor;
	}
	
	public void setTiempoMotor (String tiempoMotor) {
		this.tiempoMotor = tiempoMotor;
	}
	
	public String getTiempoSAP() {
		return tiempoSAP;
	}
	
	public void setTiempoSAP (String tiempoSAP) {
		this.tiempoSAP = tiempoSAP;
	}
	
	public String getTipo() {
		return tipo;
	}
	
	public void setTipo (String tipo) {
		this.tipo = tipo;
	}
	
	public String getCausaAccion() {
		return causaAccion;
	}
	
	public void setCausaAccion (String causaAccion) {
		this.causaAccion = causaAccion;
	}
	
	public String getCodigoError() {
		
		return codigoError;
	}
	
	public void setCodigoError(String codigoError) {
		this.codigoError = codigoError;
	}
	
	public String getDescripcionError() {
		return descripcionError;
	}
	
	public void setDescripcionError (String descripcionError) {
		this.descripcionError = descripcionError;
	}
	
	public String getEstadoMotor() {
		return estadoMotor;
	}
	
	public void setEstadoMotor (String estadoMotor) {
		this.estadoMotor = estadoMotor;
	}
	
	public String getContenido() {
		return contenido;
	}
	
	public void setContenido (String contenido) {
		this.contenido = contenido;
	}
	
	public String getEventoGenerado() {
		return eventoGenerado;
	}
	
	public void setEventoGenerado(String eventoGenerado) {
		this.eventoGenerado = eventoGenerado;
	}
	
	public String getSubtipo() {
		return subtipo;
	}
	
	public void setSubtipo(String subtipo) {
		this.subtipo = subtipo;
	}
	
	public String getTiempoLectura() {
		return tiempoLectura;
	}
	
	public void setTiempoLectura(String tiempoLectura) {
		this.tiempoLectura = tiempoLectura;
	}
	
	/**
	 * Returns the text last passed to setPorcentaje, or "" if it was never set. No numeric or %
	 * check is made, so "50" and "50%" are both kept as given.
	 */
	public String getPorcentaje() {
		return porcentaje;
	}
	
	public void setPorcentaje(String porcentaje) {
		this.porcentaje = porcentaje;
	}
	
}
