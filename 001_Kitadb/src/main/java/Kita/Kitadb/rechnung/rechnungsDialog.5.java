package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.dialoge.eingabeDLG;
import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.carKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.mitarbeiterKl;
import Kita.Kitadb.adress.klassen.rentCarKl;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.sql.Date;
import javax.swing.ComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class rechnungsDialog extends JInternalFrame implements comInterf,dialogDispet,accesControl{

    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JComboBox cbKfz;
    private JCheckBox ch_druck_kopf;
    private JCheckBox chk_Header_Right;
    private JTextArea e_absender;
    private JTextField e_absenderKlein;
    private JTextField e_bearbeiter;
    private JTextField e_einst_mwst_1;
    private JTextField e_einst_mwst_2;
    private JTextField e_kontaktnr;
    private JTextField e_logo_breite;
    private JTextField e_logo_pos_x;
    private JTextField e_rabatt_prozent;
    private JTextField e_summe_brutto;
    private JTextField e_summe_mwst1;
    private JTextField e_summe_mwst2;
    private JTextField e_summe_netto;
    private JLabel l_b_1;
    private JLabel l_b_2;
    private JLabel l_bank1;
    private JLabel l_bank2;
    private JLabel l_c_1;
    private JLabel l_c_2;
    private JRadioButton rad_nurfaellig;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    private boolean transmit;
    private sqlControl dbcon;
    private tableData TD_rechnung;
    private tableData TD_positionen;
    private tableData TD_repeat;

    public void updateRepeatTable()
    {
        String and = new String();

        // With the option selected, only repeats due today or earlier are listed; otherwise all of
        // them are listed, oldest next date first.
        if (rad_nurfaellig.isSelected()){
            and = "AND nextdatum<='"+gt.getAktuellesSqlDatum()+"'";
        }
        TD_repeat.setQuery("SELECT rep.id, DATE_FORMAT(rep.nextdatum,'%d.%m.%y'), rep.bezeichnung, r.name, ROUND(r.brutto,2), repset.bezeichnung , rep.bedingung FROM rg_repeat rep, rg_main r, a_rechnungrepeatset repset WHERE r.id=rep.rechnungsid AND repset.id=rep.typ "+and+" ORDER BY rep.nextdatum ASC");
        TD_repeat.update();
    }

    private void updatePositionenTable()
    {
        int rid = 0;
        // With no bill or several bills selected, rid stays 0, and the positions table is filled
        // for rechnungsid 0.
        if (TB_rechnung.getSelectedRowCount() == 1)
        {
            rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        }
        gquery sql = new gquery("rg_positionen");
        sql.columns = "id, posnr, artikelnr, bezeichnung, CONCAT(menge, ' ', einheit), ROUND(e_netto,2), CONCAT(rabatt_prozent,' %'), CONCAT(mwst_prozent,' %'), ROUND(e_brutto,2), ROUND(g_brutto,2)";
        // posnr+0 makes the database sort numerically, so 10 comes after 9.
        sql.order = "posnr+0 ASC";
        sql.add("rechnungsid", "=", rid);
        // Positions with status 2 are excluded from the list and from every sum below.
        sql.add("status", "<>", 2);
        TD_positionen.setQuery(sql.getStandardQuery());
        TD_positionen.update();

        //Summen zuruecksetzen:
        e_summe_brutto.setText(gt.floatToString(0.0f, 2));
        e_summe_netto.setText(gt.floatToString(0.0f, 2));
        e_summe_mwst1.setText(gt.floatToString(0.0f, 2));
        e_summe_mwst2.setText(gt.floatToString(0.0f, 2));

        //Netto- und Bruttosumme:
        sql.columns = "SUM(g_netto) AS netto, SUM(g_brutto) AS brutto";
        // The order clause is cleared because the sum query returns a single row and has no posnr
        // column to sort on; the rechnungsid and status filters stay on the same gquery.
        sql.order = null;
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        if (dbcon.cursorNext())
        {
            float netto = gt.stringToFloat(dbcon.getResult("netto"));
            float brutto = gt.stringToFloat(dbcon.getResult("brutto"));
            e_summe_brutto.setText(gt.floatToString(brutto, 2));
            e_summe_netto.setText(gt.floatToString(netto, 2));
        }

        //MwSt-Anteile je Steuersatz aus den Bruttobetraegen herausrechnen:
        float mwst1 = gt.parseFloat(e_einst_mwst_1.getText());
        float mwst2 = gt.parseFloat(e_einst_mwst_2.getText());
        // The groupBy set here stays on this gquery object, so it must be the last query built
        // from it in this method.
        sql.columns = "mwst_prozent, SUM(g_brutto) AS brutto";
        sql.groupBy = "mwst_prozent";
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        while (dbcon.cursorNext())
        {
            float mwst_group = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
            float brutto = gt.stringToFloat(dbcon.getResult("brutto"));
            float mwst = 0.0f;
            // A zero rate or a missing rate, which stringToFloat reads as 0, yields no tax share.
            if (mwst_group != 0.0f)
            {
                // Brutto already includes tax, so the tax share is brutto minus brutto/(1+rate).
                // Example: 119.00 at 19 % gives 119 - 100 = 19.00.
                mwst = brutto - brutto / (1.0f + mwst_group / 100.0f);
            }
            // Groups are matched to the two configured rates by exact float equality, so a
            // position rate that differs from the field value, even only in format, is counted in
            // no MwSt field. A group at a third rate is dropped from both fields.
            if (mwst_group == mwst1)
            {
                e_summe_mwst1.setText(gt.floatToString(mwst, 2));
                // The continue keeps a group from also landing in field 2 when both configured
                // rates are equal.
                continue;
            }
            if (mwst_group == mwst2)
            {
                e_summe_mwst2.setText(gt.floatToString(mwst, 2));
            }
        }
    }

    @Override
    public void modtoRecive(){
        transmit = true;
    }
    
    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
        
    }

    @Override
    public void setSender(comInterf send) {
        sender = send;
    }

    @Override
    public void Datas(String typ, String datas) {

        int id = gt.stringToInt(datas);
        if (typ.compareToIgnoreCase("kontakt") == 0)
        {
            //Kontakt:
            toFront();
            adressKl a = adressKl.getAdressById(dbcon, id);
            if (a == null)
            {return;}
            adresseEinfuegen(a);
            e_kontaktnr.setText(a.kontaktnr);
            String selID = "";
            // The vehicle list is filtered by the customer ID from eingabeDLG, not by the id
            // delivered in datas.
            selID = eingabeDLG.getKundenID();
            updateKfzCombo(gt.stringToInt(selID));

        }
        else if (typ.compareToIgnoreCase("bankverbindung") == 0)
        {
            //Bankverbindung:
            toFront();
            bankverbindungsKl b = bankverbindungsKl.getFromDb(dbcon,id);
            if (b == null)
            {return;}
            // inputBank says which of the two bank slots is being filled. With any other value the
            // lookup is done but nothing is stored.
            if (inputBank == 1)
            {
                bank1 = id;
                l_bank1.setText(b.bezeichnung);
            }
            else if (inputBank == 2)
            {
                bank2 = id;
                l_bank2.setText(b.bezeichnung);
            }
        }
        else if (typ.compareToIgnoreCase("mitarbeiter") == 0)
        {
            //Mitarbeiter:
            toFront();
            mitarbeiterKl m = mitarbeiterKl.getMitarbeiterById(dbcon, id);
            if (m != null)
            {
                e_bearbeiter.setText(gt.getString("", m.vorname, " ")+m.name);
            }
        }
        else if (typ.compareToIgnoreCase("warenkatalog") == 0)
        {
            //Warenkatalog:
            toFront();
            warenkatalogKl w = warenkatalogKl.getWarenkatalogById(dbcon,id);
            if (w == null)
            {return;}
            TB_positionen.clearSelection();
            // The new position is attached to the currently selected bill, even when no bill or
            // several bills are selected.
            int rid = gt.getSelIdFromTable(TB_rechnung,TD_rechnung);
            positionsKl p = positionsKl.getNeuePosition(dbcon, rid);
            p.setWarenkatalogDaten(w);
            // A discount from the catalog entry has priority; the text field is only a default for
            // entries whose discount is 0.
            if (p.rabatt_prozent == 0.0f)
            {
                //Rabatt prozent aus dem Textfield:
                p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());
            }
            // The sums are computed before the position fields are filled, so the shown totals
            // match the discount set above.
            p.summenBerechnen(1);

            fillTextFieldsPosition(p);
        }
   
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void updateDLG()
    {
        updateRechnungTable();
        updatePositionenTable();
        updateRepeatTable();
    }

    @Override
    public void updateDLG(String id) {
        
    }

    @Override
    public String getGroup() {
        return "Betriebsabläufe";
    }

    @Override
    public void setIndex(int ind) {
        index = ind;
    }

    @Override
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    @Override
    public void setDBConnection(sqlControl dbcon)
    {
        this.dbcon = dbcon;
        // Tables and queries need the connection, so initDB runs only once it is set.
        initDB();
    }

    private fReport getfReportEinzel()
    {

        fReport r = new fReport();

        // When the version check fails, the printout gets a demo watermark.
        if (!versionControl.checkVersion(dbcon)){
            r.demoWatermark = true;
        }

        //Daten einlesen:
        rechnungsKl rng = readInputDataRechnung();
        // The customer is looked up by the number shown in the contact field. When none matches,
        // an empty address is used so the report can still be built.
        adressKl a = adressKl.getKundeByKundennr(dbcon, e_kontaktnr.getText());
       
        if (a == null)
        {
            a = new adressKl();
        }

        int carid = getSelectedKfz();
        carKl car = rentCarKl.getCarById(dbcon, carid);

        //Druckoptionen einlesen:
        int headerAlignment = (chk_Header_Right.isSelected())? 1 : 0;
        
        
        //Kopf druck:
        fReportLabel.schriftgroesse = 10;

        if (ch_druck_kopf.isSelected())
        {

           //Header:
            String absender = e_absender.getText();

            // The alignment is applied only to the sender block; 1 means right, as chosen by the
            // checkbox.
            r.addHeaderLabel(new fReportLabel(absender,0,0,100,headerAlignment));
            int logoX = gt.stringToInt(e_logo_pos_x.getText());
            int logoB = gt.stringToInt(e_logo_breite.getText());

            stammdatenKl s = new stammdatenKl(dbcon);
            r.setLogo(s.logo, logoX, 0, logoB);

            //-------absender klein------
            String absenderKlein = e_absenderKlein.getText();
            // The small sender line is optional. Its size-8 font is reset at once so it does not
            // carry over to later labels.
            if (absenderKlein.length() > 0)
            {
                fReportLabel.schriftgroesse = 8;
                r.addHeaderLabel(new fReportLabel(absenderKlein,0,13,100));
                fReportLabel.schriftgroesse = 10;
            }
            //-------------------------------

        }

       
        //Anschrift:
        String empfaenger = rng.name+"\n"+rng.anschrift;
        // trim removes the blank lines that remain when the name or the address is empty.
        empfaenger = empfaenger.trim();
        r.addHeaderLabel(new fReportLabel(empfaenger,0,15,100));

        
        //Rechnung Überschrift
        fReportLabel.schriftgroesse = 14;
        String typString = rng.getTypLang();

        // Incoming and outgoing offers are both printed under the same title.
        typString = typString.replace("Ausgangsangebot", "Angebot");
        typString = typString.replace("Eingangsangebot", "Angebot");
       

        r.addHeaderLabel(new fReportLabel(typString,0,30,30));
        fReportLabel.schriftgroesse = 10;

        //Rechnungsdaten, Spalte 1:
        String column1 = "Nr.";
        column1 = column1 + "\nBearbeiter";

        String values1 = rng.nr;
        values1 = values1 + "\n" + rng.bearbeiter;

        // Vehicle rows are added only when a vehicle is selected and found, and they keep label
        // and value lines aligned one to one.
        if (car != null)
        {
            column1 = column1 +  "\nKennzeichen:";
            column1 = column1 +  "\nIdent-Nr:";
            column1 = column1 +  "\nHersteller:";
            column1 = column1 +  "\nkm-Stand:";

            values1 = values1 +  "\n" + car.kz;
            values1 = values1 +  "\n" + car.fgn;
            values1 = values1 +  "\n" + car.name;
            values1 = values1 +  "\n" + car.km;


        }

        r.addHeaderLabel(new fReportLabel(column1,0,33,15));
        r.addHeaderLabel(new fReportLabel(values1,15,33,35,1));

        //Spalte 2:
        String column2 = "Datum";
        String values2 = gt.sqldateToString(rng.datum);

        // Each optional field adds one label line and one value line together, so both columns
        // stay the same height.
        if (rng.context1.length() > 0)
        {
            column2 = column2 + "\n"+l_c_1.getText();
            values2 = values2 + "\n" + rng.context1;
        }

        if (rng.context2.length() > 0)
        {
            column2 = column2 + "\n"+l_c_2.getText();
            values2 = values2 + "\n" + rng.context2;
        }

        if (rng.userDef1.length() > 0)
        {
            column2 = column2 + "\n"+l_b_1.getText();
            values2 = values2 + "\n" + rng.userDef1;
        }

        if (rng.userDef2.length() > 0)
        {
            column2 = column2 + "\n"+l_b_2.getText();
            values2 = values2 + "\n" + rng.userDef2;
        }

        if (car != null)
        {
            column2 = column2 +  "\nKunden-Nr:";
            column2 = column2 +  "\nNächste HU:";

            values2 = values2 + "\n" + rng.kontaktnr;

            // The inspection date is read and then formatted again, so it prints in the same date
            // format as the invoice date.
            Date hudate = gt.stringToDate(car.hu);
            String hukorrekt = gt.sqldateToString(hudate);

            values2 = values2 + "\n" + hukorrekt;
        }

        r.addHeaderLabel(new fReportLabel(column2,55,33,25));
        r.addHeaderLabel(new fReportLabel(values2,80,33,20,1));

       

        r.addHeaderLabel(new fReportLabel(rng.anrede+"\n\n"+ rng.textOben+"\n\n",0,45,100));
        r.table = TB_positionen;

        //Table erstellen:
        fReportColumn.schriftgroesse = gt.stringToInt(config.getConfig(dbcon, "rg_config", "schriftgröße_positionen", false));
        // The form type decides the layout: with amounts, the description gets 30 width units and
        // price columns follow; without amounts, it gets 65 next to the quantity.
        boolean betraegeAnzeigen = rechnungsKl.hatBetrag(formulartyp);
        int zeilen = gt.stringToInt(config.getConfig(dbcon, "rg_config", "druck_zeilen_je_position", false));


        r.addColumn(new fReportColumn("Pos.",5,2));
        r.addColumn(new fReportColumn("Artikelnr.",10));

        if (betraegeAnzeigen){
           fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung",30);
           bezeichnungsColumn.zeilenAnzahl = zeilen;
           r.addColumn(bezeichnungsColumn);
           r.addColumn(new fReportColumn("Menge",10,1));
            r.addColumn(new fReportColumn("Einzelpreis",10,1,"Einzel"));

            r.addColumn(new fReportColumn("Rabatt",7,1));
            r.addColumn(new fReportColumn("MwSt.",7,1));
            r.addColumn(new fReportColumn("E-Brutto",10,1,"Brutto"));
            r.addColumn(new fReportColumn("Gesamt",10,1));
       }
       else{
           fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung",65);
           bezeichnungsColumn.zeilenAnzahl = zeilen;
           r.addColumn(bezeichnungsColumn);
           r.addColumn(new fReportColumn("Menge",20,1));

       }
        if (betraegeAnzeigen){
            //Waehrungszeichen:
            String waehrung = " "+kitamain.waehrung;

            //Mwst:
            String mwst1 = config.getConfig(dbcon,"rg_config","mwst1",false);
            String mwst2 = config.getConfig(dbcon,"rg_config","mwst2",false);

            //MwSt-Betraege als Zahlen:
            float mwst1Float = gt.parseFloat(e_summe_mwst1.getText());
            float mwst2Float = gt.parseFloat(e_summe_mwst2.getText());

        //Footer des Formulars

             fReportLabel linie = new fReportLabel(5,1);
             r.addFooterLabel(linie);

             //Zusammenfassung:
             fReportLabel  nettoLabel = new fReportLabel("Summe Netto",e_summe_netto.getText() + waehrung,0,10,98,true);
             r.addFooterLabel(nettoLabel);

             // A tax line is printed only when its amount is not zero, so a bill at a single rate
             // shows one tax line.
             if (mwst1Float != 0.0f)
             {
                fReportLabel mwst1Label = new fReportLabel("MwSt. "+mwst1+" %",e_summe_mwst1.getText() + waehrung,0,5,98,true);
                r.addFooterLabel(mwst1Label);
             }
             if (mwst2Float != 0.0f)
             {
                fReportLabel mwst2Label = new fReportLabel("MwSt. "+mwst2+" %",e_summe_mwst2.getText() + waehrung,0,5,98,true);
                r.addFooterLabel(mwst2Label);
             }
             r.addFooterLabel(linie);

             fReportLabel bruttoLabel = new fReportLabel("Summe Brutto",e_summe_brutto.getText() + waehrung,0,10,98,true);
             bruttoLabel.fett = true;
             r.addFooterLabel(bruttoLabel);
             r.addFooterLabel(linie);

             // The last separator is built with other values than the three lines above it.
             linie = new fReportLabel(1,1);
             r.addFooterLabel(linie);
        }
               
         //TextUnten
        fReportLabel textUntenLabel = new fReportLabel(rng.textUnten,0,10,100);
        textUntenLabel.typ = 1;
        r.addFooterLabel(textUntenLabel);


        //Bankverbindung: (Nur bei Rechnungen)
        if (rng.typ.equals("R"))
        {
            bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, rng.bank1);
            bankverbindungsKl b2 = bankverbindungsKl.getFromDb(dbcon, rng.bank2);
            String bankverbindung = new String();

            if (b1 != null)
            {
                bankverbindung = bankverbindung + b1.getBankverbindungsfooter();
            }
            if (b2 != null)
            {
                // The second bank always starts on a new line; if only bank 2 exists, the text
                // begins with a blank line.
                bankverbindung = bankverbindung + "\n" + b2.getBankverbindungsfooter();
            }
            fReportLabel bankLabel = new fReportLabel(bankverbindung,0,15,100);
            bankLabel.typ = 1;
            bankLabel.ausrichtung = 2;
            r.addFooterLabel(bankLabel);
        }

      return r;


    }
     

    private void selectKfz(int idKfz)
    {
        //Selection ändern:
        ComboBoxModel cm = cbKfz.getModel();
        // The matching vehicle is selected by id when it is already in the list.
        for (int i=0;i<cm.getSize();i++)
        {
            getFromDb.KfzListKl  kfz = (getFromDb.KfzListKl)cm.getElementAt(i);
            if (kfz.id == idKfz)
            {
                cbKfz.setSelectedItem(kfz);
                return;
            }
        }
        //Fahrzeug nicht gefunden - hinzufügen:
        getFromDb get = new getFromDb();
        getFromDb.KfzListKl kfz = get.getKfzById(dbcon, idKfz);
        if (kfz != null)
        {
            cbKfz.addItem(kfz);
            cbKfz.setSelectedItem(kfz);
        }
        else
        {
            cbKfz.setSelectedIndex(-1);
        }

    }

    private int getSelectedKfz()
    {
        getFromDb.KfzListKl selKfz = (getFromDb.KfzListKl)cbKfz.getSelectedItem();
        // With no selection, 0 is returned as the id for "no vehicle".
        if (selKfz == null)
        {
            return 0;
        }
        return selKfz.id;
    }


    private String formulartyp = "R"; //Typ vom Formular

    private int bank1 = 0; //Bankverbindungs id
    private int bank2 = 0; //Bankverbindungs id

    /**
     * Valid values are 1 or 2; 0 means no bank slot is being entered.
     */
    private int inputBank = 0; //Welche Bankverbindung (1 oder 2) eingegeben wird

    private boolean businessVersion = true;

    
    private JPanel tempPanel = new JPanel();

}
