package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;

import java.awt.Component;

/**
 * Platzhalter fuer die Lizenzpruefung des Produkts: eine Lizenz gibt es hier nicht.
 * Das Programm laeuft daher immer als Demoversion: Ausdrucke tragen das Demo-Wasserzeichen,
 * und jede gepruefte Tabelle nimmt nur DEMO_MAX_DATENSAETZE Datensaetze auf.
 */
public class versionControl {

	/** Hoechstzahl der Datensaetze je Tabelle in der Demoversion */
	public static final int DEMO_MAX_DATENSAETZE = 20;

	/**
	 * Prueft, ob eine gueltige Lizenz vorliegt.
	 * @return immer false (Demoversion)
	 */
	public static boolean checkVersion(sqlControl dbcon)
	{
		return false;
	}

	/**
	 * Prueft, ob die Demoversion in der Tabelle noch einen Datensatz speichern darf.
	 * @return true, solange die Tabelle weniger als DEMO_MAX_DATENSAETZE Datensaetze hat
	 */
	public static boolean checkVersion(sqlControl dbcon, String table)
	{
		// The table name goes into the statement as it stands. Without a result row the count
		// stays 0, which allows saving.
		dbcon.execSQL("SELECT COUNT(*) AS anzahl FROM "+table);
		int anzahl = 0;
		if(dbcon.cursorNext()) anzahl = dbcon.getResultInt("anzahl");
		// Example: with 19 rows one more may be saved. At 20 rows the check returns false.
		return anzahl < DEMO_MAX_DATENSAETZE;
	}

	/**
	 * Wie checkVersion(dbcon, table); ist die Grenze erreicht, erfaehrt der Benutzer warum.
	 * @param parent Komponente fuer die Meldung
	 */
	public static boolean checkVersion(sqlControl dbcon, String table, Component parent)
	{
		boolean ok = checkVersion(dbcon, table);
		if(!ok)
		{
			gt.messageError(parent, "Die Demoversion speichert höchstens "+DEMO_MAX_DATENSAETZE
					+" Datensätze in der Tabelle "+table+".\nDiese Grenze ist erreicht.");
		}
		return ok;
	}
}
