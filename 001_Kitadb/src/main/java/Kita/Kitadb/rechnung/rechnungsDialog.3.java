package Kita.Kitadb.rechnung;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.report.JFreeReportBoot;

public class rechnungsDialog extends JInternalFrame implements comInterf, dialogDispet, accesControl {

    private JTable TB_positionen;
    private JTable TB_rechnung;
    private JButton b_buchen;
    private JButton b_pos_neu;
    private JButton b_pos_speichern;
    private JComboBox cb_anschrift;
    private JComboBox cb_rechnungsstatus;
    private JComboBox cb_standardtext;
    private JCheckBox ch_druck_kopf;
    private JCheckBox ch_lager;
    private JCheckBox chk_Header_Right;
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
    private JTextField e_rabatt_prozent;
    private JTextArea e_std_text_oben;
    private JTextArea e_std_text_unten;
    private JTextField e_suche_bis;
    private JTextField e_suche_kontaktnr;
    private JTextField e_suche_name;
    private JTextField e_suche_nr;
    private JTextField e_suche_von;
    private JTextField e_summe_brutto;
    private JTextField e_summe_netto;
    private JTextArea e_text_oben;
    private JTextArea e_text_unten;
    private JLabel l_b_1;
    private JLabel l_b_2;
    private JLabel l_repeat_bedingung;
    private JLabel l_repeat_bedingung_suffix;
    private JTabbedPane mainTabbedPane;
    private JPanel mainTablePanel;
    private JPanel positionenPanel;
    private JRadioButton rb_alles;
    private JRadioButton rb_auftragsbestaetigung;
    private JRadioButton rb_ausgangsangebot;
    private JRadioButton rb_bestellung;
    private JRadioButton rb_eingangsangebot;
    private JRadioButton rb_input_brutto;
    private JRadioButton rb_input_netto;
    private JRadioButton rb_lieferschein;
    private JRadioButton rb_mahnung;
    private JRadioButton rb_rechnung;
    private JRadioButton rb_sort_absteigend;
    private JRadioButton rb_sort_aufsteigend;
    private JRadioButton rb_sort_betrag;
    private JRadioButton rb_sort_datum;
    private JRadioButton rb_sort_name;
    private JPanel southPanel;
    private tableData TD_rechnung;
    private tableData TD_positionen;

    private String formulartyp = "R"; // R= Rechnung

    private workSpaceControler manager;
    private int bank1 = 0;
    private int bank2 = 0;
    private sqlControl dbcon;
    private boolean businessVersion = true;

    /**
     * Saves the position being edited. An already stored position is never overwritten: the old
     * row is set to status 2 and the edited data is stored as a new row with status 1.
     */
    private void b_pos_speichernActionPerformed(ActionEvent evt) {
        positionsKl p = readInputDataPosition();
        p.status = 1;

        if (p.id > 0) { // Position war bereits gespeichert: alte Position auf Status 2 setzen
            positionsKl.changeStatus(dbcon, p.id, 2);
            // Resetting the id makes saveToDb insert a new row instead of updating the one just
            // set to status 2.
            p.id = 0; // als neue Position speichern
        }

        p.saveToDb(dbcon);
        updatePositionenTable();
        // Clears the editor for the next position by running the same logic as the "new position"
        // button.
        b_pos_neu.doClick();
    }

    private void b_pos_neuActionPerformed(ActionEvent evt) {
        int rechnungsid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        TB_positionen.clearSelection();
        positionsKl p = positionsKl.getNeuePosition(dbcon, rechnungsid);
        fillTextFieldsPosition(p);
    }

    private void b_pos_getArtikelActionPerformed(ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.katalog", this);

    }

    /**
     * Only the chosen input price stays editable; the other one is derived by positionBerechnen.
     */
    private void rb_input_bruttoActionPerformed(ActionEvent evt) {
        e_e_netto.setEditable(false);
        e_e_brutto.setEditable(true);
    }

    private void rb_input_nettoActionPerformed(ActionEvent evt) {

        e_e_netto.setEditable(true);
        e_e_brutto.setEditable(false);
    }

    private void e_mwst_prozentKeyReleased(KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_e_bruttoKeyReleased(KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_e_nettoKeyReleased(KeyEvent evt) {
        positionBerechnen(evt);
    }

    /**
     * Pressing Enter in the net unit price field saves the position.
     */
    private void e_e_nettoActionPerformed(ActionEvent evt) {
        b_pos_speichern.doClick();
    }

    private void e_mengeKeyReleased(KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_mengeKeyPressed(KeyEvent evt) {
    }

    /**
     * Loads the top and bottom default texts for the form type chosen in the combo box.
     */
    private void cb_standardtextActionPerformed(ActionEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        String oben = rechnungsKl.getStandardText(dbcon, typ, "oben");
        String unten = rechnungsKl.getStandardText(dbcon, typ, "unten");
        e_std_text_oben.setText(oben);
        e_std_text_unten.setText(unten);
    }

    /**
     * The default text is written to the database as soon as the field loses focus, under the type
     * currently selected in the combo box.
     */
    private void e_std_text_untenFocusLost(FocusEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ, "unten", e_std_text_unten.getText());
    }

    private void e_std_text_obenFocusLost(FocusEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        rechnungsKl.setStandardText(dbcon, typ, "oben", e_std_text_oben.getText());
    }

    /**
     * Starts a new invoice. Clearing the selection fires the table listener, which returns at once
     * for zero rows. Temporary positions left from earlier editing are then deleted here
     * explicitly.
     */
    private void b_neuActionPerformed(ActionEvent evt) {
        TB_rechnung.clearSelection(); // Selektion aufheben
        fillTextFieldsRechnung(null);
        positionsKl.deleteTemporariesyFromDb(dbcon);
        updatePositionenTable();
        fillTextFieldsRechnung(null);
        fillTextFieldsPosition(null);
        mainTabbedPane.setSelectedIndex(0);
        setPositionsEditor(false);  // internen Editor ausschalten
        updateKfzCombo(0);


    }

    /**
     * Saving is blocked when the version check fails. A customer credit limit is checked only for
     * type "R" with a customer number, and only when that limit is above 0.
     */
    private void b_speichernActionPerformed(ActionEvent evt) {
        if (!versionControl.checkVersion(dbcon, "rg_main", this)) {
            return;
        }

        rechnungsKl r = readInputDataRechnung();

        if (r.typ.equals("R") && r.kontaktnr.length() > 0) {
            float kreditrahmen = adressKl.getKreditrahmenByKunderNr(dbcon, r.kontaktnr);
            if (kreditrahmen > 0) {
                float offen = rechnungsKl.getOffenenRechnungsbetragByKnr(dbcon, r.kontaktnr);
                // There are two warnings: the customer is already over the limit, or this invoice
                // would push them over. For example, with a limit of 1000 and 800 open, an invoice
                // of 300 gives 1100, so the second question is asked. Answering no aborts without
                // saving.
                if (offen > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Der Kunde hat bereits seinen Kreditrahmen überzogen. Rechnung trotzdem anlegen?");
                    if (!yesno) {
                        return;
                    }

                } else if (offen + r.brutto > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Mit diesem Rechnungsbetrag würde der Kunde seinen Kreditrahmen überziehen. Rechnung trotzdem anlegen?");
                    if (!yesno) {
                        return;
                    }
                }
            }
        }

        System.out.println("KFZ ID SAVE " + r.kfzID);
        r.saveToDb(dbcon);
        // Runs after saveToDb so the temporary positions are stored under the id of the saved
        // invoice. The same id is then used to reselect the row after the table reload.
        positionsKl.saveTemporaries(dbcon, r.id, ch_lager.isEnabled());

        updateRechnungTable();
        // Other open dialogs are refreshed too, since the saved invoice can appear in them.
        manager.updateAll();
        gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);
    }

    /**
     * The customer number is trimmed before lookup. An empty number stops with an error. An
     * unknown number shows an error but still fills the fields from an empty address, which clears
     * them.
     */
    private void b_kundenNrActionPerformed(ActionEvent evt) {

        String kundennr = e_kontaktnr.getText();
        kundennr = kundennr.trim(); // eliminiere Leerzeichen rechts und links falls vorhanden
        if (kundennr.length() == 0) {
            gt.messageError(this, "Keine Kunden-Nr. angegeben.");
            return;
        }

        adressKl a = adressKl.getKundeByKundennr(dbcon, kundennr);
        if (a == null) {
            gt.messageError(this, "Kein Kunde mit Kunden-Nr. " + kundennr + " vorhanden.");
            a = new adressKl();
        }
        adresseEinfuegen(a);
    }


    /**
     * A double click on an invoice triggers booking, but only while the booking button is enabled.
     */
    private void TB_rechnungMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            if (b_buchen.isEnabled()){
            b_buchen.doClick();}
        }
    }

    /**
     * Header alignment and header printing are stored as settings at once when toggled.
     */
    private void chk_Header_RightActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfRechts", chk_Header_Right.isSelected(), null);
    }

    private void ch_druck_kopfActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfDrucken", ch_druck_kopf.isSelected(), null);
    }

    /**
     * Builds an invoice record from the header fields. The id is taken only when exactly one row
     * is selected; with none or several selected the record keeps its default id.
     */
    private rechnungsKl readInputDataRechnung() {
        int anzahlSelected = TB_rechnung.getSelectedRowCount();
        rechnungsKl r = new rechnungsKl();
        if (anzahlSelected == 1) {
            r.id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        }
        r.typ = formulartyp;
        r.nr = e_nr.getText();
        String tmp = e_kontaktnr.getText();
        adressKl a = adressKl.getKundeByKundennr(dbcon, tmp);
        if (a == null) {
            a = new adressKl();
        }

        r.kontaktnr = e_kontaktnr.getText();
        r.kfzID = getSelectedKfz();
        r.name = e_name.getText();
        r.anschrift = e_anschrift.getText();
        r.datum = gt.parseDate(e_datum.getText());
        r.bearbeiter = e_bearbeiter.getText();
        r.anrede = e_anrede.getText();
        r.textOben = e_text_oben.getText();
        r.textUnten = e_text_unten.getText();
        r.brutto = gt.parseFloat(e_summe_brutto.getText());
        r.netto = gt.parseFloat(e_summe_netto.getText());
        r.bank1 = bank1;
        r.bank2 = bank2;

        r.setHeaderAlignmentRight(chk_Header_Right.isSelected());

        // Only type "R" carries a status from the status combo; other form types leave it at its
        // default.
        if (r.typ.equals("R")) {
            r.status = comboEdit.getComboBoxSelectedId(dbcon, "rg_status", cb_rechnungsstatus);
        }

        r.context1 = e_c_1.getText(); // enthält Rechnungs-Kontext
        r.context2 = e_c_2.getText(); // " "
        r.userDef1 = e_b_1.getText();
        r.userDef2 = e_b_2.getText();

        return r;

    }

    /**
     * Recalculates a position on every key release in the quantity, VAT or unit price fields.
     * summenBerechnen(2) starts from the gross unit price and summenBerechnen(1) from the net one,
     * matching the input-mode radio buttons.
     */
    private void positionBerechnen(KeyEvent evt) {
        JTextField textfield = (JTextField) evt.getComponent();
        int cursorpos = textfield.getCaretPosition();
        String txt = textfield.getText();

        positionsKl p = readInputDataPosition();
        if (rb_input_brutto.isSelected()) {
            p.summenBerechnen(2);
        } else if (rb_input_netto.isSelected()) {
            p.summenBerechnen(1);
        }

        // fillTextFieldsPosition also rewrites the field the user is typing in. Its raw text and
        // caret are restored afterwards, so typing is not reformatted or moved mid-entry.
        fillTextFieldsPosition(p);
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }

    private positionsKl readInputDataPosition() {
        positionsKl p = new positionsKl();
        p.rechnungsid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        p.id = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        p.posNr = e_pos.getText();
        p.menge = gt.parseFloat(e_menge.getText());
        p.einheit = e_einheit.getText();
        p.artikelNr = e_artikelnr.getText();
        p.bezeichnung = e_bezeichnung.getText();
        p.e_brutto = gt.parseFloat(e_e_brutto.getText());
        p.g_brutto = gt.parseFloat(e_g_brutto.getText());
        p.e_netto = gt.parseFloat(e_e_netto.getText());
        p.g_netto = gt.parseFloat(e_g_netto.getText());
        p.mwst_prozent = gt.parseFloat(e_mwst_prozent.getText());
        p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());
        return p;
    }

    /**
     * Fills name and address according to the address kind chosen in the combo box. Any other
     * choice uses the primary address.
     */
    private void adresseEinfuegen(adressKl a) {
        String anschriftsart = (String) cb_anschrift.getSelectedItem();

        String name = new String();
        String anschrift = new String();
        if (anschriftsart.equals("Rechnungsanschrift")) {
            name = a.rechnung_name;
            anschrift = a.getRechnungsAdresse();
        } else if (anschriftsart.equals("Lieferanschrift")) {
            name = a.liefer_name;
            anschrift = a.getLieferAdresse();
        } else { // Standard: Primäradresse
            name = a.getName(dbcon);
            anschrift = a.getAnschrift();
            // For a company, the company name replaces the person's name. If a person name is also
            // present, the contact person line is put in front of the address.
            if (a.firma.length() > 0) {
                name = a.firma;
                if (a.name.length() > 0) {
                    String ansprechpartner = a.getAnsprechpartner(dbcon);
                    anschrift = ansprechpartner + anschrift;
                }
            }

        }

        e_name.setText(name);
        e_anschrift.setText(anschrift);
        e_anrede.setText(a.anredeText);
        // Reloads the vehicle list for this address id; an empty address passes its default id.
        updateKfzCombo(a.id);

    }

    /**
     * Ids of 0 or below mean no stored position is selected, so the editor keeps its contents.
     */
    private void rowselected_TB_position() {
        int id = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        if (id <= 0) {
            return;
        }
        fillTextFieldsPosition(positionsKl.getFromDbById(dbcon, id));
    }

    /**
     * Runs on every selection change of the invoice table. Unsaved temporary positions are dropped
     * before the selected invoice is loaded. With several rows selected, the header fields are
     * emptied instead of filled.
     */
    private void rowselected_TB_rechnung() {
        int anzahl = TB_rechnung.getSelectedRowCount();
        if (anzahl == 0) {
            return;
        }
        positionsKl.deleteTemporariesyFromDb(dbcon);
        if (anzahl == 1) {
            int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

            // Exactly one invoice is selected, so it can be loaded into the fields and the
            // position editor is reset.
            rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);
            fillTextFieldsRechnung(r);
            fillTextFieldsPosition(null);


        } else {
            fillTextFieldsRechnung(null);
        }

        updatePositionenTable();

        getFromDb ab = new getFromDb();


        int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        if (id < 1) {
            return;
        }
    }

    /**
     * Only one of the two panels is shown in the south area at a time. updateUI makes the swapped
     * content show without resizing the frame.
     */
    private void setPositionsEditor(boolean visible) {
        southPanel.removeAll();
        if (visible) {
            southPanel.add(positionenPanel);
        } else {
            southPanel.add(mainTablePanel);
        }
        southPanel.updateUI();
    }

    /**
     * Wires listeners after the components exist. The booking button is shown only when
     * businessVersion is set.
     */
    private void init() {

        b_buchen.setVisible(businessVersion);

        // One listener instance is shared by all text fields.
        textFocusListener f = new textFocusListener();
        e_anrede.addFocusListener(f);
        e_anschrift.addFocusListener(f);
        e_artikelnr.addFocusListener(f);

        e_b_1.addFocusListener(f);
        e_b_2.addFocusListener(f);
        e_bearbeiter.addFocusListener(f);
        e_bezeichnung.addFocusListener(f);
        e_c_1.addFocusListener(f);
        e_c_2.addFocusListener(f);
        e_datum.addFocusListener(f);
        e_druck_zeilen_je_position.addFocusListener(f);
        e_e_brutto.addFocusListener(f);
        e_e_netto.addFocusListener(f);
        e_einheit.addFocusListener(f);
        e_einst_mwst_1.addFocusListener(f);
        e_einst_mwst_2.addFocusListener(f);
        e_einst_standardanrede.addFocusListener(f);
        e_g_brutto.addFocusListener(f);
        e_g_netto.addFocusListener(f);
        e_kontaktnr.addFocusListener(f);
        e_logo_breite.addFocusListener(f);
        e_logo_pos_x.addFocusListener(f);
        e_menge.addFocusListener(f);
        e_mwst_prozent.addFocusListener(f);
        e_name.addFocusListener(f);
        e_nr.addFocusListener(f);
        e_pos.addFocusListener(f);
        e_rabatt_prozent.addFocusListener(f);
        e_suche_bis.addFocusListener(f);
        e_suche_von.addFocusListener(f);
        e_suche_kontaktnr.addFocusListener(f);
        e_suche_nr.addFocusListener(f);
        e_suche_name.addFocusListener(f);


        l_repeat_bedingung.setText("Wiederholt sich am");
        l_repeat_bedingung_suffix.setText(". jedes Monats");


        // Starts the report engine once, before any printing from this dialog.
        JFreeReportBoot.getInstance().start();
        TB_rechnung.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_rechnung();
            }
        });

        TB_rechnung.setColumnSelectionAllowed(false);
        TB_positionen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_position();
            }
        });
        TB_positionen.setColumnSelectionAllowed(false);
        // The position editor handles one position at a time, so only single selection is allowed.
        TB_positionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Any change of form-type filter or sort order reloads the invoice table through this
        // shared listener.
        ActionListener rechnungsTableUpdateListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateRechnungTable();
            }
        };

        rb_alles.addActionListener(rechnungsTableUpdateListener);
        rb_ausgangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_bestellung.addActionListener(rechnungsTableUpdateListener);
        rb_eingangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_lieferschein.addActionListener(rechnungsTableUpdateListener);
        rb_mahnung.addActionListener(rechnungsTableUpdateListener);
        rb_rechnung.addActionListener(rechnungsTableUpdateListener);
        rb_auftragsbestaetigung.addActionListener(rechnungsTableUpdateListener);


        rb_sort_absteigend.addActionListener(rechnungsTableUpdateListener);
        rb_sort_aufsteigend.addActionListener(rechnungsTableUpdateListener);
        rb_sort_datum.addActionListener(rechnungsTableUpdateListener);
        rb_sort_name.addActionListener(rechnungsTableUpdateListener);
        rb_sort_betrag.addActionListener(rechnungsTableUpdateListener);


        MouseListener ml = new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click on one of the user-defined labels passes that label to
                // setUserDefField.
                if (e.getClickCount() == 2) {
                    if (e.getComponent() instanceof JLabel) {
                        JLabel label = (JLabel) e.getComponent();
                       setUserDefField(label);                      
                    }
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }
        };
        l_b_1.addMouseListener(ml);
        l_b_2.addMouseListener(ml);
    }
}
