package Kita.Kitadb.rechnung;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.testDb;
import Kita.Kitadb.workSpaceControler;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.*;

/**
 * Die Jobs des Rechnungsdialogs (Issue 5) am Dialog selbst: Widgets ueber ihre privaten Felder,
 * Rueckfragen und Meldungen ueber JOptionPane beantwortet.
 */
class rechnungsDialogTest {

	static sqlControl db;
	rechnungsDialog d;

	@BeforeAll
	static void datenbank() throws Exception {
		db = testDb.neu("kita_test_rechnungsdialog");
	}

	@BeforeEach
	void dialog() throws Exception {
		for (String t : new String[] {"rg_main", "rg_positionen", "rg_repeat", "rg_config", "a_adressen", "a_kfz",
				"w_warenkatalog", "s_bankverbindungen"})
			db.execSQL("TRUNCATE " + t);
		sql("INSERT INTO rg_config (schluessel, wert) VALUES ('mwst1','19'),('mwst2','7'),('standardanrede','Sehr geehrte Damen und Herren,')");
		d = oeffnen();
	}

	@AfterEach
	void zu() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	// ---------- Helfer ----------

	static void sql(String s, Object... p) {
		assertTrue(db.execSQL(s, p), s);
	}

	static String wert(String s, Object... p) throws Exception {
		return testDb.wert(db, s, p);
	}

	/** Dialog wie im Programm: Manager auf einem Desktop, dann die Verbindung */
	static rechnungsDialog oeffnen() throws Exception {
		rechnungsDialog[] r = new rechnungsDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			JFrame f = new JFrame();
			JDesktopPane desk = new JDesktopPane();
			f.setContentPane(desk);
			f.setSize(1400, 950);
			r[0] = new rechnungsDialog();
			r[0].setManager(new workSpaceControler(desk));
			r[0].setDBConnection(db);
			desk.add(r[0]);
			r[0].setVisible(true);
			f.setVisible(true);
		});
		return r[0];
	}

	@SuppressWarnings("unchecked")
	<T> T w(String name) throws Exception {
		Field f = rechnungsDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(d);
	}

	String text(String feld) throws Exception {
		return ((JTextComponent) w(feld)).getText();
	}

	/** Fuehrt r im EDT aus und beantwortet jede Meldung/Rueckfrage der Reihe nach mit antworten. */
	static List<String> tu(Runnable r, Object... antworten) throws Exception {
		List<String> meldungen = new ArrayList<>();
		AtomicBoolean fertig = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			try {
				r.run();
			} finally {
				fertig.set(true);
			}
		});
		long ende = System.currentTimeMillis() + 20000;
		while (!fertig.get()) {
			assertTrue(System.currentTimeMillis() < ende, "Zeitueberschreitung " + meldungen);
			JOptionPane op = offeneRueckfrage();
			if (op == null) {
				Thread.sleep(20);
				continue;
			}
			meldungen.add(String.valueOf(op.getMessage()));
			Object a = meldungen.size() <= antworten.length ? antworten[meldungen.size() - 1] : JOptionPane.CLOSED_OPTION;
			SwingUtilities.invokeAndWait(() -> {
				if (a instanceof String) op.setInputValue(a);
				op.setValue(a instanceof String ? JOptionPane.OK_OPTION : a);
			});
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> {});
		return meldungen;
	}

	static JOptionPane offeneRueckfrage() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing()) {
				Component c = ((JDialog) w).getContentPane().getComponent(0);
				if (c instanceof JOptionPane) return (JOptionPane) c;
			}
		return null;
	}

	void klick(String knopf, Object... antworten) throws Exception {
		AbstractButton b = w(knopf);
		List<String> m = tu(b::doClick, antworten);
		assertEquals(antworten.length, m.size(), "Meldungen: " + m);
	}

	List<String> klickMitMeldung(String knopf, Object... antworten) throws Exception {
		AbstractButton b = w(knopf);
		return tu(b::doClick, antworten);
	}

	void setze(String feld, String t) throws Exception {
		JTextComponent c = w(feld);
		SwingUtilities.invokeAndWait(() -> c.setText(t));
	}

	/** Tippen: Text setzen, dann das Loslassen einer Taste melden */
	void tippe(String feld, String t) throws Exception {
		JTextComponent c = w(feld);
		SwingUtilities.invokeAndWait(() -> {
			c.setText(t);
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
		});
	}

	/** Eingabe und Verlassen des Feldes (FocusLost) */
	void eingabe(String feld, String t) throws Exception {
		JTextComponent c = w(feld);
		tu(() -> {
			c.setText(t);
			for (FocusListener l : c.getFocusListeners()) l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
		});
	}

	void waehle(String combo, Object eintrag) throws Exception {
		JComboBox<?> c = w(combo);
		tu(() -> c.setSelectedItem(eintrag));
	}

	int zeilen(String tabelle) throws Exception {
		return ((JTable) w(tabelle)).getRowCount();
	}

	void zeileWaehlen(String tabelle, int... zeilen) throws Exception {
		JTable t = w(tabelle);
		tu(() -> {
			t.clearSelection();
			for (int z : zeilen) t.addRowSelectionInterval(z, z);
		});
	}

	int gewaehlteId() throws Exception {
		return gt.getSelIdFromTable((JTable) w("TB_rechnung"), w("TD_rechnung"));
	}

	Object rufe(String methode) throws Exception {
		Method m = rechnungsDialog.class.getDeclaredMethod(methode);
		m.setAccessible(true);
		Object[] r = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r[0] = m.invoke(d);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return r[0];
	}

	/** Neuer Beleg des Typs (lang) mit Name, gespeichert */
	int neuerBeleg(String typ, String name, Object... antworten) throws Exception {
		waehle("cb_neu", typ);
		setze("e_name", name);
		klick("b_speichern", antworten);
		return gewaehlteId();
	}

	// ---------- Job 1: neuer Beleg ----------

	@Test
	void neuerBelegJeTyp() throws Exception {
		sql("INSERT INTO rg_main (typ, nr) VALUES ('R','7')");
		sql("INSERT INTO rg_config (schluessel, wert) VALUES ('standardtext_M_oben','Leider haben Sie ...'),('standardtext_M_unten','Mit freundlichen Gruessen')");
		// Typ -> Kunden-Nr.-Knopf, Status, Betraege, freigegebene Duplikat-Knoepfe, Buchen
		Object[][] typen = {
				{"Rechnung", true, true, true, "m l", true},
				{"Mahnung", true, false, true, "", false},
				{"Lieferschein", true, false, false, "", false},
				{"Bestellung", false, false, false, "", false},
				{"Ausgangsangebot", true, false, true, "r au", false},
				{"Eingangsangebot", false, false, true, "b", false},
				{"Auftragsbestätigung", true, false, true, "r", false}};
		for (Object[] t : typen) {
			waehle("cb_neu", t[0]);
			String typ = (String) t[0];
			assertEquals(typ, ((JLabel) w("l_typ")).getText());
			assertEquals(typ.equals("Rechnung") ? "8" : "1", text("e_nr"), typ);
			assertEquals(gt.getAktuellesDatum(), text("e_datum"));
			assertEquals("Sehr geehrte Damen und Herren,", text("e_anrede"));
			assertEquals(t[1], ((JButton) w("b_kundenNr")).isEnabled(), typ);
			assertEquals((boolean) t[1] ? "Kunden-Nr." : "Kontakt-Nr.", ((JLabel) w("l_kontaktnr")).getText());
			assertEquals(t[2], ((JComboBox<?>) w("cb_rechnungsstatus")).isVisible(), typ);
			assertEquals(t[3], ((JPanel) w("bruttoPanel")).isVisible(), typ);
			assertEquals(t[3], ((JPanel) w("summenContainerPanel")).isVisible(), typ);
			for (String k : new String[] {"m", "l", "r", "au", "b"})
				assertEquals(((String) t[4]).matches("(.* )?" + k + "( .*)?"), ((JButton) w("b_duplicate_" + k)).isEnabled(), typ + k);
			assertEquals(t[5], ((JButton) w("b_buchen")).isEnabled(), typ);
		}
		waehle("cb_neu", "Mahnung");
		assertEquals("Leider haben Sie ...", text("e_text_oben"));
		assertEquals("Mit freundlichen Gruessen", text("e_text_unten"));
	}
}
