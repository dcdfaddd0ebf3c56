/*
 * Rebuilds the table k_bwa from bookings for one year, quarter or month. makeBwa empties the
 * table, then sums the net amounts per account for the chosen period. Accounts 8000–8999,
 * 3000–3999 and 4000–4999 are grouped under headed sections, each showing its total, and every row
 * is written as display text plus a formatted amount. Each bwaKl instance is one output row: a
 * heading with a total, an account line with konto set, or an empty separator built with the
 * no-argument constructor.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

import java.util.LinkedList;

/**
 * automatisch verwaltete Kurzliste: BWA
 */

public class bwaKl {
  
  /**
   * Amount of the row; a value of exactly 0 is written to the table as an empty string.
   */
  public float wert;
  public String bezeichnung = new String();
  /**
   * Stays 0 for headings and separators; only a nonzero konto makes the write loop prefix the
   * account number and indentation.
   */
  public int konto;
  /**
   * Values for the typ argument of makeBwa; JAHR adds no extra filter, because only QUARTAL and
   * MONAT are tested.
   */
  public static int JAHR = 0;
  public static int QUARTAL = 1;
  public static int MONAT = 2;
  
  public static String DB_BWA = "k_bwa";
  
  public bwaKl() {}
  
  public bwaKl(String bez) {
    bezeichnung = bez;

  }
  public bwaKl(int kto, String bez, float w) {
    bezeichnung = bez;
    wert = w;
    konto = kto;
  }
  
  public bwaKl(String bez, float w) {
    bezeichnung = bez;
    wert = w;

  }
  
 /**
 * erstellt die BWA aus den Buchungen in dem Kontenranhmen
 *  
 */

public static void makeBwa(sqlControl dbcon, int jahr, int qumo, int typ) {
  
  LinkedList bwaList = new LinkedList();
  // Indentation placed before account lines so they stand below their section heading.
  String leer = "               ";
  
  //erst mal alles löschen
  dbcon.setQuery("DELETE FROM " +DB_BWA);
  // Emptied first so the table holds only the rows of this run.
  dbcon.execSQL();
  
  String where = "YEAR(datum)='" +jahr +"' ";
  // For example, typ QUARTAL with qumo 2 appends AND QUARTER(datum)='2'; any other typ keeps the
  // whole year and ignores qumo.
  if(typ == QUARTAL) {
    where = where +" AND QUARTER(datum)='" +qumo +"' ";
  }
  else if(typ == MONAT) {
    where = where +" AND MONTH(datum)='" +qumo +"' ";
  }
  
  // One row per account number in ascending order, where betrag is the net sum over the period.
  dbcon.setQuery("SELECT k.kontonr, k.bezeichnung, SUM(b.netto) AS betrag " +
      "FROM k_buchungen b, k_buchungskonten k WHERE " +
      where +"AND k.id=b.buchungskonto " +
      "GROUP BY kontonr ORDER BY kontonr ASC");
  dbcon.execSQL();
  
  //Variablen für die Summen:
  float umsatzerloese = 0;
  float warenMaterial = 0;
  float betriebskosten = 0;
  
  while (dbcon.cursorNext()) {
    int kto = dbcon.getResultInt("kontonr");
    float betrag = tools.stringToFloat(dbcon.getResult("betrag"));
    String bezeichnung = dbcon.getResult("bezeichnung");
    //summen verarbeiten
    if(kto >= 8000 && kto < 9000) {
      umsatzerloese = umsatzerloese +betrag;
    }
    else if(kto >= 3000 && kto < 4000) {
      warenMaterial = warenMaterial +betrag;
    }
    else if(kto >= 4000 && kto < 5000) {
      betriebskosten = betriebskosten +betrag;
    }
    
    // Accounts outside the three ranges are kept in bwaList but never copied into sortList, so
    // they are not written.
    bwaList.add(new bwaKl(kto, bezeichnung, betrag));
  }
  
  //Umsatzerloese
  LinkedList sortList = new LinkedList();
  sortList.add(new bwaKl("UMSATZERLÖSE" , umsatzerloese));
  for(int i=0; i<bwaList.size(); i++) {
    bwaKl b = (bwaKl)bwaList.get(i);
    if(b.konto>=8000 && b.konto<9000) sortList.add(b);
  }
  // Empty name and wert 0 make both columns blank, which acts as a separator line.
  sortList.add(new bwaKl());
  
  //Waren/Material
  sortList.add(new bwaKl("WAREN / MATERIAL" , warenMaterial));
  for(int i=0; i<bwaList.size(); i++) {
    bwaKl b = (bwaKl)bwaList.get(i);
    if(b.konto>=3000 && b.konto<4000) sortList.add(b);
  }
  sortList.add(new bwaKl());
  
  //Betriebskosten
  sortList.add(new bwaKl("BETRIEBSKOSTEN" , betriebskosten));
  for(int i=0; i<bwaList.size(); i++) {
    bwaKl b = (bwaKl)bwaList.get(i);
    if(b.konto>=4000 && b.konto<5000) sortList.add(b);
  }
  sortList.add(new bwaKl());
  
  //Gesamtkosten
  sortList.add(new bwaKl("Gesamtkosten", warenMaterial +betriebskosten));
  sortList.add(new bwaKl());
  
  //Betriebsergebnis
  sortList.add(new bwaKl("Betriebsergebnis", 
      umsatzerloese +warenMaterial +betriebskosten));
  
    
  //nun alles in die DB schreiben:
  for(int i=0; i<sortList.size(); i++) {
    bwaKl b = (bwaKl)sortList.get(i);
    sqlConstructor sql = new sqlConstructor();
    sql.prepInsert(DB_BWA);
    String insert = b.bezeichnung;
    // For example, konto 8400 named Erlöse is written as the 15 spaces followed by "8400 Erlöse".
    if(b.konto != 0) insert = leer +b.konto +" " +b.bezeichnung;
    sql.addValues("bezeichnung", sql.dbString(insert));
    String betrag = new String();
    // Formatted with two decimals; zero amounts stay blank.
    if(b.wert != 0) {
      betrag = tools.floatToString(b.wert, 2);
    }
    sql.addValues("betrag", sql.dbString(betrag));
    sql.endInsert();
    dbcon.execSQL(sql);
  }
 
  

}



}
