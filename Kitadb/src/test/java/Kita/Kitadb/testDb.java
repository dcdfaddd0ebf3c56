package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Testdatenbank auf dem MariaDB-Dienst (127.0.0.1:3306, root ohne Passwort): legt die
 * Datenbank name neu aus der Schema-Resource /Kita/Kitadb/kita.sql an und verbindet damit.
 */
public class testDb {

	public static final String SERVER = "jdbc:mariadb://127.0.0.1:3306/";

	public static sqlControl neu(String name) throws Exception {
		try (Connection con = DriverManager.getConnection(SERVER, "root", "");
				Statement st = con.createStatement()) {
			// Dropping first gives every test an empty database, so rows from an earlier run
			// cannot leak in.
			st.execute("DROP DATABASE IF EXISTS " + name);
			st.execute("CREATE DATABASE " + name + " CHARACTER SET utf8mb4");
		}
		sqlControl dbcon = new sqlControl(SERVER + name, "root", "");
		gdb.createSchema(dbcon);
		return dbcon;
	}

	/** Erster Wert der ersten Zeile einer Abfrage als Text */
	public static String wert(sqlControl dbcon, String sql, Object... params) throws Exception {
		dbcon.execSQL(sql, params);
		// Gives null when the query returns no row.
		return dbcon.cursorNext() ? dbcon.getResultSet().getString(1) : null;
	}
}
