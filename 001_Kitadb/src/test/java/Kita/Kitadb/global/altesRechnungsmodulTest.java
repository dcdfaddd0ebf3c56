package Kita.Kitadb.global;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.rechnung.rechnungsKl;
import Kita.Kitadb.testDb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Uebernahme des alten Rechnungsmoduls (a_*) ins neue (rg_*) und Bereinigung verwaister Positionen */
class altesRechnungsmodulTest {

	sqlControl db;

	@BeforeEach
	void neu() throws Exception {
		db = testDb.neu("kita_test_import");
	}

	@AfterEach
	void zu() {
		db.close();
	}

	private int alteRechnung(String nr, float brutto, int status) {
		db.execSQL("INSERT INTO a_rechnung SET rechnungsnr=?, kundennr='K7', anrede='Sehr geehrter Herr Muster',"
				+ " empfaenger=?, datum='2008-03-14', betragbrutto=?, betragnetto=?, bearbeiter='Frau Holle',"
				+ " text='Oben', text2='Unten', steuernr='12/345/67890', status=?",
				nr, "Max Muster\nHauptstr. 1\n12345 Musterstadt", brutto, brutto / 1.19f, status);
		return db.getLastInsertId();
	}

	@Test
	void importiertRechnungenUndLieferscheineUndLeertDieAltenTabellen() throws Exception {
		// alter Status 1..5 -> neuer Status (rg_status) 1 offen, 2 bezahlt, 6 storniert, 3 und 4 Mahnstufe 1 und 2
		int[] neuerStatus = {1, 2, 6, 3, 4};
		int r1 = alteRechnung("R-1", 119f, 1);
		for (int s = 2; s <= 5; s++) alteRechnung("R-" + s, 10f * s, s);
		int r0 = alteRechnung("R-0", 0f, 1);
		db.execSQL("INSERT INTO a_positionen (rechnungsid,pos,artikel) VALUES (?,'1','ohne Preis')", r0);
		db.execSQL("INSERT INTO a_positionen (rechnungsid,pos,artikelnr,artikel,menge,einheit,einzelpreis,einzelpreisN,"
				+ "gesamtpreis,gesamtpreisN,mwstProzent) VALUES (?,'1','A-1','Windeln',2,'Pck',35.7,30,71.4,60,19),"
				+ "(?,'2','A-2','Spielzeug',1,'Stk',47.6,40,47.6,40,19)", r1, r1);
		db.execSQL("INSERT INTO a_lieferschein SET rechnungsnr='L-1', kundennr='K8', anrede='Hallo',"
				+ " empfaenger='Kita Nord\nWeg 2', datum='2008-04-01', bearbeiter='Herr Mai', text='LO', text2='LU'");
		int l1 = db.getLastInsertId();
		db.execSQL("INSERT INTO a_lieferschein SET rechnungsnr='L-2', empfaenger='Kita Sued'");
		db.execSQL("INSERT INTO a_lieferpos (lieferid,pos,artikelnr,artikel,menge,einheit) VALUES"
				+ " (?,'1','A-1','Windeln',3,'Pck'),(?,'2','A-3','Buecher',5,'Stk')", l1, l1);

		// 6 Rechnungen (auch die ohne Betrag) und 2 Lieferscheine
		assertEquals(8, tableUpdateKl.importNeuesRechnungsmodul(db));

		for (String t : new String[] {"a_rechnung", "a_positionen", "a_lieferschein", "a_lieferpos"})
			assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM " + t), t);
		assertEquals("5", testDb.wert(db, "SELECT COUNT(*) FROM rg_main WHERE typ='R'"));
		assertNull(testDb.wert(db, "SELECT id FROM rg_main WHERE nr='R-0'"));
		for (int s = 1; s <= 5; s++)
			assertEquals("" + neuerStatus[s - 1], testDb.wert(db, "SELECT status FROM rg_main WHERE nr=?", "R-" + s));

		int id1 = Integer.parseInt(testDb.wert(db, "SELECT id FROM rg_main WHERE nr='R-1'"));
		rechnungsKl r = rechnungsKl.getRechnungFromDb(db, id1);
		assertEquals("R", r.typ);
		assertEquals("K7", r.kontaktnr);
		assertEquals("Sehr geehrter Herr Muster", r.anrede);
		assertEquals("Max Muster", r.name);
		assertEquals("Hauptstr. 1\n12345 Musterstadt", r.anschrift);
		assertEquals("2008-03-14", r.datum.toString());
		assertEquals(119f, r.brutto, 0.001);
		assertEquals(100f, r.netto, 0.01);
		assertEquals("Frau Holle", r.bearbeiter);
		assertEquals("Oben", r.textOben);
		assertEquals("Unten", r.textUnten);
		assertEquals("12/345/67890", r.context2);
		assertEquals("1|A-1|Windeln|2.00|Pck|35.7000|30.0000|71.40|60.00|19.00,2|A-2|Spielzeug|1.00|Stk|47.6000|40.0000|47.60|40.00|19.00",
				testDb.wert(db, "SELECT GROUP_CONCAT(CONCAT_WS('|',posnr,artikelnr,bezeichnung,menge,einheit,e_brutto,e_netto,"
						+ "g_brutto,g_netto,mwst_prozent) ORDER BY posnr) FROM rg_positionen WHERE rechnungsid=?", id1));

		// Lieferscheine: Typ L, ohne Betraege; Positionen ohne Preise
		int lid = Integer.parseInt(testDb.wert(db, "SELECT id FROM rg_main WHERE nr='L-1'"));
		rechnungsKl l = rechnungsKl.getRechnungFromDb(db, lid);
		assertEquals("L", l.typ);
		assertEquals("K8", l.kontaktnr);
		assertEquals("Kita Nord", l.name);
		assertEquals("Weg 2", l.anschrift);
		assertEquals("2008-04-01", l.datum.toString());
		assertEquals("Herr Mai|LO|LU|0.00", l.bearbeiter + "|" + l.textOben + "|" + l.textUnten + "|"
				+ testDb.wert(db, "SELECT brutto FROM rg_main WHERE id=?", lid));
		assertEquals("1|A-1|Windeln|3.00|Pck|1,2|A-3|Buecher|5.00|Stk|1",
				testDb.wert(db, "SELECT GROUP_CONCAT(CONCAT_WS('|',posnr,artikelnr,bezeichnung,menge,einheit,"
						+ "e_brutto=0 AND e_netto=0 AND g_brutto=0 AND g_netto=0 AND mwst_prozent=0) ORDER BY posnr) FROM rg_positionen WHERE rechnungsid=?", lid));
		assertEquals("L", testDb.wert(db, "SELECT typ FROM rg_main WHERE nr='L-2' AND name='Kita Sued'"));
		// die Position der Rechnung ohne Betrag wird keine temporaere Position
		assertEquals("4", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen"));

		// nichts mehr zu uebernehmen
		assertEquals(0, tableUpdateKl.importNeuesRechnungsmodul(db));
		assertEquals("7", testDb.wert(db, "SELECT COUNT(*) FROM rg_main"));
	}

	@Test
	void checkConsistenceEntferntVerwaistePositionen() throws Exception {
		assertFalse(tableUpdateKl.checkConsistence(db), "a_positionen leer");

		int r1 = alteRechnung("R-1", 50f, 1);
		db.execSQL("INSERT INTO a_positionen (rechnungsid,artikel) VALUES (?,'bleibt'),(?,'bleibt'),(77,'weg'),(77,'weg'),(78,'weg')",
				r1, r1);
		assertTrue(tableUpdateKl.checkConsistence(db));
		assertEquals("2", testDb.wert(db, "SELECT COUNT(*) FROM a_positionen"));
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM a_positionen WHERE rechnungsid<>?", r1));

		// alle Positionen gehoeren zu einer Rechnung
		assertFalse(tableUpdateKl.checkConsistence(db));
		assertEquals("2", testDb.wert(db, "SELECT COUNT(*) FROM a_positionen"));
	}
}
