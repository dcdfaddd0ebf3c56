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
		// A missing id gives null; callers pass 0 for no vehicle.
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		carKl c = new carKl();
		c.id = dbcon.getResultInt("id");
		c.kz = dbcon.getResult("kz");
		c.fgn = dbcon.getResult("fgn");
		c.name = dbcon.getResult("name");
		c.km = dbcon.getResult("km");
		c.hu = dbcon.getResult("hu");
		return c;
	}
}
