package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.tools.tableData;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.JTable;

/**
 * Zugriff auf einen Datensatz einer Tabelle ueber seine id:<br>
 * new gdb(dbcon, tabelle, id), add(spalte, wert)..., save() legt den Datensatz an oder
 * aendert ihn; danach steht in id die id des Datensatzes.<br>
 * Dazu statische Helfer zum Loeschen und Pruefen von Datensaetzen.
 */
public class gdb {

	public int id;

	private sqlControl dbcon;
	private String table;
	private ArrayList<String> spalten = new ArrayList<String>();
	private ArrayList<Object> werte = new ArrayList<Object>();

	public gdb(sqlControl dbcon, String table, int id) {
		this.dbcon = dbcon;
		this.table = table;
		this.id = id;
	}

	/** Merkt einen Wert fuer die Spalte vor */
	public void add(String spalte, String wert) {
		spalten.add(spalte);
		werte.add(wert);
	}

	/**
	 * Aendert den Datensatz mit der id; gibt es ihn nicht (id 0 oder unbekannt), wird er
	 * neu angelegt und id auf die vergebene id gesetzt.
	 */
	public void save() {
		// An id of 0 or an id with no row leads to an INSERT. The new row gets the id the database
		// assigns, not the id passed in.
		if (checkExistenceById(dbcon, table, id)) {
			StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
			for (int i = 0; i < spalten.size(); i++) {
				if (i > 0) sql.append(",");
				sql.append(spalten.get(i)).append("=?");
			}
			sql.append(" WHERE id=?");
			// The parameter order must match the statement: the SET values first, then the id for
			// WHERE.
			ArrayList<Object> params = new ArrayList<Object>(werte);
			params.add(id);
			dbcon.execSQL(sql.toString(), params.toArray());
		} else {
			StringBuilder sql = new StringBuilder("INSERT INTO " + table + " (");
			StringBuilder fragen = new StringBuilder();
			for (int i = 0; i < spalten.size(); i++) {
				if (i > 0) {
					sql.append(",");
					fragen.append(",");
				}
				sql.append(spalten.get(i));
				fragen.append("?");
			}
			sql.append(") VALUES (").append(fragen).append(")");
			// id changes only when the insert succeeds. On failure it keeps its old value.
			if (dbcon.execSQL(sql.toString(), werte.toArray()))
				id = dbcon.getLastInsertId();
		}
	}

	/**
	 * Aendert den Datensatz mit der id (> 0) oder legt ihn bei id 0 neu an.
	 * @param spalten "spalte=?, ..." passend zu den Werten
	 * @return die id des Datensatzes; nach einem gescheiterten Anlegen 0
	 */
	public static int saveById(sqlControl dbcon, String table, String spalten, Object[] werte, int id) {
		// No existence check is made here. An id > 0 with no matching row updates nothing, and no
		// row is created.
		if (id > 0) {
			Object[] mitId = Arrays.copyOf(werte, werte.length + 1);
			mitId[werte.length] = id;
			dbcon.execSQL("UPDATE " + table + " SET " + spalten + " WHERE id=?", mitId);
			return id;
		}
		// The INSERT ... SET form is MySQL syntax. If the insert fails, the id passed in (0 or
		// less) is returned.
		if (dbcon.execSQL("INSERT INTO " + table + " SET " + spalten, werte)) return dbcon.getLastInsertId();
		return id;
	}

	/** true, wenn die Tabelle einen Datensatz mit dieser id hat */
	public static boolean checkExistenceById(sqlControl dbcon, String table, int id) {
		// The result is true as soon as the query delivers at least one row.
		dbcon.execSQL("SELECT id FROM " + table + " WHERE id=?", id);
		return dbcon.cursorNext();
	}

	/** Loescht den Datensatz mit der id */
	public static void deleteById(sqlControl dbcon, String table, int id) {
		dbcon.execSQL("DELETE FROM " + table + " WHERE id=?", id);
	}

	/**
	 * Loescht die Datensaetze, auf die die Bedingung zutrifft (ohne "WHERE");
	 * bei null alle Datensaetze der Tabelle.
	 */
	public static void deleteFromDb(sqlControl dbcon, String table, String bedingung) {
		// A null condition deletes every row of the table.
		if (bedingung == null) dbcon.execSQL("DELETE FROM " + table);
		else dbcon.execSQL("DELETE FROM " + table + " WHERE " + bedingung);
	}

	/**
	 * Loescht nach Rueckfrage die in der Tabelle markierten Datensaetze.
	 * @return true, wenn geloescht wurde
	 */
	public static boolean deleteFromTable(Component parent, sqlControl dbcon, JTable tab, tableData td, String table) {
		LinkedList ids = gt.getSelIdsFromTable(tab, td);
		if (ids.size() == 0) {
			gt.messageError(parent, "Kein Datensatz ausgewählt.");
			return false;
		}
		if (!gt.messageYesNo(parent, ids.size() + " Datensatz/Datensätze löschen?")) return false;
		for (int i = 0; i < ids.size(); i++)
			deleteById(dbcon, table, gt.stringToInt((String) ids.get(i)));
		return true;
	}

	/**
	 * Legt die Tabellen aus der Schema-Resource /Kita/Kitadb/kita.sql in der verbundenen
	 * Datenbank an. Die Anweisungen sind durch ein ; am Zeilenende getrennt, Zeilen mit --
	 * sind Kommentare.
	 */
	public static void createSchema(sqlControl dbcon) {
		// A statement at the end of the file without a closing ; is never executed.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				gdb.class.getResourceAsStream("/Kita/Kitadb/kita.sql"), StandardCharsets.UTF_8))) {
			StringBuilder anweisung = new StringBuilder();
			String zeile;
			while ((zeile = in.readLine()) != null) {
				// Only whole comment lines are skipped. A -- after code on the same line stays in
				// the statement.
				if (zeile.trim().startsWith("--")) continue;
				anweisung.append(zeile).append("\n");
				// A statement ends only where a line ends with ;. Several statements on one line
				// are sent together.
				if (zeile.trim().endsWith(";")) {
					String sql = anweisung.toString().trim();
					// The trailing ; is cut off before the statement is executed.
					dbcon.execSQL(sql.substring(0, sql.length() - 1));
					anweisung.setLength(0);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
