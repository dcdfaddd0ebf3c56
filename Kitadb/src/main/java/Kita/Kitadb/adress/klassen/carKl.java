package Kita.Kitadb.adress.klassen;

/**
 * Fahrzeug eines Kunden, wie es auf dem Beleg steht (Tabelle a_kfz)
 */
public class carKl {

	public int id;
	/** Kennzeichen */
	public String kz = new String();
	/** Ident-Nr. (Fahrgestellnummer) */
	public String fgn = new String();
	/** Hersteller */
	public String name = new String();
	/** km-Stand */
	public String km = new String();
	/** naechste HU als yyyy-MM-dd */
	public String hu = new String();
}
