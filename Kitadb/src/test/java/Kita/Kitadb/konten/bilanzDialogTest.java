/*
 * Tests the balance-sheet dialog through its own widgets, using one database and one open dialog
 * shared by every test. The database holds master data, five booking accounts, two stock accounts
 * and six bookings: five in 2023 and one in 2022. Widgets are found by name with testDesktop.feld.
 * ausfuehren runs an action, answers each dialog with the given option and returns the messages
 * shown. Rows a test creates stay for later tests, because nothing is reset between tests. The
 * currency is set to CHF before the dialog opens and set back to Euro afterwards.
 */
package Kita.Kitadb.konten;

import static Kita.Kitadb.testDesktop.ausfuehren;
import static Kita.Kitadb.testDesktop.feld;
import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.dialoge.bilanz;
import Kita.Kitadb.testDb;
import Kita.Kitadb.testDesktop;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.report.Element;
import org.jfree.report.JFreeReport;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Der Dialog bilanz (Modul Buchhaltung) mit einem Geschaeftsjahr 2023 und einer Buchung 2022 */
class bilanzDialogTest {

	/**
	 * One connection for the whole class, opened in start and closed in ende.
	 */
	static sqlControl db;
	static testDesktop platz;
	static bilanz b;

	@BeforeAll
	static void start() throws Exception {
		db = testDb.neu("kita_test_bilanz");
		// The name, town, tax office and tax number come back in the report headers checked in
		// druckvorschauen.
		db.execSQL("UPDATE s_stammdaten SET name='Muster GmbH', ort='Musterstadt', finanzamt='Musterstadt', steuernr='12/345'");
		// The GuV figures follow from these accounts: 8400 gives revenue, 3400 gives the goods
		// cost (class 3), and 4100, 4830 and 4900 together give the class 4 costs, with 4830 also
		// counted as depreciation and 4900 as donations.
		db.execSQL("INSERT INTO k_buchungskonten (id, kontonr, bezeichnung) VALUES "
				+ "(1,8400,'Erlöse 19%'),(2,3400,'Wareneingang'),(3,4100,'Löhne'),(4,4830,'Abschreibungen'),(5,4900,'Spenden')");
		// Bank starts at 1000, and the loan starts at -5000 with kredit=1; the equity line adds
		// both.
		db.execSQL("INSERT INTO k_bestandskonten (id, kontonr, bezeichnung, startstand, kredit) VALUES "
				+ "(1,1200,'Bank',1000,0),(2,990,'Darlehen',-5000,1)");
		// Booking 6 is dated 2022, so per-year reports leave it out, but a balance on a later date
		// includes it in the bank balance.
		db.execSQL("INSERT INTO k_buchungen (nr, buchungskonto, bestandskonto, datum, brutto, netto) VALUES "
				+ "(1,1,1,'2023-02-10',11900,10000),(2,2,1,'2023-06-05',-2000,-2000),(3,3,1,'2023-06-30',-3000,-3000),"
				+ "(4,4,1,'2023-12-31',-500,-500),(5,5,1,'2023-11-11',-100,-100),(6,1,1,'2022-06-10',5950,5000)");
		db.execSQL("INSERT INTO a_mitarbeiter (vorname, name, eintritt) VALUES ('Max','Muster','2020-01-01')");
		// This must be set before the dialog opens, because its currency labels are checked
		// against CHF in bilanzAnlegenAnzeigenLoeschen.
		kitamain.waehrung = "CHF";
		platz = new testDesktop(db);
		b = platz.dialog(bilanz.class);
		assertNotNull(b, "bilanz ist im Modul Buchhaltung");
		// Opened on the EDT with invokeAndWait, so every widget exists before the first test runs.
		SwingUtilities.invokeAndWait(() -> platz.manager.openDialog(b));
	}

	@AfterAll
	static void ende() throws Exception {
		platz.schliessen();
		kitamain.waehrung = "Euro";
		db.close();
	}

	/**
	 * Sets the text directly and fires no key or focus events, so the dialog only reads it when a
	 * button is pressed.
	 */
	static void text(String feld, String text) {
		((JTextField) feld(b, feld)).setText(text);
	}

	static void klick(String knopf) {
		((AbstractButton) feld(b, knopf)).doClick();
	}

	/**
	 * String.valueOf turns an empty cell into the text "null" rather than failing.
	 */
	static List<String> spalte(String tabelle, int spalte) {
		JTable t = feld(b, tabelle);
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < t.getRowCount(); i++) l.add(String.valueOf(t.getValueAt(i, spalte)));
		return l;
	}

	/** Betrag der Zeile mit dieser Bezeichnung */
	static String betrag(String tabelle, String bezeichnung) {
		JTable t = feld(b, tabelle);
		for (int i = 0; i < t.getRowCount(); i++)
			if (bezeichnung.equals(t.getValueAt(i, 0))) return (String) t.getValueAt(i, 1);
		return null;
	}

	/**
	 * The answer 0 is never used, because the assertion requires that no message appears at all.
	 */
	static void bilanzAnlegen(String datum) throws Exception {
		assertEquals(List.of(), ausfuehren(0, () -> {
			text("e_datum", datum);
			klick("b_start");
		}));
	}

	@Test
	void bilanzAnlegenAnzeigenLoeschen() throws Exception {
		assertEquals("CHF", ((javax.swing.JLabel) feld(b, "jLabel7")).getText());
		assertEquals("CHF", ((javax.swing.JLabel) feld(b, "jLabel16")).getText());
		// The GWG limit and the closing-balance option must be set before the balance is created,
		// since the heading SCHLUSSBILANZ depends on the option.
		ausfuehren(0, () -> {
			text("e_gwg", "410,00");
			((AbstractButton) feld(b, "rad_schluss")).setSelected(true);
		});
		bilanzAnlegen("30.06.2023");
		JTable liste = feld(b, "TB_liste");
		assertTrue(spalte("TB_liste", 0).contains("30.06.2023"));
		assertEquals("30.06.2023", liste.getValueAt(liste.getSelectedRow(), 0), "der neue Stichtag ist ausgewählt");
		assertEquals("SCHLUSSBILANZ", spalte("TB_main", 0).get(0));
		assertEquals("Stichtag: 30.6.2023", spalte("TB_main", 0).get(1));
		// Bank 1000 + 11900 + 5950 - 2000 - 3000
		assertEquals("13850.00", betrag("TB_main", "Bank"));
		assertEquals("-5000.00", betrag("TB_main", "Darlehen"));
		// 13850 + (-5000) = 8850. Bookings 4 and 5 fall after 30.06.2023, so they are not in the
		// bank figure.
		assertEquals("8850.00", betrag("TB_main", "Reinvermögen / Eigenkapital"));

		// ein Datum, das sich nicht lesen laesst, legt nichts an und meldet nichts
		String zeilen = testDb.wert(db, "SELECT COUNT(*) FROM k_bilanz");
		bilanzAnlegen("31.02.20x");
		// The counts are compared as strings read from the table, before and after.
		assertEquals(zeilen, testDb.wert(db, "SELECT COUNT(*) FROM k_bilanz"));

		// Loeschen erst nach Bestaetigung
		assertEquals(List.of("Bilanzdaten (30.6.2023) wirklich löschen?"), ausfuehren(JOptionPane.NO_OPTION, () -> klick("B_löschen")));
		assertTrue(spalte("TB_liste", 0).contains("30.06.2023"));
		// After YES the date leaves the list and, as the next assertion shows, its rows leave
		// k_bilanz.
		ausfuehren(JOptionPane.YES_OPTION, () -> klick("B_löschen"));
		assertFalse(spalte("TB_liste", 0).contains("30.06.2023"));
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM k_bilanz WHERE datum='2023-06-30'"));
	}

	@Test
	void bwaJahrQuartalMonat() throws Exception {
		List<String> meldungen = ausfuehren(0, () -> {
			text("e_bwa_jahr", "2023");
			((AbstractButton) feld(b, "rad_jahr")).setSelected(true);
			klick("b_bwa");
		});
		assertEquals(List.of(), meldungen);
		// BWA amounts use a comma, while TB_main uses a dot. Revenue is the net 10000 of booking
		// 1, not its gross 11900.
		assertEquals("10000,00", betrag("TB_bwa", "UMSATZERLÖSE"));
		assertEquals("-2000,00", betrag("TB_bwa", "WAREN / MATERIAL"));
		// 10000 - 2000 - 3000 - 500 - 100 = 4400. All five 2023 bookings count, and the 2022
		// booking does not.
		assertEquals("4400,00", betrag("TB_bwa", "Betriebsergebnis"));

		ausfuehren(0, () -> {
			((AbstractButton) feld(b, "rad_quartal")).setSelected(true);
			text("e_bwa_qu_mo", "2");
			klick("b_bwa");
		});
		// Quarter 2 (April to June) has no revenue, so the cell is empty rather than 0. The result
		// is -2000 - 3000 = -5000.
		assertEquals("", betrag("TB_bwa", "UMSATZERLÖSE"));
		assertEquals("-5000,00", betrag("TB_bwa", "Betriebsergebnis"));

		ausfuehren(0, () -> {
			((AbstractButton) feld(b, "rad_monat")).setSelected(true);
			text("e_bwa_qu_mo", "2");
			klick("b_bwa");
		});
		// Month 2 holds only booking 1 (10.02.2023), net 10000.
		assertEquals("10000,00", betrag("TB_bwa", "Betriebsergebnis"));

		// Fehleingaben: Meldung, die Tabelle bleibt
		assertEquals(List.of("Geben Sie einen gültigen Monat ein!"), ausfuehren(0, () -> {
			text("e_bwa_qu_mo", "13");
			klick("b_bwa");
		}));
		// The month-2 result from before is still shown after the rejected input.
		assertEquals("10000,00", betrag("TB_bwa", "Betriebsergebnis"));
		assertEquals(List.of("Geben Sie ein gültiges Quartal ein!"), ausfuehren(0, () -> {
			((AbstractButton) feld(b, "rad_quartal")).setSelected(true);
			text("e_bwa_qu_mo", "5");
			klick("b_bwa");
		}));
		// The field still holds 5 from the quarter case, yet only the year message is shown.
		assertEquals(List.of("Geben Sie ein gültiges Jahr ein!"), ausfuehren(0, () -> {
			text("e_bwa_jahr", "1899");
			klick("b_bwa");
		}));
	}

	@Test
	void guvEinesJahres() throws Exception {
		assertEquals(List.of(), ausfuehren(0, () -> {
			text("e_gv_jahr", "2023");
			klick("b_guv");
		}));
		// Costs are shown as positive amounts. KK4 is 3000 + 500 + 100 = 3600, and the final sum
		// is 4400 - 500 - 100 = 3800.
		String[][] felder = { { "e_gv_erloese", "10000,00" }, { "e_gv_kostenKK3", "2000,00" }, { "e_gv_kostenKK4", "3600,00" },
				{ "e_zwischens1", "4400,00" }, { "e_gv_ent", "0,00" }, { "e_gv_einl", "0,00" }, { "e_gv", "4400,00" },
				{ "e_gv_abschr", "500,00" }, { "e_gv_spenden", "100,00" }, { "e_gv_sum", "3800,00" } };
		for (String[] f : felder)
			assertEquals(f[1], ((JTextField) feld(b, f[0])).getText(), f[0]);

		assertEquals(List.of("Geben Sie ein Jahr ein!"), ausfuehren(0, () -> {
			text("e_gv_jahr", "");
			klick("b_guv");
		}));
	}

	@Test
	void guv2Jahresabschluss() throws Exception {
		ausfuehren(0, () -> {
			text("e_guv2_jahr", "2023");
			klick("b_guv2");
		});
		// Every row of the GuV table must match a row in k_guv2; the count is compared as text.
		assertEquals(testDb.wert(db, "SELECT COUNT(*) FROM k_guv2"), "" + spalte("TB_guv2", 0).size());
		assertEquals("10000,00", betrag("TB_guv2", "UMSATZERLÖSE"));
		assertEquals("4400,00", betrag("TB_guv2", "Betriebsergebnis"));
	}

	@Test
	void kennzahlenDiagramme() throws Exception {
		// Adds a 31.12.2023 balance. Bank is 13850 - 500 - 100 = 13250, and equity is 13250 - 5000
		// = 8250.
		bilanzAnlegen("31.12.2023");
		JList<?> liste = feld(b, "jList1");
		JPanel dia = feld(b, "analyseDia");
		for (int i = 0; i < liste.getModel().getSize(); i++) {
			int index = i;
			// Selection runs inside ausfuehren, so the chart is rebuilt on the EDT before the
			// panel is read.
			ausfuehren(0, () -> liste.setSelectedIndex(index));
			JFreeChart chart = ((ChartPanel) dia.getComponent(0)).getChart();
			// The panel must hold exactly one chart, so each selection replaces the old chart.
			assertEquals(1, dia.getComponentCount());
			assertEquals(liste.getModel().getElementAt(i), chart.getTitle().getText());
			CategoryDataset daten = ((CategoryPlot) chart.getPlot()).getDataset();
			if (i == 0) { // Eigenkapitalquote: 8250 * 100 / 13250 am 31.12.23
				assertEquals("Eigenkapitalquote = ", ((javax.swing.JLabel) feld(b, "l_a")).getText());
				assertEquals(62.26, daten.getValue("Werte", "31.12.23").doubleValue(), 0.01);
			}
			if (i == liste.getModel().getSize() - 1) { // GuV: vier Reihen je Jahr 2022 und 2023
				assertEquals(4, daten.getRowCount());
				assertEquals(List.of("2022", "2023"), daten.getColumnKeys());
				// The 2023 profit equals the BWA operating result of 4400.
				assertEquals(4400, daten.getValue("Gewinn/Verlust", "2023").doubleValue(), 0.01);
			}
		}
	}

	/** Die Druckvorschau, die der Knopf oeffnet, und ihr Bericht */
	static JFreeReport vorschau(String knopf) throws Exception {
		ausfuehren(0, () -> klick(knopf));
		PreviewDialog p = null;
		for (Window w : Window.getWindows())
			if (w instanceof PreviewDialog && w.isShowing()) p = (PreviewDialog) w;
		assertNotNull(p, "Vorschau zu " + knopf);
		JFreeReport r = p.getBase().getReport();
		// A final copy of p, so that the lambda can capture it.
		PreviewDialog offen = p;
		SwingUtilities.invokeAndWait(() -> offen.dispose());
		return r;
	}

	static List<String> texte(org.jfree.report.Band band) {
		List<String> l = new ArrayList<String>();
		// Skips elements with a null value, so labels without text are left out.
		for (Element e : band.getElementArray()) if (e.getValue() != null) l.add(String.valueOf(e.getValue()));
		return l;
	}

	static List<String> felder(JFreeReport r) {
		List<String> l = new ArrayList<String>();
		// The names of the detail-band elements, which are the fields the report prints for each
		// row.
		for (Element e : r.getItemBand().getElementArray()) l.add(e.getName());
		return l;
	}

	@Test
	void druckvorschauen() throws Exception {
		bilanzAnlegen("31.12.2023");
		JFreeReport r = vorschau("b_drucken");
		assertEquals("Bilanz", r.getName());
		assertTrue(texte(r.getReportHeader()).contains("Bilanz\n\nMuster GmbH, Musterstadt\nFA: Musterstadt, Steuernr. 12/345"), texte(r.getReportHeader()).toString());
		assertEquals(List.of("Bezeichnung", "Betrag"), felder(r));
		// The report has exactly as many data rows as the table on screen.
		assertEquals(((JTable) feld(b, "TB_main")).getRowCount(), r.getData().getRowCount());

		// Quarter 1 of 2023 is chosen without pressing b_bwa, so the print button alone must take
		// its period from these fields.
		ausfuehren(0, () -> {
			((AbstractButton) feld(b, "rad_quartal")).setSelected(true);
			text("e_bwa_jahr", "2023");
			text("e_bwa_qu_mo", "1");
		});
		r = vorschau("b_drucken1");
		assertTrue(texte(r.getReportHeader()).get(0).startsWith("BWA\n\nMuster GmbH"));
		assertTrue(texte(r.getReportHeader()).get(0).endsWith("\nJahr 2023, 1. Quartal"));
		assertEquals(List.of("Bezeichnung", "Betrag"), felder(r));
		assertEquals(((JTable) feld(b, "TB_bwa")).getRowCount(), r.getData().getRowCount());

		text("e_guv2_jahr", "2023");
		r = vorschau("b_drucken_guv2");
		assertTrue(texte(r.getReportHeader()).get(0).startsWith("GuV (Jahresabschluss)\n\nMuster GmbH"));
		assertEquals(((JTable) feld(b, "TB_guv2")).getRowCount(), r.getData().getRowCount());

		text("e_gv_jahr", "2023");
		r = vorschau("b_drucken2");
		List<String> guv = texte(r.getReportHeader());
		assertEquals("Gewinn-/ Verlustrechnung Muster GmbH, Musterstadt", guv.get(0));
		assertTrue(guv.containsAll(List.of("FA: Musterstadt, Steuer-Nr. 12/345", "Jahr: 2023", "Erlöse (Kontenklasse 8)",
				"10000,00", "Gewinn / Verlust", "4400,00")), guv.toString());
		// The GuV report has no detail fields; all of its values are in the header band checked
		// above.
		assertEquals(List.of(), felder(r));
	}
}
