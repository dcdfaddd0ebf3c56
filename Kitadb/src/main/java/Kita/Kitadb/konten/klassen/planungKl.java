/*
 * Holds stored quarterly figures q1 to q4 for one year and booking account in k_planung and
 * compares them with the netto sums booked on that account per quarter in k_buchungen.
 * getPlanungByJahrAndBuchungskonto reads the stored row and then calls getIstWerteFromDb, which
 * calls calcWerte, so an object it returns carries actual sums, percentages and year totals.
 * saveToDb writes only year, account and q1 to q4; the other figures are recomputed on each load.
 * All methods work through the caller's sqlControl and its single current result.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

public class planungKl
{
   public int id;
   public int buchungskonto;
   public int jahr;
   public float q1, q2, q3, q4;
   public float q1ist, q2ist, q3ist, q4ist;
   public float q1p, q2p, q3p, q4p;
   public float jahrsum,jahrist,jahrp;
   
   public static String db = "k_planung";

public void saveToDb (sqlControl dbcon)
{
    // The row is matched by year and account, not by id; on a hit the stored id replaces whatever
    // id this object held.
    dbcon.setQuery("SELECT id FROM "+db+" WHERE jahr='"+jahr+"' AND buchungskonto='"+buchungskonto+"'");
    dbcon.execSQL();

    sqlConstructor sql = new sqlConstructor();

    if(dbcon.cursorNext() == true)
    {
        id = dbcon.getResultInt("id");
        sql.prepUpdate(db);
            sql.addValuesUpdate("jahr", sql.dbString(""+this.jahr));
            sql.addValuesUpdate("buchungskonto", sql.dbString(""+this.buchungskonto));
            sql.addValuesUpdate("q1", sql.dbString(""+q1) );
            sql.addValuesUpdate("q2", sql.dbString(""+q2) );
            sql.addValuesUpdate("q3", sql.dbString(""+q3) );
            sql.addValuesUpdate("q4", sql.dbString(""+q4) );
        sql.endUpdate("id='"+id+"'");
    }
    else
    {
        sql.prepInsert(db);
            sql.addValues("jahr", sql.dbString(""+this.jahr));
            sql.addValues("buchungskonto", sql.dbString(""+this.buchungskonto));
            sql.addValues("q1", sql.dbString( ""+q1) );
            sql.addValues("q2", sql.dbString(""+q2) );
            sql.addValues("q3", sql.dbString(""+q3) );
            sql.addValues("q4", sql.dbString(""+q4) );
        sql.endInsert();
    }
    // The lookup result has already been consumed above, so the same connection can now run the
    // built statement.
    dbcon.execSQL(sql);
}//saveToDb

public static planungKl getPlanungByJahrAndBuchungskonto(sqlControl dbcon, int jahr, int buchungskonto)
{
    dbcon.setQuery("SELECT * FROM " + planungKl.db + " WHERE jahr='"+jahr+"' AND " + " buchungskonto='"+buchungskonto+"'");
    dbcon.execSQL();

    if(dbcon.cursorNext() ==true)
    {
        planungKl buf = new planungKl();

        // Every column is read before getIstWerteFromDb, since that method runs new queries on the
        // shared dbcon and replaces this result.
        buf.id = dbcon.getResultInt("id");
        buf.buchungskonto = dbcon.getResultInt("buchungskonto");
        buf.jahr = dbcon.getResultInt("jahr");
        buf.q1 = tools.stringToFloat(dbcon.getResult("q1"));
        buf.q2 = tools.stringToFloat(dbcon.getResult("q2"));
        buf.q3 = tools.stringToFloat(dbcon.getResult("q3"));
        buf.q4 = tools.stringToFloat(dbcon.getResult("q4"));
        
        buf.getIstWerteFromDb(dbcon);
        
        return buf;
    }
    else
        return null;
}//static getPlanungByJahrAndBuchungskonto

public static void delPlanungByJahrAndBuchungskonto(sqlControl dbcon, int jahr, int buchungskonto)
{
    dbcon.setQuery("DELETE FROM " + planungKl.db + " WHERE jahr='"+jahr+"' AND " + " buchungskonto='"+buchungskonto+"'");
    dbcon.execSQL();
}//delPlanungByJahrAndBuchungskonto


/**
 * jahr and buchungskonto must be set before this call. Each quarter gets its own SUM query
 * filtered through QUARTER and YEAR of datum, and a query that yields no row leaves its ist field
 * unchanged.
 */
public void getIstWerteFromDb(sqlControl dbcon)
{
//1
    dbcon.setQuery("SELECT SUM(netto) AS q1 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "+
                        "QUARTER(datum)='1' AND YEAR(datum)='"+this.jahr+"'");
    dbcon.execSQL();
    if(dbcon.cursorNext() == true)
    {
        q1ist = tools.stringToFloat(dbcon.getResult("q1"));
    }

//2
    dbcon.setQuery("SELECT SUM(netto) AS q2 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "+
                        "QUARTER(datum)='2' AND YEAR(datum)='"+this.jahr+"'");
    dbcon.execSQL();
    if(dbcon.cursorNext() == true)
    {
        q2ist = tools.stringToFloat(dbcon.getResult("q2"));
    }

//3
    dbcon.setQuery("SELECT SUM(netto) AS q3 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "+
                        "QUARTER(datum)='3' AND YEAR(datum)='"+this.jahr+"'");
    dbcon.execSQL();
    if(dbcon.cursorNext() == true)
    {
        q3ist = tools.stringToFloat(dbcon.getResult("q3"));
    }

//4
    dbcon.setQuery("SELECT SUM(netto) AS q4 FROM k_buchungen WHERE buchungskonto='"+this.buchungskonto+"' AND "+
                        "QUARTER(datum)='4' AND YEAR(datum)='"+this.jahr+"'");
    dbcon.execSQL();
    if(dbcon.cursorNext() == true)
    {
        q4ist = tools.stringToFloat(dbcon.getResult("q4"));
    }

    calcWerte();
}//getIstWerteFromDb

public void calcWerte()
{
    // The stored value goes first and the actual sum second, here and for the year figure below.
    q1p = tools.calcProzentYVonX(q1, q1ist);
    q2p = tools.calcProzentYVonX(q2, q2ist);
    q3p = tools.calcProzentYVonX(q3, q3ist);
    q4p = tools.calcProzentYVonX(q4, q4ist);
    
    // Example: stored values 100, 200, 300 and 400 give jahrsum 1000; actual sums 50, 150, 0 and 0
    // give jahrist 200.
    jahrsum = q1+q2+q3+q4;
    jahrist = q1ist+q2ist+q3ist+q4ist;
    
    jahrp = tools.calcProzentYVonX(jahrsum, jahrist);
}
}
