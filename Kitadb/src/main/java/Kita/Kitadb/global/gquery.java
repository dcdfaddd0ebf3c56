package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlConstructor;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Baut eine SELECT-Abfrage als Text: columns, db (FROM-Teil mit Joins), Bedingungen mit add,
 * manualWhere, groupBy, order und limit (0 = alle). Die Werte werden mit
 * sqlConstructor.dbString gequotet.
 */
public class gquery {

	public String columns = "*";
	public String db;
	public String manualWhere;
	public String groupBy;
	public String order;
	public int limit;

	private ArrayList<String> bedingungen = new ArrayList<String>();
	private static sqlConstructor sc = new sqlConstructor();

	public gquery() {}

	public gquery(String db) {
		this.db = db;
	}

	/**
	 * Bedingung mit einem Text; ein leerer Text wird weggelassen. Bei LIKE wird nach dem Text
	 * als Teil gesucht.
	 */
	public void add(String spalte, String operator, String wert) {
		// Blank values add no condition. Values are trimmed before use.
		if (wert == null || wert.trim().length() == 0) return;
		bedingungen.add(getBedingung(spalte, operator, wert.trim(), false));
	}

	/** Bedingung mit einer Zahl */
	public void add(String spalte, String operator, int wert) {
		// Numbers are inserted without quotes.
		bedingungen.add(spalte + " " + operator + " " + wert);
	}

	/** Bedingung mit einem Datum; ein fehlendes Datum (null) wird weggelassen. */
	public void add(String spalte, String operator, Date datum) {
		if (datum == null) return;
		// java.sql.Date prints as yyyy-mm-dd, which is quoted here.
		bedingungen.add(spalte + " " + operator + " " + sc.dbString("" + datum));
	}

	/**
	 * Teilt den Text am Trenner in Woerter und verbindet je eine Bedingung pro Wort mit der
	 * Verknuepfung (z. B. "name LIKE '%Meier%' AND name LIKE '%Hans%'").
	 * @param exakt bei false wird mit LIKE nach dem Wort als Teil gesucht
	 * @return die Bedingungen oder null, wenn kein Wort da ist
	 */
	public static String getMultiBedingung(String spalte, String verknuepfung, String operator, String text, String trenner, boolean exakt) {
		if (text == null) return null;
		String ret = null;
		// Pattern.quote makes the separator literal, so "." or "|" split as plain characters.
		String[] woerter = text.split(java.util.regex.Pattern.quote(trenner));
		for (int i = 0; i < woerter.length; i++) {
			String w = woerter[i].trim();
			if (w.length() == 0) continue;
			String b = getBedingung(spalte, operator, w, exakt);
			if (ret == null) ret = b;
			else ret += " " + verknuepfung + " " + b;
		}
		return ret;
	}

	private static String getBedingung(String spalte, String operator, String wert, boolean exakt) {
		// Only LIKE gets wildcards. Example: "Meier" becomes '%Meier%'. Other operators compare
		// the exact value.
		if (!exakt && operator.trim().equalsIgnoreCase("LIKE")) wert = "%" + wert + "%";
		return spalte + " " + operator + " " + sc.dbString(wert);
	}

	/** Die Abfrage als Text */
	public String getStandardQuery() {
		String sql = "SELECT " + columns + " FROM " + db;
		// This works on a copy, so repeated calls do not add manualWhere twice.
		ArrayList<String> alle = new ArrayList<String>(bedingungen);
		if (manualWhere != null && manualWhere.trim().length() > 0) alle.add(manualWhere);
		// All conditions are joined with AND. A manualWhere containing OR needs its own
		// parentheses.
		if (alle.size() > 0) sql += " WHERE " + String.join(" AND ", alle);
		if (groupBy != null && groupBy.trim().length() > 0) sql += " GROUP BY " + groupBy;
		if (order != null && order.trim().length() > 0) sql += " ORDER BY " + order;
		// A limit of 0 or less means no LIMIT.
		if (limit > 0) sql += " LIMIT " + limit;
		return sql;
	}
}
