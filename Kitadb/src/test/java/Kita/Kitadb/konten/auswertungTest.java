/*
 * Builds one business year 2023 in a shared test database: booking accounts, three stock accounts,
 * nine bookings, two transfers, a liability, inventory with depreciation, stock, invoices and
 * employees. The tests then create balance sheets and a GuV2 from this data and read the rows back
 * as "bezeichnung=betrag" through zeilen, checking sums against values worked out from the
 * inserted data. The data is inserted once for both tests and the connection closed after them.
 */
package Kita.Kitadb.konten;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.konten.klassen.*;
import Kita.Kitadb.testDb;

import java.sql.Date;
import java.util.ArrayList;
import java.util.LinkedList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Bilanz, Bilanzanalyse und GuV2 aus einem Geschaeftsjahr 2023: was der Dialogtest nicht erreicht (Eroeffnungsbilanz, Inventar, Verbindlichkeiten, Abschreibungen) */
class auswertungTest {

	static sqlControl db;

	@BeforeAll
	static void daten() throws Exception {
		db = testDb.neu("kita_test_auswertung");
		db.execSQL("INSERT INTO k_buchungskonten (id, kontonr, bezeichnung) VALUES "
				+ "(1,8400,'Erlöse 19%'),(2,8300,'Erlöse 7%'),(3,3400,'Wareneingang'),(4,4200,'Raumkosten'),"
				+ "(5,1890,'Privateinlagen'),(6,1800,'Privatentnahmen'),(7,4830,'Abschreibungen'),"
				+ "(8,480,'Geringwertige Wirtschaftsgüter'),(9,4650,'Spenden')");
		// kontonr, name, start balance and kredit flag; only Darlehen is a credit account, with a
		// negative start.
		String[][] konten = { { "1200", "Bank", "1000", "0" }, { "1000", "Kasse", "200", "0" }, { "990", "Darlehen", "-5000", "1" } };
		for (String[] k : konten) {
			bestandskontenKl b = new bestandskontenKl();
			b.kontonr = Integer.parseInt(k[0]);
			b.bezeichnung = k[1];
			b.startstand = Float.parseFloat(k[2]);
			b.kredit = Integer.parseInt(k[3]);
			b.saveToDb(db);
		}
		// Buchungskonto, Bestandskonto, Datum, brutto, netto, mwst
		Object[][] buchungen = {
				{ 1, 1, "2023-02-15", 1190f, 1000f, 190f }, { 2, 1, "2023-05-10", 535f, 500f, 35f },
				{ 3, 1, "2023-02-20", -238f, -200f, -38f }, { 4, 1, "2023-08-01", -600f, -600f, 0f },
				{ 5, 1, "2023-03-05", 100f, 100f, 0f }, { 6, 1, "2023-11-20", -150f, -150f, 0f },
				{ 7, 0, "2023-12-31", -50f, -50f, 0f }, { 8, 1, "2023-06-01", -95.2f, -80f, -15.2f },
				{ 9, 2, "2023-09-09", -40f, -40f, 0f } };
		// Each row follows the order in the comment above; account 0 for the depreciation booking
		// means no stock account.
		for (Object[] d : buchungen) {
			buchungKl b = new buchungKl();
			b.setLeer(db);
			b.buchungskonto = (Integer) d[0];
			b.bestandskonto = (Integer) d[1];
			b.datum = Date.valueOf((String) d[2]);
			b.brutto = (Float) d[3];
			b.netto = (Float) d[4];
			b.mwst = (Float) d[5];
			b.saveToDb(db);
		}
		// Moves 100 from Bank (id 1) to Kasse (id 2) and 1000 to Darlehen (id 3), so Kasse ends at
		// 200+100-40=260 and Darlehen at -5000+1000=-4000.
		umbuchung(1, 2, "2023-03-01", 100);
		umbuchung(1, 3, "2023-07-01", 1000);

		verbindlKl v = new verbindlKl();
		v.name = "Lieferant";
		v.betrag = -300;
		v.datum = Date.valueOf("2023-05-01");
		v.saveToDb(db);

		db.execSQL("INSERT INTO i_c_inventargruppe (id, bezeichnung) VALUES (1,'Fahrzeuge')");
		db.execSQL("INSERT INTO i_inventar (id, inventargruppe, anschaffungspreis, anschaffungsdatum) VALUES "
				+ "(1,1,12000,'2022-01-10'),(2,1,500,'2022-05-01')");
		db.execSQL("INSERT INTO i_abschreibung (inventarid, jahr, rest, abschreibung) VALUES "
				+ "(1,2022,10000,2000),(1,2023,8000,2000),(2,2023,300,100)");
		db.execSQL("INSERT INTO w_warenkatalog (artikelnr, einkaufspreis, vorhanden) VALUES ('A1',10,5)");
		db.execSQL("INSERT INTO a_rechnung (status, datum, betragbrutto) VALUES "
				+ "(1,'2022-12-01',250),(1,'2023-04-01',500),(2,'2023-04-02',300),(1,'2024-01-10',900)");
		db.execSQL("INSERT INTO a_mitarbeiter (eintritt, austritt) VALUES "
				+ "('2020-01-01','0000-00-00'),('2019-03-01','2022-06-30'),('2023-04-01','2024-03-31')");
	}

	static void umbuchung(int von, int nach, String datum, float betrag) {
		umbuchungKl u = new umbuchungKl();
		u.von = von;
		u.nach = nach;
		u.datum = Date.valueOf(datum);
		u.betrag = betrag;
		u.saveToDb(db);
	}

	@AfterAll
	static void zu() {
		db.close();
	}

	/** Zeilen der Tabelle als "bezeichnung=betrag" */
	static ArrayList<String> zeilen(String sql) {
		ArrayList<String> l = new ArrayList<String>();
		db.execSQL(sql);
		while (db.cursorNext())
			l.add(db.getResult("bezeichnung").trim() + "=" + db.getResult("betrag"));
		return l;
	}

	@Test
	void bilanzUndAnalyse() {
		// A second closing run follows below, so the checks also show that a rerun replaces that
		// day's rows instead of adding to them.
		bilanzKl.makeBilanz(db, Date.valueOf("2023-12-31"), 800, bilanzKl.SCHLUSSBILANZ);
		bilanzKl.makeBilanz(db, Date.valueOf("2023-01-01"), 800, bilanzKl.EROEFFNUNGSBILANZ);
		// ein zweiter Lauf ersetzt die Bilanz des Tages
		bilanzKl.makeBilanz(db, Date.valueOf("2023-12-31"), 800, bilanzKl.SCHLUSSBILANZ);

		ArrayList<String> schluss = zeilen("SELECT bezeichnung, wert AS betrag FROM k_bilanz WHERE datum='2023-12-31' ORDER BY id");
		// The first row is a header with value -1.
		assertEquals("SCHLUSSBILANZ=-1.00", schluss.get(0));
		assertTrue(schluss.contains("Fahrzeuge=8000.00"));
		// Stock is purchase price times quantity: 10*5=50.
		assertTrue(schluss.contains("Warenbestand=50.00"));
		assertTrue(schluss.contains("Bank=641.80"));
		assertTrue(schluss.contains("Kasse=260.00"));
		assertTrue(schluss.contains("Forderungen=750.00"));
		assertTrue(schluss.contains("kurzfr. Verbindlichkeiten=-300.00"));
		assertTrue(schluss.contains("Darlehen=-4000.00"));
		// Assets 8000+50+641.80+260+750=9701.80 minus debts 300+4000 gives 5401.80.
		assertTrue(schluss.contains("Reinvermögen / Eigenkapital=5401.80"));
		ArrayList<String> eroeffnung = zeilen("SELECT bezeichnung, wert AS betrag FROM k_bilanz WHERE datum='2023-01-01' ORDER BY id");
		assertEquals("ERÖFFNUNGSBILANZ=-1.00", eroeffnung.get(0));
		assertTrue(eroeffnung.contains("Fahrzeuge=9994.52"));
		assertTrue(eroeffnung.contains("Darlehen=-5000.00"));
		assertFalse(eroeffnung.contains("kurzfr. Verbindlichkeiten=-300.00"));

		LinkedList werte = bilanzanalyseKl.getWerteList(db);
		assertEquals(2, werte.size());
		bilanzanalyseKl a = (bilanzanalyseKl) werte.get(0);
		assertEquals(Date.valueOf("2023-01-01"), a.datum);
		// Opening total 9994.52+1000+200+250+50=11494.52; minus the 5000 loan gives equity
		// 6494.52, and 1200 is Bank plus Kasse.
		assertEquals(11494.52f, a.bilanzsumme, 0.01);
		assertEquals(6494.52f, a.eigenkapital, 0.01);
		assertEquals(-5000f, a.fremdkapital, 0.01);
		assertEquals(1200f, a.poskonto, 0.01);
		assertEquals(250f, a.forderungen, 0.01);
		bilanzanalyseKl e = (bilanzanalyseKl) werte.get(1);
		assertEquals(9701.80f, e.bilanzsumme, 0.01);
		assertEquals(8000f, e.anlagekapital, 0.01);
		assertEquals(-300f, e.kurzfr_verb, 0.01);
		assertEquals(-4000f, e.negkonto, 0.01);
		assertEquals(-4300f, e.fremdkapital, 0.01);
		assertEquals(50f, e.vorrat, 0.01);

		// Sales are the net revenue bookings 1000+500; 2022 has none.
		assertEquals(1500f, bilanzanalyseKl.getUmsatzByJahr(db, 2023), 0.01);
		assertEquals(0f, bilanzanalyseKl.getUmsatzByJahr(db, 2022), 0.01);
		// In 2023 employees 1 (no exit date) and 3 count; in 2019 only employee 2, who left in
		// 2022.
		assertEquals(2, bilanzanalyseKl.getAnzahlMitarbeiterByJahr(db, 2023));
		assertEquals(1, bilanzanalyseKl.getAnzahlMitarbeiterByJahr(db, 2019));

		// ein ueberzogenes Konto ohne Kredit zaehlt zu den Schulden, nicht zum Vermoegen
		bestandskontenKl giro = new bestandskontenKl();
		giro.kontonr = 1300;
		giro.bezeichnung = "Giro";
		giro.startstand = -100;
		giro.saveToDb(db);
		bilanzKl.makeBilanz(db, Date.valueOf("2023-12-31"), 800, bilanzKl.SCHLUSSBILANZ);
		schluss = zeilen("SELECT bezeichnung, wert AS betrag FROM k_bilanz WHERE datum='2023-12-31' ORDER BY id");
		assertTrue(schluss.contains("Gesamtvermögen=9701.80"), schluss.toString());
		// The new account's -100 is expected among the debts: -4300-100=-4400, with assets
		// unchanged.
		assertTrue(schluss.contains("Gesamtschulden=-4400.00"), schluss.toString());
	}

	@Test
	void guv2UndBetriebsergebnis() {
		guv2Kl.makeGuv2(db, 2023);
		// GuV2 amounts use a decimal comma, unlike the balance sheet.
		ArrayList<String> g = zeilen("SELECT bezeichnung, betrag FROM k_guv2 ORDER BY id");
		// Depreciation 2023 is 2000+100 from i_abschreibung.
		assertTrue(g.contains("ABSCHREIBUNGEN=-2100,00"));
		assertTrue(g.contains("Fahrzeuge=-2100,00"));
		assertTrue(g.contains("GWG=-80,00"));
		// Matches the net costs -200, -600, -50, -80 and -40 plus the 2100 depreciation; with
		// revenue 1500 this gives -1570.
		assertTrue(g.contains("Gesamtkosten=-3070,00"));
		assertEquals("Betriebsergebnis=-1570,00", g.get(g.size() - 1));

		LinkedList e = guv2Kl.getBetriebsergebnis(db, 2023);
		assertEquals(1500f, (Float) e.get(0), 0.01);
		// Costs without GWG and depreciation: -200-600-50-40=-890.
		assertEquals(-890f, (Float) e.get(1), 0.01);
		// Abschreibungen und Ergebnis mit GWG, wie in der GuV2
		assertEquals(-2180f, (Float) e.get(2), 0.01);
		// 1500-890-2180 gives the same -1570 as the GuV2.
		assertEquals(-1570f, (Float) e.get(3), 0.01);
	}
}
