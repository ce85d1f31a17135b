/*
 * Shows the server startup log in a read-only text pane inside a titled, scrollable panel.
 * initComponents builds the components lazily through chained getters: titled panel, scroll pane,
 * holder panel, text pane. verLogArranque picks the log path for S1 or for the other server. It
 * reads the file line by line through the shared GestorBufferedReaders.brLogArranque field up to
 * the end-of-startup marker, then closes the reader and clears the field. It returns false after a
 * notice when the file cannot be opened or read.
 */
package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.FormatoRutas;
import es.eltara.morea.consola.utilidades.MoreaProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

public class LogArranque extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private JPanel jPanelDatosLogArranque = null;
	private JScrollPane jScrollPaneDatosLogArranque = null;
	private JPanel jPanelDatosLogArranqueContenedor = null;
	/**
	 * Static, so every LogArranque shares one text pane. A second instance adds it to its own
	 * holder panel, which takes it away from the first, because Swing gives a component a single
	 * parent.
	 */
	private static JTextPane jTextPaneDatosLogArranque = null;

	public LogArranque() {
		initComponents();
	}

	public void initComponents() {
		GridBagConstraints gridBagConstraints;

		
        // A single cell with fill BOTH and weights of 1.0 lets the titled panel take all the space
        // this panel receives.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridy = 0;

        this.setLayout(new GridBagLayout());        
        this.add(getJPanelDatosLogArranque(), gridBagConstraints);
	}

	private  JPanel getJPanelDatosLogArranque() {
		if (jPanelDatosLogArranque == null) {
			jPanelDatosLogArranque = new JPanel();
			jPanelDatosLogArranque.setLayout(new BorderLayout());
			jPanelDatosLogArranque.setSize(new Dimension(399, 228));
			jPanelDatosLogArranque.setPreferredSize(new Dimension(512, 700));
			jPanelDatosLogArranque.setBorder(BorderFactory.createTitledBorder(null, "Log de Arranque", TitledBorder.LEADING, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 12), null));
			jPanelDatosLogArranque.add(getJScrollPaneDatosLogArranque(), BorderLayout.CENTER);
		}
		return jPanelDatosLogArranque;
	}

	private JScrollPane getJScrollPaneDatosLogArranque() {
		if (jScrollPaneDatosLogArranque == null) {
			jScrollPaneDatosLogArranque = new JScrollPane();
			jScrollPaneDatosLogArranque.setViewportView(getJPanelDatosLogArranqueContenedor());
		}
		return jScrollPaneDatosLogArranque;
	}

	private JPanel getJPanelDatosLogArranqueContenedor() {
		if (jPanelDatosLogArranqueContenedor == null) {
			jPanelDatosLogArranqueContenedor = new JPanel();
			jPanelDatosLogArranqueContenedor.setLayout(new BorderLayout());
			jPanelDatosLogArranqueContenedor.add(getJTextPaneDatosLogArranque(), BorderLayout.CENTER);
		}
		return jPanelDatosLogArranqueContenedor;
	}

	private JTextPane getJTextPaneDatosLogArranque() {
		if (jTextPaneDatosLogArranque == null) {
			jTextPaneDatosLogArranque = new JTextPane();
			jTextPaneDatosLogArranque.setEditable(false);
		}
		return jTextPaneDatosLogArranque;
	}

	public boolean verLogArranque(String servidor) {
		FileReader fr;
		String linea;
		String rutaFormateada = "";

		try {

			if (jTextPaneDatosLogArranque.getText() != null) {
				jTextPaneDatosLogArranque.setText("");
			}

			File fichero = null;

			String ruta = new String();

			// Any servidor other than exactly S1, null included, takes formatearRuta2, and .txt is
			// appended after formatting.
			ruta = MoreaProperties
					.get("morea.trazas.dir.arranqueServidor");

			// separando servidor1 o servidor2
			if ("S1".equals(servidor)) {
				rutaFormateada = FormatoRutas.formatearRuta1(ruta);
			} else {
				rutaFormateada = FormatoRutas.formatearRuta2(ruta);
			}

			rutaFormateada = rutaFormateada + ".txt";

			fichero = new File(rutaFormateada);

			// If a reader is still in the shared field, it is reused, and reading continues from
			// its current position rather than from the start of the file.
			if (GestorBufferedReaders.brLogArranque == null) {
				fr = new FileReader(fichero);
				GestorBufferedReaders.brLogArranque = new BufferedReader(fr);
			}

			// Each line is appended with a newline before the marker test, so the marker line
			// itself is shown. Without the marker, reading runs to the end of the file.
			while ((linea = GestorBufferedReaders.brLogArranque.readLine()) != null) {
				// Si alguna linea es = FIN DEL PROCESO DE ARRANQUE DE MOREA
				jTextPaneDatosLogArranque
						.setText(jTextPaneDatosLogArranque.getText() + linea
								+ "\n");

				if (linea
						.indexOf("FIN DEL PROCESO DE ARRANQUE DE MOREA") != -1)
					break;
				// que salga del bucle y cierre el fichero
			}

			// Closing and clearing the field makes the next call open the file again and show the
			// whole log.
			GestorBufferedReaders.brLogArranque.close();
			GestorBufferedReaders.brLogArranque = null;
		} catch (FileNotFoundException ef) {
			// The FileReader constructor throws FileNotFoundException. Both handlers show the same
			// notice and return false, and any lines already appended stay in the pane.
			JOptionPane.showMessageDialog(this,
					"No se encuentra el fichero de Log de Arranque",
					"Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
			System.out.println("No se ha podido leer el fichero de log de arranque");
			return false;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this,
					"No se encuentra el fichero de Log de Arranque",
					"Mensaje Informativo", JOptionPane.INFORMATION_MESSAGE);
			System.out.println("No se ha podido leer el fichero de log de arranque");
			return false;
		}

		return true;
	}
	
}
