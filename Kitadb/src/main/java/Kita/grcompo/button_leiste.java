package Kita.grcompo;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Modulleiste links im Hauptfenster: je Modul ein Kopfknopf, darunter die Knopfleiste des
 * Moduls. Es ist immer nur die Leiste eines Moduls aufgeklappt, zu Beginn die des ersten.
 */
public class button_leiste extends JPanel {

	private Vector leisten = new Vector();
	private Component fueller = Box.createVerticalGlue();

	public button_leiste() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/**
	 * Each module adds a header button and its button bar below it.
	 */
	public void addButton(String name, final Component leiste) {
		JButton kopf = new JButton(name);
		kopf.setAlignmentX(Component.CENTER_ALIGNMENT);
		// An unbounded width lets BoxLayout stretch the header across the panel; the height stays
		// preferred.
		kopf.setMaximumSize(new Dimension(Integer.MAX_VALUE, kopf.getPreferredSize().height));
		kopf.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				zeige(leiste);
			}
		});
		// The glue is taken out and added again so it always stays last and keeps the buttons at
		// the top.
		remove(fueller);
		add(kopf);
		add(leiste);
		add(fueller);
		leisten.add(leiste);
		// Every call shows the first module's bar again, so after building the first module is
		// open.
		zeige((Component) leisten.firstElement());
	}

	private void zeige(Component leiste) {
		for (int i = 0; i < leisten.size(); i++)
			((Component) leisten.elementAt(i)).setVisible(leisten.elementAt(i) == leiste);
		revalidate();
		repaint();
	}
}
