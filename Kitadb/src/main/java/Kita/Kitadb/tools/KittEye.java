package Kita.Kitadb.tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Laufbalken fuer Wartezeiten ohne bekannte Dauer: ein Lichtpunkt in der gegebenen Farbe
 * wandert hin und her und zieht einen verblassenden Schweif hinter sich her.
 */
public class KittEye extends JComponent implements ActionListener {

	/**
	 * The trail is drawn with this many earlier positions plus the point itself, seven rectangles
	 * in all.
	 */
	private static final int SCHWEIF = 6;
	private Color farbe;
	/**
	 * Fires every 40 ms, about 25 steps per second.
	 */
	private Timer timer = new Timer(40, this);
	/** Position des Lichtpunkts von 0 bis 1 */
	private float pos = 0;
	private float schritt = 0.03f;

	public KittEye(Color farbe) {
		this.farbe = farbe;
		setOpaque(true);
	}

	/**
	 * The timer runs only while the component is in a displayable hierarchy, so a removed bar
	 * stops repainting.
	 */
	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	public void removeNotify() {
		timer.stop();
		super.removeNotify();
	}

	public void actionPerformed(ActionEvent e) {
		pos += schritt;
		// On leaving 0..1 the direction flips and pos moves back two steps: 0.99 + 0.03 = 1.02
		// turns into 0.96.
		if (pos > 1 || pos < 0) {
			schritt = -schritt;
			pos += 2 * schritt;
		}
		repaint();
	}

	protected void paintComponent(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, w, h);
		int breite = Math.max(w / 8, 4);
		// der Schweif liegt hinter dem Punkt, also entgegen der Laufrichtung
		for (int i = SCHWEIF; i >= 0; i--) {
			float p = pos - i * schritt;
			// Fades from 255*1/7 = 36 for the oldest trail position to 255 for the point itself.
			int alpha = 255 * (SCHWEIF + 1 - i) / (SCHWEIF + 1);
			g.setColor(new Color(farbe.getRed(), farbe.getGreen(), farbe.getBlue(), alpha));
			g.fillRect((int) (p * (w - breite)), 1, breite, h - 2);
		}
	}
}
