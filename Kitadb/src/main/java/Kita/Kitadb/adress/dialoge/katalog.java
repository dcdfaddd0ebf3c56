package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.warenkatalogKl;

/**
 * Warenkatalog. Ueber openDialogToSend geoeffnet, gibt "Übernehmen" den gewaehlten Artikel
 * mit Datas("warenkatalog", id) an den Absender.
 */
public class katalog extends auswahlDLG {

    public katalog() {
        super("Warenkatalog", new String[] {"Artikel-Nr.", "Bezeichnung", "Einheit", "Netto", "Brutto", "MwSt. %"}, "warenkatalog");
    }

    protected String getAbfrage() {
        // The first column, id, is the key; the other six columns fill the six headers in order.
        return "SELECT id, artikelnr, bezeichnung, einheit, e_netto, e_brutto, mwst FROM "+warenkatalogKl.DB+" ORDER BY artikelnr";
    }
}
