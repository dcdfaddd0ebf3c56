package Kita.Kitadb.dbacces;

/**
 * Baut ein INSERT (prepInsert, addValues, endInsert) oder ein UPDATE (prepUpdate,
 * addValuesUpdate, endUpdate) zusammen; die Werte kommen mit dbString gequotet herein.
 */
public class sqlConstructor {

	private String table;
	private StringBuilder cols = new StringBuilder();
	private StringBuilder vals = new StringBuilder();
	private String sql;

	/** Setzt einen Wert in Hochkommas und maskiert Backslash und Hochkomma. */
	public String dbString(String s) {
		if (s == null) return "NULL";
		// Backslashes are doubled first so the backslash added before each quote is not doubled
		// again. Example: O'Neil becomes 'O\'Neil'.
		return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

	public void prepInsert(String table) {
		start(table);
	}

	public void addValues(String col, String value) {
		// Commas go only between entries; the first column and value get none.
		if (cols.length() > 0) {
			cols.append(",");
			vals.append(",");
		}
		cols.append(col);
		vals.append(value);
	}

	public void endInsert() {
		sql = "INSERT INTO " + table + " (" + cols + ") VALUES (" + vals + ")";
	}

	public void prepUpdate(String table) {
		start(table);
	}

	public void addValuesUpdate(String col, String value) {
		if (vals.length() > 0) vals.append(",");
		vals.append(col).append("=").append(value);
	}

	/** @param bedingung WHERE-Bedingung ohne "WHERE" */
	public void endUpdate(String bedingung) {
		sql = "UPDATE " + table + " SET " + vals + " WHERE " + bedingung;
	}

	public String getSQL() {
		return sql;
	}

	private void start(String table) {
		this.table = table;
		// Both builders are cleared so one instance can build several statements in turn.
		cols.setLength(0);
		vals.setLength(0);
	}
}
