package Kita.Kitadb.adress.klassen;

/**
 * Position des alten Rechnungsmoduls (a_positionen); Lieferschein- und Bestellpositionen
 * (a_lieferpos, a_bestellpos) haben keine Preise.
 * </br>Wird nur noch von tableUpdateKl ins neue Rechnungsmodul uebernommen.
 */
public class positionKl {

	public int id;
	public String pos = new String();
	public String artikelnr = new String();
	public String artikel = new String();
	public float menge;
	public String einheit = new String();
	/**
	 * Prices stay 0 for delivery-note and order positions, which getFromDb reads without them.
	 */
	public float einzelpreis;
	public float einzelpreisN;
	public float gesamtpreis;
	public float gesamtpreisN;
	public float mwstProzent;
}
