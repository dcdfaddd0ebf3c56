package Kita.Kitadb.rechnung;
import Kita.Kitadb.adress.klassen.dbAccess;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.warenkatalogKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.LinkedList;
import javax.swing.JTextField;

public class rechnungsDialog extends javax.swing.JInternalFrame implements dialogDispet, comInterf, accesControl
{
    private javax.swing.JTable TB_positionen;
    private javax.swing.JTable TB_rechnung;
    private javax.swing.JTable TB_repeat;
    private javax.swing.JButton b_kundenNr;
    private javax.swing.JButton b_loeschen;
    private javax.swing.JButton b_pos_speichern;
    private javax.swing.JButton b_pos_uebernehmen;
    private javax.swing.JToggleButton b_positionseditorToggle;
    private javax.swing.JButton b_speichern;
    private javax.swing.JComboBox c_monate;
    private javax.swing.JComboBox cbKfz;
    private LinkedList<getFromDb.KfzListKl> kfzList;
    private javax.swing.JCheckBox ch_buchen_auto_bezahlt;
    private javax.swing.JTextArea e_absender;
    private javax.swing.JTextField e_absenderKlein;
    private javax.swing.JTextField e_artikelnr;
    private javax.swing.JTextField e_bedingung;
    private javax.swing.JTextField e_druck_zeilen_je_position;
    private javax.swing.JTextField e_einst_mwst_1;
    private javax.swing.JTextField e_einst_mwst_2;
    private javax.swing.JTextField e_logo_breite;
    private javax.swing.JTextField e_logo_pos_x;
    private javax.swing.JTextField e_pos_size;
    private javax.swing.JTextField e_rabatt_prozent;
    private javax.swing.JTextField e_repeat_bezeichnung;
    private javax.swing.JTextField e_suche_bis;
    private javax.swing.JTextField e_suche_von;
    private javax.swing.JLabel l_bank1;
    private javax.swing.JLabel l_bank2;
    private javax.swing.JLabel l_mwst_1;
    private javax.swing.JLabel l_mwst_2;
    private javax.swing.JTabbedPane mainTabbedPane;
    private javax.swing.JTextField max_datensaetze;
    private javax.swing.JPanel positionenUebersichtPanel;
    private javax.swing.JRadioButton rb_input_brutto;
    private javax.swing.JRadioButton rb_input_netto;
    private tableData TD_positionen;
    private tableData TD_repeat;
    private tableData TD_rechnung;
    private int bank1 = 0;
    private int bank2 = 0;
    private int inputBank = 0;
    private workSpaceControler manager;
    private sqlControl dbcon;

    private void e_pos_sizeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_pos_sizeFocusLost
        // Font size for positions is stored only within 6 to 20.
        rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
    }//GEN-LAST:event_e_pos_sizeFocusLost

    /**
     * The combo is rebuilt from the list each time. With a null list it stays empty, and kfzList
     * keeps the null.
     */
    private void updateKfzCombo(int idKunde) {
        getFromDb get = new getFromDb();
        kfzList = get.getKfzListByIdKunde(dbcon, idKunde);
        cbKfz.removeAllItems();
        if (kfzList != null) {
            for (getFromDb.KfzListKl kfz : kfzList) {
                cbKfz.addItem(kfz);
            }
        }
    }

    private void e_rabatt_prozentFocusLost(FocusEvent evt) {//GEN-FIRST:event_e_rabatt_prozentFocusLost
        // The source component is read first because fillTextFieldsPosition below replaces its
        // contents.
        JTextField textfield = (javax.swing.JTextField) evt.getComponent();
        int cursorpos = textfield.getCaretPosition();
        String txt = textfield.getText();
        positionsKl p = readInputDataPosition();
        float rabatt = gt.parseFloat(e_rabatt_prozent.getText());

        // Sums are computed with the discount set to 0 and the real percentage is then put back.
        // The base amount then comes out undiscounted from the gross (mode 1) or net (mode 2)
        // input, and the discount stays on the position for later saving.
        if (rb_input_brutto.isSelected()) {
            p.rabatt_prozent = 0;
            p.summenBerechnen(1);
            p.rabatt_prozent = rabatt;
        } else if (rb_input_netto.isSelected()) {
            p.rabatt_prozent = 0;
            p.summenBerechnen(2);
            p.rabatt_prozent = rabatt;
        }

        // Refilling all fields also overwrites the field that just lost focus. The typed text and
        // caret are restored after it, so the user's input survives the recalculation.
        fillTextFieldsPosition(p);
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }//GEN-LAST:event_e_rabatt_prozentFocusLost

    private void cb_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_neuActionPerformed
        b_neuActionPerformed(evt);
    }//GEN-LAST:event_cb_neuActionPerformed

    private void e_absenderKleinFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_absenderKleinFocusLost
        config.setConfig(dbcon, "rg_config", "absenderKlein", e_absenderKlein.getText(), "eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }//GEN-LAST:event_e_absenderKleinFocusLost

    private void e_absenderFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_absenderFocusLost
        config.setConfig(dbcon, "rg_config", "absender", e_absender.getText(), "eigene Anschrift für Rechnungsdruck");
    }//GEN-LAST:event_e_absenderFocusLost

    private void b_absenderanschriftActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_absenderanschriftActionPerformed
        stammdatenKl s = new stammdatenKl(dbcon);
        e_absender.setText(s.getAnschriftLang());
        e_absenderKlein.setText(s.getAbsender());
        config.setConfig(dbcon, "rg_config", "absender", e_absender.getText(), "eigene Anschrift für Rechnungsdruck");
        config.setConfig(dbcon, "rg_config", "absenderKlein", e_absenderKlein.getText(), "eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }//GEN-LAST:event_b_absenderanschriftActionPerformed

    private void b_drucken_direktActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_direktActionPerformed
        // Saves first so that the report prints the current edits, not the last stored state.
        b_speichern.doClick();

        int anzahl = TB_rechnung.getRowCount();

        // With no more than one row the current invoice is printed directly. Otherwise each
        // selected id is selected in turn, because getfReportEinzel works on the current
        // selection.
        if (anzahl <= 1) {
            getfReportEinzel().direktDruck();
            return;
        }

        // ausgewählte IDs holen
        LinkedList idList = gt.getSelIdsFromTable(TB_rechnung, TD_rechnung);
        for (int i = 0; i < idList.size(); i++) {
            int id = gt.stringToInt((String) idList.get(i));
            gt.selectTableRow(TB_rechnung, TD_rechnung, id);
            getfReportEinzel().direktDruck();
        }
    }//GEN-LAST:event_b_drucken_direktActionPerformed

    private void e_e_bruttoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_e_bruttoActionPerformed
        b_pos_speichern.doClick();
    }//GEN-LAST:event_e_e_bruttoActionPerformed

    private void e_kontaktnrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_kontaktnrActionPerformed
        // Enter in the contact-number field acts only when the customer button is enabled.
        if (b_kundenNr.isEnabled()) {
            b_kundenNr.doClick();
        }
    }//GEN-LAST:event_e_kontaktnrActionPerformed

    private void e_artikelnrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_artikelnrActionPerformed
        b_pos_uebernehmen.doClick();
    }//GEN-LAST:event_e_artikelnrActionPerformed

    private void rad_nurfaelligActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rad_nurfaelligActionPerformed
        updateRepeatTable();
    }//GEN-LAST:event_rad_nurfaelligActionPerformed

    private void rad_alleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rad_alleActionPerformed
        updateRepeatTable();
    }//GEN-LAST:event_rad_alleActionPerformed

    private void b_repeatDelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_repeatDelActionPerformed
        // The repeat table is reloaded only if something was deleted.
        boolean del = gdb.deleteFromTable(this, dbcon, TB_repeat, TD_repeat, "rg_repeat");
        if (del) {
            updateRepeatTable();
        }
    }//GEN-LAST:event_b_repeatDelActionPerformed

    private void e_repeat_anlegenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_repeat_anlegenActionPerformed
        // repeat rechnungen auf fälligkeit prüfen
        int counter = 0;
        // Re-queries until no invoice is due, because one run can leave a repeat still due when
        // its next date is also in the past. Each pass either refreshes a repeat's date or deletes
        // its row, so the loop ends once every entry is dated in the future; a date that never
        // advances would keep it running.
        while (true) {
            LinkedList rpList = repeatKl.getFaelligeRepeatRechnungen(dbcon);
            if (rpList.size() == 0) {
                break;
            }
            for (int i = 0; i < rpList.size(); i++) {
                repeatKl rp = (repeatKl) rpList.get(i);
                // prüfen ob ursprüngliche rechnung noch vorhanden
                boolean rechnungVorhanden = gdb.checkExistenceById(dbcon, "rg_main", rp.rechnungsid);

                if (rechnungVorhanden) {
                    rechnungsKl.duplicateById(dbcon, rp.rechnungsid, null);
                    // The next date is moved on only after the copy is made. This order is what
                    // lets the outer loop see progress on each pass.
                    rp.refreshDateInDb(dbcon);
                    counter++;

                } else {
                    // datensatz in rg repeat löschen
                    gdb.deleteById(dbcon, "rg_repeat", rp.id);
                }
            }
        }
        // The counter covers every pass of the outer loop, not just the last query.
        gt.messageInfo(this, counter + " Rechnung(en) neu angelegt");
        updateDLG();
    }//GEN-LAST:event_e_repeat_anlegenActionPerformed

    private void c_repeat_bedActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_repeat_bedActionPerformed
    }//GEN-LAST:event_c_repeat_bedActionPerformed

    private void b_repeatAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_repeatAddActionPerformed
        // Ids of zero or below mean nothing is selected, so nothing is created.
        int rid = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);

        if (rid <= 0) {
            return;
        }

        repeatKl rep = new repeatKl();
        rep.rechnungsid = rid;
        rep.bezeichnung = e_repeat_bezeichnung.getText();
        // New repeats are always created with typ 1.
        rep.typ = 1;
        rep.bedingung = e_bedingung.getText();

        // A condition that yields no next date is rejected before anything is saved.
        rep.calcNextDatum();

        if (rep.nextDatum == null) {
            gt.messageInfo(this, "Ungültige Wiederholungsbedingung");
            return;
        }

        rep.saveRepeat(dbcon);

        updateRepeatTable();
        e_repeat_bezeichnung.setText("");
    }//GEN-LAST:event_b_repeatAddActionPerformed

    private void cb_suche_statusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_suche_statusActionPerformed
        updateRechnungTable();
    }//GEN-LAST:event_cb_suche_statusActionPerformed

    private void e_suche_nrKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_nrKeyReleased
        updateRechnungTable();
    }//GEN-LAST:event_e_suche_nrKeyReleased

    private void c_monateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_monateActionPerformed
        int monat = c_monate.getSelectedIndex();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // The month index from the combo is used directly as the Calendar month, so the entries
        // must be in order starting with January (index 0). The year stays the current one.
        c.set(Calendar.MONTH, monat);
        c.set(Calendar.DAY_OF_MONTH, 1);
        e_suche_von.setText(gt.calToString(c));
        // The actual maximum is taken after the month is set. February then gets 28 or 29 and
        // April gets 30.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        e_suche_bis.setText(gt.calToString(c));
        updateRechnungTable();
    }//GEN-LAST:event_c_monateActionPerformed

    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_emailActionPerformed
        getfReportEinzel().sendReportByMail(this.manager);
    }//GEN-LAST:event_b_emailActionPerformed

    private void e_logo_breiteFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_logo_breiteFocusLost
        // Width is a percentage and is kept within 0 to 100.
        rechnungsKl.saveConfigValueInt(dbcon, "logo_breite", e_logo_breite, "Logo Breite (%)", 0, 100);
    }//GEN-LAST:event_e_logo_breiteFocusLost

    private void e_logo_pos_xFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_logo_pos_xFocusLost
        rechnungsKl.saveConfigValueInt(dbcon, "logo_pos_x", e_logo_pos_x, "Logo Position X (%)", 0, 100);
    }//GEN-LAST:event_e_logo_pos_xFocusLost

    private void e_druck_zeilen_je_positionFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_druck_zeilen_je_positionFocusLost
        // At least one printed line per position, at most 20.
        rechnungsKl.saveConfigValueInt(dbcon, "druck_zeilen_je_position", e_druck_zeilen_je_position, "Anzahl Zeilen je Position im Druckreport", 1, 20);
    }//GEN-LAST:event_e_druck_zeilen_je_positionFocusLost

    private void b_drucken_einzelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_einzelActionPerformed
        // The preview handles one invoice only. Zero selected rows still goes on to the report.
        int sel = TB_rechnung.getSelectedRowCount();
        if (sel > 1) {
            gt.messageError(this, "Druckvorschau nur mit einem Datensatz möglich.");
            return;
        }

        getfReportEinzel().executeReport(manager.mainframe);
    }//GEN-LAST:event_b_drucken_einzelActionPerformed

    private void b_druck_listeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druck_listeActionPerformed
        fReport r = new fReport();
        // Without a valid version check the list report is printed with a demo watermark.
        if (!versionControl.checkVersion(dbcon)) {
            r.demoWatermark = true;
        }
        r.table = TB_rechnung;
        r.addColumn(new fReportColumn("Typ", 5));
        r.addColumn(new fReportColumn("Nr.", 10));
        r.addColumn(new fReportColumn("Datum", 10));
        // The optional third and fourth arguments give the alignment and a short header. Column
        // widths add up to 100.
        r.addColumn(new fReportColumn("Kontakt-Nr.", 10, 2, "K.-Nr."));
        r.addColumn(new fReportColumn("Name", 40));
        r.addColumn(new fReportColumn("Betrag", 15, 1));
        r.addColumn(new fReportColumn("Status", 10, 1));
        r.executeReport(manager.mainframe);
    }//GEN-LAST:event_b_druck_listeActionPerformed

    private void b_suchfelder_leerenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_suchfelder_leerenActionPerformed
        emptySearchFields();
    }//GEN-LAST:event_b_suchfelder_leerenActionPerformed

    private void b_duplicate_bActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_duplicate_bActionPerformed
        duplicate("B");
    }//GEN-LAST:event_b_duplicate_bActionPerformed

    private void TB_rechnungKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TB_rechnungKeyReleased

        // The Delete key uses the same path as the button, including its confirmation.
        if (evt.getKeyCode() == evt.VK_DELETE) {
            b_loeschen.doClick();
        }
    }//GEN-LAST:event_TB_rechnungKeyReleased

    private void TB_rechnungKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TB_rechnungKeyTyped

    }//GEN-LAST:event_TB_rechnungKeyTyped

    private void max_datensaetzeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_max_datensaetzeFocusLost
        // Text that is not a number becomes an int via stringToInt and is written back, so the
        // field shows what was stored. 0 means show all records.
        int max = gt.stringToInt(max_datensaetze.getText());
        config.setConfig(dbcon, "rg_config", "max_datensaetze", "" + max, "Gibt an wieviele Datensätze max. auf einmal angezeigt werden sollen. 0=Alle.");
        max_datensaetze.setText("" + max);
        updateDLG();
    }//GEN-LAST:event_max_datensaetzeFocusLost

    private void ch_buchen_auto_bezahltActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ch_buchen_auto_bezahltActionPerformed
        config.setConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt", ch_buchen_auto_bezahlt.isSelected(), "Rechnungen beim Buchen automatisch bezahlt setzen");
    }//GEN-LAST:event_ch_buchen_auto_bezahltActionPerformed

    private void b_buchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_buchenActionPerformed

        // Booking needs the matching version permission. The check reports to the user itself.
        if (!versionControl.checkVersion(dbcon, dbAccess.BUCHUNG, this)) {
            return;
        }

        // prüfen ob eine Rechung ausgewählt wurde
        int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

        if (id <= 0) {
            javax.swing.JOptionPane.showMessageDialog(null, "Wählen Sie vorher eine Rechnung aus, die Sie buchen möchten!");
            return;
        }

        // Saves before reloading from the database, so the invoice handed to booking includes
        // unsaved edits.
        b_speichern.doClick();
        rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);
        // Daten in den Datenpool legen
        manager.setAblage("rechnung", "typ", r);
        // prüfen ob Rechnungen auto-bezahlt werden
        boolean autobezahlt = config.getConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt");

        if (autobezahlt) {
            // Status 2 is set when auto-paid booking is switched on.
            r.changeStatus(dbcon, 2);
        }

        // Tabelle updaten und Rechnung sofort markieren
        updateDLG();
        // The table is refreshed before the row is selected, so the status change is visible and
        // the row exists.
        gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);

        // zum Buchen Dialog wechseln
        this.setVisible(false);
        manager.openDialogToSend("Kita.Kitadb.konten.dialoge.konten", this);


    }//GEN-LAST:event_b_buchenActionPerformed

    private void b_duplicate_lActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_duplicate_lActionPerformed
        duplicate("L");
    }//GEN-LAST:event_b_duplicate_lActionPerformed

    private void b_duplicate_rActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_duplicate_rActionPerformed
        duplicate("R");
    }//GEN-LAST:event_b_duplicate_rActionPerformed

    private void b_duplicate_auActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_duplicate_auActionPerformed
        duplicate("Au");
    }//GEN-LAST:event_b_duplicate_auActionPerformed

    private void b_duplicate_mActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_duplicate_mActionPerformed
        duplicate("M");
    }//GEN-LAST:event_b_duplicate_mActionPerformed

    private void b_duplicateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_duplicateActionPerformed
        duplicate(null);
    }//GEN-LAST:event_b_duplicateActionPerformed

    private void e_suche_bisFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_suche_bisFocusLost
        gt.getDatumFromTextfield(e_suche_bis);
    }//GEN-LAST:event_e_suche_bisFocusLost

    private void e_suche_vonFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_suche_vonFocusLost
        gt.getDatumFromTextfield(e_suche_von);
    }//GEN-LAST:event_e_suche_vonFocusLost

    private void e_suche_bisKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_bisKeyReleased
        updateRechnungTable();
    }//GEN-LAST:event_e_suche_bisKeyReleased

    private void e_suche_vonKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_vonKeyReleased
        updateRechnungTable();
    }//GEN-LAST:event_e_suche_vonKeyReleased

    private void e_suche_nameKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_nameKeyReleased
        updateRechnungTable();
    }//GEN-LAST:event_e_suche_nameKeyReleased

    private void e_suche_kontaktnrKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_kontaktnrKeyReleased
        updateRechnungTable();
    }//GEN-LAST:event_e_suche_kontaktnrKeyReleased

    private void mainTabbedPaneMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_mainTabbedPaneMouseClicked
        Component selComp = mainTabbedPane.getSelectedComponent();

        // On the positions panel the editor follows the stored preference. On every other tab it
        // is switched off.
        if (selComp == positionenUebersichtPanel) {
            boolean conf = config.getConfigBoolean(dbcon, "rg_config", "positionsEditor");
            setPositionsEditor(conf);
        } else {
            setPositionsEditor(false);
        }
    }//GEN-LAST:event_mainTabbedPaneMouseClicked

    private void e_rabatt_prozentKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_rabatt_prozentKeyReleased
        positionBerechnen(evt);
    }//GEN-LAST:event_e_rabatt_prozentKeyReleased

    private void b_pos_uebernehmenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_pos_uebernehmenActionPerformed

        // genormten Artikel in der Position laden
        String artikelnr = e_artikelnr.getText();
        // A null result means the article number is not assigned. Nothing is changed in that case.
        warenkatalogKl artikel = warenkatalogKl.getWarenkatalogByArtikelnr(dbcon, artikelnr);

        if (artikel == null) {
            gt.messageError(this, "Artikel-Nr. " + artikelnr + " ist nicht vergeben.");
            return;
        }

        // neue Position erzeugen
        int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        // The new position belongs to the selected invoice. With no selection, the id passed is
        // whatever getSelIdFromTable returns.
        positionsKl p = positionsKl.getNeuePosition(dbcon, rid);
        p.warenkatalogKlzuordnen(artikel);
        fillTextFieldsPosition(p);
    }//GEN-LAST:event_b_pos_uebernehmenActionPerformed

    private void e_einst_standardanredeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_einst_standardanredeFocusLost
        // A fixed greeting is stored here, not the text of the field.
        config.setConfig(dbcon, "rg_config", "standardanrede", "Sehr geehrte Damen und Herren,", "Standardanrede wenn keine Kundenspezifische angegeben wurde");
    }//GEN-LAST:event_e_einst_standardanredeFocusLost

    private void e_einst_mwst_2FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_einst_mwst_2FocusLost
        float mwst = gt.parseFloat(e_einst_mwst_2.getText());
        config.setConfig(dbcon, "rg_config", "mwst2", "" + mwst, "Standard-Mwst-Wert 2");
        // The parsed value is written back so the field and label show the stored number. Text
        // that is not a number ends up as whatever parseFloat returns.
        e_einst_mwst_2.setText(gt.floatToString(mwst, -1));

        // zur Info die Mehrwertsteuer-Beziechnung anpassen
        l_mwst_2.setText("MwSt. " + gt.floatToString(mwst, -1) + " %");
    }//GEN-LAST:event_e_einst_mwst_2FocusLost

    private void e_einst_mwst_1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_einst_mwst_1FocusLost
        // wie FocusLost-Methode von e_einst_mwst_2
        float mwst = gt.parseFloat(e_einst_mwst_1.getText());
        config.setConfig(dbcon, "rg_config", "mwst1", "" + mwst, "Standard-Mwst-Wert 1");
        e_einst_mwst_1.setText(gt.floatToString(mwst, -1));
        l_mwst_1.setText("MwSt. " + gt.floatToString(mwst, -1) + " %");
    }//GEN-LAST:event_e_einst_mwst_1FocusLost

    private void b_bank2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bank2ActionPerformed
        // The old bank is cleared before the master-data dialog opens. inputBank records which of
        // the two slots a returned selection fills.
        bank2 = 0;
        l_bank2.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        inputBank = 2;
    }//GEN-LAST:event_b_bank2ActionPerformed

    private void b_bearbeiterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bearbeiterActionPerformed
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.mitarbeiter", this);
    }//GEN-LAST:event_b_bearbeiterActionPerformed

    private void b_kontakteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_kontakteActionPerformed
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
    }//GEN-LAST:event_b_kontakteActionPerformed

    private void b_bank1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bank1ActionPerformed
        // Same as bank 2, for the first slot.
        bank1 = 0;
        l_bank1.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        inputBank = 1;
    }//GEN-LAST:event_b_bank1ActionPerformed

    private void b_positionseditorToggleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_positionseditorToggleActionPerformed
        // The toggle state is stored as the default for the next time the positions tab is opened.
        boolean on = b_positionseditorToggle.isSelected();
        config.setConfigBoolean(dbcon, "rg_config", "positionsEditor", on, "Legt fest ob der Positionseditor autom. eingeschaltet wird, wenn Positionspanel aktiv wird");
        setPositionsEditor(on);
    }//GEN-LAST:event_b_positionseditorToggleActionPerformed

    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_loeschenActionPerformed
        // gewählte Zeilen löschen

        int anzahl = TB_rechnung.getSelectedRowCount();
        // The row count is checked first so the confirmation can name the number.
        if (anzahl == 0) {
            gt.messageError(this, "Kein Datensatz ausgewählt.");
            return;
        }
        boolean del = gt.messageYesNo(this, "Ausgewählte " + anzahl + " Datensätze wirklich löschen?");
        if (del) {

            LinkedList idList = gt.getSelIdsFromTable(TB_rechnung, TD_rechnung);
            // Selection is cleared before deleting, so no listener works on rows that are being
            // removed.
            TB_rechnung.clearSelection();

            for (int i = 0; i < idList.size(); i++) {
                int id = gt.stringToInt((String) idList.get(i));
                rechnungsKl.deleteFromDb(dbcon, id);
            }

            updateDLG();
            // The edit fields are emptied because the invoice they showed may have been deleted.
            fillTextFieldsRechnung(null);
        }
    }//GEN-LAST:event_b_loeschenActionPerformed

    private void b_pos_loeschenlActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_pos_loeschenlActionPerformed
        int pid = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        if (pid <= 0) {
            gt.messageError(this, "Keine Position ausgewählt.");
            return;
        }
        boolean del = gt.messageYesNo(this, "Ausgewählte Position wirklich entfernen?");
        if (del) {
            // A position is not deleted but set to status 2.
            positionsKl.changeStatus(dbcon, pid, 2);
            updatePositionenTable();
            fillTextFieldsPosition(null);
        }
    }//GEN-LAST:event_b_pos_loeschenlActionPerformed

}
