#!/bin/bash
# Sustituto del motor de MOREA (stand-in for the MOREA engine): bucle que lanzar.sh arranca en
# segundo plano y parar.sh detiene (run/motor.pid). Cada pocos segundos anade lineas de hoy, con
# la hora actual, para las lineas 1 a 3 en los ficheros de trazas que lee la consola (formatos en
# shared/trazas.md): trazas/mensajes/procesados.csv y procesados01..03.csv, trazas/interfazSIE/
# trazas.csv, trazas/motor/actividadNN_AAAAMMDD.csv, trazas/estadoMotor/estadoAAAAMMDD.csv,
# trazas/mensajes/tablaAAAAMMDD.csv, y escribe trazas/cambios/cambiosEstructurales.txt.
# Cada fichero recibe su cabecera al crearse. Los ficheros sin fecha en el nombre se vacian
# (solo cabecera) al cambiar de dia, porque las graficas solo miran la hora de cada linea.

BASE=$(cd "$(dirname "$0")" && pwd)
T=$BASE/trazas
PIDFILE=$BASE/run/motor.pid
LINEAS="1 2 3"
PERIODO=3           # segundos entre dos pasadas
USUARIO=$(id -un)

mkdir -p "$T/estadoMotor" "$T/mensajes" "$T/interfazSIE" "$T/motor" "$T/cambios/pendientes" "$BASE/run"
echo $$ > "$PIDFILE"

CAB_PROCESADOS="Nivel;CodError;DescError;Fecha;Hora;T.Interfaz;T.Motor;T.SAP;T.Acumulado;Linea;Tipo;Subtipo"
CAB_SIE="Nivel;CodError;Descripcion;Fecha;Hora;Linea;Tipo;Subtipo;Evento;T.Lectura;Porcentaje;Contenido"
CAB_ACTIVIDAD="Fecha;Hora;Nivel;Texto;EstadoMotor;Usuario;CausaAccion;CodigoError;DescripcionError"
CAB_ESTADO="Fecha;Hora;Nivel;Linea;Estado;Usuario;Motivo"
CAB_TABLA="HHMM;Mensajes;Mensajes/s"

declare -A ESTADO   # estado actual de cada linea
for l in $LINEAS; do ESTADO[$l]=Arrancado; done

azar() { # azar MIN MAX
	echo $(($1 + RANDOM % ($2 - $1 + 1)))
}

# Crea el fichero con su cabecera si no existe
con_cabecera() { # con_cabecera FICHERO CABECERA
	[ -f "$1" ] || echo "$2" > "$1"
}

# Ficheros sin fecha en el nombre: se empiezan de nuevo si son de otro dia
del_dia() { # del_dia FICHERO CABECERA
	if [ ! -f "$1" ] || [ "$(date -r "$1" +%Y%m%d)" != "$DIA" ]; then
		echo "$2" > "$1"
	fi
}

linea_procesado() { # linea_procesado LINEA HHMMSS
	local l=$1 h=$2 ti tm ts nivel=INFO cod=0 desc="Mensaje procesado" tipos=(ALTA BAJA MODIFICACION)
	ti=$(azar 40 320); tm=$(azar 30 560); ts=$(azar 20 620)
	case $((RANDOM % 20)) in
		0) nivel=ERROR cod=501 desc="Error en SAP-GDL" ;;
		1 | 2) nivel=WARN cod=201 desc="Reintento de envio" ;;
	esac
	printf '%s;%s;%s;%s;%s;%s;%s;%s;%s;%02d;%s;A%d\n' "$nivel" "$cod" "$desc" "$DIA" "$h" \
		"$ti" "$tm" "$ts" $((ti + tm + ts)) "$l" "${tipos[RANDOM % 3]}" $((1 + RANDOM % 3))
}

linea_sie() { # linea_sie LINEA HHMMSS
	local l=$1 h=$2 nivel=INFO cod=0 desc="Lectura correcta" ev=EV01 subtipo=NORMAL
	local lect pct
	lect=$(azar 100 900); pct=$(azar 5 99)
	case $((RANDOM % 10)) in
		0) nivel=ERROR cod=301 desc="Mensaje caducado" ev=EV03 subtipo=CADUCADO ;;
		1 | 2) nivel=WARN cod=101 desc="Retraso en lectura" ev=EV02 subtipo=RETRASO ;;
	esac
	printf '%s;%s;%s;%s;%s;%02d;LECTURA;%s;%s;%s;%s;Mensaje %s de la linea %02d\n' "$nivel" "$cod" \
		"$desc" "$DIA" "$h" "$l" "$subtipo" "$ev" "$lect" "$pct" "$RANDOM" "$l"
}

actividad() { # actividad LINEA NIVEL TEXTO CAUSA
	local f
	f=$(printf '%s/motor/actividad%02d_%s.csv' "$T" "$1" "$DIA")
	con_cabecera "$f" "$CAB_ACTIVIDAD"
	if [ "$2" = ERROR ]; then
		echo "$DIA;$HORA;$2;$3;${ESTADO[$1]};$USUARIO;$4;701;Tiempo de respuesta excedido" >> "$f"
	else
		echo "$DIA;$HORA;$2;$3;${ESTADO[$1]};$USUARIO;$4;0;Sin error" >> "$f"
	fi
}

estado() { # estado LINEA ESTADO MOTIVO
	local f=$T/estadoMotor/estado$DIA.csv
	ESTADO[$1]=$2
	con_cabecera "$f" "$CAB_ESTADO"
	echo "$(date +%d/%m/%Y);$(date +%H:%M:%S);INFO;$1;$2;$USUARIO;$3" >> "$f"
}

fila_tabla() { # fila_tabla HHMM: mensajes del minuto y mensajes por segundo (a veces fuera de [1, 20])
	local n
	n=$(azar 40 1300)
	printf '%s;%d;%d.%d\n' "$1" "$n" $((n / 60)) $((n % 60 * 10 / 60))
}

# Estructuras del dia: cabeceras, estado de cada linea y, la primera vez, los ultimos 10 minutos
nuevo_dia() { # nuevo_dia [cambio]: con "cambio" escribe el estado de cada linea en el fichero nuevo
	local f=$T/estadoMotor/estado$DIA.csv ahora desde ts l
	if [ "$1" = cambio ] && [ ! -f "$f" ]; then
		for l in $LINEAS; do estado "$l" "${ESTADO[$l]}" "Inicio del dia"; done
	fi
	if [ ! -f "$T/mensajes/tabla$DIA.csv" ]; then
		# Relleno de los ultimos 10 minutos cumplidos (sin pasar de medianoche)
		ahora=$(date +%s)
		{
			echo "$CAB_TABLA"
			for ((ts = ahora - 600; ts <= ahora - 60; ts += 60)); do
				[ "$(printf '%(%Y%m%d)T' "$ts")" = "$DIA" ] && fila_tabla "$(printf '%(%H%M)T' "$ts")"
			done
		} > "$T/mensajes/tabla$DIA.csv"
	fi
	if [ ! -f "$T/mensajes/procesados.csv" ] || [ "$(date -r "$T/mensajes/procesados.csv" +%Y%m%d)" != "$DIA" ]; then
		# Relleno de los ultimos 10 minutos (sin pasar de medianoche) para que las graficas muestren algo
		ahora=$(date +%s)
		desde=$((ahora - 600))
		[ "$(date -d @$desde +%Y%m%d)" = "$DIA" ] || desde=$(date -d "$DIA" +%s)
		{
			echo "$CAB_PROCESADOS"
			for ((ts = desde; ts < ahora; ts += 5)); do
				for l in $LINEAS; do linea_procesado "$l" "$(printf '%(%H%M%S)T' "$ts")"; done
			done
		} > "$T/mensajes/procesados.csv"
		{
			echo "$CAB_SIE"
			for ((ts = desde; ts < ahora; ts += 5)); do
				linea_sie "$(azar 1 3)" "$(printf '%(%H%M%S)T' "$ts")"
			done
		} > "$T/interfazSIE/trazas.csv"
		for l in $LINEAS; do
			awk -F';' -v l="$(printf %02d "$l")" 'NR == 1 || $10 == l' "$T/mensajes/procesados.csv" \
				> "$(printf '%s/mensajes/procesados%02d.csv' "$T" "$l")"
		done
	fi
	del_dia "$T/interfazSIE/trazas.csv" "$CAB_SIE"
	for l in $LINEAS; do
		del_dia "$(printf '%s/mensajes/procesados%02d.csv' "$T" "$l")" "$CAB_PROCESADOS"
	done
}

DIA=$(date +%Y%m%d)
HORA=$(date +%H%M%S)
nuevo_dia
for l in $LINEAS; do
	estado "$l" Arrancado "Arranque de MOREA"
	actividad "$l" INFO "Cambio de estado" "Arranque solicitado"
done
{
	echo "Fecha;Hora;Cambio"
	echo "$DIA;$HORA;Alta de la linea 03 en SIE"
	echo "$DIA;$HORA;Modificacion del tipo de mensaje ALTA en la linea 01"
	echo "$DIA;$HORA;Baja del subtipo A4 en la linea 02"
} > "$T/cambios/cambiosEstructurales.txt"

vuelta=0
minuto=$(date +%H%M) diaMinuto=$DIA
while [ "$(cat "$PIDFILE" 2>/dev/null)" = "$$" ]; do
	sleep "$PERIODO"
	vuelta=$((vuelta + 1))
	if [ "$(date +%Y%m%d)" != "$DIA" ]; then
		DIA=$(date +%Y%m%d)
		nuevo_dia cambio
	fi
	HORA=$(date +%H%M%S)
	for l in $LINEAS; do
		linea_procesado "$l" "$HORA" | tee -a "$T/mensajes/procesados.csv" \
			>> "$(printf '%s/mensajes/procesados%02d.csv' "$T" "$l")"
	done
	linea_sie "$(azar 1 3)" "$HORA" >> "$T/interfazSIE/trazas.csv"
	# Actividad del motor: cada ~30 s una linea por linea de produccion
	if ((vuelta % 10 == 0)); then
		for l in $LINEAS; do
			if ((RANDOM % 8 == 0)); then
				actividad "$l" ERROR "Error en el procesado" "Reintento automatico"
			else
				actividad "$l" INFO "Procesando mensajes" "Funcionamiento normal"
			fi
		done
	fi
	# Cada ~60 s: si hay una linea pausada se rearranca; si no, se pausa una al azar
	if ((vuelta % 20 == 0)); then
		pausada=""
		for l in $LINEAS; do [ "${ESTADO[$l]}" = Arrancado ] || pausada=$l; done
		if [ -n "$pausada" ]; then
			estado "$pausada" Arrancado "Fin del mantenimiento"
			actividad "$pausada" INFO "Cambio de estado" "Arranque solicitado"
		else
			l=$(azar 1 3)
			estado "$l" Pausado "Pausa por mantenimiento"
			actividad "$l" WARN "Cambio de estado" "Pausa solicitada"
		fi
	fi
	# Mensajes procesados por periodo: una fila por minuto cumplido
	if [ "$(date +%H%M)" != "$minuto" ]; then
		con_cabecera "$T/mensajes/tabla$diaMinuto.csv" "$CAB_TABLA"
		fila_tabla "$minuto" >> "$T/mensajes/tabla$diaMinuto.csv"
		minuto=$(date +%H%M) diaMinuto=$(date +%Y%m%d)
	fi
done
