/*
 * Holds one row of k_buchungen, linking a booking account and a stock account with its text, date
 * and amounts. saveToDb looks the id up, updating the existing row or inserting a new one without
 * id. setLeer prepares a new booking with today's date and a number obtained from dbAccess.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class buchungKl {
    public int id;
    public int buchungskonto;
    public int bestandskonto;
    public String text = new String();
    public Date datum;
    public String an = new String();
    /**
     * brutto, netto, mwst and mwstProzent are stored as they are set, and nothing in this class
     * derives one from another.
     */
    public float brutto;
    public float mwstProzent;
    public float netto;
    public float mwst;
    public int nr;

    public void saveToDb(sqlControl dbcon) {
        dbcon.setQuery("SELECT id FROM k_buchungen WHERE id='"+id+"'");
        dbcon.execSQL();

        sqlConstructor sql = new sqlConstructor();
        if(dbcon.cursorNext()) {

            sql.prepUpdate("k_buchungen");

            sql.addValuesUpdate("buchungskonto", sql.dbString(""+buchungskonto) );
            sql.addValuesUpdate("bestandskonto", sql.dbString(""+bestandskonto) );
            sql.addValuesUpdate("text", sql.dbString(text) );
            // datum is written through Date's toString as yyyy-mm-dd. It must be set before
            // saving, as setLeer does, or the text null is passed on.
            sql.addValuesUpdate("datum", sql.dbString(""+datum) );
            sql.addValuesUpdate("an", sql.dbString(an) );
            sql.addValuesUpdate("brutto", sql.dbString(""+brutto) );
            sql.addValuesUpdate("netto", sql.dbString(""+netto) );
            sql.addValuesUpdate("mwst", sql.dbString(""+mwst) );
            sql.addValuesUpdate("mwstProzent", sql.dbString(""+mwstProzent) );
            sql.addValuesUpdate("nr", sql.dbString(""+nr) );

            // Only the id selects the row to update, so it must be the id of the loaded booking.
            sql.endUpdate("id='"+id+"'");

        } else {

            sql.prepInsert("k_buchungen");

            sql.addValues("buchungskonto", sql.dbString(""+buchungskonto) );
            sql.addValues("bestandskonto", sql.dbString(""+bestandskonto) );
            sql.addValues("text", sql.dbString(text) );
            sql.addValues("datum", sql.dbString(""+datum) );
            sql.addValues("an", sql.dbString(an) );
            sql.addValues("brutto", sql.dbString(""+brutto) );
            sql.addValues("netto", sql.dbString(""+netto) );
            sql.addValues("mwst", sql.dbString(""+mwst) );
            sql.addValues("mwstProzent", sql.dbString(""+mwstProzent) );
            sql.addValues("nr", sql.dbString(""+nr) );

            sql.endInsert();

        }

        dbcon.execSQL(sql);
    }

    /**
     * Sets only datum and nr and leaves id untouched, so saveToDb still inserts when no row with
     * the current id exists.
     */
    public void setLeer(sqlControl dbcon) {
        datum = tools.getAktuellesSqlDatum();
        nr = dbAccess.getLeerNumInt(dbcon, dbAccess.BUCHUNG, dbAccess.COL_BUCHUNGSNR);
    }
}
