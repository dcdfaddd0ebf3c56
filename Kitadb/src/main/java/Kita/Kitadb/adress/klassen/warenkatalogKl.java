package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

/**
 * Artikel des Warenkatalogs (Tabelle w_warenkatalog): Verkaufspreis netto, MwSt. und Rabatt.
 * Der Lagerbestand (vorhanden) wird von positionsKl.saveTemporaries gebucht.
 */
public class warenkatalogKl {

	public static final String DB = "w_warenkatalog";

	public int id;
	public String artikelnr = new String();
	public String bezeichnung = new String();
	public String einheit = new String();
	/** Verkaufspreis netto je Einheit */
	public float e_netto;
	public float mwst;
	public float rabatt;

	/**
	 * @return Artikel mit dieser Artikel-Nr. oder null, wenn die Nummer nicht vergeben ist
	 */
	public static warenkatalogKl getWarenkatalogByArtikelnr(sqlControl dbcon, String artikelnr)
	{
		// A null or blank number returns null without a query; surrounding spaces are removed
		// before the lookup.
		if(artikelnr == null || artikelnr.trim().length() == 0) return null;
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE artikelnr=?", artikelnr.trim());
		return getFromDb(dbcon);
	}

	/**
	 * @return Artikel mit dieser id oder null, wenn es keinen gibt
	 */
	public static warenkatalogKl getWarenkatalogById(sqlControl dbcon, int id)
	{
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE id=?", id);
		return getFromDb(dbcon);
	}

	/**
	 * Reads the first row of the current result, so it must directly follow the query. An empty
	 * result gives null.
	 */
	private static warenkatalogKl getFromDb(sqlControl dbcon)
	{
		if(!dbcon.cursorNext()) return null;
		warenkatalogKl w = new warenkatalogKl();
		w.id = dbcon.getResultInt("id");
		w.artikelnr = dbcon.getResult("artikelnr");
		w.bezeichnung = dbcon.getResult("bezeichnung");
		w.einheit = dbcon.getResult("einheit");
		w.e_netto = gt.stringToFloat(dbcon.getResult("e_netto"));
		w.mwst = gt.stringToFloat(dbcon.getResult("mwst"));
		w.rabatt = gt.stringToFloat(dbcon.getResult("rabatt"));
		return w;
	}
}
