package Kita.Kitadb.global;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.testDb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Uebernahme des alten Rechnungsmoduls: was der Dialogtest nicht erreicht (Rechnung ohne Betrag, verwaiste Positionen) */
class altesRechnungsmodulTest {

	sqlControl db;

	@BeforeEach
	void neu() throws Exception {
		// Each test gets a fresh database, because import and consistency check change the tables.
		db = testDb.neu("kita_test_import");
	}

	@AfterEach
	void zu() {
		db.close();
	}

	private int alteRechnung(String nr, float brutto) {
		db.execSQL("INSERT INTO a_rechnung SET rechnungsnr=?, empfaenger='Max Muster', datum='2008-03-14', betragbrutto=?, status=1", nr, brutto);
		return db.getLastInsertId();
	}

	@Test
	void rechnungOhneBetragWirdNichtUebernommen() throws Exception {
		int r0 = alteRechnung("R-0", 0f);
		db.execSQL("INSERT INTO a_positionen (rechnungsid,pos,artikel) VALUES (?,'1','ohne Preis')", r0);
		alteRechnung("R-1", 119f);
		// The return value counts both old invoices, although only R-1 reaches rg_main.
		assertEquals(2, tableUpdateKl.importNeuesRechnungsmodul(db));
		assertEquals("R-1", testDb.wert(db, "SELECT GROUP_CONCAT(nr) FROM rg_main"));
		// ihre Position wird auch keine temporaere Position
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen"));
		// The old positions table is emptied after the import.
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM a_positionen"));
	}

	@Test
	void checkConsistenceEntferntVerwaistePositionen() throws Exception {
		// With no positions at all the check reports false.
		assertFalse(tableUpdateKl.checkConsistence(db), "a_positionen leer");

		int r1 = alteRechnung("R-1", 50f);
		// Invoices 77 and 78 do not exist, so three of the five positions are orphans.
		db.execSQL("INSERT INTO a_positionen (rechnungsid,artikel) VALUES (?,'bleibt'),(?,'bleibt'),(77,'weg'),(77,'weg'),(78,'weg')",
				r1, r1);
		// True when orphans were removed. A second run with nothing to remove gives false.
		assertTrue(tableUpdateKl.checkConsistence(db));
		assertEquals("2", testDb.wert(db, "SELECT COUNT(*) FROM a_positionen"));
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM a_positionen WHERE rechnungsid<>?", r1));

		// alle Positionen gehoeren zu einer Rechnung
		assertFalse(tableUpdateKl.checkConsistence(db));
		assertEquals("2", testDb.wert(db, "SELECT COUNT(*) FROM a_positionen"));
	}
}
