package es.eltara.morea.consola;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener que atiende la selección de fila en la tabla de estado de las lineas de S1
 *
 */
class FilaEstadoLineasS1Listener extends MouseAdapter
{
	private final PanelPrincipal panelPrincipal;
	
	/**
	 * 
	 * @param panel panel principal que contiene la tabla
	 */
	FilaEstadoLineasS1Listener (PanelPrincipal panel)
	{
		this.panelPrincipal = panel;
	}
	
	
	/**
	 * Every click, single or double, calls back into the main panel, even when the selected row
	 * stays the same.
	 */
	@Override
	public void mouseClicked (MouseEvent event) 
	{
		panelPrincipal.tablaEstadoLineasS1EventoSeleccionarFila();
	}
}
