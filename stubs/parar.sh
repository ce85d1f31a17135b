#!/bin/bash
# Sustituto de parar.sh de MOREA (stand-in for MOREA's stop script), que la consola ejecuta por
# SSH como "cd /morea/; ./parar.sh". Escribe [PARANDO];MAESTRO en run/automatizacion, detiene el
# motor (run/motor.pid), deja el log de parada en trazas/parada.txt (con la linea "FINALIZANDO
# Hilo de control de MOREA") y borra run/automatizacion. Cada paso se imprime al darse y nunca
# pasan 2 s sin salida (la consola lo tomaria como fallo).

BASE=$(cd "$(dirname "$0")" && pwd)
ESTADO=$BASE/run/automatizacion
LOG=$BASE/trazas/parada.txt
PIDFILE=$BASE/run/motor.pid
T=$BASE/trazas
mkdir -p "$BASE/run" "$T/estadoMotor"

paso() { # paso TEXTO: a la salida y al log de parada
	local l
	l="$(date '+%d/%m/%Y %H:%M:%S') INFO $*"
	echo "$l"
	echo "$l" >> "$LOG"
}

pid=$(cat "$PIDFILE" 2>/dev/null)
tr '\0' ' ' < "/proc/$pid/cmdline" 2>/dev/null | grep -q motor.sh || pid=""
if [ -z "$pid" ] && [ ! -f "$ESTADO" ]; then
	echo "$(date '+%d/%m/%Y %H:%M:%S') WARN MOREA no esta arrancado en $(hostname)"
	exit 0
fi

echo "[PARANDO];MAESTRO" > "$ESTADO"
: > "$LOG"
paso "INICIO DEL PROCESO DE PARADA DE MOREA en $(hostname) como $(id -un)"
sleep 1
paso "Parando las lineas 01, 02 y 03"
f=$T/estadoMotor/estado$(date +%Y%m%d).csv
[ -f "$f" ] || echo "Fecha;Hora;Nivel;Linea;Estado;Usuario;Motivo" > "$f"
for l in 1 2 3; do
	echo "$(date +%d/%m/%Y);$(date +%H:%M:%S);INFO;$l;Parado;$(id -un);Parada de MOREA" >> "$f"
done
sleep 1
paso "FINALIZANDO Hilo de control de MOREA"
if [ -n "$pid" ]; then
	rm -f "$PIDFILE"
	kill "$pid" 2>/dev/null
	# Un proceso terminado (aunque siga como zombi) tiene cmdline vacio
	for _ in $(seq 10); do
		tr '\0' ' ' < "/proc/$pid/cmdline" 2>/dev/null | grep -q motor.sh || break
		sleep 0.1
	done
	tr '\0' ' ' < "/proc/$pid/cmdline" 2>/dev/null | grep -q motor.sh && kill -9 "$pid" 2>/dev/null
	paso "Hilo de control (pid $pid) finalizado"
else
	rm -f "$PIDFILE"
	paso "El hilo de control no estaba en marcha"
fi
sleep 1
paso "Cerrando conexiones con SIE, GDL-TR y SAP-GDL"
sleep 1
rm -f "$ESTADO"
paso "MOREA parado"
paso "FIN DEL PROCESO DE PARADA DE MOREA"
