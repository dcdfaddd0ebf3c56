package Kita.Kitadb.rechnung;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.tools.tableData;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl
{

    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JTable TB_repeat;
    private JButton b_buchen;
    private JButton b_duplicate_au;
    private JButton b_duplicate_b;
    private JButton b_duplicate_l;
    private JButton b_duplicate_m;
    private JButton b_duplicate_r;
    private JButton b_kundenNr;
    private JButton b_neu;
    private JToggleButton b_positionseditorToggle;
    private JButton b_speichern;
    private JPanel bruttoPanel;
    private JComboBox cb_neu;
    private JComboBox cb_rechnungsstatus;
    private JComboBox cb_suche_status;
    private JCheckBox ch_buchen_auto_bezahlt;
    private JCheckBox ch_druck_kopf;
    private JCheckBox chk_Header_Right;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_anrede;
    private JTextArea e_anschrift;
    private JTextField e_artikelnr;
    private JTextField e_b_1;
    private JTextField e_b_2;
    private JTextField e_bearbeiter;
    private JTextArea e_bezeichnung;
    private JTextField e_c_1;
    private JTextField e_c_2;
    private JTextField e_datum;
    private JTextField e_druck_zeilen_je_position;
    private JTextField e_e_brutto;
    private JTextField e_e_netto;
    private JTextField e_einheit;
    private JTextField e_einst_mwst_1;
    private JTextField e_einst_mwst_2;
    private JTextField e_einst_standardanrede;
    private JTextField e_g_brutto;
    private JTextField e_g_netto;
    private JTextField e_kontaktnr;
    private JTextField e_logo_breite;
    private JTextField e_logo_pos_x;
    private JTextField e_menge;
    private JTextField e_mwst_prozent;
    private JTextField e_name;
    private JTextField e_nr;
    private JTextField e_pos;
    private JTextField e_pos_size;
    private JTextField e_rabatt_prozent;
    private JTextField e_suche_bis;
    private JTextField e_suche_kontaktnr;
    private JTextField e_suche_name;
    private JTextField e_suche_nr;
    private JTextField e_suche_von;
    private JTextArea e_text_oben;
    private JTextArea e_text_unten;
    private JPanel eingabetypPanel;
    private JLabel l_b_1;
    private JLabel l_b_2;
    private JLabel l_bank1;
    private JLabel l_bank2;
    private JLabel l_c_1;
    private JLabel l_c_2;
    private JLabel l_kontaktnr;
    private JLabel l_mwst_1;
    private JLabel l_mwst_2;
    private JLabel l_rechnungsstatus;
    private JLabel l_typ;
    private JPanel lagerPanel;
    private JTextField max_datensaetze;
    private JPanel mwstPanel;
    private JPanel nettoPanel;
    private JPanel rabattPanel;
    private JRadioButton rb_alles;
    private JRadioButton rb_ausgangsangebot;
    private JRadioButton rb_bestellung;
    private JRadioButton rb_eingangsangebot;
    private JRadioButton rb_lieferschein;
    private JRadioButton rb_mahnung;
    private JRadioButton rb_rechnung;
    private JRadioButton rb_sort_absteigend;
    private JRadioButton rb_sort_aufsteigend;
    private JRadioButton rb_sort_betrag;
    private JRadioButton rb_sort_datum;
    private JRadioButton rb_sort_name;
    private JPanel summenContainerPanel;

    private sqlControl dbcon; // MYSQL-Verbindung
    private tableData TD_rechnung; // Tabellenverwaltung
    private tableData TD_positionen; // Tabellenverwaltung
    private tableData TD_repeat; // Tabelle der wiederholten Rechnungen

    private String formulartyp = "R";

    private int bank1 = 0, bank2 = 0;

    /**
     * setzt eine benutzerdefiniertes Label, setzt also den Text des Labels bei
     * Klick auf ebenjenes
     */
    private void setUserDefField(JLabel label)
    {
        String name = label.getName();
        String oldField = label.getText();
        // abfragen des neuen Textes
        String newField = gt.messageInput(this, "Benutzerdefinierte Feld-Bezeichnung ändern", oldField);
        // A null answer means the input dialog was cancelled, so neither the label nor the stored
        // setting is changed.
        if (newField == null)
        {
            return;
        }
        // The setting key joins the current document type and the label's component name, so each
        // type keeps its own names for the same field.
        String fieldName = "feld_" + formulartyp + "_" + name;
        label.setText(newField);
        config.setConfig(dbcon, "rg_config", fieldName, newField, "Benutzerdef. Feldbezeichner");
    }

    /**
     * setzt die Breite der Spalten der Positionen-Tabelle je nach Bedarf
     *
     * @param betraegeAnzeigen ob die Positionen-Tabelle mit Geldbetraegen
     * verwendet wird oder nicht
     */
    private void setPositionstableColumnWidths(boolean betraegeAnzeigen)
    {
        // Setting both the minimum and the maximum width fixes each column at that size; a width
        // of 0 hides the money columns without removing them from the table model.
        if (betraegeAnzeigen)
        {
            TB_positionen.getColumn("Rabatt").setMinWidth(45);
            TB_positionen.getColumn("MwSt.").setMinWidth(45);
            TB_positionen.getColumn("Einzelpreis").setMinWidth(70);
            TB_positionen.getColumn("E-Brutto").setMinWidth(70);
            TB_positionen.getColumn("Gesamt").setMinWidth(70);

            TB_positionen.getColumn("Rabatt").setMaxWidth(45);
            TB_positionen.getColumn("MwSt.").setMaxWidth(45);
            TB_positionen.getColumn("Einzelpreis").setMaxWidth(70);
            TB_positionen.getColumn("E-Brutto").setMaxWidth(70);
            TB_positionen.getColumn("Gesamt").setMaxWidth(70);
        }
        else
        {
            TB_positionen.getColumn("Rabatt").setMinWidth(0);
            TB_positionen.getColumn("MwSt.").setMinWidth(0);
            TB_positionen.getColumn("Einzelpreis").setMinWidth(0);
            TB_positionen.getColumn("E-Brutto").setMinWidth(0);
            TB_positionen.getColumn("Gesamt").setMinWidth(0);

            TB_positionen.getColumn("Rabatt").setMaxWidth(0);
            TB_positionen.getColumn("MwSt.").setMaxWidth(0);
            TB_positionen.getColumn("Einzelpreis").setMaxWidth(0);
            TB_positionen.getColumn("E-Brutto").setMaxWidth(0);
            TB_positionen.getColumn("Gesamt").setMaxWidth(0);
        }

    }

    /*
     * erzeugt die Tabellenverwaltungen, setzt die Spaltenbreiten und
     * lädt die Einstellungen in die Eingabefelder
     */
    private void initDB()
    {
        // The key names must match the column aliases used in each table's query, for example
        // "r.id" for the invoice query built in updateRechnungTable.
        TD_rechnung = new tableData(TB_rechnung, dbcon);
        TD_rechnung.setKey("r.id");

        TD_positionen = new tableData(TB_positionen, dbcon);
        TD_positionen.setKey("id");

        TD_repeat = new tableData(TB_repeat, dbcon);
        TD_repeat.setKey("rep.id");

        TB_rechnung.getColumn("Typ").setMaxWidth(25);
        TB_rechnung.getColumn("Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Kontakt-Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Datum").setMaxWidth(60);
        TB_rechnung.getColumn("Betrag").setMaxWidth(75);
        TB_rechnung.getColumn("Status").setMaxWidth(75);

        TB_positionen.getColumn("Pos.").setMaxWidth(30);
        TB_positionen.getColumn("Artikelnr.").setMaxWidth(60);
        TB_positionen.getColumn("Menge").setMaxWidth(60);
        setPositionstableColumnWidths(true);

        // Positionen mit Rechnungsnr 0 löschen=verwaiste Positionen beseitigen
        positionsKl.deleteFromDbByRechnungsId(dbcon, 0);

        // Clicking "new" here runs the same handler as the user would, so the form starts on an
        // empty record of the type chosen in cb_neu.
        b_neu.doClick(); // neuen Datensatz anzeigen
        cb_standardtextActionPerformed(null);

        // MwSt-Sätze eintragen
        float mwst1 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
        float mwst2 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst2", false));
        e_einst_mwst_1.setText(gt.floatToString(mwst1, -1));
        e_einst_mwst_2.setText(gt.floatToString(mwst2, -1));
        l_mwst_1.setText("MwSt. " + gt.floatToString(mwst1, -1) + " %");
        l_mwst_2.setText("MwSt. " + gt.floatToString(mwst2, -1) + " %");

        // Standardanrede
        e_einst_standardanrede.setText(config.getConfig(dbcon, "rg_config", "standardanrede", false));
        // Absender
        e_absender.setText(config.getConfig(dbcon, "rg_config", "absender", false));
        // Absender klein
        e_absenderKlein.setText(config.getConfig(dbcon, "rg_config", "absenderKlein", false));

        ch_buchen_auto_bezahlt.setSelected(config.getConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt"));
        b_positionseditorToggle.setSelected(config.getConfigBoolean(dbcon, "rg_config", "positionsEditor"));
        // The last argument is the default used when the setting is missing: the header prints on
        // the left but is printed unless turned off.
        boolean headerRechts = config.getConfigBoolean(dbcon, "rg_config", "kopfRechts", false);
        chk_Header_Right.setSelected(headerRechts);
        boolean kopfDrucken = config.getConfigBoolean(dbcon, "rg_config", "kopfDrucken", true);
        ch_druck_kopf.setSelected(kopfDrucken);

        comboEdit.fillComboBox(dbcon, "rg_status", cb_rechnungsstatus);
        // The search box gets an extra first entry "ALLE", which is why index 0 means no status
        // filter in updateRechnungTable.
        comboEdit.fillComboBox(dbcon, "rg_status", cb_suche_status, "ALLE");

        // Wert für maximale Anzahl Datensätze in Suchergebnisse übernehmen
        max_datensaetze.setText(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));

        rechnungsKl.setConfigValueFromDb(dbcon, "druck_zeilen_je_position", e_druck_zeilen_je_position);
        rechnungsKl.setConfigValueFromDb(dbcon, "logo_breite", e_logo_breite);
        rechnungsKl.setConfigValueFromDb(dbcon, "logo_pos_x", e_logo_pos_x);
        rechnungsKl.setConfigValueFromDb(dbcon, "schriftgröße_positionen", e_pos_size);
        // An empty font size setting is replaced by 8 and stored at once, so later printing always
        // finds a value; the save is given the range 6 to 20.
        if (e_pos_size.getText().length() < 1)
        {
            e_pos_size.setText("8");
            rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
        }

        updateDLG();
    }

    /**
     * füllt die Textfelder mit den Attributen des Rechnungsobjektes
     *
     * @param r die anzuzeigende Rechnung, bei null eine neue vom gewählten Typ
     */
    private void fillTextFieldsRechnung(rechnungsKl r)
    {
        // A null invoice means a new one of the type chosen in cb_neu; formulartyp is updated
        // right away so any user-defined label edited afterwards is stored under the new type.
        if (r == null)
        {
            // neue Rechnung vom angewählten Typ...
            String typ = rechnungsKl.getTypKurz((String) cb_neu.getSelectedItem());
            r = rechnungsKl.getNeueRechnung(dbcon, typ);
            formulartyp = typ; //neuen Rech-Typ merken
        }

        //alle Felder, die nur für bestimmte Typen anzuzeigen sind, sperren
        boolean kundenEnabled = false;
        // Only these types deal with a customer, so only they get the customer number button and
        // the "Kunden-Nr." label; every other type shows the field as a contact number.
        if (r.typ.equals("R") || r.typ.equals("M") || r.typ.equals("AA") || r.typ.equals("Au") || r.typ.equals("L"))
        {
            kundenEnabled = true;
        }
        b_kundenNr.setEnabled(kundenEnabled);
        if (kundenEnabled)
        {
            l_kontaktnr.setText("Kunden-Nr.");
        }
        else
        {
            l_kontaktnr.setText("Kontakt-Nr.");
        }
        boolean statusEnabled = false;
        // The payment status is shown only for invoices ("R"); other types keep their status value
        // but cannot see or change it here.
        if (r.typ.equals("R"))
        {
            statusEnabled = true;
        }
        cb_rechnungsstatus.setVisible(statusEnabled);
        l_rechnungsstatus.setVisible(statusEnabled);

        // All duplicate buttons, booking and the stock tab are first turned off and then switched
        // on again per type below, so a type not listed keeps everything off.
        b_duplicate_au.setEnabled(false);
        b_duplicate_l.setEnabled(false);
        b_duplicate_m.setEnabled(false);
        b_duplicate_r.setEnabled(false);
        b_duplicate_b.setEnabled(false);

        b_buchen.setEnabled(false);
        //Reiter "Lager" sperren
        lagerPanel.setEnabled(false);

        String label1 = null;
        String label2 = null;

        // Text für Verweisfelder setzen
        if (r.typ.equals("R"))
        {
            label1 = "Leistungserbringung";
            label2 = "Steuer-Nr.";
            b_duplicate_m.setEnabled(true);
            b_duplicate_l.setEnabled(true);
            b_buchen.setEnabled(true);
            //Reiter "Lager" freigeben
            lagerPanel.setEnabled(true);
        }
        else if (r.typ.equals("L"))
        {
            lagerPanel.setEnabled(true);
        }
        else if (r.typ.equals("AE"))
        {
            b_duplicate_b.setEnabled(true);
        }
        else if (r.typ.equals("M"))
        {
            label1 = "zu Rechnungs-Nr.";
        }
        else if (r.typ.equals("Au"))
        {
            b_duplicate_r.setEnabled(true);
        }
        else if (r.typ.equals("AA"))
        {
            b_duplicate_r.setEnabled(true);
            b_duplicate_au.setEnabled(true);
        }

        // A null label is passed for types without context fields, which leaves the decision to
        // show or hide that field to setContextField.
        rechnungsKl.setContextField(l_c_1, e_c_1, label1);
        rechnungsKl.setContextField(l_c_2, e_c_2, label2);

        //benutzerdefinierte Verweisfelder benennen
        l_b_1.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_1.getName()));
        l_b_2.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_2.getName()));

        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);

        // Status
        comboEdit.selectComboBoxItem(dbcon, "rg_status", cb_rechnungsstatus, r.status);

        // This runs after the type-specific settings above, so formulartyp always follows the
        // record that is actually displayed.
        formulartyp = r.typ;
        l_typ.setText(r.getTypLang());
        e_nr.setText(r.nr);
        e_kontaktnr.setText(r.kontaktnr);
        e_name.setText(r.name);
        e_anschrift.setText(r.anschrift);
        e_datum.setText(gt.sqldateToString(r.datum));
        e_bearbeiter.setText(r.bearbeiter);
        e_text_oben.setText(r.textOben);
        e_text_unten.setText(r.textUnten);
        e_anrede.setText(r.anrede);
        e_c_1.setText(r.context1);
        e_c_2.setText(r.context2);
        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);
        //Position des Kopfes
        chk_Header_Right.setSelected(r.isHeaderAlignmentRight());

        // Bankverbindungen
        bank1 = r.bank1;
        bank2 = r.bank2;
        bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, r.bank1);
        bankverbindungsKl b2 = bankverbindungsKl.getFromDb(dbcon, r.bank2);
        String bank = "";
        bank = config.getConfig(dbcon, "rg_config", "bank1", true);
        if (b1 == null)
        {
            l_bank1.setText("keine");
        }
        else
        {
            l_bank1.setText(b1.bezeichnung);
        }
        if (b2 == null)
        {
            l_bank2.setText("keine");
        }
        else
        {
            l_bank2.setText(b2.bezeichnung);
        }

        //Beträge anzeigen, oder eben nicht...
        boolean betraege = rechnungsKl.hatBetrag(r.typ);

        //Beträge-bezogene Elemente setzen
        bruttoPanel.setVisible(betraege);
        nettoPanel.setVisible(betraege);
        rabattPanel.setVisible(betraege);
        mwstPanel.setVisible(betraege);
        summenContainerPanel.setVisible(betraege);
        eingabetypPanel.setVisible(betraege);

        //vorhandene Kfz-Kennzeichen laden, wenn mit Kunde verbunden
        adressKl a = new adressKl();
        try
        {
            a = adressKl.getKundeByKundennr(dbcon, r.kontaktnr);
        }
        catch (Exception e)
        {
        }
        int kundenID = -1;
        try
        {
            kundenID = a.id;
        }
        catch (Exception e)
        {
        }
        updateKfzCombo(kundenID);
        selectKfz(r.kfzID);

        setPositionstableColumnWidths(betraege);

    }

    /**
     * leert die Suchfelder und aktualisiert die Rechnungs-Tabelle
     */
    private void emptySearchFields()
    {
        e_suche_bis.setText("");
        e_suche_von.setText("");
        e_suche_kontaktnr.setText("");
        e_suche_name.setText("");
        e_suche_nr.setText("");
        cb_suche_status.setSelectedIndex(0);
        updateRechnungTable();
    }

    /**
     * Befüllt die Textfelder der Position
     *
     * @param p die Position, die angezeigt werden soll
     */
    private void fillTextFieldsPosition(positionsKl p)
    {
        // A null position means a new one for the invoice selected in the table.
        if (p == null)
        {
            int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
            p = positionsKl.getNeuePosition(dbcon, rid);
        }
        e_pos.setText(p.posNr);
        e_menge.setText(gt.floatToString(p.menge, -1));
        e_einheit.setText(p.einheit);
        e_artikelnr.setText(p.artikelNr);
        e_bezeichnung.setText(p.bezeichnung);
        // Amounts are shown with 2 decimals, while quantity, discount and VAT rate are passed -1
        // as the decimal count.
        e_e_brutto.setText(gt.floatToString(p.e_brutto, 2));
        e_e_netto.setText(gt.floatToString(p.e_netto, 2));
        e_g_brutto.setText(gt.floatToString(p.g_brutto, 2));
        e_g_netto.setText(gt.floatToString(p.g_netto, 2));
        e_rabatt_prozent.setText(gt.floatToString(p.rabatt_prozent, -1));
        e_mwst_prozent.setText(gt.floatToString(p.mwst_prozent, -1));
    }

    /**
     * duplicates the selected entity
     *
     * @param newTyp the type of the new entity
     */
    private void duplicate(String newTyp)
    {
        // The version check on "rg_main" comes first; if it fails nothing is saved or copied.
        if (!versionControl.checkVersion(dbcon, "rg_main"))
        {
            return;
        }
        int id = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
        // An id of 0 or less means no invoice is selected, so nothing is copied.
        if (id <= 0)
        {
            return;
        }
        // Zur Sicherheit erst die aktuelle Rechnung speichern
        b_speichern.doClick();
        int newId = rechnungsKl.duplicateById(dbcon, id, newTyp);
        // Switching the search to all types makes sure the copy, whose type may differ from the
        // current filter, is listed and can be selected.
        rb_alles.doClick();
        //neue Rechnung direkt markieren
        gt.selectTableRow(TB_rechnung, TD_rechnung, newId);
    }

    /**
     * baut die Suchabfrage aus Typ, Suchfeldern und Sortierung und
     * aktualisiert die Rechnungs-Tabelle
     */
    private void updateRechnungTable()
    {
        //Welcher Rechnungstyp ist zum Suchen ausgewählt? Oder alle?
        String filter = null;

        if (rb_ausgangsangebot.isSelected())
        {
            filter = "AA";
        }
        else if (rb_bestellung.isSelected())
        {
            filter = "B";
        }
        else if (rb_eingangsangebot.isSelected())
        {
            filter = "AE";
        }
        else if (rb_lieferschein.isSelected())
        {
            filter = "L";
        }
        else if (rb_mahnung.isSelected())
        {
            filter = "M";
        }
        else if (rb_rechnung.isSelected())
        {
            filter = "R";
        }
        else if (rb_rechnung.isSelected())
        {
            filter = "Au";
        }

        gquery sql = new gquery();
        sql.columns = "r.id, r.typ, r.nr, DATE_FORMAT(r.datum,'%d.%m.%y'), r.kontaktnr, r.name, ROUND(r.brutto,2), s.bezeichnung";
        sql.db = "rg_main r LEFT JOIN rg_status s ON s.id=r.status";
        // With no type radio button chosen the filter stays null and all types are listed.
        if (filter != null)
        {
            sql.add("r.typ", "=", filter);
        }
        // Each search field is passed to the query even when empty; the empty-value handling is up
        // to gquery.add.
        sql.add("kontaktnr", "=", e_suche_kontaktnr.getText());
        sql.add("datum", ">=", gt.parseDate(e_suche_von.getText()));
        sql.add("datum", "<=", gt.parseDate(e_suche_bis.getText()));
        sql.add("nr", "LIKE", e_suche_nr.getText());
        //ein Status ist angewählt
        if (cb_suche_status.getSelectedIndex() != 0)
        {
            int statusId = comboEdit.getComboBoxSelectedId(dbcon, "rg_status", cb_suche_status);
            //wenn die Id 0 ist, dann ist 'keiner' ausgewählt
            if (statusId != 0)
            {
                sql.add("status", "=", statusId);
            }
        }
        // The row limit is read again from the settings on every search, so a changed maximum
        // takes effect on the next update.
        sql.limit = gt.stringToInt(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));
        // Words of the name search are split at spaces and joined with AND, so every word must
        // appear, for example "Meier Hans" needs both "Meier" and "Hans" in the name.
        String volltextsuche = gquery.getMultiBedingung("name", "AND", "LIKE", e_suche_name.getText(), " ", false);
        if (volltextsuche != null)
        {
            sql.manualWhere = "(" + volltextsuche + ")";
        }
        //Sortierung
        if (rb_sort_datum.isSelected())
        {
            sql.order = "datum";
        }
        else if (rb_sort_name.isSelected())
        {
            sql.order = "name";
        }
        else if (rb_sort_betrag.isSelected())
        {
            sql.order = "brutto";
        }

        // The direction is appended to the sort column chosen above, giving for example "datum
        // DESC".
        if (rb_sort_aufsteigend.isSelected())
        {
            sql.order += " ASC";
        }
        else if (rb_sort_absteigend.isSelected())
        {
            sql.order += " DESC";
        }
        // The table is filled only after the whole query has been built.
        TD_rechnung.setQuery(sql.getStandardQuery());
        TD_rechnung.update();
    }
}
