package Kita.Kitadb.global.freeReport;

import java.awt.Color;
import java.awt.geom.Point2D;

import org.jfree.report.ElementAlignment;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.ui.FloatDimension;

/**
 * Spalte eines fReport: Name der Tabellenspalte (zugleich Datenfeld), Breite in Prozent der
 * Seitenbreite, Ausrichtung und eine kurze Ueberschrift.
 */
public class fReportColumn {

	/** Schriftgroesse der Spalten (Einstellung "schriftgröße_positionen") */
	public static int schriftgroesse = 8;

	public String name;
	/** Ueberschrift; null = name */
	public String ueberschrift = null;
	public int breiteProzent;
	public int ausrichtung = fReport.AUSRICHTUNG_LINKS;
	/** gedruckte Zeilen je Datensatz (Einstellung "druck_zeilen_je_position") */
	public int zeilenAnzahl = 1;

	public fReportColumn(String name, int breiteProzent)
	{
		this.name = name;
		this.breiteProzent = breiteProzent;
	}

	public fReportColumn(String name, int breiteProzent, int ausrichtung)
	{
		this(name, breiteProzent);
		this.ausrichtung = ausrichtung;
	}

	public fReportColumn(String name, int breiteProzent, int ausrichtung, String ueberschrift)
	{
		this(name, breiteProzent, ausrichtung);
		this.ueberschrift = ueberschrift;
	}

	private float getBreite()
	{
		// Percent of the total page width. Example: 25 percent of a width of 500 gives 125.
		return breiteProzent*fReport.gesamtbreite/100;
	}

	/**
	 * Spaltenueberschrift
	 * @param startPunkt x-Position
	 * @param posY y-Position
	 * @return LabelElementFactory
	 */
	public LabelElementFactory getLabelElementFactory(int startPunkt, int posY)
	{
		LabelElementFactory l = new LabelElementFactory();
		// Without its own heading, the column shows its field name as the heading.
		if(ueberschrift != null) l.setText(ueberschrift);
		else l.setText(name);
		l.setFontSize(new Integer(schriftgroesse));
		l.setBold(Boolean.TRUE);
		l.setColor(Color.BLACK);
		l.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
		l.setVerticalAlignment(ElementAlignment.TOP);
		l.setAbsolutePosition(new Point2D.Float(startPunkt, posY));
		l.setMinimumSize(new FloatDimension(getBreite(), schriftgroesse));
		return l;
	}

	/**
	 * Datenfeld der Spalte; so hoch wie zeilenAnzahl Zeilen, laengerer Text wird abgeschnitten.
	 * @param startPunkt x-Position
	 * @return TextFieldElementFactory
	 */
	public TextFieldElementFactory getTextFieldElementFactory(int startPunkt)
	{
		// A setting of 0 or less still reserves one line, so the field never has zero height.
		int zeilen = Math.max(1, zeilenAnzahl);
		TextFieldElementFactory f = new TextFieldElementFactory();
		f.setName(name);
		f.setFieldname(name);
		// A null value prints as an empty cell.
		f.setNullString("");
		f.setFontSize(new Integer(schriftgroesse));
		f.setLineHeight(new Float(schriftgroesse));
		f.setColor(Color.BLACK);
		f.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
		f.setVerticalAlignment(ElementAlignment.TOP);
		f.setAbsolutePosition(new Point2D.Float(startPunkt, 0f));
		// Minimum and maximum sizes are equal, which fixes the height. Example: 2 lines at font
		// size 8 give a height of 16.
		f.setMinimumSize(new FloatDimension(getBreite(), zeilen*schriftgroesse));
		f.setMaximumSize(new FloatDimension(getBreite(), zeilen*schriftgroesse));
		return f;
	}
}
