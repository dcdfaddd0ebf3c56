package Kita.Kitadb.adress.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;

/**
 * Kontakt (Kunde, Lieferant ...) mit Haupt-, Rechnungs- und Lieferanschrift, Firma,
 * Briefanrede und Kreditrahmen. Tabelle a_adressen.
 * </br>new adressKl() ist eine leere Adresse.
 */
public class adressKl {

	public static final String DB = "a_adressen";

	public int id;
	/** Kunden- bzw. Kontakt-Nr. */
	public String kontaktnr = new String();
	public String firma = new String();
	/** Herr, Frau ... */
	public String anrede = new String();
	public String vorname = new String();
	public String name = new String();
	public String strasse = new String();
	public String plz = new String();
	public String ort = new String();
	/** Briefanrede, z.B. "Sehr geehrter Herr Meier," */
	public String anredeText = new String();
	/**
	 * 0 means no credit limit, as read by getKreditrahmenByKunderNr.
	 */
	public float kreditrahmen;

	public String rechnung_name = new String();
	public String rechnung_strasse = new String();
	public String rechnung_plz = new String();
	public String rechnung_ort = new String();

	public String liefer_name = new String();
	public String liefer_strasse = new String();
	public String liefer_plz = new String();
	public String liefer_ort = new String();

	/**
	 * @return Adresse mit dieser id oder null, wenn es keine gibt
	 */
	public static adressKl getAdressById(sqlControl dbcon, int id)
	{
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE id=?", id);
		return getFromDb(dbcon);
	}

	/**
	 * @return Kunde mit dieser Kunden-Nr. oder null, wenn es keinen gibt
	 */
	public static adressKl getKundeByKundennr(sqlControl dbcon, String kundennr)
	{
		// A null or blank number returns null without a query; surrounding spaces are removed
		// before the lookup.
		if(kundennr == null || kundennr.trim().length() == 0) return null;
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE kontaktnr=?", kundennr.trim());
		return getFromDb(dbcon);
	}

	/**
	 * @return Kreditrahmen des Kunden; 0 = keiner oder Kunde unbekannt
	 */
	public static float getKreditrahmenByKunderNr(sqlControl dbcon, String kundennr)
	{
		adressKl a = getKundeByKundennr(dbcon, kundennr);
		// An unknown customer also gives 0, so callers cannot tell it from a customer without a
		// credit limit.
		if(a == null) return 0;
		return a.kreditrahmen;
	}

	/**
	 * Liest die erste Zeile des aktuellen Ergebnisses. Fehlen Briefanrede, Rechnungs- oder
	 * Lieferanschrift, gelten die Standardanrede bzw. die Hauptanschrift.
	 */
	private static adressKl getFromDb(sqlControl dbcon)
	{
		// Must directly follow the query on dbcon. Only the first row is read; further matching
		// rows are ignored.
		if(!dbcon.cursorNext()) return null;
		adressKl a = new adressKl();
		a.id = dbcon.getResultInt("id");
		a.kontaktnr = dbcon.getResult("kontaktnr");
		a.firma = dbcon.getResult("firma");
		a.anrede = dbcon.getResult("anrede");
		a.vorname = dbcon.getResult("vorname");
		a.name = dbcon.getResult("name");
		a.strasse = dbcon.getResult("strasse");
		a.plz = dbcon.getResult("plz");
		a.ort = dbcon.getResult("ort");
		a.anredeText = dbcon.getResult("anredetext");
		a.kreditrahmen = gt.stringToFloat(dbcon.getResult("kreditrahmen"));
		a.rechnung_name = dbcon.getResult("rechnung_name");
		a.rechnung_strasse = dbcon.getResult("rechnung_strasse");
		a.rechnung_plz = dbcon.getResult("rechnung_plz");
		a.rechnung_ort = dbcon.getResult("rechnung_ort");
		a.liefer_name = dbcon.getResult("liefer_name");
		a.liefer_strasse = dbcon.getResult("liefer_strasse");
		a.liefer_plz = dbcon.getResult("liefer_plz");
		a.liefer_ort = dbcon.getResult("liefer_ort");

		// A company name wins over the person's name. Example: empty firma, anrede "Herr", vorname
		// "Hans", name "Meier" gives "Herr Hans Meier".
		String hauptname = a.firma.length() > 0 ? a.firma : a.getName(dbcon);
		if(a.rechnung_name.length() == 0) a.rechnung_name = hauptname;
		if(a.liefer_name.length() == 0) a.liefer_name = hauptname;
		// The fallbacks come after all columns are read, because they are derived from those
		// values.
		if(a.anredeText.length() == 0) a.anredeText = config.getConfig(dbcon, "rg_config", "standardanrede", false);
		return a;
	}

	private static String getAnschrift(String strasse, String plz, String ort)
	{
		// Trimming drops the blanks and line break left by missing parts. Example: empty strasse,
		// plz "12345", ort "Berlin" gives "12345 Berlin". All three empty gives "".
		return (strasse+"\n"+(plz+" "+ort).trim()).trim();
	}

	/**
	 * Name der Person mit Anrede, z.B. "Herr Hans Meier". Er steht ganz in der Adresse;
	 * dbcon wird dafuer nicht gebraucht.
	 */
	public String getName(sqlControl dbcon)
	{
		// Missing parts leave no extra blanks. Example: only name "Meier" gives "Meier".
		return (anrede+" "+(vorname+" "+name).trim()).trim();
	}

	/**
	 * Zeile fuer den Ansprechpartner einer Firma, vor die Anschrift zu setzen
	 */
	public String getAnsprechpartner(sqlControl dbcon)
	{
		// Always ends with a line break; with no name stored this is "z. Hd. " followed by the
		// line break.
		return "z. Hd. "+getName(dbcon)+"\n";
	}

	/** Hauptanschrift: Strasse, PLZ und Ort */
	public String getAnschrift()
	{
		return getAnschrift(strasse, plz, ort);
	}

	/** Rechnungsanschrift; ist keine hinterlegt, die Hauptanschrift */
	public String getRechnungsAdresse()
	{
		String s = getAnschrift(rechnung_strasse, rechnung_plz, rechnung_ort);
		// Empty only when street, postcode and town are all blank.
		if(s.length() == 0) return getAnschrift();
		return s;
	}

	/** Lieferanschrift; ist keine hinterlegt, die Hauptanschrift */
	public String getLieferAdresse()
	{
		String s = getAnschrift(liefer_strasse, liefer_plz, liefer_ort);
		// Empty only when street, postcode and town are all blank.
		if(s.length() == 0) return getAnschrift();
		return s;
	}
}
