/*
 * A Swing internal frame for editing one company master-data record and a list of bank
 * connections, loaded and saved through stammdatenKl and bankverbindungsKl. setDBConnection must
 * run first: it sets dbcon, creates TD_bank and fills both tabs, and before that the database
 * fields are null. Selecting a bank row loads that record into the edit fields and keeps its id in
 * bankId, which the bank save button writes back. After modtoRecive, a double-click or the
 * take-over button sends the selected id to sender once, then the dialog drops back to plain list
 * mode.
 */
package Kita.Kitadb.stammdaten;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Stammdaten der Firma und Bankverbindungen. Ueber openDialogToSend geoeffnet, gibt
 * "Übernehmen" die gewaehlte Bankverbindung mit Datas("bankverbindung", id) an den Absender.
 */
public class stammdatenDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    /**
     * Set only by setDBConnection; every load and save handler passes it on, so none may run
     * earlier.
     */
    private sqlControl dbcon;
    /**
     * The workspace controller assigns a running position while it creates the module dialogs;
     * this class only stores and returns it.
     */
    private int index;
    private workSpaceControler manager;
    /**
     * Receiver of a take-over; while null, the take-over handler does nothing.
     */
    private comInterf sender;
    /**
     * True only between modtoRecive and a completed take-over; it gates the double-click shortcut.
     */
    private boolean transmit = false;
    /**
     * Maps table rows to record ids; it is created again with each new connection.
     */
    private tableData TD_bank;
    /**
     * Id of the record currently shown in the bank fields, taken from whatever fillBank last
     * received; the bank save writes under this id.
     */
    private int bankId = 0;

    public stammdatenDialog() {
        initComponents();
        // With single selection, the selected-id lookups always see at most one row.
        TB_bank.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        TB_bank.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                // Adjusting events come while a selection is still changing; skipping them loads
                // the record once per final selection, not once per intermediate row.
                if (!evt.getValueIsAdjusting()) rowSelectedBank();
            }
        });
        TB_bank.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // The double-click is honoured only in send mode and then runs the same handler as
                // the button.
                if (evt.getClickCount() == 2 && transmit) b_uebernehmen.doClick();
            }
        });
    }

    /**
     * Builds two tabs on absolute layouts; the text fields are placed by feld, and the buttons and
     * table directly.
     */
    private void initComponents() {

        jTabbedPane1 = new javax.swing.JTabbedPane();
        firmaPanel = new javax.swing.JPanel();
        bankPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_bank = new javax.swing.JTable();
        e_name = new javax.swing.JTextField();
        e_strasse = new javax.swing.JTextField();
        e_plz = new javax.swing.JTextField();
        e_ort = new javax.swing.JTextField();
        e_tel = new javax.swing.JTextField();
        e_fax = new javax.swing.JTextField();
        e_handy = new javax.swing.JTextField();
        e_mail = new javax.swing.JTextField();
        e_homepage = new javax.swing.JTextField();
        e_fanr = new javax.swing.JTextField();
        e_finanzamt = new javax.swing.JTextField();
        e_steuernr = new javax.swing.JTextField();
        e_egustid = new javax.swing.JTextField();
        e_logo = new javax.swing.JTextField();
        b_speichern = new javax.swing.JButton();
        e_b_bezeichnung = new javax.swing.JTextField();
        e_b_bank = new javax.swing.JTextField();
        e_b_kontonr = new javax.swing.JTextField();
        e_b_blz = new javax.swing.JTextField();
        e_b_iban = new javax.swing.JTextField();
        e_b_bic = new javax.swing.JTextField();
        b_bank_neu = new javax.swing.JButton();
        b_bank_speichern = new javax.swing.JButton();
        b_uebernehmen = new javax.swing.JButton();

        setClosable(true);
        // Hiding instead of disposing keeps this instance and its field contents, so the workspace
        // controller can show the same object again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Stammdaten");

        firmaPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // Coordinates are pixels on the panel: the left column starts at x=10 and the right column
        // at x=380, with rows 30 px apart.
        feld(firmaPanel, "Name", e_name, 10, 10, 250);
        feld(firmaPanel, "Straße", e_strasse, 10, 40, 250);
        feld(firmaPanel, "PLZ", e_plz, 10, 70, 60);
        feld(firmaPanel, "Ort", e_ort, 10, 100, 250);
        feld(firmaPanel, "Telefon", e_tel, 10, 130, 250);
        feld(firmaPanel, "Fax", e_fax, 10, 160, 250);
        feld(firmaPanel, "Handy", e_handy, 10, 190, 250);
        feld(firmaPanel, "E-Mail", e_mail, 10, 220, 250);
        feld(firmaPanel, "Homepage", e_homepage, 10, 250, 250);
        feld(firmaPanel, "Finanzamt-Nr.", e_fanr, 380, 10, 100);
        feld(firmaPanel, "Finanzamt", e_finanzamt, 380, 40, 200);
        feld(firmaPanel, "Steuer-Nr.", e_steuernr, 380, 70, 200);
        feld(firmaPanel, "USt-IdNr.", e_egustid, 380, 100, 200);
        feld(firmaPanel, "Logo (Datei)", e_logo, 380, 130, 200);

        b_speichern.setText("Speichern");
        b_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });
        firmaPanel.add(b_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 250, 120, -1));

        jTabbedPane1.addTab("Firma", firmaPanel);

        bankPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The model starts empty; updateBankTable fills these six columns from the query columns
        // that follow the id.
        TB_bank.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Bezeichnung", "Bank", "Konto-Nr.", "BLZ", "IBAN", "BIC"
            }
        ) {
            // Cells are read-only, so changes go through the text fields below and the save
            // button.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        jScrollPane1.setViewportView(TB_bank);
        bankPanel.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 600, 120));

        feld(bankPanel, "Bezeichnung", e_b_bezeichnung, 10, 140, 200);
        feld(bankPanel, "Bank", e_b_bank, 10, 170, 200);
        feld(bankPanel, "Konto-Nr.", e_b_kontonr, 10, 200, 200);
        feld(bankPanel, "BLZ", e_b_blz, 330, 140, 150);
        feld(bankPanel, "IBAN", e_b_iban, 330, 170, 150);
        feld(bankPanel, "BIC", e_b_bic, 330, 200, 150);

        b_bank_neu.setText("Neu");
        b_bank_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank_neuActionPerformed(evt);
            }
        });
        bankPanel.add(b_bank_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 240, 120, -1));

        b_bank_speichern.setText("Speichern");
        b_bank_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank_speichernActionPerformed(evt);
            }
        });
        bankPanel.add(b_bank_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 240, 120, -1));

        b_uebernehmen.setText("Übernehmen");
        // Stays disabled until modtoRecive switches the dialog into send mode.
        b_uebernehmen.setEnabled(false);
        b_uebernehmen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_uebernehmenActionPerformed(evt);
            }
        });
        bankPanel.add(b_uebernehmen, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 240, 120, -1));

        jTabbedPane1.addTab("Bankverbindungen", bankPanel);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        // Initial size only; the workspace controller's window arrangement may override these
        // bounds.
        setBounds(0, 0, 640, 340);
    }

    /** Beschriftung und Eingabefeld nebeneinander */
    private void feld(javax.swing.JPanel panel, String text, javax.swing.JTextField feld, int x, int y, int breite) {
        javax.swing.JLabel l = new javax.swing.JLabel(text);
        panel.add(l, new org.netbeans.lib.awtextra.AbsoluteConstraints(x, y, 100, 20));
        // The field sits 105 px right of its label, which is 100 px wide, leaving a 5 px gap; for
        // example USt-IdNr. at x=380 puts its field at x=485, 200 px wide.
        panel.add(feld, new org.netbeans.lib.awtextra.AbsoluteConstraints(x + 105, y, breite, 20));
    }

    private void b_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        // Every company field is copied, including empty ones, so saving overwrites the stored
        // record with exactly what the tab shows.
        stammdatenKl s = new stammdatenKl();
        s.name = e_name.getText();
        s.strasse = e_strasse.getText();
        s.plz = e_plz.getText();
        s.ort = e_ort.getText();
        s.tel = e_tel.getText();
        s.fax = e_fax.getText();
        s.handy = e_handy.getText();
        s.mail = e_mail.getText();
        s.homepage = e_homepage.getText();
        s.fanr = e_fanr.getText();
        s.finanzamt = e_finanzamt.getText();
        s.steuernr = e_steuernr.getText();
        s.egustid = e_egustid.getText();
        s.logo = e_logo.getText();
        s.saveToDb(dbcon);
    }

    private void b_bank_neuActionPerformed(java.awt.event.ActionEvent evt) {
        // Clearing the selection first means clicking the previously selected row later fires a
        // selection event again and reloads it.
        TB_bank.clearSelection();
        // An empty record clears the bank fields and sets bankId to whatever id a fresh
        // bankverbindungsKl carries.
        fillBank(new bankverbindungsKl());
    }

    private void b_bank_speichernActionPerformed(java.awt.event.ActionEvent evt) {
        bankverbindungsKl b = new bankverbindungsKl();
        // Uses the id of the last record shown, so editing a selected row saves over that row.
        b.id = bankId;
        b.bezeichnung = e_b_bezeichnung.getText();
        b.bank = e_b_bank.getText();
        b.kontonr = e_b_kontonr.getText();
        b.blz = e_b_blz.getText();
        b.iban = e_b_iban.getText();
        b.bic = e_b_bic.getText();
        b.saveToDb(dbcon);
        // The table is reloaded so a new or renamed entry appears at its sorted position.
        updateBankTable();
        // Reselecting by b.id fires the selection listener, which reads the record back from the
        // database into the fields.
        gt.selectTableRow(TB_bank, TD_bank, b.id);
    }

    private void b_uebernehmenActionPerformed(java.awt.event.ActionEvent evt) {
        int id = gt.getSelIdFromTable(this, TB_bank, TD_bank);
        // Without a positive id or a sender, it returns with transmit still true, so the user can
        // pick again.
        if (id <= 0 || sender == null) return;
        // Nur eine Uebernahme je Aufruf; danach ist der Dialog wieder eine einfache Liste.
        transmit = false;
        b_uebernehmen.setEnabled(false);
        // The id travels as a string under the type "bankverbindung".
        sender.Datas("bankverbindung", "" + id);
    }

    private void rowSelectedBank() {
        // A non-positive id, as after clearSelection, leaves the fields as they are.
        int id = gt.getSelIdFromTable(TB_bank, TD_bank);
        if (id <= 0) return;
        bankverbindungsKl b = bankverbindungsKl.getFromDb(dbcon, id);
        // If the lookup returns null, the fields keep their previous content and bankId is
        // unchanged.
        if (b != null) fillBank(b);
    }

    private void fillBank(bankverbindungsKl b) {
        // bankId is set first, so it always matches the record whose values fill the fields.
        bankId = b.id;
        e_b_bezeichnung.setText(b.bezeichnung);
        e_b_bank.setText(b.bank);
        e_b_kontonr.setText(b.kontonr);
        e_b_blz.setText(b.blz);
        e_b_iban.setText(b.iban);
        e_b_bic.setText(b.bic);
    }

    private void updateBankTable() {
        // The id column must come first, because tableData keeps the first column as the hidden
        // row key and shows the rest in order; rows are sorted by bezeichnung.
        TD_bank.setQuery("SELECT id, bezeichnung, bank, kontonr, blz, iban, bic FROM " + bankverbindungsKl.DB + " ORDER BY bezeichnung");
        TD_bank.update();
    }

    public String getGroup() {
        return "Stammdaten";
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
        // A new tableData is bound to this table and connection, so a later connection change
        // replaces the old binding.
        TD_bank = new tableData(TB_bank, dbcon);
        TD_bank.setKey("id");
        // Loads both tabs right away, so the dialog shows current data as soon as it has a
        // connection.
        updateDLG();
    }

    public void updateDLG() {
        // This constructor reads the stored company record; each of its values is copied into the
        // matching field.
        stammdatenKl s = new stammdatenKl(dbcon);
        e_name.setText(s.name);
        e_strasse.setText(s.strasse);
        e_plz.setText(s.plz);
        e_ort.setText(s.ort);
        e_tel.setText(s.tel);
        e_fax.setText(s.fax);
        e_handy.setText(s.handy);
        e_mail.setText(s.mail);
        e_homepage.setText(s.homepage);
        e_fanr.setText(s.fanr);
        e_finanzamt.setText(s.finanzamt);
        e_steuernr.setText(s.steuernr);
        e_egustid.setText(s.egustid);
        e_logo.setText(s.logo);
        // Also refreshes the bank list, so updateDLG reloads the whole dialog.
        updateBankTable();
    }

    public void updateDLG(String s) {
    }

    /**
     * Only the write right is used; it enables both save buttons, while "Neu" and the take-over
     * button ignore all three rights.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
        b_speichern.setEnabled(write);
        b_bank_speichern.setEnabled(write);
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /** Aus einem anderen Dialog geoeffnet: Bankverbindung zum Uebernehmen anbieten */
    public void modtoRecive() {
        transmit = true;
        b_uebernehmen.setEnabled(true);
        // Switches to the bank tab, because the selection to be taken over is made there.
        jTabbedPane1.setSelectedComponent(bankPanel);
    }

    public void Datas(String typ, String id) {
    }

    private javax.swing.JTable TB_bank;
    private javax.swing.JButton b_bank_neu;
    private javax.swing.JButton b_bank_speichern;
    private javax.swing.JButton b_speichern;
    private javax.swing.JButton b_uebernehmen;
    private javax.swing.JPanel bankPanel;
    private javax.swing.JTextField e_b_bank;
    private javax.swing.JTextField e_b_bezeichnung;
    private javax.swing.JTextField e_b_bic;
    private javax.swing.JTextField e_b_blz;
    private javax.swing.JTextField e_b_iban;
    private javax.swing.JTextField e_b_kontonr;
    private javax.swing.JTextField e_egustid;
    private javax.swing.JTextField e_fanr;
    private javax.swing.JTextField e_fax;
    private javax.swing.JTextField e_finanzamt;
    private javax.swing.JTextField e_handy;
    private javax.swing.JTextField e_homepage;
    private javax.swing.JTextField e_logo;
    private javax.swing.JTextField e_mail;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_ort;
    private javax.swing.JTextField e_plz;
    private javax.swing.JTextField e_steuernr;
    private javax.swing.JTextField e_strasse;
    private javax.swing.JTextField e_tel;
    private javax.swing.JPanel firmaPanel;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
}
