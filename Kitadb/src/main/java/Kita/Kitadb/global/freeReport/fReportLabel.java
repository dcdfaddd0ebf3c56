package Kita.Kitadb.global.freeReport;

import Kita.Kitadb.global.gt;

import java.awt.Color;
import java.awt.geom.Point2D;

import org.jfree.report.ElementAlignment;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.ui.FloatDimension;

/**
 * Textblock (oder Trennlinie) im Kopf oder Fuss eines fReport.
 * </br>Positionen und Breiten in Prozent der Seite.
 * </br>typ 0 = feste Position (posY in Prozent der Seitenhoehe),
 * </br>typ 1 = unter den bisherigen Fuss-Inhalt gesetzt (posY = Abstand),
 * </br>typ 2 = horizontale Linie (posY = Abstand, fontSize = Platz nach der Linie).
 */
public class fReportLabel {

	/** Schriftgroesse der als naechstes erzeugten Labels */
	public static int schriftgroesse = 10;

	public String text = new String();
	/** zweiter Text, rechts ausgerichtet auf derselben Zeile (zweiseitiges Label) */
	public String text2 = null;
	public int posX;
	public int posY;
	public int breite;
	public int ausrichtung = fReport.AUSRICHTUNG_LINKS;
	public boolean fett = false;
	public int fontSize;
	public int typ = 0;

	/**
	 * Label an fester Position
	 * @param text Text, Zeilen mit \n getrennt
	 * @param x x-Position in Prozent der Seitenbreite
	 * @param y y-Position in Prozent der Seitenhoehe
	 * @param breite Breite in Prozent der Seitenbreite
	 */
	public fReportLabel(String text, int x, int y, int breite)
	{
		this.text = text;
		this.posX = x;
		this.posY = y;
		this.breite = breite;
		// The current static font size is copied here. Changing schriftgroesse later does not
		// affect labels already created.
		this.fontSize = schriftgroesse;
	}

	/**
	 * Label an fester Position mit Ausrichtung fReport.AUSRICHTUNG_LINKS/RECHTS/MITTE
	 */
	public fReportLabel(String text, int x, int y, int breite, int ausrichtung)
	{
		this(text, x, y, breite);
		this.ausrichtung = ausrichtung;
	}

	/**
	 * Trennlinie ueber die ganze Breite
	 * @param abstand Abstand zum Inhalt darueber
	 * @param hoehe Platz nach der Linie
	 */
	public fReportLabel(int abstand, int hoehe)
	{
		// This is a divider: empty text at x 0, full width. posY holds the spacing above and
		// fontSize the space after.
		this("", 0, abstand, 100);
		this.fontSize = hoehe;
		this.typ = 2;
	}

	/**
	 * zweiseitiges Label: text links, text2 rechts
	 * @param relativ true = unter den bisherigen Fuss-Inhalt setzen (typ 1), y ist dann der Abstand
	 */
	public fReportLabel(String text, String text2, int x, int y, int breite, boolean relativ)
	{
		this(text, x, y, breite);
		this.text2 = text2;
		// Only the relative form switches to typ 1. Otherwise y stays a percentage of the page
		// height.
		if(relativ) this.typ = 1;
	}

	/**
	 * @return Anzahl der Textzeilen
	 */
	public int getAnzahlZeilen()
	{
		return gt.getAnzahlZeilen(text);
	}

	/**
	 * Erzeugt die Factory fuer das Label-Element. Die Zeilenhoehe ist die Schriftgroesse, so wie
	 * fReport die Hoehen der Labels berechnet.
	 * @return LabelElementFactory
	 */
	public LabelElementFactory getLabelElementFactory()
	{
		int y = posY;
		// Only typ 0 converts a percentage into an absolute y. Example: posY 10 with a page height
		// of 800 gives 80. For typ 1 and 2, posY is used as it stands.
		if(typ == 0) y = posY*fReport.gesamthoehe/100;

		LabelElementFactory l = new LabelElementFactory();
		l.setText(text);
		l.setFontSize(new Integer(fontSize));
		// Line height equals font size, so the height is lines times fontSize, matching how
		// fReport sums label heights.
		l.setLineHeight(new Float(fontSize));
		l.setBold(Boolean.valueOf(fett));
		l.setColor(Color.BLACK);
		l.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
		l.setVerticalAlignment(ElementAlignment.TOP);
		l.setAbsolutePosition(new Point2D.Float(posX*fReport.gesamtbreite/100, y));
		// The height given here is only a minimum. Dynamic height lets longer text grow the
		// element.
		l.setMinimumSize(new FloatDimension(breite*fReport.gesamtbreite/100, getAnzahlZeilen()*fontSize));
		l.setDynamicHeight(Boolean.TRUE);
		return l;
	}
}
