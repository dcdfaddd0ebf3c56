/*
 * Edits and manages business documents of seven kinds in one internal Swing frame: invoices,
 * reminders, delivery notes, orders, outgoing and incoming quotes, and order confirmations. Each
 * kind has a short type code such as R, M, L, B, AA, AE or Au. Selecting one row in the lower
 * table loads that document from rg_main into the tabbed form, and its positions from
 * rg_positionen appear on the Positionen tab, where a position editor can replace the document
 * table. Positions are never changed in place: saving an edit sets the old row to status 2 and
 * inserts a new one, and positions added before a document is saved stay temporaries until
 * b_speichern attaches them. The host must call setManager and setDBConnection, and
 * setDBConnection runs initDB, which loads settings and fills the tables; picker dialogs opened
 * through the manager return their choice through Datas.
 */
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
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.global.freeReport.fReportColumn;
import Kita.Kitadb.global.freeReport.fReportLabel;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gquery;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.global.versionControl;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.stammdaten.bankverbindungsKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.verein.klassen.dbAccess;
import Kita.Kitadb.workSpaceControler;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;
import javax.swing.ComboBoxModel;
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
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jfree.report.JFreeReportBoot;

/**
 * The host workspace drives the frame through the overriding methods at the end of the class:
 * setIndex, setManager, setDBConnection, updateDLG, setAcces and Datas. Datas receives picked
 * contacts, bank accounts, employees and catalog articles. All other behaviour starts from Swing
 * listeners registered in initComponents and init.
 */
public class rechnungsDialog extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {

    /**
     * Null until setDBConnection runs. Every database access in the class goes through this one
     * connection. updatePositionenTable also runs its sum queries on it directly, outside any
     * tableData wrapper.
     */
    private sqlControl dbcon; // MYSQL-Verbindung
    /**
     * Set by setManager. Used to open picker dialogs that answer through Datas, to hand a document
     * to the booking dialog through setAblage, to call updateAll after a save, and to reach
     * mainframe for report previews.
     */
    private workSpaceControler manager;
    /**
     * Created in initDB with key column r.id. The gt helpers use it to turn selected rows of
     * TB_rechnung into document ids and back.
     */
    private tableData TD_rechnung; // Tabellenverwaltung
    /**
     * Key column id. TB_positionen allows only single selection, so at most one position id is
     * ever read from it.
     */
    private tableData TD_positionen; // Tabellenverwaltung
    /**
     * Key column rep.id, which matches the alias in the query built by updateRepeatTable.
     */
    private tableData TD_repeat; // Tabelle der wiederholten Rechnungen
    /**
     * Last list loaded by updateKfzCombo. The combo box holds the same entries, and getSelectedKfz
     * and selectKfz read the combo rather than this list.
     */
    private LinkedList<getFromDb.KfzListKl> kfzList;
    /**
     * Slot number the workspace assigns through setIndex and reads back through getIndex.
     */
    private int index;
    /**
     * Stored by setSender.
     */
    private comInterf sender;
    /**
     * Set to true by modtoRecive.
     */
    private boolean transmit;

    /**
     * Short type code of the document shown in the form. fillTextFieldsRechnung sets it whenever a
     * document or a blank form is loaded. readInputDataRechnung, setUserDefField and the print
     * report then read it, so it always follows the form's current type.
     */
    private String formulartyp = "R"; //Typ vom Formular

    /**
     * 0 means no account in this slot. fillTextFieldsRechnung loads the value from the document,
     * b_bank1 clears it, and Datas sets it when a bankverbindung arrives while inputBank is 1.
     */
    private int bank1 = 0; //Bankverbindungs id
    /**
     * Second slot, handled the same way through b_bank2 and inputBank 2.
     */
    private int bank2 = 0; //Bankverbindungs id

    /**
     * Datas reads this to decide which slot an incoming account fills. Any value other than 1 or 2
     * makes Datas ignore the account.
     */
    private int inputBank = 0; //Welche Bankverbindung (1 oder 2) eingegeben wird

    /**
     * init hides the Buchen button when this is false. Since the field is true, the button is
     * shown.
     */
    private boolean businessVersion = true;

    
    private JPanel tempPanel = new JPanel();

    /**
     * Builds the components and wires the listeners only. Nothing reads the database until
     * setDBConnection supplies dbcon and runs initDB, so the frame shows no data before that call.
     */
    public rechnungsDialog() {
        initComponents();
        init();
    }

    // Baut die Oberfläche des Dialogs mit allen Reitern, Tabellen und Listenern auf
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each of the five groups starts with one member selected: ALLES, net input, sort by date,
        // descending and all repeats. Users cannot unselect a grouped radio button, so every group
        // always has exactly one choice, and the if-chains that read them always find one.
        filterGroup = new javax.swing.ButtonGroup();
        inputTypGroup = new javax.swing.ButtonGroup();
        sortierenNachGroup = new javax.swing.ButtonGroup();
        sortierRichtungGroup = new javax.swing.ButtonGroup();
        repeatAnzeigenGroup = new javax.swing.ButtonGroup();
        // This panel holds the position editor but is never added to the tab pane.
        // setPositionsEditor swaps it into southPanel in place of the document table.
        positionenPanel = new javax.swing.JPanel();
        jPanel18 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        e_pos = new javax.swing.JTextField();
        jPanel19 = new javax.swing.JPanel();
        e_artikelnr = new javax.swing.JTextField();
        b_pos_uebernehmen = new javax.swing.JButton();
        jPanel20 = new javax.swing.JPanel();
        e_menge = new javax.swing.JTextField();
        jPanel21 = new javax.swing.JPanel();
        e_einheit = new javax.swing.JTextField();
        nettoPanel = new javax.swing.JPanel();
        e_e_netto = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        e_g_netto = new javax.swing.JTextField();
        jPanel24 = new javax.swing.JPanel();
        e_bezeichnung = new javax.swing.JTextArea();
        bruttoPanel = new javax.swing.JPanel();
        e_e_brutto = new javax.swing.JTextField();
        jLabel41 = new javax.swing.JLabel();
        jLabel42 = new javax.swing.JLabel();
        e_g_brutto = new javax.swing.JTextField();
        mwstPanel = new javax.swing.JPanel();
        e_mwst_prozent = new javax.swing.JTextField();
        eingabetypPanel = new javax.swing.JPanel();
        rb_input_netto = new javax.swing.JRadioButton();
        rb_input_brutto = new javax.swing.JRadioButton();
        b_pos_getArtikel = new javax.swing.JButton();
        b_pos_neu = new javax.swing.JButton();
        b_pos_speichern = new javax.swing.JButton();
        b_pos_loeschenl = new javax.swing.JButton();
        lagerPanel = new javax.swing.JPanel();
        ch_lager = new javax.swing.JCheckBox();
        jLabel56 = new javax.swing.JLabel();
        rabattPanel = new javax.swing.JPanel();
        e_rabatt_prozent = new javax.swing.JTextField();
        mainScrollPane = new javax.swing.JScrollPane();
        mainPanel = new javax.swing.JPanel();
        northPanel = new javax.swing.JPanel();
        toolbarPanel = new javax.swing.JPanel();
        mainToolBar = new javax.swing.JToolBar();
        cb_neu = new javax.swing.JComboBox<>();
        b_neu = new javax.swing.JButton();
        b_speichern = new javax.swing.JButton();
        b_loeschen = new javax.swing.JButton();
        b_druck_liste = new javax.swing.JButton();
        b_drucken_einzel = new javax.swing.JButton();
        b_drucken_direkt = new javax.swing.JButton();
        b_email = new javax.swing.JButton();
        mainTabbedPane = new javax.swing.JTabbedPane();
        seite1Panel = new javax.swing.JPanel();
        empfaengerPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        e_name = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        e_anschrift = new javax.swing.JTextArea();
        e_kontaktnr = new javax.swing.JTextField();
        l_kontaktnr = new javax.swing.JLabel();
        cb_anschrift = new javax.swing.JComboBox<>();
        b_kundenNr = new javax.swing.JButton();
        b_kontakte = new javax.swing.JButton();
        datensatzPanel = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        l_typ = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        e_nr = new javax.swing.JTextField();
        weitereDatenPanel = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        e_datum = new javax.swing.JTextField();
        e_bearbeiter = new javax.swing.JTextField();
        b_bearbeiter = new javax.swing.JButton();
        l_rechnungsstatus = new javax.swing.JLabel();
        cb_rechnungsstatus = new javax.swing.JComboBox<>();
        cbKfz = new javax.swing.JComboBox<>();
        jLabel19 = new javax.swing.JLabel();
        seite2Panel = new javax.swing.JPanel();
        textPanel = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        e_anrede = new javax.swing.JTextField();
        jPanel13 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        e_text_oben = new javax.swing.JTextArea();
        jPanel14 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        e_text_unten = new javax.swing.JTextArea();
        seite2rechtsPanel = new javax.swing.JPanel();
        weitereFelderPanel = new javax.swing.JPanel();
        l_c_1 = new javax.swing.JLabel();
        e_c_1 = new javax.swing.JTextField();
        l_c_2 = new javax.swing.JLabel();
        e_c_2 = new javax.swing.JTextField();
        benutzerdefFelderPanel = new javax.swing.JPanel();
        l_b_1 = new javax.swing.JLabel();
        e_b_1 = new javax.swing.JTextField();
        l_b_2 = new javax.swing.JLabel();
        e_b_2 = new javax.swing.JTextField();
        bankverbindungenPanel = new javax.swing.JPanel();
        b_bank1 = new javax.swing.JButton();
        l_bank1 = new javax.swing.JLabel();
        b_bank2 = new javax.swing.JButton();
        l_bank2 = new javax.swing.JLabel();
        positionenUebersichtPanel = new javax.swing.JPanel();
        positionenUebersichtTablePanel = new javax.swing.JPanel();
        positionenUebersichtScrollPane = new javax.swing.JScrollPane();
        TB_positionen = new javax.swing.JTable();
        summenPanel = new javax.swing.JPanel();
        b_positionseditorToggle = new javax.swing.JToggleButton();
        summenContainerPanel = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        e_summe_netto = new javax.swing.JTextField();
        e_summe_brutto = new javax.swing.JTextField();
        l_mwst_1 = new javax.swing.JLabel();
        l_mwst_2 = new javax.swing.JLabel();
        e_summe_mwst1 = new javax.swing.JTextField();
        e_summe_mwst2 = new javax.swing.JTextField();
        suchPanel = new javax.swing.JPanel();
        sortierenNachPanel = new javax.swing.JPanel();
        rb_sort_datum = new javax.swing.JRadioButton();
        rb_sort_name = new javax.swing.JRadioButton();
        rb_sort_betrag = new javax.swing.JRadioButton();
        sortierRichtungPanel = new javax.swing.JPanel();
        rb_sort_aufsteigend = new javax.swing.JRadioButton();
        rb_sort_absteigend = new javax.swing.JRadioButton();
        b_suchfelder_leeren = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        e_suche_von = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        e_suche_bis = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        c_monate = new javax.swing.JComboBox<>();
        jPanel8 = new javax.swing.JPanel();
        e_suche_kontaktnr = new javax.swing.JTextField();
        jPanel9 = new javax.swing.JPanel();
        e_suche_name = new javax.swing.JTextField();
        jPanel11 = new javax.swing.JPanel();
        e_suche_nr = new javax.swing.JTextField();
        jPanel15 = new javax.swing.JPanel();
        cb_suche_status = new javax.swing.JComboBox<>();
        funktionsPanel = new javax.swing.JPanel();
        dynamischeFunktionenPanel = new javax.swing.JPanel();
        b_duplicate = new javax.swing.JButton();
        b_duplicate_m = new javax.swing.JButton();
        b_duplicate_au = new javax.swing.JButton();
        b_duplicate_b = new javax.swing.JButton();
        b_duplicate_r = new javax.swing.JButton();
        b_duplicate_l = new javax.swing.JButton();
        b_buchen = new javax.swing.JButton();
        einstellungsPanel = new javax.swing.JPanel();
        standardTextePanel = new javax.swing.JPanel();
        cb_standardtext = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        std_text_obenPanel = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        e_std_text_oben = new javax.swing.JTextArea();
        std_text_untenPanel = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        e_std_text_unten = new javax.swing.JTextArea();
        standardMwStPanel = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        e_einst_mwst_1 = new javax.swing.JTextField();
        e_einst_mwst_2 = new javax.swing.JTextField();
        standardAnredePanel = new javax.swing.JPanel();
        e_einst_standardanrede = new javax.swing.JTextField();
        weitereEinstellungenPanel = new javax.swing.JPanel();
        ch_buchen_auto_bezahlt = new javax.swing.JCheckBox();
        max_datensaetze = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        druckOptionenPanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        b_absenderanschrift = new javax.swing.JButton();
        jScrollPane7 = new javax.swing.JScrollPane();
        e_absender = new javax.swing.JTextArea();
        e_absenderKlein = new javax.swing.JTextField();
        druckoptionenPanel = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        e_druck_zeilen_je_position = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        e_pos_size = new javax.swing.JTextField();
        ch_druck_kopf = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        chk_Header_Right = new javax.swing.JCheckBox();
        jLabel15 = new javax.swing.JLabel();
        e_logo_pos_x = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        e_logo_breite = new javax.swing.JTextField();
        wiedervorlagePanel = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        TB_repeat = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        b_repeatAdd = new javax.swing.JButton();
        jLabel51 = new javax.swing.JLabel();
        e_repeat_bezeichnung = new javax.swing.JTextField();
        jLabel52 = new javax.swing.JLabel();
        c_repeat_bed = new javax.swing.JComboBox<>();
        l_repeat_bedingung = new javax.swing.JLabel();
        e_bedingung = new javax.swing.JTextField();
        l_repeat_bedingung_suffix = new javax.swing.JLabel();
        e_repeat_anlegen = new javax.swing.JButton();
        b_repeatDel = new javax.swing.JButton();
        jPanel16 = new javax.swing.JPanel();
        rad_alle = new javax.swing.JRadioButton();
        rad_nurfaellig = new javax.swing.JRadioButton();
        southPanel = new javax.swing.JPanel();
        mainTablePanel = new javax.swing.JPanel();
        filterPanel = new javax.swing.JPanel();
        rb_alles = new javax.swing.JRadioButton();
        rb_rechnung = new javax.swing.JRadioButton();
        rb_mahnung = new javax.swing.JRadioButton();
        rb_lieferschein = new javax.swing.JRadioButton();
        rb_bestellung = new javax.swing.JRadioButton();
        rb_ausgangsangebot = new javax.swing.JRadioButton();
        rb_eingangsangebot = new javax.swing.JRadioButton();
        rb_auftragsbestaetigung = new javax.swing.JRadioButton();
        tableScrollPane = new javax.swing.JScrollPane();
        TB_rechnung = new javax.swing.JTable();

        // AbsoluteLayout places every editor part at fixed pixel positions, so the editor does not
        // reflow when the frame is resized.
        positionenPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder("Positions-Editor"));
        jPanel18.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Pos.-Nr."));
        jPanel10.setLayout(new java.awt.BorderLayout());

        // Starting value for the position number; fillTextFieldsPosition overwrites it from every
        // position it shows.
        e_pos.setText("1");
        e_pos.setToolTipText("");
        e_pos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel10.add(e_pos, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 80, 50));

        jPanel19.setBorder(javax.swing.BorderFactory.createTitledBorder("Artikel-Nr."));
        jPanel19.setLayout(new java.awt.BorderLayout());

        e_artikelnr.setToolTipText("");
        e_artikelnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Pressing Enter in the article number field acts like the übernehmen button next to it.
        e_artikelnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_artikelnrActionPerformed(evt);
            }
        });

        jPanel19.add(e_artikelnr, java.awt.BorderLayout.CENTER);

        b_pos_uebernehmen.setText("übernehmen");
        b_pos_uebernehmen.setToolTipText("füllt die Positionsdaten anhand der Artikel-Nr. selbstständig aus");
        b_pos_uebernehmen.setMargin(new java.awt.Insets(2, 4, 2, 4));
        b_pos_uebernehmen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_uebernehmenActionPerformed(evt);
            }
        });
        jPanel19.add(b_pos_uebernehmen, java.awt.BorderLayout.EAST);

        jPanel18.add(jPanel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 170, 50));

        jPanel20.setBorder(javax.swing.BorderFactory.createTitledBorder("Menge"));
        jPanel20.setLayout(new java.awt.BorderLayout());

        e_menge.setToolTipText("");
        e_menge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Every key release in the quantity field recalculates the position through
        // positionBerechnen. The keyPressed handler does nothing.
        e_menge.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                e_mengeKeyPressed(evt);
            }

            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_mengeKeyReleased(evt);
            }
        });
        jPanel20.add(e_menge, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 20, 90, 50));

        jPanel21.setBorder(javax.swing.BorderFactory.createTitledBorder("Einheit"));
        jPanel21.setLayout(new java.awt.BorderLayout());

        e_einheit.setToolTipText("");
        e_einheit.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel21.add(e_einheit, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, 90, 50));

        nettoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Netto"));
        nettoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Editable at start because net input is the default mode. rb_input_brutto reverses which
        // unit price field can be typed in.
        e_e_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_e_netto.setToolTipText("");
        e_e_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Pressing Enter in a unit price field saves the position through b_pos_speichern.
        e_e_netto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_e_nettoActionPerformed(evt);
            }
        });
        e_e_netto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_e_nettoKeyReleased(evt);
            }
        });
        nettoPanel.add(e_e_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 70, -1));

        jLabel10.setText("Einzelpreis");
        nettoPanel.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel40.setText("Gesamtpreis");
        nettoPanel.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        // The total fields are filled by positionBerechnen and fillTextFieldsPosition and are
        // never typed into, so they are read-only.
        e_g_netto.setEditable(false);
        e_g_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_g_netto.setToolTipText("");
        e_g_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        nettoPanel.add(e_g_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 70, -1));

        jPanel18.add(nettoPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 170, 70));

        jPanel24.setBorder(javax.swing.BorderFactory.createTitledBorder("Bezeichnung"));
        jPanel24.setLayout(new java.awt.BorderLayout());

        e_bezeichnung.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11)); // NOI18N
        e_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel24.add(e_bezeichnung, java.awt.BorderLayout.CENTER);

        jPanel18.add(jPanel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 20, 330, 90));

        bruttoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Brutto"));
        bruttoPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Read-only at start to match the default net input mode; rb_input_bruttoActionPerformed
        // makes it editable.
        e_e_brutto.setEditable(false);
        e_e_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_e_brutto.setToolTipText("");
        e_e_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_e_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_e_bruttoActionPerformed(evt);
            }
        });
        e_e_brutto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_e_bruttoKeyReleased(evt);
            }
        });
        bruttoPanel.add(e_e_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 70, -1));

        jLabel41.setText("Einzelpreis");
        bruttoPanel.add(jLabel41, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel42.setText("Gesamtpreis");
        bruttoPanel.add(jLabel42, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        e_g_brutto.setEditable(false);
        e_g_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_g_brutto.setToolTipText("");
        e_g_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        bruttoPanel.add(e_g_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 70, -1));

        jPanel18.add(bruttoPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 80, 160, 70));

        mwstPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("MwSt. %"));
        mwstPanel.setLayout(new java.awt.BorderLayout());

        e_mwst_prozent.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Defaults of 19 percent VAT and 0 percent discount for a freshly built form.
        // fillTextFieldsPosition overwrites both from each position it displays.
        e_mwst_prozent.setText("19");
        e_mwst_prozent.setToolTipText("");
        e_mwst_prozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_mwst_prozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_mwst_prozentKeyReleased(evt);
            }
        });
        mwstPanel.add(e_mwst_prozent, java.awt.BorderLayout.CENTER);

        jPanel18.add(mwstPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 90, 70, 50));

        eingabetypPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Eingabe"));
        eingabetypPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // inputTypGroup keeps net and gross input exclusive. positionBerechnen decides from it
        // which price the totals are derived from.
        inputTypGroup.add(rb_input_netto);
        rb_input_netto.setSelected(true);
        rb_input_netto.setText("Eingabe des Nettobetrags");
        rb_input_netto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_input_nettoActionPerformed(evt);
            }
        });
        eingabetypPanel.add(rb_input_netto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        inputTypGroup.add(rb_input_brutto);
        rb_input_brutto.setText("Eingabe des Bruttobetrags");
        rb_input_brutto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rb_input_bruttoActionPerformed(evt);
            }
        });
        eingabetypPanel.add(rb_input_brutto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        jPanel18.add(eingabetypPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 190, 70));

        // Opens the catalog picker; the chosen article comes back through Datas as warenkatalog.
        b_pos_getArtikel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/TipOfTheDay24.gif"))); // NOI18N
        b_pos_getArtikel.setText("Rechnungsposten aus Leistungskatalog");
        b_pos_getArtikel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_getArtikel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_getArtikelActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_getArtikel, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 120, 310, 30));

        // Clears the editor for a new position and drops the position selection, so the next save
        // inserts a row instead of replacing one.
        b_pos_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        b_pos_neu.setText("neue Position");
        b_pos_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_neuActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_neu, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 160, 310, 30));

        // Saves the editor contents. An edited position is stored as a new row and its predecessor
        // set to status 2.
        b_pos_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        b_pos_speichern.setText("Hinzufügen / Änderungen speichern");
        b_pos_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_speichernActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_speichern, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 200, 310, 30));

        // Marks the selected position with status 2 instead of deleting the row.
        b_pos_loeschenl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        b_pos_loeschenl.setText("ausgewählte Position entfernen");
        b_pos_loeschenl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_pos_loeschenl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_pos_loeschenlActionPerformed(evt);
            }
        });
        jPanel18.add(b_pos_loeschenl, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 240, 310, 30));

        lagerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Lager"));
        lagerPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Its state is passed to positionsKl.saveTemporaries each time b_speichern saves a
        // document.
        ch_lager.setSelected(true);
        ch_lager.setText("beim Speichern neuer Rechnungen Artikel");
        lagerPanel.add(ch_lager, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        jLabel56.setText("automatisch aus Warenbestand abziehen");
        lagerPanel.add(jLabel56, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, -1, -1));

        jPanel18.add(lagerPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 160, 300, 70));

        rabattPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Rabatt %"));
        rabattPanel.setLayout(new java.awt.BorderLayout());

        e_rabatt_prozent.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_rabatt_prozent.setText("0");
        e_rabatt_prozent.setToolTipText("");
        e_rabatt_prozent.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The discount field recalculates on focus loss as well as on key release. The other
        // numeric fields react only to key release.
        e_rabatt_prozent.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_rabatt_prozentFocusLost(evt);
            }
        });
        e_rabatt_prozent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_rabatt_prozentKeyReleased(evt);
            }
        });
        rabattPanel.add(e_rabatt_prozent, java.awt.BorderLayout.CENTER);

        jPanel18.add(rabattPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 90, 70, 50));

        positionenPanel.add(jPanel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 960, 280));

        // Closing only hides the frame, so its fields, selections and listeners survive until the
        // workspace shows it again.
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setMaximizable(true);
        setResizable(true);

        mainPanel.setLayout(new java.awt.BorderLayout());

        northPanel.setLayout(new java.awt.BorderLayout());

        mainToolBar.setFloatable(false);

        // Entries match those of cb_standardtext. rechnungsKl.getTypKurz maps the chosen name to
        // its short code. Picking an entry starts a new document of that type immediately through
        // cb_neuActionPerformed.
        cb_neu.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Rechnung", "Mahnung", "Lieferschein", "Bestellung", "Ausgangsangebot", "Eingangsangebot", "Auftragsbestätigung" }));
        cb_neu.setToolTipText("Typ des neu zu erstellenden Dokuments");
        cb_neu.setPreferredSize(new java.awt.Dimension(150, 31));
        cb_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_neuActionPerformed(evt);
            }
        });
        mainToolBar.add(cb_neu);

        b_neu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/New24.gif"))); // NOI18N
        b_neu.setText("Neu");
        b_neu.setToolTipText("legt den ausgewählten Typ neu an");
        b_neu.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_neu.setPreferredSize(new java.awt.Dimension(100, 31));
        // Clears the form to a blank document of the type chosen in cb_neu.
        b_neu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_neuActionPerformed(evt);
            }
        });
        mainToolBar.add(b_neu);

        // Saves the form as a document, with a credit limit check for invoices.
        b_speichern.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/speichern.gif"))); // NOI18N
        b_speichern.setText("Speichern");
        b_speichern.setToolTipText("Änderungen speichern");
        b_speichern.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_speichern.setPreferredSize(new java.awt.Dimension(100, 31));
        b_speichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_speichernActionPerformed(evt);
            }
        });
        mainToolBar.add(b_speichern);

        // Deletes every selected document after a confirmation.
        b_loeschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif"))); // NOI18N
        b_loeschen.setText("Löschen");
        b_loeschen.setToolTipText("");
        b_loeschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_loeschen.setPreferredSize(new java.awt.Dimension(100, 31));
        b_loeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_loeschenActionPerformed(evt);
            }
        });
        mainToolBar.add(b_loeschen);

        // Prints the document list as the table currently shows it.
        b_druck_liste.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_druck_liste.setText("Liste");
        b_druck_liste.setPreferredSize(new java.awt.Dimension(100, 31));
        b_druck_liste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druck_listeActionPerformed(evt);
            }
        });
        mainToolBar.add(b_druck_liste);

        // Opens a preview of the single document shown in the form.
        b_drucken_einzel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken_einzel.setText("Vorschau");
        b_drucken_einzel.setPreferredSize(new java.awt.Dimension(100, 31));
        b_drucken_einzel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_einzelActionPerformed(evt);
            }
        });
        mainToolBar.add(b_drucken_einzel);

        // Prints without a preview and saves the form first.
        b_drucken_direkt.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif"))); // NOI18N
        b_drucken_direkt.setText("Drucken");
        b_drucken_direkt.setPreferredSize(new java.awt.Dimension(100, 31));
        b_drucken_direkt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_direktActionPerformed(evt);
            }
        });
        mainToolBar.add(b_drucken_direkt);

        // Sends the report built from the form by mail through the manager.
        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif"))); // NOI18N
        b_email.setText("Mail");
        b_email.setToolTipText("per Mail senden");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });
        mainToolBar.add(b_email);

        org.jdesktop.layout.GroupLayout toolbarPanelLayout = new org.jdesktop.layout.GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        toolbarPanelLayout.setHorizontalGroup(
            toolbarPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainToolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
        toolbarPanelLayout.setVerticalGroup(
            toolbarPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainToolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );

        northPanel.add(toolbarPanel, java.awt.BorderLayout.NORTH);

        mainTabbedPane.setPreferredSize(new java.awt.Dimension(100, 350));
        // Only mouse clicks on the tab strip run this handler, which shows or hides the position
        // editor depending on the tab chosen.
        mainTabbedPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mainTabbedPaneMouseClicked(evt);
            }
        });

        seite1Panel.setPreferredSize(new java.awt.Dimension(100, 130));

        empfaengerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Empfänger"));

        jLabel1.setText("Name");

        jLabel2.setText("Anschrift");

        e_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_anschrift.setColumns(20);
        e_anschrift.setRows(5);
        e_anschrift.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane1.setViewportView(e_anschrift);

        e_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Pressing Enter in the contact number field runs the customer lookup, but only when that
        // button is enabled for the current document type.
        e_kontaktnr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_kontaktnrActionPerformed(evt);
            }
        });

        l_kontaktnr.setText("Kontakt-Nr.");

        // adresseEinfuegen compares these three strings literally. Any text other than
        // Rechnungsanschrift or Lieferanschrift falls back to the main address, so renaming an
        // entry changes which address is copied.
        cb_anschrift.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Hauptanschrift", "Rechnungsanschrift", "Lieferanschrift" }));
        cb_anschrift.setToolTipText("<html>legt fest, welche Anschrift übernommen wird<br>(ist keine Rechnungs- oder Lieferanschrift hinterlegt,<br>wird automatisch die Hauptanschrift gewählt)</html>");
        cb_anschrift.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Enabled by fillTextFieldsRechnung only for types R, M, AA, Au and L.
        b_kundenNr.setText("Kunden-Nr. übernehmen");
        b_kundenNr.setToolTipText("vervollständigt Name / Anschrift zur eingegeben Kunden-Nr.");
        b_kundenNr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kundenNrActionPerformed(evt);
            }
        });

        // Opens the contact picker; the choice comes back through Datas as kontakt.
        b_kontakte.setText("Kontakte durchsuchen");
        b_kontakte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_kontakteActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout empfaengerPanelLayout = new org.jdesktop.layout.GroupLayout(empfaengerPanel);
        empfaengerPanel.setLayout(empfaengerPanelLayout);
        empfaengerPanelLayout.setHorizontalGroup(
            empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, empfaengerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(empfaengerPanelLayout.createSequentialGroup()
                        .add(b_kontakte, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cb_anschrift, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 212, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(empfaengerPanelLayout.createSequentialGroup()
                        .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(l_kontaktnr)
                            .add(jLabel1)
                            .add(jLabel2))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                            .add(e_name, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, empfaengerPanelLayout.createSequentialGroup()
                                .add(e_kontaktnr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 155, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(b_kundenNr, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        empfaengerPanelLayout.setVerticalGroup(
            empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, empfaengerPanelLayout.createSequentialGroup()
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cb_anschrift, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(b_kontakte))
                .add(7, 7, 7)
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(l_kontaktnr)
                    .add(e_kontaktnr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(b_kundenNr))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(e_name, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(17, 17, 17)
                .add(empfaengerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 73, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(55, 55, 55))
        );

        datensatzPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("aktueller Datensatz"));

        jLabel4.setText("Typ");

        // Replaced by the long type name in fillTextFieldsRechnung.
        l_typ.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        l_typ.setText("---");

        jLabel6.setText("Nr.");

        // The document number is copied from the loaded document and stored back verbatim when
        // saving.
        e_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout datensatzPanelLayout = new org.jdesktop.layout.GroupLayout(datensatzPanel);
        datensatzPanel.setLayout(datensatzPanelLayout);
        datensatzPanelLayout.setHorizontalGroup(
            datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(datensatzPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(datensatzPanelLayout.createSequentialGroup()
                        .add(jLabel4)
                        .add(45, 45, 45)
                        .add(l_typ, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
                    .add(datensatzPanelLayout.createSequentialGroup()
                        .add(jLabel6)
                        .add(79, 79, 79)
                        .add(e_nr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 69, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        datensatzPanelLayout.setVerticalGroup(
            datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(datensatzPanelLayout.createSequentialGroup()
                .add(datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(l_typ, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 25, Short.MAX_VALUE)
                .add(datensatzPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel6)
                    .add(e_nr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        weitereDatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Daten"));
        weitereDatenPanel.setToolTipText("");

        jLabel5.setText("Datum");

        // gt.parseDate reads this text into the document date when saving; gt.sqldateToString
        // writes it back when loading.
        e_datum.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_bearbeiter.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Opens the employee picker; the chosen name comes back through Datas as mitarbeiter.
        b_bearbeiter.setText("Bearbeiter");
        b_bearbeiter.setToolTipText("Mitarbeiterdaten durchsuchen");
        b_bearbeiter.setMargin(new java.awt.Insets(2, 0, 2, 0));
        b_bearbeiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bearbeiterActionPerformed(evt);
            }
        });

        l_rechnungsstatus.setText("Rechnungsstatus");

        // initDB fills this combo from rg_status through comboEdit. fillTextFieldsRechnung shows
        // it only for type R, and readInputDataRechnung reads it only for that type.
        cb_rechnungsstatus.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout weitereDatenPanelLayout = new org.jdesktop.layout.GroupLayout(weitereDatenPanel);
        weitereDatenPanel.setLayout(weitereDatenPanelLayout);
        weitereDatenPanelLayout.setHorizontalGroup(
            weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereDatenPanelLayout.createSequentialGroup()
                .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(b_bearbeiter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(weitereDatenPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(jLabel5)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(e_datum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 178, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(weitereDatenPanelLayout.createSequentialGroup()
                                .add(1, 1, 1)
                                .add(e_bearbeiter))))
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(l_rechnungsstatus)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cb_rechnungsstatus, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .add(146, 146, 146))
        );
        weitereDatenPanelLayout.setVerticalGroup(
            weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereDatenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(jLabel5)
                        .add(38, 38, 38))
                    .add(weitereDatenPanelLayout.createSequentialGroup()
                        .add(e_datum, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(16, 16, 16)
                        .add(e_bearbeiter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(b_bearbeiter))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 17, Short.MAX_VALUE)
                .add(weitereDatenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(l_rechnungsstatus)
                    .add(cb_rechnungsstatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(33, 33, 33))
        );

        // Filled by updateKfzCombo with the vehicles of the current customer. selectKfz may append
        // one extra vehicle stored with the document.
        cbKfz.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel19.setText("Fahrzeug");

        org.jdesktop.layout.GroupLayout seite1PanelLayout = new org.jdesktop.layout.GroupLayout(seite1Panel);
        seite1Panel.setLayout(seite1PanelLayout);
        seite1PanelLayout.setHorizontalGroup(
            seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(seite1PanelLayout.createSequentialGroup()
                .add(seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(empfaengerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(datensatzPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(seite1PanelLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(weitereDatenPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE))
                    .add(seite1PanelLayout.createSequentialGroup()
                        .add(5, 5, 5)
                        .add(jLabel19)
                        .add(22, 22, 22)
                        .add(cbKfz, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 226, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        seite1PanelLayout.setVerticalGroup(
            seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(seite1PanelLayout.createSequentialGroup()
                .add(seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, seite1PanelLayout.createSequentialGroup()
                        .add(datensatzPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(empfaengerPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(seite1PanelLayout.createSequentialGroup()
                        .add(weitereDatenPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(21, 21, 21)
                        .add(seite1PanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(cbKfz, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel19))))
                .addContainerGap())
        );

        // Daten is tab index 0, which b_neu selects after clearing the form.
        mainTabbedPane.addTab("Daten", seite1Panel);

        seite2Panel.setLayout(new java.awt.BorderLayout());

        textPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        textPanel.setPreferredSize(new java.awt.Dimension(550, 100));
        textPanel.setLayout(new javax.swing.BoxLayout(textPanel, javax.swing.BoxLayout.Y_AXIS));

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Anrede"));
        jPanel12.setLayout(new java.awt.BorderLayout());

        e_anrede.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_anrede.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 12));
        jPanel12.add(e_anrede, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel12);

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Text oberhalb der Positionen"));
        jPanel13.setLayout(new java.awt.BorderLayout());

        e_text_oben.setColumns(20);
        e_text_oben.setRows(5);
        e_text_oben.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane2.setViewportView(e_text_oben);

        jPanel13.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel13);

        jPanel14.setBorder(javax.swing.BorderFactory.createTitledBorder("Text unterhalb der Positionen"));
        jPanel14.setLayout(new java.awt.BorderLayout());

        e_text_unten.setColumns(20);
        e_text_unten.setRows(5);
        e_text_unten.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jScrollPane3.setViewportView(e_text_unten);

        jPanel14.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        textPanel.add(jPanel14);

        seite2Panel.add(textPanel, java.awt.BorderLayout.WEST);

        seite2rechtsPanel.setLayout(new java.awt.GridLayout(3, 1));

        weitereFelderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("weitere Felder"));
        weitereFelderPanel.setLayout(new java.awt.GridLayout(3, 2, 5, 5));

        // The placeholder texts C1 and C2 are relabeled per type by rechnungsKl.setContextField in
        // fillTextFieldsRechnung.
        l_c_1.setText("C1");
        weitereFelderPanel.add(l_c_1);

        e_c_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        weitereFelderPanel.add(e_c_1);

        l_c_2.setText("C2");
        weitereFelderPanel.add(l_c_2);

        e_c_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        weitereFelderPanel.add(e_c_2);

        seite2rechtsPanel.add(weitereFelderPanel);

        benutzerdefFelderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("benutzerdefinierte Felder"));

        benutzerdefFelderPanel.setLayout(new java.awt.GridLayout(3, 2, 5, 5));

        l_b_1.setText("B1");
        l_b_1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // The component names b1 and b2 become part of the config key built in setUserDefField and
        // read in fillTextFieldsRechnung, so they must stay unique and unchanged.
        l_b_1.setName("b1"); // NOI18N
        benutzerdefFelderPanel.add(l_b_1);

        e_b_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_1);

        l_b_2.setText("B2");
        l_b_2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        l_b_2.setName("b2"); // NOI18N
        benutzerdefFelderPanel.add(l_b_2);

        e_b_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        benutzerdefFelderPanel.add(e_b_2);

        seite2rechtsPanel.add(benutzerdefFelderPanel);

        bankverbindungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bankverbindungen"));
        bankverbindungenPanel.setLayout(new java.awt.GridLayout(2, 2, 5, 5));

        // Both buttons clear their slot before opening the master data picker.
        b_bank1.setText("Ändern");
        b_bank1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank1ActionPerformed(evt);
            }
        });
        bankverbindungenPanel.add(b_bank1);

        // Shows the name of the chosen account, or keine when the slot holds no valid account.
        l_bank1.setText("keine");
        bankverbindungenPanel.add(l_bank1);

        b_bank2.setText("Ändern");
        b_bank2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bank2ActionPerformed(evt);
            }
        });
        bankverbindungenPanel.add(b_bank2);

        l_bank2.setText("keine");
        bankverbindungenPanel.add(l_bank2);

        seite2rechtsPanel.add(bankverbindungenPanel);

        seite2Panel.add(seite2rechtsPanel, java.awt.BorderLayout.CENTER);

        mainTabbedPane.addTab("Daten 2", seite2Panel);

        positionenUebersichtPanel.setLayout(new java.awt.BorderLayout());

        positionenUebersichtTablePanel.setLayout(new java.awt.BorderLayout());

        // Column headers are looked up by name in initDB, in setPositionstableColumnWidths and in
        // the print report built by getfReportEinzel. Renaming a header breaks all three places.
        TB_positionen.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Pos.", "Artikelnr.", "Bezeichnung", "Menge", "Einzelpreis", "Rabatt", "MwSt.", "E-Brutto", "Gesamt"
            }
        ) {
            // All cells are read-only; positions change only through the editor fields.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        positionenUebersichtScrollPane.setViewportView(TB_positionen);

        positionenUebersichtTablePanel.add(positionenUebersichtScrollPane, java.awt.BorderLayout.CENTER);

        positionenUebersichtPanel.add(positionenUebersichtTablePanel, java.awt.BorderLayout.CENTER);

        summenPanel.setPreferredSize(new java.awt.Dimension(100, 100));

        // Stores the user's preference for opening the position editor automatically and applies
        // it at once.
        b_positionseditorToggle.setText("<html>Positionseditor<br>ein-/ausblenden</html>");
        b_positionseditorToggle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        b_positionseditorToggle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_positionseditorToggleActionPerformed(evt);
            }
        });

        summenContainerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Summen"));

        jLabel13.setText("Netto");

        jLabel14.setText("Brutto");

        // The four sum fields are read-only. updatePositionenTable fills them, and
        // readInputDataRechnung and the print footer read them back.
        e_summe_netto.setEditable(false);
        e_summe_netto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_netto.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_summe_brutto.setEditable(false);
        e_summe_brutto.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_brutto.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        l_mwst_1.setText("MwSt.");

        l_mwst_2.setText("MwSt.");

        e_summe_mwst1.setEditable(false);
        e_summe_mwst1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_mwst1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        e_summe_mwst2.setEditable(false);
        e_summe_mwst2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_summe_mwst2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        org.jdesktop.layout.GroupLayout summenContainerPanelLayout = new org.jdesktop.layout.GroupLayout(summenContainerPanel);
        summenContainerPanel.setLayout(summenContainerPanelLayout);
        summenContainerPanelLayout.setHorizontalGroup(
            summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(summenContainerPanelLayout.createSequentialGroup()
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel13)
                    .add(jLabel14))
                .add(21, 21, 21)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(e_summe_netto)
                    .add(e_summe_brutto, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                .add(20, 20, 20)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(l_mwst_1)
                    .add(l_mwst_2))
                .add(36, 36, 36)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(e_summe_mwst2)
                    .add(e_summe_mwst1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .add(361, 361, 361))
        );
        summenContainerPanelLayout.setVerticalGroup(
            summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(summenContainerPanelLayout.createSequentialGroup()
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel13)
                    .add(e_summe_netto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(l_mwst_1)
                    .add(e_summe_mwst1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                .add(summenContainerPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel14)
                    .add(e_summe_brutto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(l_mwst_2)
                    .add(e_summe_mwst2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        org.jdesktop.layout.GroupLayout summenPanelLayout = new org.jdesktop.layout.GroupLayout(summenPanel);
        summenPanel.setLayout(summenPanelLayout);
        summenPanelLayout.setHorizontalGroup(
            summenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(b_positionseditorToggle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 183, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(summenContainerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
                .addContainerGap())
        );
        summenPanelLayout.setVerticalGroup(
            summenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, summenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(summenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, b_positionseditorToggle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, summenContainerPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        positionenUebersichtPanel.add(summenPanel, java.awt.BorderLayout.SOUTH);

        mainTabbedPane.addTab("Positionen", positionenUebersichtPanel);

        suchPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        sortierenNachPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortieren nach"));
        sortierenNachPanel.setLayout(new java.awt.GridLayout(3, 1));

        // Sort by date, set here, is the default sort field; the default direction is descending.
        sortierenNachGroup.add(rb_sort_datum);
        rb_sort_datum.setSelected(true);
        rb_sort_datum.setText("Datum");
        rb_sort_datum.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_datum.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierenNachPanel.add(rb_sort_datum);

        sortierenNachGroup.add(rb_sort_name);
        rb_sort_name.setText("Name");
        rb_sort_name.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_name.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierenNachPanel.add(rb_sort_name);

        sortierenNachGroup.add(rb_sort_betrag);
        rb_sort_betrag.setText("Betrag");
        rb_sort_betrag.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_betrag.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierenNachPanel.add(rb_sort_betrag);

        suchPanel.add(sortierenNachPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 20, 110, 90));

        sortierRichtungPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sortierung"));
        sortierRichtungPanel.setLayout(new java.awt.GridLayout(2, 1));

        sortierRichtungGroup.add(rb_sort_aufsteigend);
        rb_sort_aufsteigend.setText("aufsteigend");
        rb_sort_aufsteigend.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_aufsteigend.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierRichtungPanel.add(rb_sort_aufsteigend);

        sortierRichtungGroup.add(rb_sort_absteigend);
        rb_sort_absteigend.setSelected(true);
        rb_sort_absteigend.setText("absteigend");
        rb_sort_absteigend.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_sort_absteigend.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sortierRichtungPanel.add(rb_sort_absteigend);

        suchPanel.add(sortierRichtungPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 110, 110, 70));

        b_suchfelder_leeren.setText("Suchfelder leeren");
        b_suchfelder_leeren.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_suchfelder_leerenActionPerformed(evt);
            }
        });
        suchPanel.add(b_suchfelder_leeren, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 210, 150, -1));

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeitraum"));

        e_suche_von.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Both date fields run a date helper when focus leaves and refresh the search on every key
        // release.
        e_suche_von.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_suche_vonFocusLost(evt);
            }
        });
        e_suche_von.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_vonKeyReleased(evt);
            }
        });

        jLabel16.setText("von");

        jLabel17.setText("bis");

        e_suche_bis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_bis.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_suche_bisFocusLost(evt);
            }
        });
        e_suche_bis.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_bisKeyReleased(evt);
            }
        });

        jLabel38.setText("Monatsauswahl");

        // The selected index 0 to 11 is used directly as the Calendar month, so the list must stay
        // in calendar order starting with January.
        c_monate.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" }));
        c_monate.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        c_monate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_monateActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel7Layout = new org.jdesktop.layout.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(jLabel17, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel16, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(26, 26, 26)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(e_suche_bis, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                    .add(e_suche_von, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)))
            .add(jPanel7Layout.createSequentialGroup()
                .add(jLabel38)
                .add(21, 21, 21)
                .add(c_monate, 0, 93, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel16)
                    .add(e_suche_von, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(16, 16, 16)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(e_suche_bis, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel17))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 14, Short.MAX_VALUE)
                .add(jPanel7Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel38)
                    .add(c_monate))
                .addContainerGap())
        );

        suchPanel.add(jPanel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, 200, -1));

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Kontakt-Nr."));
        jPanel8.setLayout(new java.awt.BorderLayout());

        e_suche_kontaktnr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_kontaktnr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_kontaktnrKeyReleased(evt);
            }
        });
        jPanel8.add(e_suche_kontaktnr, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 70, 210, -1));

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Name"));
        jPanel9.setLayout(new java.awt.BorderLayout());

        e_suche_name.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_name.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_nameKeyReleased(evt);
            }
        });
        jPanel9.add(e_suche_name, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 120, 210, -1));

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Nr."));
        jPanel11.setLayout(new java.awt.BorderLayout());

        e_suche_nr.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_suche_nr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                e_suche_nrKeyReleased(evt);
            }
        });
        jPanel11.add(e_suche_nr, java.awt.BorderLayout.CENTER);

        suchPanel.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 20, 210, -1));

        jPanel15.setBorder(javax.swing.BorderFactory.createTitledBorder("Rechnungs-Status"));
        jPanel15.setLayout(new java.awt.BorderLayout());

        // initDB refills this box from rg_status through comboEdit with ALLE passed as an extra
        // entry. updateRechnungTable treats index 0 as no status filter.
        cb_suche_status.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "ALLE", "offen", "bezahlt", "Mahnstufe 1", "Mahnstufe 2", "Mahnstufe 3", "storniert" }));
        cb_suche_status.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        cb_suche_status.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_suche_statusActionPerformed(evt);
            }
        });
        jPanel15.add(cb_suche_status, java.awt.BorderLayout.NORTH);

        suchPanel.add(jPanel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 150, 200, -1));

        mainTabbedPane.addTab("Suche", suchPanel);

        // fillTextFieldsRechnung enables or disables the conversion buttons in this panel
        // depending on the type of the loaded document.
        dynamischeFunktionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Funktionen"));
        dynamischeFunktionenPanel.setLayout(new java.awt.GridLayout(7, 1, 0, 10));

        // The plain duplicate button is controlled only by setAcces, not by the document type.
        b_duplicate.setText("<html><b>Duplizieren</b></html>");
        b_duplicate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicateActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate);

        b_duplicate_m.setText("<html>aus Rechnung <b>Mahnung</b> erstellen</html>");
        b_duplicate_m.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_mActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_m);

        b_duplicate_au.setText("<html>aus Ausgangsangebot <b>Auftragsbestätigung</b> erstellen</html>");
        b_duplicate_au.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_auActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_au);

        b_duplicate_b.setText("<html>aus Eingangsangebot <b>Bestellung</b> erstellen</html>");
        b_duplicate_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_bActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_b);

        b_duplicate_r.setText("<html>aus Auftragsbestätigung oder Ausgangsangebot <b>Rechnung</b> erstellen</html>");
        b_duplicate_r.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_rActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_r);

        b_duplicate_l.setText("<html>aus Rechnung <b>Lieferschein</b> erstellen</html>");
        b_duplicate_l.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_duplicate_lActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_duplicate_l);

        b_buchen.setText("<html>Rechnung <b>Buchen</b></html>");
        b_buchen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_buchenActionPerformed(evt);
            }
        });
        dynamischeFunktionenPanel.add(b_buchen);

        funktionsPanel.add(dynamischeFunktionenPanel);

        mainTabbedPane.addTab("Funktionen", funktionsPanel);

        standardTextePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standardtexte festlegen"));

        // Chooses the document type whose standard texts are shown and edited below.
        cb_standardtext.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Rechnung", "Mahnung", "Lieferschein", "Bestellung", "Ausgangsangebot", "Eingangsangebot", "Auftragsbestätigung" }));
        cb_standardtext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_standardtextActionPerformed(evt);
            }
        });

        jLabel9.setText("für");

        std_text_obenPanel.setLayout(new java.awt.BorderLayout());

        e_std_text_oben.setColumns(20);
        e_std_text_oben.setRows(5);
        // Both standard text areas are stored when focus leaves, under the type selected in
        // cb_standardtext at that moment.
        e_std_text_oben.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_std_text_obenFocusLost(evt);
            }
        });
        jScrollPane4.setViewportView(e_std_text_oben);

        std_text_obenPanel.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("oberhalb der Positionen", std_text_obenPanel);

        std_text_untenPanel.setLayout(new java.awt.BorderLayout());

        e_std_text_unten.setColumns(20);
        e_std_text_unten.setRows(5);
        e_std_text_unten.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_std_text_untenFocusLost(evt);
            }
        });
        jScrollPane5.setViewportView(e_std_text_unten);

        std_text_untenPanel.add(jScrollPane5, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("unterhalb der Positionen", std_text_untenPanel);

        org.jdesktop.layout.GroupLayout standardTextePanelLayout = new org.jdesktop.layout.GroupLayout(standardTextePanel);
        standardTextePanel.setLayout(standardTextePanelLayout);
        standardTextePanelLayout.setHorizontalGroup(
            standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardTextePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
                    .add(standardTextePanelLayout.createSequentialGroup()
                        .add(jLabel9)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cb_standardtext, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 121, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        standardTextePanelLayout.setVerticalGroup(
            standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardTextePanelLayout.createSequentialGroup()
                .add(standardTextePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(cb_standardtext, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addContainerGap())
        );

        standardMwStPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standard-MwSt."));

        jLabel11.setText("Wert 1");

        jLabel12.setText("Wert 2");

        e_einst_mwst_1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_einst_mwst_1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Storing the default VAT rates also renames the sum labels. The next refresh of the
        // positions uses the new rates.
        e_einst_mwst_1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_mwst_1FocusLost(evt);
            }
        });

        e_einst_mwst_2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_einst_mwst_2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einst_mwst_2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_mwst_2FocusLost(evt);
            }
        });

        org.jdesktop.layout.GroupLayout standardMwStPanelLayout = new org.jdesktop.layout.GroupLayout(standardMwStPanel);
        standardMwStPanel.setLayout(standardMwStPanelLayout);
        standardMwStPanelLayout.setHorizontalGroup(
            standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardMwStPanelLayout.createSequentialGroup()
                .add(standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(standardMwStPanelLayout.createSequentialGroup()
                        .add(jLabel11)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(e_einst_mwst_1))
                    .add(standardMwStPanelLayout.createSequentialGroup()
                        .add(jLabel12)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(e_einst_mwst_2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        standardMwStPanelLayout.setVerticalGroup(
            standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(standardMwStPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel11)
                    .add(e_einst_mwst_1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14)
                .add(standardMwStPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel12)
                    .add(e_einst_mwst_2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        standardAnredePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Standard-Anrede"));
        standardAnredePanel.setLayout(new java.awt.BorderLayout());

        e_einst_standardanrede.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_einst_standardanrede.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_einst_standardanredeFocusLost(evt);
            }
        });
        standardAnredePanel.add(e_einst_standardanrede, java.awt.BorderLayout.CENTER);

        weitereEinstellungenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Weitere"));

        // initDB overwrites this starting state with the stored setting.
        ch_buchen_auto_bezahlt.setSelected(true);
        ch_buchen_auto_bezahlt.setText("<html>Rechnungen beim buchen automatisch<br> als bezahlt einstufen");
        ch_buchen_auto_bezahlt.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ch_buchen_auto_bezahlt.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ch_buchen_auto_bezahlt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_buchen_auto_bezahltActionPerformed(evt);
            }
        });

        // updateRechnungTable uses the stored number as the row limit of the document query.
        max_datensaetze.setToolTipText("<html>um auf schwächeren Rechnern die Performance zu erhöhren,<br>kann die Anzahl der maximal angezeigten<br>Datensätze eingeschränkt werden.<br>0 bedeutet, dass ALLE Datensätze angezeigt werden</html>");
        max_datensaetze.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        max_datensaetze.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                max_datensaetzeFocusLost(evt);
            }
        });

        jLabel3.setText("Datensätze anzeigen");

        jLabel7.setText("max.");

        org.jdesktop.layout.GroupLayout weitereEinstellungenPanelLayout = new org.jdesktop.layout.GroupLayout(weitereEinstellungenPanel);
        weitereEinstellungenPanel.setLayout(weitereEinstellungenPanelLayout);
        weitereEinstellungenPanelLayout.setHorizontalGroup(
            weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                .add(weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(ch_buchen_auto_bezahlt, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                        .add(jLabel7)
                        .add(18, 18, 18)
                        .add(max_datensaetze, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 42, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel3)))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        weitereEinstellungenPanelLayout.setVerticalGroup(
            weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(weitereEinstellungenPanelLayout.createSequentialGroup()
                .add(ch_buchen_auto_bezahlt, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(weitereEinstellungenPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(max_datensaetze, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3))
                .addContainerGap(101, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout einstellungsPanelLayout = new org.jdesktop.layout.GroupLayout(einstellungsPanel);
        einstellungsPanel.setLayout(einstellungsPanelLayout);
        einstellungsPanelLayout.setHorizontalGroup(
            einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(einstellungsPanelLayout.createSequentialGroup()
                .add(einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(standardAnredePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(standardTextePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(16, 16, 16)
                .add(einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(standardMwStPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(weitereEinstellungenPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        einstellungsPanelLayout.setVerticalGroup(
            einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(einstellungsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(einstellungsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(einstellungsPanelLayout.createSequentialGroup()
                        .add(standardMwStPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(weitereEinstellungenPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(einstellungsPanelLayout.createSequentialGroup()
                        .add(standardAnredePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(standardTextePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        mainTabbedPane.addTab("Einstellungen", einstellungsPanel);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("eigene Anschrift"));
        jPanel3.setLayout(new java.awt.BorderLayout());

        b_absenderanschrift.setText("aus Stammdaten");
        b_absenderanschrift.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_absenderanschriftActionPerformed(evt);
            }
        });
        jPanel3.add(b_absenderanschrift, java.awt.BorderLayout.NORTH);

        jScrollPane7.setPreferredSize(new java.awt.Dimension(300, 200));

        e_absender.setColumns(20);
        e_absender.setRows(5);
        e_absender.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_absenderFocusLost(evt);
            }
        });
        jScrollPane7.setViewportView(e_absender);

        jPanel3.add(jScrollPane7, "Center");

        e_absenderKlein.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_absenderKlein.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_absenderKleinFocusLost(evt);
            }
        });
        jPanel3.add(e_absenderKlein, java.awt.BorderLayout.SOUTH);

        druckOptionenPanel.add(jPanel3);

        druckoptionenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Druckoptionen"));
        druckoptionenPanel.setPreferredSize(new java.awt.Dimension(241, 170));
        druckoptionenPanel.setLayout(new java.awt.GridLayout(5, 2, 5, 10));

        jLabel8.setText("Zeilen je Position");
        druckoptionenPanel.add(jLabel8);

        e_druck_zeilen_je_position.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default print options: 1 line per position, font size 8, and logo position and width of
        // 50 percent each. initDB replaces them with stored values when those exist.
        e_druck_zeilen_je_position.setText("1");
        e_druck_zeilen_je_position.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_druck_zeilen_je_position.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_druck_zeilen_je_positionFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_druck_zeilen_je_position);

        jLabel20.setText("Positionsgröße");
        druckoptionenPanel.add(jLabel20);

        e_pos_size.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_pos_size.setText("8");
        e_pos_size.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_pos_size.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_pos_sizeFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_pos_size);

        ch_druck_kopf.setSelected(true);
        ch_druck_kopf.setText("Kopf drucken");
        ch_druck_kopf.setToolTipText("Firmenanschrift / Logo erscheinen auf dem Druck");
        ch_druck_kopf.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ch_druck_kopf.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ch_druck_kopf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ch_druck_kopfActionPerformed(evt);
            }
        });
        druckoptionenPanel.add(ch_druck_kopf);

        jPanel1.setPreferredSize(new java.awt.Dimension(110, 10));

        // Set from the loaded document in fillTextFieldsRechnung and saved with the document.
        // Toggling it also stores a global kopfRechts setting, which initDB reads at start.
        chk_Header_Right.setText("Kopf rechts");
        chk_Header_Right.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        chk_Header_Right.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chk_Header_Right.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chk_Header_RightActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(chk_Header_Right, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(chk_Header_Right)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        druckoptionenPanel.add(jPanel1);

        jLabel15.setText("Logo Position (%)");
        druckoptionenPanel.add(jLabel15);

        e_logo_pos_x.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_logo_pos_x.setText("50");
        e_logo_pos_x.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_logo_pos_x.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_logo_pos_xFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_logo_pos_x);

        jLabel18.setText("Logo Breite (%)");
        druckoptionenPanel.add(jLabel18);

        e_logo_breite.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        e_logo_breite.setText("50");
        e_logo_breite.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        e_logo_breite.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                e_logo_breiteFocusLost(evt);
            }
        });
        druckoptionenPanel.add(e_logo_breite);

        druckOptionenPanel.add(druckoptionenPanel);

        mainTabbedPane.addTab("Druckoptionen", druckOptionenPanel);

        wiedervorlagePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder("angelegte Wiedervorlagen"));
        jPanel17.setLayout(new java.awt.BorderLayout());

        // Six visible headers. The repeat query delivers rep.id in front as the key.
        TB_repeat.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null}
            },
            new String [] {
                "nächstes Datum", "Bezeichnung", "an", "Betrag", "Wiederholung", "Tag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane6.setViewportView(TB_repeat);

        jPanel17.add(jScrollPane6, java.awt.BorderLayout.CENTER);

        wiedervorlagePanel.add(jPanel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 640, 180));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Wiedervorlage-Eigenschaften "));
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Registers the document selected in TB_rechnung as a repeat with the settings entered
        // below.
        b_repeatAdd.setText("ausgewählte Rechnung als Wiedervorlage mit diesen Einstellungen anlegen");
        b_repeatAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_repeatAddActionPerformed(evt);
            }
        });
        jPanel2.add(b_repeatAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, 470, 30));

        jLabel51.setText("Wiederholkriterium");
        jPanel2.add(jLabel51, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, -1));

        e_repeat_bezeichnung.setToolTipText("");
        e_repeat_bezeichnung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_repeat_bezeichnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 220, -1));

        jLabel52.setText("Bezeichnung (optional)");
        jPanel2.add(jLabel52, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        // The only repeat rule. b_repeatAddActionPerformed always stores typ 1 for it.
        c_repeat_bed.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "monatlich" }));
        c_repeat_bed.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        c_repeat_bed.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c_repeat_bedActionPerformed(evt);
            }
        });
        jPanel2.add(c_repeat_bed, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 70, 100, -1));

        l_repeat_bedingung.setText("Bedingung");
        jPanel2.add(l_repeat_bedingung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 170, -1));

        e_bedingung.setToolTipText("");
        e_bedingung.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(e_bedingung, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 50, -1));

        l_repeat_bedingung_suffix.setText("...");
        jPanel2.add(l_repeat_bedingung_suffix, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 120, 130, 20));

        // Creates all due repeat documents and moves their next dates on.
        e_repeat_anlegen.setText("fällige Rechnungen anlegen und neue Fälligkeitsdaten festlegen");
        e_repeat_anlegen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_repeat_anlegenActionPerformed(evt);
            }
        });
        jPanel2.add(e_repeat_anlegen, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 100, 470, 30));

        b_repeatDel.setText("ausgewählte Wiedervorlage entfernen");
        b_repeatDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_repeatDelActionPerformed(evt);
            }
        });
        jPanel2.add(b_repeatDel, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60, 470, 30));

        wiedervorlagePanel.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 760, 150));

        jPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigen"));
        jPanel16.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Switching between all and due repeats reloads TB_repeat, which reads rad_nurfaellig
        // itself.
        repeatAnzeigenGroup.add(rad_alle);
        rad_alle.setSelected(true);
        rad_alle.setText("alle");
        rad_alle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_alleActionPerformed(evt);
            }
        });
        jPanel16.add(rad_alle, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

        repeatAnzeigenGroup.add(rad_nurfaellig);
        rad_nurfaellig.setText("nur fällige");
        rad_nurfaellig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rad_nurfaelligActionPerformed(evt);
            }
        });
        jPanel16.add(rad_nurfaellig, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, -1, -1));

        wiedervorlagePanel.add(jPanel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 0, 120, 180));

        mainTabbedPane.addTab("Wiedervorlagen", wiedervorlagePanel);

        northPanel.add(mainTabbedPane, java.awt.BorderLayout.CENTER);

        mainPanel.add(northPanel, java.awt.BorderLayout.NORTH);

        southPanel.setLayout(new java.awt.BorderLayout());

        mainTablePanel.setLayout(new java.awt.BorderLayout());

        filterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Anzeigen"));
        filterPanel.setPreferredSize(new java.awt.Dimension(200, 100));

        // The document type filters get their refresh listener in init, not here.
        filterGroup.add(rb_alles);
        rb_alles.setSelected(true);
        rb_alles.setText("ALLES");
        rb_alles.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_alles.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_rechnung);
        rb_rechnung.setText("Rechnungen (R)");
        rb_rechnung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_rechnung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_mahnung);
        rb_mahnung.setText("Mahnungen (M)");
        rb_mahnung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_mahnung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_lieferschein);
        rb_lieferschein.setText("Lieferscheine (L)");
        rb_lieferschein.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_lieferschein.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_bestellung);
        rb_bestellung.setText("Bestellungen (B)");
        rb_bestellung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_bestellung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_ausgangsangebot);
        rb_ausgangsangebot.setText("Ausgangsangebote (AA)");
        rb_ausgangsangebot.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_ausgangsangebot.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_eingangsangebot);
        rb_eingangsangebot.setText("Eingangsangebote (AE)");
        rb_eingangsangebot.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_eingangsangebot.setMargin(new java.awt.Insets(0, 0, 0, 0));

        filterGroup.add(rb_auftragsbestaetigung);
        rb_auftragsbestaetigung.setText("Auftragsbestätigung (Au)");
        rb_auftragsbestaetigung.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rb_auftragsbestaetigung.setMargin(new java.awt.Insets(0, 0, 0, 0));

        org.jdesktop.layout.GroupLayout filterPanelLayout = new org.jdesktop.layout.GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setHorizontalGroup(
            filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(filterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_auftragsbestaetigung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_alles, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_rechnung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_mahnung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_lieferschein, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_ausgangsangebot, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_bestellung, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, rb_eingangsangebot, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        filterPanelLayout.setVerticalGroup(
            filterPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(filterPanelLayout.createSequentialGroup()
                .add(rb_alles)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_rechnung)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_mahnung)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_lieferschein)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_bestellung)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_ausgangsangebot)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_eingangsangebot)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rb_auftragsbestaetigung)
                .addContainerGap(238, Short.MAX_VALUE))
        );

        mainTablePanel.add(filterPanel, java.awt.BorderLayout.WEST);

        // Headers are used by name in initDB for column widths and in the list print, so they must
        // stay in step with both.
        TB_rechnung.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null}
            },
            new String [] {
                "Typ", "Nr.", "Datum", "Kontakt-Nr.", "Name", "Betrag", "Status"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Releasing Delete in the document table runs b_loeschen, including its confirmation
        // dialog.
        TB_rechnung.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                TB_rechnungKeyTyped(evt);
            }
        });
        // A double click books the document when b_buchen is enabled, which fillTextFieldsRechnung
        // allows only for invoices.
        TB_rechnung.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                TB_rechnungMouseClicked(evt);
            }
        });
        tableScrollPane.setViewportView(TB_rechnung);

        mainTablePanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);

        southPanel.add(mainTablePanel, java.awt.BorderLayout.CENTER);

        mainPanel.add(southPanel, java.awt.BorderLayout.CENTER);

        mainScrollPane.setViewportView(mainPanel);

        // The whole content sits in one scroll pane, so the fixed-size panels stay reachable in a
        // small frame.
        getContentPane().add(mainScrollPane, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Stores the font size for printed positions under schriftgröße_positionen, with 6 and 20
     * passed as bounds. getfReportEinzel reads the same key for the table font.
     */
    private void e_pos_sizeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_pos_sizeFocusLost
        rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
    }//GEN-LAST:event_e_pos_sizeFocusLost

    /**
     * Replaces the vehicle choices with those of the given customer id. A null list from
     * getKfzListByIdKunde leaves the combo empty. Callers pass 0 for a blank document and -1 when
     * the contact number matches no customer.
     */
    private void updateKfzCombo(int idKunde) {
        getFromDb get = new getFromDb();
        kfzList = get.getKfzListByIdKunde(dbcon, idKunde);
        cbKfz.removeAllItems();
        // removeAllItems runs first, so the previous customer's vehicles disappear even when no
        // list comes back.
        if (kfzList != null) {
            for (getFromDb.KfzListKl kfz : kfzList) {
                cbKfz.addItem(kfz);
            }
        }
    }

    private void e_rabatt_prozentFocusLost(FocusEvent evt) {//GEN-FIRST:event_e_rabatt_prozentFocusLost
        // Leaving the field recalculates with the typed discount, as typing does.
        positionBerechnen(evt);
    }//GEN-LAST:event_e_rabatt_prozentFocusLost

    /**
     * Picking a type in the toolbar combo starts a new document of that type, just as pressing Neu
     * does.
     */
    private void cb_neuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_neuActionPerformed
        b_neuActionPerformed(evt);
    }//GEN-LAST:event_cb_neuActionPerformed

    /**
     * Stored when focus leaves. getfReportEinzel prints this single sender line in small type when
     * it is not empty and header printing is on.
     */
    private void e_absenderKleinFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_absenderKleinFocusLost
        config.setConfig(dbcon, "rg_config", "absenderKlein", e_absenderKlein.getText(), "eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }//GEN-LAST:event_e_absenderKleinFocusLost

    /**
     * The multi-line sender text is printed at the top of the report header when Kopf drucken is
     * ticked.
     */
    private void e_absenderFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_absenderFocusLost
        config.setConfig(dbcon, "rg_config", "absender", e_absender.getText(), "eigene Anschrift für Rechnungsdruck");
    }//GEN-LAST:event_e_absenderFocusLost

    /**
     * setText does not fire the focus-lost handlers of the two fields, so the values taken from
     * the master data are stored explicitly here.
     */
    private void b_absenderanschriftActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_absenderanschriftActionPerformed
        stammdatenKl s = new stammdatenKl(dbcon);
        e_absender.setText(s.getAnschriftLang());
        e_absenderKlein.setText(s.getAbsender());
        config.setConfig(dbcon, "rg_config", "absender", e_absender.getText(), "eigene Anschrift für Rechnungsdruck");
        config.setConfig(dbcon, "rg_config", "absenderKlein", e_absenderKlein.getText(), "eigene Anschrift für Rechnungsdruck für Fensterbriefumschläfe");
    }//GEN-LAST:event_b_absenderanschriftActionPerformed

    private void b_drucken_direktActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_direktActionPerformed
        // Saves first so that the report prints the current edits, not the last stored state.
        // With several rows selected the fields are empty and saving would add a new document.
        if (TB_rechnung.getSelectedRowCount() <= 1) {
            b_speichern.doClick();
        }

        // This counts all rows in the table, not only selected ones. With at most one row, the
        // form is printed once as it stands.
        int anzahl = TB_rechnung.getRowCount();

        if (anzahl <= 1) {
            getfReportEinzel().direktDruck();
            return;
        }

        // ausgewählte IDs holen
        LinkedList idList = gt.getSelIdsFromTable(TB_rechnung, TD_rechnung);
        // The form is refilled only through the selection listener of TB_rechnung, and
        // getfReportEinzel reads the form. Each id is therefore selected before its report is
        // built, so every print shows the document whose row is selected at that moment.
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
        if (b_kundenNr.isEnabled()) {
            b_kundenNr.doClick();
        }
    }//GEN-LAST:event_e_kontaktnrActionPerformed

    private void e_artikelnrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_artikelnrActionPerformed
        b_pos_uebernehmen.doClick();
    }//GEN-LAST:event_e_artikelnrActionPerformed

    /**
     * Both radio buttons only reload the repeat table; updateRepeatTable checks rad_nurfaellig
     * itself.
     */
    private void rad_nurfaelligActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rad_nurfaelligActionPerformed
        updateRepeatTable();
    }//GEN-LAST:event_rad_nurfaelligActionPerformed

    private void rad_alleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rad_alleActionPerformed
        updateRepeatTable();
    }//GEN-LAST:event_rad_alleActionPerformed

    /**
     * gdb.deleteFromTable works on the row selected in TB_repeat. The table is reloaded only when
     * it reports that something was deleted.
     */
    private void b_repeatDelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_repeatDelActionPerformed
        boolean del = gdb.deleteFromTable(this, dbcon, TB_repeat, TD_repeat, "rg_repeat");
        if (del) {
            updateRepeatTable();
        }
    }//GEN-LAST:event_b_repeatDelActionPerformed

    /**
     * Creates a copy of each due repeat document and moves the repeat on to its next date. Repeats
     * whose source document no longer exists in rg_main are removed instead. A summary message and
     * a full refresh follow.
     */
    private void e_repeat_anlegenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_repeat_anlegenActionPerformed
        // repeat rechnungen auf fälligkeit prüfen
        int counter = 0;
        // The due list is fetched again after every pass, and the loop stops only when it comes
        // back empty. Every processed entry must therefore leave the due set, through
        // refreshDateInDb or deleteById, for the loop to end.
        while (true) {
            LinkedList rpList = repeatKl.getFaelligeRepeatRechnungen(dbcon);
            if (rpList.size() == 0) {
                break;
            }
            for (int i = 0; i < rpList.size(); i++) {
                repeatKl rp = (repeatKl) rpList.get(i);
                // prüfen ob ursprüngliche rechnung noch vorhanden
                boolean rechnungVorhanden = gdb.checkExistenceById(dbcon, "rg_main", rp.rechnungsid);

                // Only an existing source document is copied and counted; a missing one just loses
                // its repeat entry.
                if (rechnungVorhanden) {
                    // A null type asks for a plain copy, the same call the Duplizieren button
                    // makes through duplicate(null).
                    rechnungsKl.duplicateById(dbcon, rp.rechnungsid, null);
                    rp.refreshDateInDb(dbcon);
                    counter++;

                } else {
                    // datensatz in rg repeat löschen
                    gdb.deleteById(dbcon, "rg_repeat", rp.id);
                }
            }
        }
        // counter holds only the created copies; removed repeat entries are not included.
        gt.messageInfo(this, counter + " Rechnung(en) neu angelegt");
        updateDLG();
    }//GEN-LAST:event_e_repeat_anlegenActionPerformed

    private void c_repeat_bedActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_repeat_bedActionPerformed
    }//GEN-LAST:event_c_repeat_bedActionPerformed

    /**
     * Registers the selected document as a monthly repeat. The day entered in e_bedingung is read
     * as shown between the labels Wiederholt sich am and . jedes Monats. calcNextDatum works out
     * the first due date. When it leaves nextDatum null the condition is rejected and nothing is
     * stored.
     */
    private void b_repeatAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_repeatAddActionPerformed
        int rid = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);

        // Without a selected document there is nothing to repeat.
        if (rid <= 0) {
            return;
        }

        repeatKl rep = new repeatKl();
        rep.rechnungsid = rid;
        rep.bezeichnung = e_repeat_bezeichnung.getText();
        // Typ 1 is the rule behind the single monatlich entry of c_repeat_bed. updateRepeatTable
        // joins it to a_rechnungrepeatset to show its name.
        rep.typ = 1;
        rep.bedingung = e_bedingung.getText();

        rep.calcNextDatum();

        if (rep.nextDatum == null) {
            gt.messageInfo(this, "Ungültige Wiederholungsbedingung");
            return;
        }

        rep.saveRepeat(dbcon);

        updateRepeatTable();
        // Only the description is cleared, so the same day can be used for the next repeat.
        e_repeat_bezeichnung.setText("");
    }//GEN-LAST:event_b_repeatAddActionPerformed

    /**
     * Changing the status filter reruns the document query at once.
     */
    private void cb_suche_statusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_suche_statusActionPerformed
        updateRechnungTable();
    }//GEN-LAST:event_cb_suche_statusActionPerformed

    /**
     * Each search field refreshes the table on every key release, so the query runs once per
     * keystroke.
     */
    private void e_suche_nrKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_e_suche_nrKeyReleased
        updateRechnungTable();
    }//GEN-LAST:event_e_suche_nrKeyReleased

    /**
     * Fills the date range with the first and last day of the chosen month in the current year,
     * then searches. Example: März has index 2, which is Calendar.MARCH. von becomes 1 March and
     * bis becomes 31 March, the value getActualMaximum returns for that month.
     */
    private void c_monateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_c_monateActionPerformed
        int monat = c_monate.getSelectedIndex();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.MONTH, monat);
        // The day is set to 1 right after the month and before any field is read. Otherwise a
        // current date such as the 31st could roll over into the following month when the calendar
        // recomputes.
        c.set(Calendar.DAY_OF_MONTH, 1);
        e_suche_von.setText(gt.calToString(c));
        // getActualMaximum follows the month and year already set, so February yields 28 or 29.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        e_suche_bis.setText(gt.calToString(c));
        updateRechnungTable();
    }//GEN-LAST:event_c_monateActionPerformed

    /**
     * The report comes from the form's current values. Unlike direct printing, no save happens
     * before sending.
     */
    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_emailActionPerformed
        getfReportEinzel().sendReportByMail(this.manager);
    }//GEN-LAST:event_b_emailActionPerformed

    /**
     * Logo width and x position are percentages with bounds 0 and 100. getfReportEinzel reads them
     * from these fields when placing the logo.
     */
    private void e_logo_breiteFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_logo_breiteFocusLost
        rechnungsKl.saveConfigValueInt(dbcon, "logo_breite", e_logo_breite, "Logo Breite (%)", 0, 100);
    }//GEN-LAST:event_e_logo_breiteFocusLost

    private void e_logo_pos_xFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_logo_pos_xFocusLost
        rechnungsKl.saveConfigValueInt(dbcon, "logo_pos_x", e_logo_pos_x, "Logo Position X (%)", 0, 100);
    }//GEN-LAST:event_e_logo_pos_xFocusLost

    /**
     * Lines per position, with bounds 1 and 20. The report applies this as the line count of its
     * Bezeichnung column.
     */
    private void e_druck_zeilen_je_positionFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_druck_zeilen_je_positionFocusLost
        rechnungsKl.saveConfigValueInt(dbcon, "druck_zeilen_je_position", e_druck_zeilen_je_position, "Anzahl Zeilen je Position im Druckreport", 1, 20);
    }//GEN-LAST:event_e_druck_zeilen_je_positionFocusLost

    /**
     * A preview covers one document only. The report is built from the form, and the form shows a
     * blank document when several rows are selected.
     */
    private void b_drucken_einzelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_einzelActionPerformed
        int sel = TB_rechnung.getSelectedRowCount();
        if (sel > 1) {
            gt.messageError(this, "Druckvorschau nur mit einem Datensatz möglich.");
            return;
        }

        getfReportEinzel().executeReport(manager.mainframe);
    }//GEN-LAST:event_b_drucken_einzelActionPerformed

    /**
     * Prints the document list exactly as the table shows it, with current filters and sort order.
     * The column names must equal TB_rechnung's headers, and the widths add up to 100
     * (5+10+10+10+40+15+10).
     */
    private void b_druck_listeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druck_listeActionPerformed
        fReport r = new fReport();
        // When versionControl.checkVersion returns false, the printed list gets a demo watermark.
        if (!versionControl.checkVersion(dbcon)) {
            r.demoWatermark = true;
        }
        r.table = TB_rechnung;
        r.addColumn(new fReportColumn("Typ", 5));
        r.addColumn(new fReportColumn("Nr.", 10));
        r.addColumn(new fReportColumn("Datum", 10));
        r.addColumn(new fReportColumn("Kontakt-Nr.", 10, fReport.AUSRICHTUNG_MITTE, "K.-Nr."));
        r.addColumn(new fReportColumn("Name", 40));
        r.addColumn(new fReportColumn("Betrag", 15, fReport.AUSRICHTUNG_RECHTS));
        r.addColumn(new fReportColumn("Status", 10, fReport.AUSRICHTUNG_RECHTS));
        r.executeReport(manager.mainframe);
    }//GEN-LAST:event_b_druck_listeActionPerformed

    private void b_suchfelder_leerenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_suchfelder_leerenActionPerformed
        emptySearchFields();
    }//GEN-LAST:event_b_suchfelder_leerenActionPerformed

    /**
     * Each conversion button passes the code of the target type to duplicate: B for order, L for
     * delivery note, R for invoice, Au for order confirmation and M for reminder.
     * fillTextFieldsRechnung enables each button only for the source types written on it.
     */
    private void b_duplicate_bActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_duplicate_bActionPerformed
        duplicate("B");
    }//GEN-LAST:event_b_duplicate_bActionPerformed

    private void TB_rechnungKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TB_rechnungKeyReleased

        if (evt.getKeyCode() == evt.VK_DELETE) {
            b_loeschen.doClick();
        }
    }//GEN-LAST:event_TB_rechnungKeyReleased

    private void TB_rechnungKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TB_rechnungKeyTyped

    }//GEN-LAST:event_TB_rechnungKeyTyped

    /**
     * Turns the typed limit into an integer, stores it, writes the number back into the field and
     * refreshes every table. The field then shows exactly the value the next query uses.
     */
    private void max_datensaetzeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_max_datensaetzeFocusLost
        int max = gt.stringToInt(max_datensaetze.getText());
        config.setConfig(dbcon, "rg_config", "max_datensaetze", "" + max, "Gibt an wieviele Datensätze max. auf einmal angezeigt werden sollen. 0=Alle.");
        max_datensaetze.setText("" + max);
        updateDLG();
    }//GEN-LAST:event_max_datensaetzeFocusLost

    /**
     * Stored at once. b_buchenActionPerformed reads the setting from config, not from this
     * checkbox.
     */
    private void ch_buchen_auto_bezahltActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ch_buchen_auto_bezahltActionPerformed
        config.setConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt", ch_buchen_auto_bezahlt.isSelected(), "Rechnungen beim Buchen automatisch bezahlt setzen");
    }//GEN-LAST:event_ch_buchen_auto_bezahltActionPerformed

    /**
     * Hands the selected document to the accounts dialog. It checks the booking licence, saves the
     * form, reloads the record from the database, places it in the manager's data pool under
     * rechnung and typ, and optionally sets it to paid. After a refresh it hides this frame and
     * opens the accounts dialog as a picker for this sender.
     */
    private void b_buchenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_buchenActionPerformed

        // Booking needs its own licence check; when it fails, nothing is saved or handed over.
        if (!versionControl.checkVersion(dbcon, dbAccess.BUCHUNG, this)) {
            return;
        }

        // prüfen ob eine Rechung ausgewählt wurde
        int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

        // An id of 0 or less means no row is selected. A message box with no parent frame reports
        // this.
        if (id <= 0) {
            javax.swing.JOptionPane.showMessageDialog(null, "Wählen Sie vorher eine Rechnung aus, die Sie buchen möchten!");
            return;
        }

        // Saving first means the record handed to the booking dialog matches what is on screen.
        // Reading it back from the database then gives the stored state, id included.
        b_speichern.doClick();
        rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);
        // Daten in den Datenpool legen
        manager.setAblage("rechnung", "typ", r);
        // prüfen ob Rechnungen auto-bezahlt werden
        boolean autobezahlt = config.getConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt");

        // Status id 2 is set only when the stored auto-paid setting is on.
        if (autobezahlt) {
            r.changeStatus(dbcon, 2);
        }

        // Tabelle updaten und Rechnung sofort markieren
        updateDLG();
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

    /**
     * The helper is called with the field when focus leaves; its return value is not used.
     */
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

    /**
     * On the Positionen tab the editor appears only if the stored preference asks for it. Every
     * other tab hides it, so the document table is visible again.
     */
    private void mainTabbedPaneMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_mainTabbedPaneMouseClicked
        Component selComp = mainTabbedPane.getSelectedComponent();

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

    /**
     * Builds a new, unsaved position for the selected document from a catalog article found by its
     * number. It reaches the database only once the position is saved.
     */
    private void b_pos_uebernehmenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_pos_uebernehmenActionPerformed

        // genormten Artikel in der Position laden
        String artikelnr = e_artikelnr.getText();
        warenkatalogKl artikel = warenkatalogKl.getWarenkatalogByArtikelnr(dbcon, artikelnr);

        // An unknown article number shows an error and leaves the editor unchanged.
        if (artikel == null) {
            gt.messageError(this, "Artikel-Nr. " + artikelnr + " ist nicht vergeben.");
            return;
        }

        // neue Position erzeugen
        int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        positionsKl p = positionsKl.getNeuePosition(dbcon, rid);
        p.setWarenkatalogDaten(artikel);
        fillTextFieldsPosition(p);
    }//GEN-LAST:event_b_pos_uebernehmenActionPerformed

    /**
     * Stored when focus leaves.
     */
    private void e_einst_standardanredeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_einst_standardanredeFocusLost
        config.setConfig(dbcon, "rg_config", "standardanrede", e_einst_standardanrede.getText(), "Standardanrede wenn keine Kundenspezifische angegeben wurde");
    }//GEN-LAST:event_e_einst_standardanredeFocusLost

    /**
     * Parses, stores and redisplays the second default VAT rate, and renames the matching sum
     * label. updatePositionenTable compares each position's rate with this field by exact float
     * equality, so the sums pick up a changed rate on the next refresh.
     */
    private void e_einst_mwst_2FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_e_einst_mwst_2FocusLost
        float mwst = gt.parseFloat(e_einst_mwst_2.getText());
        config.setConfig(dbcon, "rg_config", "mwst2", "" + mwst, "Standard-Mwst-Wert 2");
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

    /**
     * Clears slot 2 and opens the master data dialog as a picker. The chosen account comes back
     * through Datas as bankverbindung and fills the slot named by inputBank.
     */
    private void b_bank2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bank2ActionPerformed
        bank2 = 0;
        l_bank2.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        // inputBank is assigned after the dialog is opened; Datas reads it when the answer
        // arrives.
        inputBank = 2;
    }//GEN-LAST:event_b_bank2ActionPerformed

    /**
     * The chosen employee comes back through Datas as mitarbeiter and fills e_bearbeiter.
     */
    private void b_bearbeiterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bearbeiterActionPerformed
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.mitarbeiter", this);
    }//GEN-LAST:event_b_bearbeiterActionPerformed

    /**
     * The chosen contact comes back through Datas as kontakt.
     */
    private void b_kontakteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_kontakteActionPerformed
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.eingabeDLG", this);
    }//GEN-LAST:event_b_kontakteActionPerformed

    /**
     * Same as b_bank2, but for the first slot.
     */
    private void b_bank1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bank1ActionPerformed
        bank1 = 0;
        l_bank1.setText("");
        manager.openDialogToSend("Kita.Kitadb.stammdaten.stammdatenDialog", this);
        inputBank = 1;
    }//GEN-LAST:event_b_bank1ActionPerformed

    /**
     * Stores the user's preference and shows or hides the editor immediately.
     */
    private void b_positionseditorToggleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_positionseditorToggleActionPerformed
        boolean on = b_positionseditorToggle.isSelected();
        config.setConfigBoolean(dbcon, "rg_config", "positionsEditor", on, "Legt fest ob der Positionseditor autom. eingeschaltet wird, wenn Positionspanel aktiv wird");
        setPositionsEditor(on);
    }//GEN-LAST:event_b_positionseditorToggleActionPerformed

    /**
     * Deletes every selected document after one confirmation.
     */
    private void b_loeschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_loeschenActionPerformed
        // gewählte Zeilen löschen

        int anzahl = TB_rechnung.getSelectedRowCount();
        if (anzahl == 0) {
            gt.messageError(this, "Kein Datensatz ausgewählt.");
            return;
        }
        boolean del = gt.messageYesNo(this, "Ausgewählte " + anzahl + " Datensätze wirklich löschen?");
        if (del) {

            // The ids are collected before clearSelection. Clearing fires the selection listener
            // and would leave no rows to read.
            LinkedList idList = gt.getSelIdsFromTable(TB_rechnung, TD_rechnung);
            TB_rechnung.clearSelection();

            for (int i = 0; i < idList.size(); i++) {
                int id = gt.stringToInt((String) idList.get(i));
                rechnungsKl.deleteFromDb(dbcon, id);
            }

            // After the deletions the tables are reloaded, and the form shows a fresh blank
            // document of the type chosen in cb_neu.
            updateDLG();
            fillTextFieldsRechnung(null);
        }
    }//GEN-LAST:event_b_loeschenActionPerformed

    /**
     * Removes the selected position by setting its status to 2. The row stays in rg_positionen,
     * but updatePositionenTable excludes status 2 both from the list and from the sums.
     */
    private void b_pos_loeschenlActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_pos_loeschenlActionPerformed
        int pid = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        if (pid <= 0) {
            gt.messageError(this, "Keine Position ausgewählt.");
            return;
        }
        boolean del = gt.messageYesNo(this, "Ausgewählte Position wirklich entfernen?");
        if (del) {
            positionsKl.changeStatus(dbcon, pid, 2);
            updatePositionenTable();
            fillTextFieldsPosition(null);
        }
    }//GEN-LAST:event_b_pos_loeschenlActionPerformed

    /**
     * Stores the editor contents as a new row. When a saved position was being edited, the old row
     * gets status 2 and the new one starts with id 0. Each change therefore leaves the previous
     * version behind. Example: editing position 15 sets row 15 to status 2 and inserts a fresh row
     * with status 1. b_pos_neu then clears the editor.
     */
    private void b_pos_speichernActionPerformed(ActionEvent evt) {
        positionsKl p = readInputDataPosition();
        p.status = 1;

        // readInputDataPosition took p.id from the position selection, so an id above 0 means a
        // selected, already stored position is being replaced.
        if (p.id > 0) { // Position war bereits gespeichert: alte Position auf Status 2 setzen
            positionsKl.changeStatus(dbcon, p.id, 2);
            p.id = 0; // als neue Position speichern
        }

        p.saveToDb(dbcon);
        updatePositionenTable();
        // The selection and the editor are cleared, so the next entry starts as a new position.
        b_pos_neu.doClick();
    }

    /**
     * Clearing the position selection first matters. readInputDataPosition takes the position id
     * from that selection, so a leftover selection would make the next save replace the selected
     * position.
     */
    private void b_pos_neuActionPerformed(ActionEvent evt) {
        int rechnungsid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        TB_positionen.clearSelection();
        positionsKl p = positionsKl.getNeuePosition(dbcon, rechnungsid);
        fillTextFieldsPosition(p);
    }

    /**
     * The chosen article comes back through Datas as warenkatalog.
     */
    private void b_pos_getArtikelActionPerformed(ActionEvent evt) {
        manager.openDialogToSend("Kita.Kitadb.adress.dialoge.katalog", this);

    }

    /**
     * Only one unit price field is editable at a time: the gross price in this mode, the net price
     * in the other.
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

    private void e_e_nettoActionPerformed(ActionEvent evt) {
        b_pos_speichern.doClick();
    }

    private void e_mengeKeyReleased(KeyEvent evt) {
        positionBerechnen(evt);
    }

    private void e_mengeKeyPressed(KeyEvent evt) {
    }

    /**
     * Loads the stored upper and lower standard texts of the chosen type into the two editors.
     * initDB calls this with null to show the texts of the first type at start.
     */
    private void cb_standardtextActionPerformed(ActionEvent evt) {
        String typ = rechnungsKl.getTypKurz((String) cb_standardtext.getSelectedItem());
        String oben = rechnungsKl.getStandardText(dbcon, typ, "oben");
        String unten = rechnungsKl.getStandardText(dbcon, typ, "unten");
        e_std_text_oben.setText(oben);
        e_std_text_unten.setText(unten);
    }

    /**
     * Stored under the type selected in cb_standardtext when focus leaves, so the combo must show
     * the intended type at that moment.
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
     * Resets the form to a blank document of the type chosen in cb_neu. It discards temporaries of
     * an abandoned draft, reloads the positions for no selected document, and clears the position
     * editor. It then selects the Daten tab, hides the editor and empties the vehicle choices.
     */
    private void b_neuActionPerformed(ActionEvent evt) {
        // Once the selection is empty the listener returns early, so the old record is not
        // reloaded over the blank form.
        TB_rechnung.clearSelection(); // Selektion aufheben
        fillTextFieldsRechnung(null);
        // Draft positions that were never saved with a document are discarded here.
        positionsKl.deleteTemporariesyFromDb(dbcon);
        updatePositionenTable();
        fillTextFieldsRechnung(null);
        fillTextFieldsPosition(null);
        // Index 0 is the Daten tab.
        mainTabbedPane.setSelectedIndex(0);
        setPositionsEditor(false);  // internen Editor ausschalten
        // Customer id 0 is used for a blank form with no customer.
        updateKfzCombo(0);


    }

    /**
     * Saves the form as a document and attaches any unsaved positions. readInputDataRechnung sets
     * the id only when exactly one row is selected. Invoices with a contact number go through a
     * credit limit check first. Example: limit 1000, open amount 800 and this gross 300 give 1100
     * > 1000, so the user is asked. An open amount of 1200 alone already exceeds the limit and
     * triggers the first question.
     */
    private void b_speichernActionPerformed(ActionEvent evt) {
        if (!versionControl.checkVersion(dbcon, "rg_main", this)) {
            return;
        }

        rechnungsKl r = readInputDataRechnung();

        // Only invoices with a non-empty contact number are checked against a credit limit.
        if (r.typ.equals("R") && r.kontaktnr.length() > 0) {
            float kreditrahmen = adressKl.getKreditrahmenByKunderNr(dbcon, r.kontaktnr);
            // A limit of 0 or less disables the check for that customer.
            if (kreditrahmen > 0) {
                float offen = rechnungsKl.getOffenenRechnungsbetragByKnr(dbcon, r.kontaktnr);
                // First case: the open amount alone is above the limit. Second case: only this
                // invoice's gross pushes it over.
                if (offen > kreditrahmen) {
                    boolean yesno = gt.messageYesNo(this, "Der Kunde hat bereits seinen Kreditrahmen überzogen. Rechnung trotzdem anlegen?");
                    if (!yesno) {
                        return;
                    }

                } else if (offen + r.brutto > kreditrahmen) {
                    // Declining either question returns before anything is written.
                    boolean yesno = gt.messageYesNo(this, "Mit diesem Rechnungsbetrag würde der Kunde seinen Kreditrahmen überziehen. Rechnung trotzdem anlegen?");
                    if (!yesno) {
                        return;
                    }
                }
            }
        }

        System.out.println("KFZ ID SAVE " + r.kfzID);
        // The document is written before its positions so that r.id is known to saveTemporaries.
        r.saveToDb(dbcon);
        // Unsaved positions are attached to the document's id here, and ch_lager's state is passed
        // along.
        positionsKl.saveTemporaries(dbcon, r.id, ch_lager.isSelected());

        // The refresh comes before reselecting by id, since the row of a new document exists only
        // after it.
        updateRechnungTable();
        manager.updateAll();
        // Reselecting the saved document fires the selection listener, which reloads the form from
        // the database.
        gt.selectTableRow(TB_rechnung, TD_rechnung, r.id);
    }

    /**
     * Trims the entered number, looks the customer up and copies name, address, salutation and
     * vehicles into the form.
     */
    private void b_kundenNrActionPerformed(ActionEvent evt) {

        String kundennr = e_kontaktnr.getText();
        kundennr = kundennr.trim(); // eliminiere Leerzeichen rechts und links falls vorhanden
        if (kundennr.length() == 0) {
            gt.messageError(this, "Keine Kunden-Nr. angegeben.");
            return;
        }

        adressKl a = adressKl.getKundeByKundennr(dbcon, kundennr);
        // An unknown number shows an error, and then an empty adressKl is inserted instead.
        if (a == null) {
            gt.messageError(this, "Kein Kunde mit Kunden-Nr. " + kundennr + " vorhanden.");
            a = new adressKl();
        }
        adresseEinfuegen(a);
    }


    /**
     * A double click books the document, but only while b_buchen is enabled.
     */
    private void TB_rechnungMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            if (b_buchen.isEnabled()){
            b_buchen.doClick();}
        }
    }

    /**
     * Stores the header alignment globally. readInputDataRechnung also saves it with each
     * document.
     */
    private void chk_Header_RightActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfRechts", chk_Header_Right.isSelected(), null);
    }

    /**
     * Stores whether the sender block and logo are printed; getfReportEinzel reads this checkbox
     * when building a report.
     */
    private void ch_druck_kopfActionPerformed(ActionEvent evt) {
        config.setConfigBoolean(dbcon, "rg_config", "kopfDrucken", ch_druck_kopf.isSelected(), null);
    }

    /**
     * Builds a rechnungsKl from the form's fields without saving anything. The id is set only for
     * exactly one selected row. Amounts come from the sum fields filled by updatePositionenTable
     * and are not recomputed here.
     */
    private rechnungsKl readInputDataRechnung() {
        int anzahlSelected = TB_rechnung.getSelectedRowCount();
        rechnungsKl r = new rechnungsKl();
        // With no row or several rows selected, the id keeps the object's initial value.
        if (anzahlSelected == 1) {
            r.id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        }
        // The type comes from formulartyp, which follows the loaded document or the type chosen
        // for a new one.
        r.typ = formulartyp;
        r.nr = e_nr.getText();
        String tmp = e_kontaktnr.getText();
        adressKl a = adressKl.getKundeByKundennr(dbcon, tmp);
        if (a == null) {
            a = new adressKl();
        }

        r.kontaktnr = e_kontaktnr.getText();
        // 0 when no vehicle is selected; see getSelectedKfz.
        r.kfzID = getSelectedKfz();
        r.name = e_name.getText();
        r.anschrift = e_anschrift.getText();
        // The text is parsed by gt.parseDate; the matching display format is written by
        // gt.sqldateToString in fillTextFieldsRechnung.
        r.datum = gt.parseDate(e_datum.getText());
        r.bearbeiter = e_bearbeiter.getText();
        r.anrede = e_anrede.getText();
        r.textOben = e_text_oben.getText();
        r.textUnten = e_text_unten.getText();
        // Gross and net are the sum fields of the positions tab. Example: if they show 119.00 and
        // 100.00, those values are stored.
        r.brutto = gt.parseFloat(e_summe_brutto.getText());
        r.netto = gt.parseFloat(e_summe_netto.getText());
        r.bank1 = bank1;
        r.bank2 = bank2;

        r.setHeaderAlignmentRight(chk_Header_Right.isSelected());

        // Status is read only for invoices, the only type whose status combo is visible.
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
     * Recalculates a position on every key release in the quantity, VAT or unit price fields and
     * when the discount field is left.
     * summenBerechnen(2) starts from the gross unit price and summenBerechnen(1) from the net one,
     * matching the input-mode radio buttons.
     */
    private void positionBerechnen(java.awt.event.ComponentEvent evt) {
        // The cast needs a text field as the event source. Each caller passes an event from one of
        // the numeric position fields.
        JTextField textfield = (JTextField) evt.getComponent();
        // Text and caret are saved because fillTextFieldsPosition rewrites every field with
        // formatted numbers. Restoring them keeps what the user is typing and the cursor position
        // in the field that fired the event.
        int cursorpos = textfield.getCaretPosition();
        String txt = textfield.getText();

        positionsKl p = readInputDataPosition();
        // One of the two input mode buttons is always selected, so exactly one branch runs.
        // summenBerechnen(2) works from the gross price and summenBerechnen(1) from the net price.
        if (rb_input_brutto.isSelected()) {
            p.summenBerechnen(2);
        } else if (rb_input_netto.isSelected()) {
            p.summenBerechnen(1);
        }

        // Writes all computed totals, including the fields the user is not typing in.
        fillTextFieldsPosition(p);
        textfield.setText(txt);
        textfield.setCaretPosition(cursorpos);
    }

    /**
     * Builds a position from the editor fields. The document id and the position id come from the
     * table selections, not from the editor. A position id above 0 therefore means the selected
     * position will be replaced on save.
     */
    private positionsKl readInputDataPosition() {
        positionsKl p = new positionsKl();
        // With no single document selected this yields the same id that fillTextFieldsPosition and
        // b_pos_neu use for draft positions.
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
     * Copies the address chosen in cb_anschrift into name and address, then sets the salutation
     * and the customer's vehicle list.
     */
    private void adresseEinfuegen(adressKl a) {
        String anschriftsart = (String) cb_anschrift.getSelectedItem();

        String name = new String();
        String anschrift = new String();
        // Invoice and delivery addresses use their own name fields. Any other combo text falls
        // through to the main address.
        if (anschriftsart.equals("Rechnungsanschrift")) {
            name = a.rechnung_name;
            anschrift = a.getRechnungsAdresse();
        } else if (anschriftsart.equals("Lieferanschrift")) {
            name = a.liefer_name;
            anschrift = a.getLieferAdresse();
        } else { // Standard: Primäradresse
            // For the main address, a company name replaces the person's name. When a person name
            // exists as well, the contact person is put in front of the address. Example: firma
            // set and name set gives the company as recipient and the contact person above the
            // street.
            name = a.getName(dbcon);
            anschrift = a.getAnschrift();
            if (a.firma.length() > 0) {
                name = a.firma;
                if (a.name.length() > 0) {
                    String ansprechpartner = a.getAnsprechpartner(dbcon);
                    anschrift = ansprechpartner + anschrift;
                }
            }

        }

        // Only name, address and salutation change; the contact number field is left to the
        // caller.
        e_name.setText(name);
        e_anschrift.setText(anschrift);
        e_anrede.setText(a.anredeText);
        // The vehicle list is reloaded for this address's id.
        updateKfzCombo(a.id);

    }

    /**
     * Loads the selected position into the editor. An id of 0 or less, as after the selection is
     * cleared, leaves the editor unchanged.
     */
    private void rowselected_TB_position() {
        int id = gt.getSelIdFromTable(TB_positionen, TD_positionen);
        if (id <= 0) {
            return;
        }
        fillTextFieldsPosition(positionsKl.getFromDbById(dbcon, id));
    }

    /**
     * Runs on every selection change of the document table. With no selection it does nothing, so
     * clearSelection can be called freely. Otherwise it discards unsaved draft positions. One row
     * loads that document and empties the position editor; several rows show a blank form. The
     * position table is then reloaded.
     */
    private void rowselected_TB_rechnung() {
        int anzahl = TB_rechnung.getSelectedRowCount();
        if (anzahl == 0) {
            return;
        }
        // Selecting another document throws away positions that were added but never saved with a
        // document.
        positionsKl.deleteTemporariesyFromDb(dbcon);
        // Several rows leave the form blank, which is why preview and save-before-print check the
        // selection count.
        if (anzahl == 1) {
            int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);

            rechnungsKl r = rechnungsKl.getRechnungFromDb(dbcon, id);
            fillTextFieldsRechnung(r);
            fillTextFieldsPosition(null);


        } else {
            fillTextFieldsRechnung(null);
        }

        // For a single row this lists that document's positions and sums. Otherwise it runs with
        // id 0.
        updatePositionenTable();

        getFromDb ab = new getFromDb();


        int id = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        if (id < 1) {
            return;
        }
    }

    /**
     * southPanel holds either the position editor or the document table, never both, so the
     * document table is hidden while the editor is shown.
     */
    private void setPositionsEditor(boolean visible) {
        southPanel.removeAll();
        if (visible) {
            southPanel.add(positionenPanel);
        } else {
            southPanel.add(mainTablePanel);
        }
        // updateUI makes Swing redraw the swapped content.
        southPanel.updateUI();
    }

    /**
     * Wiring that needs no database: the Buchen button's visibility, focus listeners, labels of
     * the repeat rule, the report engine, table selection listeners, refresh on filter and sort
     * changes, and renaming of the user-defined fields.
     */
    private void init() {

        // The Buchen button is shown only when businessVersion is true.
        b_buchen.setVisible(businessVersion);

        // One shared textFocusListener instance is added to each text field listed below.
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


        // These labels frame e_bedingung as the day of the month for the single monthly rule.
        l_repeat_bedingung.setText("Wiederholt sich am");
        l_repeat_bedingung_suffix.setText(". jedes Monats");


        // The JFreeReport engine is started once at construction, before any report can be built.
        JFreeReportBoot.getInstance().start();
        // Every selection change in the document table reloads the form through
        // rowselected_TB_rechnung.
        TB_rechnung.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_rechnung();
            }
        });

        // Column selection is switched off on both tables, so only whole rows can be selected.
        TB_rechnung.setColumnSelectionAllowed(false);
        TB_positionen.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                rowselected_TB_position();
            }
        });
        TB_positionen.setColumnSelectionAllowed(false);
        // Single selection keeps readInputDataPosition and rowselected_TB_position working with
        // exactly one position.
        TB_positionen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // One shared listener lets every type filter and sort button rerun updateRechnungTable,
        // which reads all of these buttons itself.
        ActionListener rechnungsTableUpdateListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                updateRechnungTable();
            }
        };

        // Type filter buttons: each one refreshes the table when chosen.
        rb_alles.addActionListener(rechnungsTableUpdateListener);
        rb_ausgangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_bestellung.addActionListener(rechnungsTableUpdateListener);
        rb_eingangsangebot.addActionListener(rechnungsTableUpdateListener);
        rb_lieferschein.addActionListener(rechnungsTableUpdateListener);
        rb_mahnung.addActionListener(rechnungsTableUpdateListener);
        rb_rechnung.addActionListener(rechnungsTableUpdateListener);
        rb_auftragsbestaetigung.addActionListener(rechnungsTableUpdateListener);


        // Sort direction and sort field buttons use the same refresh.
        rb_sort_absteigend.addActionListener(rechnungsTableUpdateListener);
        rb_sort_aufsteigend.addActionListener(rechnungsTableUpdateListener);
        rb_sort_datum.addActionListener(rechnungsTableUpdateListener);
        rb_sort_name.addActionListener(rechnungsTableUpdateListener);
        rb_sort_betrag.addActionListener(rechnungsTableUpdateListener);


        // A double click on a user-defined field label lets the user rename it. The other mouse
        // events are ignored.
        MouseListener ml = new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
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
        // Only the two user-defined labels receive this listener.
        l_b_1.addMouseListener(ml);
        l_b_2.addMouseListener(ml);
    }

    /**
     * setzt eine benutzerdefiniertes Label, setzt also den Text des Labels bei
     * Klick auf ebenjenes
     */
    private void setUserDefField(JLabel label)
    {
        // The component name, b1 or b2, identifies which field is being renamed.
        String name = label.getName();
        String oldField = label.getText();
        // abfragen des neuen Textes
        String newField = gt.messageInput(this, "Benutzerdefinierte Feld-Bezeichnung ändern", oldField);
        // Cancel returns null and leaves both the label and the stored name unchanged.
        if (newField == null)
        {
            return;
        }
        // The key combines document type and label name, so each type keeps its own field names.
        // Example: label b1 on an invoice gives feld_R_b1. fillTextFieldsRechnung reads them back
        // through getUserDefField with the same type and name.
        String fieldName = "feld_" + formulartyp + "_" + name;
        label.setText(newField);
        // The new name is stored right away and shown immediately.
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
        // Equal minimum and maximum widths pin the amount columns: 45 pixels for Rabatt and MwSt.,
        // 70 for the three price columns. The user cannot resize them.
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
            // Zero for both limits collapses the columns, so types without amounts show only
            // position, article, description and quantity.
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
        // Builds the three table wrappers, fixes column widths, removes orphaned draft positions,
        // shows a blank document and copies every stored setting into its field. The wrappers must
        // exist before b_neu.doClick and updateDLG below, because both query through them.
        TD_rechnung = new tableData(TB_rechnung, dbcon);
        // Each key string matches the id column alias of its query.
        TD_rechnung.setKey("r.id");

        TD_positionen = new tableData(TB_positionen, dbcon);
        TD_positionen.setKey("id");

        TD_repeat = new tableData(TB_repeat, dbcon);
        TD_repeat.setKey("rep.id");

        // Maximum widths keep the short columns narrow, so Name gets the spare width.
        TB_rechnung.getColumn("Typ").setMaxWidth(25);
        TB_rechnung.getColumn("Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Kontakt-Nr.").setMaxWidth(70);
        TB_rechnung.getColumn("Datum").setMaxWidth(60);
        TB_rechnung.getColumn("Betrag").setMaxWidth(75);
        TB_rechnung.getColumn("Status").setMaxWidth(75);

        // Position number, article number and quantity stay narrow; the amount columns get fixed
        // widths in setPositionstableColumnWidths.
        TB_positionen.getColumn("Pos.").setMaxWidth(30);
        TB_positionen.getColumn("Artikelnr.").setMaxWidth(60);
        TB_positionen.getColumn("Menge").setMaxWidth(60);
        // Starts with amount columns visible. fillTextFieldsRechnung adjusts this per document
        // type.
        setPositionstableColumnWidths(true);

        // Positionen mit Rechnungsnr 0 löschen=verwaiste Positionen beseitigen
        positionsKl.deleteFromDbByRechnungsId(dbcon, 0);

        // Shows a blank document of the first cb_neu type, which also sets formulartyp.
        b_neu.doClick(); // neuen Datensatz anzeigen
        // Shows the standard texts for the type initially selected in cb_standardtext.
        cb_standardtextActionPerformed(null);

        // MwSt-Sätze eintragen
        float mwst1 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst1", false));
        float mwst2 = gt.stringToFloat(config.getConfig(dbcon, "rg_config", "mwst2", false));
        // The stored default rates fill both the settings fields and the sum labels.
        // updatePositionenTable later compares position rates with these fields.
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

        // Checkbox states are restored from config. getConfigBoolean receives false as the
        // fallback for kopfRechts and true for kopfDrucken.
        ch_buchen_auto_bezahlt.setSelected(config.getConfigBoolean(dbcon, "rg_config", "buchen_auto_bezahlt"));
        b_positionseditorToggle.setSelected(config.getConfigBoolean(dbcon, "rg_config", "positionsEditor"));
        boolean headerRechts = config.getConfigBoolean(dbcon, "rg_config", "kopfRechts", false);
        chk_Header_Right.setSelected(headerRechts);
        boolean kopfDrucken = config.getConfigBoolean(dbcon, "rg_config", "kopfDrucken", true);
        ch_druck_kopf.setSelected(kopfDrucken);

        // Both status combos are filled from rg_status. The search combo gets ALLE as an extra
        // entry, which updateRechnungTable expects at index 0.
        comboEdit.fillComboBox(dbcon, "rg_status", cb_rechnungsstatus);
        comboEdit.fillComboBox(dbcon, "rg_status", cb_suche_status, "ALLE");

        // Wert für maximale Anzahl Datensätze in Suchergebnisse übernehmen
        max_datensaetze.setText(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));

        // Print options are copied from config into their fields. An empty font size is replaced
        // by 8 and stored with the same bounds as its focus handler.
        rechnungsKl.setConfigValueFromDb(dbcon, "druck_zeilen_je_position", e_druck_zeilen_je_position);
        rechnungsKl.setConfigValueFromDb(dbcon, "logo_breite", e_logo_breite);
        rechnungsKl.setConfigValueFromDb(dbcon, "logo_pos_x", e_logo_pos_x);
        rechnungsKl.setConfigValueFromDb(dbcon, "schriftgröße_positionen", e_pos_size);
        if (e_pos_size.getText().length() < 1)
        {
            e_pos_size.setText("8");
            rechnungsKl.saveConfigValueInt(dbcon, "schriftgröße_positionen", e_pos_size, "Schriftgröße der Positionen", 6, 20);
        }

        // All three tables are filled last, once every setting they read is in place.
        updateDLG();
    }

    /**
     * füllt die Textfelder mit den Attributen des Rechnungsobjektes
     *
     * @param r die anzuzeigende Rechnung, bei null eine neue vom gewählten Typ
     */
    private void fillTextFieldsRechnung(rechnungsKl r)
    {
        // A null document is replaced by a new one of the type chosen in cb_neu, and formulartyp
        // takes that type.
        if (r == null)
        {
            // neue Rechnung vom angewählten Typ...
            String typ = rechnungsKl.getTypKurz((String) cb_neu.getSelectedItem());
            r = rechnungsKl.getNeueRechnung(dbcon, typ);
            formulartyp = typ; //neuen Rech-Typ merken
        }

        //alle Felder, die nur für bestimmte Typen anzuzeigen sind, sperren
        boolean kundenEnabled = false;
        // Customer lookup is offered for R, M, AA, Au and L. For B and AE the number field is
        // labeled Kontakt-Nr. and the lookup button stays disabled.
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
        // The status combo and its label are visible only for invoices.
        boolean statusEnabled = false;
        if (r.typ.equals("R"))
        {
            statusEnabled = true;
        }
        cb_rechnungsstatus.setVisible(statusEnabled);
        l_rechnungsstatus.setVisible(statusEnabled);

        // Every conversion button is disabled first, and the branches below enable only those
        // valid for the loaded type. Nothing carries over from the previous document. R enables
        // reminder, delivery note and booking; AE enables order; Au enables invoice; AA enables
        // invoice and order confirmation; M, L and B enable none.
        b_duplicate_au.setEnabled(false);
        b_duplicate_l.setEnabled(false);
        b_duplicate_m.setEnabled(false);
        b_duplicate_r.setEnabled(false);
        b_duplicate_b.setEnabled(false);

        b_buchen.setEnabled(false);
        //Reiter "Lager" sperren
        lagerPanel.setEnabled(false);

        // Context labels stay null for every type except R, which gets two, and M, which gets one.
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

        // A null label is passed for types without context fields; what setContextField does with
        // it is decided there.
        rechnungsKl.setContextField(l_c_1, e_c_1, label1);
        rechnungsKl.setContextField(l_c_2, e_c_2, label2);

        //benutzerdefinierte Verweisfelder benennen
        l_b_1.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_1.getName()));
        // User-defined labels are read per document type, so an invoice and a reminder can name
        // the same field differently.
        l_b_2.setText(rechnungsKl.getUserDefField(dbcon, r.typ, l_b_2.getName()));

        e_b_1.setText(r.userDef1);
        e_b_2.setText(r.userDef2);

        // Status
        comboEdit.selectComboBoxItem(dbcon, "rg_status", cb_rechnungsstatus, r.status);

        // formulartyp follows the loaded document, so saving, label renaming and printing use its
        // type.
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
        // The ids are kept even when no account is found for them; the labels below show keine in
        // that case.
        bank2 = r.bank2;
        bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, r.bank1);
        bankverbindungsKl b2 = bankverbindungsKl.getFromDb(dbcon, r.bank2);
        String bank = "";
        bank = config.getConfig(dbcon, "rg_config", "bank1", true);
        // A missing account shows keine. Otherwise the label shows the account's description.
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
        // Types for which rechnungsKl.hatBetrag is false hide the price, discount, VAT, input mode
        // and sum panels.
        nettoPanel.setVisible(betraege);
        rabattPanel.setVisible(betraege);
        mwstPanel.setVisible(betraege);
        summenContainerPanel.setVisible(betraege);
        eingabetypPanel.setVisible(betraege);

        //vorhandene Kfz-Kennzeichen laden, wenn mit Kunde verbunden
        adressKl a = new adressKl();
        // If the contact number matches no customer, reading a.id on the null result throws and is
        // caught. kundenID then stays at -1, and the vehicle list is emptied.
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
        // Vehicles are loaded for the customer behind the stored contact number, not from a
        // picker.
        updateKfzCombo(kundenID);
        // selectKfz appends the stored vehicle when it is not among the customer's vehicles, so it
        // remains selected.
        selectKfz(r.kfzID);

        // The position table's amount columns follow the same hatBetrag decision as the panels
        // above.
        setPositionstableColumnWidths(betraege);

    }

    /**
     * leert die Suchfelder und aktualisiert die Rechnungs-Tabelle
     */
    private void emptySearchFields()
    {
        // Clears every search field, resets the status filter to ALLE and reruns the query. Type
        // filter and sort order stay as they are.
        e_suche_bis.setText("");
        e_suche_von.setText("");
        e_suche_kontaktnr.setText("");
        e_suche_name.setText("");
        e_suche_nr.setText("");
        // Index 0 is the ALLE entry, which updateRechnungTable treats as no status filter.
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
        // A null position is replaced by a new one for the selected document, which clears the
        // editor to starting values.
        if (p == null)
        {
            int rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
            p = positionsKl.getNeuePosition(dbcon, rid);
        }
        // Fields are written in one pass, so positionBerechnen can restore only the field being
        // typed in afterwards.
        e_pos.setText(p.posNr);
        e_menge.setText(gt.floatToString(p.menge, -1));
        e_einheit.setText(p.einheit);
        e_artikelnr.setText(p.artikelNr);
        e_bezeichnung.setText(p.bezeichnung);
        // Amounts are shown with two decimals. Quantity and percentages use gt.floatToString's -1
        // setting.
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
        // The version check on rg_main decides whether new documents may be created. When it
        // fails, nothing is copied.
        if (!versionControl.checkVersion(dbcon, "rg_main"))
        {
            return;
        }
        // Without a selected document there is nothing to copy.
        int id = gt.getSelIdFromTable(this, TB_rechnung, TD_rechnung);
        if (id <= 0)
        {
            return;
        }
        // Zur Sicherheit erst die aktuelle Rechnung speichern
        b_speichern.doClick();
        // The copy gets the given type code and a new id. The source document stays unchanged.
        int newId = rechnungsKl.duplicateById(dbcon, id, newTyp);
        // Switching the filter to ALLES refreshes the table through its listener, so the copy is
        // listed even when its type differs from the previous filter.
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

        // Maps the selected type filter to its code. With ALLES selected, filter stays null and no
        // type condition is added.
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
        else if (rb_auftragsbestaetigung.isSelected())
        {
            filter = "Au";
        }

        // The query is rebuilt from all search controls on every call, so it always matches their
        // current state.
        gquery sql = new gquery();
        // r.id comes first as the key set in initDB. The other seven columns fill the seven
        // headers of TB_rechnung in order. The date is formatted as dd.mm.yy and the gross amount
        // rounded to two places. The LEFT JOIN keeps documents whose status has no row in
        // rg_status.
        sql.columns = "r.id, r.typ, r.nr, DATE_FORMAT(r.datum,'%d.%m.%y'), r.kontaktnr, r.name, ROUND(r.brutto,2), s.bezeichnung";
        sql.db = "rg_main r LEFT JOIN rg_status s ON s.id=r.status";
        if (filter != null)
        {
            sql.add("r.typ", "=", filter);
        }
        // The contact number, date range and number conditions are passed to gquery.add on every
        // call, with the date text parsed through gt.parseDate.
        sql.add("kontaktnr", "=", e_suche_kontaktnr.getText());
        sql.add("datum", ">=", gt.parseDate(e_suche_von.getText()));
        sql.add("datum", "<=", gt.parseDate(e_suche_bis.getText()));
        sql.add("nr", "LIKE", e_suche_nr.getText());
        //ein Status ist angewählt
        if (cb_suche_status.getSelectedIndex() != 0)
        {
            // The selected status is turned into its rg_status id before it becomes a condition.
            int statusId = comboEdit.getComboBoxSelectedId(dbcon, "rg_status", cb_suche_status);
            //wenn die Id 0 ist, dann ist 'keiner' ausgewählt
            if (statusId != 0)
            {
                sql.add("status", "=", statusId);
            }
        }
        // The stored maximum becomes the query limit. According to the setting's tooltip, 0 means
        // all rows.
        sql.limit = gt.stringToInt(config.getConfig(dbcon, "rg_config", "max_datensaetze", false));
        // The name text is passed with a space separator, AND and LIKE to
        // gquery.getMultiBedingung. A non-null result becomes an extra bracketed WHERE part.
        String volltextsuche = gquery.getMultiBedingung("name", "AND", "LIKE", e_suche_name.getText(), " ", false);
        if (volltextsuche != null)
        {
            sql.manualWhere = "(" + volltextsuche + ")";
        }
        //Sortierung
        if (rb_sort_datum.isSelected())
        {
            // Both sort groups always have a selection, so order ends up as a column plus ASC or
            // DESC. The defaults give datum DESC.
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

        if (rb_sort_aufsteigend.isSelected())
        {
            sql.order += " ASC";
        }
        else if (rb_sort_absteigend.isSelected())
        {
            sql.order += " DESC";
        }
        // The query is handed to the wrapper, and update reloads the table, which can fire the
        // selection listener.
        TD_rechnung.setQuery(sql.getStandardQuery());
        TD_rechnung.update();
    }

    /**
     * Lists repeats joined with their source document and their rule. With nur fällige selected,
     * only those with a next date of today or earlier are shown. The first column, rep.id, is the
     * key; the rest fill the six headers, earliest next date first. Because of the inner join on
     * r.id, repeats whose document no longer exists do not appear.
     */
    public void updateRepeatTable()
    {
        String and = new String();

        // The condition starts with AND so it can be appended directly after the join conditions.
        if (rad_nurfaellig.isSelected()){
            and = "AND nextdatum<='"+gt.getAktuellesSqlDatum()+"'";
        }
        TD_repeat.setQuery("SELECT rep.id, DATE_FORMAT(rep.nextdatum,'%d.%m.%y'), rep.bezeichnung, r.name, ROUND(r.brutto,2), repset.bezeichnung , rep.bedingung FROM rg_repeat rep, rg_main r, a_rechnungrepeatset repset WHERE r.id=rep.rechnungsid AND repset.id=rep.typ "+and+" ORDER BY rep.nextdatum ASC");
        TD_repeat.update();
    }

    private void updatePositionenTable()
    {
        // Shows the positions of the single selected document, or those with document id 0 when
        // none or several are selected, and recomputes the sums. Status 2 rows are left out both
        // from the list and from every total.
        int rid = 0;
        if (TB_rechnung.getSelectedRowCount() == 1)
        {
            rid = gt.getSelIdFromTable(TB_rechnung, TD_rechnung);
        }
        // The same gquery object is reused for all three queries below, so the document and status
        // conditions apply to each of them.
        gquery sql = new gquery("rg_positionen");
        // The first column, id, is the key set in initDB. Quantity and unit, and the percentages,
        // are joined into display text in SQL.
        sql.columns = "id, posnr, artikelnr, bezeichnung, CONCAT(menge, ' ', einheit), ROUND(e_netto,2), CONCAT(rabatt_prozent,' %'), CONCAT(mwst_prozent,' %'), ROUND(e_brutto,2), ROUND(g_brutto,2)";
        // Adding 0 makes MySQL sort posnr as a number, so position 10 follows 9 instead of 1.
        sql.order = "posnr+0 ASC";
        sql.add("rechnungsid", "=", rid);
        sql.add("status", "<>", 2);
        TD_positionen.setQuery(sql.getStandardQuery());
        TD_positionen.update();

        //Summen zuruecksetzen:
        e_summe_brutto.setText(gt.floatToString(0.0f, 2));
        // Sums start at 0.00, so a document without positions shows zeros instead of the previous
        // document's values.
        e_summe_netto.setText(gt.floatToString(0.0f, 2));
        e_summe_mwst1.setText(gt.floatToString(0.0f, 2));
        e_summe_mwst2.setText(gt.floatToString(0.0f, 2));

        //Netto- und Bruttosumme:
        sql.columns = "SUM(g_netto) AS netto, SUM(g_brutto) AS brutto";
        // Only columns and order change for the sum query. Order is cleared because an aggregate
        // row has no posnr to sort by.
        sql.order = null;
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        // Only one aggregate row is read.
        if (dbcon.cursorNext())
        {
            float netto = gt.stringToFloat(dbcon.getResult("netto"));
            float brutto = gt.stringToFloat(dbcon.getResult("brutto"));
            e_summe_brutto.setText(gt.floatToString(brutto, 2));
            e_summe_netto.setText(gt.floatToString(netto, 2));
        }

        //MwSt-Anteile je Steuersatz aus den Bruttobetraegen herausrechnen:
        float mwst1 = gt.parseFloat(e_einst_mwst_1.getText());
        // The two default VAT rates decide which sum field receives which group's tax amount.
        float mwst2 = gt.parseFloat(e_einst_mwst_2.getText());
        sql.columns = "mwst_prozent, SUM(g_brutto) AS brutto";
        // Grouping by rate gives one gross total per VAT percentage.
        sql.groupBy = "mwst_prozent";
        dbcon.setQuery(sql.getStandardQuery());
        dbcon.execSQL();
        while (dbcon.cursorNext())
        {
            // Worked example: positions at 19 percent with gross total 119.00 give 119 - 119/1.19
            // = 19.00 VAT. A 0 percent group yields 0.
            float mwst_group = gt.stringToFloat(dbcon.getResult("mwst_prozent"));
            float brutto = gt.stringToFloat(dbcon.getResult("brutto"));
            float mwst = 0.0f;
            if (mwst_group != 0.0f)
            {
                mwst = brutto - brutto / (1.0f + mwst_group / 100.0f);
            }
            // Only groups whose rate equals one of the two default rates are shown. The continue
            // stops a rate equal to both from also filling the second field. Tax for any other
            // rate is not displayed.
            if (mwst_group == mwst1)
            {
                e_summe_mwst1.setText(gt.floatToString(mwst, 2));
                continue;
            }
            if (mwst_group == mwst2)
            {
                e_summe_mwst2.setText(gt.floatToString(mwst, 2));
            }
        }
    }

    /**
     * Called by the workspace to mark this frame as one that receives data; it sets transmit.
     */
    @Override
    public void modtoRecive(){
        transmit = true;
    }
    
    /**
     * The write permission enables saving, duplicating and creating due repeats; the delete
     * permission enables deletion. fillTextFieldsRechnung leaves these four buttons alone, so the
     * permission settings stay in force while documents are loaded.
     */
    @Override
    public void setAcces(boolean read, boolean write, boolean delete) {
        b_speichern.setEnabled(write);
        b_duplicate.setEnabled(write);
        e_repeat_anlegen.setEnabled(write);
        b_loeschen.setEnabled(delete);
    }

    /**
     * Keeps the component that opened this frame.
     */
    @Override
    public void setSender(comInterf send) {
        sender = send;
    }

    /**
     * Receives a picker's choice as a type word and an id string, compared without regard to case.
     * Each branch brings the frame to the front. Kontakt, bankverbindung and warenkatalog stop
     * when no record has that id; for mitarbeiter nothing is filled in then.
     */
    @Override
    public void Datas(String typ, String datas) {

        // The id is parsed once and used by whichever branch matches the type word.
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
            // The vehicle list is reloaded for the id eingabeDLG reports, after adresseEinfuegen
            // has loaded it for the address's own id.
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
            // The slot named by inputBank receives the account. Any other value leaves both slots
            // as they are.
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
            // The employee's first and last name fill the editor field.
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
            // The catalog article becomes a new unsaved position. The position selection is
            // cleared so that saving inserts a row.
            TB_positionen.clearSelection();
            int rid = gt.getSelIdFromTable(TB_rechnung,TD_rechnung);
            positionsKl p = positionsKl.getNeuePosition(dbcon, rid);
            p.setWarenkatalogDaten(w);
            // A catalog discount of 0 is replaced by the discount currently in the editor field,
            // so a discount typed beforehand still applies.
            if (p.rabatt_prozent == 0.0f)
            {
                //Rabatt prozent aus dem Textfield:
                p.rabatt_prozent = gt.parseFloat(e_rabatt_prozent.getText());
            }
            // Totals are computed from the net price, whatever input mode is selected.
            p.summenBerechnen(1);

            fillTextFieldsPosition(p);
        }
   
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Reruns the document, position and repeat queries; the workspace calls it and the class uses
     * it after bulk changes.
     */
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

    /**
     * Fixed group name reported to the workspace.
     */
    @Override
    public String getGroup() {
        return "Betriebsabläufe";
    }

    @Override
    public void setIndex(int ind) {
        index = ind;
    }

    /**
     * Must be set before any action that opens a dialog, saves, books or prints a preview, since
     * those reach the workspace through manager.
     */
    @Override
    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    /**
     * Must be called once a connection exists. It stores the connection and runs the full database
     * setup in initDB.
     */
    @Override
    public void setDBConnection(sqlControl dbcon)
    {
        this.dbcon = dbcon;
        initDB();
    }

    /**
     * Builds the single-document report from what the form shows right now, not from the stored
     * record, with TB_positionen as the source of positions. fReportLabel.schriftgroesse is a
     * static setting, so it is changed only around labels that need another size and set back to
     * 10 afterwards.
     */
    private fReport getfReportEinzel()
    {

        // A new report object is built on every call, so no layout from a previous print carries
        // over.
        fReport r = new fReport();

        // When versionControl.checkVersion fails, the document report also gets a demo watermark.
        if (!versionControl.checkVersion(dbcon)){
            r.demoWatermark = true;
        }

        //Daten einlesen:
        rechnungsKl rng = readInputDataRechnung();
        adressKl a = adressKl.getKundeByKundennr(dbcon, e_kontaktnr.getText());
       
        if (a == null)
        {
            a = new adressKl();
        }

        // 0 when no vehicle is selected. With no car found, the vehicle rows below are left out.
        int carid = getSelectedKfz();
        carKl car = rentCarKl.getCarById(dbcon, carid);

        //Druckoptionen einlesen:
        int headerAlignment = (chk_Header_Right.isSelected())? fReport.AUSRICHTUNG_RECHTS : fReport.AUSRICHTUNG_LINKS;
        
        
        //Kopf druck:
        fReportLabel.schriftgroesse = 10;

        // Sender block, logo and small sender line are printed only when Kopf drucken is ticked.
        // Address, title, data blocks and positions are always printed.
        if (ch_druck_kopf.isSelected())
        {

           //Header:
            String absender = e_absender.getText();

            // The alignment is applied only to the sender block, as chosen by the checkbox.
            r.addHeaderLabel(new fReportLabel(absender,0,0,100,headerAlignment));
            // Logo position and width are read from the print option fields as whole numbers.
            int logoX = gt.stringToInt(e_logo_pos_x.getText());
            int logoB = gt.stringToInt(e_logo_breite.getText());

            // The logo comes from the master data, not from the rechnung settings.
            stammdatenKl s = new stammdatenKl(dbcon);
            r.setLogo(s.logo, logoX, 0, logoB);

            //-------absender klein------
            String absenderKlein = e_absenderKlein.getText();
            // The small sender line is printed only when it has text, at font size 8; the size is
            // reset to 10 right after.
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
        // Trimming drops the blank line that remains when the name or the address is empty.
        empfaenger = empfaenger.trim();
        r.addHeaderLabel(new fReportLabel(empfaenger,0,15,100));

        
        //Rechnung Überschrift
        fReportLabel.schriftgroesse = 14;
        // The title uses the long type name of the document in the form.
        String typString = rng.getTypLang();

        // Both quote types print with the shared title Angebot.
        typString = typString.replace("Ausgangsangebot", "Angebot");
        typString = typString.replace("Eingangsangebot", "Angebot");
       

        r.addHeaderLabel(new fReportLabel(typString,0,30,30));
        fReportLabel.schriftgroesse = 10;

        //Rechnungsdaten, Spalte 1:
        String column1 = "Nr.";
        // Labels and values are built as two parallel multi-line strings. Every line added to one
        // needs a matching line in the other to stay aligned.
        column1 = column1 + "\nBearbeiter";

        String values1 = rng.nr;
        values1 = values1 + "\n" + rng.bearbeiter;

        // Vehicle data adds four matching lines to both columns: plate, identification number,
        // manufacturer and mileage.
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
        r.addHeaderLabel(new fReportLabel(values1,15,33,35,fReport.AUSRICHTUNG_RECHTS));

        //Spalte 2:
        String column2 = "Datum";
        // The second column always starts with the date.
        String values2 = gt.sqldateToString(rng.datum);

        // Each non-empty context or user-defined value adds one label line and one value line. The
        // labels use the texts currently shown in the form, so renamed user-defined fields print
        // with their new names.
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

        // With a vehicle, the customer number and the next inspection date are added. The date is
        // converted from the stored text and reformatted for display.
        if (car != null)
        {
            column2 = column2 +  "\nKunden-Nr:";
            column2 = column2 +  "\nNächste HU:";

            values2 = values2 + "\n" + rng.kontaktnr;

            Date hudate = gt.stringToDate(car.hu);
            String hukorrekt = gt.sqldateToString(hudate);

            values2 = values2 + "\n" + hukorrekt;
        }

        r.addHeaderLabel(new fReportLabel(column2,55,33,25));
        r.addHeaderLabel(new fReportLabel(values2,80,33,20,fReport.AUSRICHTUNG_RECHTS));

       

        // Salutation and upper text form one block above the positions, separated by blank lines.
        r.addHeaderLabel(new fReportLabel(rng.anrede+"\n\n"+ rng.textOben+"\n\n",0,45,100));
        // The position table is printed as it is displayed, so it must already hold the document's
        // positions.
        r.table = TB_positionen;

        //Table erstellen:
        fReportColumn.schriftgroesse = gt.stringToInt(config.getConfig(dbcon, "rg_config", "schriftgröße_positionen", false));
        // Column names must equal TB_positionen's headers. With amounts the widths add up to 99
        // (5+10+30+10+10+7+7+10+10); without amounts they add up to 100 (5+10+65+20). The
        // Bezeichnung column gets the configured lines per position.
        boolean betraegeAnzeigen = rechnungsKl.hatBetrag(formulartyp);
        // The stored setting is read here rather than from the field, so the report uses the last
        // saved value.
        int zeilen = gt.stringToInt(config.getConfig(dbcon, "rg_config", "druck_zeilen_je_position", false));


        r.addColumn(new fReportColumn("Pos.",5,fReport.AUSRICHTUNG_MITTE));
        r.addColumn(new fReportColumn("Artikelnr.",10));

        // Types without amounts get a wider description and quantity and no price columns.
        if (betraegeAnzeigen){
           fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung",30);
           bezeichnungsColumn.zeilenAnzahl = zeilen;
           r.addColumn(bezeichnungsColumn);
           r.addColumn(new fReportColumn("Menge",10,fReport.AUSRICHTUNG_RECHTS));
            r.addColumn(new fReportColumn("Einzelpreis",10,fReport.AUSRICHTUNG_RECHTS,"Einzel"));

            r.addColumn(new fReportColumn("Rabatt",7,fReport.AUSRICHTUNG_RECHTS));
            r.addColumn(new fReportColumn("MwSt.",7,fReport.AUSRICHTUNG_RECHTS));
            r.addColumn(new fReportColumn("E-Brutto",10,fReport.AUSRICHTUNG_RECHTS,"Brutto"));
            r.addColumn(new fReportColumn("Gesamt",10,fReport.AUSRICHTUNG_RECHTS));
       }
       else{
           fReportColumn bezeichnungsColumn = new fReportColumn("Bezeichnung",65);
           bezeichnungsColumn.zeilenAnzahl = zeilen;
           r.addColumn(bezeichnungsColumn);
           r.addColumn(new fReportColumn("Menge",20,fReport.AUSRICHTUNG_RECHTS));

       }
        // The sum footer appears only for types with amounts, using the sum fields shown on the
        // positions tab and the currency sign from kitamain.
        if (betraegeAnzeigen){
            //Waehrungszeichen:
            String waehrung = " "+kitamain.waehrung;

            //Mwst:
            String mwst1 = config.getConfig(dbcon,"rg_config","mwst1",false);
            String mwst2 = config.getConfig(dbcon,"rg_config","mwst2",false);

            //MwSt-Betraege als Zahlen:
            float mwst1Float = gt.parseFloat(e_summe_mwst1.getText());
            // VAT lines are printed only for non-zero amounts from the sum fields, while their
            // percentage text comes from the stored default rates.
            float mwst2Float = gt.parseFloat(e_summe_mwst2.getText());

        //Footer des Formulars

             fReportLabel linie = new fReportLabel(5,1);
             // Separators and the net, VAT and gross lines are added in print order, with the
             // gross line in bold.
             r.addFooterLabel(linie);

             //Zusammenfassung:
             fReportLabel  nettoLabel = new fReportLabel("Summe Netto",e_summe_netto.getText() + waehrung,0,10,98,true);
             r.addFooterLabel(nettoLabel);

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

             linie = new fReportLabel(1,1);
             r.addFooterLabel(linie);
        }
               
         //TextUnten
        fReportLabel textUntenLabel = new fReportLabel(rng.textUnten,0,10,100);
        textUntenLabel.typ = 1;
        // The lower text follows the sums, or the positions when there are no amounts.
        r.addFooterLabel(textUntenLabel);


        //Bankverbindung: (Nur bei Rechnungen)
        if (rng.typ.equals("R"))
        {
            // Bank details are printed only for invoices, each available account on its own line,
            // centred.
            bankverbindungsKl b1 = bankverbindungsKl.getFromDb(dbcon, rng.bank1);
            bankverbindungsKl b2 = bankverbindungsKl.getFromDb(dbcon, rng.bank2);
            String bankverbindung = new String();

            // A missing account is skipped. When both are missing, the label is empty.
            if (b1 != null)
            {
                bankverbindung = bankverbindung + b1.getBankverbindungsfooter();
            }
            if (b2 != null)
            {
                bankverbindung = bankverbindung + "\n" + b2.getBankverbindungsfooter();
            }
            fReportLabel bankLabel = new fReportLabel(bankverbindung,0,15,100);
            bankLabel.typ = 1;
            bankLabel.ausrichtung = fReport.AUSRICHTUNG_MITTE;
            r.addFooterLabel(bankLabel);
        }

      return r;


    }
     

    private void selectKfz(int idKfz)
    {
        //Selection ändern:
        ComboBoxModel cm = cbKfz.getModel();
        // First looks for the vehicle id among the combo entries. If it is not there, the vehicle
        // is fetched by id and appended; when that fails, the selection is cleared.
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
        // Appending covers a vehicle stored with a document that is not in the current customer's
        // list.
        getFromDb.KfzListKl kfz = get.getKfzById(dbcon, idKfz);
        if (kfz != null)
        {
            cbKfz.addItem(kfz);
            cbKfz.setSelectedItem(kfz);
        }
        else
        {
            // Index -1 leaves no vehicle selected, so getSelectedKfz then returns 0.
            cbKfz.setSelectedIndex(-1);
        }

    }

    private int getSelectedKfz()
    {
        // The combo holds getFromDb.KfzListKl entries only, so the cast matches whatever
        // updateKfzCombo or selectKfz added.
        getFromDb.KfzListKl selKfz = (getFromDb.KfzListKl)cbKfz.getSelectedItem();
        // No selection maps to 0, the id readInputDataRechnung stores for no vehicle.
        if (selKfz == null)
        {
            return 0;
        }
        return selKfz.id;
    }

    /**
     * Components created in initComponents. Several are found by header or component name
     * elsewhere, so their headers and names must stay in step with those lookups.
     */
    private javax.swing.JTable TB_positionen;
    private javax.swing.JTable TB_rechnung;
    private javax.swing.JTable TB_repeat;
    private javax.swing.JButton b_absenderanschrift;
    private javax.swing.JButton b_bank1;
    private javax.swing.JButton b_bank2;
    private javax.swing.JButton b_bearbeiter;
    private javax.swing.JButton b_buchen;
    private javax.swing.JButton b_druck_liste;
    private javax.swing.JButton b_drucken_direkt;
    private javax.swing.JButton b_drucken_einzel;
    private javax.swing.JButton b_duplicate;
    private javax.swing.JButton b_duplicate_au;
    private javax.swing.JButton b_duplicate_b;
    private javax.swing.JButton b_duplicate_l;
    private javax.swing.JButton b_duplicate_m;
    private javax.swing.JButton b_duplicate_r;
    private javax.swing.JButton b_email;
    private javax.swing.JButton b_kontakte;
    private javax.swing.JButton b_kundenNr;
    private javax.swing.JButton b_loeschen;
    private javax.swing.JButton b_neu;
    private javax.swing.JButton b_pos_getArtikel;
    private javax.swing.JButton b_pos_loeschenl;
    private javax.swing.JButton b_pos_neu;
    private javax.swing.JButton b_pos_speichern;
    private javax.swing.JButton b_pos_uebernehmen;
    private javax.swing.JToggleButton b_positionseditorToggle;
    private javax.swing.JButton b_repeatAdd;
    private javax.swing.JButton b_repeatDel;
    private javax.swing.JButton b_speichern;
    private javax.swing.JButton b_suchfelder_leeren;
    private javax.swing.JPanel bankverbindungenPanel;
    private javax.swing.JPanel benutzerdefFelderPanel;
    private javax.swing.JPanel bruttoPanel;
    private javax.swing.JComboBox c_monate;
    private javax.swing.JComboBox c_repeat_bed;
    private javax.swing.JComboBox cbKfz;
    private javax.swing.JComboBox cb_anschrift;
    private javax.swing.JComboBox cb_neu;
    private javax.swing.JComboBox cb_rechnungsstatus;
    private javax.swing.JComboBox cb_standardtext;
    private javax.swing.JComboBox cb_suche_status;
    private javax.swing.JCheckBox ch_buchen_auto_bezahlt;
    private javax.swing.JCheckBox ch_druck_kopf;
    private javax.swing.JCheckBox ch_lager;
    private javax.swing.JCheckBox chk_Header_Right;
    private javax.swing.JPanel datensatzPanel;
    private javax.swing.JPanel druckOptionenPanel;
    private javax.swing.JPanel druckoptionenPanel;
    private javax.swing.JPanel dynamischeFunktionenPanel;
    private javax.swing.JTextArea e_absender;
    private javax.swing.JTextField e_absenderKlein;
    private javax.swing.JTextField e_anrede;
    private javax.swing.JTextArea e_anschrift;
    private javax.swing.JTextField e_artikelnr;
    private javax.swing.JTextField e_b_1;
    private javax.swing.JTextField e_b_2;
    private javax.swing.JTextField e_bearbeiter;
    private javax.swing.JTextField e_bedingung;
    private javax.swing.JTextArea e_bezeichnung;
    private javax.swing.JTextField e_c_1;
    private javax.swing.JTextField e_c_2;
    private javax.swing.JTextField e_datum;
    private javax.swing.JTextField e_druck_zeilen_je_position;
    private javax.swing.JTextField e_e_brutto;
    private javax.swing.JTextField e_e_netto;
    private javax.swing.JTextField e_einheit;
    private javax.swing.JTextField e_einst_mwst_1;
    private javax.swing.JTextField e_einst_mwst_2;
    private javax.swing.JTextField e_einst_standardanrede;
    private javax.swing.JTextField e_g_brutto;
    private javax.swing.JTextField e_g_netto;
    private javax.swing.JTextField e_kontaktnr;
    private javax.swing.JTextField e_logo_breite;
    private javax.swing.JTextField e_logo_pos_x;
    private javax.swing.JTextField e_menge;
    private javax.swing.JTextField e_mwst_prozent;
    private javax.swing.JTextField e_name;
    private javax.swing.JTextField e_nr;
    private javax.swing.JTextField e_pos;
    private javax.swing.JTextField e_pos_size;
    private javax.swing.JTextField e_rabatt_prozent;
    private javax.swing.JButton e_repeat_anlegen;
    private javax.swing.JTextField e_repeat_bezeichnung;
    private javax.swing.JTextArea e_std_text_oben;
    private javax.swing.JTextArea e_std_text_unten;
    private javax.swing.JTextField e_suche_bis;
    private javax.swing.JTextField e_suche_kontaktnr;
    private javax.swing.JTextField e_suche_name;
    private javax.swing.JTextField e_suche_nr;
    private javax.swing.JTextField e_suche_von;
    private javax.swing.JTextField e_summe_brutto;
    private javax.swing.JTextField e_summe_mwst1;
    private javax.swing.JTextField e_summe_mwst2;
    private javax.swing.JTextField e_summe_netto;
    private javax.swing.JTextArea e_text_oben;
    private javax.swing.JTextArea e_text_unten;
    private javax.swing.JPanel eingabetypPanel;
    private javax.swing.JPanel einstellungsPanel;
    private javax.swing.JPanel empfaengerPanel;
    private javax.swing.ButtonGroup filterGroup;
    private javax.swing.JPanel filterPanel;
    private javax.swing.JPanel funktionsPanel;
    private javax.swing.ButtonGroup inputTypGroup;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel51;
    private javax.swing.JLabel jLabel52;
    private javax.swing.JLabel jLabel56;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel19;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel21;
    private javax.swing.JPanel jPanel24;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel l_b_1;
    private javax.swing.JLabel l_b_2;
    private javax.swing.JLabel l_bank1;
    private javax.swing.JLabel l_bank2;
    private javax.swing.JLabel l_c_1;
    private javax.swing.JLabel l_c_2;
    private javax.swing.JLabel l_kontaktnr;
    private javax.swing.JLabel l_mwst_1;
    private javax.swing.JLabel l_mwst_2;
    private javax.swing.JLabel l_rechnungsstatus;
    private javax.swing.JLabel l_repeat_bedingung;
    private javax.swing.JLabel l_repeat_bedingung_suffix;
    private javax.swing.JLabel l_typ;
    private javax.swing.JPanel lagerPanel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JTabbedPane mainTabbedPane;
    private javax.swing.JPanel mainTablePanel;
    private javax.swing.JToolBar mainToolBar;
    private javax.swing.JTextField max_datensaetze;
    private javax.swing.JPanel mwstPanel;
    private javax.swing.JPanel nettoPanel;
    private javax.swing.JPanel northPanel;
    private javax.swing.JPanel positionenPanel;
    private javax.swing.JPanel positionenUebersichtPanel;
    private javax.swing.JScrollPane positionenUebersichtScrollPane;
    private javax.swing.JPanel positionenUebersichtTablePanel;
    private javax.swing.JPanel rabattPanel;
    private javax.swing.JRadioButton rad_alle;
    private javax.swing.JRadioButton rad_nurfaellig;
    private javax.swing.JRadioButton rb_alles;
    private javax.swing.JRadioButton rb_auftragsbestaetigung;
    private javax.swing.JRadioButton rb_ausgangsangebot;
    private javax.swing.JRadioButton rb_bestellung;
    private javax.swing.JRadioButton rb_eingangsangebot;
    private javax.swing.JRadioButton rb_input_brutto;
    private javax.swing.JRadioButton rb_input_netto;
    private javax.swing.JRadioButton rb_lieferschein;
    private javax.swing.JRadioButton rb_mahnung;
    private javax.swing.JRadioButton rb_rechnung;
    private javax.swing.JRadioButton rb_sort_absteigend;
    private javax.swing.JRadioButton rb_sort_aufsteigend;
    private javax.swing.JRadioButton rb_sort_betrag;
    private javax.swing.JRadioButton rb_sort_datum;
    private javax.swing.JRadioButton rb_sort_name;
    private javax.swing.ButtonGroup repeatAnzeigenGroup;
    private javax.swing.JPanel seite1Panel;
    private javax.swing.JPanel seite2Panel;
    private javax.swing.JPanel seite2rechtsPanel;
    private javax.swing.ButtonGroup sortierRichtungGroup;
    private javax.swing.JPanel sortierRichtungPanel;
    private javax.swing.ButtonGroup sortierenNachGroup;
    private javax.swing.JPanel sortierenNachPanel;
    private javax.swing.JPanel southPanel;
    private javax.swing.JPanel standardAnredePanel;
    private javax.swing.JPanel standardMwStPanel;
    private javax.swing.JPanel standardTextePanel;
    private javax.swing.JPanel std_text_obenPanel;
    private javax.swing.JPanel std_text_untenPanel;
    private javax.swing.JPanel suchPanel;
    private javax.swing.JPanel summenContainerPanel;
    private javax.swing.JPanel summenPanel;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JPanel textPanel;
    private javax.swing.JPanel toolbarPanel;
    private javax.swing.JPanel weitereDatenPanel;
    private javax.swing.JPanel weitereEinstellungenPanel;
    private javax.swing.JPanel weitereFelderPanel;
    private javax.swing.JPanel wiedervorlagePanel;

}
