#!/bin/bash
# Sustituto de lanzar.sh de MOREA (stand-in for MOREA's start script), que la consola ejecuta por
# SSH como "cd /morea/; ./lanzar.sh". Escribe [ARRANCANDO];MAESTRO en run/automatizacion, deja el
# log de arranque en trazas/arranque.txt (acaba en "FIN DEL PROCESO DE ARRANQUE DE MOREA"), arranca
# el motor (motor.sh) en segundo plano sin salida asociada, para que la sesion SSH termine, y
# escribe [ARRANCADO];MAESTRO. Cada paso se imprime al darse (la consola deja de leer tras 2 s
# sin salida).

BASE=$(cd "$(dirname "$0")" && pwd)
ESTADO=$BASE/run/automatizacion
LOG=$BASE/trazas/arranque.txt
PIDFILE=$BASE/run/motor.pid
mkdir -p "$BASE/run" "$BASE/trazas"

paso() { # paso TEXTO: a la salida y al log de arranque
	local l
	l="$(date '+%d/%m/%Y %H:%M:%S') INFO $*"
	echo "$l"
	echo "$l" >> "$LOG"
}

pid=$(cat "$PIDFILE" 2>/dev/null)
if [ -n "$pid" ] && tr '\0' ' ' < "/proc/$pid/cmdline" 2>/dev/null | grep -q motor.sh; then
	echo "$(date '+%d/%m/%Y %H:%M:%S') WARN MOREA ya esta arrancado en $(hostname) (motor con pid $pid)"
	exit 1
fi

echo "[ARRANCANDO];MAESTRO" > "$ESTADO"
: > "$LOG"
paso "INICIO DEL PROCESO DE ARRANQUE DE MOREA en $(hostname) como $(id -un)"
sleep 1
paso "Leyendo configuracion $BASE/conf/morea.properties"
sleep 1
paso "Cargando datos estructurales de SIE"
sleep 1
paso "Conectando con SIE, GDL-TR y SAP-GDL"
sleep 1
setsid nohup "$BASE/motor.sh" </dev/null >/dev/null 2>&1 &
for _ in $(seq 20); do
	[ -s "$PIDFILE" ] && break
	sleep 0.1
done
paso "Hilo de control de MOREA arrancado (pid $(cat "$PIDFILE" 2>/dev/null))"
paso "Lineas 01, 02 y 03 arrancadas"
sleep 1
echo "[ARRANCADO];MAESTRO" > "$ESTADO"
paso "MOREA arrancado como MAESTRO"
paso "FIN DEL PROCESO DE ARRANQUE DE MOREA"
