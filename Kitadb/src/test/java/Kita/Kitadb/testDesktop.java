/*
 * Builds a Swing test workspace: a visible frame holding a JDesktopPane and a workSpaceControler,
 * which gets the database connection and is initialised on the EDT. Tests fetch module dialogs
 * with dialog, read private fields with feld, and run GUI actions with ausfuehren. That method
 * answers each JOptionPane showing while the action runs and returns their messages. schliessen
 * disposes the frame.
 */
package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Arbeitsplatz fuer Fenstertests: ein Desktop im Fenster und der workSpaceControler, der wie
 * in mainFrame die Verbindung erhaelt und die Dialoge aller Module anlegt.
 */
public class testDesktop {

	public JFrame fenster;
	public JDesktopPane desktop;
	public workSpaceControler manager;

	public testDesktop(sqlControl dbcon) throws Exception {
		// invokeAndWait creates the Swing objects on the EDT and makes sure every field is set
		// before the constructor returns.
		SwingUtilities.invokeAndWait(() -> {
			desktop = new JDesktopPane();
			fenster = new JFrame();
			fenster.getContentPane().add(desktop);
			fenster.setSize(1200, 850);
			fenster.setVisible(true);
			manager = new workSpaceControler(desktop);
			manager.setConnection(dbcon);
			// A fresh JLabel and JProgressBar are passed and kept nowhere else, so progress output
			// during init is not displayed.
			manager.init(new JLabel(), new JProgressBar());
		});
	}

	/** Der beim Start angelegte Dialog der Klasse k, null wenn kein Modul ihn hat */
	public <T> T dialog(Class<T> k) {
		// Scans each module's objects in order and returns the first instance of k, so with
		// several matches the lowest module index wins.
		for (int i = 0; i < manager.cpl.getModulcount(); i++)
			for (int o = 0; o < manager.cpl.getObjectcount(i); o++)
				if (k.isInstance(manager.cpl.getObject(i, o))) return k.cast(manager.cpl.getObject(i, o));
		return null;
	}

	public void schliessen() throws Exception {
		SwingUtilities.invokeAndWait(() -> fenster.dispose());
	}

	/** Feld (auch privat) eines Objekts */
	@SuppressWarnings("unchecked")
	public static <T> T feld(Object o, String name) {
		// Walks up the superclass chain because getDeclaredField only sees fields declared in that
		// exact class. A missing field moves on to the superclass, while any other reflection
		// failure aborts at once.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(name, e);
			}
		}
		// Reached only when no class in the hierarchy declares the field.
		throw new IllegalArgumentException(name);
	}

	/**
	 * Fuehrt aktion im EDT aus. Jede Meldung (JOptionPane), die dabei erscheint, wird mit antwort
	 * geschlossen; geliefert werden ihre Texte.
	 */
	public static List<String> ausfuehren(int antwort, Runnable aktion) throws Exception {
		List<String> texte = new ArrayList<String>();
		AtomicBoolean fertig = new AtomicBoolean();
		AtomicReference<Throwable> fehler = new AtomicReference<Throwable>();
		// invokeLater rather than invokeAndWait: the action may block in a modal JOptionPane, and
		// this thread must stay free to close it.
		SwingUtilities.invokeLater(() -> {
			try {
				aktion.run();
			} catch (Throwable t) {
				fehler.set(t);
			} finally {
				fertig.set(true);
			}
		});
		// Gives up after 180000 ms (3 minutes), reporting the messages collected so far.
		long ende = System.currentTimeMillis() + 180000;
		while (!fertig.get()) {
			if (System.currentTimeMillis() > ende) throw new AssertionError("Aktion endet nicht, Meldungen: " + texte);
			// Each poll, every 100 ms, runs on the EDT and checks every showing JDialog for a
			// contained JOptionPane.
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows()) {
					if (!(w instanceof JDialog) || !w.isShowing()) continue;
					JOptionPane p = meldung(((JDialog) w).getContentPane());
					// A pane counts as open while its value is UNINITIALIZED_VALUE or null;
					// setting the value closes it, so each message is answered and recorded once.
					if (p == null || p.getValue() != JOptionPane.UNINITIALIZED_VALUE && p.getValue() != null) continue;
					texte.add(String.valueOf(p.getMessage()));
					p.setValue(Integer.valueOf(antwort));
				}
			});
			Thread.sleep(100);
		}
		// A Throwable from the action is rethrown only after the loop, so messages keep being
		// answered until the action has ended.
		if (fehler.get() != null) throw new AssertionError(fehler.get());
		return texte;
	}

	/**
	 * Depth-first search that returns the first JOptionPane anywhere below c, or null.
	 */
	private static JOptionPane meldung(Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JOptionPane) return (JOptionPane) k;
			if (k instanceof Container) {
				JOptionPane p = meldung((Container) k);
				if (p != null) return p;
			}
		}
		return null;
	}
}
