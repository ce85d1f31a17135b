package es.eltara.morea.consola;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Clase que crea la imagen que corresponde a la grafica de puntos de MAESTRO 
 *
 */
class GraficaPuntosPanel extends JPanel
{
	private final PanelPrincipal panelPrincipal;
	
	GraficaPuntosPanel(PanelPrincipal panel)
	{
		panelPrincipal=panel;
	}

	/**
	 * Each repaint rebuilds the chart from the main frame's maestro and stores it in
	 * graficaPuntos. It is then drawn 5 pixels above the origin of jPanelEmpuje1.
	 */
	@Override
	public void paint (Graphics g) 
    {
		//se crea de nuevo la grafica con los nuevos valores
        panelPrincipal.graficaPuntos = Graficas.crearGraficaPuntos(AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().maestro);
        
        //se dibuja la grafica en el panel principal
        g.drawImage(panelPrincipal.graficaPuntos, panelPrincipal.getJPanelEmpuje1().getX(), panelPrincipal.getJPanelEmpuje1().getY()-5, null);
   }
}
