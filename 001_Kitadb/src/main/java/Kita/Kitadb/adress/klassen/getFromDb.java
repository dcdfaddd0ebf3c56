package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

import java.util.LinkedList;

/**
 * Abfragen fuer die Adressen: Fahrzeuge der Kunden (Tabelle a_kfz)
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
			return (kz+" "+name).trim();
		}
	}

	/**
	 * @return die Fahrzeuge des Kunden, nach Kennzeichen sortiert; leer, wenn er keine hat
	 */
	public LinkedList<KfzListKl> getKfzListByIdKunde(sqlControl dbcon, int idKunde)
	{
		LinkedList<KfzListKl> list = new LinkedList<KfzListKl>();
		dbcon.execSQL("SELECT id, kz, name FROM "+rentCarKl.DB+" WHERE kundenid=? ORDER BY kz", idKunde);
		while(dbcon.cursorNext())
		{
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
		if(dbcon.getResult("kz") != null) k.kz = dbcon.getResult("kz");
		if(dbcon.getResult("name") != null) k.name = dbcon.getResult("name");
		return k;
	}
}
