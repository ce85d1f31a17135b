package es.eltara.morea.consola;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The grid layout puts the "!" label at column 0, row 0, the warning text at column 1, row 0, and
 * the OK button at column 1, row 1, under the text.
 */
public class PopUp {

	
		private JPanel jPanelPrincipalPopUp = null;
		
		private JButton jButtonAceptar = null;
		
		private JLabel jLabelAvisoPopUp = null;
		
		private JLabel jLabelExclamacion = null;
		
		/**
		 * Esta funcion crea el panel del JPanel
		 * 
		 * @return jPanelPrincipalPopUp
		 */
		private  JPanel getJPanel() {
			
			if (jPanelPrincipalPopUp == null) {
				
				//constraints para la etiqueta de exclamacion
				GridBagConstraints cons3 = new GridBagConstraints();
				
				cons3.gridx = 0; 
		        cons3.gridheight = 1;
		        // The 20-pixel right inset separates the exclamation mark from the message.
		        cons3.insets=new Insets(0,0,0,20);
		        cons3.fill = GridBagConstraints.NONE;
		        //se define la fila en la que va a ir
		        cons3.gridy = 0;
		  
		        jLabelExclamacion = new JLabel();
				jLabelExclamacion.setText("!");
				jLabelExclamacion.setFont(new Font("Dialog", Font.BOLD, 48));
				
				//constraints para la etiqueta del aviso
				GridBagConstraints cons2 = new GridBagConstraints();
				
				cons2.gridx = 1; 
		        cons2.fill = GridBagConstraints.NONE;
		        //se define la fila en la que va a ir
		        cons2.gridy = 0;
				
				jLabelAvisoPopUp = new JLabel();
				jLabelAvisoPopUp.setText("Se han detectado cambios en los datos estructurales de SIE - Compruebe fichero");
				jLabelAvisoPopUp.setForeground(new Color(51, 51, 51));
				jLabelAvisoPopUp.setBackground(new Color(238, 238, 238));
			
				
				//constraints para el boton ok
				GridBagConstraints cons = new GridBagConstraints();
				
				cons.gridx = 1; 
		        // The 10-pixel top inset spaces the button below the message.
		        cons.insets=new Insets(10,0,0,0);
		        cons.fill = GridBagConstraints.NONE;
		        //se define la fila en la que va a ir
		        cons.gridy = 1;
			
		        jPanelPrincipalPopUp = new JPanel();
		        jPanelPrincipalPopUp.setLayout(new GridBagLayout());
		        // setSize does not set a preferred size. It only holds until a parent layout
		        // manager lays this panel out.
		        jPanelPrincipalPopUp.setSize(new Dimension(619, 112));
		        // The add order does not affect placement, because every constraint sets gridx and
		        // gridy explicitly.
		        jPanelPrincipalPopUp.add(this.getJButton(), cons);
		        jPanelPrincipalPopUp.add(jLabelAvisoPopUp, cons2);
		        jPanelPrincipalPopUp.add(jLabelExclamacion,cons3);
			
			}
			
			return jPanelPrincipalPopUp;
		}


		/**
		 * Esta función crea el botón
		 * 
		 * @return jButtonAceptar
		 */
		private JButton getJButton() {
			
			if (jButtonAceptar == null) {
				
				jButtonAceptar = new JButton();
				jButtonAceptar.setText("OK");
				jButtonAceptar.setBackground(new Color(238, 238, 238));
			}
			
			return jButtonAceptar;
		}

}
