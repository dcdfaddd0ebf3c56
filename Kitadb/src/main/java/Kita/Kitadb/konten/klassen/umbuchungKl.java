/*
 * Maps one row of k_umbuchung (von, nach, datum, betrag) to an object and back. saveToDb updates
 * the row with the same id or inserts a new one, and getUmbuchungById rebuilds an object from a
 * row or returns null.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class umbuchungKl 
{
   public int id;
   public int von;
   public int nach;
   public Date datum;
   public float betrag;

   public static String DB_UMBUCHUNG = "k_umbuchung";
//Konstruktor
   public umbuchungKl()
   {
       // A new object starts dated today, so an insert without an explicitly set date still writes
       // a date.
       datum = tools.getAktuellesSqlDatum();
   }

   public void saveToDb (sqlControl dbcon)
   {
        // Whether a row with this id exists decides between update and insert. An object whose id
        // matches no row, such as a fresh one with id 0 when no row has that id, is inserted
        // without an id column.
        dbcon.setQuery("SELECT id FROM "+DB_UMBUCHUNG+" WHERE id='"+id+"'");
        dbcon.execSQL();

        sqlConstructor sql = new sqlConstructor();

        if(dbcon.cursorNext() == true)
        {
            sql.prepUpdate(DB_UMBUCHUNG);
                sql.addValuesUpdate("von", sql.dbString(""+von));
                sql.addValuesUpdate("nach", sql.dbString(""+nach));
                sql.addValuesUpdate("datum", sql.dbString(""+datum) );
                sql.addValuesUpdate("betrag", sql.dbString(""+betrag) );
            sql.endUpdate("id='"+id+"'");
        }
        else
        {
            sql.prepInsert(DB_UMBUCHUNG);
                sql.addValues("von", sql.dbString(""+von));
                sql.addValues("nach", sql.dbString(""+nach));
                sql.addValues("betrag", sql.dbString(""+betrag) );
                sql.addValues("datum", sql.dbString(""+datum) );
            sql.endInsert();
        }
        dbcon.execSQL(sql);
   }//saveToDb

   public static umbuchungKl getUmbuchungById(sqlControl dbcon, int id)
   {
        dbcon.setQuery("SELECT * FROM "+DB_UMBUCHUNG+" WHERE id='"+id+"'");
        dbcon.execSQL();

        if(dbcon.cursorNext() ==true)
        {
            // The constructor first sets today's date, which the stored datum then replaces.
            umbuchungKl u = new umbuchungKl();
            u.id = id;
            u.von = dbcon.getResultInt("von");
            u.nach = dbcon.getResultInt("nach");
            u.datum = gt.getDate(dbcon.getResult("datum"));
            u.betrag = tools.stringToFloat(dbcon.getResult("betrag"));
            return u;
        }
        else
            return null;
    }//getUmbuchungById

}//class
