package Kita.Kitadb.adress;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.carKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.adress.klassen.rentCarKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.testDb;

import java.util.LinkedList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Kunden, Fahrzeuge und Mitarbeiter, wie der Rechnungsdialog sie nachschlaegt */
class adressKlassenTest {

	sqlControl db;

	@BeforeEach
	void neu() throws Exception {
		db = testDb.neu("kita_test_adressen");
		db.execSQL("INSERT INTO a_adressen (kontaktnr, firma, anrede, vorname, name, strasse, plz, ort, kreditrahmen, "
				+ "liefer_strasse, liefer_plz, liefer_ort) VALUES ('1001','Bau GmbH','Herr','Hans','Meier','Weg 1','12345','Ort',500,"
				+ "'Lager 9','54321','Stadt')");
		db.execSQL("INSERT INTO a_adressen (kontaktnr, anrede, name, strasse, plz, ort, anredetext, rechnung_name, rechnung_strasse, "
				+ "rechnung_plz, rechnung_ort) VALUES ('1002','Frau','Schulz','Gasse 2','11111','Dorf','Liebe Frau Schulz,',"
				+ "'Schulz KG','Postfach 3','22222','Markt')");
	}

	@AfterEach
	void zu() {
		db.close();
	}

	@Test
	void kundeNachNummerUndId() {
		assertNull(adressKl.getKundeByKundennr(db, "999"));
		assertNull(adressKl.getKundeByKundennr(db, " "));
		assertNull(adressKl.getAdressById(db, 99));
		adressKl a = adressKl.getKundeByKundennr(db, " 1001 ");
		assertEquals("Bau GmbH", a.firma);
		assertEquals(a.id, adressKl.getAdressById(db, a.id).id);
		assertEquals("1002", adressKl.getAdressById(db, 2).kontaktnr);
		assertEquals(500f, adressKl.getKreditrahmenByKunderNr(db, "1001"));
		assertEquals(0f, adressKl.getKreditrahmenByKunderNr(db, "999"));
	}

	@Test
	void anschriftenNachArt() {
		config.setConfig(db, "rg_config", "standardanrede", "Sehr geehrte Damen und Herren,", null);
		adressKl a = adressKl.getKundeByKundennr(db, "1001");
		assertEquals("Herr Hans Meier", a.getName(db));
		assertEquals("Weg 1\n12345 Ort", a.getAnschrift());
		assertEquals("z. Hd. Herr Hans Meier\n", a.getAnsprechpartner(db));
		// keine Rechnungsanschrift: Hauptanschrift mit Firmenname; Lieferanschrift hinterlegt
		assertEquals("Bau GmbH", a.rechnung_name);
		assertEquals("Weg 1\n12345 Ort", a.getRechnungsAdresse());
		assertEquals("Bau GmbH", a.liefer_name);
		assertEquals("Lager 9\n54321 Stadt", a.getLieferAdresse());
		assertEquals("Sehr geehrte Damen und Herren,", a.anredeText);

		adressKl b = adressKl.getKundeByKundennr(db, "1002");
		assertEquals("Frau Schulz", b.getName(db));
		assertEquals("Schulz KG", b.rechnung_name);
		assertEquals("Postfach 3\n22222 Markt", b.getRechnungsAdresse());
		assertEquals("Frau Schulz", b.liefer_name);
		assertEquals("Gasse 2\n11111 Dorf", b.getLieferAdresse());
		assertEquals("Liebe Frau Schulz,", b.anredeText);

		adressKl leer = new adressKl();
		assertEquals("", leer.getName(db) + leer.getAnschrift() + leer.getRechnungsAdresse() + leer.anredeText);
	}

	@Test
	void fahrzeugeUndMitarbeiter() {
		db.execSQL("INSERT INTO a_kfz (kundenid, kz, fgn, name, km, hu) VALUES (1,'B-X 2','WVW1','VW','12000','2026-05-01'),"
				+ "(1,'B-A 1','','Opel','',NULL),(2,'M-Z 9','','BMW','',NULL)");
		LinkedList<getFromDb.KfzListKl> l = new getFromDb().getKfzListByIdKunde(db, 1);
		assertEquals(2, l.size());
		assertEquals("B-A 1 Opel", l.get(0).toString());
		assertEquals(0, new getFromDb().getKfzListByIdKunde(db, 0).size());
		assertEquals(3, new getFromDb().getKfzById(db, 3).id);
		assertNull(new getFromDb().getKfzById(db, 0));

		carKl c = rentCarKl.getCarById(db, 1);
		assertEquals("B-X 2", c.kz);
		assertEquals("WVW1", c.fgn);
		assertEquals("12000", c.km);
		assertEquals("2026-05-01", c.hu);
		assertEquals("", rentCarKl.getCarById(db, 2).hu);
		assertNull(rentCarKl.getCarById(db, 0));

		db.execSQL("INSERT INTO a_mitarbeiter (vorname, name) VALUES ('Egon','Olsen')");
		assertEquals("Olsen", mitarbeiterKl.getMitarbeiterById(db, 1).name);
		assertNull(mitarbeiterKl.getMitarbeiterById(db, 2));
	}
}
