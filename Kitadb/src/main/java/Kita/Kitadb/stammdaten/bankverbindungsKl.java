/*
 * Holds one row of the s_bankverbindungen table, saves it through gdb, reads it by id or by any
 * query, and formats it as a one-line footer. After saveToDb the object's id is set to the id the
 * gdb helper holds once save has run.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;

public class bankverbindungsKl {

	public final static String DB="s_bankverbindungen";

	public int id;

	public String bezeichnung = new String();
	public String bank = new String();
	public String kontonr = new String();
	public String blz = new String();
	public String bic = new String();
	public String iban = new String();

public void saveToDb(sqlControl dbcon){
	gdb db = new gdb(dbcon,DB,this.id);
	db.add("bezeichnung",this.bezeichnung);
	db.add("bank",this.bank);
	db.add("kontonr",this.kontonr);
	db.add("blz",this.blz);
	db.add("bic",this.bic);
	db.add("iban",this.iban);
	db.save();
	this.id=db.id;
}

public static bankverbindungsKl getFromDb(sqlControl dbcon,int id){
	// The int id goes straight into the WHERE clause; an id with no row gives null.
	return getFromDb(dbcon,"SELECT * FROM "+DB+" WHERE id="+id);
}

/**
 * Only the first result row is read, so a query that matches several rows returns just the first
 * one, and no row returns null. Columns are read by name, so the query must supply id and all six
 * text columns, as SELECT * does.
 */
public static bankverbindungsKl getFromDb(sqlControl dbcon,String query){
	dbcon.setQuery(query);
	dbcon.execSQL();
	if (dbcon.cursorNext()){
		bankverbindungsKl b = new bankverbindungsKl();
	      b.id=dbcon.getResultInt("id");
	      b.bezeichnung=dbcon.getResult("bezeichnung");
	      b.bank = dbcon.getResult("bank");
	      b.kontonr = dbcon.getResult("kontonr");
	      b.blz = dbcon.getResult("blz");
	      b.iban = dbcon.getResult("iban");
	      b.bic = dbcon.getResult("bic");
		return b;
	}return null;
}

/**
 * Bank, account and sort code always appear; IBAN and BIC are appended through gt.getString with
 * the separator and their label as prefix, only when they are filled in.
 */
public String getBankverbindungsfooter(){
	String trenner = "  -  ";
	String ret = this.bank+trenner+"Konto "+this.kontonr+trenner+"BLZ "+this.blz;
	ret += gt.getString(trenner+"IBAN ", this.iban, "");
	ret += gt.getString(trenner+"BIC ", this.bic, "");
	return ret;
}

}
