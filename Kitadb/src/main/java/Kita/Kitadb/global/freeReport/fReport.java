package Kita.Kitadb.global.freeReport;

import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.workSpaceControler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.Band;
import org.jfree.report.ElementAlignment;
import org.jfree.report.ImageElement;
import org.jfree.report.JFreeReport;
import org.jfree.report.PageHeader;
import org.jfree.report.ReportFooter;
import org.jfree.report.ReportHeader;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.ShapeElement;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticImageURLElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.gui.print.PrintUtil;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.ui.FloatDimension;
import org.jfree.util.Log;

/**
 * Klasse, um leicht Druckberichte zu Tabllendaten erstellen zu koennen
 * </br>Erstellt auf Basis der JFreeReport-Klasse
 * </br></br>
 * Grundprinzip: JFreeReport erhaelt Kopf- Fuss- bzw. Spaltendefinitionen.</br>
 * Die Report-Band wird zeilenweise durch die Tabellendaten lediert bzw. befuellt.
 */

public class fReport {

	/** Gesamtbreite und Hoehe, wird an weitere Methoden weitergereicht*/
	public static int gesamtbreite = 465;
	public static int gesamthoehe = 700;

	
	public static final int AUSRICHTUNG_LINKS = 0;
	public static final int AUSRICHTUNG_RECHTS = 1;
	public static final int AUSRICHTUNG_MITTE = 2;
	
	public String reportName = "Druckvorschau";
	public JTable table;
	public boolean demoWatermark = false;
	private URL logoURL = null;
	private int logoX;
	private int logoY;
	private int logoB;
	private int logoH;
	private float logoAspectRatio;
	private LinkedList columnList = new LinkedList();
	private LinkedList headerLabelList = new LinkedList();
	private LinkedList footerLabelList = new LinkedList();
		
	/**
	 * fuehrt den Report aus und zeigt die Vorschau an.
	 */
	public void executeReport(Frame parent)
	{
		JFreeReport report = getReport();
		PreviewDialog preview;
		try {
			preview = new PreviewDialog(report,parent);
			preview.pack();
		    preview.setVisible(true);
		} catch (ReportProcessingException e) {
			Log.error("Fehler ",e);
		}
	}
	
	/**
	 * Gibt den gefuellten JFreeReport zurueck.
	 * Kann an andere Programmteile uebergeben werden und dort ausgefuehrt werden.
	 * @return JFreeReport ausgefuellter Report
	 */
	public JFreeReport getReport()
	{
		JFreeReport r = new JFreeReport();
				
		TableModel data = this.table.getModel();
		r.setData(data);
		
		//Gesamtgröße der Seite
		r.setName(this.reportName);
		// These static fields are overwritten from the page definition on every call and are
		// shared by all instances. 465 and 700 only apply until the first report has been built.
		gesamtbreite = (int)r.getPageDefinition().getWidth();
		gesamthoehe = (int)r.getPageDefinition().getHeight();
		
		ReportHeader rh = r.getReportHeader();
		PageHeader ph = r.getPageHeader();
		
		//--------------Bereich 1 Kopf------------------------
		int rhHoehe = 0;
		//---Labels
		for(int i=0;i<this.headerLabelList.size();i++)
		{
			fReportLabel label = (fReportLabel)headerLabelList.get(i);
			rh.addElement(label.getLabelElementFactory().createElement());
			//--suche groesste Hoehe...
			int rhHoeheTemp = label.posY*gesamthoehe/100 +label.getAnzahlZeilen()*fReportLabel.schriftgroesse;
			if(rhHoeheTemp > rhHoehe) rhHoehe = rhHoeheTemp;
		}
		
		//---Logo
		if(this.logoURL!= null){
			//berechne tatsächliche Pixelgroessen
			int x = logoX*gesamtbreite/100;
			int y = logoY*gesamthoehe/100;
			int b = logoB*gesamtbreite/100;
			// The height follows from the width and the image aspect ratio. Example: logoB 20 on a
			// width of 465 gives b = 93; with a ratio of 1.5, h = 62.
			int h = (int)(b/this.logoAspectRatio);
			ImageElement logo = StaticImageURLElementFactory.createImageElement("logo", new Rectangle(x,y,b,h),this.logoURL,true,true);
			rh.addElement(logo);
			
			int logoEndeY = y+h;
			if(logoEndeY > rhHoehe) rhHoehe = logoEndeY;
		}
		
		//--------------Bereich 2 Fuss------------------------
		ReportFooter rf = r.getReportFooter();
		int footerHoehe = 0;
		for(int j=0;j<this.footerLabelList.size();j++)
		{
			fReportLabel label = (fReportLabel)footerLabelList.get(j);
			// Type 2 draws a line, type 1 is stacked below the footer content so far, and type 0
			// is placed at a fixed percentage of the page height. footerHoehe is the running
			// bottom edge. A stacked label gets its position for this report only.
			int abstand = label.posY;
			if(label.typ == 2){
				//Horizontale Linie
				rf.addElement(fReport.getHorizontaleLinie(footerHoehe+label.posY));
				footerHoehe += label.posY + label.fontSize;
			}else if(label.typ == 1){
				//Normales Label
				label.posY += footerHoehe;//Hoehe nach oben korrigieren
				footerHoehe = label.posY +label.getAnzahlZeilen()*label.fontSize;
			}else if (label.typ == 0)
			{
				//Label mit fester Position
				int newHoehe = label.posY*fReport.gesamthoehe/100+label.fontSize*label.getAnzahlZeilen();
				if(newHoehe > footerHoehe) footerHoehe = newHoehe; 
			}
			rf.addElement(label.getLabelElementFactory().createElement());
			
			// The second text is added with this label's alignment and text switched for the
			// moment; text, alignment and position are restored for the next report.
			if(label.text2 != null){
				//--zweiseitiges Label. Zweiter Text wird rechts ausgerichtet hinzugefuegt
				String text = label.text;
				int ausrichtung = label.ausrichtung;
				label.ausrichtung = AUSRICHTUNG_RECHTS;
				label.text = label.text2;
				rf.addElement(label.getLabelElementFactory().createElement());
				label.text = text;
				label.ausrichtung = ausrichtung;
			}
			label.posY = abstand;
		}
		
		//--------------Bereich 3 Items------------------------
		//---Spaltenüberschriften, Seitenkopf, Daten------
		int startPunkt = 0;
		for(int c=0;c<this.columnList.size();c++)
		{
			fReportColumn col = (fReportColumn)columnList.get(c);
			
			if(col.name == null) col.name ="/";
			// Column headings start at rhHoehe, so they sit below every header label and the logo.
			// The underline is drawn 15 units further down.
			rh.addElement(col.getLabelElementFactory(startPunkt,rhHoehe).createElement());
			//Unterstreichungslinie
			rh.addElement(fReport.getHorizontaleLinie(15+rhHoehe));//Liegt knapp unter dem Label
			
			//Spaltenueberschrift auch im Seitenkopf, ausser auf der ersten Seite
			ph.addElement(col.getLabelElementFactory(startPunkt,0).createElement());
			// The page header is hidden on the first page because the report header already shows
			// the same column labels there.
			ph.setDisplayOnFirstPage(false);
			TextFieldElementFactory fac = col.getTextFieldElementFactory(startPunkt);
			
			r.getItemBand().addElement(fac.createElement());
			
			//new start point
			startPunkt += col.breiteProzent * this.gesamtbreite /100;
		}
		
		
		//---Trennlinie unter dem Seitenkopf
		ph.addElement(this.getHorizontaleLinie(15));
		
//------------Bereich 4 Watermark ----------------		
		if(this.demoWatermark){
			//Wasserzeichen
			Band watermarkBand = r.getWatermark();
			LabelElementFactory l = new LabelElementFactory();
			l.setText("Demo-\nVersion");
			l.setFontSize(80);
			
			l.setHorizontalAlignment(ElementAlignment.CENTER);
			l.setVerticalAlignment(ElementAlignment.MIDDLE);
			l.setMinimumSize(new FloatDimension(gesamtbreite,gesamthoehe));
			l.setColor(Color.lightGray);
			watermarkBand.addElement(l.createElement());
		}
		
		return r;
	}
	
	private static ShapeElement getHorizontaleLinie(int posY)
	{
		return StaticShapeElementFactory.createHorizontalLine(null,
				null,
				new BasicStroke(0f),posY);
	}
	
	
	//Alte Standardroutine zum Erstellen eines Berichtes, falls nicht bereits dynamisch erstellte Daten vorliegen
	private JFreeReport getReportStandard()
	{
		JFreeReport r = new JFreeReport();
		r.setName(reportName);
		
		int anzahlSpalten = table.getColumnCount();
		int gesamtbreite = 600;
		int startPosition = 0;
		
		//für jede Spalte
		for(int i=0;i<anzahlSpalten;i++)
		{
			String spaltenName = table.getColumnName(i);
			int tableBreite = table.getWidth(); 
			int spaltenbreite = table.getColumn(spaltenName).getWidth();
			//berechne relative Breite der Spalte (0 bis 1)
			float relativeSpaltenbreite = (float)spaltenbreite/(float)tableBreite;
			
			TextFieldElementFactory fac = new TextFieldElementFactory();
			fac.setName(spaltenName);
			fac.setColor(Color.BLACK);
			fac.setFieldname(spaltenName);
			fac.setName(spaltenName);
			fac.setAbsolutePosition(new Point2D.Float(startPosition,0f));
			fac.setMinimumSize(new FloatDimension(relativeSpaltenbreite*gesamtbreite,12f));
			fac.setHorizontalAlignment(ElementAlignment.LEFT);
			fac.setVerticalAlignment(ElementAlignment.MIDDLE);
			fac.setNullString("null");
			
			r.getItemBand().addElement(fac.createElement());

			//new start point
			startPosition += relativeSpaltenbreite*gesamtbreite;
		}
		
		return r;
	}
	
	/** setzt Logo, das auf dem Report an bestimmter Stelle angezeigt werden soll.
	 * @param filename Pfad der Bilddatei
	 * @param posx x-Position in Prozent der Seitenbreite
	 * @param posy y-Position in Prozent der Seitenhoehe
	 * @param b Breite in Prozent der Seitenbreite
	 * @return true, wenn das Logo gesetzt werden konnte
	 */
	public boolean setLogo(String filename,int posx,int posy,int b)
	{
		//Slashes einheitlich nach rechts drehen
		filename = filename.replace("\\","/");
		//stern statt Slash => auch nach rechts behandeln
		//damit können Zeilenumbrüche "unsichtbar" dargestellt werden in Config-Datei.
		filename = filename.replace("*","/");
		File f = new File(filename);
		// If the path is not a file, the logo is cleared so the report is built without one.
		if(!f.isFile())
		{
			this.logoURL = null;
			return false;
		}
		try
		{
			// The URL is built from the file, so a relative path is taken from the working directory.
			URL url = f.toURI().toURL();
			this.logoURL = url;
			ImageIcon i = new ImageIcon(url);
			this.logoAspectRatio = (float)i.getIconWidth()/(float)i.getIconHeight();
			
			//uebergebene Logo-Daten auch uebernehmen
			this.logoX = posx;
			this.logoY = posy;
			this.logoB = b;
			this.logoH = (int)(this.logoB/this.logoAspectRatio);

			return true;
		}catch(Exception e){
			System.out.println("Fehler bei Erstellen der Logo-URL\n"+e.getMessage());
			this.logoURL = null;
			return false;
		}
		
	}
	
	/**
	 * Diese Methode fuegt dem freeReport ein Label hinzu.
	 * Muss mit Methoden der Klasse fReportLabel erzeugt werden.
	 * </br>
	 * Labels die mit dieser Methode hinzugefuegt werden, befinden sich im Kopf des Reports.
	 * @param l fReportLabel-Objekt
	 */
	public void addHeaderLabel(fReportLabel l)
	{
		if(l ==null) return;
		this.headerLabelList.add(l);
	}

	/**
	 * Diese Methode fuegt dem freeReport ein Label hinzu.
	 * Muss mit Methoden der Klasse fReportLabel erzeugt werden.
	 * </br>
	 * Labels die mit dieser Methode hinzugefuegt werden, befinden sich im Fuss des Reports.
	 * @param l fReportLabel-Objekt
	 */
	public void addFooterLabel(fReportLabel l){
		if(l ==null) return;
		this.footerLabelList.add(l);
	}
	
	/**
	 * Fuegt eine Spalte dem freeReport hinzu. Spalte muss vorher mit Methoden der fReportColumn erstellt werden.
	 * @param col fReportColumn-Objekt
	 */
	public void addColumn(fReportColumn col)
	{
		if(col ==null) return;
		this.columnList.add(col);
	}
	
	/** erstellt aus den Ausrichtungsdaten das dafuer notwendige ElementAligment-Objekt
	 * @param ausrichtung
	 * @return ElementAlignment
	 */
	public static ElementAlignment getAlignment(int ausrichtung)
	{
		// Any value other than LINKS or MITTE gives right alignment.
		if(ausrichtung == fReport.AUSRICHTUNG_LINKS){
			return ElementAlignment.LEFT;
		}else if(ausrichtung == fReport.AUSRICHTUNG_MITTE){
			return ElementAlignment.CENTER;
		}else{
			return ElementAlignment.RIGHT;
		}
	}
	
	/**
	 * Speichert den Report als PDF in der uebergebenen Datei.
	 * </br> Bei Erfolg gibt die Methode "true" zurueck, im Fehlerfall "false".
	 * @param fileName String
	 * @return boolean
	 */
	public boolean savePDF(String fileName)
	{
		JFreeReport report = getReport();
		
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(new File(fileName)));
			
			//erstelle PDF
		      PDFOutputTarget target = new PDFOutputTarget(out);
		      target.configure(report.getReportConfiguration());
		      target.open();
		      PageableReportProcessor proc = new PageableReportProcessor(report);
		      proc.setOutputTarget(target);
		      proc.processReport();
		      // The target is closed before the stream, which is closed in finally on both success
		      // and failure.
		      target.close();
		      return true;
		} catch (Exception e) {
			System.err.println("Writing PDF failed.");
			e.printStackTrace();
			return false;
		}finally{
			try
			{
				if(out!= null) out.close();
			}catch(Exception e){
				System.err.println("Saving PDF failed.");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Speichert den Report als PDF im temp-Verzeichnis und uebergibt ihn als Anhang an den Maildialog.
	 * @param manager Verwaltungsobjekt zum Erreichen der Main-Eigentschaften
	 */
	public void sendReportByMail(workSpaceControler manager)
	{
		// The file name is fixed, so each mail overwrites the previous temporary PDF.
		String tempdir = kitamain.basedir + "/temp/";
		String filename = tempdir+"druck.pdf";
		boolean ok = savePDF(filename);
		if(!ok)
		{
			System.err.println("Fehler beim PDF für Mailversand erstellen");
			return;
		}
		
		//Hauptmaildialog starten
		MailSendModul.prepareEMailAttachment(manager, filename);
	}
	
	/**
	 * Druckt das Dokument direkt ohne einen Druckdialog anzuzeigen.
	 */
	public void direktDruck()
	{
		try {
			// A new report is built from the current table data on each call.
			PrintUtil.printDirectly(getReport());
		} catch (Exception e) {
			System.err.println("Fehler beim Direktdruck "+e.getMessage());
		} 
	}
}
