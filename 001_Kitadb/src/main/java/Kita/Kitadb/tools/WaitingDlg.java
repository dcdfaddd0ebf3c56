package Kita.Kitadb.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Wartedialog mit Text, KittEye-Laufbalken und "Abbrechen"-Knopf, der den Listener benachrichtigt.
 */
public class WaitingDlg extends JDialog {

	public WaitingDlg(Frame parent, String text, final WaitingDlgListener listener) {
		super(parent, "Bitte warten", false);
		getContentPane().add(new JLabel(text), BorderLayout.NORTH);
		KittEye kitteye = new KittEye(Color.ORANGE);
		kitteye.setPreferredSize(new Dimension(250, 15));
		getContentPane().add(kitteye, BorderLayout.CENTER);
		JButton b_abbruch = new JButton("Abbrechen");
		b_abbruch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				listener.onWaitingDlgCancel(WaitingDlg.this);
			}
		});
		getContentPane().add(b_abbruch, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}
}
