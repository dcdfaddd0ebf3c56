/*
 * Maps a row of k_verbindlichkeiten, with name, description, amount, tax, rate, a status and two
 * dates, to an object and back, and offers two sums over open rows. saveToDb chooses update or
 * insert by whether a row with the object's id exists, and getVerbindlichkeitFromDb rebuilds an
 * object or returns null. The status codes are the constants OFFEN, BEZAHLT and STORNIERT; both
 * sum queries filter on the literal 0, which equals OFFEN.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class verbindlKl
{
    public int id;
    /**
     * Both text fields start as non-null strings, so a fresh object can be saved without setting
     * them.
     */
    public String name = new String();
    public String beschreibung = new String();
    public float betrag;
    public float mwst;
    public float mwstprozent;
    public int status;
    public Date datum;
    public Date statusdatum;

    public static String db = "k_verbindlichkeiten";

    /**
     * These values are written to and read from the status column as plain ints.
     */
    public static int OFFEN = 0;
    public static int BEZAHLT = 1;
    public static int STORNIERT = 2;

    public void saveToDb (sqlControl dbcon)
    {
        dbcon.setQuery("SELECT id FROM "+db+" WHERE id='"+id+"'");
        dbcon.execSQL();


        sqlConstructor sql = new sqlConstructor();


        if(dbcon.cursorNext() == true)
        {
            sql.prepUpdate(db);
                sql.addValuesUpdate("name", sql.dbString(name) );
                sql.addValuesUpdate("beschreibung", sql.dbString(beschreibung) );
                sql.addValuesUpdate("betrag", sql.dbString(""+betrag) );
                sql.addValuesUpdate("mwst", sql.dbString(""+mwst) );
                sql.addValuesUpdate("mwstprozent", sql.dbString(""+mwstprozent) );
                sql.addValuesUpdate("status", sql.dbString(""+this.status) );
                // A missing date is passed to dbString as null, so the text "null" is not built by
                // concatenation; the insert branch does the same.
                sql.addValuesUpdate("datum", sql.dbString(datum == null ? null : ""+datum) );
                sql.addValuesUpdate("statusdatum", sql.dbString(statusdatum == null ? null : ""+statusdatum) );
            sql.endUpdate("id='"+id+"'");
        }
        else
        {
            sql.prepInsert(db);
                sql.addValues("name", sql.dbString(name) );
                sql.addValues("beschreibung", sql.dbString(beschreibung) );
                sql.addValues("betrag", sql.dbString(""+betrag) );
                sql.addValues("mwst", sql.dbString(""+mwst) );
                sql.addValues("mwstprozent", sql.dbString(""+mwstprozent) );
                sql.addValues("status", sql.dbString(""+this.status) );
                sql.addValues("datum", sql.dbString(datum == null ? null : ""+datum) );
                sql.addValues("statusdatum", sql.dbString(statusdatum == null ? null : ""+statusdatum) );
            sql.endInsert();
        }
        dbcon.execSQL(sql);
    }//saveToDb

    public static verbindlKl getVerbindlichkeitFromDb(sqlControl dbcon, int id)
    {
        dbcon.setQuery("SELECT * FROM "+db+" WHERE id='"+id+"'");
        dbcon.execSQL();

        if(dbcon.cursorNext() == true)
        {
            verbindlKl v = new verbindlKl();
            // The id comes from the argument rather than the row; all other fields are read from
            // the result.
            v.betrag = tools.stringToFloat(dbcon.getResult("betrag"));
            v.mwst = tools.stringToFloat(dbcon.getResult("mwst"));
            v.mwstprozent = tools.stringToFloat(dbcon.getResult("mwstprozent"));
            v.id = id;
            v.status = dbcon.getResultInt("status");
            v.beschreibung = dbcon.getResult("beschreibung");
            v.name = dbcon.getResult("name");
            v.datum = gt.getDate(dbcon.getResult("datum"));
            v.statusdatum = gt.getDate(dbcon.getResult("statusdatum"));
            return v;
        }
        return null;
    }//getVerbindlichkeitFromDb

    /**
     * Only the date is reset to today; all other fields keep their values.
     */
    public void setLeer()
    {
   	    this.datum = tools.getAktuellesSqlDatum();
    }

    public static float getGesamtbetragOffen(sqlControl dbcon)
    {
        // Sums betrag over all status 0 rows; if no row comes back the method returns 0.
        dbcon.setQuery("SELECT SUM(betrag) summe FROM "+db+" WHERE status=0");
        dbcon.execSQL();
        float sum = 0.0f;
        if(dbcon.cursorNext() == true)
        {
            sum = tools.stringToFloat(dbcon.getResult("summe"));
        }
        return (sum);
    }


    public static float getGesamtVerbindlichkeitenByDatum(sqlControl dbcon, Date datum)
    {
        // The date bound is inclusive, so rows dated exactly on datum count; for example, open
        // rows of 100 and 50 dated on or before the given day return 150.
        dbcon.setQuery("SELECT SUM(betrag) AS summe FROM "+db+" WHERE "+
                            "datum<='"+datum+"' AND status=0");
        dbcon.execSQL();
        float summe = 0.0f;
        if(dbcon.cursorNext() == true)
        {
            summe = tools.stringToFloat(dbcon.getResult("summe"));
        }
        return (summe);
    }//getGesamtVerbindlichkeitenByDatum

}
