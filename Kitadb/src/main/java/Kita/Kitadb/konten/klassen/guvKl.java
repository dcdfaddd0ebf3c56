/*
 * Computes yearly profit and loss figures from bookings and stores them in public fields. The
 * two-argument constructor sets the year and connection first and only then runs seven queries one
 * after another, because every getter reads jahr and dbcon. Each getter builds a SUM query that
 * getWertBySqlstring executes. Most getters pass the result through abs, so those costs arrive as
 * positive amounts that the constructor subtracts.
 */
package Kita.Kitadb.konten.klassen;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.verein.klassen.tools;

public class guvKl {
  
  public int jahr;
  public sqlControl dbcon;
  public float erloese;
  public float kosten3;
  public float kosten4;
  public float einlagen;
  public float entnahmen;
  public float abschreibung;
  public float sum;
  public float sumNachAbschr;
  public float spenden;
  
  /**
   * Leaves dbcon null and jahr 0; dbcon and jahr must be assigned before any getter is called.
   */
  public guvKl() {}
  public guvKl(sqlControl sql, int j) {
    jahr = j;
    dbcon = sql;
    erloese = getErloese();
    kosten3 = getKostenKK3();
    kosten4 = getKostenKK4();
    einlagen = getPrivateinlagen();
    entnahmen = getPrivatentnahmen();
    abschreibung = getAbschreibung();
    spenden = getSpenden();
    
    // Revenue and deposits keep their booked sign, the others are magnitudes: erloese 1000,
    // entnahmen 200, einlagen 50, kosten3 300 and kosten4 100 give sum 750; abschreibung 40 and
    // spenden 10 then give sumNachAbschr 700.
    sum = erloese +entnahmen -einlagen -kosten3 -kosten4;
    sumNachAbschr = sum -abschreibung -spenden;

  }
  
  /////////////////// Methoden
  public float getErloese() {
    String s = "SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
      "WHERE k.id=b.buchungskonto AND YEAR(b.datum)='" +jahr +"' AND " +
      "k.kontonr>='8000' AND k.kontonr<'9000'";
    return getWertBySqlstring(s);
  }
  
  public float getKostenKK3() {
    String s = "SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
        "WHERE k.id=b.buchungskonto AND YEAR(b.datum)='" +jahr +"' AND " +
        "k.kontonr>='3000' AND k.kontonr<'4000'";
      // Returned as a positive amount whatever the booked sign.
      return abs(getWertBySqlstring(s));
  }
  
  public float getKostenKK4() {
    String s = "SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
        "WHERE k.id=b.buchungskonto AND YEAR(b.datum)='" +jahr +"' AND " +
        "k.kontonr>='4000' AND k.kontonr<'5000'";
      return abs(getWertBySqlstring(s));
  }
  //Summe der Einlagen:
  //Kontonr: 1890, 1990
  public float getPrivateinlagen() {
    String s = "SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
        "WHERE k.id=b.buchungskonto AND YEAR(b.datum)='" +jahr +"' AND " +
        "(k.kontonr='1890' OR k.kontonr='1990')";
      return getWertBySqlstring(s);
  }
  //Summe der Entnahmen: bitte als positive Zahl zurückgeben
  public float getPrivatentnahmen() {
    String s = "SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
        "WHERE k.id=b.buchungskonto AND YEAR(b.datum)='" +jahr +"' AND " +
        "(k.kontonr='1800' OR k.kontonr='1810' OR " +
        "k.kontonr='1840' OR k.kontonr='1900' OR " +
        "k.kontonr='1910' OR k.kontonr='1940')";
      // Positive amount over the six withdrawal accounts listed in the query.
      return abs(getWertBySqlstring(s));
  }
  private float getAbschreibung() {
    // Accounts are chosen by name substring rather than number range, so any account whose name
    // contains one of the three patterns is counted.
    String s = "SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
        "WHERE k.id=b.buchungskonto AND YEAR(b.datum)='" +jahr +"' AND " +
        "(k.bezeichnung LIKE '%abschr%' OR " +
        "k.bezeichnung LIKE '%anspar%' OR " +
        "k.bezeichnung LIKE '%geringw%')"
      ;
      return abs(getWertBySqlstring(s));
  }
  
  private float getSpenden() {
    // Like getAbschreibung, this matches on the account name, here any name containing spende.
    String s = "SELECT SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
    "WHERE k.id=b.buchungskonto AND YEAR(b.datum)='" +jahr +"' AND " +
    "k.bezeichnung LIKE '%spende%'"
  ;
  return abs(getWertBySqlstring(s));
  }
  
  /**
   * Returns 0 when the query yields no row; otherwise converts the wert column with
   * tools.stringToFloat.
   */
  private float getWertBySqlstring(String s) {
    dbcon.setQuery(s);
    dbcon.execSQL();
    float wert = 0;
    if(dbcon.cursorNext()) {
      wert = tools.stringToFloat(dbcon.getResult("wert"));
    }
    return wert;
  }
  
  //liefert den zahlenwert mit positivem Vorzeichen, übernimmt also die Funktion der abs()-Methode.
  private float abs(float f) {
    if(f < 0) {
      f = f*(-1);
    }
    return f;
  }
}
