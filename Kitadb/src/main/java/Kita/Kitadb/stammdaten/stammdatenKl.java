/*
 * Keeps address, contact and tax data from table s_stammdaten, loading it in the constructor and
 * writing it back with saveToDb. The table is used as a single row: the constructor reads only the
 * first row, and saveToDb makes sure a row exists before it updates. The logo path is stored with
 * '*' in place of backslashes and is converted on load and on save. Three formatters build address
 * texts of different length from the fields.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

public class stammdatenKl {

      public String name = new String();
      public String strasse = new String();
      public String plz = new String();
      public String ort = new String();
      
      public String tel = new String();
      public String fax = new String();
      public String handy = new String();
      public String mail = new String();
      public String homepage = new String();

      public String fanr = new String();
      public String finanzamt = new String();
      public String steuernr = new String();

      public String egustid = new String();
      public String logo = new String();

/**
 * Leaves every field as an empty string, the same state the loading constructor leaves when
 * s_stammdaten has no row.
 */
public stammdatenKl(){}
public stammdatenKl(sqlControl dbcon){
      dbcon.setQuery("SELECT * FROM s_stammdaten");
      dbcon.execSQL();
      // With no row, all fields keep their empty strings.
      if (dbcon.cursorNext()){
	      this.name=dbcon.getResult("name");
	      this.strasse = dbcon.getResult("strasse");
	      this.plz = dbcon.getResult("plz");
	      this.ort = dbcon.getResult("ort");
	      
	      this.tel = dbcon.getResult("tel");
	      this.fax = dbcon.getResult("fax");
	      this.handy = dbcon.getResult("handy");
	      this.mail = dbcon.getResult("mail");
	      this.homepage = dbcon.getResult("homepage");

	      this.fanr = dbcon.getResult("fanr");
	      this.finanzamt = dbcon.getResult("finanzamt");
	      this.steuernr = dbcon.getResult("steuernr");

	      this.egustid = dbcon.getResult("egustid");
	      // Turns the stored '*' back into backslashes so the field holds a normal file path.
	      this.logo = dbcon.getResult("logo").replace("*","\\");


      }
}
public void saveToDb(sqlControl dbcon){

      dbcon.setQuery("SELECT * FROM s_stammdaten");
      dbcon.execSQL();
      // The following statement is an UPDATE, which changes nothing on an empty table, so a blank
      // row is inserted first when none exists.
      if (!dbcon.cursorNext()){
    	  dbcon.setQuery("INSERT INTO s_stammdaten (name) VALUES ('')");
	  dbcon.execSQL();
      }
  // Every field is passed through sql.dbString, and all fourteen columns are set on each save, so
  // the stored row is replaced as a whole from the fields.
  sqlConstructor sql = new sqlConstructor();
  sql.prepUpdate("s_stammdaten");
	      sql.addValuesUpdate("name",sql.dbString(this.name));
	      sql.addValuesUpdate("strasse",sql.dbString(this.strasse));
	      sql.addValuesUpdate("plz",sql.dbString(this.plz));
	      sql.addValuesUpdate("ort",sql.dbString(this.ort));
	      
	      sql.addValuesUpdate("tel",sql.dbString(this.tel));
	      sql.addValuesUpdate("fax",sql.dbString(this.fax));
	      sql.addValuesUpdate("handy",sql.dbString(this.handy));
	      sql.addValuesUpdate("mail",sql.dbString(this.mail));
	      sql.addValuesUpdate("homepage",sql.dbString(this.homepage));

	      sql.addValuesUpdate("fanr",sql.dbString(this.fanr));
	      sql.addValuesUpdate("finanzamt",sql.dbString(this.finanzamt));
	      sql.addValuesUpdate("steuernr",sql.dbString(this.steuernr));

	      sql.addValuesUpdate("egustid",sql.dbString(this.egustid));
	      // Backslashes in the logo path are swapped for '*' before quoting, the reverse of the
	      // load in the constructor.
	      sql.addValuesUpdate("logo",sql.dbString(this.logo.replace("\\","*")));
  sql.endUpdate("1");
  dbcon.execSQL(sql);
}

/**
 * Builds the multi-line address from name, street, postal code with town, then the Tel., Fax,
 * Handy and e-mail lines with their labels as prefix and a newline as suffix. The homepage comes
 * last and has no trailing newline.
 */
public String getAnschriftLang(){
	String ret="";
	ret += gt.getString("",this.name,"\n");
	ret += gt.getString("",this.strasse,"\n");
	// The postal code is formatted first with a trailing space, and that result becomes the prefix
	// for the town, so both share one line.
	ret += gt.getString(gt.getString("",this.plz," "),this.ort,"\n");
	ret += gt.getString("Tel. ",this.tel,"\n");
	ret += gt.getString("Fax ",this.fax,"\n");
	ret += gt.getString("Handy ",this.handy,"\n");
	ret += gt.getString("e-mail ",this.mail,"\n");
	ret += gt.getString("",this.homepage,"");
	return ret;
}
/**
 * Has the same first three parts as getAnschriftLang but no contact lines, so here the town line
 * also ends with a newline.
 */
public String getAnschrift(){
	String ret="";
	ret += gt.getString("",this.name,"\n");
	ret += gt.getString("",this.strasse,"\n");
	ret += gt.getString(gt.getString("",this.plz," "),this.ort,"\n");
	return ret;
}

/**
 * Builds a one-line sender text that joins name, street and postal code with town by ", " instead
 * of newlines.
 */
public String getAbsender(){
	String ret="";
	ret += gt.getString("",this.name,"");
	ret += gt.getString(", ",this.strasse,"");
	ret += gt.getString(", "+gt.getString("",this.plz," "),this.ort,"");
	return ret;
}

}
