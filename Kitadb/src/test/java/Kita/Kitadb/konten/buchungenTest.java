/*
 * Tests the accounting entity classes directly against the database, without any dialog. Each test
 * gets a new database with four booking accounts from neu, and zu closes it afterwards. The tests
 * cover numbering and updates of bookings, stock accounts, transfers, liabilities and their open
 * totals, budget plans with actual values per quarter, and output and input VAT over a period. The
 * helper buchung builds and saves a booking on stock account 1.
 */
package Kita.Kitadb.konten;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.konten.klassen.*;
import Kita.Kitadb.testDb;

import java.sql.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Buchungen, Bestandskonten, Umbuchungen, Verbindlichkeiten, Planung und Steuer */
class buchungenTest {

	/**
	 * Replaced before every test, so no rows carry over from one test to the next.
	 */
	sqlControl db;

	@BeforeEach
	void neu() throws Exception {
		db = testDb.neu("kita_test_buchungen");
		db.execSQL("INSERT INTO k_buchungskonten (id, kontonr, bezeichnung) VALUES "
				+ "(1,8400,'Erlöse 19%'),(2,8300,'Erlöse 7%'),(3,3400,'Wareneingang'),(4,4200,'Raumkosten')");
	}

	@AfterEach
	void zu() {
		db.close();
	}

	/**
	 * setLeer runs first; as the numbering test shows, it gives the booking the next free number
	 * before the fields are filled in.
	 */
	static buchungKl buchung(sqlControl db, int konto, String datum, float brutto, float netto, float mwst, float prozent) {
		buchungKl b = new buchungKl();
		b.setLeer(db);
		b.buchungskonto = konto;
		b.bestandskonto = 1;
		b.text = "Buchung " + konto;
		b.datum = Date.valueOf(datum);
		b.brutto = brutto;
		b.netto = netto;
		b.mwst = mwst;
		b.mwstProzent = prozent;
		b.saveToDb(db);
		return b;
	}

	@Test
	void buchungSpeichernMitNaechsterNummer() throws Exception {
		buchungKl b1 = buchung(db, 1, "2023-02-15", 119, 100, 19, 19);
		buchungKl b2 = buchung(db, 3, "2023-03-01", -23.8f, -20, -3.8f, 19);
		assertEquals(1, b1.nr);
		assertEquals(2, b2.nr);
		buchungKl b3 = new buchungKl();
		b3.setLeer(db);
		// A booking that has not been saved still receives 3, the number after the two saved ones.
		assertEquals(3, b3.nr);

		// vorhandene id: Aenderung statt neuer Zeile
		b1.id = Integer.parseInt(testDb.wert(db, "SELECT id FROM k_buchungen WHERE nr=1"));
		// The quote and backslash must be stored unchanged, as the following read-back checks.
		b1.text = "Rechnung 'A\\1'";
		b1.saveToDb(db);
		assertEquals("2", testDb.wert(db, "SELECT COUNT(*) FROM k_buchungen"));
		assertEquals("Rechnung 'A\\1'", testDb.wert(db, "SELECT text FROM k_buchungen WHERE nr=1"));
		assertEquals("19.00", testDb.wert(db, "SELECT mwstprozent FROM k_buchungen WHERE nr=2"));
		// Decimals come back with two places: 19 becomes 19.00, and -23.8f becomes -23.80.
		assertEquals("-23.80", testDb.wert(db, "SELECT brutto FROM k_buchungen WHERE nr=2"));

		// unbekannte id: wird neu angelegt
		b2.id = 999;
		b2.saveToDb(db);
		// An id with no matching row still inserts, so the count grows from 2 to 3.
		assertEquals("3", testDb.wert(db, "SELECT COUNT(*) FROM k_buchungen"));
	}

	@Test
	void bestandskontoAnlegenUndAendern() throws Exception {
		for (int i = 1; i <= 2; i++) {
			bestandskontenKl k = new bestandskontenKl();
			k.kontonr = 1200 + i;
			k.bezeichnung = "Bank " + i;
			k.startstand = 100 * i;
			k.saveToDb(db);
		}
		bestandskontenKl k = new bestandskontenKl();
		// Saving with id 2 overwrites Bank 2, so the table keeps two rows.
		k.id = 2;
		k.kontonr = 990;
		k.bezeichnung = "Darlehen";
		k.startstand = -5000;
		k.kredit = 1;
		k.saveToDb(db);
		assertEquals("2", testDb.wert(db, "SELECT COUNT(*) FROM k_bestandskonten"));
		assertEquals("Darlehen|-5000.00|1", testDb.wert(db,
				"SELECT CONCAT_WS('|',bezeichnung,startstand,kredit) FROM k_bestandskonten WHERE id=2"));
		assertEquals("Bank 1", testDb.wert(db, "SELECT bezeichnung FROM k_bestandskonten WHERE id=1"));
	}

	@Test
	void umbuchungSpeichernUndLaden() {
		for (int i = 1; i <= 2; i++) {
			umbuchungKl u = new umbuchungKl();
			u.von = 1;
			u.nach = 2;
			u.betrag = 50.5f * i;
			u.datum = Date.valueOf("2023-0" + i + "-10");
			u.saveToDb(db);
		}
		umbuchungKl u = umbuchungKl.getUmbuchungById(db, 2);
		// The second transfer holds 50.5 × 2 = 101.
		assertEquals(101f, u.betrag, 0.001);
		assertEquals(Date.valueOf("2023-02-10"), u.datum);
		u.von = 3;
		u.saveToDb(db);
		assertEquals(3, umbuchungKl.getUmbuchungById(db, 2).von);
		assertEquals(1, umbuchungKl.getUmbuchungById(db, 1).von);
		// An unknown id gives null instead of an object.
		assertNull(umbuchungKl.getUmbuchungById(db, 77));
	}

	@Test
	void verbindlichkeitenUndOffeneSummen() {
		String[] daten = { "2023-01-10", "2023-03-10", "2023-06-10" };
		int[] status = { verbindlKl.OFFEN, verbindlKl.OFFEN, verbindlKl.BEZAHLT };
		for (int i = 0; i < 3; i++) {
			verbindlKl v = new verbindlKl();
			v.name = "Lieferant " + i;
			// The amounts are 100, 200 and 300; only the first two are open.
			v.betrag = 100 * (i + 1);
			v.mwstprozent = 19;
			v.status = status[i];
			v.datum = Date.valueOf(daten[i]);
			v.saveToDb(db);
		}
		verbindlKl v = verbindlKl.getVerbindlichkeitFromDb(db, 2);
		assertEquals("Lieferant 1", v.name);
		assertEquals(200f, v.betrag, 0.001);
		assertEquals(19f, v.mwstprozent, 0.001);
		assertEquals(Date.valueOf("2023-03-10"), v.datum);
		// ohne Statusdatum bleibt die Spalte leer (NULL)
		assertNull(v.statusdatum);

		// The open total is 100 + 200 = 300; the paid 300 is not counted.
		assertEquals(300f, verbindlKl.getGesamtbetragOffen(db), 0.001);
		assertEquals(100f, verbindlKl.getGesamtVerbindlichkeitenByDatum(db, Date.valueOf("2023-03-09")), 0.001);
		// The due date counts inclusively: on 2023-03-09 only 100 is due, and on 2023-03-10 it is
		// 100 + 200.
		assertEquals(300f, verbindlKl.getGesamtVerbindlichkeitenByDatum(db, Date.valueOf("2023-03-10")), 0.001);

		v.status = verbindlKl.STORNIERT;
		v.statusdatum = Date.valueOf("2023-04-01");
		v.saveToDb(db);
		// After the cancellation only the first liability, 100, is still open.
		assertEquals(100f, verbindlKl.getGesamtbetragOffen(db), 0.001);
		assertEquals(Date.valueOf("2023-04-01"), verbindlKl.getVerbindlichkeitFromDb(db, 2).statusdatum);
		assertNull(verbindlKl.getVerbindlichkeitFromDb(db, 99));
	}

	@Test
	void planungMitIstWertenJeQuartal() throws Exception {
		// Account 4 has Q1 = -300 - 300 = -600, nothing in Q2, and Q3 = -500. The 2024 booking and
		// the account-3 booking do not count.
		buchung(db, 4, "2023-02-01", -300, -300, 0, 0);
		buchung(db, 4, "2023-03-01", -300, -300, 0, 0);
		buchung(db, 4, "2023-08-01", -500, -500, 0, 0);
		buchung(db, 4, "2024-01-01", -900, -900, 0, 0);
		buchung(db, 3, "2023-01-05", -50, -50, 0, 0);

		planungKl p = new planungKl();
		p.jahr = 2023;
		p.buchungskonto = 4;
		p.q1 = -500;
		p.q2 = -500;
		p.q3 = -500;
		p.q4 = -500;
		p.saveToDb(db);
		// gleiches Jahr und Konto ohne id: aendert die vorhandene Zeile
		planungKl p2 = new planungKl();
		p2.jahr = 2023;
		p2.buchungskonto = 4;
		p2.q1 = -400;
		p2.q3 = -1000;
		// p2 sets only q1 and q3, so q2 and q4 stay 0 in the row it overwrites.
		p2.saveToDb(db);
		assertEquals("1", testDb.wert(db, "SELECT COUNT(*) FROM k_planung"));

		planungKl l = planungKl.getPlanungByJahrAndBuchungskonto(db, 2023, 4);
		assertEquals(-400f, l.q1, 0.001);
		assertEquals(-600f, l.q1ist, 0.001);
		assertEquals(0f, l.q2ist, 0.001);
		assertEquals(-500f, l.q3ist, 0.001);
		// -600 / -400 × 100 = 150 percent of the plan.
		assertEquals(150f, l.q1p, 0.001);
		// The plan total is -400 + 0 - 1000 + 0 = -1400, and the actual total is -600 - 500 =
		// -1100.
		assertEquals(-1400f, l.jahrsum, 0.001);
		assertEquals(-1100f, l.jahrist, 0.001);

		assertNull(planungKl.getPlanungByJahrAndBuchungskonto(db, 2022, 4));
		planungKl.delPlanungByJahrAndBuchungskonto(db, 2023, 4);
		assertNull(planungKl.getPlanungByJahrAndBuchungskonto(db, 2023, 4));
	}

	@Test
	void umsatzsteuerUndVorsteuerImZeitraum() {
		buchung(db, 1, "2023-01-15", 119, 100, 19, 19);
		buchung(db, 1, "2023-02-15", 238, 200, 38, 19);
		buchung(db, 2, "2023-02-20", 107, 100, 7, 7);
		buchung(db, 1, "2023-04-01", 1190, 1000, 190, 19);
		buchung(db, 3, "2023-03-01", -119, -100, -19, 19);

		// Only the first quarter counts, so the April booking of 190 tax is left out.
		steuerKl s = new steuerKl(db, Date.valueOf("2023-01-01"), Date.valueOf("2023-03-31"));
		// Output tax at 19 % is 19 + 38 = 57 on 100 + 200 = 300 net.
		assertEquals(57f, s.Ehigh, 0.001);
		assertEquals(300f, s.Bhigh, 0.001);
		assertEquals(7f, s.Elow, 0.001);
		// The total is 57 + 7 = 64 on 300 + 100 = 400 net. Input tax is the -19 of the goods
		// booking, given as 19.
		assertEquals(64f, s.Egesamt, 0.001);
		assertEquals(400f, s.Bgesamt, 0.001);
		assertEquals(19f, s.Agesamt, 0.001);

		// A period with no bookings gives zero totals rather than failing.
		steuerKl leer = new steuerKl(db, Date.valueOf("2022-01-01"), Date.valueOf("2022-12-31"));
		assertEquals(0f, leer.Egesamt, 0.001);
		assertEquals(0f, leer.Agesamt, 0.001);
	}
}
