package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Beleg des Rechnungsmoduls (Tabelle rg_main) in sieben Typen:
 * R Rechnung, M Mahnung, L Lieferschein, B Bestellung, AA Ausgangsangebot,
 * AE Eingangsangebot, Au Auftragsbestätigung.
 * </br>Die Einstellungen des Moduls stehen in rg_config.
 */
public class rechnungsKl {

	/**
	 * Table holding every document of the module; the copy in duplicateById and the open-invoice
	 * sum both query it by this name.
	 */
	public static final String DB = "rg_main";
	public static final String CONFIG = "rg_config";

	/**
	 * TYP_KURZ and TYP_LANG are parallel arrays: entry i of one belongs to entry i of the other,
	 * so a new type must go into both at the same position.
	 */
	private static final String[] TYP_KURZ = {"R", "M", "L", "B", "AA", "AE", "Au"};
	private static final String[] TYP_LANG = {"Rechnung", "Mahnung", "Lieferschein", "Bestellung",
			"Ausgangsangebot", "Eingangsangebot", "Auftragsbestätigung"};

	public int id;
	public String typ = "R";
	public String nr = new String();
	public Date datum;
	public String kontaktnr = new String();
	public String name = new String();
	public String anschrift = new String();
	public String anrede = new String();
	public String bearbeiter = new String();
	public String textOben = new String();
	public String textUnten = new String();
	/** Verweisfelder, je nach Typ z.B. Leistungserbringung / Steuer-Nr. oder zu Rechnungs-Nr. */
	public String context1 = new String();
	public String context2 = new String();
	/** benutzerdefinierte Felder */
	public String userDef1 = new String();
	public String userDef2 = new String();
	public float brutto;
	public float netto;
	/** rg_status.id, 1 = offen */
	public int status = 1;
	/** s_bankverbindungen.id, 0 = keine */
	public int bank1;
	public int bank2;
	/** a_kfz.id, 0 = kein Fahrzeug */
	public int kfzID;
	private boolean headerRechts = false;

	/**
	 * @param typLang langer Typname, z.B. "Rechnung"
	 * @return Kurzzeichen, z.B. "R"; null bei unbekanntem Namen
	 */
	public static String getTypKurz(String typLang)
	{
		for(int i=0;i<TYP_LANG.length;i++)
		{
			if(TYP_LANG[i].equals(typLang)) return TYP_KURZ[i];
		}
		return null;
	}

	/**
	 * @return langer Name des Typs, z.B. "Rechnung"
	 */
	public String getTypLang()
	{
		for(int i=0;i<TYP_KURZ.length;i++)
		{
			if(TYP_KURZ[i].equals(typ)) return TYP_LANG[i];
		}
		// An unknown short code is returned unchanged rather than as null.
		return typ;
	}

	/**
	 * Lieferschein und Bestellung fuehren keine Betraege.
	 * @return true, wenn der Typ Betraege zeigt
	 */
	public static boolean hatBetrag(String typ)
	{
		// Every other value, including null or an unknown code, counts as a type with amounts.
		return !("L".equals(typ) || "B".equals(typ));
	}

	public boolean isHeaderAlignmentRight()
	{
		return headerRechts;
	}

	public void setHeaderAlignmentRight(boolean rechts)
	{
		headerRechts = rechts;
	}

	/**
	 * Neuer, noch nicht gespeicherter Beleg: naechste Nummer des Typs, heutiges Datum,
	 * Standardtexte des Typs, Standardanrede und Kopfausrichtung aus den Einstellungen.
	 */
	public static rechnungsKl getNeueRechnung(sqlControl dbcon, String typ)
	{
		rechnungsKl r = new rechnungsKl();
		r.typ = typ;
		r.nr = getNaechsteNr(dbcon, typ);
		r.datum = gt.getAktuellesSqlDatum();
		r.textOben = getStandardText(dbcon, typ, "oben");
		r.textUnten = getStandardText(dbcon, typ, "unten");
		r.anrede = config.getConfig(dbcon, CONFIG, "standardanrede", false);
		r.setHeaderAlignmentRight(config.getConfigBoolean(dbcon, CONFIG, "kopfRechts", false));
		return r;
	}

	/**
	 * Naechste Nummer eines Typs: die Nummer des zuletzt angelegten Belegs dieses Typs plus 1,
	 * "1" fuer den ersten; ist die letzte Nummer keine Zahl, ein leerer Text.
	 */
	private static String getNaechsteNr(sqlControl dbcon, String typ)
	{
		// Ordering by id means the most recently created document of the type decides the next
		// number, not the largest number.
		dbcon.execSQL("SELECT nr FROM "+DB+" WHERE typ=? ORDER BY id DESC LIMIT 1", typ);
		// No document of this type yet, so numbering starts at "1".
		if(!dbcon.cursorNext()) return "1";
		return gt.getNextAutonumNr(dbcon.getResult("nr").trim());
	}

	/**
	 * Speichert den Beleg; ein neuer (id 0) erhaelt dabei seine id.
	 */
	public void saveToDb(sqlControl dbcon)
	{
		// The order of these values must match the placeholders in spalten one to one;
		// headerRechts is stored as 1 or 0.
		Object[] werte = {typ, nr, datum, kontaktnr, name, anschrift, anrede,
				bearbeiter, textOben, textUnten, context1, context2,
				userDef1, userDef2, brutto, netto, status, bank1, bank2, kfzID, headerRechts ? 1 : 0};
		String spalten = "typ=?, nr=?, datum=?, kontaktnr=?, name=?, anschrift=?, anrede=?, bearbeiter=?, "
				+"textoben=?, textunten=?, context1=?, context2=?, userdef1=?, userdef2=?, brutto=?, netto=?, "
				+"status=?, bank1=?, bank2=?, kfzid=?, kopfrechts=?";
		id = gdb.saveById(dbcon, DB, spalten, werte, id);
	}

	/**
	 * @return Beleg mit dieser id oder null, wenn es keinen gibt
	 */
	public static rechnungsKl getRechnungFromDb(sqlControl dbcon, int id)
	{
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE id=?", id);
		if(!dbcon.cursorNext()) return null;
		rechnungsKl r = new rechnungsKl();
		r.id = dbcon.getResultInt("id");
		r.typ = dbcon.getResult("typ");
		r.nr = dbcon.getResult("nr");
		// An empty date column leaves datum null.
		if(dbcon.getResult("datum").length() > 0) r.datum = gt.getDate(dbcon.getResult("datum"));
		r.kontaktnr = dbcon.getResult("kontaktnr");
		r.name = dbcon.getResult("name");
		r.anschrift = dbcon.getResult("anschrift");
		r.anrede = dbcon.getResult("anrede");
		r.bearbeiter = dbcon.getResult("bearbeiter");
		r.textOben = dbcon.getResult("textoben");
		r.textUnten = dbcon.getResult("textunten");
		r.context1 = dbcon.getResult("context1");
		r.context2 = dbcon.getResult("context2");
		r.userDef1 = dbcon.getResult("userdef1");
		r.userDef2 = dbcon.getResult("userdef2");
		r.brutto = gt.stringToFloat(dbcon.getResult("brutto"));
		r.netto = gt.stringToFloat(dbcon.getResult("netto"));
		r.status = dbcon.getResultInt("status");
		r.bank1 = dbcon.getResultInt("bank1");
		r.bank2 = dbcon.getResultInt("bank2");
		r.kfzID = dbcon.getResultInt("kfzid");
		// Only the stored value 1 counts as right-aligned.
		r.headerRechts = dbcon.getResultInt("kopfrechts") == 1;
		return r;
	}

	/**
	 * Loescht den Beleg mit seinen Positionen.
	 */
	public static void deleteFromDb(sqlControl dbcon, int id)
	{
		dbcon.execSQL("DELETE FROM "+DB+" WHERE id=?", id);
		// The positions are found by the receipt id alone, so they are removed even though the
		// document row is already gone.
		positionsKl.deleteFromDbByRechnungsId(dbcon, id);
	}

	/**
	 * Kopiert einen Beleg mit seinen Positionen (ohne entfernte) als neuen Beleg: naechste
	 * Nummer, heutiges Datum, Status offen. Bei anderem Typ gelten die Verweisfelder nicht
	 * mehr; eine Mahnung zu einer Rechnung erhaelt deren Nummer.
	 * @param newTyp Typ der Kopie; null = gleicher Typ
	 * @return id der Kopie; 0, wenn es den Beleg nicht gibt
	 */
	public static int duplicateById(sqlControl dbcon, int id, String newTyp)
	{
		rechnungsKl r = getRechnungFromDb(dbcon, id);
		if(r == null) return 0;
		// With a null or unchanged type the reference fields are copied as they are.
		if(newTyp != null && !newTyp.equals(r.typ))
		{
			// Example: a copy of invoice "17" as a reminder gets context1 = "17"; any other type
			// change clears it.
			r.context1 = "M".equals(newTyp) && "R".equals(r.typ) ? r.nr : "";
			r.context2 = "";
			r.typ = newTyp;
		}
		// id 0 makes saveToDb insert a new row instead of overwriting the source.
		r.id = 0;
		// Computed after the type change, so the copy gets the next number of its new type.
		r.nr = getNaechsteNr(dbcon, r.typ);
		r.datum = gt.getAktuellesSqlDatum();
		r.status = 1;
		// Must run before the position copy, which needs the new id as rechnungsid.
		r.saveToDb(dbcon);
		// Positions with status 2 are left out; ORDER BY id keeps their original order in the
		// copy.
		dbcon.execSQL("INSERT INTO "+positionsKl.DB+" (rechnungsid, posnr, artikelnr, bezeichnung, menge, einheit, "
				+"e_netto, e_brutto, g_netto, g_brutto, rabatt_prozent, mwst_prozent, status) "
				+"SELECT ?, posnr, artikelnr, bezeichnung, menge, einheit, e_netto, e_brutto, g_netto, g_brutto, "
				+"rabatt_prozent, mwst_prozent, status FROM "+positionsKl.DB+" WHERE rechnungsid=? AND status<>2 ORDER BY id",
				r.id, id);
		return r.id;
	}

	/**
	 * Setzt den Status des Belegs, z.B. 2 = bezahlt.
	 */
	public void changeStatus(sqlControl dbcon, int status)
	{
		this.status = status;
		dbcon.execSQL("UPDATE "+DB+" SET status=? WHERE id=?", status, id);
	}

	/**
	 * @return Summe der offenen Rechnungen des Kunden (weder bezahlt noch storniert)
	 */
	public static float getOffenenRechnungsbetragByKnr(sqlControl dbcon, String kontaktnr)
	{
		// Only type R counts; status 2 and 6 are left out of the sum.
		dbcon.execSQL("SELECT SUM(brutto) AS offen FROM "+DB+" WHERE typ='R' AND kontaktnr=? AND status NOT IN (2,6)", kontaktnr);
		if(!dbcon.cursorNext()) return 0;
		return gt.stringToFloat(dbcon.getResult("offen"));
	}

	/**
	 * @param pos "oben" oder "unten"
	 * @return Standardtext des Typs; leer, wenn keiner gespeichert ist
	 */
	public static String getStandardText(sqlControl dbcon, String typ, String pos)
	{
		// Key example: type "R", position "oben" gives "standardtext_R_oben".
		return config.getConfig(dbcon, CONFIG, "standardtext_"+typ+"_"+pos, false);
	}

	public static void setStandardText(sqlControl dbcon, String typ, String pos, String text)
	{
		config.setConfig(dbcon, CONFIG, "standardtext_"+typ+"_"+pos, text, "Standardtext "+pos+" für Typ "+typ);
	}

	/**
	 * Bezeichnung eines benutzerdefinierten Feldes, gespeichert unter "feld_typ_labelname";
	 * ohne Einstellung der Labelname (z.B. "B1").
	 */
	public static String getUserDefField(sqlControl dbcon, String typ, String labelName)
	{
		// Unlike the other lookups this passes true; a null result falls back to the label name in
		// upper case, e.g. "b1" becomes "B1".
		String s = config.getConfig(dbcon, CONFIG, "feld_"+typ+"_"+labelName, true);
		if(s == null) return labelName.toUpperCase();
		return s;
	}

	/**
	 * Zeigt ein Verweisfeld mit seiner Bezeichnung; ohne Bezeichnung (null) wird es ausgeblendet.
	 */
	public static void setContextField(JLabel label, JTextField feld, String bezeichnung)
	{
		boolean sichtbar = bezeichnung != null;
		label.setVisible(sichtbar);
		feld.setVisible(sichtbar);
		// A hidden label keeps its previous text.
		if(sichtbar) label.setText(bezeichnung);
	}

	/**
	 * Speichert die Zahl im Feld als Einstellung; sie wird auf min bis max begrenzt und so ins
	 * Feld zurueckgeschrieben.
	 */
	public static void saveConfigValueInt(sqlControl dbcon, String key, JTextField feld, String beschreibung, int min, int max)
	{
		int wert = gt.stringToInt(feld.getText().trim());
		// Example with min 1 and max 31: an entry of "40" is stored and shown as 31.
		if(wert < min) wert = min;
		if(wert > max) wert = max;
		// Writing the clamped value back keeps the field equal to what is stored.
		feld.setText(""+wert);
		config.setConfig(dbcon, CONFIG, key, ""+wert, beschreibung);
	}

	/**
	 * Schreibt die Einstellung key ins Feld (leer, wenn es sie nicht gibt).
	 */
	public static void setConfigValueFromDb(sqlControl dbcon, String key, JTextField feld)
	{
		feld.setText(config.getConfig(dbcon, CONFIG, key, false));
	}
}
