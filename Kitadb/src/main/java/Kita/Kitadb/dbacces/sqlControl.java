package Kita.Kitadb.dbacces;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * MYSQL-Verbindung: haelt eine Verbindung, die aktuelle Abfrage und den Cursor ueber
 * das letzte Ergebnis. Jede neue Abfrage ersetzt das vorherige Ergebnis.
 */
public class sqlControl {

	private Connection con;
	private String query;
	private ResultSet rs;
	private int lastInsertId;

	/**
	 * Verbindet mit der Datenbank. Die Sitzung laeuft ohne strikten SQL-Modus, wie die
	 * Abfragen des Programms geschrieben sind (GROUP BY mit einfachen Spalten, Null-Datum).
	 */
	public sqlControl(String url, String user, String pwd) throws SQLException {
		con = DriverManager.getConnection(url, user, pwd);
		try (Statement st = con.createStatement()) {
			st.execute("SET SESSION sql_mode='NO_ENGINE_SUBSTITUTION'");
		}
	}

	public void setQuery(String q) {
		query = q;
	}

	/** Fuehrt die mit setQuery gesetzte Abfrage aus. */
	public void execSQL() {
		execSQL(query, new Object[0]);
	}

	/** Fuehrt das INSERT/UPDATE des sqlConstructor aus. */
	public void execSQL(sqlConstructor sql) {
		execSQL(sql.getSQL(), new Object[0]);
	}

	/**
	 * Fuehrt eine Abfrage mit Parametern (?) aus; ein Ergebnis wird zum aktuellen Cursor.
	 * @return false bei einem Fehler
	 */
	public boolean execSQL(String sql, Object... params) {
		// The previous statement is closed first, so any ResultSet taken earlier, also through
		// getResultSet, is no longer usable.
		closeResult();
		query = sql;
		try {
			// Every statement asks for generated keys so that an INSERT can report its new id.
			PreparedStatement st = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < params.length; i++)
				st.setObject(i + 1, params[i]);
			// true means the statement returned rows. It stays open as the cursor until the next
			// query closes it.
			if (st.execute()) {
				rs = st.getResultSet();
			} else {
				ResultSet keys = st.getGeneratedKeys();
				// lastInsertId changes only when a key comes back; an UPDATE keeps the previous
				// value.
				if (keys.next()) lastInsertId = keys.getInt(1);
				keys.close();
				st.close();
			}
			return true;
		} catch (SQLException e) {
			System.err.println("SQL-Fehler: " + sql);
			e.printStackTrace();
			return false;
		}
	}

	/** Id des zuletzt eingefuegten Datensatzes. */
	public int getLastInsertId() {
		return lastInsertId;
	}

	/** Setzt den Cursor auf die naechste Zeile; false, wenn keine (weitere) Zeile da ist. */
	public boolean cursorNext() {
		// No current result, for example after an error or a non-query, reads as no rows.
		if (rs == null) return false;
		try {
			return rs.next();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Wert einer Spalte der aktuellen Zeile als Text; leer bei NULL. */
	public String getResult(String col) {
		try {
			String s = rs.getString(col);
			return s == null ? "" : s;
		} catch (Exception e) {
			System.err.println("Spalte nicht lesbar: " + col);
			return null;
		}
	}

	/** Wert einer Spalte der aktuellen Zeile als Zahl; 0 bei NULL. */
	public int getResultInt(String col) {
		try {
			// JDBC getInt returns 0 for SQL NULL.
			return rs.getInt(col);
		} catch (Exception e) {
			System.err.println("Spalte nicht lesbar: " + col);
			return 0;
		}
	}

	/** Das aktuelle Ergebnis, z. B. um eine Tabelle zu fuellen. */
	public ResultSet getResultSet() {
		return rs;
	}

	private void closeResult() {
		if (rs != null) {
			try {
				// Closing the statement also closes its ResultSet.
				rs.getStatement().close();
			} catch (SQLException e) {
			}
			rs = null;
		}
	}

	public void close() {
		closeResult();
		try {
			con.close();
		} catch (SQLException e) {
		}
	}
}
