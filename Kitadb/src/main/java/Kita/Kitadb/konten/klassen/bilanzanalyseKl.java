/*
 * Reads back the balance sheets stored by bilanzKl.makeBilanz and offers two yearly figures.
 * getWerteList first collects every distinct datum in ascending order. For each date it then sums
 * wert per kennung and copies each sum into the matching field of a new object, giving one object
 * per date in date order. Fields whose kennung has no rows for a date stay 0.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;
import java.util.LinkedList;

public class bilanzanalyseKl {
    public float eigenkapital;
    public float fremdkapital;
    public float anlagekapital;
    public float forderungen;
    public float bilanzsumme;

    public Date datum;

    public float negkonto;
    public float vorrat;
    public float poskonto;
    public float kurzfr_verb;

    public static LinkedList getWerteList(sqlControl dbcon) {
        LinkedList retList = new LinkedList();
        LinkedList datenList = new LinkedList();

        // The dates are gathered in full, so this cursor is read to the end before dbcon runs the
        // per-date queries.
        dbcon.setQuery( "SELECT DISTINCT(datum) FROM "+bilanzKl.DB_BILANZ+" ORDER BY datum ASC" );
        dbcon.execSQL();

        while(dbcon.cursorNext()) {
            Date d = gt.getDate( dbcon.getResult("datum") );
            datenList.add(d);
        }

        bilanzanalyseKl ba;
        for(int i=0;i<datenList.size();i++) {
            Date d = (Date) datenList.get(i);

            // Rows with the same kennung are added up, so inventory groups valued at 1100 and 400
            // give anlagekapital 1500. Heading rows keep kennung 0, which no branch below takes.
            dbcon.setQuery("SELECT datum, SUM(wert) as betrag, kennung FROM "+bilanzKl.DB_BILANZ+" "+
                           "WHERE datum='"+d+"' "+
                           "GROUP BY kennung");
            dbcon.execSQL();

            ba = new bilanzanalyseKl();
            ba.datum = d;

            while(dbcon.cursorNext()) {
                int kennung = dbcon.getResultInt("kennung");
                float wert = tools.stringToFloat( dbcon.getResult("betrag") );

                if(kennung == bilanzKl.K_ANLAGE )
                    ba.anlagekapital = wert;
                    else
                if(kennung == bilanzKl.K_BILANZSUMME )
                    ba.bilanzsumme = wert;
                    else
                if(kennung == bilanzKl.K_EIGENKAPITAL )
                    ba.eigenkapital = wert;
                    else
                if(kennung == bilanzKl.K_FREMDKAPITAL )
                    ba.fremdkapital = wert;
                    else
                if(kennung == bilanzKl.K_FORDERUNGEN )
                    ba.forderungen = wert;
                    else
                if(kennung == bilanzKl.K_POSKONTO )
                    ba.poskonto = wert;
                    else
                if(kennung == bilanzKl.K_NEGKONTO )
                    ba.negkonto = wert;
                    else
                if(kennung == bilanzKl.K_VORRAT )
                    ba.vorrat = wert;
                    else
                if(kennung == bilanzKl.K_KURZF_VERB )
                    ba.kurzfr_verb = wert;
            }

            retList.add(ba);
        }

        return retList;
    }

    public static float getUmsatzByJahr(sqlControl dbcon, int jahr) {

        // Revenue is the summed netto of bookings on accounts numbered from 8000 up to, but not
        // including, 9000 within the given calendar year. The result stays 0 when no row comes
        // back.
        dbcon.setQuery( "SELECT sum(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k where b.buchungskonto=k.id and k.kontonr>='8000' and k.kontonr<'9000' AND YEAR(b.datum)='"+jahr+"'" );
        dbcon.execSQL();

        float umsatz = 0;
        if(dbcon.cursorNext()) {
            umsatz = tools.stringToFloat( dbcon.getResult("wert") );
        }

        return umsatz;
    }

    public static int getAnzahlMitarbeiterByJahr(sqlControl dbcon, int jahr) {

        // Counts staff who joined in or before the year and either left in or after it or have an
        // exit whose YEAR is 0. Someone leaving during the year therefore still counts for that
        // year.
        dbcon.setQuery( "SELECT count(id) AS anzahl FROM a_mitarbeiter WHERE YEAR(eintritt)<='"+jahr+"' AND ( YEAR(austritt)>='"+jahr+"' OR YEAR(austritt)='0' ) " );
        dbcon.execSQL();

        int anzahl=0;
        if(dbcon.cursorNext()) {
            anzahl = dbcon.getResultInt("anzahl");
        }

        return anzahl;
    }

}
