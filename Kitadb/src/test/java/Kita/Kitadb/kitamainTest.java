/*
 * Starts the whole program the way main does, on its own thread with a start.ini in a temporary
 * directory, then drives the login dialog and main window through Swing and checks what ends up in
 * the database and on screen. The helpers search the live windows and component trees by class and
 * predicate, and warte polls on the event thread for up to 60 s until the program reaches the
 * expected state. The tests cover schema creation on an empty server, login with passwords and
 * rights per module, logout, module bar, window arrangement and refresh, and closing the program
 * with a MariaDB server it started itself. After each test every window is disposed and the
 * connection closed.
 */
package Kita.Kitadb;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.global.login.loginDLG;
import Kita.grcompo.button_leiste;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Start, Login, Module, Fensteranordnung und Ende des Programms, durch mainFrame und loginDLG,
 * wie kitamain sie verbindet.
 */
class kitamainTest {

	/**
	 * Every test uses this database name, which starte writes into start.ini.
	 */
	static final String DB = "kita_test_start";

	@TempDir
	Path dir;
	sqlControl db;

	@AfterEach
	void zu() throws Exception {
		// Disposing every window, not only the main frame, also removes login dialogs and message
		// boxes left open by a failed test.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		if (db != null) db.close();
	}

	@Test
	void startAufLeererDatenbankLegtSchemaAnUndZeigtModule() throws Exception {
		// Connects to the server without a database so the test database can be dropped and the
		// program meets an empty server.
		sqlControl s = new sqlControl(testDb.SERVER, "root", "");
		s.execSQL("DROP DATABASE IF EXISTS " + DB);
		s.close();
		// join returns after at most 30 s even if starting hangs; hauptfenster then polls for the
		// main window.
		starte("").join(30000);
		mainFrame f = hauptfenster();
		// The title is polled because it may be set after the window is already shown.
		warte(() -> f.getTitle().equals("Kitadb 3.2.1"));
		db = new sqlControl(testDb.SERVER + DB, "root", "");
		// After the schema is created, status 1 is expected in global_update row 1 and no rights
		// rows.
		assertEquals("1", testDb.wert(db, "SELECT status FROM global_update WHERE id=1"));
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM usr_rechte"));
		assertTrue(new File(dir.toFile(), "temp").isDirectory());
		assertTrue(new File(dir.toFile(), "tempreport").isDirectory());
		assertTrue(module(f).containsAll(List.of("Buchhaltung", "Stammdaten")));
	}

	@Test
	void loginMitPasswortUndRechteJeModul() throws Exception {
		db = testDb.neu(DB);
		// anna's hash is String.hashCode of "geheim"; bert's 0 equals "".hashCode(), i.e. an empty
		// password.
		db.execSQL("INSERT INTO usr_accounts (bezeichnung, pwdhash) VALUES (?,?),(?,0)", "anna", "geheim".hashCode(), "bert");
		// Rights only for userid 1 (anna): read access to two modules, no write or delete.
		db.execSQL("INSERT INTO usr_rechte (userid, modul, lesen, schreiben, loeschen) VALUES (1,'Stammdaten',1,0,0),(1,'Betriebsabläufe',1,0,0)");
		Thread t = starte("");
		loginDLG dlg = warte(() -> sichtbar(loginDLG.class));
		JComboBox c = finde(dlg, JComboBox.class, x -> true);
		assertEquals(2, c.getItemCount());
		assertEquals("bert", c.getItemAt(1));
		JPasswordField pwd = finde(dlg, JPasswordField.class, x -> true);
		SwingUtilities.invokeAndWait(() -> pwd.setText("falsch"));
		// A wrong password is expected to show a message and leave the login dialog open.
		assertEquals("Falsches Passwort", meldungSchliessen(loginDLG.b_ok));
		assertTrue(dlg.isVisible());
		SwingUtilities.invokeAndWait(() -> pwd.setText("geheim"));
		SwingUtilities.invokeAndWait(loginDLG.b_ok::doClick);
		// The start thread is expected to end once the login succeeds.
		t.join(10000);
		mainFrame f = hauptfenster();
		// Only modules with read access appear, in this order although the rights were inserted
		// the other way round.
		assertEquals(List.of("Betriebsabläufe", "Stammdaten"), module(f));
		// Rechte gehen an die Dialoge: ohne Schreibrecht ist "Speichern" gesperrt, ohne Loeschrecht "Löschen"
		JInternalFrame stamm = dialog(f, "Stammdaten");
		assertFalse(finde(stamm, JButton.class, b -> "Speichern".equals(b.getText())).isEnabled());
		// First dialog of the first module, taken from the manager's list because it is not opened
		// in the desktop.
		JInternalFrame rechnungen = (JInternalFrame) f.getManager().cpl.getObject(0, 0);
		for (String k : new String[] {"Speichern", "Löschen"})
			assertFalse(finde(rechnungen, JButton.class, b -> k.equals(b.getText())).isEnabled(), k);
	}

	@Test
	void logoutOhneUndMitBenutzern() throws Exception {
		db = testDb.neu(DB);
		starte("").join(30000);
		mainFrame f = hauptfenster();
		// With no accounts, the logout button is expected to show a message and keep all modules.
		assertEquals("Es sind keine Benutzer angelegt.", meldungSchliessen(mainFrame.B_update1));
		warte(() -> module(f).containsAll(List.of("Buchhaltung", "Stammdaten")));

		// In the fresh database anna gets id 1 and bert id 2, so the rights row below belongs to
		// bert.
		db.execSQL("INSERT INTO usr_accounts (bezeichnung, pwdhash) VALUES ('anna',?),('bert',0)", "geheim".hashCode());
		db.execSQL("INSERT INTO usr_rechte (userid, modul, lesen, schreiben, loeschen) VALUES (2,'Buchhaltung',1,1,1)");
		// The click is only queued, so this thread can go on to poll for the login dialog.
		SwingUtilities.invokeLater(mainFrame.B_update1::doClick);
		loginDLG dlg = warte(() -> sichtbar(loginDLG.class));
		SwingUtilities.invokeAndWait(() -> finde(dlg, JComboBox.class, x -> true).setSelectedItem("bert"));
		// bert is confirmed with an empty password field, matching his hash 0.
		SwingUtilities.invokeAndWait(loginDLG.b_ok::doClick);
		// After the new login only bert's one module is expected in the bar.
		warte(() -> module(f).equals(List.of("Buchhaltung")));
	}

	@Test
	void modulknopfZeigtDialogeUndDialogknopfOeffnetVerbunden() throws Exception {
		db = testDb.neu(DB);
		db.execSQL("UPDATE s_stammdaten SET name=?", "Kita Sonnenschein");
		starte("").join(30000);
		mainFrame f = hauptfenster();
		JButton oeffnen = oeffne(f, "Stammdaten", "Stammdaten");
		assertTrue(oeffnen.isShowing());
		JInternalFrame stamm = dialog(f, "Stammdaten");
		// The opened dialog is expected visible, selected and inside the main window's desktop.
		assertTrue(stamm.isVisible() && stamm.isSelected() && stamm.getDesktopPane() == f.getDesktop());
		// Its fields are expected to show the name stored in s_stammdaten before the start.
		assertNotNull(finde(stamm, JTextField.class, e -> "Kita Sonnenschein".equals(e.getText())));
	}

	@Test
	void fensterAnordnenSchliessenUndAktualisieren() throws Exception {
		db = testDb.neu(DB);
		starte("").join(30000);
		mainFrame f = hauptfenster();
		oeffne(f, "Buchhaltung", "Buchungen");
		oeffne(f, "Stammdaten", "Stammdaten");
		JInternalFrame a = dialog(f, "Buchungen"), b = dialog(f, "Stammdaten");
		// Both dialogs are expected to open maximized.
		assertTrue(a.isMaximum() && b.isMaximum());
		List<JToggleButton> anordnung = alle(f, JToggleButton.class, x -> true);
		// The first toggle places the frames side by side: no overlap and each half the desktop
		// width.
		klick(anordnung.get(0)); // nebeneinander
		assertFalse(a.isMaximum() || b.isMaximum());
		assertFalse(a.getBounds().intersects(b.getBounds()));
		assertEquals(f.getDesktop().getWidth() / 2, a.getWidth());
		klick(anordnung.get(1)); // ueberlappend
		// The second toggle cascades them with a 25-pixel offset.
		assertEquals(25, Math.abs(a.getX() - b.getX()));
		klick(anordnung.get(2)); // maximiert
		assertTrue(a.isMaximum() && b.isMaximum());

		db.execSQL("UPDATE s_stammdaten SET name='neu'");
		// "Aktualisieren" is expected to reload open dialogs from the database, showing the new
		// name.
		klick(finde(f, JButton.class, x -> "Aktualisieren".equals(x.getText())));
		assertNotNull(finde(b, JTextField.class, x -> x.getText().equals("neu")));

		// The close-all button is the first JButton in the same toolbar as the arrangement
		// toggles.
		JToolBar fenster = (JToolBar) anordnung.get(0).getParent();
		klick(finde(fenster, JButton.class, x -> true)); // alle schliessen
		assertFalse(a.isVisible() || b.isVisible());
	}

	@Test
	@SuppressWarnings("removal")
	void schliessenBeendetEigenenServerUndProgramm() throws Exception {
		File bin = new File("/usr/sbin/mariadbd");
		// The test is skipped unless mariadbd can be executed at this path.
		Assumptions.assumeTrue(bin.canExecute());
		File data = dir.resolve("data").toFile();
		// Creates a new data directory with root allowed to log in without a password.
		Process inst = new ProcessBuilder("mariadb-install-db", "--no-defaults", "--datadir=" + data,
				"--auth-root-authentication-method=normal", "--skip-test-db", "--user=root").inheritIO().start();
		assertEquals(0, inst.waitFor());
		int port;
		// A port free right now for the program's own server.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The extra lines make the program start its own server; the test relies on this later
		// port line taking effect over the earlier 3306.
		starte("server=" + bin + " --no-defaults --user=root --socket=" + data + "/mysql.sock\n"
				+ "datadir=" + data + "\nport=" + port + "\n").join(60000);
		mainFrame f = hauptfenster();
		String url = "jdbc:mariadb://127.0.0.1:" + port + "/";
		sqlControl s = new sqlControl(url + DB, "root", "");
		assertEquals("1", testDb.wert(s, "SELECT status FROM global_update WHERE id=1"));
		s.close();
		int[] status = { -1 };
		// Catches System.exit: the status is stored and an exception stops the exit; every other
		// permission check passes, and the manager is removed in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit");
			}
			public void checkPermission(java.security.Permission p) {
			}
		});
		try {
			// dispatchEvent runs the close handling in this thread, so the exception from the exit
			// check reaches assertThrows.
			assertThrows(SecurityException.class, () -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
		// A failing connection shows that closing the program also stopped the server it had
		// started.
		assertThrows(java.sql.SQLException.class, () -> new sqlControl(url, "root", ""));
	}

	// ---- Hilfen ----

	/** Startet das Programm wie main, mit start.ini (Verbindung zur Testdatenbank + extra) */
	Thread starte(String extra) throws Exception {
		// The fixed lines point at the test server and database; extra is appended after them.
		Files.writeString(dir.resolve("start.ini"), "host=127.0.0.1\nport=3306\nuser=root\npassword=\ndatabase=" + DB + "\n" + extra);
		kitamain.basedir = dir.toString() + File.separator;
		// starten runs on its own thread so the test thread stays free to drive the login dialog
		// meanwhile.
		Thread t = new Thread(() -> new kitamain().starten());
		t.start();
		return t;
	}

	mainFrame hauptfenster() throws Exception {
		return warte(() -> sichtbar(mainFrame.class));
	}

	/** Die Kopfknoepfe der Modulleiste */
	List<String> module(mainFrame f) {
		List<String> namen = new ArrayList<>();
		// Only the direct JButton children of the bar are module headers; dialog buttons sit
		// deeper in nested panels.
		for (Component c : finde(f, button_leiste.class, x -> true).getComponents())
			if (c instanceof JButton) namen.add(((JButton) c).getText());
		return namen;
	}

	/** Klappt das Modul auf und klickt den Knopf des Dialogs; gibt diesen Knopf zurueck */
	JButton oeffne(mainFrame f, String modul, String text) throws Exception {
		button_leiste leiste = finde(f, button_leiste.class, x -> true);
		for (Component c : leiste.getComponents())
			if (c instanceof JButton && modul.equals(((JButton) c).getText())) klick((JButton) c);
		// The dialog button must be nested and showing, which tells it apart from a module header
		// with the same text, e.g. "Stammdaten".
		JButton b = finde(leiste, JButton.class, x -> text.equals(x.getText()) && x.getParent() != leiste && x.isShowing());
		klick(b);
		return b;
	}

	JInternalFrame dialog(mainFrame f, String titel) {
		// Frames already in the desktop are searched first, then the manager's list of each
		// module's dialogs.
		for (JInternalFrame i : f.getDesktop().getAllFrames())
			if (titel.equals(i.getTitle())) return i;
		for (int m = 0; m < f.getManager().cpl.getModulcount(); m++)
			for (int o = 0; o < f.getManager().cpl.getObjectcount(m); o++) {
				JInternalFrame i = (JInternalFrame) f.getManager().cpl.getObject(m, o);
				if (titel.equals(i.getTitle())) return i;
			}
		return null;
	}

	/** Klickt den Knopf, der eine Meldung oeffnet, und schliesst sie; gibt ihren Text zurueck */
	String meldungSchliessen(JButton b) throws Exception {
		// The click is only queued so this thread can go on to find the message dialog.
		SwingUtilities.invokeLater(b::doClick);
		JDialog d = warte(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && finde((JDialog) w, JOptionPane.class, x -> true) != null) return (JDialog) w;
			return null;
		});
		String text = (String) finde(d, JOptionPane.class, x -> true).getMessage();
		// The message box's first button closes it.
		klick(finde(d, JButton.class, x -> true));
		return text;
	}

	void klick(JButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
	}

	void klick(JToggleButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
	}

	static <T extends Window> T sichtbar(Class<T> k) {
		for (Window w : Window.getWindows())
			if (k.isInstance(w) && w.isShowing()) return k.cast(w);
		return null;
	}

	/**
	 * Returns the first match in depth-first order of the component tree, or null if none.
	 */
	static <T> T finde(Container c, Class<T> k, Predicate<T> p) {
		List<T> l = alle(c, k, p);
		return l.isEmpty() ? null : l.get(0);
	}

	static <T> List<T> alle(Container c, Class<T> k, Predicate<T> p) {
		List<T> l = new ArrayList<>();
		for (Component x : c.getComponents()) {
			if (k.isInstance(x) && p.test(k.cast(x))) l.add(k.cast(x));
			// A container is searched too even when it matches itself, so nested matches follow
			// it.
			if (x instanceof Container) l.addAll(alle((Container) x, k, p));
		}
		return l;
	}

	/** Wartet bis zu 60 s, bis s einen Wert (nicht null, nicht false) liefert */
	static <T> T warte(Supplier<T> s) throws Exception {
		// 600 tries of 100 ms make the 60 s limit.
		for (int i = 0; i < 600; i++) {
			// A one-element array carries the value out of the lambda run on the event thread.
			T[] r = (T[]) new Object[1];
			SwingUtilities.invokeAndWait(() -> r[0] = s.get());
			// A Boolean false counts as not yet reached, so conditions can be written as plain
			// predicates.
			if (r[0] != null && !Boolean.FALSE.equals(r[0])) return r[0];
			Thread.sleep(100);
		}
		throw new AssertionError("nicht eingetreten");
	}
}
