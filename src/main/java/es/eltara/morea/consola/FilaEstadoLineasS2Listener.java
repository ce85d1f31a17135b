package es.eltara.morea.consola;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener que atiende la selección de fila en la tabla de estado de las lineas de S2
 *
 */
class FilaEstadoLineasS2Listener extends MouseAdapter
{
	private final PanelPrincipal panelPrincipal;
	
	FilaEstadoLineasS2Listener (PanelPrincipal panel)
	{
		this.panelPrincipal = panel;
	}
	
	/**
	 * Every mouse click on the S2 table calls the panel, including clicks that do not change the
	 * selected row.
	 */
	@Override
	public void mouseClicked (MouseEvent event) 
	{
		panelPrincipal.tablaEstadoLineasS2EventoSeleccionarFila();
	}
}
