package Kita.Kitadb.tools;

import Kita.Kitadb.dbacces.sqlControl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Fuellt eine JTable aus einer Abfrage. Die erste Spalte der Abfrage ist der Schluessel
 * der Zeile (setKey), er wird nicht angezeigt; die weiteren Spalten fuellen die Tabelle.
 */
public class tableData {

	private JTable table;
	private sqlControl dbcon;
	private String key;
	private String query;
	/**
	 * keys.get(n) is the key of model row n; both are cleared and filled together in update.
	 */
	private ArrayList<String> keys = new ArrayList<String>();

	public tableData(JTable table, sqlControl dbcon) {
		this.table = table;
		this.dbcon = dbcon;
	}

	/** Name der Schluesselspalte (erste Spalte der Abfrage) */
	public void setKey(String key) {
		this.key = key;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	/** Fuehrt die Abfrage aus und fuellt die Tabelle neu. */
	public void update() {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0);
		keys.clear();
		dbcon.setQuery(query);
		dbcon.execSQL();
		ResultSet rs = dbcon.getResultSet();
		// A failed query leaves the table empty.
		if (rs == null) return;
		try {
			int spalten = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				keys.add(rs.getString(1));
				// The key column is skipped: with 4 query columns, columns 2 to 4 fill cells 0 to
				// 2.
				Object[] zeile = new Object[spalten - 1];
				for (int i = 1; i < spalten; i++)
					zeile[i - 1] = rs.getString(i + 1);
				model.addRow(zeile);
			}
		} catch (SQLException e) {
			// Rows read before the error stay in the table.
			e.printStackTrace();
		}
	}

	/** Schluessel der angezeigten Zeile row */
	public String getKey(int row) {
		// Converts the view row so keys stay right when the table is sorted or filtered.
		int modelRow = table.convertRowIndexToModel(row);
		return keys.get(modelRow);
	}
}
