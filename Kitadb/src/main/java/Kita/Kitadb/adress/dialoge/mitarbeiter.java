package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.mitarbeiterKl;

/**
 * Mitarbeiter. Ueber openDialogToSend geoeffnet, gibt "Übernehmen" den gewaehlten Mitarbeiter
 * mit Datas("mitarbeiter", id) an den Absender.
 */
public class mitarbeiter extends auswahlDLG {

    public mitarbeiter() {
        super("Mitarbeiter", new String[] {"Vorname", "Name"}, "mitarbeiter");
    }

    protected String getAbfrage() {
        // id first as the key; vorname and name then fill the two headers.
        return "SELECT id, vorname, name FROM "+mitarbeiterKl.DB+" ORDER BY name, vorname";
    }
}
