/*
 * Produces the yearly profit and loss listing in two ways. makeGuv2 rewrites the table k_guv2 in
 * the same layout as the BWA, filtered by year only. It adds a depreciation section built from
 * inventory depreciation per inventory group and from bookings on account 480 (GWG).
 * getBetriebsergebnis repeats the same calculation without writing anything and returns only four
 * sums. Both methods run several queries one after another on the single sqlControl, and each
 * result is read completely before the next query is set.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlConstructor;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.verein.klassen.tools;

import java.util.LinkedList;

/**
 * automatisch verwaltete Kurzliste: Guv2
 */
public class guv2Kl {
  
  /**
   * Row amount; 0 is written as an empty string.
   */
  public float wert;
  public String bezeichnung = new String();
  /**
   * 0 for headings, separators and depreciation rows, so these are written without an account
   * number.
   */
  public int konto;
  
  /**
   * Target table; it is emptied and refilled completely by each makeGuv2 call.
   */
  public static String DB = "k_guv2";
  
  public guv2Kl() {}
  
  public guv2Kl(String bez) {
    bezeichnung = bez;

  }
  
  public guv2Kl(int kto, String bez, float w) {
    bezeichnung = bez;
    wert = w;
    konto = kto;
  }

  
  public guv2Kl(String bez, float w) {
    bezeichnung = bez;
    wert = w;

  }

  
 /**
 * erstellt die GuV2  aus den Buchungen in dem Kontenranhmen
 *  
 */

public static void makeGuv2(sqlControl dbcon, int jahr) {
  
  LinkedList guv2List = new LinkedList();
  String leer = "               ";
  
  //erst mal alles löschen
  dbcon.setQuery("DELETE FROM " +DB);
  dbcon.execSQL();

  // Per-account net sums for the whole year, ascending by account number, just as in the BWA but
  // without a quarter or month filter.
  dbcon.setQuery("SELECT k.kontonr, k.bezeichnung, SUM(b.netto) AS betrag " +
      "FROM k_buchungen b, k_buchungskonten k WHERE " +
      "YEAR(datum)='" +jahr +"' "
      +"AND k.id=b.buchungskonto " +
      "GROUP BY kontonr ORDER BY kontonr ASC");
  dbcon.execSQL();

  //Variablen für die Summen:
  float umsatzerloese = 0;
  float warenMaterial = 0;
  float betriebskosten = 0;
  float abschreibungen = 0;
  float rueckstellungen = 0;
  float spenden = 0;
  
  // Accounts outside the three ranges are collected but never placed in sortList.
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
    
    guv2List.add(new guv2Kl(kto, bezeichnung, betrag));
  }
  
 
  // Sections follow in a fixed order: revenue, goods, operating costs, depreciation, Gesamtkosten,
  // Betriebsergebnis.
  LinkedList sortList = new LinkedList();
  sortList.add(new guv2Kl("UMSATZERLÖSE" , umsatzerloese));
  if(guv2List != null) {
    for(int i=0; i<guv2List.size(); i++) {
      guv2Kl b = (guv2Kl)guv2List.get(i);
      if(b.konto>=8000 && b.konto<9000) sortList.add(b);
    }
  }
  sortList.add(new guv2Kl());
  
  //Waren/Material
  sortList.add(new guv2Kl("WAREN / MATERIAL" , warenMaterial));
  if(guv2List != null) {
    for(int i=0; i<guv2List.size(); i++) {
      guv2Kl b = (guv2Kl)guv2List.get(i);
      if(b.konto>=3000 && b.konto<4000) sortList.add(b);
    }
  }
  sortList.add(new guv2Kl());
  
  //Betriebskosten
  sortList.add(new guv2Kl("BETRIEBSKOSTEN" , betriebskosten));
  if(guv2List != null) {
    for(int i=0; i<guv2List.size(); i++) {
      guv2Kl b = (guv2Kl)guv2List.get(i);
      if(b.konto>=4000 && b.konto<5000) sortList.add(b);
    }
  }
  
  sortList.add(new guv2Kl());
  
  //Abschreibungen
  guv2Kl abschrTrenner = new guv2Kl("ABSCHREIBUNGEN" );
  sortList.add(abschrTrenner);
  // One row per inventory group, rounded to two decimals, counting only depreciation entries whose
  // jahr matches.
  dbcon.setQuery(
      "SELECT ROUND(SUM(ab.abschreibung),2) AS abschr, invg.bezeichnung AS bez " +
      "FROM i_inventar inv, i_abschreibung ab, i_c_inventargruppe invg " +
      "WHERE inv.id=ab.inventarid AND inv.inventargruppe=invg.id " +
      "AND ab.jahr='" +jahr +"' " +
      "GROUP BY inv.inventargruppe"
    );
  dbcon.execSQL();
  String bez;
  float wert;
  while(dbcon.cursorNext()) {
    bez = dbcon.getResult("bez");
    // Negated so that depreciation enters the sums like a cost: abschr 120.50 becomes wert
    // -120.50.
    wert = -tools.stringToFloat(dbcon.getResult("abschr"));//*-1
    // Group rows carry the indentation inside their name because konto stays 0 and the write loop
    // would not indent them.
    sortList.add(new guv2Kl(leer+bez, wert));
    abschreibungen = abschreibungen +wert;
  }
  // The heading total is set before GWG is added, so it covers only the group rows, while
  // Gesamtkosten and Betriebsergebnis also include GWG.
  abschrTrenner.wert = abschreibungen;
  //GWG
  dbcon.setQuery("SELECT SUM(b.netto) AS gwg FROM k_buchungen b, k_buchungskonten k " +
      "WHERE k.kontonr=480 AND k.id=b.buchungskonto AND year(b.datum)=" +jahr);
  dbcon.execSQL();
  if(dbcon.cursorNext()) {
    float gwg = gt.stringToFloat(dbcon.getResult("gwg"));
    sortList.add(new guv2Kl(leer +"GWG", gwg));
    abschreibungen = abschreibungen +gwg;
  }
  sortList.add(new guv2Kl());
  
  //Gesamtkosten
  sortList.add(new guv2Kl("Gesamtkosten", warenMaterial +betriebskosten +abschreibungen));
  sortList.add(new guv2Kl());
  
  //Betriebsergebnis
  sortList.add(new guv2Kl("Betriebsergebnis", 
      umsatzerloese +warenMaterial +betriebskosten +abschreibungen));
  
    
  //nun alles in die DB schreiben:
  for(int i=0; i<sortList.size(); i++) {
    guv2Kl b = (guv2Kl)sortList.get(i);
    sqlConstructor sql = new sqlConstructor();
    sql.prepInsert(DB);
    String insert = b.bezeichnung;
    if(b.konto != 0) insert = leer +b.konto +" " +b.bezeichnung;
    sql.addValues("bezeichnung", sql.dbString(insert));
    String betrag = new String();
    if(b.wert != 0) {
      betrag = tools.floatToString(b.wert, 2);
    }
    sql.addValues("betrag", sql.dbString(betrag));
    sql.endInsert();
    dbcon.execSQL(sql);
  }
  

}
  //Methode zum Holen nur der Zahlen für das Betriebsergebnis:
  public static LinkedList getBetriebsergebnis(sqlControl dbcon, int jahr) {
  
  // Uses the same queries and sums as makeGuv2 but leaves k_guv2 untouched and returns four Float
  // values: revenue, goods plus operating costs, depreciation including GWG, and the operating
  // result.
  LinkedList guv2List = new LinkedList();
  int kto;
  float betrag;
  String bezeichnung;
  

  dbcon.setQuery("SELECT k.kontonr, k.bezeichnung, SUM(b.netto) AS betrag " +
      "FROM k_buchungen b, k_buchungskonten k WHERE " +
      "YEAR(datum)='" +jahr +"' "
      +"AND k.id=b.buchungskonto " +
      "GROUP BY kontonr ORDER BY kontonr ASC");
  dbcon.execSQL();

  //Variablen für die Summen:
  float umsatzerloese = 0;
  float warenMaterial = 0;
  float betriebskosten = 0;
  float abschreibungen = 0;
  float rueckstellungen = 0;
  float spenden = 0;
  
  while (dbcon.cursorNext()) {
    kto = dbcon.getResultInt("kontonr");
    betrag = tools.stringToFloat(dbcon.getResult("betrag"));

    bezeichnung = dbcon.getResult("bezeichnung");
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
    
    guv2List.add(new guv2Kl(kto, bezeichnung, betrag));
  }
  
 
  LinkedList sortList = new LinkedList();
  sortList.add(new guv2Kl("UMSATZERLÖSE" , umsatzerloese));
  if(guv2List != null) {
    for(int i=0; i<guv2List.size(); i++) {
      guv2Kl b = (guv2Kl)guv2List.get(i);
      if(b.konto>=8000 && b.konto<9000) sortList.add(b);
    }
  }
  sortList.add(new guv2Kl());
  
  //Waren/Material
  sortList.add(new guv2Kl("WAREN / MATERIAL" , warenMaterial));
  if(guv2List != null) {
    for(int i=0; i<guv2List.size(); i++) {
      guv2Kl b = (guv2Kl)guv2List.get(i);
      if(b.konto>=3000 && b.konto<4000) sortList.add(b);
    }
  }
  
  //Betriebskosten
  sortList.add(new guv2Kl("BETRIEBSKOSTEN" , betriebskosten));
  if(guv2List != null) {
    for(int i=0; i<guv2List.size(); i++) {
      guv2Kl b = (guv2Kl)guv2List.get(i);
      if(b.konto>=4000 && b.konto<5000) sortList.add(b);
    }
  }
  
  //Abschreibungen
  guv2Kl abschrTrenner = new guv2Kl("ABSCHREIBUNGEN" );
  sortList.add(abschrTrenner);
  dbcon.setQuery(
      "SELECT ROUND(SUM(ab.abschreibung),2) AS abschr, invg.bezeichnung AS bez " +
      "FROM i_inventar inv, i_abschreibung ab, i_c_inventargruppe invg " +
      "WHERE inv.id=ab.inventarid AND inv.inventargruppe=invg.id " +
      "AND ab.jahr='" +jahr +"' " +
      "GROUP BY inv.inventargruppe"
    );
  dbcon.execSQL();
  String bez;
  float wert;
  while(dbcon.cursorNext()) {
    bez = dbcon.getResult("bez");
    // Negated as in makeGuv2; group rows are only summed here, not listed.
    wert = -tools.stringToFloat(dbcon.getResult("abschr"));
    abschreibungen = abschreibungen +wert;
  }
  abschrTrenner.wert = abschreibungen;//eigentlich überflüssig :-)
  //GWG, wie in makeGuv2 zu den Abschreibungen
  dbcon.execSQL("SELECT SUM(b.netto) AS gwg FROM k_buchungen b, k_buchungskonten k " +
      "WHERE k.kontonr=480 AND k.id=b.buchungskonto AND year(b.datum)=?", jahr);
  if(dbcon.cursorNext()) {
    // GWG is added without negation, as in makeGuv2.
    abschreibungen = abschreibungen +gt.stringToFloat(dbcon.getResult("gwg"));
  }
  
  //Liste mit den Zahlen für das Betriebsergebnis:
  LinkedList returnList = new LinkedList();
  // Example: revenue 1000, costs -500 and depreciation -100 give the list [1000, -500, -100, 400].
  Float f1 = new Float(umsatzerloese);
  Float f2 = new Float(warenMaterial +betriebskosten);
  Float f3 = new Float(abschreibungen);
  Float f4 = new Float(umsatzerloese +warenMaterial +betriebskosten +abschreibungen);
  returnList.add(f1); returnList.add(f2); returnList.add(f3); returnList.add(f4);
  return returnList;
}

}
