package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.global.gt;

import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Verwaltet den Desktop des Hauptfensters: legt die Dialoge der Module an, oeffnet und
 * ordnet sie, gibt ihnen Verbindung und Rechte, vermittelt Daten zwischen Dialogen
 * (openDialogToSend) und haelt den Datenpool (Ablage).
 */
public class workSpaceControler {

	public fensterVerwaltung windowmanager = new fensterVerwaltung();
	public dialogListe cpl = new dialogListe();
	/**
	 * mdl also backs dialogListe: cpl reads its modules and dialogs from here.
	 */
	public modulListe mdl = new modulListe();
	public mainFrame mainframe;

	private JDesktopPane desktop;
	private sqlControl connection;
	private kitamain.rechteVerwaltung acces;
	private HashMap ablage = new HashMap();

	public workSpaceControler(JDesktopPane desktop) {
		this.desktop = desktop;
	}

	/**
	 * Laedt die Module und legt ihre Dialoge an; der Fortschritt erscheint in out und prog.
	 */
	public void init(JLabel out, JProgressBar prog) {
		Vector module;
		try {
			// If the definitions cannot be read, no modules and no dialogs are created.
			module = modulDefinitionloader.ladeModule();
		} catch (Exception e) {
			System.err.println("Moduldefinitionen nicht lesbar: " + e);
			return;
		}
		// The first pass counts all dialogs so the progress bar maximum fits before loading
		// starts.
		int anzahl = 0;
		for (int i = 0; i < module.size(); i++)
			anzahl += ((modulDefinitionloader) module.elementAt(i)).klassen.size();
		prog.setMaximum(anzahl);
		int index = 0;
		for (int i = 0; i < module.size(); i++) {
			modulDefinitionloader m = (modulDefinitionloader) module.elementAt(i);
			// Needed by the module's buttons, which open their dialogs through manager.
			m.manager = this;
			for (int d = 0; d < m.klassen.size(); d++) {
				String klasse = (String) m.klassen.elementAt(d);
				out.setText("Lade " + m.name + ": " + m.texte.elementAt(d));
				// index runs across all modules, so the dialogs get the numbers 1 to anzahl
				// without repeats.
				prog.setValue(++index);
				Object dialog;
				try {
					// Needs a no-argument constructor. One failing class ends init; modules loaded
					// before it stay in mdl.
					dialog = Class.forName(klasse).getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Dialog " + klasse + " nicht anlegbar", e);
				}
				dialogDispet dd = (dialogDispet) dialog;
				dd.setIndex(index);
				dd.setManager(this);
				// At init the connection may still be null; setConnection later hands it to every
				// dialog.
				if (connection != null)
					dd.setDBConnection(connection);
				m.dialoge.add(dialog);
			}
			mdl.module.add(m);
		}
	}

	/** Gibt allen Dialogen die Verbindung. */
	public void setConnection(sqlControl dbcon) {
		connection = dbcon;
		for (int i = 0; i < cpl.getModulcount(); i++)
			for (int o = 0; o < cpl.getObjectcount(i); o++)
				((dialogDispet) cpl.getObject(i, o)).setDBConnection(dbcon);
	}

	/** Die Verbindung, die die Dialoge erhalten haben. */
	public sqlControl getConnection() {
		return connection;
	}

	/** Rechte des angemeldeten Benutzers; openDialogToSend oeffnet nur Dialoge lesbarer Module. */
	public void setAcces(kitamain.rechteVerwaltung acces) {
		this.acces = acces;
	}

	/** Zeigt den Dialog im Desktop, vorne und ausgewaehlt, nach der eingestellten Anordnung. */
	public void openDialog(JInternalFrame dialog) {
		// Added to the desktop only on first opening; later calls reuse the frame.
		if (dialog.getParent() == null)
			desktop.add(dialog);
		dialog.setVisible(true);
		try {
			// A veto is ignored, and the dialog is still shown and brought to front.
			dialog.setIcon(false);
			dialog.setSelected(true);
		} catch (PropertyVetoException e) {
		}
		dialog.toFront();
		windowmanager.doOrganize();
	}

	/**
	 * Oeffnet den Dialog der Klasse className und schaltet ihn in den Sendemodus:
	 * er schickt seine Auswahl mit sender.Datas(typ, id) zurueck.
	 */
	public void openDialogToSend(String className, comInterf sender) {
		for (int i = 0; i < cpl.getModulcount(); i++) {
			for (int o = 0; o < cpl.getObjectcount(i); o++) {
				Object dialog = cpl.getObject(i, o);
				// Compared with the fully qualified class name; only the first matching dialog is
				// used.
				if (!dialog.getClass().getName().equals(className)) continue;
				// Without a rights object set, no check is made.
				if (acces != null && !acces.getReadStatus(cpl.getModulNameAt(i))) {
					gt.messageError(mainframe, "Keine Berechtigung für " + cpl.getModulNameAt(i) + ".");
					return;
				}
				openDialog((JInternalFrame) dialog);
				((comInterf) dialog).setSender(sender);
				((comInterf) dialog).modtoRecive();
				return;
			}
		}
		// An unknown class name is only logged.
		System.err.println("Dialog nicht vorhanden: " + className);
	}

	/** Legt ein Objekt in den Datenpool, z.B. ("rechnung", "typ", rechnung). */
	public void setAblage(String bereich, String schluessel, Object o) {
		// Keys are joined with "/", so ("a/b", "c") and ("a", "b/c") share the entry "a/b/c".
		ablage.put(bereich + "/" + schluessel, o);
	}

	/** Holt ein Objekt aus dem Datenpool; null, wenn keins abgelegt ist. */
	public Object getAblage(String bereich, String schluessel) {
		return ablage.get(bereich + "/" + schluessel);
	}

	/** Laedt die Daten aller Dialoge neu. */
	public void updateAll() {
		for (int i = 0; i < cpl.getModulcount(); i++)
			for (int o = 0; o < cpl.getObjectcount(i); o++)
				((dialogDispet) cpl.getObject(i, o)).updateDLG();
	}

	/** Die geladenen Module (modulDefinitionloader). */
	public class modulListe {
		private Vector module = new Vector();

		public Vector getModules() {
			return module;
		}
	}

	/** Die angelegten Dialoge je Modul, in der Reihenfolge von mdl. */
	public class dialogListe {
		public int getModulcount() {
			return mdl.module.size();
		}

		public String getModulNameAt(int i) {
			return ((modulDefinitionloader) mdl.module.elementAt(i)).name;
		}

		public int getObjectcount(int i) {
			return ((modulDefinitionloader) mdl.module.elementAt(i)).dialoge.size();
		}

		public Object getObject(int i, int o) {
			return ((modulDefinitionloader) mdl.module.elementAt(i)).dialoge.elementAt(o);
		}
	}

	/**
	 * Anordnung der Fenster im Desktop: 0 ueberlappend, 1 nebeneinander, 3 maximiert.
	 */
	public class fensterVerwaltung {
		/**
		 * Starts maximized. Other values only take away the maximized state without placing the
		 * frames.
		 */
		private int organizer = 3;

		public void setDefaultWindowOrganizer(int organizer) {
			this.organizer = organizer;
		}

		/** Ordnet die offenen Fenster nach der eingestellten Anordnung. */
		public void doOrganize() {
			Vector offen = new Vector();
			JInternalFrame[] frames = desktop.getAllFrames();
			for (int i = 0; i < frames.length; i++)
				if (frames[i].isVisible() && !frames[i].isIcon())
					offen.add(frames[i]);
			int w = desktop.getWidth();
			int h = desktop.getHeight();
			// A near-square grid: 5 frames give 3 columns and 2 rows; with no frames the loop does
			// not run.
			int spalten = (int) Math.ceil(Math.sqrt(offen.size()));
			int zeilen = spalten == 0 ? 0 : (int) Math.ceil(offen.size() / (double) spalten);
			for (int i = 0; i < offen.size(); i++) {
				JInternalFrame f = (JInternalFrame) offen.elementAt(i);
				try {
					// Unmaximized for modes 0 and 1 so the bounds below take effect.
					f.setMaximum(organizer == 3);
				} catch (PropertyVetoException e) {
				}
				// Cascades with an offset of 25 pixels per frame, each three quarters of the
				// desktop size.
				if (organizer == 0)
					f.setBounds(i * 25, i * 25, w * 3 / 4, h * 3 / 4);
				else if (organizer == 1)
					f.setBounds(i % spalten * (w / spalten), i / spalten * (h / zeilen), w / spalten, h / zeilen);
			}
		}

		/** Schliesst alle Fenster des Desktops (sie bleiben angelegt). */
		public void closeAll() {
			JInternalFrame[] frames = desktop.getAllFrames();
			for (int i = 0; i < frames.length; i++) {
				try {
					frames[i].setIcon(false);
				} catch (PropertyVetoException e) {
				}
				frames[i].doDefaultCloseAction();
			}
		}

		/** Setzt ein Fenster mittig vor das Hauptfenster. */
		public void centerFrame(java.awt.Window w) {
			w.setLocationRelativeTo(mainframe);
		}
	}
}
