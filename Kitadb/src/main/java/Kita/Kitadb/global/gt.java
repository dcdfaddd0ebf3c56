package Kita.Kitadb.global;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbGet;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Global Tools
 */
public class gt {
	
	/**
	 * Wandelt einen String in einen float Wert um
	 * @param s zu wandelnder String
	 * @return Gewandelter float Wert
	 */
	public static float parseFloat(String s){
		// A comma is accepted as the decimal separator. Text that cannot be parsed gives 0, the
		// same as a real 0. s must not be null.
		s=s.replace(',','.');
		try{
			float f=Float.parseFloat(s);
			return f;
		}catch(NumberFormatException e){
			return 0;
		}
	}
	
	/**
	 * Wandelt einen float-Wert in einen String um
	 * @param f Wert der umgewandelt werden soll
	 * @param stellen
	 * <br>0 = ohne Nachkommastellen
	 * <br>2 = mit 2 Nacommastellen
	 * <br>-1 = so viele, wie im Parameter f mitgegeben
	 * @return umgewandelter String
	 */
	public static String floatToString(float f, int stellen){
		String s=new String();
		if(stellen==0)	return ""+Math.round(f);
		else if(stellen==2){
			// Example: 3.456 becomes 345.6, rounds to 346, then 3.46, printed as "3,46".
			f*=100;
			f=Math.round(f);
			f/=100;
			s=""+f;
			s=s.replace('.',',');
			int pos=s.indexOf(',');
			// Pads to two decimals. "3,5" becomes "3,50" and "3,0" becomes "3,00".
			if(pos<0)							//kein , wurde gefunden
				s=s+",00";
			else if(pos==s.length()-2)	//ein Nachkommateil
				s=s+"0";
			else if(pos==s.length()-1)	//kein Nachkommateil
				s=s+"00";
			return s;
		}else if(stellen==-1){
			// Whole numbers print without decimals. 4.0 gives "4", while 4.5 gives "4,5".
			if(f==Math.round(f)) s=""+Math.round(f);
			else s=""+f;
			return s.replace('.',',');
		}
		// Any other value of stellen gives an empty string.
		return "";
	}
	
	public static int INTODB		=0;
	public static int FROMDB		=1;
	
	/**
	 * Wandelt einen String in Float um. Im String muss . als Dezimaltrenner verwendet werden. Bei Fehler wird 0 zurückgegeben
	 * @param s String aus dem der Wert herausgezogen werden soll
	 * @return the float
	 */
	public static float stringToFloat(String s){
		// Only a dot works as the separator. "1,5" gives 0.
		if(s==null) return 0;
		try{
			float f=Float.parseFloat(s);
			return f;
		}catch(NumberFormatException e){
			return 0;
		}
	}
	
	/**
	 * Wandelt einen String in einen int um. Bei Fehler wird 0 zurückgegeben
	 * @param s String aus dem der Wert herausgezogen werden soll
	 * @return the int value
	 */
	public static int stringToInt(String s){
		try{
			// Integer.parseInt throws NumberFormatException for null too, so null gives 0.
			return Integer.parseInt(s);
		}catch(NumberFormatException e){
			return 0;
		}
	}
	
	/**
	 * Umgibt einen String mit prefix und suffix<br>
	 * <br>ist der String leer, wird ein leerer String zurückgegeben
	 * @param prefix Wert, der vor dem String eingefügt werden soll
	 * @param s String, der eingefügt werden soll
	 * @param suffix Wert, der nach dem String eingefügt werden soll
	 * @return generierter String
	 */
	public static String getString(String prefix,String s, String suffix){
		// An empty string gives "" without prefix and suffix. s must not be null.
		if(s.length()>=1)	return prefix+s+suffix;
		else					return "";
	}
	
	/**
	 * Wandelt einen Sql Date Wert in einen Europäischen String um
	 * @param d Sql Date Wert, der umgewandelt werden soll
	 * @return generierter String
	 */
	public static String sqldateToString(Date d){
		if(d==null)	return "";
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		// Years before 1900 count as no date and give "".
		if(c.get(Calendar.YEAR)<1900)return "";
		// Day and month are not zero-padded.
		return	c.get(Calendar.DAY_OF_MONTH)+"."+
				(c.get(Calendar.MONTH)+1)+"."+
				c.get(Calendar.YEAR);
	}
	
	/**
	 * Ersetzt im String den Backslash \ gegen *. So kann ein Pfad sicher in die Datenbank geschrieben werden
	 * @param mode int <br>INTODB <br>FROMDB
	 * @param s String, in dem das ersetzen stattfindet
	 * @return String mit den ersetzten *
	 */
	public static String replacePath(int mode,String s){
		// An unknown mode replaces ' ' with ' ', which returns s unchanged.
		char  alt=' ',
				neu=' ';
		if(mode==INTODB){
			alt='\\';
			neu='*';
		}else if(mode==FROMDB){
			alt='*';
			neu='\\';
		}
		return s.replace(alt,neu);
	}
	
	/**
	 * Wandelt einen Sql Date Wert in einen Europäischen String nach geg. Muster um
	 * <br>es wird nur ein String zurückgegeben, wenn ein Datum existiert
	 * @param d Sql Date Wert, der umgewandelt werden soll
	 * @param s zurückgegeben Wert, wenn Datum existiert
	 * @return generierter String
	 */
	public static String existSqlToString(Date d,String s){
		String dat=sqldateToString(d);
		// sqldateToString gives "" when there is no date. Any real date has at least five
		// characters.
		if(dat.length()<2) 	return "";
		else						return s+" "+dat;
	}
	
	/**
	 * Generiert einen String für das aktuelle Datum
	 * @return aktuelles Datum als String
	 */
	public static String getAktuellesDatum(){
		Date d=new Date(0);
		d.setTime(System.currentTimeMillis());
		return gt.sqldateToString(d);
	}
	
	/**
	 * Generiert aus einem String ein Sql Date. Falls Lesefehler geschieht wird <b>null</b> zurück gegeben
	 * @param s String mit Datum
	 * @return ein sql Date oder <b>null</b>
	 */
	public static Date stringToDate(String s){ 
		try{
			// This expects yyyy-MM-dd, not the dotted form. Use parseDate for dotted text.
			return gt.getDate(s);
		}catch(IllegalArgumentException e){
			return null;
		}
	}
	
	/**
	 * Generiert aus einem String im deutschen(europäischen) Format, ein Datum
	 * @param s String, der das Datum enthält
	 * @return ein Sql Date
	 */
	public static Date parseDate(String s){
		int	pos1=s.indexOf("."),
				pos2=s.indexOf(".",pos1+1);		//Indizes der Punkte
		// Two dots are required. "1.2" gives null.
		if(pos1>=0 && pos2>=0){
			String tag=s.substring(0,pos1),
					mon=s.substring(pos1+1,pos2),
					jahr=s.substring(pos2+1);
			int	tInt, mInt,jInt;
			try{
				tInt=Integer.parseInt(tag);
				mInt=Integer.parseInt(mon);
				jInt=Integer.parseInt(jahr);
			}catch(NumberFormatException e){
				return null;
			}
			// Two-digit years count as 2000s. "99" becomes 2099.
			if(jInt<100)
				jInt+=2000;
			Calendar cal=Calendar.getInstance();
			// Calendar is lenient, so out-of-range values roll over. Day 32 of month 1 becomes day
			// 1 of month 2.
			cal.set(jInt,mInt-1,tInt);
			// Building the date from the text keeps only year, month and day, dropping the time of
			// day.
			return gt.getDate(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH));
		}else
			return null;
	}
	
	/**
	 * Generiert ein Sql Date für das aktuelle Datum
	 * @return aktuelles Datum als Sql Date
	 */
	public static  Date getAktuellesSqlDatum(){
		Date d=new Date(0);
		d.setTime(System.currentTimeMillis());
		return d;
	}
	
	
	/**
	 * Rechnet Netto um in Brutto
	 * @param netto s
	 * @param mwst
	 * @return float
	 */
	public static	float calcBrutto(String netto,String mwst){
		if(netto.length()<1)	return 0;
		float net=gt.parseFloat(netto),
				mws=gt.parseFloat(mwst);
		// A rate of 0 returns the net value. Example: 100 at 19 gives 119.
		if(mws==0)			return net;
		if(net==0)			return 0;
		else					return net*(1+mws/100);
	}
	
	/**
	 * Rechnet Brutto um in Netto
	 * @param brutto
	 * @param mwst
	 * @return float
	 */
	public static	float calcNetto(String	brutto, String mwst){
		// Here an empty rate gives 0, while calcBrutto treats an empty rate as 0 percent. Example:
		// 119 at 19 gives 100.
		if(brutto.length()<1 ||
				mwst.length()<1)		return 0;
		float	bru=gt.parseFloat(brutto),
				mws=gt.parseFloat(mwst);
		if(bru==0 || mws==0)	return bru;
		else						return	bru/(1+mws/100);
	}
	
	/**
	 * Calendar in deutschen String umwandeln
	 * @param c
	 * @return String Tag.Monat.Jahr
	 */
	public static	String calToString(Calendar c){
		return	c.get(Calendar.DAY_OF_MONTH)+"."+
				(c.get(Calendar.MONTH)+1)+"."+
				c.get(Calendar.YEAR);
	}
	
	/**
	 * Summe der Positionen einer Rechnung; liefert immer 0
	 * @return float
	 */
	public static float getPosSum(sqlControl dbcon, int rechnungsnr){
		return 0;
	}
		
	/**
	 * Bestellnummer in 20 Zeichen Form
	 * @param nr
	 * @return String
	 */
	public static String getOrderNr(String nr){
		String ret=new String();
		if(nr==null)	nr=new String();
		// Longer numbers are cut to their first 20 characters. Shorter ones are padded on the left
		// to 20, so "123" gets 17 leading spaces.
		if(nr.length()>20)	ret=nr.substring(0,20);
		else	{
			ret=nr;
			while(ret.length()<20)
				ret=" "+ret;
		}
		return ret;
	}
	
	/**
	 * Liefert die um 1 erhöhte Nummer; bei ungültiger Nummer einen leeren String
	 * @return String
	 */
	public static String getNextAutonumNr(String nr){	
		try{
			int x=Integer.parseInt(nr);
			// Integer.MAX_VALUE wraps to a negative number.
			return ""+(x+1);
		}catch(NumberFormatException e){
			return "";
		}		
	}
	
	/**
	 * Gibt das aktuelle Jahr zurück
	 * @return int
	 */
	public static int	getAktuellesJahr(){
		Calendar	c=Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		return c.get(Calendar.YEAR);
	}
	
	/**
	 * Selectiert eine Tabellenzeile anhand der id
	 * @param tab
	 * @param td
	 * @param id gewünschte id, welche selectiert werden soll
	 */
	public static void selectTableRow(JTable tab, tableData td, int id){
		tab.clearSelection();
		// The selection is cleared first, so an id of 0 or less leaves nothing selected.
		if(id<=0) return;
		for(int i=0;i<tab.getRowCount();i++){
			// Every key must be numeric, or parseInt throws NumberFormatException.
			int tabKey=Integer.parseInt(td.getKey(i));
			if(tabKey==id){
				tab.changeSelection(i,0,false,false);
				break;
			}
		}
	}
	
	/**
	 * Liest aus einer Combobox die id
	 * @param comboList
	 * @param cbox
	 * @return int
	 */
	public	static int getIdFromCombobox(LinkedList comboList, JComboBox cbox){
		int sel=cbox.getSelectedIndex();
		if(sel<0)	return 0;
		// comboList must be in the same order as the combobox entries.
		dbGet.comboKl c=(dbGet.comboKl)comboList.get(sel);
		return	c.id;
	}
	
	/**
	 * Setzt einen Eintrag in einer Combobox, der laut id gesucht wird
	 * @param list
	 * @param cbox
	 * @param id
	 */
	public static void selCombo(LinkedList list, JComboBox cbox, int id){
		cbox.setSelectedIndex(-1);
		if(list==null) return;
		for(int i=0;i<list.size();i++){
			dbGet.comboKl c=(dbGet.comboKl)list.get(i);
			// No break here, so with duplicate ids the last match wins. With no match, nothing is
			// selected.
			if(c.id==id)	cbox.setSelectedIndex(i);
		}
	}
	
	/**
	 * Liefert die erste befüllte Zeile (String)
	 * @param s
	 * @return String
	 */
	public static	String getErsteZeileString(String s){
		String[] str=s.split("\n");
		for(int i=0;i<str.length;i++){
			String e=str[i];
			// Only empty lines are skipped. A line of spaces counts as filled.
			if(e.length()>0)	return e;
		}
		return "";
	}
	
	/**
	 * Liefert alle Zeilen (String) bis auf die erste Zeile
	 * @param s
	 * @return String
	 */
	public static	String getRestZeilenString(String s){
		String[] str=s.split("\n");
		String ret=new String();
		boolean cut=false;
		for(int i=0;i<str.length;i++){
			String e=str[i];
			// The first non-empty line is dropped, and empty lines before it are trimmed away.
			// "\nA\nB" gives "B".
			if(e.length()>0 && !cut )	cut=true;
			else								ret+=e+"\n";
		}
		ret=ret.trim();
		return ret;
	}

	
	/**
	 * Prüft, ob der (aus der Datenbank stammende) Pfad auf eine Datei zeigt
	 * @param aktuellerPath
	 * @return boolean
	 */
	public static boolean validateFile(String aktuellerPath){
		// The * stored in the database goes back to \, as replacePath does with FROMDB.
		File f=new File(aktuellerPath.replace('*','\\'));
		return f.isFile();
	}
	
	/**
	 * Liefert das Jahr aus einem String; 2-stellige Jahre werden um 2000 erhöht
	 * @param s
	 * @return Jahr oder 0 wenn ungültig
	 */
	public static  int	parseJahr(String s){
		int jahr=stringToInt(s);
		// Valid years are 1 to 2999. Two-digit years become 2000s.
		if(jahr<=0 ||
				jahr>=3000)	return 0;
		else{
			if(jahr>0 && jahr<100)
				jahr+=2000;
			return jahr;
		}
	}
	
	/**
	 * Erhöht das Datum um n Tage.
	 * @param datum
	 * @param tage
	 * @return Date
	 */
	public static Date erhoeheDatum(Date datum, int tage){
		if(datum==null)	return null;
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(datum.getTime());
		// Calendar rolls over into the next month or year, and negative tage go back. The passed
		// Date itself is changed and returned.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)+tage);
		datum.setTime(c.getTimeInMillis());
		return datum;
	}
	
	/**
	 * Wandelt einen Sql Date Wert in einen Europäischen String um
	 * @param d Sql Date Wert, der umgewandelt werden soll
	 * @return generierter String
	 */
	public static String sqldateToStringJahrKurz(Date d){
		if(d==null)	return "";
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(d.getTime());
		String jahr=""+c.get(Calendar.YEAR);
		// This assumes a four-digit year. 2024 gives "24".
		jahr=jahr.substring(2);
		return	c.get(Calendar.DAY_OF_MONTH)+"."+
				(c.get(Calendar.MONTH)+1)+"."+
				jahr;
	}
	
	/**
	 * Ermittelt die Tage-Differenz zweier Datümer.
	 * @param d1 früheres Datum
	 * @param d2 späteres Datum
	 * @return Anzahl Tage
	 */
	public static int getDatumsDifferenz(Date d1, Date d2){
		int tage=0;
		Date d=new Date(0);
		d.setTime(d1.getTime());
		// Steps one day at a time, so the cost grows with the distance. d1 after d2 gives 0. Any
		// part of a day counts as a whole day.
		while(d.getTime()<d2.getTime()){
			erhoeheDatum(d,1);
			tage++;
		}
		return tage;
	}

	/**
	 * Liefert einen int mit dem Jahr des Datums.
	 * @param datum
	 * @return int
	 */
	public static int getJahrFromDate(Date datum){
		Calendar c=Calendar.getInstance();
		c.setTimeInMillis(datum.getTime());
		int jahr=c.get(Calendar.YEAR);
		return jahr;
	}
	
	/**
	 * Liest ein Jahr aus einem Datums-String und modifiziert ihn.
	 * Es wird der Datums-String durch das geparste und modifizierte Jahr ersetzt.
	 * @param tf Textfeld, das ausgelesen und zurückgeschrieben wird
	 * @return ausgelesenes und modifiziertes Jahr
	 */
	public static int getJahrFromTextfield(JTextField tf){
		return getJahrFromTextfield(tf, 0);
	}
	
	/**
	 * Liest ein Jahr aus einem Datums-String und modifiziert ihn.
	 * Es wird der Datums-String durch das geparste und modifizierte Jahr ersetzt.
	 * @param tf Textfeld, das ausgelesen und zurückgeschrieben wird
	 * @return ausgelesenes und modifiziertes Jahr
	 */
	public static int getJahrFromTextfield(JTextField tf, int modifier){
		String s=tf.getText();
		int jahr=parseJahr(s);
		
		jahr=jahr+modifier;
		
		// An invalid year writes "ungültig" into the field.
		if(jahr>0)	tf.setText(""+jahr);
		else			tf.setText("ungültig");
		
		return jahr;
	}
	
	/**
	 * Liest ein Datum aus einem Datums-String und setzt
	 * das Sql-Mäßig aufbereitete Datum als Datums-String in das Textfeld zurück
	 * @param tf Textfeld, das ausgelesen und zurückgeschrieben wird
	 * @return ausgelesenes Datum; null wenn ungültig
	 */
	public static Date getDatumFromTextfield(JTextField tf){
		String s=tf.getText();
		Date datum=gt.parseDate(s);
		
		// The field is rewritten in normalised form, or cleared when the date is invalid.
		if(datum==null)	tf.setText("");
		else					tf.setText(gt.sqldateToString(datum));
		
		return datum;
	}
	
	
	/**
	 * Rundet einen float-Wert auf n-Stellen
	 * @param z
	 * @param stellen
	 * @return float
	 */
	public static float runden(float z,int stellen){
		int multi=1;
		// multi is 10 to the power stellen. Example: 1.256 with 2 places gives 125.6, rounds to
		// 126, then 1.26.
		for(int i=0;i<stellen;i++)
			multi*=10;
		z*=multi;
		z=Math.round(z);
		z/=multi;
		return z;
	}
	
	/**
	 * absolut
	 * @param f
	 * @return float
	 */
	public static float abs(float f){
		if(f<0)	return -f;
		else		return f;
	}
	
	/**
	 * absolut
	 * @param i
	 * @return int
	 */
	public static int abs(int i){
		if(i<0)	return -i;
		else		return i;
	}
	
	/**
	 * Generiert String, der zur Seite paßt. Ein String wird zurückgegeben, wenn abhängig nicht leer ist
	 * @param druckfeldString
	 * @param abhaengigVon String
	 * @return String
	 */
	public static String druckfeld(String druckfeldString,String abhaengigVon){
		if(abhaengigVon.length()>0)	return druckfeldString;
		else								return new String();
	}
	
	/**
	 * Generiert String, der zur Seite paßt. Ein String wird zurückgegeben, wenn abhängig ungleich 0 ist
	 * @param druckfeldString
	 * @param abhaengigVon int
	 * @return String
	 */
	public static String druckfeld(String druckfeldString,int abhaengigVon){
		if(abhaengigVon!=0)	return druckfeldString;
		else						return new String();
	}
	
	/**
	 * Generiert String, der zur Seite paßt. Ein String wird zurückgegeben, wenn ein gültiges Datum existiert
	 * @param druckfeldString
	 * @param abhaengigVon Date
	 * @return String
	 */
	public static String druckfeld(String druckfeldString,Date abhaengigVon){
		// A null date, or one before 1900, gives "", so the field is left out.
		String d=gt.sqldateToString(abhaengigVon);
		return druckfeld(druckfeldString,d);
	}
	
	/**
	 * Kopiert vorhandene Dateien in andere
	 * @param von
	 * @param nach
	 * @return boolean Kopieren erfolgreich
	 */
	public static boolean copyFile(String von,String nach){
		  try (InputStream in = new FileInputStream(von);
		       OutputStream out = new FileOutputStream(nach)) {

		      byte[] buf = new byte[8192];
		      int len;
		      // read gives -1 at the end of the file. An existing target file is overwritten.
		      while ((len = in.read(buf)) > 0) {
		          out.write(buf, 0, len);
		      }
		      return true;

		  }catch (Exception e) {
		      System.out.println("Fehler beim Datei Kopieren "+e.getMessage());
		      return false;
		  }
	}
	
	/**
	 * Holt einen FilenameFilter, der nur Bilder-Dateien anzeigen läßt
	 * @return filter
	 */
	public static FilenameFilter getFilenameFilterForPictures(){
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				// lastIndexOf plus 1 gives 0 when there is no dot, so the whole name is compared
				// as the extension.
				int pos=name.lastIndexOf(".")+1;
				if (pos > -1){
					String ext=name.substring(pos);
					if (ext.trim().compareToIgnoreCase("JPEG")==0)	return true;
					else
					if (ext.trim().compareToIgnoreCase("GIF")==0)	return true;
					else
					if (ext.trim().compareToIgnoreCase("JPG")==0)	return true;	
				}
				return false;
			}
		};
		return filter;
	}
	
	/**
	 * Holt einen FileFilter, der nur Bilder-Dateien anzeigen läßt
	 * @return filter
	 */
	public static FileFilter getFileFilterForPictures(){
		FileFilter ff=new FileFilter() { 
			public boolean accept(File f) {
				String datei=f.getName();
				String ext="";
				// Directories are accepted so the user can browse into them.
				if(f.isDirectory())	return true;
				try{
					// Without a dot the index is 0, so the whole name is taken.
					ext=datei.substring(datei.lastIndexOf(".")+1);
				}catch(StringIndexOutOfBoundsException e){}
				if(ext.trim().compareToIgnoreCase("JPEG")==0)	return true;
				else if(ext.trim().compareToIgnoreCase("GIF")==0)	return true;
				else if(ext.trim().compareToIgnoreCase("JPG")==0)	return true;
				return false;
			}
			public String getDescription(){
				return "JPG und GIF Bilder";
			}
		};
		return ff;
	}
	

	/* MESSAGE-BOX's
	 * 	-	Fehler					messageError
	 * 	-	Info						messageInfo
	 * 	-	Nachfrage				messageYesNo
	 */
	
	/**
	 * Gibt eine Fehler-Meldung aus
	 * @param parent
	 * @param msg
	 */
	public static	void messageError(Component parent,String msg){
		JOptionPane.showMessageDialog(parent,msg,"Fehler",JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Gibt eine Info-Meldung aus
	 * @param parent
	 * @param msg
	 */
	public static	void messageInfo(Component parent,String msg){
		JOptionPane.showMessageDialog(parent,msg,"Information",JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Gibt eine Nachfrage-Meldung aus
	 * @param parent
	 * @param msg
	 * @return true bei Ja
	 */
	public static	boolean messageYesNo(Component parent,String msg){
		int x=JOptionPane.showConfirmDialog(parent,msg,"Bestätigung",JOptionPane.YES_NO_OPTION);
		// No, or closing the dialog, gives false.
		if(x==JOptionPane.YES_OPTION)		return true;
		return false;
	}
	
	/**
	 * Gibt eine Input-Dialog zurück
	 * @param parent UI, welche den Dialog besitzt
	 * @param msg Beschreibung des Dialogs
	 * @param initvalue vorbesetzter Wert
	 * @return String
	 */
	public static String messageInput(Component parent,String msg,String initvalue){
		// JOptionPane gives null on cancel.
		return JOptionPane.showInputDialog(parent,msg,	initvalue);
	}
	
	/**
	 * Gibt den in einer Tabelle selectierten Datensatz zurück.
	 * @param tab
	 * @param td
	 * @return int
	 */
	public static int getSelIdFromTable(JTable tab, tableData td){
		int sel=tab.getSelectedRow();
		if(sel>=0){
			String id=td.getKey(sel);	//id aus tabellen-key auslesen
			return gt.stringToInt(id);
		}else
			return -1;
	}
	
	
	/**
	 * Gibt die Keys aller in einer Tabelle selectierten Datensätze zurück.
	 * @param tab
	 * @param td
	 * @return LinkedList mit Keys
	 */
	public static LinkedList getSelIdsFromTable(JTable tab, tableData td){
		int[] rows=tab.getSelectedRows();
		LinkedList idList=new LinkedList();
		for(int i=0; i<rows.length; i++){
			// Keys stay strings as stored in tableData. Callers convert them.
			idList.add(td.getKey(rows[i]));
		}
		return idList;
	}
	
	/**
	 * Gibt den in Tabelle selectierten Datensatz zurück.
	 * Im Fehlerfall wird eine Message generiert und -1 (keine Auswahl) bzw. 0 (Mehrfachauswahl) zurückgegeben
	 * @param tab
	 * @param td
	 * @return int
	 */
	public static int getSelIdFromTable(Component parent, JTable tab, tableData td){
		int anzahl=tab.getSelectedRowCount();
		if(anzahl==0){
			messageError(parent,"Kein Datensatz ausgewählt.");
			return -1;
		}else if(anzahl>1){
			messageError(parent,"Diese Funktion steht nur bei einem einzelnen Datensatz zur Verfügung.");
			// -1 and 0 both mean failure. Only a result > 0 is a usable id.
			return 0;
		}else
			return getSelIdFromTable(tab, td);
	}
	
	/**
	 * Erzeut aus einer Datenbankabfrage ebenso eine LinkedList mit IDs<br>
	 * <b>SELECT id FROM table bedingung</b> <br><br>
	 * @param dbcon
	 * @param table
	 * @param bedingung
	 * @return LinkedList mit IDs
	 */
	public static LinkedList getIdListFromDb(sqlControl dbcon, String table, String bedingung){
		// bedingung is appended after a space, so it must begin with WHERE itself or be empty.
		dbcon.setQuery("SELECT id FROM "+table+" "+bedingung);
		dbcon.execSQL();
		LinkedList retList=new LinkedList();
		while(dbcon.cursorNext()){
			Integer i=new Integer(dbcon.getResultInt("id"));
			retList.add(i);
		}
		return retList;
	}
	
	
	/**
	 * Gibt Anzahl der Zeilen zurück.
	 * @param s String, der sich aus mehreren Zeilen zusammensetzt
	 * @return int
	 */
	public static int getAnzahlZeilen(String s){
		if(s==null)	return 0;
		// The count is newlines plus one. An empty string gives 1, "a\n" gives 2, and null gives
		// 0.
		int counter=1;
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			if(c=='\n')	counter++;
		}
		return counter;
	}
	
	/**
	 * Führt ein Kommando über cmd /c aus
	 * @param cmd
	 */
	public static void run(String cmd){
		// Windows only. The whole command is quoted for cmd /c. exec does not wait, and errors are
		// only printed.
		String s="cmd /c \""+cmd+"\"";
		try{
			Runtime.getRuntime().exec(s);
		}catch(Exception e){
			System.out.println("Fehler beim Ausführen von: "+cmd+"\n"+e.getMessage());
		}
	}
	
	/**
	 * Startet den Standard-Browser
	 * @param url
	 */
	public static void runURL(String url){
		try{
			// Windows only: rundll32 hands the URL to the default handler.
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+url);
		}catch(Exception e){
			System.out.println("Fehler beim URL aufrufen: "+url+"\n"+e.getMessage());
		}
	}
	
	/**
	 * kurze Methode um einen Output an System auszugeben
	 * @param prefix
	 * @param output
	 */
	public static void out(String prefix,Object output){
		System.out.println("-> "+prefix+": "+output);
	}
	
	
	/**
	 * schreibt die Standard-Währung in ein Label
	 * @param l
	 */
	public static	void waehrung(JLabel l){
		l.setText(kitamain.waehrung);
	}
	
	/**
	 * Generiert aus einem String ein Sql Date
	 * @param s String, der das Datum enthält
	 * @return ein Sql Date
	 */
	public static Date getDate(String s) {
		try {
			// SimpleDateFormat is lenient by default, so month 13 rolls into the next year. Parse
			// errors print a trace and return null.
			SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd");
			java.util.Date d = ts.parse(s);
			return new Date(d.getTime());
		} catch (Exception e) {
			System.err.println("Datums-Exception: " + s);
			e.printStackTrace();
			return null;
		}
	}
}
