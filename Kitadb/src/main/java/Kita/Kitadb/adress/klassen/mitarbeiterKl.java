package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * Mitarbeiter (Tabelle a_mitarbeiter)
 */
public class mitarbeiterKl {

	public static final String DB = "a_mitarbeiter";

	public int id;
	public String vorname = new String();
	public String name = new String();

	/**
	 * @return Mitarbeiter mit dieser id oder null, wenn es keinen gibt
	 */
	public static mitarbeiterKl getMitarbeiterById(sqlControl dbcon, int id)
	{
		// A missing id gives null; only these three columns are selected.
		dbcon.execSQL("SELECT id, vorname, name FROM "+DB+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		mitarbeiterKl m = new mitarbeiterKl();
		m.id = dbcon.getResultInt("id");
		m.vorname = dbcon.getResult("vorname");
		m.name = dbcon.getResult("name");
		return m;
	}
}
