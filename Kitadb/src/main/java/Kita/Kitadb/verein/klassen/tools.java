/*
 * Static helpers for the verein screens. They convert text with comma decimals or day.month.year
 * dates into numbers or java.sql.Date values and back, do VAT gross/net arithmetic, handle the '*'
 * encoding of backslashes in stored file paths, and select rows or entries in Swing tables and
 * combo boxes by record id. Several helpers build on each other: calcBrutto and calcNetto use
 * parseFloat, parseJahr uses stringToInt, and existSqlToString and getAktuellesDatum use
 * sqldateToString. Most parsers return 0, an empty string or null for unparseable text rather than
 * throwing.
 */
package Kita.Kitadb.verein.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.tools.tableData;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class tools {

    public static float parseFloat(String s){
	// Commas become dots first, so "3,5" parses as 3.5. Text that still fails gives 0, which looks
	// the same as a real zero.
	s=s.replace(',','.');
	try{
	    float f = Float.parseFloat(s);
	    return f;
	}catch(NumberFormatException ne){return 0;}
    }



    /**
     * stellen picks the format. 0 rounds to a whole number, 2 rounds to cents and always shows two
     * decimals after a comma, and -1 prints whole values without decimals and other values as they
     * are. Any other stellen gives an empty string.
     */
    public static String floatToString(float f,int stellen){
	String s = new String();
	if (stellen==0){
	    return ""+Math.round(f);
	}
	if (stellen==2){
	    // Rounds to cents by way of ×100: 2.5 becomes 250 and then 2.5 again, giving the text
	    // "2,5". The comma is then second to last, so one "0" is added, giving "2,50".
	    f=f*100;
	    f=Math.round(f);
	    f=f/100;
	    s=""+f;
	    s=s.replace('.',',');
	    int pos = s.indexOf(',');
	    if (pos<0){
		s=s+",00";
	    }else if (pos==(s.length()-2)) s=s+"0";
	    else if (pos==(s.length()-1)) s=s+"00";
	    return s;
	}

	if (stellen==-1){
	    // For example, 3.0 gives "3" and 2.25 gives "2,25".
	    if (f==Math.round(f)) s=""+Math.round(f);
	    else s=""+f;
	    return s.replace('.',',');
	}
	return "";
    }
    /**
     * Mode values for replacePath: INTODB encodes backslashes as '*' and FROMDB decodes them.
     */
    public static int INTODB=0;
    public static int FROMDB=1;



    /**
     * Unlike parseFloat, commas are not converted, so "3,5" gives 0. Any exception, including the
     * one for null, also gives 0.
     */
    public static float stringToFloat(String s){
	try{
	    float f = Float.parseFloat(s);
	    return f;
	}catch(Exception e){return 0;}
    }
    public static int stringToInt(String s){
	try{return Integer.parseInt(s);
	}catch(NumberFormatException e){return 0;}
    }
    /**
     * An empty s drops the prefix and suffix too: ("Tel. ","","\n") gives "", while ("Tel.
     * ","123","\n") gives "Tel. 123\n".
     */
    public static String getString(String prefix,String s,String suffix){
	if (s.length()>=1) return prefix+s+suffix;
	else return "";
    }

    /**
     * Formats as day.month.year without leading zeros, so 5 March 2023 becomes "5.3.2023".
     * Calendar months count from 0, hence the +1, and dates before 1900 come out empty.
     */
    public static String sqldateToString(java.sql.Date d){
	if (d==null) return "";
	Calendar c = Calendar.getInstance();
	c.setTimeInMillis(d.getTime());
	if (c.get(Calendar.YEAR)<1900) return "";
	return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
    }
    // In the database '*' stands in for the path separator '\'
    public static String replacePath(int mode,String s){
	// With a mode other than INTODB or FROMDB both chars stay ' ', so the string comes back
	// unchanged.
	char alt=' ',neu=' ';
	if (mode==INTODB){
	     alt = '\\';
	     neu = '*';
	}else if (mode==FROMDB){
	    alt = '*';
	    neu = '\\';
	}
	return s.replace(alt,neu);
    }
    public static String existSqlToString(java.sql.Date d,String s){
	String dat = sqldateToString(d);
	// An empty date text, from null or a pre-1900 date, drops the label too.
	if (dat.length()<2) return "";
	return s+" "+dat;
    }
    public static String getAktuellesDatum(){
	java.sql.Date d = new java.sql.Date(0);
	d.setTime(System.currentTimeMillis());
	return sqldateToString(d);
    }
    public static java.sql.Date parseDate(String s){
	String tag,mon,jahr;
	int pos1,pos2;
	pos1=s.indexOf(".");
	// The second dot is searched for after the first one. Without two dots there is no
	// day.month.year, and null is returned.
	pos2=s.indexOf(".",pos1+1);
	if ((pos1<0) || (pos2<0)) return null;
	tag=s.substring(0,pos1);
	mon=s.substring(pos1+1,pos2);
	jahr=s.substring(pos2+1);
	int tInt,mInt,jInt;
	try{
	    tInt = Integer.parseInt(tag);
	    mInt = Integer.parseInt(mon);
	    jInt = Integer.parseInt(jahr);
	}catch(NumberFormatException e){return null;}
	// Years below 100 are taken as 2000s, so "1.2.23" means 1.2.2023.
	if (jInt<100) jInt+=2000;
	Calendar cal = Calendar.getInstance();
	// The lenient Calendar rolls out-of-range parts over, so "31.2.2023" becomes 3 March 2023
	// before it is passed to gt.getDate as year-month-day text.
	cal.set(jInt,mInt-1,tInt);
	return gt.getDate(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DATE));
    }
    public static java.sql.Date getAktuellesSqlDatum(){
	java.sql.Date d = new java.sql.Date(0);
	d.setTime(System.currentTimeMillis());
	return d;
    }
    /**
     * Gross from net plus a VAT percentage: "100" and "19" give 100 × 1.19 = 119. An empty net
     * gives 0, and a VAT of 0 returns the net unchanged.
     */
    public static float calcBrutto(String netto,String mwst){
	if (netto.length()<1) return 0;
	float net = parseFloat(netto);
	float mws = parseFloat(mwst);

	if (mws==0) return net;
	if (net==0) return 0;
	return net*(1+(mws/100));
    }
    /**
     * The inverse of calcBrutto: "119" and "19" give 119 / 1.19 = 100. An empty gross or an empty
     * VAT gives 0, while a VAT that parses to 0 returns the gross.
     */
    public static float calcNetto(String brutto,String mwst){
	if ((brutto.length()<1) || (mwst.length()<1)) return 0;
	float bru = parseFloat(brutto);
	float mws = parseFloat(mwst);
	if ((bru==0) || (mws==0)) return bru;
	return bru/(1+(mws/100));
    }
    public static String calToString(Calendar c){
	return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+c.get(Calendar.YEAR);
    }
public static float getPosSum(sqlControl dbcon,int rechnungsnr) {
    return 0;
}
    /**
     * Always produces 20 characters. Longer text is cut to its first 20 characters and shorter
     * text gets leading spaces, so "42" becomes 18 spaces then "42", right-aligned. null is
     * treated as empty.
     */
    public static String getOrderNr(String nr){
	String ret = new String();
	if (nr==null) nr=new String();
	if (nr.length()>20){
	    ret=nr.substring(0,20);
	}else{
	    ret=nr;
	    while (ret.length()<20){
		ret=" "+ret;
	    }
	}
	return ret;
    }
    /**
     * "41" gives "42", and non-numeric input gives "".
     */
    public static String getNextAutonumNr(String nr){
	try{
	    int x = Integer.parseInt(nr);
	    return ""+(x+1);
	}catch(NumberFormatException e){}
	return "";
    }
    public static int getAktuellesJahr(){
	Calendar c = Calendar.getInstance();
	c.setTimeInMillis(System.currentTimeMillis());
	return c.get(Calendar.YEAR);
    }
    /**
     * Selects the first table row whose td key equals id; td's row order must match the table's.
     * An id of -1 only clears the selection. Keys are parsed with Integer.parseInt, so a
     * non-numeric key throws NumberFormatException.
     */
    public static void selectTableRow(JTable tab,tableData td,int id) {
	tab.clearSelection();
	if (id==-1) return;
	for (int i=0;i<tab.getRowCount();i++){
	    int tabKey = Integer.parseInt(td.getKey(i));
	    if (tabKey==id){
		tab.changeSelection(i,0,false,false);
		break;
	    }
	}
    }
    
    /**
     * comboList must hold dbGet.comboKl entries in the same order as the combo box items. With no
     * selection the result is 0.
     */
    public static int getIdFromCombobox(LinkedList comboList,JComboBox cbox){
	int sel = cbox.getSelectedIndex();
	if (sel<0) return 0;
	dbGet.comboKl c = (dbGet.comboKl)comboList.get(sel);
	return c.id;
    }
    public static void selCombo(LinkedList list,JComboBox cbox,int id){
	// The selection is reset first, so an id with no match leaves nothing selected. The loop has
	// no break, so with duplicate ids the last match wins.
	cbox.setSelectedIndex(-1);
	if (list!=null){
	    for (int i=0;i<list.size();i++){
		dbGet.comboKl c = (dbGet.comboKl)list.get(i);
		if (c.id==id) cbox.setSelectedIndex(i);
	    }
	}
    }
    /**
     * Returns the first non-empty line. A line of spaces counts as non-empty, and text with no
     * such line gives "".
     */
    public static String getErsteZeileString(String s){
	String[] str = s.split("\n");
	for (int i=0;i<str.length;i++){
	    String e = str[i];
	    if (e.length()>0) return e;
	}
	return "";
    }
    /**
     * Takes a path in '*' form and decodes it to check that the file exists. If it does not,
     * picLeer.gif under kitamain.basedir is used instead, encoded with '*' again. An existing path
     * comes back unchanged, still encoded.
     */
    public static String validateFile(String aktuellerPath) {
	File f = new File(aktuellerPath.replace('*','\\'));
	if (!f.isFile()){
	    aktuellerPath=kitamain.basedir+"picLeer.gif";
	    aktuellerPath=aktuellerPath.replace("\\","*");
	}
	return aktuellerPath;
    }
   
    /**
     * Returns 0 for unparseable text and for years outside 1 to 2999. Two-digit years move into
     * the 2000s, so "23" gives 2023.
     */
    public static int parseJahr(String s){
	int jahr = stringToInt(s);
	if ((jahr<=0) || (jahr>=3000)) return 0;
	if ((jahr>0) && (jahr<100)) jahr+=2000;
	return jahr;
    }
    public static void showMessage(String s){
	JOptionPane.showMessageDialog(null,s);
    }
    public static float calcProzentYVonX(float x,float y){
	// Gives y as a percentage of x: x 200 and y 50 give 25. An x of 0 gives 0 instead of dividing
	// by zero.
	if (x==0) return 0;
	return (y/x)*100;
    }
    /**
     * Changes the passed date object itself and returns that same object. Setting DATE past the
     * month's end rolls over, so 30 January plus 5 days gives 4 February, and a negative tage goes
     * back.
     */
    public static java.sql.Date erhoeheDatum(java.sql.Date datum,int tage){
	Calendar c = Calendar.getInstance();
	c.setTimeInMillis(datum.getTime());
	c.set(Calendar.DATE,c.get(Calendar.DATE)+tage);
	datum.setTime(c.getTimeInMillis());
	return datum;
    }

    /**
     * Also changes the passed object itself. Setting MONTH keeps the day, and an impossible day
     * rolls on, so 31 January 2023 plus one month becomes 3 March 2023.
     */
    public static java.sql.Date erhoeheDatumUmMonate(java.sql.Date datum,int monate){
	Calendar c = Calendar.getInstance();
	c.setTimeInMillis(datum.getTime());
	c.set(Calendar.MONTH,c.get(Calendar.MONTH)+monate);
	datum.setTime(c.getTimeInMillis());
	return datum;
    }

    public static String sqldateToStringJahrKurz(java.sql.Date d){
	if (d==null) return "";
	Calendar c = Calendar.getInstance();
	c.setTimeInMillis(d.getTime());
	String jahr=""+c.get(Calendar.YEAR);
	// Drops the first two digits of a four-digit year, so 5 March 2023 gives "5.3.23".
	jahr=jahr.substring(2);

	return c.get(Calendar.DATE)+"."+(c.get(Calendar.MONTH)+1)+"."+jahr;
    }

}
