package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

/**
 * Position eines Belegs (Tabelle rg_positionen).
 * </br>status 1 = aktiv, 2 = entfernt bzw. durch eine geaenderte Position ersetzt.
 * </br>Positionen eines noch nicht gespeicherten Belegs sind temporaer: rechnungsid 0.
 */
public class positionsKl {

	public static final String DB = "rg_positionen";

	public int id;
	public int rechnungsid;
	public String posNr = new String();
	public float menge;
	public String einheit = new String();
	public String artikelNr = new String();
	public String bezeichnung = new String();
	/** Einzelpreis netto / brutto */
	public float e_netto;
	public float e_brutto;
	/** Gesamtpreis netto / brutto (Menge und Rabatt eingerechnet) */
	public float g_netto;
	public float g_brutto;
	public float rabatt_prozent;
	public float mwst_prozent;
	public int status = 1;

	/**
	 * Berechnet den anderen Einzelpreis und die Gesamtpreise.
	 * @param modus 1 = vom Einzelpreis netto aus, 2 = vom Einzelpreis brutto aus
	 */
	public void summenBerechnen(int modus)
	{
		float mwstFaktor = 1 + mwst_prozent/100;
		if(modus == 1)
		{
			e_brutto = e_netto*mwstFaktor;
		}
		else if(modus == 2)
		{
			e_netto = e_brutto/mwstFaktor;
		}
		float rabattFaktor = 1 - rabatt_prozent/100;
		g_netto = gt.runden(e_netto*menge*rabattFaktor, 2);
		g_brutto = gt.runden(e_brutto*menge*rabattFaktor, 2);
	}

	/**
	 * Uebernimmt Artikel-Nr., Bezeichnung, Einheit, Nettopreis, MwSt. und Rabatt eines Artikels
	 * aus dem Warenkatalog und berechnet die Preise vom Nettopreis aus.
	 */
	public void setWarenkatalogDaten(warenkatalogKl w)
	{
		artikelNr = w.artikelnr;
		bezeichnung = w.bezeichnung;
		einheit = w.einheit;
		e_netto = w.e_netto;
		mwst_prozent = w.mwst;
		rabatt_prozent = w.rabatt;
		summenBerechnen(1);
	}

	/**
	 * Neue, noch nicht gespeicherte Position: naechste Positionsnummer des Belegs, Menge 1,
	 * MwSt.-Satz 1 aus den Einstellungen.
	 * @param rechnungsid Beleg; 0 oder kleiner = temporaer (Beleg noch nicht gespeichert)
	 */
	public static positionsKl getNeuePosition(sqlControl dbcon, int rechnungsid)
	{
		positionsKl p = new positionsKl();
		if(rechnungsid < 0) rechnungsid = 0;
		p.rechnungsid = rechnungsid;
		dbcon.execSQL("SELECT MAX(posnr+0) AS maxnr FROM "+DB+" WHERE rechnungsid=? AND status<>2", rechnungsid);
		int nr = 0;
		if(dbcon.cursorNext()) nr = dbcon.getResultInt("maxnr");
		p.posNr = ""+(nr+1);
		p.menge = 1;
		p.mwst_prozent = gt.stringToFloat(config.getConfig(dbcon, rechnungsKl.CONFIG, "mwst1", false));
		return p;
	}

	/**
	 * Speichert die Position; eine neue (id 0) erhaelt dabei ihre id.
	 * Ohne gewaehlten Beleg (rechnungsid 0 oder kleiner) ist sie temporaer.
	 */
	public void saveToDb(sqlControl dbcon)
	{
		if(rechnungsid < 0) rechnungsid = 0;
		Object[] werte = {rechnungsid, posNr, menge, einheit, artikelNr, bezeichnung,
				e_netto, e_brutto, g_netto, g_brutto, rabatt_prozent, mwst_prozent, status};
		String spalten = "rechnungsid=?, posnr=?, menge=?, einheit=?, artikelnr=?, bezeichnung=?, "
				+"e_netto=?, e_brutto=?, g_netto=?, g_brutto=?, rabatt_prozent=?, mwst_prozent=?, status=?";
		id = gdb.saveById(dbcon, DB, spalten, werte, id);
	}

	/**
	 * @return Position mit dieser id oder null, wenn es keine gibt
	 */
	public static positionsKl getFromDbById(sqlControl dbcon, int id)
	{
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		positionsKl p = new positionsKl();
		p.id = dbcon.getResultInt("id");
		p.rechnungsid = dbcon.getResultInt("rechnungsid");
		p.posNr = dbcon.getResult("posnr");
		p.menge = gt.stringToFloat(dbcon.getResult("menge"));
		p.einheit = dbcon.getResult("einheit");
		p.artikelNr = dbcon.getResult("artikelnr");
		p.bezeichnung = dbcon.getResult("bezeichnung");
		p.e_netto = gt.stringToFloat(dbcon.getResult("e_netto"));
		p.e_brutto = gt.stringToFloat(dbcon.getResult("e_brutto"));
		p.g_netto = gt.stringToFloat(dbcon.getResult("g_netto"));
		p.g_brutto = gt.stringToFloat(dbcon.getResult("g_brutto"));
		p.rabatt_prozent = gt.stringToFloat(dbcon.getResult("rabatt_prozent"));
		p.mwst_prozent = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
		p.status = dbcon.getResultInt("status");
		return p;
	}

	/**
	 * Setzt den Status einer Position, z.B. 2 = entfernt.
	 */
	public static void changeStatus(sqlControl dbcon, int id, int status)
	{
		dbcon.execSQL("UPDATE "+DB+" SET status=? WHERE id=?", status, id);
	}

	/**
	 * Loescht alle Positionen eines Belegs; 0 = die temporaeren.
	 */
	public static void deleteFromDbByRechnungsId(sqlControl dbcon, int rechnungsid)
	{
		dbcon.execSQL("DELETE FROM "+DB+" WHERE rechnungsid=?", rechnungsid);
	}

	/**
	 * Loescht die temporaeren Positionen (die eines nicht gespeicherten Belegs).
	 */
	public static void deleteTemporariesyFromDb(sqlControl dbcon)
	{
		deleteFromDbByRechnungsId(dbcon, 0);
	}

	/**
	 * Haengt die temporaeren Positionen an den gespeicherten Beleg. Mit lager wird vorher der
	 * Lagerbestand ihrer Artikel im Warenkatalog um ihre Mengen verringert.
	 * @param rechnungsid id des gespeicherten Belegs
	 * @param lager true = Lagerbestand buchen
	 */
	public static void saveTemporaries(sqlControl dbcon, int rechnungsid, boolean lager)
	{
		if(rechnungsid <= 0) return;
		if(lager)
		{
			dbcon.execSQL("UPDATE "+warenkatalogKl.DB+" w SET w.vorhanden=w.vorhanden-"
					+"(SELECT SUM(p.menge) FROM "+DB+" p WHERE p.rechnungsid=0 AND p.status<>2 AND p.artikelnr=w.artikelnr) "
					+"WHERE w.artikelnr IN (SELECT artikelnr FROM "+DB+" WHERE rechnungsid=0 AND status<>2)");
		}
		dbcon.execSQL("UPDATE "+DB+" SET rechnungsid=? WHERE rechnungsid=0", rechnungsid);
	}
}
