package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import javax.swing.JComboBox;

/**
 * Fuellt eine JComboBox aus einer Tabelle mit den Spalten id und bezeichnung
 * und ordnet die Auswahl der id zu (und umgekehrt).
 */
public class comboEdit {

	/**
	 * Die Methoden sind statisch; das Objekt selbst wird nicht gebraucht.
	 */
	public comboEdit(sqlControl dbcon, String table) {
	}

	/**
	 * Fuellt die Box mit den Bezeichnungen der Tabelle, nach id sortiert.
	 */
	public static void fillComboBox(sqlControl dbcon, String table, JComboBox box) {
		fillComboBox(dbcon, table, box, null);
	}

	/**
	 * Wie oben, mit einem zusaetzlichen ersten Eintrag (z.B. "ALLE"), der keine id hat.
	 */
	public static void fillComboBox(sqlControl dbcon, String table, JComboBox box, String ersterEintrag) {
		// The old items are removed first, so filling the box again does not duplicate entries.
		box.removeAllItems();
		if (ersterEintrag != null)
			box.addItem(ersterEintrag);
		dbcon.execSQL("SELECT bezeichnung FROM " + table + " ORDER BY id");
		while (dbcon.cursorNext())
			box.addItem(dbcon.getResult("bezeichnung"));
	}

	/**
	 * @return id des ausgewaehlten Eintrags; 0, wenn nichts oder ein Eintrag ohne id gewaehlt ist
	 */
	public static int getComboBoxSelectedId(sqlControl dbcon, String table, JComboBox box) {
		Object sel = box.getSelectedItem();
		if (sel == null) return 0;
		// The id is looked up by label text. If several rows share a label, the lowest id wins.
		// The extra first entry matches no row and yields 0.
		dbcon.execSQL("SELECT id FROM " + table + " WHERE bezeichnung=? ORDER BY id", sel.toString());
		if (dbcon.cursorNext())
			return dbcon.getResultInt("id");
		return 0;
	}

	/**
	 * Waehlt den Eintrag mit der id aus; bei einer unbekannten id bleibt die Auswahl.
	 */
	public static void selectComboBoxItem(sqlControl dbcon, String table, JComboBox box, int id) {
		// Selection also goes by label text, so the box must have been filled from the same table.
		dbcon.execSQL("SELECT bezeichnung FROM " + table + " WHERE id=?", id);
		if (dbcon.cursorNext())
			box.setSelectedItem(dbcon.getResult("bezeichnung"));
	}
}
