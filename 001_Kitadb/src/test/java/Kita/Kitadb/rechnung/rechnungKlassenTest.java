package Kita.Kitadb.rechnung;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.testDb;

import java.util.LinkedList;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Regeln der Belege, Positionen und Wiederholungen, auf denen der Rechnungsdialog aufbaut */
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

	private positionsKl position(int rid, String artikel, float menge, float preis, float mwst, float rabatt, int modus) {
		positionsKl p = positionsKl.getNeuePosition(db, rid);
		p.artikelNr = artikel;
		p.menge = menge;
		p.mwst_prozent = mwst;
		p.rabatt_prozent = rabatt;
		if (modus == 1) p.e_netto = preis;
		else p.e_brutto = preis;
		p.summenBerechnen(modus);
		p.saveToDb(db);
		return p;
	}

	@Test
	void positionBerechnenVonNettoOderBrutto() {
		positionsKl p = new positionsKl();
		p.menge = 3;
		p.mwst_prozent = 19;
		p.e_netto = 10;
		p.summenBerechnen(1);
		assertEquals(11.9f, p.e_brutto, 0.0001f);
		assertEquals(30f, p.g_netto);
		assertEquals(35.7f, p.g_brutto);

		p.e_brutto = 11.9f;
		p.e_netto = 0;
		p.rabatt_prozent = 10;
		p.summenBerechnen(2);
		assertEquals(10f, p.e_netto, 0.0001f);
		assertEquals(27f, p.g_netto);
		assertEquals(32.13f, p.g_brutto);

		// Artikel aus dem Katalog: Nettopreis, MwSt. und Rabatt des Artikels, gerechnet vom Nettopreis
		db.execSQL("INSERT INTO w_warenkatalog (artikelnr, bezeichnung, einheit, e_netto, mwst, rabatt) VALUES ('A1','Schraube','Stk',2.5,7,20)");
		positionsKl k = positionsKl.getNeuePosition(db, 0);
		k.menge = 4;
		k.setWarenkatalogDaten(warenkatalogKl.getWarenkatalogByArtikelnr(db, "A1"));
		assertEquals("Schraube", k.bezeichnung);
		assertEquals("Stk", k.einheit);
		assertEquals(2.675f, k.e_brutto, 0.0001f);
		assertEquals(8f, k.g_netto);
		assertEquals(8.56f, k.g_brutto);
		assertNull(warenkatalogKl.getWarenkatalogByArtikelnr(db, "X9"));
	}

	@Test
	void neuePositionenNummernUndMwStAnteilJeSatz() throws Exception {
		config.setConfig(db, "rg_config", "mwst1", "19.0", null);
		positionsKl p1 = position(5, "", 1, 100, 19, 0, 1);
		assertEquals("1", p1.posNr);
		assertEquals(19f, p1.mwst_prozent);
		positionsKl p2 = position(5, "", 2, 10.7f, 7, 0, 2);
		assertEquals("2", p2.posNr);
		positionsKl p3 = position(5, "", 1, 50, 19, 0, 1);
		positionsKl.changeStatus(db, p3.id, 2);
		assertEquals("3", positionsKl.getNeuePosition(db, 5).posNr);
		assertEquals("1", positionsKl.getNeuePosition(db, -1).posNr);
		assertEquals(0, positionsKl.getNeuePosition(db, -1).rechnungsid);

		// wie der Dialog: Summen und MwSt.-Anteil je Satz aus den Bruttobetraegen der aktiven Positionen
		assertEquals("100.00", testDb.wert(db, "SELECT SUM(g_netto) FROM rg_positionen WHERE rechnungsid=5 AND status<>2 AND mwst_prozent=19"));
		float b19 = gt.stringToFloat(testDb.wert(db, "SELECT SUM(g_brutto) FROM rg_positionen WHERE rechnungsid=5 AND status<>2 AND mwst_prozent=19"));
		float b7 = gt.stringToFloat(testDb.wert(db, "SELECT SUM(g_brutto) FROM rg_positionen WHERE rechnungsid=5 AND status<>2 AND mwst_prozent=7"));
		assertEquals(19f, b19 - b19 / 1.19f, 0.005f);
		assertEquals(1.4f, b7 - b7 / 1.07f, 0.005f);

		positionsKl l = positionsKl.getFromDbById(db, p2.id);
		assertEquals(10f, l.e_netto, 0.0001f);
		assertEquals(21.4f, l.g_brutto);
		assertEquals(1, l.status);
	}

	@Test
	void temporaerePositionenAnhaengenUndLagerBuchen() throws Exception {
		db.execSQL("INSERT INTO w_warenkatalog (artikelnr, vorhanden) VALUES ('A1',10),('B2',5)");
		position(0, "A1", 2, 1, 19, 0, 1);
		position(0, "A1", 3, 1, 19, 0, 1);
		positionsKl weg = position(0, "B2", 4, 1, 19, 0, 1);
		positionsKl.changeStatus(db, weg.id, 2);
		position(7, "B2", 1, 1, 19, 0, 1);

		positionsKl.saveTemporaries(db, 8, true);
		assertEquals("5.00", testDb.wert(db, "SELECT vorhanden FROM w_warenkatalog WHERE artikelnr='A1'"));
		assertEquals("5.00", testDb.wert(db, "SELECT vorhanden FROM w_warenkatalog WHERE artikelnr='B2'"));
		assertEquals("3", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=8"));

		position(0, "A1", 1, 1, 19, 0, 1);
		positionsKl.saveTemporaries(db, 9, false);
		assertEquals("5.00", testDb.wert(db, "SELECT vorhanden FROM w_warenkatalog WHERE artikelnr='A1'"));
		assertEquals("1", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=9"));

		position(0, "A1", 1, 1, 19, 0, 1);
		positionsKl.deleteTemporariesyFromDb(db);
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=0"));
	}

	@Test
	void neuerBelegNummerTexteSpeichernLaden() throws Exception {
		config.setConfig(db, "rg_config", "standardanrede", "Sehr geehrte Damen und Herren,", null);
		config.setConfigBoolean(db, "rg_config", "kopfRechts", true, null);
		rechnungsKl.setStandardText(db, "R", "oben", "wir berechnen:");
		rechnungsKl.setStandardText(db, "R", "unten", "Zahlbar sofort.");

		rechnungsKl r = rechnungsKl.getNeueRechnung(db, rechnungsKl.getTypKurz("Rechnung"));
		assertEquals("R", r.typ);
		assertEquals("1", r.nr);
		assertEquals(gt.getAktuellesDatum(), gt.sqldateToString(r.datum));
		assertEquals("wir berechnen:", r.textOben);
		assertEquals("Zahlbar sofort.", r.textUnten);
		assertEquals("Sehr geehrte Damen und Herren,", r.anrede);
		assertTrue(r.isHeaderAlignmentRight());
		r.nr = "41";
		r.name = "O'Brien";
		r.kontaktnr = "K7";
		r.brutto = 119;
		r.netto = 100;
		r.kfzID = 3;
		r.saveToDb(db);
		assertTrue(r.id > 0);
		r.bearbeiter = "Egon";
		r.saveToDb(db);

		rechnungsKl l = rechnungsKl.getRechnungFromDb(db, r.id);
		assertEquals("O'Brien", l.name);
		assertEquals("Egon", l.bearbeiter);
		assertEquals(119f, l.brutto);
		assertEquals(3, l.kfzID);
		assertTrue(l.isHeaderAlignmentRight());
		assertEquals("Rechnung", l.getTypLang());
		assertNull(rechnungsKl.getRechnungFromDb(db, 99));

		assertEquals("42", rechnungsKl.getNeueRechnung(db, "R").nr);
		assertEquals("1", rechnungsKl.getNeueRechnung(db, "L").nr);
		assertEquals("", rechnungsKl.getNeueRechnung(db, "L").textOben);
		assertFalse(rechnungsKl.hatBetrag("L"));
		assertTrue(rechnungsKl.hatBetrag("AA"));
	}

	@Test
	void duplizierenLoeschenOffenerBetrag() throws Exception {
		rechnungsKl r = rechnungsKl.getNeueRechnung(db, "R");
		r.kontaktnr = "K1";
		r.context1 = "Mai";
		r.brutto = 100;
		r.saveToDb(db);
		r.changeStatus(db, 2);
		position(r.id, "A", 1, 100, 19, 0, 1);
		positionsKl weg = position(r.id, "B", 1, 5, 19, 0, 1);
		positionsKl.changeStatus(db, weg.id, 2);

		int kopie = rechnungsKl.duplicateById(db, r.id, null);
		rechnungsKl k = rechnungsKl.getRechnungFromDb(db, kopie);
		assertEquals("R", k.typ);
		assertEquals("2", k.nr);
		assertEquals(1, k.status);
		assertEquals("Mai", k.context1);
		assertEquals("1", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=?", kopie));

		rechnungsKl m = rechnungsKl.getRechnungFromDb(db, rechnungsKl.duplicateById(db, r.id, "M"));
		assertEquals("M", m.typ);
		assertEquals("1", m.nr);
		assertEquals("1", m.context1);
		assertEquals(0, rechnungsKl.duplicateById(db, 99, null));

		// offen sind Rechnungen des Kunden, die weder bezahlt (2) noch storniert (6) sind
		assertEquals(100f, rechnungsKl.getOffenenRechnungsbetragByKnr(db, "K1"));
		rechnungsKl.getRechnungFromDb(db, kopie).changeStatus(db, 6);
		assertEquals(0f, rechnungsKl.getOffenenRechnungsbetragByKnr(db, "K1"));

		rechnungsKl.deleteFromDb(db, r.id);
		assertNull(rechnungsKl.getRechnungFromDb(db, r.id));
		assertEquals("0", testDb.wert(db, "SELECT COUNT(*) FROM rg_positionen WHERE rechnungsid=?", r.id));
	}

	@Test
	void einstellungenDesModuls() {
		JTextField f = new JTextField("25");
		rechnungsKl.saveConfigValueInt(db, "schriftgröße_positionen", f, "Schriftgröße", 6, 20);
		assertEquals("20", f.getText());
		f.setText("x");
		rechnungsKl.saveConfigValueInt(db, "logo_breite", f, "Logo", 1, 100);
		assertEquals("1", f.getText());
		JTextField g = new JTextField();
		rechnungsKl.setConfigValueFromDb(db, "schriftgröße_positionen", g);
		assertEquals("20", g.getText());

		assertEquals("B1", rechnungsKl.getUserDefField(db, "R", "b1"));
		config.setConfig(db, "rg_config", "feld_R_b1", "Projekt", null);
		assertEquals("Projekt", rechnungsKl.getUserDefField(db, "R", "b1"));
		assertEquals("B1", rechnungsKl.getUserDefField(db, "L", "b1"));
	}

	@Test
	void wiederholungFaelligUndWeiterruecken() throws Exception {
		repeatKl rp = new repeatKl();
		rp.bedingung = "32";
		rp.calcNextDatum();
		assertNull(rp.nextDatum);
		rp.bedingung = "15";
		rp.calcNextDatum();
		assertTrue(rp.nextDatum.after(gt.getAktuellesSqlDatum()));
		assertEquals(15, Integer.parseInt(gt.sqldateToString(rp.nextDatum).split("\\.")[0]));

		rp.rechnungsid = 4;
		rp.saveRepeat(db);
		repeatKl alt = new repeatKl();
		alt.rechnungsid = 5;
		alt.bedingung = "31";
		alt.nextDatum = gt.getDate("2024-01-31");
		alt.saveRepeat(db);

		LinkedList faellig = repeatKl.getFaelligeRepeatRechnungen(db);
		assertEquals(1, faellig.size());
		repeatKl f = (repeatKl) faellig.get(0);
		assertEquals(5, f.rechnungsid);
		f.refreshDateInDb(db);
		assertEquals("2024-02-29", testDb.wert(db, "SELECT nextdatum FROM rg_repeat WHERE id=?", f.id));
		f.refreshDateInDb(db);
		assertEquals("2024-03-31", testDb.wert(db, "SELECT nextdatum FROM rg_repeat WHERE id=?", f.id));
	}
}
