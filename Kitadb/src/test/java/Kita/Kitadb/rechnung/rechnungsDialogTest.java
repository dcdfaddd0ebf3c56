/*
 * Drives the invoice dialog the way a user does, with one database shared by the class. Before
 * each test the invoice, address, vehicle, catalogue and bank tables are emptied, VAT rates and
 * the default salutation are written to rg_config, and a new dialog opens inside a JFrame with a
 * JDesktopPane. Private widgets and methods are reached through reflection (w, rufe). tu runs an
 * action on the EDT while the test thread polls for a JOptionPane and answers each one in turn.
 * The tests cover new documents per type, saving, customer lookup, position arithmetic, search and
 * sort, delete and duplicate, settings that persist across a reopen, printing and PDF, and
 * repeats.
 */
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
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;
import javax.imageio.ImageIO;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.jfree.report.JFreeReport;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.gui.base.ReportPane;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import Kita.Kitadb.global.freeReport.fReport;

/**
 * Die Aufgaben des Rechnungsdialogs am Dialog selbst: Widgets ueber ihre privaten Felder,
 * Rueckfragen und Meldungen ueber JOptionPane beantwortet.
 */
class rechnungsDialogTest {

	/**
	 * Shared by all tests; the tables are emptied per test instead of building a new database.
	 */
	static sqlControl db;
	/**
	 * A new dialog per test; einstellungenBleibenNachNeustart replaces it partway through.
	 */
	rechnungsDialog d;

	@BeforeAll
	static void datenbank() throws Exception {
		db = testDb.neu("kita_test_rechnungsdialog");
	}

	@BeforeEach
	void dialog() throws Exception {
		// s_stammdaten is not in this list, so the UPDATEs made by the tests stay in place for
		// later tests.
		for (String t : new String[] {"rg_main", "rg_positionen", "rg_repeat", "rg_config", "a_adressen", "a_kfz",
				"w_warenkatalog", "s_bankverbindungen"})
			db.execSQL("TRUNCATE " + t);
		// mwst1 = 19 is the value the position editor offers by default, as checked in
		// positionenBerechnenSpeichernEntfernen.
		sql("REPLACE INTO rg_config (schluessel, wert) VALUES ('mwst1','19'),('mwst2','7'),('standardanrede','Sehr geehrte Damen und Herren,')");
		d = oeffnen();
	}

	@AfterEach
	void zu() throws Exception {
		// Disposes every window, including frames, previews and any dialog still open.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	// ---------- Helfer ----------

	static void sql(String s, Object... p) {
		// Fails the test with the SQL as its message if execSQL returns false.
		assertTrue(db.execSQL(s, p), s);
	}

	static String wert(String s, Object... p) throws Exception {
		return testDb.wert(db, s, p);
	}

	/** Dialog wie im Programm: Manager auf einem Desktop, dann die Verbindung */
	static rechnungsDialog oeffnen() throws Exception {
		// A one-element array carries the dialog out of the lambda. The manager and the connection
		// are set before the dialog is added and shown.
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

	/**
	 * Reads a field declared in rechnungsDialog itself; the unchecked cast only fails when the
	 * caller uses the value as a different type.
	 */
	@SuppressWarnings("unchecked")
	<T> T w(String name) throws Exception {
		Field f = rechnungsDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(d);
	}

	/**
	 * A variant for lambdas that cannot throw checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	<T> T w0(String name) {
		try {
			return (T) w(name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	String text(String feld) throws Exception {
		return ((JTextComponent) w(feld)).getText();
	}

	/** Fuehrt r im EDT aus und beantwortet jede Meldung/Rueckfrage der Reihe nach mit antworten. */
	static List<String> tu(Runnable r, Object... antworten) throws Exception {
		List<String> meldungen = new ArrayList<>();
		AtomicBoolean fertig = new AtomicBoolean();
		RuntimeException[] fehler = new RuntimeException[1];
		// invokeLater leaves the test thread free, because a modal JOptionPane blocks the EDT
		// until the test thread answers it.
		SwingUtilities.invokeLater(() -> {
			try {
				r.run();
			} catch (RuntimeException e) {
				fehler[0] = e;
			} finally {
				fertig.set(true);
			}
		});
		long ende = System.currentTimeMillis() + 20000;
		while (!fertig.get()) {
			// Gives up after 20 s and lists the messages seen so far.
			assertTrue(System.currentTimeMillis() < ende, "Zeitueberschreitung " + meldungen);
			JOptionPane op = offeneRueckfrage();
			if (op == null) {
				Thread.sleep(20);
				continue;
			}
			meldungen.add(String.valueOf(op.getMessage()));
			// The answers are used in order, and extra messages get CLOSED_OPTION. For example,
			// with answers {NO_OPTION}, the first message gets NO and a second gets CLOSED_OPTION.
			Object a = meldungen.size() <= antworten.length ? antworten[meldungen.size() - 1] : JOptionPane.CLOSED_OPTION;
			SwingUtilities.invokeAndWait(() -> {
				// A String answer is the text of an input dialog and is confirmed with OK_OPTION.
				if (a instanceof String) op.setInputValue(a);
				op.setValue(a instanceof String ? JOptionPane.OK_OPTION : a);
			});
			// The pause lets the answered pane close before the next poll, so it is not counted
			// twice.
			Thread.sleep(50);
		}
		// Runs the events still queued before the results are read.
		SwingUtilities.invokeAndWait(() -> {});
		// Only RuntimeExceptions are caught and rethrown here on the test thread.
		if (fehler[0] != null) throw fehler[0];
		return meldungen;
	}

	/**
	 * Returns the first showing JDialog whose first content component is a JOptionPane, or null.
	 */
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
		// Every answer given must be used, and no extra message may appear.
		assertEquals(antworten.length, m.size(), "Meldungen: " + m);
	}

	/**
	 * Returns the messages without checking how many there were.
	 */
	List<String> klickMitMeldung(String knopf, Object... antworten) throws Exception {
		AbstractButton b = w(knopf);
		return tu(b::doClick, antworten);
	}

	/**
	 * Sets the text on the EDT without firing key or focus events.
	 */
	void setze(String feld, String t) throws Exception {
		JTextComponent c = w(feld);
		SwingUtilities.invokeAndWait(() -> c.setText(t));
	}

	/** Tippen: Text setzen, dann das Loslassen einer Taste melden */
	void tippe(String feld, String t) throws Exception {
		JTextComponent c = w(feld);
		SwingUtilities.invokeAndWait(() -> {
			c.setText(t);
			taste(c, KeyEvent.VK_0);
		});
	}

	/** Loslassen einer Taste an den Listenern des Feldes (ohne Tastaturfokus) */
	static void taste(Component c, int code) {
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
		// Calls the listeners directly instead of going through the event queue.
		for (KeyListener l : c.getKeyListeners()) l.keyReleased(e);
	}

	/** Eingabe und Verlassen des Feldes (FocusLost) */
	void eingabe(String feld, String t) throws Exception {
		JTextComponent c = w(feld);
		tu(() -> {
			c.setText(t);
			// Calls the focus listeners directly, so the dialog reacts as if the user left the
			// field.
			for (FocusListener l : c.getFocusListeners()) l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
		});
	}

	/**
	 * The entry must equal an item of the combo box, or the selection does not change.
	 */
	void waehle(String combo, Object eintrag) throws Exception {
		JComboBox<?> c = w(combo);
		tu(() -> c.setSelectedItem(eintrag));
	}

	int zeilen(String tabelle) throws Exception {
		return ((JTable) w(tabelle)).getRowCount();
	}

	/**
	 * Replaces the current selection with exactly the given rows.
	 */
	void zeileWaehlen(String tabelle, int... zeilen) throws Exception {
		JTable t = w(tabelle);
		tu(() -> {
			t.clearSelection();
			for (int z : zeilen) t.addRowSelectionInterval(z, z);
		});
	}

	/**
	 * The id of the selected row of TB_rechnung, looked up through its data TD_rechnung.
	 */
	int gewaehlteId() throws Exception {
		return gt.getSelIdFromTable((JTable) w("TB_rechnung"), w("TD_rechnung"));
	}

	/**
	 * Calls a private method with no arguments on the EDT and wraps any exception in a
	 * RuntimeException.
	 */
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

	// ---------- neuer Beleg ----------

	@Test
	void neuerBelegJeTyp() throws Exception {
		// An existing invoice number 7 makes the next invoice number 8; every other type starts at
		// 1.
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
			// t[4] is a list of suffixes separated by spaces. The pattern matches whole tokens
			// only, so "r au" enables r and au but not a.
			for (String k : new String[] {"m", "l", "r", "au", "b"})
				assertEquals(((String) t[4]).matches("(.* )?" + k + "( .*)?"), ((JButton) w("b_duplicate_" + k)).isEnabled(), typ + k);
			assertEquals(t[5], ((JButton) w("b_buchen")).isEnabled(), typ);
		}
		// The Mahnung texts come from the keys standardtext_M_oben and standardtext_M_unten.
		waehle("cb_neu", "Mahnung");
		assertEquals("Leider haben Sie ...", text("e_text_oben"));
		assertEquals("Mit freundlichen Gruessen", text("e_text_unten"));
	}

	// ---------- speichern ----------

	/** Position im Editor anlegen: Artikel-Nr. uebernehmen oder Netto-Einzelpreis, Menge */
	void position(String artikel, String netto, String menge) throws Exception {
		klick("b_pos_neu");
		if (artikel != null) {
			setze("e_artikelnr", artikel);
			klick("b_pos_uebernehmen");
		} else tippe("e_e_netto", netto);
		tippe("e_menge", menge);
		klick("b_pos_speichern");
	}

	@Test
	void speichernMitKreditrahmenLagerUndDemoGrenze() throws Exception {
		sql("INSERT INTO a_adressen (kontaktnr, name, kreditrahmen) VALUES ('K1','Meier',1000)");
		sql("INSERT INTO rg_main (typ, nr, kontaktnr, brutto, status) VALUES ('R','1','K1',800,1),('R','2','K1',5000,2)");
		sql("INSERT INTO w_warenkatalog (artikelnr, bezeichnung, e_netto, mwst, vorhanden) VALUES ('A1','Schraube',100,19,10)");
		klick("b_neu");
		setze("e_kontaktnr", "K1");
		// Two units at net 100 with 19 % VAT give 2 × 119 = 238 gross.
		position("A1", null, "2"); // 238,00 brutto: 800 + 238 > 1000
		assertEquals("238,00", text("e_summe_brutto"));
		// Before saving, the position belongs to the temporary id 0.
		assertEquals("0", wert("SELECT rechnungsid FROM rg_positionen"));
		// Answering NO saves nothing, so there are still 2 documents.
		klick("b_speichern", JOptionPane.NO_OPTION);
		assertEquals("2", wert("SELECT COUNT(*) FROM rg_main"));
		List<String> m = klickMitMeldung("b_speichern", JOptionPane.YES_OPTION);
		assertTrue(m.get(0).startsWith("Mit diesem Rechnungsbetrag"), m.toString());
		int id = gewaehlteId();
		assertEquals("238.00", wert("SELECT brutto FROM rg_main WHERE id=?", id));
		assertEquals("" + id, wert("SELECT rechnungsid FROM rg_positionen"));
		// Stock goes from 10 to 10 - 2 = 8.
		assertEquals("8.00", wert("SELECT vorhanden FROM w_warenkatalog"), "Lager gebucht");
		// jetzt ist der Kreditrahmen ueberzogen; ohne "Lager" bleibt der Bestand
		klick("b_neu");
		setze("e_kontaktnr", "K1");
		position("A1", null, "1");
		((JCheckBox) w("ch_lager")).setSelected(false);
		m = klickMitMeldung("b_speichern", JOptionPane.YES_OPTION);
		// The open amount is now 800 + 238 = 1038, over the 1000 limit, so a different warning
		// appears.
		assertTrue(m.get(0).startsWith("Der Kunde hat bereits"), m.toString());
		assertEquals("8.00", wert("SELECT vorhanden FROM w_warenkatalog"));
		// Demo-Grenze: 20 Belege, der 21. wird abgelehnt
		for (int i = 5; i < 20; i++) sql("INSERT INTO rg_main (typ, nr) VALUES ('B',?)", "" + i);
		assertTrue(neuerBeleg("Bestellung", "Nr. 20") > 0);
		klick("b_neu");
		m = klickMitMeldung("b_speichern");
		assertTrue(m.get(0).contains("Demoversion"), m.toString());
		assertEquals("20", wert("SELECT COUNT(*) FROM rg_main"));
	}

	// ---------- Kunde per Nummer ----------

	@Test
	void kundeUebernehmen() throws Exception {
		sql("INSERT INTO a_adressen (id, kontaktnr, anrede, vorname, name, strasse, plz, ort, anredetext, rechnung_strasse, rechnung_plz, rechnung_ort) "
				+ "VALUES (5,'K5','Herr','Hans','Meier','Hauptstr. 1','12345','Hof','Sehr geehrter Herr Meier,','Postfach 9','12340','Hof')");
		sql("INSERT INTO a_adressen (id, kontaktnr, firma, anrede, vorname, name, strasse, plz, ort) VALUES (6,'K6','Muster GmbH','Frau','Eva','Schulz','Ring 2','54321','Au')");
		sql("INSERT INTO a_kfz (kundenid, kz, name) VALUES (5,'HO-A 1','Golf'),(5,'HO-B 2','Polo'),(6,'AU-C 3','Bus')");
		klick("b_neu");
		// The spaces around K5 must not stop the lookup.
		setze("e_kontaktnr", " K5 ");
		JTextField nr = w("e_kontaktnr");
		// Pressing Enter in the field runs the same lookup as the button.
		tu(nr::postActionEvent); // Enter
		assertEquals("Herr Hans Meier", text("e_name"));
		assertEquals("Hauptstr. 1\n12345 Hof", text("e_anschrift"));
		assertEquals("Sehr geehrter Herr Meier,", text("e_anrede"));
		JComboBox<?> kfz = w("cbKfz");
		// Only the two vehicles of customer id 5 are offered.
		assertEquals(2, kfz.getItemCount());
		waehle("cb_anschrift", "Rechnungsanschrift");
		klick("b_kundenNr");
		assertEquals("Herr Hans Meier", text("e_name"));
		// The invoice address uses the rechnung_* fields instead of the main address.
		assertEquals("Postfach 9\n12340 Hof", text("e_anschrift"));
		waehle("cb_anschrift", "Hauptanschrift");
		setze("e_kontaktnr", "K6");
		klick("b_kundenNr");
		assertEquals("Muster GmbH", text("e_name"));
		// With a company name, the company becomes the name and the person moves into a "z. Hd."
		// line.
		assertEquals("z. Hd. Frau Eva Schulz\nRing 2\n54321 Au", text("e_anschrift"));
		// K6 has no anredetext, so the default from rg_config is used.
		assertEquals("Sehr geehrte Damen und Herren,", text("e_anrede"));
		assertEquals(1, kfz.getItemCount());
		setze("e_kontaktnr", "");
		assertEquals(List.of("Keine Kunden-Nr. angegeben."), klickMitMeldung("b_kundenNr", JOptionPane.OK_OPTION));
		setze("e_kontaktnr", "K9");
		assertEquals(List.of("Kein Kunde mit Kunden-Nr. K9 vorhanden."), klickMitMeldung("b_kundenNr", JOptionPane.OK_OPTION));
		// An unknown number also clears the name and the vehicle list.
		assertEquals("", text("e_name"));
		assertEquals(0, kfz.getItemCount());
	}

	// ---------- Positionen ----------

	@Test
	void positionenBerechnenSpeichernEntfernen() throws Exception {
		int id = neuerBeleg("Rechnung", "Meier");
		sql("INSERT INTO w_warenkatalog (artikelnr, bezeichnung, einheit, e_netto, mwst, rabatt) VALUES ('A7','Hammer','Stk',10,7,0)");
		klick("b_pos_neu");
		assertEquals("1", text("e_pos"));
		assertEquals("1", text("e_menge"));
		assertEquals("19", text("e_mwst_prozent"));
		// Netto-Eingabe mit Rabatt
		setze("e_rabatt_prozent", "10");
		tippe("e_menge", "2");
		tippe("e_e_netto", "100");
		assertEquals("119,00", text("e_e_brutto"));
		// 2 × 100 less 10 % = 180, and 180 × 1.19 = 214.20.
		assertEquals("180,00", text("e_g_netto"));
		assertEquals("214,20", text("e_g_brutto"));
		// Brutto-Eingabe (auch beim Verlassen des Rabattfeldes vom Bruttopreis aus)
		klick("rb_input_brutto");
		tippe("e_e_brutto", "59,5");
		// 59.50 / 1.19 = 50 net. The gross total is 2 × 59.50 × 0.9 = 107.10.
		assertEquals("50,00", text("e_e_netto"));
		assertEquals("107,10", text("e_g_brutto"));
		eingabe("e_rabatt_prozent", "10");
		assertEquals("50,00", text("e_e_netto"));
		assertEquals("107,10", text("e_g_brutto"), "Rabatt bleibt nach Verlassen des Feldes");
		klick("rb_input_netto");
		tippe("e_menge", "2");
		// Saves position 1 with net 2 × 50 × 0.9 = 90 and empties the editor.
		klick("b_pos_speichern");
		assertEquals("2", text("e_pos"), "Editor leer fuer die naechste Position");
		// Artikel per Nummer: unbekannt, dann bekannt
		setze("e_artikelnr", "X9");
		assertEquals(List.of("Artikel-Nr. X9 ist nicht vergeben."), klickMitMeldung("b_pos_uebernehmen", JOptionPane.OK_OPTION));
		setze("e_artikelnr", "A7");
		klick("b_pos_uebernehmen");
		assertEquals("Hammer", text("e_bezeichnung"));
		// 10 net plus 7 % VAT = 10.70.
		assertEquals("10,70", text("e_e_brutto"));
		klick("b_pos_speichern");
		assertEquals(2, zeilen("TB_positionen"));
		// 90 + 10 = 100 net, and 107.10 + 10.70 = 117.80 gross.
		assertEquals("100,00", text("e_summe_netto"));
		assertEquals("117,80", text("e_summe_brutto"));
		// The VAT is 90 × 0.19 = 17.10 and 10 × 0.07 = 0.70.
		assertEquals("17,10", text("e_summe_mwst1"));
		assertEquals("0,70", text("e_summe_mwst2"));
		// Aendern: alte Zeile bleibt mit Status 2
		zeileWaehlen("TB_positionen", 1);
		assertEquals("Hammer", text("e_bezeichnung"));
		tippe("e_menge", "3");
		klick("b_pos_speichern");
		// A change keeps the old row with status 2 and writes a new row with status 1.
		assertEquals("2", wert("SELECT status FROM rg_positionen WHERE artikelnr='A7' AND menge=1"));
		assertEquals("1", wert("SELECT status FROM rg_positionen WHERE artikelnr='A7' AND menge=3"));
		assertEquals(2, zeilen("TB_positionen"));
		// Entfernen nach Rueckfrage
		zeileWaehlen("TB_positionen", 0);
		assertEquals(List.of("Ausgewählte Position wirklich entfernen?"), klickMitMeldung("b_pos_loeschenl", JOptionPane.YES_OPTION));
		assertEquals(1, zeilen("TB_positionen"));
		// Only the Hammer remains: 3 × 10.70 = 32.10.
		assertEquals("32,10", text("e_summe_brutto"));
		// The positions belong to the saved document, not to id 0.
		assertEquals("" + id, wert("SELECT MAX(rechnungsid) FROM rg_positionen"));
	}

	// ---------- Suche ----------

	String zelle(int zeile, String spalte) throws Exception {
		JTable t = w("TB_rechnung");
		return (String) t.getValueAt(zeile, t.getColumnModel().getColumnIndex(spalte));
	}

	void belegeAnlegen() throws Exception {
		int j = gt.getAktuellesJahr();
		// The dates fall in the current year, so the month filter applies. There is one document
		// of each type plus a second invoice.
		Object[][] b = {{"R", "1", "01-15", "K1", "Hans Meier", 100, 1}, {"R", "2", "02-10", "K2", "Eva Schulz", 300, 2},
				{"M", "1", "02-20", "K1", "Hans Meier", 50, 1}, {"L", "1", "03-01", "K3", "Otto Hansen", 0, 1},
				{"B", "1", "04-01", "", "Zander", 0, 1}, {"AA", "1", "04-02", "", "Berta Alt", 20, 1},
				{"AE", "1", "04-03", "", "Carl Bunt", 30, 1}, {"Au", "1", "04-04", "", "Dora Clas", 40, 1}};
		for (Object[] z : b)
			sql("INSERT INTO rg_main (typ, nr, datum, kontaktnr, name, brutto, status) VALUES (?,?,?,?,?,?,?)", z[0], z[1], j + "-" + z[2], z[3], z[4], z[5], z[6]);
		// Reloads the list after the direct inserts.
		tu(d::updateDLG);
	}

	@Test
	void suchen() throws Exception {
		belegeAnlegen();
		assertEquals(8, zeilen("TB_rechnung"));
		String[][] filter = {{"rb_rechnung", "R", "2"}, {"rb_mahnung", "M", "1"}, {"rb_lieferschein", "L", "1"}, {"rb_bestellung", "B", "1"},
				{"rb_ausgangsangebot", "AA", "1"}, {"rb_eingangsangebot", "AE", "1"}, {"rb_auftragsbestaetigung", "Au", "1"}, {"rb_alles", null, "8"}};
		for (String[] f : filter) {
			klick(f[0]);
			assertEquals(f[2], "" + zeilen("TB_rechnung"), f[0]);
			if (f[1] != null) for (int i = 0; i < zeilen("TB_rechnung"); i++) assertEquals(f[1], zelle(i, "Typ"));
		}
		String j = "" + gt.getAktuellesJahr();
		Object[][] suche = {{"e_suche_nr", "2", 1}, {"e_suche_kontaktnr", "K1", 2}, {"e_suche_name", "Meier Hans", 2}, {"e_suche_name", "Hans", 3},
				{"e_suche_von", "1.3." + j, 5}, {"e_suche_bis", "20.2." + j, 3}};
		for (Object[] f : suche) {
			klick("b_suchfelder_leeren");
			tippe((String) f[0], (String) f[1]);
			assertEquals(f[2], zeilen("TB_rechnung"), f[0] + " " + f[1]);
		}
		klick("b_suchfelder_leeren");
		JComboBox<?> monat = w("c_monate");
		// Index 1 is February, which sets the start date and matches R 2 and M 1.
		tu(() -> monat.setSelectedIndex(1));
		assertEquals("1.2." + j, text("e_suche_von"));
		assertEquals(2, zeilen("TB_rechnung"));
		klick("b_suchfelder_leeren");
		waehle("cb_suche_status", "bezahlt");
		assertEquals(1, zeilen("TB_rechnung"));
		assertEquals("Eva Schulz", zelle(0, "Name"));
		klick("b_suchfelder_leeren");
		// After the fields are cleared, the list is sorted by date descending, so 04-04 comes
		// first.
		assertEquals("Dora Clas", zelle(0, "Name"), "Datum absteigend");
		klick("rb_sort_name");
		assertEquals("Zander", zelle(0, "Name"));
		klick("rb_sort_aufsteigend");
		assertEquals("Berta Alt", zelle(0, "Name"));
		klick("rb_sort_betrag");
		klick("rb_sort_absteigend");
		// The list shows amounts with a dot, and the largest is 300.
		assertEquals("300.00", zelle(0, "Betrag"));
		// Caps the list at 3 rows.
		eingabe("max_datensaetze", "3");
		assertEquals(3, zeilen("TB_rechnung"));
	}

	// ---------- loeschen, duplizieren ----------

	@Test
	void loeschenUndDuplizieren() throws Exception {
		belegeAnlegen();
		int r2 = Integer.parseInt(wert("SELECT id FROM rg_main WHERE typ='R' AND nr='2'"));
		sql("INSERT INTO rg_positionen (rechnungsid, posnr, bezeichnung, menge) VALUES (?, '1', 'Arbeit', 1)", r2);
		JTable t = w("TB_rechnung");
		tu(() -> gt.selectTableRow(t, w0("TD_rechnung"), r2));
		klick("b_duplicate_m");
		int m = gewaehlteId();
		assertNotEquals(r2, m);
		// The copy is a Mahnung with the next Mahnung number, 2, and status 1.
		assertEquals("M|2|2|1", wert("SELECT CONCAT_WS('|', typ, nr, context1, status) FROM rg_main WHERE id=?", m));
		assertEquals("Arbeit", wert("SELECT bezeichnung FROM rg_positionen WHERE rechnungsid=?", m));
		klick("b_duplicate");
		// A plain duplicate keeps the type and takes the next number, 3.
		assertEquals("M|3", wert("SELECT CONCAT_WS('|', typ, nr) FROM rg_main WHERE id=?", gewaehlteId()));
		assertEquals(10, zeilen("TB_rechnung"));
		// loeschen: Rueckfrage nein, dann ja
		zeileWaehlen("TB_rechnung", 0, 1);
		assertEquals(List.of("Ausgewählte 2 Datensätze wirklich löschen?"), klickMitMeldung("b_loeschen", JOptionPane.NO_OPTION));
		assertEquals(10, zeilen("TB_rechnung"));
		klick("b_loeschen", JOptionPane.YES_OPTION);
		assertEquals(8, zeilen("TB_rechnung"));
		// Deleting a document also deletes its positions.
		assertNull(wert("SELECT id FROM rg_positionen WHERE rechnungsid=?", m));
		// Entf-Taste in der Tabelle
		zeileWaehlen("TB_rechnung", 0);
		// The Delete key in the table asks once, just like the button.
		assertEquals(1, tu(() -> taste(t, KeyEvent.VK_DELETE), JOptionPane.YES_OPTION).size());
		assertEquals("7", wert("SELECT COUNT(*) FROM rg_main"));
		// Pressing delete with nothing selected only shows a message.
		assertEquals(List.of("Kein Datensatz ausgewählt."), klickMitMeldung("b_loeschen", JOptionPane.OK_OPTION));
	}

	// ---------- Einstellungen ----------

	@Test
	void einstellungenBleibenNachNeustart() throws Exception {
		sql("UPDATE s_stammdaten SET name='Kita GmbH', strasse='Weg 1', plz='11111', ort='Ort'");
		eingabe("e_einst_mwst_1", "16");
		eingabe("e_einst_mwst_2", "5,5");
		eingabe("e_einst_standardanrede", "Hallo,");
		klick("b_absenderanschrift");
		// The short sender line is built as name, street, postcode and town from the master data.
		assertEquals("Kita GmbH, Weg 1, 11111 Ort", text("e_absenderKlein"));
		eingabe("e_absender", "Kita GmbH\nWeg 1");
		eingabe("e_logo_breite", "150");
		eingabe("e_logo_pos_x", "70");
		eingabe("e_druck_zeilen_je_position", "0");
		eingabe("e_pos_size", "12");
		eingabe("max_datensaetze", "50");
		for (String k : new String[] {"ch_buchen_auto_bezahlt", "chk_Header_Right", "ch_druck_kopf", "b_positionseditorToggle"}) klick(k);
		waehle("cb_standardtext", "Lieferschein");
		eingabe("e_std_text_oben", "Wir liefern:");
		eingabe("e_std_text_unten", "Ware erhalten");
		JLabel b1 = w("l_b_1");
		tu(() -> {
			// A click count of 2 makes this a double click, which opens an input answered with
			// "Projekt".
			MouseEvent e = new MouseEvent(b1, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
			for (MouseListener l : b1.getMouseListeners()) l.mouseClicked(e);
		}, "Projekt");
		assertEquals("Projekt", b1.getText());

		// Closes every window; the new dialog must read all settings back from the database.
		zu();
		d = oeffnen(); // Neustart
		assertEquals("MwSt. 16 %", ((JLabel) w("l_mwst_1")).getText());
		assertEquals("5,5", text("e_einst_mwst_2"));
		assertEquals("Hallo,", text("e_einst_standardanrede"));
		assertEquals("Hallo,", text("e_anrede"), "neuer Beleg mit Standardanrede");
		assertEquals("Kita GmbH\nWeg 1", text("e_absender"));
		assertEquals("Kita GmbH, Weg 1, 11111 Ort", text("e_absenderKlein"));
		// The stored values differ from the input: a logo width of 150 comes back as 100, and 0
		// lines per position comes back as 1.
		assertEquals("100|70|1|12|50", text("e_logo_breite") + "|" + text("e_logo_pos_x") + "|" + text("e_druck_zeilen_je_position") + "|"
				+ text("e_pos_size") + "|" + text("max_datensaetze"));
		assertTrue(((JCheckBox) w("ch_buchen_auto_bezahlt")).isSelected());
		assertTrue(((JCheckBox) w("chk_Header_Right")).isSelected());
		// Clicking toggles the box, so this one was selected before and is now off.
		assertFalse(((JCheckBox) w("ch_druck_kopf")).isSelected());
		assertTrue(((JToggleButton) w("b_positionseditorToggle")).isSelected());
		waehle("cb_standardtext", "Lieferschein");
		assertEquals("Wir liefern:|Ware erhalten", text("e_std_text_oben") + "|" + text("e_std_text_unten"));
		assertEquals("Projekt", ((JLabel) w("l_b_1")).getText());
		waehle("cb_neu", "Lieferschein");
		assertEquals("Wir liefern:", text("e_text_oben"));
		// The label text is stored per document type, so a Lieferschein shows B1 rather than
		// "Projekt".
		assertEquals("B1", ((JLabel) w("l_b_1")).getText(), "Feldname je Typ");
	}

	// ---------- Drucken ----------

	/** Wartet auf die Druckvorschau, die die Aktion oeffnet, und schliesst sie */
	JFreeReport vorschau(String knopf) throws Exception {
		AbstractButton b = w(knopf);
		// invokeLater leaves the test thread free to poll for the preview.
		SwingUtilities.invokeLater(b::doClick);
		long ende = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < ende) {
			for (Window f : Window.getWindows())
				if (f instanceof PreviewDialog && f.isShowing()) {
					ReportPane seiten = ((PreviewDialog) f).getBase().getReportPane();
					while (!seiten.isPaginated() && System.currentTimeMillis() < ende) Thread.sleep(50);
					assertTrue(seiten.getNumberOfPages() > 0, "Vorschau ohne Seiten");
					JFreeReport r = ((PreviewDialog) f).getBase().getReport();
					SwingUtilities.invokeAndWait(f::dispose);
					return r;
				}
			Thread.sleep(50);
		}
		// fail throws, and its generic return only satisfies the compiler.
		return fail("keine Druckvorschau");
	}

	static int druckauftraege() throws Exception {
		// Lists completed CUPS jobs. Only the difference between two counts is used, so the
		// trailing empty element split adds does not matter.
		Process p = new ProcessBuilder("lpstat", "-W", "completed", "-o").redirectErrorStream(true).start();
		return new String(p.getInputStream().readAllBytes()).split("\n", -1).length;
	}

	@Test
	void druckenVorschauDirektListeUndPdf(@TempDir File tmp) throws Exception {
		File logo = new File(tmp, "logo.png");
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", logo);
		sql("UPDATE s_stammdaten SET logo=?", logo.getPath());
		sql("INSERT INTO s_bankverbindungen (id, bezeichnung, bank, iban, bic) VALUES (3,'Konto','Sparkasse','DE12345','SPKADE')");
		sql("INSERT INTO a_adressen (id, kontaktnr, anrede, vorname, name, strasse, plz, ort) VALUES (5,'K5','Herr','Hans','Meier','Hauptstr. 1','12345','Hof')");
		// The HU date 2027-05-01 must print as 1.5.2027.
		sql("INSERT INTO a_kfz (id, kundenid, kz, fgn, name, km, hu) VALUES (8,5,'HO-A 1','WVW123','VW Golf','12000','2027-05-01')");
		// After the tables are emptied, this is document 1, which the position below refers to.
		sql("INSERT INTO rg_main (typ, nr, datum, kontaktnr, name, anschrift, anrede, textUnten, bank1, kfzID, brutto, netto) "
				+ "VALUES ('R','42','2026-03-01','K5','Herr Hans Meier','Hauptstr. 1\n12345 Hof','Hallo,','Zahlbar sofort',3,8,119,100)");
		sql("INSERT INTO rg_positionen (rechnungsid, posnr, artikelnr, bezeichnung, menge, e_netto, e_brutto, g_netto, g_brutto, mwst_prozent) "
				+ "VALUES (1,'1','A1','Oelwechsel',1,100,119,100,119,19)");
		tu(d::updateDLG);
		zeileWaehlen("TB_rechnung", 0);
		assertEquals("119,00", text("e_summe_brutto"));
		eingabe("e_absender", "Kita Dienste");
		eingabe("e_absenderKlein", "Kita GmbH, Weg 1");
		eingabe("e_logo_breite", "20");

		JFreeReport einzel = vorschau("b_drucken_einzel");
		// The single preview page carries one watermark element.
		assertEquals(1, einzel.getWatermark().getElementCount(), "Demo-Wasserzeichen");
		JFreeReport liste = vorschau("b_druck_liste");
		assertEquals("Demo-\nVersion", liste.getWatermark().getElement(0).getValue());
		assertEquals(1, liste.getData().getRowCount());

		fReport r = (fReport) rufe("getfReportEinzel");
		File pdf = new File(tmp, "rechnung.pdf");
		assertTrue(r.savePDF(pdf.getPath()));
		String txt = pdfText(pdf);
		for (String s : new String[] {"Kita GmbH, Weg 1", "Herr Hans Meier", "Hauptstr. 1", "Rechnung", "42", "Kennzeichen:", "HO-A 1", "VW Golf",
				"Kita Dienste", "1.5.2027", "Oelwechsel", "Summe Netto", "100,00", "MwSt. 19 %", "19,00", "Summe Brutto", "119,00", "Zahlbar sofort",
				"DE12345", "Demo-"})
			assertTrue(txt.contains(s), s + " fehlt in:\n" + txt);

		// "/Image" in the raw file shows that the logo is embedded.
		assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("/Image"), "Logo");

		int vorher = druckauftraege();
		klick("b_drucken_direkt");
		long ende = System.currentTimeMillis() + 30000;
		while (druckauftraege() == vorher && System.currentTimeMillis() < ende) Thread.sleep(250);
		assertEquals(vorher + 1, druckauftraege(), "Auftrag am Standarddrucker");
		// mehrere ausgewaehlt: jeder geht an den Drucker, kein neuer Beleg
		sql("INSERT INTO rg_main (typ, nr, name) VALUES ('R','43','Eva Schulz')");
		tu(d::updateDLG);
		zeileWaehlen("TB_rechnung", 0, 1);
		klick("b_drucken_direkt");
		ende = System.currentTimeMillis() + 30000;
		while (druckauftraege() < vorher + 3 && System.currentTimeMillis() < ende) Thread.sleep(250);
		assertEquals(vorher + 3, druckauftraege(), "je Beleg ein Auftrag");
		// Printing two selected documents adds exactly one job each and creates no new document.
		assertEquals("2", wert("SELECT COUNT(*) FROM rg_main"));
	}

	/** Text eines PDF: die Zeichenketten der (entpackten) Inhaltsstroeme */
	static String pdfText(File pdf) throws Exception {
		byte[] b = java.nio.file.Files.readAllBytes(pdf.toPath());
		String roh = new String(b, StandardCharsets.ISO_8859_1);
		StringBuilder txt = new StringBuilder();
		int i = 0;
		while ((i = roh.indexOf("stream", i)) >= 0) {
			// The data starts after the line break that follows the keyword.
			int start = roh.indexOf('\n', i) + 1, ende = roh.indexOf("endstream", start);
			if (ende < 0) break;
			String inhalt = roh.substring(start, ende);
			// Tries to inflate the stream. If that throws or yields nothing, the raw text is
			// searched instead.
			try {
				Inflater inf = new Inflater();
				inf.setInput(Arrays.copyOfRange(b, start, ende));
				byte[] puffer = new byte[1 << 16];
				StringBuilder s = new StringBuilder();
				int n;
				while ((n = inf.inflate(puffer)) > 0) s.append(new String(puffer, 0, n, StandardCharsets.ISO_8859_1));
				if (s.length() > 0) inhalt = s.toString();
			} catch (Exception e) {
			}
			// Takes every literal in parentheses, counting backslash escapes as part of the
			// literal; the escapes are not decoded.
			Matcher m = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(inhalt);
			while (m.find()) txt.append(m.group(1)).append(' ');
			// 9 is the length of "endstream"; jumping past it stops that word from matching
			// "stream" again.
			i = ende + 9;
		}
		return txt.toString();
	}

	// ---------- wiederkehrende Rechnungen ----------

	@Test
	void wiederholungen() throws Exception {
		int id = neuerBeleg("Rechnung", "Miete Meier");
		setze("e_bedingung", "x");
		// A condition that is not a day number is rejected.
		assertEquals(List.of("Ungültige Wiederholungsbedingung"), klickMitMeldung("b_repeatAdd", JOptionPane.OK_OPTION));
		setze("e_bedingung", "15");
		setze("e_repeat_bezeichnung", "Miete");
		klick("b_repeatAdd");
		assertEquals(1, zeilen("TB_repeat"));
		assertTrue(wert("SELECT nextdatum FROM rg_repeat").compareTo(gt.getAktuellesSqlDatum().toString()) > 0, "naechster Termin nach heute");
		// faellig seit dem Ersten des Vormonats (also zweimal), dazu eine zu einer geloeschten Rechnung
		java.time.LocalDate erster = java.time.LocalDate.now().withDayOfMonth(1);
		sql("INSERT INTO rg_repeat (rechnungsid, bezeichnung, typ, bedingung, nextdatum) VALUES (?,'Wartung',1,'1',?),(999,'alt',1,'1',?)",
				id, erster.minusMonths(1).toString(), erster.toString());
		klick("rad_alle");
		// The repeat tied to the deleted invoice 999 is not listed.
		assertEquals(2, zeilen("TB_repeat"), "ohne geloeschte Rechnung");
		klick("rad_nurfaellig");
		// Only Wartung is due, because the Miete repeat is dated after today.
		assertEquals(1, zeilen("TB_repeat"));
		assertEquals(List.of("2 Rechnung(en) neu angelegt"), klickMitMeldung("e_repeat_anlegen", JOptionPane.OK_OPTION));
		// The source plus one copy for each due date makes 3 documents with that name.
		assertEquals("3", wert("SELECT COUNT(*) FROM rg_main WHERE name='Miete Meier'"));
		// The next date moves past today, to the first of next month.
		assertEquals(erster.plusMonths(1).toString(), wert("SELECT nextdatum FROM rg_repeat WHERE bezeichnung='Wartung'"));
		// Creating the invoices also deletes the orphaned repeat.
		assertNull(wert("SELECT id FROM rg_repeat WHERE rechnungsid=999"));
		assertEquals(0, zeilen("TB_repeat"));
		klick("rad_alle");
		zeileWaehlen("TB_repeat", 0);
		assertEquals(List.of("1 Datensatz/Datensätze löschen?"), klickMitMeldung("b_repeatDel", JOptionPane.YES_OPTION));
		assertEquals(1, zeilen("TB_repeat"));
	}
}
