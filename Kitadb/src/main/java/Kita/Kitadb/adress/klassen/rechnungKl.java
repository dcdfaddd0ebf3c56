package Kita.Kitadb.adress.klassen;

import java.sql.Date;

/**
 * Rechnung des alten Rechnungsmoduls (Tabelle a_rechnung); getFromDb liefert auch
 * Lieferscheine (a_lieferschein) in dieser Form, dann ohne Betraege und Status.
 * </br>Wird nur noch von tableUpdateKl ins neue Rechnungsmodul uebernommen.
 */
public class rechnungKl {

	public int id;
	public String rechnungsnr = new String();
	public String kundennr = new String();
	public String anrede = new String();
	/** Empfaenger: erste Zeile Name, die weiteren die Anschrift */
	public String empfaenger = new String();
	/**
	 * Null when the date column is empty.
	 */
	public Date datum;
	/**
	 * Both amounts stay 0 for delivery notes, which are read without amounts.
	 */
	public float betragBrutto;
	public float betragNetto;
	public String bearbeiter = new String();
	public String text = new String();
	public String text2 = new String();
	public String steuernr = new String();
	/** 1 offen, 2 bezahlt, 3 storniert, 4 Mahnstufe 1, 5 Mahnstufe 2 */
	public int status;
}
