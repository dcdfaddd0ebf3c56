/*
 * Drives the five dialogs that rechnungsDialog opens for taking over data: contacts, staff,
 * article catalogue, company master data with bank accounts, and bookings. Each is opened on the
 * desktop that testDesktop builds. The database, desktop and invoice dialog r are created once in
 * start and shared by all five tests, so rows one test writes are still present in the next. Each
 * takeover starts from a button in r. The chosen row is then confirmed in the opened dialog with
 * its takeover button or a double-click. Finally the test checks the fields r received or the rows
 * written to the database.
 */
package Kita.Kitadb.rechnung;

import static Kita.Kitadb.testDesktop.ausfuehren;
import static Kita.Kitadb.testDesktop.feld;
import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.adress.dialoge.eingabeDLG;
import Kita.Kitadb.adress.dialoge.katalog;
import Kita.Kitadb.adress.dialoge.mitarbeiter;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.konten.dialoge.konten;
import Kita.Kitadb.stammdaten.stammdatenDialog;
import Kita.Kitadb.testDb;
import Kita.Kitadb.testDesktop;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Die fuenf Dialoge, die rechnungsDialog ueber openDialogToSend oeffnet, im Arbeitsplatz
 * wie ihn mainFrame aufbaut; jede Uebernahme geht ueber den Knopf des Rechnungsdialogs.
 */
class uebernahmeDialogeTest {

	static sqlControl db;
	static testDesktop platz;
	static rechnungsDialog r;

	@BeforeAll
	static void start() throws Exception {
		db = testDb.neu("kita_test_uebernahme");
		// VAT rates 19 and 7 match the mwst values of the two catalogue articles inserted below.
		db.execSQL("INSERT INTO rg_config (schluessel, wert) VALUES ('mwst1','19'),('mwst2','7')");
		db.execSQL("INSERT INTO a_adressen (id, kontaktnr, anrede, vorname, name, strasse, plz, ort) "
				+ "VALUES (5,'K5','Herr','Hans','Meier','Hauptstr. 1','12345','Hof'),(6,'K6','','','Zander','','','')");
		// Both vehicles belong to contact id 5, so taking over K5 fills cbKfz with two entries.
		db.execSQL("INSERT INTO a_kfz (kundenid, kz, name) VALUES (5,'HO-A 1','Golf'),(5,'HO-B 2','Polo')");
		db.execSQL("INSERT INTO a_mitarbeiter (vorname, name, eintritt) VALUES ('Erika','Muster','2020-01-01')");
		db.execSQL("INSERT INTO w_warenkatalog (artikelnr, bezeichnung, einheit, e_netto, mwst, rabatt) "
				+ "VALUES ('A1','Schraube','Stk',100,19,0),('A2','Mutter','Stk',10,7,5)");
		db.execSQL("INSERT INTO s_bankverbindungen (bezeichnung, bank, kontonr) VALUES ('Hausbank','Sparkasse','111'),('Postbank','Postbank','222')");
		db.execSQL("INSERT INTO k_buchungskonten (kontonr, bezeichnung) VALUES (8400,'Erlöse 19%')");
		db.execSQL("INSERT INTO k_bestandskonten (kontonr, bezeichnung) VALUES (1200,'Bank')");
		platz = new testDesktop(db);
		r = platz.dialog(rechnungsDialog.class);
		SwingUtilities.invokeAndWait(() -> platz.manager.openDialog(r));
	}

	@AfterAll
	static void ende() throws Exception {
		platz.schliessen();
		db.close();
	}

	/**
	 * ausfuehren returns the messages raised while the click runs. Any message fails the test and
	 * is printed with the failure.
	 */
	static void klick(Object dialog, String knopf) throws Exception {
		AbstractButton b = feld(dialog, knopf);
		List<String> m = ausfuehren(0, b::doClick);
		assertTrue(m.isEmpty(), "Meldungen: " + m);
	}

	static String text(Object dialog, String feld) {
		return ((JTextComponent) feld(dialog, feld)).getText();
	}

	static void setze(Object dialog, String feld, String t) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((JTextComponent) feld(dialog, feld)).setText(t));
	}

	/** Knopf im Rechnungsdialog: der Dialog der Klasse k erscheint im Sendemodus */
	static <T> T oeffnen(String knopf, Class<T> k) throws Exception {
		klick(r, knopf);
		T d = platz.dialog(k);
		// Showing the dialog with an enabled b_uebernehmen is what marks it as opened in send mode
		// from r.
		assertTrue(((JInternalFrame) d).isShowing(), k.getSimpleName());
		assertTrue(((AbstractButton) feld(d, "b_uebernehmen")).isEnabled());
		return d;
	}

	/** Zeile mit text in Spalte 0 waehlen */
	static void zeile(Object dialog, String tabelle, String text) throws Exception {
		JTable t = feld(dialog, tabelle);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < t.getRowCount(); i++)
				if (text.equals(t.getValueAt(i, 0))) t.changeSelection(i, 0, false, false);
		});
		assertEquals(text, t.getValueAt(t.getSelectedRow(), 0));
	}

	static void doppelklick(Object dialog, String tabelle) throws Exception {
		JTable t = feld(dialog, tabelle);
		// A synthetic MOUSE_CLICKED with click count 2 at (5,5) falls inside the table's first
		// visible row area. It goes through ausfuehren so any message it raises is collected.
		ausfuehren(0, () -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
	}

	static String wert(String sql, Object... p) throws Exception {
		return testDb.wert(db, sql, p);
	}

	@Test
	void kontaktUebernehmen() throws Exception {
		klick(r, "b_neu");
		eingabeDLG k = oeffnen("b_kontakte", eingabeDLG.class);
		// kontaktnr is column 0 of the contact list.
		zeile(k, "TB_liste", "K5");
		klick(k, "b_uebernehmen");
		assertEquals("5", eingabeDLG.getKundenID());
		assertEquals("K5", text(r, "e_kontaktnr"));
		// Name joins anrede, vorname and name with spaces. The address is street, a newline, then
		// plz and ort.
		assertEquals("Herr Hans Meier", text(r, "e_name"));
		assertEquals("Hauptstr. 1\n12345 Hof", text(r, "e_anschrift"));
		assertEquals(2, ((JComboBox<?>) feld(r, "cbKfz")).getItemCount());
		// danach, und aus dem eigenen Modul geoeffnet, ist es eine Liste ohne Absender
		SwingUtilities.invokeAndWait(() -> platz.manager.openDialog(k));
		assertFalse(((AbstractButton) feld(k, "b_uebernehmen")).isEnabled());
		zeile(k, "TB_liste", "K6");
		doppelklick(k, "TB_liste");
		assertEquals("K5", text(r, "e_kontaktnr"));
	}

	@Test
	void bearbeiterUebernehmen() throws Exception {
		mitarbeiter m = oeffnen("b_bearbeiter", mitarbeiter.class);
		zeile(m, "TB_liste", "Erika");
		doppelklick(m, "TB_liste");
		assertEquals("Erika Muster", text(r, "e_bearbeiter"));
	}

	@Test
	void artikelUebernehmen() throws Exception {
		klick(r, "b_neu");
		// The discount typed in r beforehand is kept, because A1 has rabatt 0.
		setze(r, "e_rabatt_prozent", "10");
		katalog k = oeffnen("b_pos_getArtikel", katalog.class);
		zeile(k, "TB_liste", "A1");
		klick(k, "b_uebernehmen");
		assertEquals("A1", text(r, "e_artikelnr"));
		assertEquals("Schraube", text(r, "e_bezeichnung"));
		assertEquals("Stk", text(r, "e_einheit"));
		assertEquals("10", text(r, "e_rabatt_prozent"), "Rabatt aus dem Feld, der Artikel hat keinen");
		// A1 has e_netto 100 and 19% VAT. Unit gross is 119,00, line net is 100 minus 10% = 90,00,
		// and line gross is 90 * 1.19 = 107,10.
		assertEquals("119,00", text(r, "e_e_brutto"));
		assertEquals("90,00", text(r, "e_g_netto"));
		assertEquals("107,10", text(r, "e_g_brutto"));
		// ein Artikel mit eigenem Rabatt behaelt ihn
		oeffnen("b_pos_getArtikel", katalog.class);
		zeile(k, "TB_liste", "A2");
		klick(k, "b_uebernehmen");
		assertEquals("5", text(r, "e_rabatt_prozent"));
		// A2 brings its own 5% discount: 10 minus 5% = 9,50 net.
		assertEquals("9,50", text(r, "e_g_netto"));
	}

	@Test
	void bankUebernehmenUndStammdatenBearbeiten() throws Exception {
		klick(r, "b_neu");
		stammdatenDialog s = oeffnen("b_bank2", stammdatenDialog.class);
		// Opened from b_bank2, the master-data dialog starts on its bank tab.
		assertEquals(feld(s, "bankPanel"), ((JTabbedPane) feld(s, "jTabbedPane1")).getSelectedComponent());
		zeile(s, "TB_bank", "Postbank");
		klick(s, "b_uebernehmen");
		assertEquals("Postbank", ((JLabel) feld(r, "l_bank2")).getText());
		setze(r, "e_name", "Bankkunde");
		klick(r, "b_speichern");
		int id = gt.stringToInt(wert("SELECT id FROM s_bankverbindungen WHERE bezeichnung='Postbank'"));
		// Only the second bank slot is set: bank2 holds Postbank's id and bank1 stays 0.
		assertEquals("" + id, wert("SELECT bank2 FROM rg_main WHERE name='Bankkunde'"));
		assertEquals("0", wert("SELECT bank1 FROM rg_main WHERE name='Bankkunde'"));

		// Stammdaten und eine neue Bankverbindung speichern
		setze(s, "e_name", "Muster GmbH");
		setze(s, "e_ort", "Hof");
		klick(s, "b_speichern");
		assertEquals("Muster GmbH Hof", wert("SELECT CONCAT(name,' ',ort) FROM s_stammdaten"));
		klick(s, "b_bank_neu");
		// b_bank_neu clears the entry fields, so the next save inserts a new row, giving 3 bank
		// rows.
		assertEquals("", text(s, "e_b_bezeichnung"));
		setze(s, "e_b_bezeichnung", "Volksbank");
		setze(s, "e_b_iban", "DE02");
		klick(s, "b_bank_speichern");
		assertEquals("DE02", wert("SELECT iban FROM s_bankverbindungen WHERE bezeichnung='Volksbank'"));
		assertEquals(3, ((JTable) feld(s, "TB_bank")).getRowCount());
		// die gewaehlte Zeile wird geaendert, nicht neu angelegt
		setze(s, "e_b_bank", "VR Bank");
		klick(s, "b_bank_speichern");
		// Saving again with Volksbank still selected updates it, so the count stays 3.
		assertEquals("3", wert("SELECT COUNT(*) FROM s_bankverbindungen"));
		assertEquals("VR Bank", wert("SELECT bank FROM s_bankverbindungen WHERE bezeichnung='Volksbank'"));
	}

	@Test
	void rechnungBuchen() throws Exception {
		// Status 1 and one 19% position of 100 net / 119 gross give the figures the booking dialog
		// is expected to show.
		db.execSQL("INSERT INTO rg_main (typ, nr, datum, name, brutto, netto, status) VALUES ('R','2024-7','2024-03-01','Muster GmbH',119,100,1)");
		int rid = db.getLastInsertId();
		db.execSQL("INSERT INTO rg_positionen (rechnungsid, posnr, menge, e_netto, e_brutto, g_netto, g_brutto, mwst_prozent) VALUES (?,'1',1,100,119,100,119,19)", rid);
		AbstractButton auto = feld(r, "ch_buchen_auto_bezahlt");
		SwingUtilities.invokeAndWait(() -> {
			// doClick toggles the box, so it is clicked only when not yet ticked. updateDLG
			// reloads the table so the new invoice row can be selected by its id.
			if (!auto.isSelected()) auto.doClick();
			r.updateDLG();
			gt.selectTableRow((JTable) feld(r, "TB_rechnung"), feld(r, "TD_rechnung"), rid);
		});
		doppelklick(r, "TB_rechnung");
		konten k = platz.dialog(konten.class);
		assertTrue(k.isShowing());
		// The booking is prefilled from the invoice: text from the number, date 2024-03-01 shown
		// as 1.3.2024, and VAT 119 - 100 = 19,00.
		assertEquals("Rechnung Nr. 2024-7", text(k, "e_text"));
		assertEquals("Muster GmbH", text(k, "e_an"));
		assertEquals("1.3.2024", text(k, "e_datum"));
		assertEquals("119,00", text(k, "e_brutto"));
		assertEquals("100,00", text(k, "e_netto"));
		assertEquals("19,00", text(k, "e_mwst"));
		assertEquals("19", text(k, "e_mwstprozent"));
		// With auto-paid ticked, opening the booking already moves the invoice from status 1 to 2.
		assertEquals("2", wert("SELECT status FROM rg_main WHERE id=?", rid), "automatisch bezahlt");

		// ohne Buchungskonto wird nicht gebucht
		List<String> m = ausfuehren(0, ((AbstractButton) feld(k, "b_speichern"))::doClick);
		assertEquals(List.of("Bitte ein Buchungskonto auswählen."), m);
		assertEquals("0", wert("SELECT COUNT(*) FROM k_buchungen"));
		SwingUtilities.invokeAndWait(() -> {
			((JComboBox<?>) feld(k, "cb_buchungskonto")).setSelectedIndex(0);
			((JComboBox<?>) feld(k, "cb_bestandskonto")).setSelectedIndex(0);
		});
		klick(k, "b_speichern");
		// The first booking gets nr 1. Afterwards the form offers 2 as the next number and clears
		// its text.
		assertEquals("1 2024-03-01 Rechnung Nr. 2024-7 Muster GmbH 119.00 100.00 19.00 19.00",
				wert("SELECT CONCAT_WS(' ', nr, datum, text, an, brutto, netto, mwst, mwstprozent) FROM k_buchungen"));
		assertEquals(wert("SELECT id FROM k_buchungskonten"), wert("SELECT buchungskonto FROM k_buchungen"));
		assertEquals(wert("SELECT id FROM k_bestandskonten"), wert("SELECT bestandskonto FROM k_buchungen"));
		assertEquals(1, ((JTable) feld(k, "TB_buchungen")).getRowCount());
		assertEquals("2", text(k, "e_nr"), "naechste Nummer");
		assertEquals("", text(k, "e_text"));
	}
}
