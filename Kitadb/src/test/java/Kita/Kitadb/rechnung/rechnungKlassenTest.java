/*
 * Tests the document and position classes directly on a new database per test. The tests cover
 * temporary positions (invoice id 0) and their stock booking, duplication that skips removed
 * positions, the open amount per customer, and monthly repetition on the last day of the month.
 */
package Kita.Kitadb.rechnung;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.testDb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Regeln der Belege, Positionen und Wiederholungen, die der Rechnungsdialogtest nicht erreicht */
class rechnungKlassenTest {

	sqlControl db;

	@BeforeEach
	void neu() throws Exception {
		db = testDb.neu("kita_test_rechnung");
	}

	@AfterEach
	void zu() {
		db.close();
	}

	/** gespeicherte Position zum Netto-Einzelpreis, 19 % MwSt. */
	private positionsKl position(int rid, String artikel, float menge, float preis) {
		positionsKl p = positionsKl.getNeuePosition(db, rid);
		p.artikelNr = artikel;
		p.menge = menge;
		p.mwst_prozent = 19;
		p.e_netto = preis;
		p.summenBerechnen(1);
		p.saveToDb(db);
		return p;
	}

	@Test
	void entfernteTemporaerePositionBuchtKeinLager() throws Exception {
		db.execSQL("INSERT INTO w_warenkatalog (artikelnr, vorhanden) VALUES ('A1',10),('B2',5)");
		position(0, "A1", 2, 1);
		// Position B2 is then set to status 2, and the stock booking must skip it.
		positionsKl weg = position(0, "B2", 4, 1);
		positionsKl.changeStatus(db, weg.id, 2);
		positionsKl.saveTemporaries(db, 8, true);
		// A1 goes from 10 to 10 - 2 = 8, and B2 keeps its 5.
		assertEquals("8.00", testDb.wert(db, "SELECT vorhanden FROM w_warenkatalog WHERE artikelnr='A1'"));
		assertEquals("5.00", testDb.wert(db, "SELECT vorhanden FROM w_warenkatalog WHERE artikelnr='B2'"));

		position(0, "A1", 1, 1);
		// Removes the new temporary position, leaving no rows with rechnungsid 0.
		positionsKl.deleteTemporariesyFromDb(db);
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=0"));
	}

	@Test
	void duplizierenOhneEntfernteUndOffenerBetrag() throws Exception {
		rechnungsKl r = rechnungsKl.getNeueRechnung(db, "R");
		r.kontaktnr = "K1";
		r.brutto = 100;
		r.saveToDb(db);
		r.changeStatus(db, 2);
		position(r.id, "A", 1, 100);
		positionsKl weg = position(r.id, "B", 1, 5);
		positionsKl.changeStatus(db, weg.id, 2);

		int kopie = rechnungsKl.duplicateById(db, r.id, null);
		// The copy starts at status 1 even though the original is at status 2, and it carries only
		// the active position.
		assertEquals(1, rechnungsKl.getRechnungFromDb(db, kopie).status);
		assertEquals("1", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=?", kopie));
		// An unknown id gives 0 instead of a new document.
		assertEquals(0, rechnungsKl.duplicateById(db, 99, null));

		// offen sind Rechnungen des Kunden, die weder bezahlt (2) noch storniert (6) sind
		assertEquals(100f, rechnungsKl.getOffenenRechnungsbetragByKnr(db, "K1"));
		rechnungsKl.getRechnungFromDb(db, kopie).changeStatus(db, 6);
		assertEquals(0f, rechnungsKl.getOffenenRechnungsbetragByKnr(db, "K1"));
	}

	@Test
	void wiederholungZumMonatsende() throws Exception {
		repeatKl rp = new repeatKl();
		rp.rechnungsid = 5;
		rp.bedingung = "31";
		rp.nextDatum = gt.getDate("2024-01-31");
		rp.saveRepeat(db);
		rp.refreshDateInDb(db);
		// 31 January moves to 29 February, the end of that month in the leap year 2024.
		assertEquals("2024-02-29", testDb.wert(db, "SELECT nextdatum FROM rg_repeat WHERE id=?", rp.id));
		rp.refreshDateInDb(db);
		// The next step goes back to day 31 instead of keeping 29.
		assertEquals("2024-03-31", testDb.wert(db, "SELECT nextdatum FROM rg_repeat WHERE id=?", rp.id));
	}
}
