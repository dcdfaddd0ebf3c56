package Kita.Kitadb.verein.klassen;

/**
 * Datenbank-Abfragen der Buchhaltung.
 */
public class dbGet {

	/** Eintrag einer Combobox: id des Datensatzes und angezeigter Text */
	public static class comboKl {
		public int id;
		public String bezeichnung;

		public comboKl(int id, String bezeichnung) {
			this.id = id;
			this.bezeichnung = bezeichnung;
		}

		/**
		 * JComboBox shows entries through toString, so the list shows the text, not the id.
		 */
		public String toString() {
			return bezeichnung;
		}
	}
}
