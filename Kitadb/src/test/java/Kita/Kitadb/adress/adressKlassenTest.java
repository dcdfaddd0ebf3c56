/*
 * Checks, against a test database, how adressKl builds invoice and delivery names and addresses
 * for a customer read by customer number. Before each test two rows are inserted: customer 1001
 * with a company and its own delivery fields, and customer 1002 with neither, so both the direct
 * case and the fallback are covered.
 */
package Kita.Kitadb.adress;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.testDb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Anschriften eines Kunden, die die Dialogtests nicht erreichen */
class adressKlassenTest {

	sqlControl db;

	@BeforeEach
	void neu() throws Exception {
		// Runs before every test, so the two rows below go into the connection that testDb.neu
		// returns each time, and the connection is closed again after each test.
		db = testDb.neu("kita_test_adressen");
		db.execSQL("INSERT INTO a_adressen (kontaktnr, firma, anrede, vorname, name, strasse, plz, ort, liefer_strasse, liefer_plz, liefer_ort) "
				+ "VALUES ('1001','Bau GmbH','Herr','Hans','Meier','Weg 1','12345','Ort','Lager 9','54321','Stadt')");
		// Customer 1002 has no firma and no liefer_ columns, so every expected value for it must
		// come from a fallback.
		db.execSQL("INSERT INTO a_adressen (kontaktnr, anrede, name, strasse, plz, ort) VALUES ('1002','Frau','Schulz','Gasse 2','11111','Dorf')");
	}

	@AfterEach
	void zu() {
		db.close();
	}

	@Test
	void rechnungsUndLieferanschriftOhneEigeneSindDieHauptanschrift() {
		adressKl a = adressKl.getKundeByKundennr(db, "1001");
		assertEquals("Bau GmbH", a.rechnung_name);
		assertEquals("Weg 1\n12345 Ort", a.getRechnungsAdresse());
		assertEquals("Bau GmbH", a.liefer_name);
		assertEquals("Lager 9\n54321 Stadt", a.getLieferAdresse());

		// Without a company the expected delivery name is anrede and name joined by one space, and
		// without liefer_ fields the delivery address is the main address.
		adressKl b = adressKl.getKundeByKundennr(db, "1002");
		assertEquals("Frau Schulz", b.liefer_name);
		assertEquals("Gasse 2\n11111 Dorf", b.getLieferAdresse());
	}
}
