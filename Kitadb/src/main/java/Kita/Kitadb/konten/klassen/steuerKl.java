/*
 * Totals tax amounts and their net bases for a date range from k_buchungen when the object is
 * constructed, sorting them into rate buckets. A second query puts the absolute tax sum of
 * negative-brutto bookings in the same range into Agesamt. printsplit is a separate static
 * formatting helper.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;

public class steuerKl
{

    public float Egesamt;
    public float Elow;
    public float Ehigh;
    public float Erest;
    
    public float Bgesamt;
    public float Blow;
    public float Bhigh;
    public float Brest;
    
    public float Agesamt;
    public float Alow;
    public float Ahigh;
    public float Arest;

    public Date von;
    public Date bis;
    
    public static float PROZENT_HIGH = 19.0f;
    public static float PROZENT_LOW = 7.0f;
//Konstruktor
public steuerKl(sqlControl dbcon, Date v, Date b)
{
    this.von = v;
    this.bis = b;

    // Both ends of the range are inclusive. Only bookings with nonzero mwst on accounts whose
    // kontonr is 8000 or more count, and they are grouped by their mwstprozent.
    dbcon.setQuery("SELECT b.mwstprozent, SUM(b.mwst) AS wert, SUM(b.netto) AS bmg FROM k_buchungen b, k_buchungskonten k WHERE  b.datum>='"+von+"' AND b.datum<='"+bis+"' AND " +
                        "mwst<>0 AND b.buchungskonto=k.id AND k.kontonr>=8000 "+
                    "GROUP BY mwstprozent");
    dbcon.execSQL();

    while(dbcon.cursorNext())
    {
        float prozent = tools.stringToFloat(dbcon.getResult("mwstprozent"));
        float wert = tools.stringToFloat(dbcon.getResult("wert"));
        float bmg = tools.stringToFloat(dbcon.getResult("bmg"));
        // Rates are compared with == against 19 and 7, and any other rate, such as 16, goes to the
        // rest bucket. Example: groups 19 (wert 38, bmg 200) and 7 (wert 7, bmg 100) give Egesamt
        // 45 and Bgesamt 300.
        if(prozent == PROZENT_HIGH)
        {
            Ehigh+=wert;
            Bhigh+=bmg;
        }
        else
        if(prozent == PROZENT_LOW)
        {
            Elow+=wert;
            Blow+=bmg;
        }
        else
        {
            Erest+=wert;
            Brest+=bmg;
        }
    }//while

//Abfrage der Vorsteuer
    dbcon.setQuery("SELECT ABS(SUM(mwst)) AS vorsteuer FROM k_buchungen WHERE datum>='"+von+"' AND datum<='"+bis+"' AND "+
                    "brutto<0 ");
    dbcon.execSQL();
    if(dbcon.cursorNext() == true)
    {
        Agesamt = tools.stringToFloat(dbcon.getResult("vorsteuer"));
    }

    this.Egesamt = this.Elow+this.Ehigh+this.Erest;
    this.Bgesamt = this.Blow+this.Bhigh+this.Brest;
}//konstruktor

public static String printsplit(float f)
{
    String s = tools.floatToString(f, 2);
    s = s.replace(",", "   ");
    return (s);
}

}//class steuerKl
