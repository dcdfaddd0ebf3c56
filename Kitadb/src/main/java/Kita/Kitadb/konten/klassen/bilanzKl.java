/*
 * Builds a balance sheet for one date and stores it as rows in k_bilanz, and also writes entries
 * to k_schulden. makeBilanz first deletes every k_bilanz row for the date. It then collects
 * headings and spacer rows, fixed assets per inventory group, stock, asset-account balances,
 * receivables, short-term liabilities and credit-account balances, followed by totals. Each
 * entry's typ decides which sum it joins, and its kennung tags it for bilanzanalyseKl, which adds
 * up stored rows by kennung. All rows are then inserted with the same datum.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.tools;

import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

public class bilanzKl {
    public float wert;
    public String bezeichnung = new String();
    /**
     * Defaults to 0, which equals TYP_POSITIV, so an entry built without setting typ counts as a
     * positive item.
     */
    public int typ;
    public int kennung;

    public static String DB_SCHULDEN = "k_schulden";
    public static String DB_BILANZ = "k_bilanz";

    public static int SCHLUSSBILANZ = 0;
    public static int EROEFFNUNGSBILANZ = 1;

    public static int TYP_POSITIV = 0;
    public static int TYP_NEGATIV = 1;
    public static int TYP_OHNEWERT = 2;

    public static int K_EIGENKAPITAL = 1;
    public static int K_FREMDKAPITAL = 2;
    public static int K_BILANZSUMME = 3;
    public static int K_ANLAGE = 4;
    public static int K_FORDERUNGEN = 5;
    public static int K_POSKONTO = 6;
    public static int K_NEGKONTO = 7;
    public static int K_VORRAT = 8;
    public static int K_KURZF_VERB = 9;

    public bilanzKl() {}

    public bilanzKl(String bez) {
        bezeichnung=bez;
    }

    public bilanzKl(String bez, float w, int t) {
        bezeichnung=bez;
        wert=w;
        typ=t;
    }

    public bilanzKl(String bez, float w, int t, int kenn) {
        bezeichnung=bez;
        wert=w;
        typ=t;
        kennung=kenn;
    }

    /**
     * typ is compared with SCHLUSSBILANZ, so 0 gives the closing title and any other value the
     * opening one. gwg is the lowest purchase price at which an inventory item is listed as a
     * fixed asset.
     */
    public static void makeBilanz(sqlControl dbcon, Date datum, float gwg, float typ) {
        LinkedList bilanzList = new LinkedList();

        // Removing the date's earlier rows first makes a rerun replace that balance sheet instead
        // of adding a second copy.
        dbcon.setQuery("DELETE FROM "+bilanzKl.DB_BILANZ+" WHERE datum='"+datum+"'");
        dbcon.execSQL();

        String typString = "ERÖFFNUNGSBILANZ";
        if(typ == SCHLUSSBILANZ) typString = "SCHLUSSBILANZ";

        // Heading and spacer rows carry wert -1 with TYP_OHNEWERT, which keeps them out of the
        // sums below.
        bilanzList.add( new bilanzKl(typString, -1, TYP_OHNEWERT) );
        bilanzList.add( new bilanzKl("Stichtag: "+gt.sqldateToString(datum), -1, TYP_OHNEWERT) );

        bilanzList.add( new bilanzKl("", -1, TYP_OHNEWERT) );
        bilanzList.add( new bilanzKl("", -1, TYP_OHNEWERT) );

        // --- Anlagevermögen
        bilanzList.add( new bilanzKl("ANLAGEVERMÖGEN", -1, TYP_OHNEWERT) );
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(datum.getTime());
        int jahr = c.get(Calendar.YEAR);

        // Share of the year left after the balance date. Day 1 gives 364/365 ≈ 0.997, day 183
        // gives 182/365 ≈ 0.499, and day 365 gives 0.
        float jahrMod = (365 - c.get(Calendar.DAY_OF_YEAR)) / 365.0f;

        // For each inventory group, the value is the summed rest plus the remaining share of the
        // year's summed abschreibung. Only items at or above gwg and bought on or before the date
        // count, with depreciation rows of that year. For example, rest 1000 and abschreibung 200
        // at share 0.5 give 1100.
        dbcon.setQuery( "SELECT SUM(ab.rest)+("+jahrMod+" * SUM(ab.abschreibung)) AS wert, invg.bezeichnung "+
                        "FROM i_inventar inv, i_abschreibung ab, i_c_inventargruppe invg "+
                        "WHERE "+
                        "inv.id=ab.inventarid "+
                        "AND inv.inventargruppe=invg.id "+
                        "AND inv.anschaffungspreis>='"+gwg+"' "+
                        "AND ab.jahr='"+jahr+"' "+
                        "AND inv.anschaffungsdatum<='"+datum+"' "+
                        "GROUP BY inv.inventargruppe" );

        dbcon.execSQL();
        while(dbcon.cursorNext()) {
            bilanzKl b = new bilanzKl();
            b.wert = tools.stringToFloat( dbcon.getResult("wert") );
            b.bezeichnung = dbcon.getResult("bezeichnung");
            b.typ = bilanzKl.TYP_POSITIV;
            b.kennung = K_ANLAGE;

            bilanzList.add(b);
        }

        // --- Vorrat
        dbcon.setQuery( "SELECT SUM(einkaufspreis*vorhanden) AS wert FROM w_warenkatalog" );
        dbcon.execSQL();

        bilanzList.add( new bilanzKl("", -1, TYP_OHNEWERT) );
        bilanzList.add( new bilanzKl("UMLAUFVERMÖGEN", -1, TYP_OHNEWERT) );

        if(dbcon.cursorNext()) {
            bilanzKl b = new bilanzKl("Warenbestand");
            b.wert = tools.stringToFloat( dbcon.getResult("wert") );
            b.typ = bilanzKl.TYP_POSITIV;
            b.kennung = K_VORRAT;

            if(gt.runden(b.wert,2) != 0) bilanzList.add(b);
        }

        // Accounts are read into a list first, so the cursor loop over this result ends before
        // dbcon is passed to getKontostandByDatum for each balance.
        dbcon.setQuery("SELECT id, bezeichnung FROM k_bestandskonten WHERE kredit=0");
        dbcon.execSQL();

        LinkedList kontenList = new LinkedList();

        while(dbcon.cursorNext()) {
            bestandskontenKl kto = new bestandskontenKl();
            kto.id = dbcon.getResultInt("id");
            kto.bezeichnung = dbcon.getResult("bezeichnung");

            kontenList.add(kto);
        }

        for(int i=0; i<kontenList.size(); i++) {
            bestandskontenKl kto = (bestandskontenKl) kontenList.get(i);

            float wert = dbAccess.getKontostandByDatum(dbcon, kto.id, datum);
            bilanzKl b = new bilanzKl(kto.bezeichnung);
            b.wert = wert;

            // A positive balance keeps the default TYP_POSITIV and so adds to the asset sum.
            if(b.wert>0) b.kennung = K_POSKONTO;
            else if(b.wert<0) {
                b.kennung = K_NEGKONTO;
                b.typ = bilanzKl.TYP_NEGATIV;
            }

            if(gt.runden(b.wert,2) != 0) bilanzList.add(b);
        }

        // --- Forderungen
        dbcon.setQuery( "select sum(betragbrutto) AS offen "+
                        "from a_rechnung "+
                        "where status<>2 AND status<>3 AND datum<='"+datum+"'" );
        dbcon.execSQL();

        if(dbcon.cursorNext()) {
            float offen = tools.stringToFloat( dbcon.getResult("offen") );

            bilanzKl b = new bilanzKl("Forderungen");
            b.wert = offen;
            b.typ = bilanzKl.TYP_POSITIV;
            b.kennung = K_FORDERUNGEN;

            if(gt.runden(b.wert,2) != 0) bilanzList.add(b);

        }

        bilanzList.add( new bilanzKl("", -1, TYP_OHNEWERT) );
        bilanzList.add( new bilanzKl("VERBINDLICHKEITEN", -1, TYP_OHNEWERT) );

        bilanzKl bv = new bilanzKl();
        bv.bezeichnung = "kurzfr. Verbindlichkeiten";
        // The total comes from verbindlKl for the date and is typed negative, so it adds to
        // sumnegativ with whatever sign it carries.
        bv.wert = verbindlKl.getGesamtVerbindlichkeitenByDatum(dbcon, datum);
        bv.typ = bilanzKl.TYP_NEGATIV;
        bv.kennung = K_KURZF_VERB;

        if(gt.runden(bv.wert,2) != 0) bilanzList.add(bv);

        bilanzList.add( new bilanzKl("", -1, TYP_OHNEWERT) );
        bilanzList.add( new bilanzKl("Langfristige Schulden", -1, TYP_OHNEWERT) );

        // --- Langfristige Verbindlichkeiten
        dbcon.setQuery("SELECT id, bezeichnung FROM k_bestandskonten WHERE kredit=1");
        dbcon.execSQL();

        kontenList = new LinkedList();

        while(dbcon.cursorNext()) {
            bestandskontenKl kto = new bestandskontenKl();
            kto.id = dbcon.getResultInt("id");
            kto.bezeichnung = dbcon.getResult("bezeichnung");

            kontenList.add(kto);
        }

        for(int i=0; i<kontenList.size(); i++) {
            bestandskontenKl kto = (bestandskontenKl) kontenList.get(i);

            float wert = dbAccess.getKontostandByDatum(dbcon, kto.id, datum);
            bilanzKl b = new bilanzKl(kto.bezeichnung);
            b.wert = wert;

            if(b.wert>0) {
                b.kennung = K_FREMDKAPITAL;
                b.typ = bilanzKl.TYP_POSITIV;
            }
            else if(b.wert<0) {
                b.kennung = K_NEGKONTO;
                b.typ = bilanzKl.TYP_NEGATIV;
            }

            if(gt.runden(b.wert,2) != 0) bilanzList.add(b);
        }

        bilanzKl posten;

        float sumpositiv = 0;
        float sumnegativ = 0;
        float reinvermoegen = 0;

        // Only TYP_POSITIV and TYP_NEGATIV entries are summed. Headings are TYP_OHNEWERT, and the
        // totals are added only after this loop, so neither is counted.
        for(int i=0;i<bilanzList.size();i++) {
            posten = (bilanzKl) bilanzList.get(i);

            if(posten.typ == bilanzKl.TYP_POSITIV)
                sumpositiv += posten.wert;
            else if(posten.typ == bilanzKl.TYP_NEGATIV)
                sumnegativ += posten.wert;
        }

        bilanzList.add( new bilanzKl("", -1, TYP_OHNEWERT) );
        // The totals carry a kennung so that bilanzanalyseKl can pick them out by that column.
        bilanzList.add( new bilanzKl("Gesamtvermögen", sumpositiv, TYP_OHNEWERT, K_BILANZSUMME) );
        bilanzList.add( new bilanzKl("Gesamtschulden", sumnegativ, TYP_OHNEWERT, K_FREMDKAPITAL) );
        // Equity is sumpositiv plus sumnegativ, so 10000 and -4000 give 6000.
        bilanzList.add( new bilanzKl("Reinvermögen / Eigenkapital", sumpositiv+sumnegativ, TYP_OHNEWERT, K_EIGENKAPITAL) );

        // Rows are inserted in list order, one INSERT each, all with the same datum. Each value is
        // turned into text before dbString, so a wert of 1234.5f is passed as "1234.5".
        for(int i=0;i<bilanzList.size();i++) {
            bilanzKl b = (bilanzKl) bilanzList.get(i);

            sqlConstructor sql = new sqlConstructor();

            sql.prepInsert(bilanzKl.DB_BILANZ);

            sql.addValues("datum", sql.dbString(""+datum) );
            sql.addValues("bezeichnung", sql.dbString(b.bezeichnung) );
            sql.addValues("typ", sql.dbString(""+b.typ) );
            sql.addValues("wert", sql.dbString(""+b.wert) );
            sql.addValues("kennung", sql.dbString(""+b.kennung) );

            sql.endInsert();

            dbcon.execSQL(sql);
        }
    }

    public static void insertSchulden(sqlControl dbcon, String bezeichnung, float betrag) {

        sqlConstructor sql = new sqlConstructor();

        sql.prepInsert( DB_SCHULDEN );

        sql.addValues("bezeichnung", sql.dbString(""+bezeichnung) );
        sql.addValues("betrag", sql.dbString(""+betrag) );

        sql.endInsert();

        dbcon.execSQL(sql);
    }

    /**
     * Overwrites the name and amount of the k_schulden row whose id is given.
     */
    public static void updateSchulden(sqlControl dbcon, String bezeichnung, float betrag, int id) {
        sqlConstructor sql = new sqlConstructor();

        sql.prepUpdate( DB_SCHULDEN );

        sql.addValuesUpdate("bezeichnung", sql.dbString(""+bezeichnung) );
        sql.addValuesUpdate("betrag", sql.dbString(""+betrag) );

        sql.endUpdate("id="+id);

        dbcon.execSQL(sql);
    }
}
