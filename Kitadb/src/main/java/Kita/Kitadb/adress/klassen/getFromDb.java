package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.util.LinkedList;

/**
 * Abfragen fuer die Adressen: Fahrzeuge der Kunden (Tabelle a_kfz)
 * </br>und Belege des alten Rechnungsmoduls (Tabellen a_*) fuer deren Uebernahme durch tableUpdateKl
 */
public class getFromDb {

	/**
	 * Eintrag der Fahrzeug-Auswahl: id und angezeigter Text (Kennzeichen und Hersteller)
	 */
	public static class KfzListKl {
		public int id;
		public String kz = new String();
		public String name = new String();

		public String toString() {
			// Trimmed so a vehicle without a manufacturer shows only its plate.
			return (kz+" "+name).trim();
		}
	}

	/**
	 * @return die Fahrzeuge des Kunden, nach Kennzeichen sortiert; leer, wenn er keine hat
	 */
	public LinkedList<KfzListKl> getKfzListByIdKunde(sqlControl dbcon, int idKunde)
	{
		LinkedList<KfzListKl> list = new LinkedList<KfzListKl>();
		// A customer without vehicles gives an empty list, never null.
		dbcon.execSQL("SELECT id, kz, name FROM "+rentCarKl.DB+" WHERE kundenid=? ORDER BY kz", idKunde);
		while(dbcon.cursorNext())
		{
			// getKfz reads the row the cursor stands on, so it has to be called inside this loop.
			list.add(getKfz(dbcon));
		}
		return list;
	}

	/**
	 * @return das Fahrzeug oder null, wenn es keines mit dieser id gibt
	 */
	public KfzListKl getKfzById(sqlControl dbcon, int id)
	{
		dbcon.execSQL("SELECT id, kz, name FROM "+rentCarKl.DB+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		return getKfz(dbcon);
	}

	private static KfzListKl getKfz(sqlControl dbcon)
	{
		KfzListKl k = new KfzListKl();
		k.id = dbcon.getResultInt("id");
		k.kz = dbcon.getResult("kz");
		k.name = dbcon.getResult("name");
		return k;
	}

	//----- altes Rechnungsmodul ----------------------------------------------

	/**
	 * @return Rechnung aus a_rechnung oder null, wenn es keine mit dieser id gibt
	 */
	public rechnungKl getRechnungById(sqlControl dbcon, int id)
	{
		// getBeleg leaves the row as the current cursor. The amount columns are read from that
		// same row, so no other query may run on dbcon in between.
		rechnungKl r = getBeleg(dbcon, "a_rechnung", id);
		if(r == null) return null;
		r.betragBrutto = gt.stringToFloat(dbcon.getResult("betragbrutto"));
		r.betragNetto = gt.stringToFloat(dbcon.getResult("betragnetto"));
		r.steuernr = dbcon.getResult("steuernr");
		r.status = dbcon.getResultInt("status");
		return r;
	}

	/**
	 * @return Lieferschein aus a_lieferschein (ohne Betraege) oder null, wenn es keinen mit dieser id gibt
	 */
	public rechnungKl getLieferscheinById(sqlControl dbcon, int id)
	{
		return getBeleg(dbcon, "a_lieferschein", id);
	}

	/**
	 * @return Rechnungsposition aus a_positionen oder null, wenn es keine mit dieser id gibt
	 */
	public positionKl getPositionById(sqlControl dbcon, int id)
	{
		// getPosition leaves the row as the current cursor, and the price columns are read from
		// it. No query may run on dbcon before they are read.
		positionKl p = getPosition(dbcon, "a_positionen", id);
		if(p == null) return null;
		p.einzelpreis = gt.stringToFloat(dbcon.getResult("einzelpreis"));
		p.einzelpreisN = gt.stringToFloat(dbcon.getResult("einzelpreisN"));
		p.gesamtpreis = gt.stringToFloat(dbcon.getResult("gesamtpreis"));
		p.gesamtpreisN = gt.stringToFloat(dbcon.getResult("gesamtpreisN"));
		p.mwstProzent = gt.stringToFloat(dbcon.getResult("mwstProzent"));
		return p;
	}

	/**
	 * @return Lieferscheinposition aus a_lieferpos (ohne Preise) oder null
	 */
	public positionKl getLieferscheinPositionById(sqlControl dbcon, int id)
	{
		return getPosition(dbcon, "a_lieferpos", id);
	}

	/**
	 * @return Bestellposition aus a_bestellpos (ohne Preise) oder null
	 */
	public positionKl getBestellPositionById(sqlControl dbcon, int id)
	{
		return getPosition(dbcon, "a_bestellpos", id);
	}

	/**
	 * Liest die gemeinsamen Felder eines Belegs; die Zeile bleibt danach der aktuelle Cursor.
	 */
	private static rechnungKl getBeleg(sqlControl dbcon, String table, int id)
	{
		// Only the fixed a_* table names of this class are passed as table; the id is bound as a
		// parameter.
		dbcon.execSQL("SELECT * FROM "+table+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		rechnungKl r = new rechnungKl();
		r.id = dbcon.getResultInt("id");
		r.rechnungsnr = dbcon.getResult("rechnungsnr");
		r.kundennr = dbcon.getResult("kundennr");
		r.anrede = dbcon.getResult("anrede");
		r.empfaenger = dbcon.getResult("empfaenger");
		// An empty date column leaves datum null.
		if(dbcon.getResult("datum").length() > 0) r.datum = gt.getDate(dbcon.getResult("datum"));
		r.bearbeiter = dbcon.getResult("bearbeiter");
		r.text = dbcon.getResult("text");
		r.text2 = dbcon.getResult("text2");
		return r;
	}

	/**
	 * Liest die gemeinsamen Felder einer Position; die Zeile bleibt danach der aktuelle Cursor.
	 */
	private static positionKl getPosition(sqlControl dbcon, String table, int id)
	{
		dbcon.execSQL("SELECT * FROM "+table+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		positionKl p = new positionKl();
		p.id = dbcon.getResultInt("id");
		p.pos = dbcon.getResult("pos");
		p.artikelnr = dbcon.getResult("artikelnr");
		p.artikel = dbcon.getResult("artikel");
		p.menge = gt.stringToFloat(dbcon.getResult("menge"));
		p.einheit = dbcon.getResult("einheit");
		return p;
	}
}
