package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * Fahrzeuge der Kunden (Tabelle a_kfz)
 */
public class rentCarKl {

	public static final String DB = "a_kfz";

	/**
	 * @param id Fahrzeug-id; 0 = kein Fahrzeug
	 * @return Fahrzeug oder null, wenn es keines mit dieser id gibt
	 */
	public static carKl getCarById(sqlControl dbcon, int id)
	{
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		carKl c = new carKl();
		c.id = dbcon.getResultInt("id");
		if(dbcon.getResult("kz") != null) c.kz = dbcon.getResult("kz");
		if(dbcon.getResult("fgn") != null) c.fgn = dbcon.getResult("fgn");
		if(dbcon.getResult("name") != null) c.name = dbcon.getResult("name");
		if(dbcon.getResult("km") != null) c.km = dbcon.getResult("km");
		if(dbcon.getResult("hu") != null) c.hu = dbcon.getResult("hu");
		return c;
	}
}
