package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;

/**
 * Tabellen- und Spaltennamen der Buchhaltung und Abfragen darauf.
 */
public class dbAccess {

	public static String BUCHUNG = "k_buchungen";
	public static String COL_BUCHUNGSNR = "nr";

	/**
	 * Liefert die naechste freie Nummer einer Spalte: die hoechste vergebene plus 1,
	 * bei leerer Tabelle 1.
	 */
	public static int getLeerNumInt(sqlControl dbcon, String table, String spalte) {
		dbcon.execSQL("SELECT MAX(" + spalte + ") AS maxnr FROM " + table);
		int nr = 0;
		// With no result row nr stays 0, giving 1.
		if (dbcon.cursorNext()) nr = dbcon.getResultInt("maxnr");
		return nr + 1;
	}

	/**
	 * Kontostand eines Bestandskontos am Ende des Tages datum: Startstand plus die Bruttobetraege
	 * seiner Buchungen plus die Umbuchungen auf das Konto, minus die Umbuchungen vom Konto,
	 * jeweils bis einschliesslich datum.
	 */
	public static float getKontostandByDatum(sqlControl dbcon, int bestandskonto, Date datum) {
		// Parameter order follows the ? marks: the account id, then account and date for each of
		// the three sums.
		dbcon.execSQL("SELECT "
				+ "(SELECT startstand FROM k_bestandskonten WHERE id=?) AS startstand, "
				+ "(SELECT SUM(brutto) FROM k_buchungen WHERE bestandskonto=? AND datum<=?) AS buchungen, "
				+ "(SELECT SUM(betrag) FROM k_umbuchung WHERE nach=? AND datum<=?) AS zugang, "
				+ "(SELECT SUM(betrag) FROM k_umbuchung WHERE von=? AND datum<=?) AS abgang",
				bestandskonto, bestandskonto, datum, bestandskonto, datum, bestandskonto, datum);
		float stand = 0;
		if (dbcon.cursorNext()) {
			// Example: start 100, bookings -20, transfers in 50, transfers out 30 give 100.
			stand = gt.stringToFloat(dbcon.getResult("startstand"))
					+ gt.stringToFloat(dbcon.getResult("buchungen"))
					+ gt.stringToFloat(dbcon.getResult("zugang"))
					- gt.stringToFloat(dbcon.getResult("abgang"));
		}
		return stand;
	}
}
