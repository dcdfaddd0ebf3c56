package Kita.Kitadb.tools;

import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;

import java.awt.Frame;
import java.io.InputStream;
import java.util.HashMap;

import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Druckbericht nach einer XML-Vorlage (/Kita/reportvorlagen/*.xml), erstellt mit fReport.
 * </br>Aufbau der Vorlage:
 * </br>&lt;report name="Titel der Vorschau" schrift="Schriftgroesse der Spalten"&gt;
 * </br>&nbsp;&lt;label wert="Name aus setValue" | text="fester Text" x="" y="" breite="" ausrichtung="" schrift="" fett="ja"/&gt;
 * </br>&nbsp;&lt;spalte name="Spaltenname der JTable" breite="" ausrichtung=""/&gt;
 * </br>&lt;/report&gt;
 * </br>x, y und breite in Prozent der Seite, ausrichtung wie fReport.AUSRICHTUNG_*.
 */
public class print {

	private Frame parent;
	/**
	 * Maps the wert names of the template to their text; setValue must be called before getReport.
	 */
	private HashMap werte = new HashMap();

	public print(Frame parent)
	{
		this.parent = parent;
	}

	/** setzt den Wert, der in der Vorlage unter wert="name" steht */
	public void setValue(String name, String value)
	{
		werte.put(name, value);
	}

	/** zeigt die Druckvorschau des Berichts */
	public void showReport(JTable table, String vorlage)
	{
		fReport r = getReport(table, vorlage);
		if(r != null) r.executeReport(parent);
	}

	/**
	 * Erstellt den Bericht aus Vorlage, Werten und Tabellendaten.
	 * @return fReport, null wenn die Vorlage nicht gelesen werden kann
	 */
	public fReport getReport(JTable table, String vorlage)
	{
		fReport r = new fReport();
		r.table = table;
		try {
			// The path is resolved from this class. A missing template gives a null stream, which
			// parse rejects, so the error message below appears.
			InputStream in = print.class.getResourceAsStream(vorlage);
			Element report = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			in.close();
			if(report.hasAttribute("name")) r.reportName = report.getAttribute("name");
			// A static field, so the size applies to every column and stays set for later reports.
			fReportColumn.schriftgroesse = zahl(report, "schrift", 10);

			// getElementsByTagName finds labels at any depth, in document order.
			NodeList labels = report.getElementsByTagName("label");
			for(int i=0;i<labels.getLength();i++)
			{
				Element e = (Element)labels.item(i);
				String text = e.getAttribute("text");
				// wert takes precedence over text; a name never passed to setValue gives null,
				// which becomes "".
				if(e.hasAttribute("wert")) text = (String)werte.get(e.getAttribute("wert"));
				if(text == null) text = "";
				// Static, so it is set again for each label; a label without schrift gets 10, not
				// the previous label's size.
				fReportLabel.schriftgroesse = zahl(e, "schrift", 10);
				fReportLabel l = new fReportLabel(text, zahl(e, "x", 0), zahl(e, "y", 0), zahl(e, "breite", 100), zahl(e, "ausrichtung", fReport.AUSRICHTUNG_LINKS));
				// getAttribute gives "" for a missing attribute, so only "ja" makes the label
				// bold.
				l.fett = e.getAttribute("fett").equals("ja");
				r.addHeaderLabel(l);
			}

			NodeList spalten = report.getElementsByTagName("spalte");
			for(int i=0;i<spalten.getLength();i++)
			{
				Element e = (Element)spalten.item(i);
				r.addColumn(new fReportColumn(e.getAttribute("name"), zahl(e, "breite", 0), zahl(e, "ausrichtung", fReport.AUSRICHTUNG_LINKS)));
			}
		} catch(Exception e) {
			gt.messageError(parent, "Druckvorlage "+vorlage+" kann nicht gelesen werden.\n"+e.getMessage());
			// After any failure showReport shows nothing.
			return null;
		}
		return r;
	}

	/** Zahl aus einem Attribut, vorgabe wenn es fehlt */
	private static int zahl(Element e, String attribut, int vorgabe)
	{
		// The default applies only to a missing attribute; an empty one such as x="" still goes to
		// gt.stringToInt.
		if(!e.hasAttribute(attribut)) return vorgabe;
		return gt.stringToInt(e.getAttribute(attribut));
	}
}
