package Kita.grcompo;

import Kita.Kitadb.modulDefinitionloader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Baut die Knopfleiste eines Moduls: ein Knopf je Dialog, der ihn im Desktop oeffnet.
 */
public class createButtonLeiste {

	/**
	 * One column, with as many rows as there are buttons.
	 */
	private JPanel panel = new JPanel(new GridLayout(0, 1));

	public createButtonLeiste(final modulDefinitionloader modul) {
		// dialoge and texte share their index; texte needs at least as many entries.
		for (int i = 0; i < modul.dialoge.size(); i++) {
			final JInternalFrame dialog = (JInternalFrame) modul.dialoge.elementAt(i);
			JButton b = new JButton((String) modul.texte.elementAt(i));
			b.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// manager is read on click, so it only has to be set by then.
					modul.manager.openDialog(dialog);
				}
			});
			panel.add(b);
		}
		// eingerueckt, damit die Dialogknoepfe sich von den Modulkoepfen abheben
		panel.setBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8));
		panel.setAlignmentX(Component.CENTER_ALIGNMENT);
		// nur so hoch wie die Knoepfe, der Rest der Leiste bleibt frei
		panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, panel.getPreferredSize().height));
	}

	public Component getComponent() {
		return panel;
	}
}
