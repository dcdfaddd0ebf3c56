package Kita.Kitadb.global;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Gemeinsamer FocusListener fuer die Eingabefelder eines Dialogs:
 * beim Betreten eines Feldes wird sein Inhalt markiert, so dass eine Eingabe ihn ersetzt.
 */
public class textFocusListener implements FocusListener {

	public void focusGained(FocusEvent e) {
		// Only text components can select their text. Focus on any other component is ignored.
		if (!(e.getSource() instanceof JTextComponent)) return;
		final JTextComponent feld = (JTextComponent) e.getSource();
		// erst nach dem Mausklick markieren, der sonst die Markierung wieder aufhebt
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				feld.selectAll();
			}
		});
	}

	/**
	 * Leaving a field changes nothing.
	 */
	public void focusLost(FocusEvent e) {
	}
}
