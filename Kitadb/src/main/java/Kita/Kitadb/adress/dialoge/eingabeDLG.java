package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.adressKl;

/**
 * Kontakte (Adressen). Ueber openDialogToSend geoeffnet, gibt "Übernehmen" den gewaehlten
 * Kontakt mit Datas("kontakt", id) an den Absender; getKundenID() liefert dessen id.
 */
public class eingabeDLG extends auswahlDLG {
    /**
     * Static, so it is shared by all instances and kept after the dialog closes; empty until the
     * first transfer.
     */
    private static String kundenID = "";

    public eingabeDLG() {
        super("Kontakte", new String[] {"Kontakt-Nr.", "Firma", "Name", "Vorname", "Ort"}, "kontakt");
    }

    protected String getAbfrage() {
        return "SELECT id, kontaktnr, firma, name, vorname, ort FROM "+adressKl.DB+" ORDER BY name, firma";
    }

    protected void uebernommen(int id) {
        kundenID = "" + id;
    }

    /** id des zuletzt uebernommenen Kontakts */
    public static String getKundenID() {
        return kundenID;
    }
}
