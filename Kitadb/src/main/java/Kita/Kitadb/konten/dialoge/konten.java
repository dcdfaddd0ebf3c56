/*
 * Shows the bookings from k_buchungen in a read-only table and enters new ones through the form
 * below it. setDBConnection must run before any other method, because it creates the table
 * wrapper, fills both account boxes, loads the list and clears the form. "Buchen" checks the date
 * and the booking account, then the version limit, saves a buchungKl, reloads the list and clears
 * the form again. modtoRecive reads an invoice from the manager's storage and fills the form with
 * it, so setManager must have been called first.
 */
package Kita.Kitadb.konten.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.konten.klassen.bestandskontenKl;
import Kita.Kitadb.konten.klassen.buchungKl;
import Kita.Kitadb.rechnung.rechnungsKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.workSpaceControler;

import java.sql.Date;
import java.util.LinkedList;

/**
 * Buchungen: Liste aus k_buchungen und Eingabe einer neuen Buchung (buchungKl). Vom
 * Rechnungsdialog ueber "Buchen" geoeffnet, wird die Buchung mit der Rechnung aus dem
 * Datenpool (setAblage("rechnung","typ", r)) vorbelegt.
 */
public class konten extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    /**
     * Stays null until setDBConnection; updateDLG, fillKonten and both button handlers use it.
     */
    private sqlControl dbcon;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    private tableData TD_buchungen;
    /**
     * Each list holds the same comboKl objects in the same order as its combo box, and the two are
     * always passed together to gt.getIdFromCombobox to turn the selection into an account id.
     */
    private LinkedList buchungskontenList = new LinkedList();
    private LinkedList bestandskontenList = new LinkedList();

    public konten() {
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        TB_buchungen = new javax.swing.JTable();
        eingabePanel = new javax.swing.JPanel();
        e_nr = new javax.swing.JTextField();
        e_datum = new javax.swing.JTextField();
        e_text = new javax.swing.JTextField();
        e_an = new javax.swing.JTextField();
        e_brutto = new javax.swing.JTextField();
        e_mwstprozent = new javax.swing.JTextField();
        e_netto = new javax.swing.JTextField();
        e_mwst = new javax.swing.JTextField();
        cb_buchungskonto = new javax.swing.JComboBox();
        cb_bestandskonto = new javax.swing.JComboBox();
        b_neu = new javax.swing.JButton();
        b_speichern = new javax.swing.JButton();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Buchungen");

        TB_buchungen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Nr.", "Datum", "Text", "An", "Buchungskonto", "Brutto"
            }
        ) {
            // No cell is editable, so bookings can only be entered through the form below.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        jScrollPane1.setViewportView(TB_buchungen);
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        eingabePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Buchung"));
        eingabePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        eingabePanel.setPreferredSize(new java.awt.Dimension(640, 170));
        // feld puts the label at x and the field 120 pixels to the right; for example, the Brutto
        // label sits at 335 and its field at 455 with width 80.
        feld("Nr.", e_nr, 10, 20, 80);
        feld("Datum", e_datum, 10, 45, 80);
        feld("Text", e_text, 10, 70, 190);
        feld("An", e_an, 10, 95, 190);
        feld("Brutto", e_brutto, 335, 20, 80);
        feld("MwSt. %", e_mwstprozent, 335, 45, 80);
        feld("Netto", e_netto, 335, 70, 80);
        feld("MwSt.", e_mwst, 335, 95, 80);
        feld("Buchungskonto", cb_buchungskonto, 10, 120, 190);
        feld("Bestandskonto", cb_bestandskonto, 335, 120, 180);

        // Enter in Brutto oder MwSt. % rechnet Netto und MwSt. aus
        java.awt.event.ActionListener berechnen = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                berechnen();
            }
        };
        // Only Enter in Brutto or MwSt. % recalculates; typing into Netto or MwSt. changes nothing
        // else.
        e_brutto.addActionListener(berechnen);
        e_mwstprozent.addActionListener(berechnen);

        b_neu.setText("Neu");
        b_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuActionPerformed(evt);
            }
        });
        eingabePanel.add(b_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(545, 20, 100, -1));

        b_speichern.setText("Buchen");
        b_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });
        eingabePanel.add(b_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(545, 50, 100, -1));

        getContentPane().add(eingabePanel, java.awt.BorderLayout.SOUTH);

        setBounds(0, 0, 660, 420);
    }

    /** Beschriftung und Eingabefeld nebeneinander */
    private void feld(String text, javax.swing.JComponent feld, int x, int y, int breite) {
        eingabePanel.add(new javax.swing.JLabel(text), new org.netbeans.lib.awtextra.AbsoluteConstraints(x, y, 115, 20));
        eingabePanel.add(feld, new org.netbeans.lib.awtextra.AbsoluteConstraints(x + 120, y, breite, 20));
    }

    /**
     * Example: brutto 119 and rate 19 give netto 119 / 1.19 = 100.00 and MwSt. 19.00; because
     * MwSt. is gross minus the rounded net, the two always add up to the gross to the cent.
     */
    private void berechnen() {
        float brutto = gt.parseFloat(e_brutto.getText());
        float prozent = gt.parseFloat(e_mwstprozent.getText());
        float netto = gt.runden(brutto / (1 + prozent / 100), 2);
        e_netto.setText(gt.floatToString(netto, 2));
        e_mwst.setText(gt.floatToString(brutto - netto, 2));
    }

    private void b_neuActionPerformed(java.awt.event.ActionEvent evt) {
        buchungKl b = new buchungKl();
        // setLeer supplies the number and date for the next booking; all other fields are emptied
        // by hand.
        b.setLeer(dbcon);
        e_nr.setText("" + b.nr);
        e_datum.setText(gt.sqldateToString(b.datum));
        e_text.setText("");
        e_an.setText("");
        e_brutto.setText("");
        e_mwstprozent.setText("");
        e_netto.setText("");
        e_mwst.setText("");
        // Index -1 leaves both boxes without a selection, so no account from the previous booking
        // carries over.
        cb_buchungskonto.setSelectedIndex(-1);
        cb_bestandskonto.setSelectedIndex(-1);
    }

    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        // The date and the booking account are checked before the version check, so checkVersion
        // only runs for an entry that is otherwise complete.
        Date datum = gt.parseDate(e_datum.getText());
        if (datum == null) {
            gt.messageError(this, "Bitte ein gültiges Datum eingeben (TT.MM.JJJJ).");
            return;
        }
        int buchungskonto = gt.getIdFromCombobox(buchungskontenList, cb_buchungskonto);
        if (buchungskonto <= 0) {
            gt.messageError(this, "Bitte ein Buchungskonto auswählen.");
            return;
        }
        // Die Demo-Version erlaubt nur wenige Buchungen; die Pruefung meldet sich selbst.
        if (!versionControl.checkVersion(dbcon, dbAccess.BUCHUNG, this)) {
            return;
        }
        buchungKl b = new buchungKl();
        b.nr = gt.stringToInt(e_nr.getText());
        b.datum = datum;
        b.text = e_text.getText();
        b.an = e_an.getText();
        // The four amounts are saved as they stand in the fields; berechnen is not called here.
        b.brutto = gt.parseFloat(e_brutto.getText());
        b.mwstProzent = gt.parseFloat(e_mwstprozent.getText());
        b.netto = gt.parseFloat(e_netto.getText());
        b.mwst = gt.parseFloat(e_mwst.getText());
        b.buchungskonto = buchungskonto;
        // The stock account is optional; no check is made on it before saving.
        b.bestandskonto = gt.getIdFromCombobox(bestandskontenList, cb_bestandskonto);
        b.saveToDb(dbcon);
        // The list is reloaded first, then "Neu" empties the form and fetches the next number.
        updateDLG();
        b_neu.doClick();
    }

    /** Fuellt eine Combobox mit den Konten einer Tabelle (id, kontonr, bezeichnung) */
    private void fillKonten(String tabelle, LinkedList list, javax.swing.JComboBox cbox) {
        list.clear();
        cbox.removeAllItems();
        // The table name is joined straight into the SQL; both callers in this class pass fixed
        // names. Each item shows "kontonr bezeichnung" and the items are sorted by kontonr.
        dbcon.setQuery("SELECT id, kontonr, bezeichnung FROM " + tabelle + " ORDER BY kontonr");
        dbcon.execSQL();
        while (dbcon.cursorNext()) {
            dbGet.comboKl c = new dbGet.comboKl(dbcon.getResultInt("id"), dbcon.getResult("kontonr") + " " + dbcon.getResult("bezeichnung"));
            list.add(c);
            cbox.addItem(c);
        }
        // Adding the first item to an empty JComboBox selects it, so the selection is cleared
        // again afterwards.
        cbox.setSelectedIndex(-1);
    }

    public String getGroup() {
        return "Buchhaltung";
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int ind) {
        index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        // The wrapper must exist before updateDLG below; b.id, the first column of the query,
        // serves as its key.
        TD_buchungen = new tableData(TB_buchungen, dbcon);
        TD_buchungen.setKey("b.id");
        fillKonten("k_buchungskonten", buchungskontenList, cb_buchungskonto);
        fillKonten(bestandskontenKl.DB, bestandskontenList, cb_bestandskonto);
        updateDLG();
        b_neu.doClick();
    }

    public void updateDLG() {
        // The date is formatted in SQL as dd.mm.yyyy. The LEFT JOIN keeps bookings whose account
        // is missing, with an empty account column, and the newest bookings come first.
        TD_buchungen.setQuery("SELECT b.id, b.nr, DATE_FORMAT(b.datum,'%d.%m.%Y'), b.text, b.an, k.bezeichnung, b.brutto " +
                "FROM k_buchungen b LEFT JOIN k_buchungskonten k ON k.id=b.buchungskonto ORDER BY b.datum DESC, b.nr DESC");
        TD_buchungen.update();
    }

    public void updateDLG(String s) {
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
        // Only the "Buchen" button depends on write access; "Neu" and the list stay usable.
        b_speichern.setEnabled(write);
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Vom Rechnungsdialog zum Buchen geoeffnet: die Rechnung aus dem Datenpool wird als neue
     * Buchung vorbelegt.
     */
    public void modtoRecive() {
        // Anything that is not a rechnungsKl, including null, leaves the form unchanged.
        Object o = manager.getAblage("rechnung", "typ");
        if (!(o instanceof rechnungsKl)) return;
        rechnungsKl r = (rechnungsKl) o;
        // The form has to be cleared before the invoice values are written in, otherwise "Neu"
        // would erase them.
        b_neu.doClick();
        e_text.setText("Rechnung Nr. " + r.nr);
        e_an.setText(r.name);
        e_datum.setText(gt.sqldateToString(r.datum));
        e_brutto.setText(gt.floatToString(r.brutto, 2));
        e_netto.setText(gt.floatToString(r.netto, 2));
        // The VAT is taken from the invoice amounts as they are, not recalculated from a rate.
        e_mwst.setText(gt.floatToString(r.brutto - r.netto, 2));
        // Satz aus den Betraegen; bei einem Satz je Rechnung ergibt das genau 19 bzw. 7
        if (r.netto != 0) {
            // A net amount of zero is skipped to avoid dividing by zero. Mixed rates give a
            // blended figure: 50 at 19% plus 50 at 7% is brutto 113 and netto 100, which shows 13.
            e_mwstprozent.setText(gt.floatToString(gt.runden((r.brutto - r.netto) * 100 / r.netto, 0), -1));
        }
    }

    public void Datas(String typ, String id) {
    }

    private javax.swing.JTable TB_buchungen;
    private javax.swing.JButton b_neu;
    private javax.swing.JButton b_speichern;
    private javax.swing.JComboBox cb_bestandskonto;
    private javax.swing.JComboBox cb_buchungskonto;
    private javax.swing.JTextField e_an;
    private javax.swing.JTextField e_brutto;
    private javax.swing.JTextField e_datum;
    private javax.swing.JTextField e_mwst;
    private javax.swing.JTextField e_mwstprozent;
    private javax.swing.JTextField e_netto;
    private javax.swing.JTextField e_nr;
    private javax.swing.JTextField e_text;
    private javax.swing.JPanel eingabePanel;
    private javax.swing.JScrollPane jScrollPane1;
}
