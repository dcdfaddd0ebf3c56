package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

/**
 * Einstellungen als Schluessel/Wert in einer Konfigurationstabelle (z. B. rg_config) mit den
 * Spalten schluessel, wert und beschreibung.
 */
public class config {

	/**
	 * Liest eine Einstellung.
	 * @param mitNull bei true liefert eine fehlende Einstellung null, sonst einen leeren Text
	 */
	public static String getConfig(sqlControl dbcon, String table, String schluessel, boolean mitNull) {
		// Only the first matching row is read.
		dbcon.execSQL("SELECT wert FROM " + table + " WHERE schluessel=?", schluessel);
		String wert = null;
		if (dbcon.cursorNext()) wert = dbcon.getResult("wert");
		// A missing key and a stored NULL both give "" here; only mitNull=true lets a caller tell
		// them from an empty value.
		if (wert == null && !mitNull) return "";
		return wert;
	}

	/** Liest eine Ja/Nein-Einstellung; fehlt sie, ist sie false. */
	public static boolean getConfigBoolean(sqlControl dbcon, String table, String schluessel) {
		return getConfigBoolean(dbcon, table, schluessel, false);
	}

	/** Liest eine Ja/Nein-Einstellung; fehlt sie, gilt standard. */
	public static boolean getConfigBoolean(sqlControl dbcon, String table, String schluessel, boolean standard) {
		String wert = getConfig(dbcon, table, schluessel, true);
		if (wert == null) return standard;
		// Only "true", in any letter case, gives true. Any other stored text, including "", gives
		// false.
		return Boolean.parseBoolean(wert);
	}

	/**
	 * Speichert eine Einstellung; eine Beschreibung null laesst die gespeicherte Beschreibung
	 * stehen.
	 */
	public static void setConfig(sqlControl dbcon, String table, String schluessel, String wert, String beschreibung) {
		// Relies on a unique key on schluessel. The description is bound twice because each
		// placeholder takes one value, and a new row with a null description gets ''.
		dbcon.execSQL("INSERT INTO " + table + " (schluessel, wert, beschreibung) VALUES (?,?,IFNULL(?,'')) "
				+ "ON DUPLICATE KEY UPDATE wert=VALUES(wert), beschreibung=IFNULL(?,beschreibung)",
				schluessel, wert, beschreibung, beschreibung);
	}

	/** Speichert eine Ja/Nein-Einstellung als "true"/"false" */
	public static void setConfigBoolean(sqlControl dbcon, String table, String schluessel, boolean wert, String beschreibung) {
		setConfig(dbcon, table, schluessel, "" + wert, beschreibung);
	}
}
