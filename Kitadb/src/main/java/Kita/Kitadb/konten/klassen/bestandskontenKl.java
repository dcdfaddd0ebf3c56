/*
 * Holds one row of k_bestandskonten, and saveToDb writes it back. saveToDb looks the id up first,
 * issuing an UPDATE when that row exists and otherwise an INSERT that leaves id out. bilanzKl
 * reads the kredit column to split accounts into assets (0) and long-term debt (1).
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;

public class bestandskontenKl {
    public int id;
    public int kontonr;
    public String bezeichnung = new String();
    public float startstand;
    public int kredit;

    public static String DB="k_bestandskonten";

    public void saveToDb(sqlControl dbcon) {
        dbcon.setQuery("SELECT id FROM "+bestandskontenKl.DB+" WHERE id='"+id+"'");
        dbcon.execSQL();

        sqlConstructor sql = new sqlConstructor();
        if(dbcon.cursorNext()) {

            sql.prepUpdate(bestandskontenKl.DB);

            sql.addValuesUpdate("kontonr", sql.dbString(""+kontonr) );
            sql.addValuesUpdate("bezeichnung", sql.dbString(bezeichnung) );
            sql.addValuesUpdate("startstand", sql.dbString(""+startstand) );
            sql.addValuesUpdate("kredit", sql.dbString(""+kredit) );

            // The WHERE clause keys on id alone, so the id field must match the loaded row or
            // nothing is changed.
            sql.endUpdate( "id='"+id+"'" );

        } else {

            sql.prepInsert(bestandskontenKl.DB);

            sql.addValues("kontonr", sql.dbString(""+kontonr) );
            sql.addValues("bezeichnung", sql.dbString(bezeichnung) );
            sql.addValues("startstand", sql.dbString(""+startstand) );
            sql.addValues("kredit", sql.dbString(""+kredit) );

            sql.endInsert();

        }

        dbcon.execSQL(sql);
    }
}
