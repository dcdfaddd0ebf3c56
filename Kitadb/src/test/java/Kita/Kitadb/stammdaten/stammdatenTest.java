/*
 * Checks stammdatenKl against a freshly created database. A record loaded from an empty table has
 * empty fields, and saving twice leaves one row. The loaded values then feed the address helpers.
 * Each test gets its own database from testDb.neu in neu, and zu closes it.
 */
package Kita.Kitadb.stammdaten;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.testDb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Stammdaten der Firma */
class stammdatenTest {

	sqlControl db;

	@BeforeEach
	void neu() throws Exception {
		db = testDb.neu("kita_test_stammdaten");
	}

	@AfterEach
	void zu() {
		db.close();
	}

	@Test
	void stammdatenSpeichernLadenUndAnschriften() throws Exception {
		// Loading before anything is saved yields empty strings rather than null, so getAbsender
		// also returns "".
		stammdatenKl leer = new stammdatenKl(db);
		assertEquals("", leer.name);
		assertEquals("", leer.getAbsender());

		stammdatenKl s = new stammdatenKl();
		s.name = "Kita Sonnenschein";
		s.strasse = "Hauptstr. 1";
		s.plz = "12345";
		s.ort = "Musterstadt";
		s.tel = "0123 4567";
		s.mail = "info@kita.example";
		s.finanzamt = "FA Nord";
		s.logo = "C:\\Bilder\\logo.gif";
		s.saveToDb(db);
		// The second save must update the existing row, since the count stays 1, and must keep the
		// apostrophe in the name intact.
		s.name = "Kita O'Brien";
		s.saveToDb(db);
		assertEquals("1", testDb.wert(db, "SELECT COUNT(*) FROM s_stammdaten"));
		// The raw column holds the logo path with each backslash stored as '*'; the load below
		// checks that it comes back with backslashes.
		assertEquals("C:*Bilder*logo.gif", testDb.wert(db, "SELECT logo FROM s_stammdaten"));

		stammdatenKl l = new stammdatenKl(db);
		assertEquals("Kita O'Brien", l.name);
		assertEquals("C:\\Bilder\\logo.gif", l.logo);
		assertEquals("FA Nord", l.finanzamt);
		assertEquals("Kita O'Brien\nHauptstr. 1\n12345 Musterstadt\n", l.getAnschrift());
		assertEquals("Kita O'Brien, Hauptstr. 1, 12345 Musterstadt", l.getAbsender());
		assertEquals("Kita O'Brien\nHauptstr. 1\n12345 Musterstadt\nTel. 0123 4567\ne-mail info@kita.example\n", l.getAnschriftLang());

		// With an empty postcode, getAbsender leaves out both the postcode and its space before
		// the town.
		l.plz = "";
		assertEquals("Kita O'Brien, Hauptstr. 1, Musterstadt", l.getAbsender());
	}
}
