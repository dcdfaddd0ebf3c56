/*
 * Provides an internal frame with five tabs of accounting reports: stored balance sheets (create,
 * list, delete), a BWA for a year, quarter or month, an annual GuV table, a profit and loss form,
 * and bar charts of balance ratios. Each compute button passes its inputs to a helper in
 * konten.klassen that writes result rows into a database table. A tableData binding then reloads
 * the matching JTable from that table. setDBConnection must run before any handler, because all of
 * them query through the shared dbcon. setManager must run before printing or mailing, which use
 * manager.mainframe. Print and mail buttons first re-run their tab's display by doClick, then fill
 * a print object with a title and values.
 */
package Kita.Kitadb.konten.dialoge;

import Kita.Kitadb.verein.klassen.dbGet;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.textFocusListener;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.klassen.bilanzKl;
import Kita.Kitadb.konten.klassen.bilanzanalyseKl;
import Kita.Kitadb.konten.klassen.bwaKl;
import Kita.Kitadb.konten.klassen.guv2Kl;
import Kita.Kitadb.konten.klassen.guvKl;
import Kita.Kitadb.stammdaten.stammdatenKl;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import java.sql.Date;
import java.util.LinkedList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Joins the frame to three interfaces through which the application hands over the connection, the
 * workspace manager, an index and access rights. No tab does anything useful until setDBConnection
 * has stored a connection.
 */
public class bilanz extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    /**
     * Single connection shared by every handler. Each query is set with setQuery, run with execSQL
     * and read row by row with cursorNext and getResult. The code reads a result completely before
     * the next query is issued on it.
     */
    private sqlControl dbcon;
    private dbGet get = new dbGet();
    private LinkedList abteilungenList;
    /**
     * Value handed in by setIndex and returned unchanged by getIndex; nothing else in the frame
     * reads it.
     */
    private int index;
    /**
     * Workspace controller set by setManager. Its mainframe owns every print object, and it is
     * passed on to MailSendModul, so printing or mailing needs it to be set first.
     */
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * Binding of TB_main to the rows of one stored balance sheet; updateBilanzTable rebuilds it
     * each time a Stichtag is selected.
     */
    private tableData TD_main;
    /**
     * Binding of TB_bwa to table k_bwa; rebuilt on each BWA run.
     */
    private tableData TD_bwa;
    /**
     * Binding of TB_liste to the stored Stichtage. It is created in updateDLG and maps a selected
     * row back to its key, so it must exist before a row is selected, deleted, printed or mailed.
     */
    private tableData TD_liste;
    /**
     * Binding of TB_guv2 to the table named by guv2Kl.DB; rebuilt on each GuV table run.
     */
    private tableData TD_guv2;

    /**
     * Builds the form first, because the listeners attached below need the components that
     * initComponents creates.
     */
    public bilanz() {
        initComponents();
        // Single selection makes getSelectedRow name exactly one Stichtag for loading, deleting,
        // printing and mailing.
        TB_main.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        TB_liste.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);

        TB_main.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                rowSelected();
            }
        });

       // Each selection change in the list loads the chosen balance sheet into TB_main through
       // rowSelectedListe. This also fires when b_startActionPerformed selects a newly created row
       // by code.
       TB_liste.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                rowSelectedListe();
            }
        });

       // One textFocusListener instance is shared by all six input fields.
       textFocusListener focusListener = new textFocusListener();
       e_datum.addFocusListener(focusListener);
       e_gwg.addFocusListener(focusListener);
       e_bwa_jahr.addFocusListener(focusListener);
       e_bwa_qu_mo.addFocusListener(focusListener);
       e_gv_jahr.addFocusListener(focusListener);
       e_guv2_jahr.addFocusListener(focusListener);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        seite1 = new javax.swing.JPanel();
        inventardaten = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel6 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        e_datum = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        b_start = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        e_gwg = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        rad_eroeffnung = new javax.swing.JRadioButton();
        rad_schluss = new javax.swing.JRadioButton();
        jTextArea1 = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        TB_liste = new javax.swing.JTable();
        B_löschen = new javax.swing.JButton();
        b_email = new javax.swing.JButton();
        b_drucken = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        TB_main = new javax.swing.JTable();
        p_bwa = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        TB_bwa = new javax.swing.JTable();
        jPanel9 = new javax.swing.JPanel();
        e_bwa_jahr = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        b_bwa = new javax.swing.JButton();
        b_drucken1 = new javax.swing.JButton();
        rad_jahr = new javax.swing.JRadioButton();
        rad_quartal = new javax.swing.JRadioButton();
        rad_monat = new javax.swing.JRadioButton();
        jLabel4 = new javax.swing.JLabel();
        e_bwa_qu_mo = new javax.swing.JTextField();
        b_email1 = new javax.swing.JButton();
        p_guv2 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        TB_guv2 = new javax.swing.JTable();
        jPanel15 = new javax.swing.JPanel();
        e_guv2_jahr = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        b_guv2 = new javax.swing.JButton();
        b_drucken_guv2 = new javax.swing.JButton();
        b_email2 = new javax.swing.JButton();
        p_guv = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        e_gv_jahr = new javax.swing.JTextField();
        b_guv = new javax.swing.JButton();
        jPanel11 = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        e_gv_einl = new javax.swing.JTextField();
        e_gv_ent = new javax.swing.JTextField();
        e_gv_kostenKK4 = new javax.swing.JTextField();
        e_gv_kostenKK3 = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        e_gv_erloese = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        e_gv = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        e_gv_abschr = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        e_gv_sum = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        e_gv_spenden = new javax.swing.JTextField();
        jLabel38 = new javax.swing.JLabel();
        jLabel39 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        e_zwischens1 = new javax.swing.JTextField();
        b_drucken2 = new javax.swing.JButton();
        b_email3 = new javax.swing.JButton();
        p_diagramme = new javax.swing.JPanel();
        analyseR = new javax.swing.JPanel();
        analyseDia = new javax.swing.JPanel();
        jPanel17 = new javax.swing.JPanel();
        l_a = new javax.swing.JLabel();
        jLabel37 = new javax.swing.JLabel();
        l_b = new javax.swing.JLabel();
        l_c = new javax.swing.JLabel();
        analyseL = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jList1 = new javax.swing.JList<>();

        setClosable(true);
        // Closing hides the frame instead of disposing of it, so its inputs, tables and chart are
        // still there when it is shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Controlling");
        jPanel3.setLayout(new java.awt.BorderLayout());

        seite1.setLayout(new java.awt.BorderLayout());

        inventardaten.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        inventardaten.setPreferredSize(new java.awt.Dimension(710, 320));
        inventardaten.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 240, -1, 60));

        inventardaten.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 570, -1, 40));

        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel5.setBorder(new javax.swing.border.TitledBorder("neu anlegen"));
        e_datum.setToolTipText("");
        e_datum.setBorder(new javax.swing.border.EtchedBorder());
        // Pressing Enter in the Stichtag field runs e_datumActionPerformed, which clicks b_start.
        e_datum.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_datumActionPerformed(evt);
            }
        });

        jPanel5.add(e_datum, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 50, 80, -1));

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel8.setText("Stichtag");
        jPanel5.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 50, -1));

        b_start.setText("Bilanz erstellen");
        b_start.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_startActionPerformed(evt);
            }
        });

        jPanel5.add(b_start, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, 120, 30));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel6.setText("kein geringfügiges Wirtschaftsgut ab");
        jPanel5.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

        e_gwg.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default threshold text uses a comma as decimal separator. b_startActionPerformed parses
        // whatever this field holds with gt.parseFloat and passes the result to
        // bilanzKl.makeBilanz.
        e_gwg.setText("410,00");
        e_gwg.setToolTipText("");
        e_gwg.setBorder(new javax.swing.border.EtchedBorder());
        e_gwg.setNextFocusableComponent(e_datum);
        jPanel5.add(e_gwg, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 80, 70, -1));

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel7.setText("Euro");
        jPanel5.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 80, 40, -1));

        // Eröffnungsbilanz is preselected. b_startActionPerformed checks only rad_schluss and
        // otherwise uses bilanzKl.EROEFFNUNGSBILANZ.
        rad_eroeffnung.setSelected(true);
        rad_eroeffnung.setText("Eröffnungsbilanz");
        buttonGroup3.add(rad_eroeffnung);
        jPanel5.add(rad_eroeffnung, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        rad_schluss.setText("Schlussbilanz");
        buttonGroup3.add(rad_schluss);
        jPanel5.add(rad_schluss, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, -1));

        inventardaten.add(jPanel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 10, 510, 110));

        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Arial", 0, 10));
        jTextArea1.setLineWrap(true);
        jTextArea1.setText("ANLAGEVERMÖGEN\nwird aus der Inventarverwaltung übernommen, gruppiert nach Inventargruppen\nVoraussetzungen:\n- Anschaffungswert überschreitet den Wert für geringfügige Wirtschaftsgüter\n- Abschreibung wurde angelegt\n\nUMLAUFVERMÖGEN\n- Warenwert ergibt sich aus Warenbestand und Einkaufspreisen\n- Bankguthaben / Kasse: Konto-/Kassenstand am Stichtag, ergibt sich aus Buchungsjournal\n\nLANGFRISTIGE SCHULDEN\n- die zur Zeit unter \"Langfristige Schulden\" eingegebenen Werte");
        jTextArea1.setBorder(new javax.swing.border.EtchedBorder());
        jTextArea1.setMargin(new java.awt.Insets(10, 10, 10, 10));
        inventardaten.add(jTextArea1, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 120, 500, 170));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder("vorhanden"));
        // Placeholder model with one empty row; updateDLG replaces its contents through TD_liste
        // once a connection is set.
        TB_liste.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null}
            },
            new String [] {
                "Stichtag"
            }
        ) {
            // Every column is read-only, so the list serves only for selecting a Stichtag.
            boolean[] canEdit = new boolean [] {
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(TB_liste);

        jPanel2.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 90, 230));

        B_löschen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/Delete.gif")));
        B_löschen.setText("Löschen");
        B_löschen.setToolTipText("Löschen");
        B_löschen.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        B_löschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                B_löschenActionPerformed(evt);
            }
        });

        jPanel2.add(B_löschen, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 120, 120, 30));

        b_email.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email.setText("Mailen");
        b_email.setToolTipText("ausgewählten Datensatz mailen");
        b_email.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_emailActionPerformed(evt);
            }
        });

        jPanel2.add(b_email, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 70, 120, 30));

        b_drucken.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken.setText("Drucken");
        b_drucken.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_druckenActionPerformed(evt);
            }
        });

        jPanel2.add(b_drucken, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, 120, 30));

        inventardaten.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 260, 260));

        seite1.add(inventardaten, java.awt.BorderLayout.NORTH);

        // Starts empty; rows appear only after a Stichtag is selected in TB_liste.
        TB_main.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Bezeichnung", "Betrag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(TB_main);

        seite1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Bilanz", seite1);

        p_bwa.setLayout(new java.awt.BorderLayout());

        jPanel8.setLayout(new java.awt.BorderLayout());

        // Placeholder row until b_bwaActionPerformed fills the table from k_bwa.
        TB_bwa.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Bezeichnung", "Betrag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane4.setViewportView(TB_bwa);

        jPanel8.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        p_bwa.add(jPanel8, java.awt.BorderLayout.CENTER);

        jPanel9.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel9.setPreferredSize(new java.awt.Dimension(170, 70));
        e_bwa_jahr.setToolTipText("");
        e_bwa_jahr.setBorder(new javax.swing.border.EtchedBorder());
        // Pressing Enter in the year field runs the BWA display as if b_bwa were clicked.
        e_bwa_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_bwa_jahrActionPerformed(evt);
            }
        });

        jPanel9.add(e_bwa_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 70, -1));

        jLabel2.setText("Jahr");
        jPanel9.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, -1, 20));

        b_bwa.setText("Anzeigen");
        b_bwa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_bwaActionPerformed(evt);
            }
        });

        jPanel9.add(b_bwa, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 90, 30));

        b_drucken1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken1.setText("Drucken");
        b_drucken1.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken1ActionPerformed(evt);
            }
        });

        jPanel9.add(b_drucken1, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 120, 30));

        // Whole year is preselected. In that case b_bwaActionPerformed ignores the Monat / Quartal
        // field and passes 0.
        rad_jahr.setSelected(true);
        rad_jahr.setText("ganzes Jahr");
        buttonGroup1.add(rad_jahr);
        jPanel9.add(rad_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 0, -1, -1));

        rad_quartal.setText("Quartal");
        buttonGroup1.add(rad_quartal);
        jPanel9.add(rad_quartal, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 20, -1, -1));

        rad_monat.setText("Monat");
        buttonGroup1.add(rad_monat);
        jPanel9.add(rad_monat, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 40, -1, -1));

        jLabel4.setText("Monat / Quartal");
        jPanel9.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, 20));

        e_bwa_qu_mo.setToolTipText("");
        e_bwa_qu_mo.setBorder(new javax.swing.border.EtchedBorder());
        jPanel9.add(e_bwa_qu_mo, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, 70, -1));

        b_email1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email1.setText("Mailen");
        b_email1.setToolTipText("ausgewählten Datensatz mailen");
        b_email1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email1ActionPerformed(evt);
            }
        });

        jPanel9.add(b_email1, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 10, 120, 30));

        p_bwa.add(jPanel9, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("BWA", p_bwa);

        p_guv2.setLayout(new java.awt.BorderLayout());

        jPanel14.setLayout(new java.awt.BorderLayout());

        // Placeholder row until b_guv2ActionPerformed fills the table.
        TB_guv2.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null}
            },
            new String [] {
                "Bezeichnung", "Betrag"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane5.setViewportView(TB_guv2);

        jPanel14.add(jScrollPane5, java.awt.BorderLayout.CENTER);

        p_guv2.add(jPanel14, java.awt.BorderLayout.CENTER);

        jPanel15.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel15.setPreferredSize(new java.awt.Dimension(170, 70));
        e_guv2_jahr.setToolTipText("");
        e_guv2_jahr.setBorder(new javax.swing.border.EtchedBorder());
        e_guv2_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_guv2_jahrActionPerformed(evt);
            }
        });

        jPanel15.add(e_guv2_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 70, -1));

        jLabel3.setText("Jahr");
        jPanel15.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, -1, 20));

        b_guv2.setText("Anzeigen");
        b_guv2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_guv2ActionPerformed(evt);
            }
        });

        jPanel15.add(b_guv2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 90, 30));

        b_drucken_guv2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken_guv2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken_guv2.setText("Drucken");
        b_drucken_guv2.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken_guv2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken_guv2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken_guv2ActionPerformed(evt);
            }
        });

        jPanel15.add(b_drucken_guv2, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 120, 30));

        b_email2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email2.setText("Mailen");
        b_email2.setToolTipText("ausgewählten Datensatz mailen");
        b_email2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email2ActionPerformed(evt);
            }
        });

        jPanel15.add(b_email2, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 10, 120, 30));

        p_guv2.add(jPanel15, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Jahresabschluss (GuV)", p_guv2);

        p_guv.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel5.setText("Jahr");
        p_guv.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, -1, 20));

        e_gv_jahr.setToolTipText("");
        e_gv_jahr.setBorder(new javax.swing.border.EtchedBorder());
        e_gv_jahr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_gv_jahrActionPerformed(evt);
            }
        });

        p_guv.add(e_gv_jahr, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, 70, -1));

        b_guv.setText("anzeigen");
        b_guv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_guvActionPerformed(evt);
            }
        });

        p_guv.add(b_guv, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 10, 120, 30));

        jPanel11.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // b_guvActionPerformed fills the read-only fields of this panel, and getDruckreportGuV
        // reads them back as text. The plus, minus and equals labels only mark the arithmetic
        // visually; no code reads them.
        jPanel11.setBorder(new javax.swing.border.TitledBorder("Gewinn- / Verlustrechnung"));
        jLabel22.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel22.setText("+");
        jPanel11.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 60, 20, 20));

        jLabel19.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel19.setText("-");
        jPanel11.add(jLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, 20, 20));

        jLabel20.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel20.setText("-");
        jPanel11.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, 20, 20));

        jLabel18.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel18.setText("+");
        jPanel11.add(jLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 190, 20, 20));

        jLabel21.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel21.setText("-");
        jPanel11.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 210, 20, 20));

        jLabel15.setText("Privateinlagen");
        jPanel11.add(jLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 210, -1, 20));

        jLabel14.setText("Privatentnahmen");
        jPanel11.add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 190, -1, 20));

        e_gv_einl.setEditable(false);
        e_gv_einl.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_einl.setToolTipText("");
        e_gv_einl.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_einl, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 210, 70, -1));

        e_gv_ent.setEditable(false);
        e_gv_ent.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_ent.setToolTipText("");
        e_gv_ent.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_ent, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 190, 70, -1));

        e_gv_kostenKK4.setEditable(false);
        e_gv_kostenKK4.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_kostenKK4.setToolTipText("");
        e_gv_kostenKK4.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_kostenKK4, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 110, 70, -1));

        e_gv_kostenKK3.setEditable(false);
        e_gv_kostenKK3.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_kostenKK3.setToolTipText("");
        e_gv_kostenKK3.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_kostenKK3, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 90, 70, -1));

        jLabel12.setText("Waren- / Materialkosten");
        jPanel11.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 90, -1, 20));

        jLabel17.setText("Betriebskosten");
        jPanel11.add(jLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 110, -1, 20));

        jLabel11.setText("Erlöse");
        jPanel11.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 60, -1, 20));

        e_gv_erloese.setEditable(false);
        e_gv_erloese.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_erloese.setToolTipText("");
        e_gv_erloese.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_erloese, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, 70, -1));

        jLabel13.setText("Bezeichnung");
        jPanel11.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 20, -1, 20));

        // Opaque black labels with a preferred height of 5 serve as horizontal rules between the
        // sums.
        jLabel23.setBackground(new java.awt.Color(0, 0, 0));
        jLabel23.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel23.setOpaque(true);
        jPanel11.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 240, 210, -1));

        jLabel16.setText("Euro");
        jPanel11.add(jLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 20, -1, 20));

        jLabel24.setBackground(new java.awt.Color(0, 0, 0));
        jLabel24.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel24.setOpaque(true);
        jPanel11.add(jLabel24, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 40, 210, -1));

        jLabel25.setText("Zwischensumme");
        jPanel11.add(jLabel25, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 260, -1, 20));

        e_gv.setEditable(false);
        e_gv.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv.setToolTipText("");
        e_gv.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 260, 70, -1));

        jLabel26.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel26.setText("=");
        jPanel11.add(jLabel26, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 260, 20, 20));

        e_gv_abschr.setEditable(false);
        e_gv_abschr.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_abschr.setToolTipText("");
        e_gv_abschr.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_abschr, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 310, 70, -1));

        jLabel27.setText("Abschreibungen /");
        jPanel11.add(jLabel27, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 300, -1, 20));

        jLabel28.setText("Ansparrückstellungen");
        jPanel11.add(jLabel28, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 320, -1, 20));

        jLabel29.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel29.setText("-");
        jPanel11.add(jLabel29, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 310, 20, 20));

        jLabel30.setBackground(new java.awt.Color(0, 0, 0));
        jLabel30.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel30.setOpaque(true);
        jPanel11.add(jLabel30, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 380, 210, -1));

        jLabel31.setText("Gewinn / Verlust");
        jPanel11.add(jLabel31, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 400, -1, 20));

        jLabel32.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel32.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel32.setText("=");
        jPanel11.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 400, 20, 20));

        e_gv_sum.setEditable(false);
        e_gv_sum.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_sum.setToolTipText("");
        e_gv_sum.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_sum, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 400, 70, -1));

        jLabel33.setText("(Kontenklasse 8)");
        jPanel11.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60, 130, 20));

        jLabel34.setText("(Kontenklasse 3)");
        jPanel11.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 90, 130, 20));

        jLabel35.setText("(Kontenklasse 4)");
        jPanel11.add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 110, 130, 20));

        jLabel36.setText("Spenden");
        jPanel11.add(jLabel36, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 350, -1, 20));

        e_gv_spenden.setEditable(false);
        e_gv_spenden.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_gv_spenden.setToolTipText("");
        e_gv_spenden.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_gv_spenden, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 350, 70, -1));

        jLabel38.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel38.setText("-");
        jPanel11.add(jLabel38, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 350, 20, 20));

        jLabel39.setBackground(new java.awt.Color(0, 0, 0));
        jLabel39.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel39.setOpaque(true);
        jPanel11.add(jLabel39, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 135, 210, -1));

        jLabel40.setFont(new java.awt.Font("Arial", 1, 14));
        jLabel40.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel40.setText("=");
        jPanel11.add(jLabel40, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 150, 20, 20));

        jLabel41.setText("Zwischensumme");
        jPanel11.add(jLabel41, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 150, -1, 20));

        e_zwischens1.setEditable(false);
        e_zwischens1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        e_zwischens1.setToolTipText("");
        e_zwischens1.setBorder(new javax.swing.border.EtchedBorder());
        jPanel11.add(e_zwischens1, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 150, 70, -1));

        p_guv.add(jPanel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 60, 400, 460));

        b_drucken2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 12));
        b_drucken2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Print24.gif")));
        b_drucken2.setText("Drucken");
        b_drucken2.setToolTipText("ausgewählten Datensatz drucken (inkl. Abschreibung)");
        b_drucken2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_drucken2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_drucken2ActionPerformed(evt);
            }
        });

        p_guv.add(b_drucken2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 120, 30));

        b_email3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_email3.setText("Mailen");
        b_email3.setToolTipText("ausgewählten Datensatz mailen");
        b_email3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        b_email3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_email3ActionPerformed(evt);
            }
        });

        p_guv.add(b_email3, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, 120, 30));

        jTabbedPane1.addTab("Gewinn / Verlust", p_guv);

        p_diagramme.setLayout(new java.awt.BorderLayout());

        analyseR.setLayout(new java.awt.BorderLayout());

        analyseDia.setLayout(new java.awt.BorderLayout());

        analyseDia.setBorder(new javax.swing.border.TitledBorder("Verlauf"));
        analyseR.add(analyseDia, java.awt.BorderLayout.CENTER);

        jPanel17.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel17.setBorder(new javax.swing.border.TitledBorder("Formel"));
        jPanel17.setPreferredSize(new java.awt.Dimension(380, 100));
        // l_a, l_b and l_c form a fraction. The name and equals sign sit on the left, l_b sits
        // above the black line jLabel37 as numerator, and l_c sits below it as denominator. formel
        // overwrites all three.
        l_a.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        l_a.setText("a =");
        jPanel17.add(l_a, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 34, 130, 30));

        jLabel37.setBackground(new java.awt.Color(0, 0, 0));
        jLabel37.setOpaque(true);
        jPanel17.add(jLabel37, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 50, 330, 2));

        l_b.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        l_b.setText("b");
        jPanel17.add(l_b, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 30, 330, -1));

        l_c.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        l_c.setText("c");
        jPanel17.add(l_c, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 60, 330, -1));

        analyseR.add(jPanel17, java.awt.BorderLayout.NORTH);

        p_diagramme.add(analyseR, java.awt.BorderLayout.CENTER);

        analyseL.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel13.setLayout(new java.awt.BorderLayout());

        jPanel13.setBorder(new javax.swing.border.TitledBorder("Verfügbare Werte"));
        jList1.setBorder(new javax.swing.border.EtchedBorder());
        // jList1ValueChanged matches these texts with equalsIgnoreCase. Renaming an entry here
        // without changing the matching branch leaves its chart and formula unshown.
        jList1.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Eigenkapitalquote", "Fremdkapitalquote", "Anlagenintensität", "Forderungsintensität", "Verschuldungsgrad", "Liquidität 1. Grades", "Liquidität 2. Grades", "Liquidität 3. Grades", "Umsatzrentabilität", "Eigenkapitalrentabilität", "Anlagendeckung", "Personalintensität", "Pro-Kopf-Umsatz", "Materialintensität", "Abschreibungsintensität", "GuV (Jahresabschluss)" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jList1.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });

        jPanel13.add(jList1, java.awt.BorderLayout.CENTER);

        analyseL.add(jPanel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 180, 300));

        p_diagramme.add(analyseL, java.awt.BorderLayout.WEST);

        jTabbedPane1.addTab("Bilanzanalyse", p_diagramme);

        jPanel3.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        // Sizes the frame to the preferred sizes of its absolute and border layouts.
        pack();
    }

// </editor-fold>//GEN-END:initComponents

    private void b_email3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_email3ActionPerformed
       // doClick runs b_guvActionPerformed synchronously, so the GuV fields hold the figures for
       // the year in e_gv_jahr before getDruckreportGuV copies their text.
       b_guv.doClick();
        print p = getDruckreportGuV();
        if(p==null) return;
        // An empty JTable is passed because the GuV report takes only the named values set in
        // getDruckreportGuV.
        MailSendModul.prepareEMail(p,
                                      "/Kita/reportvorlagen/k_guv.xml",
                                      kitamain.basedir+"/tempreport/druck.pdf",
                                      new JTable(), manager);
    }//GEN-LAST:event_b_email3ActionPerformed

    private void b_email2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_email2ActionPerformed
        // Recomputes the GuV table first so the mailed report lists the year currently in
        // e_guv2_jahr; TB_guv2 supplies the report rows.
        b_guv2.doClick();
        print p = getDruckreportGuv2();
        if(p==null) return;
        MailSendModul.prepareEMail(p,
                                      "/Kita/reportvorlagen/k_bwa.xml",
                                      kitamain.basedir+"/tempreport/druck.pdf",
                                      TB_guv2, manager);
    }//GEN-LAST:event_b_email2ActionPerformed

    private void b_email1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_email1ActionPerformed
        // Recomputes the BWA first so TB_bwa and the title built by getDruckreportBWA describe the
        // same period.
        b_bwa.doClick();
        print p = getDruckreportBWA();
        if(p==null) return;
        MailSendModul.prepareEMail(p,
                                      "/Kita/reportvorlagen/k_bwa.xml",
                                      kitamain.basedir+"/tempreport/druck.pdf",
                                      TB_bwa, manager);
    }//GEN-LAST:event_b_email1ActionPerformed

    /**
     * Lets Enter in the Stichtag field create the balance sheet, the same as the button.
     */
    private void e_datumActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_datumActionPerformed
        b_start.doClick();
    }//GEN-LAST:event_e_datumActionPerformed

    private void b_drucken_guv2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken_guv2ActionPerformed
       // Same refresh-then-report order as b_email2ActionPerformed, but the report is shown for
       // printing instead of mailed.
       b_guv2.doClick();
       print p = getDruckreportGuv2();
       if(p==null) return;
       p.showReport(TB_guv2, "/Kita/reportvorlagen/k_bwa.xml");
    }//GEN-LAST:event_b_drucken_guv2ActionPerformed

    private void e_guv2_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_guv2_jahrActionPerformed
        b_guv2.doClick();
    }//GEN-LAST:event_e_guv2_jahrActionPerformed

    private void b_guv2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_guv2ActionPerformed
        // gt.getJahrFromTextfield takes the year from the field. guv2Kl.makeGuv2 then writes the
        // GuV rows for that year into guv2Kl.DB, and a new tableData binding reloads TB_guv2 from
        // there in id order.
        int jahr = gt.getJahrFromTextfield(e_guv2_jahr);
        guv2Kl.makeGuv2(dbcon, jahr);
        // A fresh binding on each run replaces the previous one, so TD_guv2 always matches the
        // last query.
        TD_guv2 = new tableData(TB_guv2, dbcon);
        TD_guv2.setKey("id");
        TD_guv2.setQuery("SELECT id, bezeichnung, betrag FROM "+guv2Kl.DB+" ORDER BY id ASC");
        TD_guv2.update();
    }//GEN-LAST:event_b_guv2ActionPerformed

    private void jList1ValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jList1ValueChanged
        // The raw JList returns Object, so the selection is cast to the String shown in the list.
        String sel = (String) jList1.getSelectedValue();
        // Deselecting the entry leaves no ratio to show.
        if(sel == null) return;

        if(sel.equalsIgnoreCase("Eigenkapitalquote")) {
            // Each branch sets the formula labels and picks a chart number. Numbers 1 to 10 and 12
            // go to makeChart, which works on stored balance snapshots. Numbers 13 to 17 go to
            // makeChart2, which works on bookings per calendar year. A number therefore has to
            // match a branch in the method it is passed to.
            formel(sel,"Summe Eigenkapital lt. Bilanz x 100", "Bilanzsumme");
            makeChart(1, sel);
        }
        else if(sel.equalsIgnoreCase("Fremdkapitalquote")) {
            formel(sel,"Fremdkapital x 100", "Bilanzsumme");
            makeChart(2, sel);
        }
        else if(sel.equalsIgnoreCase("Anlagenintensität")) {
            formel(sel,"Anlagevermögen lt. Bilanz x 100", "Bilanzsumme");
            makeChart(3, sel);
        }
        else if(sel.equalsIgnoreCase("Forderungsintensität")) {
            formel(sel,"Forderungen aus L.u.L. x 100", "Bilanzsumme");
            makeChart(4, sel);
        }
        else if(sel.equalsIgnoreCase("Verschuldungsgrad")) {
            formel(sel,"(Fremdkapital + Verbindlichkeiten) x 100", "Bilanzsumme");
            makeChart(5, sel);
        }
        else if(sel.equalsIgnoreCase("Liquidität 1. Grades")) {
            formel(sel,"(Positiver Kontostand + Forderungen) x 100", "Verbindlichkeiten");
            makeChart(6, sel);
        }
        else if(sel.equalsIgnoreCase("Liquidität 2. Grades")) {
            formel(sel,"(Pos. Kontost. + Forderungen + Vorräte) x 100", "Verbindlichkeiten");
            makeChart(7, sel);
        }
        else if(sel.equalsIgnoreCase("Liquidität 3. Grades")) {
            formel(sel,"(Pos. Kto. + Forderungen + Vorräte + Anlagev.) x 100", "Verbindlichkeiten");
            makeChart(8, sel);
        }
        else if(sel.equalsIgnoreCase("Umsatzrentabilität")) {
            formel(sel,"Jahresüberschuss x 100", "Bilanzsumme");
            makeChart(9, sel);
        }
        else if(sel.equalsIgnoreCase("Eigenkapitalrentabilität")) {
            formel(sel,"Jahresüberschuss x 100", "Eigenkapital");
            makeChart(10, sel);
        }
        else if(sel.equalsIgnoreCase("Anlagendeckung")) {
            formel(sel,"Eigenkapital x 100", "Anlagevermögen");
            makeChart(12, sel);
        }
        else if(sel.equalsIgnoreCase("Personalintensität")) {
            formel(sel,"Personalkosten x 100", "Umsatz");
            makeChart2(13, sel);
        }
        else if(sel.equalsIgnoreCase("Pro-Kopf-Umsatz")) {
            formel(sel,"Umsatz", "Anzahl Mitarbeiter");
            makeChart2(14, sel);
        }
        else if(sel.equalsIgnoreCase("Materialintensität")) {
            formel(sel,"Materialkosten x 100", "Umsatz");
            makeChart2(15, sel);
        }
        else if(sel.equalsIgnoreCase("Abschreibungsintensität")) {
            formel(sel,"Abschreibungen x 100", "Umsatz");
            makeChart2(16, sel);
        }
        else if(sel.equalsIgnoreCase("GuV (Jahresabschluss)")) {
            // GuV has no single fraction, so both formula lines are cleared.
            formel(sel,"", "");
            makeChart2(17, sel);
        }
    }//GEN-LAST:event_jList1ValueChanged

    /**
     * Builds a bar chart with one category per year from the bookings table. The value axis unit
     * is % except for per-head revenue and GuV, which use kitamain.waehrung. Only the GuV chart
     * has several series and a legend. A typ without a branch leaves the dataset empty and shows
     * an empty chart.
     */
    private void makeChart2(int typ, String titel) {
        LinkedList jahreList = new LinkedList();
        LinkedList werteList = new LinkedList();
        boolean legende = false;
        String series1 = "Werte";
        String einheit = "%";
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        if(typ==13) { // Personalintensität
            // Sums, per year, the net amounts of all bookings on accounts whose number, compared
            // as text, runs from '4100' up to but not including '4200'. abs makes the sum positive
            // whatever the booking sign. For example, '4150' counts, while '4200' and '5000' do
            // not.
            dbcon.setQuery("SELECT YEAR(b.datum) AS jahr, abs(sum(b.netto)) AS wert " +
                           "FROM k_buchungen b, k_buchungskonten k " +
                           "where b.buchungskonto=k.id and k.kontonr>='4100' and " +
                           "k.kontonr<'4200' group by YEAR(b.datum)");
            dbcon.execSQL();
            // All rows are copied into the lists before the loop below, which calls
            // bilanzanalyseKl.getUmsatzByJahr with the same dbcon for each year.
            while(dbcon.cursorNext()) {
                jahreList.add(dbcon.getResult("jahr"));
                werteList.add(dbcon.getResult("wert"));
            }
            for(int i=0; i<jahreList.size(); i++) {
                // getResult delivers text, which is converted here; the year also serves as the
                // category label.
                int jahr = gt.stringToInt((String)jahreList.get(i));
                float personalkosten = gt.stringToFloat((String)werteList.get(i));
                float umsatz = bilanzanalyseKl.getUmsatzByJahr(dbcon, jahr);
                float ergebnis = 0;
                // A year with zero revenue keeps 0 instead of dividing. For example, personnel
                // costs of 30000 against revenue of 120000 give 30000*100/120000 = 25.0 percent.
                if(umsatz!=0) ergebnis = (personalkosten*100) / umsatz;
                dataset.addValue(ergebnis, series1, jahr+"");

            }
         }
        else if(typ==14) { // Pro-Kopf-Umsatz
            einheit = kitamain.waehrung;
            // Every year with at least one booking of any kind gets a bar, even without revenue.
            dbcon.setQuery("select distinct year(datum) as jahr from k_buchungen");
            dbcon.execSQL();
            while(dbcon.cursorNext()) {
                jahreList.add(dbcon.getResult("jahr"));
            }
            for(int i=0; i<jahreList.size(); i++) {
                int jahr = gt.stringToInt((String)jahreList.get(i));
                float umsatz = bilanzanalyseKl.getUmsatzByJahr(dbcon, jahr);
                float mitarbeiter = bilanzanalyseKl.getAnzahlMitarbeiterByJahr(dbcon, jahr);
                float ergebnis = 0;
                // Without employees the bar stays 0. Revenue of 240000 with 4 employees gives
                // 60000 in the currency unit.
                if(mitarbeiter!=0) ergebnis = umsatz/mitarbeiter;
                dataset.addValue(ergebnis, series1, jahr+"");
            }
        }
        else if(typ==15) { // Materialintensität
            // Same text range rule as for personnel costs, here from '3000' up to but not
            // including '4000'.
            dbcon.setQuery("SELECT YEAR(b.datum) AS jahr, abs(sum(b.netto)) AS wert " +
                           "FROM k_buchungen b, k_buchungskonten k " +
                           "where b.buchungskonto=k.id and k.kontonr>='3000' and " +
                           "k.kontonr<'4000' group by YEAR(b.datum)");
            dbcon.execSQL();
            while(dbcon.cursorNext()) {
                jahreList.add(dbcon.getResult("jahr"));
                werteList.add(dbcon.getResult("wert"));
            }
            for(int i=0; i<jahreList.size(); i++) {
                int jahr = gt.stringToInt((String)jahreList.get(i));
                float materialkosten = gt.stringToFloat((String)werteList.get(i));
                float umsatz = bilanzanalyseKl.getUmsatzByJahr(dbcon, jahr);
                float ergebnis= 0;
                // Example: material costs of 45000 against revenue of 150000 give 30.0 percent;
                // zero revenue keeps 0.
                if(umsatz!=0) ergebnis = (materialkosten*100) / umsatz;
                dataset.addValue(ergebnis, series1, jahr+"");
            }

        }
        else if(typ==16) { // Abschreibungsintensität
            // Accounts are chosen by their description containing one of three fragments, not by
            // number range. The sum keeps its sign here and gt.abs makes it positive below.
            dbcon.setQuery("SELECT YEAR(b.datum) AS jahr, " +
                           "SUM(b.netto) AS wert FROM k_buchungen b, k_buchungskonten k " +
                           "WHERE k.id=b.buchungskonto AND (k.bezeichnung " +
                           "LIKE '%abschr%' OR k.bezeichnung LIKE '%anspar%' " +
                           "OR k.bezeichnung LIKE '%geringw%') group by YEAR(b.datum)");
            dbcon.execSQL();
            while(dbcon.cursorNext()) {
                jahreList.add(dbcon.getResult("jahr"));
                werteList.add(dbcon.getResult("wert"));
            }
            for(int i=0; i<jahreList.size(); i++) {
                int jahr = gt.stringToInt((String)jahreList.get(i));
                float abschreibung = gt.stringToFloat((String)werteList.get(i));
                float umsatz = bilanzanalyseKl.getUmsatzByJahr(dbcon, jahr);
                // Example: a sum of -5000 with revenue of 100000 gives 5000*100/100000 = 5.0.
                // Float division does not throw, so with revenue 0 and a non-zero sum the result
                // is infinite and that year is left out.
                float ergebnis= (gt.abs(abschreibung)*100) / umsatz;
                if(!Float.isInfinite(ergebnis))
                    dataset.addValue(ergebnis, series1, jahr+"");
            }
        }
        else if(typ == 17) { // GuV
            einheit = kitamain.waehrung;
            int von = 0;
            int bis = 0;
            // The oldest and newest booking give the first and last year. With no bookings both
            // stay 0, and the guard below adds nothing.
            dbcon.setQuery("SELECT YEAR(datum) AS jahr FROM k_buchungen ORDER BY datum ASC LIMIT 1");
            dbcon.execSQL();
            if(dbcon.cursorNext()) von = gt.stringToInt(dbcon.getResult("jahr"));
            dbcon.setQuery("SELECT YEAR(datum) AS jahr FROM k_buchungen ORDER BY datum DESC LIMIT 1");
            dbcon.execSQL();
            if(dbcon.cursorNext()) bis = gt.stringToInt(dbcon.getResult("jahr"));
            legende = true;
            // Every year from the first to the last booking year is queried, including years in
            // between that have no bookings.
            if(von > 0 && bis > 0 && von<=bis) {
                for(int i=von; i<=bis; i++) {
                    // The returned list is read by position 0 to 3 into the four series; the casts
                    // need Float objects in exactly that order.
                    werteList = guv2Kl.getBetriebsergebnis(dbcon, i);
                    float umsatzerlose = (Float)werteList.get(0);
                    float betriebskosten = (Float)werteList.get(1);
                    float abschreibungen = (Float)werteList.get(2);
                    float gewinn = (Float)werteList.get(3);
                    dataset.addValue(umsatzerlose, "Umsatzerlöse", i+"");
                    dataset.addValue(betriebskosten, "Betriebskosten", i+"");
                    dataset.addValue(abschreibungen, "Abschreibungen", i+"");
                    dataset.addValue(gewinn, "Gewinn/Verlust", i+"");
                }
            }
        }

        // Arguments after the dataset are: vertical bars, a legend only when legende is true,
        // tooltips on, URLs off.
        JFreeChart chart = ChartFactory.createBarChart(titel,
                                                "Jahr",
                                                einheit,
                                                dataset,
                                                PlotOrientation.VERTICAL,
                                                legende,
                                                true,
                                                false);

        ChartPanel p = new ChartPanel(chart);
        // Removing the old chart first keeps a single chart in the panel; updateUI refreshes it so
        // the new one appears.
        analyseDia.removeAll();
        analyseDia.add(p);
        analyseDia.updateUI();

    }

    /**
     * Draws one bar per stored balance snapshot from bilanzanalyseKl.getWerteList, labelled with
     * the short year of its date and always in percent. DefaultCategoryDataset.addValue replaces a
     * value with the same keys. Two snapshots with the same short year label therefore end up as
     * one bar holding the later value.
     */
    private void makeChart(int typ, String titel) {
        LinkedList baList = bilanzanalyseKl.getWerteList(dbcon);
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        String series1 = "Werte";
        for(int i=0; i<baList.size(); i++) {
            bilanzanalyseKl ba = (bilanzanalyseKl)baList.get(i);
            float wert = 0;
            try {
                // Liabilities are the absolute value of short-term liabilities plus the negative
                // account balance. They are computed for every typ but used only by typ 5 to 8.
                // For example, kurzfr_verb -8000 and negkonto -4000 give 12000.
                float verbindlichk = gt.abs(ba.kurzfr_verb + ba.negkonto);   //Summe Verbindlichkeiten
                // Each typ is a ratio times 100. For typ 1, equity of 50000 on a balance total of
                // 200000 gives 25.0. For typ 6, (10000 + 5000) * 100 / 12000 = 125.0. Typ 2 takes
                // the absolute value of its numerator, and typ 12 divides equity by anlagekapital.
                if(typ==1)  wert = (ba.eigenkapital * 100) / ba.bilanzsumme; // Eigenkapitalquote
                else if(typ==2) wert = (gt.abs(ba.fremdkapital * 100)) / ba.bilanzsumme;  // Fremdkapitalquote
                else if(typ==3) wert = (ba.anlagekapital * 100) / ba.bilanzsumme; // Anlagenintensität
                else if(typ==4) wert = (ba.forderungen * 100) / ba.bilanzsumme; // Forderungsintensität
                else if(typ==5) wert = (verbindlichk * 100) / ba.bilanzsumme; // Verschuldungsgrad
                else if(typ==6) wert = ((ba.poskonto + ba.forderungen) * 100) / verbindlichk; // Liquidität 1. Grades
                else if(typ==7) wert = ((ba.poskonto + ba.forderungen + ba.vorrat) * 100) / verbindlichk; // Liquidität 2. Grades
                else if(typ==8) wert = ((ba.poskonto + ba.forderungen + ba.vorrat + ba.anlagekapital) * 100) / verbindlichk; // Liquidität 3. Grades
                else if(typ==9) { // Umsatzrentabilität
                    // Typ 9 and 10 take the surplus after depreciation from a guvKl built for the
                    // calendar year of the snapshot date, so a new guvKl is computed for each
                    // snapshot.
                    int jahr = gt.getJahrFromDate(ba.datum);
                    guvKl guv = new guvKl(dbcon, jahr);
                    float ueberschuss = guv.sumNachAbschr;
                    wert = (ueberschuss * 100) / ba.bilanzsumme;
                }
                else if(typ==10) { // Eigenkapitalrentabilität
                    int jahr = gt.getJahrFromDate(ba.datum);
                    guvKl guv = new guvKl(dbcon, jahr);
                    float ueberschuss = guv.sumNachAbschr;
                    // Example: a surplus of 6000 on equity of 50000 gives 12.0.
                    wert = (ueberschuss * 100) / ba.eigenkapital;
                }
                else if(typ==12) wert = (ba.eigenkapital * 100) / ba.anlagekapital; // Anlagendeckung
            }
            catch(Exception e) {
                 // Fehler ignorieren, Wert bleibt 0
            }
            // Float division by zero gives an infinite value instead of throwing. Such a value is
            // skipped, so the bar is left out rather than drawn off the scale.
            if(!Float.isInfinite(wert))
                dataset.addValue(wert, series1, gt.sqldateToStringJahrKurz(ba.datum));


        }
               // Same chart layout as makeChart2, but with no legend, the snapshot date as the
               // category axis, and always percent.
               JFreeChart chart = ChartFactory.createBarChart(titel,
                                                "Bilanzdatum",
                                                "%",
                                                dataset,
                                                PlotOrientation.VERTICAL,
                                                false,
                                                true,
                                                false);

        ChartPanel p = new ChartPanel(chart);
        analyseDia.removeAll();
        analyseDia.add(p);
        analyseDia.updateUI();
    }

    /**
     * Writes the ratio name with an equals sign to l_a, and the numerator and denominator to the
     * labels above and below the fraction line.
     */
    private void formel(String kennzahl, String zaehler, String nenner) {
        l_a.setText(kennzahl+" = ");
        l_b.setText(zaehler);
        l_c.setText(nenner);
    }

    private void b_drucken2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken2ActionPerformed
        // doClick refreshes the GuV fields for the year in e_gv_jahr before their text is read.
        b_guv.doClick();
        print p = getDruckreportGuV();
        if(p==null) return;
        // As in b_email3ActionPerformed, an empty JTable is passed because the template uses named
        // values only.
        p.showReport(new JTable(), "/Kita/reportvorlagen/k_guv.xml");
    }//GEN-LAST:event_b_drucken2ActionPerformed

    /**
     * Copies the current text of each GuV field, as formatted by b_guvActionPerformed, into named
     * values; the names must match the fields of the k_guv.xml template. Sender, tax office and
     * tax number come from stammdatenKl. The method never returns null, whatever the fields hold.
     */
    private print getDruckreportGuV() {
        print p = new print(manager.mainframe);
        stammdatenKl s = new stammdatenKl(dbcon);
        p.setValue("titel", "Gewinn-/ Verlustrechnung "+s.getAbsender());
        p.setValue("finanzamt", "FA: "+s.finanzamt+", Steuer-Nr. "+s.steuernr);
        p.setValue("jahr", "Jahr: "+e_gv_jahr.getText());
        p.setValue("erloese", e_gv_erloese.getText());
        p.setValue("material", e_gv_kostenKK3.getText());
        p.setValue("betriebskosten", e_gv_kostenKK4.getText());
        p.setValue("entnahmen", e_gv_ent.getText());
        p.setValue("einlagen", e_gv_einl.getText());
        p.setValue("zwischensumme", e_gv.getText());
        p.setValue("abschreibung", e_gv_abschr.getText());
        p.setValue("spenden", e_gv_spenden.getText());
        p.setValue("summe", e_gv_sum.getText());
        p.setValue("zwischensumme1", e_zwischens1.getText());
        return p;
    }

    private void e_gv_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_gv_jahrActionPerformed
        b_guv.doClick();
    }//GEN-LAST:event_e_gv_jahrActionPerformed

    private void b_guvActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_guvActionPerformed
        // A result of 0 is treated as no year entered and stops here with a message.
        int jahr = gt.parseJahr(e_gv_jahr.getText());
        if(jahr==0) {
            JOptionPane.showMessageDialog(null, "Geben Sie ein Jahr ein!");
            return;
        }
        // Writes the parsed year back so the field shows the value actually used, which
        // getDruckreportGuV then puts into the report.
        e_gv_jahr.setText(jahr+"");
        // All figures below come from the guvKl built for this year; each field only formats one
        // of them with two decimals.
        guvKl guv = new guvKl(dbcon, jahr);
        e_gv_erloese.setText(gt.floatToString(guv.erloese, 2));
        // The first subtotal is computed here rather than taken from guvKl: revenue minus material
        // and operating costs. For example, 100000 - 30000 - 40000 = 30000.
        e_zwischens1.setText(gt.floatToString((guv.erloese-guv.kosten3-guv.kosten4), 2));
        e_gv_einl.setText(gt.floatToString(guv.einlagen, 2));
        e_gv_ent.setText(gt.floatToString(guv.entnahmen, 2));
        e_gv_kostenKK3.setText(gt.floatToString(guv.kosten3, 2));
        e_gv_kostenKK4.setText(gt.floatToString(guv.kosten4, 2));
        e_gv.setText(gt.floatToString(guv.sum, 2));
        e_gv_abschr.setText(gt.floatToString(guv.abschreibung, 2));
        e_gv_spenden.setText(gt.floatToString(guv.spenden, 2));
        // sumNachAbschr fills the final Gewinn / Verlust field. It is also the surplus that
        // makeChart uses for typ 9 and 10.
        e_gv_sum.setText(gt.floatToString(guv.sumNachAbschr, 2));
    }//GEN-LAST:event_b_guvActionPerformed

    private void b_drucken1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_drucken1ActionPerformed
        b_bwa.doClick();
        print p = getDruckreportBWA();
        if(p==null) return;
        p.showReport(TB_bwa, "/Kita/reportvorlagen/k_bwa.xml");
    }//GEN-LAST:event_b_drucken1ActionPerformed

    private void b_bwaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_bwaActionPerformed
        // Years outside 1900 to 2100 are rejected before anything is computed, including 0 from an
        // unreadable text.
        int jahr = gt.parseJahr(e_bwa_jahr.getText());
        if(jahr<1900 || jahr>2100) {
            JOptionPane.showMessageDialog(null, "Geben Sie ein gültiges Jahr ein!");
            return;
        }
        // qumo stays 0 for the whole year. For Monat it must lie in 1 to 12 and for Quartal in 1
        // to 4, so entering 5 with Quartal is refused.
        int qumo = 0;
        if(rad_monat.isSelected() || rad_quartal.isSelected()) {
            qumo = gt.stringToInt(e_bwa_qu_mo.getText());
            if(rad_monat.isSelected() && (qumo<1 || qumo>12)) {
                JOptionPane.showMessageDialog(null, "Geben Sie einen gültigen Monat ein!");
                return;
            }
            if(rad_quartal.isSelected() && (qumo<1 || qumo>4)) {
                JOptionPane.showMessageDialog(null, "Geben Sie ein gültiges Quartal ein!");
                return;
            }
        }
        // Shows the parsed year, which getDruckreportBWA later puts into the title.
        e_bwa_jahr.setText(jahr+"");
        // The radio buttons map to bwaKl.JAHR, MONAT or QUARTAL. makeBwa fills table k_bwa for
        // that period, and TB_bwa is then reloaded from it in id order.
        int typ = bwaKl.JAHR;
        if(rad_monat.isSelected()) typ = bwaKl.MONAT;
        else if(rad_quartal.isSelected()) typ = bwaKl.QUARTAL;
        bwaKl.makeBwa(dbcon, jahr, qumo, typ);
        TD_bwa = new tableData(TB_bwa, dbcon);
        TD_bwa.setKey("id");
        TD_bwa.setQuery("SELECT id, bezeichnung, betrag FROM k_bwa ORDER BY id ASC");
        TD_bwa.update();
    }//GEN-LAST:event_b_bwaActionPerformed

    private void e_bwa_jahrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_e_bwa_jahrActionPerformed
        b_bwa.doClick();
    }//GEN-LAST:event_e_bwa_jahrActionPerformed

    private void B_löschenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_B_löschenActionPerformed
        // Deletion needs a selected Stichtag; otherwise nothing happens.
        int selRow = TB_liste.getSelectedRow();
        if(selRow<0) return;
        String key = TD_liste.getKey(selRow);
        Date stichtag = gt.parseDate(key);
        if(stichtag == null) return;
        // Asks before deleting and shows the date in readable form.
        int x = JOptionPane.showConfirmDialog(null, "Bilanzdaten (" + gt.sqldateToString(stichtag)+") "+
                                              "wirklich löschen?","", JOptionPane.YES_NO_OPTION);
        // "No" and closing the dialog both cancel the deletion.
        if(x!=JOptionPane.YES_OPTION) return;

        // java.sql.Date.toString gives the yyyy-mm-dd form, so the literal matches the stored
        // datum. Every k_bilanz row of that date is removed, including rows with a negative wert
        // that the list does not count.
        dbcon.setQuery("DELETE FROM "+bilanzKl.DB_BILANZ+" WHERE " +
                       "datum='"+stichtag+"'");
        dbcon.execSQL();
        // Reloads the Stichtag list so the deleted date disappears from it.
        updateDLG();
    }//GEN-LAST:event_B_löschenActionPerformed

    private void b_emailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_emailActionPerformed
        // Nothing is recomputed first; the report takes the rows TB_main currently shows. Without
        // a selection getDruckreport returns null and nothing is sent.
        print p = getDruckreport();
        if(p==null) return;
        MailSendModul.prepareEMail(p,
                                      "/Kita/reportvorlagen/k_bilanz.xml",
                                      kitamain.basedir+"/tempreport/druck.pdf",
                                      TB_main, manager);
    }//GEN-LAST:event_b_emailActionPerformed

    /**
     * Same as mailing, but the report is shown for printing.
     */
    private void b_druckenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_druckenActionPerformed
        print p = getDruckreport();
        if(p==null) return;
        p.showReport(TB_main, "/Kita/reportvorlagen/k_bilanz.xml");
    }//GEN-LAST:event_b_druckenActionPerformed

    /**
     * Returns null when no Stichtag is selected or its key cannot be parsed. The date is only
     * checked here, because the balance rows come from TB_main. The title holds the word Bilanz,
     * the sender and the tax office data on separate lines.
     */
    private print getDruckreport() {
        int selRow = TB_liste.getSelectedRow();
        if(selRow<0) return null;
        Date stichtag = gt.parseDate(TD_liste.getKey(selRow));
        if(stichtag ==null) return null;

        print p = new print(manager.mainframe);
        stammdatenKl s = new stammdatenKl(dbcon);
        String titel = new String();
        titel = "Bilanz";
        titel+="\n\n" +s.getAbsender()+"\nFA: "+s.finanzamt+", Steuernr. "+s.steuernr;
        p.setValue("titel", titel);
        return p;
    }

    /**
     * Builds the title from stored master data plus the current text of e_guv2_jahr; like
     * getDruckreportGuV it never returns null.
     */
    private print getDruckreportGuv2() {
        String jahr = "Jahr "+e_guv2_jahr.getText();
        print p = new print(manager.mainframe);
        stammdatenKl s = new stammdatenKl(dbcon);
        String titel = "GuV (Jahresabschluss)"+"\n\n" +s.getAbsender()+"\nFA: "+s.finanzamt+", Steuernr. "+s.steuernr
                +"\n"+jahr;
        p.setValue("titel", titel);
        return p;
    }

    private print getDruckreportBWA() {
        // The period line follows the radio buttons. With Quartal and 2 in the field it reads
        // 'Jahr <year>, 2. Quartal'. With Monat it reads 'Jahr <year>, Monat 2'. For the whole
        // year only the year appears.
        String zeitraum = "Jahr "+e_bwa_jahr.getText();
        if(rad_monat.isSelected()) zeitraum += ", Monat "+e_bwa_qu_mo.getText();
        else if(rad_quartal.isSelected()) zeitraum += ", "+e_bwa_qu_mo.getText()+". Quartal";
        print p = new print(manager.mainframe);
        stammdatenKl s = new stammdatenKl(dbcon);
        String titel = "BWA"+"\n\n" +s.getAbsender()+"\nFA: "+s.finanzamt+", Steuernr. "+s.steuernr
                +"\n"+zeitraum;
        p.setValue("titel", titel);
        return p;
    }

    private void b_startActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_b_startActionPerformed
        // An unparsable Stichtag stops the creation silently, without a message.
        Date datum = gt.parseDate(e_datum.getText());
        if(datum==null) return;
        float gwg = gt.parseFloat(e_gwg.getText());
        // Schlussbilanz when rad_schluss is selected, otherwise Eröffnungsbilanz.
        int typ = bilanzKl.EROEFFNUNGSBILANZ;
        if(rad_schluss.isSelected()) typ = bilanzKl.SCHLUSSBILANZ;
        // makeBilanz stores the balance rows for the date in the database. updateDLG then reloads
        // the list so the new Stichtag can be found in it.
        bilanzKl.makeBilanz(dbcon, datum, gwg, typ);
        updateDLG();
        // Selects the row whose date equals the new Stichtag, which fires the list listener and
        // loads the new balance into TB_main. Both sides go through gt.parseDate, so equal text
        // gives equal milliseconds from getTime.
        for(int i=0; i<TB_liste.getRowCount(); i++) {
            // Reads the visible dd.mm.yyyy text from column 0 of the model; concatenation with ""
            // turns the cell value into a String.
            String s = TB_liste.getModel().getValueAt(i,0)+"";
            Date tabDate = gt.parseDate(s);
            if(datum.getTime() == tabDate.getTime()) {
                TB_liste.changeSelection(i, 0, false, false);
            }
        }
    }//GEN-LAST:event_b_startActionPerformed

    private void initComboBoxen() {


    }

    /**
     * Fixed group name reported through the implemented interface.
     */
    public String getGroup() {
        return "Buchhaltung";
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only the delete right has an effect here, by enabling or disabling the Löschen button; read
     * and write are ignored.
     */
    public void setAcces(boolean read, boolean write, boolean delete) {
       B_löschen.setEnabled(delete);
    }

    /**
     * The connection must be stored before updateDLG, which queries with it. The two labels
     * reading Euro are handed to gt.waehrung.
     */
    public void setDBConnection(sqlControl dbcon) {
        this.dbcon = dbcon;
        gt.waehrung(jLabel7);
        gt.waehrung(jLabel16);
        updateDLG();
    }

    public void setIndex(int ind) {
        this.index = ind;
    }

    public void setManager(workSpaceControler wkspcl) {
        manager = wkspcl;
    }

    public void updateDLG(String schlüssel) {
    }

    public void setSender(comInterf send) {
        sender = send;
    }

//Tabellen
    public void rowSelected() {

    }

    /**
     * Turns the selected row's key, the dd.mm.yyyy text, back into a Date and shows that balance.
     * An empty selection or an unparsable key does nothing.
     */
    private void rowSelectedListe() {
        int selRow = TB_liste.getSelectedRow();
        if(selRow<0) return;
        String key = TD_liste.getKey(selRow);
        Date stichtag = gt.parseDate(key);
        if(stichtag == null) return;
        updateBilanzTable(stichtag);
    }

    public void updateDLG() {
        // A new binding replaces the old one, so later getKey calls match the freshly loaded rows.
        TD_liste = new tableData(TB_liste, dbcon);
        TD_liste.setKey("datum");
        // Both columns hold the same dd.mm.yyyy text because the key column "datum" is used as the
        // row key. getKey then returns that text, and gt.parseDate turns it back into a Date
        // for deletion, printing and the detail query. GROUP BY datum gives one row per Stichtag
        // however many position rows it has. Only rows with wert >= 0 count, so a date whose rows
        // are all negative does not appear in the list.
        TD_liste.setQuery("SELECT DATE_FORMAT(datum,'%d.%m.%Y'), DATE_FORMAT(datum,'%d.%m.%Y') FROM k_bilanz WHERE wert>=0 GROUP BY datum ORDER BY datum");
        TD_liste.update();

    }

    /**
     * Rebuilds TB_main for one Stichtag; gt.getSelIdFromTable receives the list table and its
     * binding before the new query is set.
     */
    public void updateBilanzTable(Date stichtag) {
        gt.getSelIdFromTable(TB_liste, TD_liste);
        TD_main = new tableData(TB_main, dbcon);
        TD_main.setKey("id");
        // Values are rounded to two decimals, so 1234.567 shows as 1234.57. A value that rounds to
        // exactly -1.00 is shown as an empty cell. The date literal uses the yyyy-mm-dd form of
        // java.sql.Date.toString.
        TD_main.setQuery("SELECT id, bezeichnung, " +
                "REPLACE(ROUND(wert,2),'-1.00', '') " +
                "FROM k_bilanz WHERE datum='"+stichtag+"' ORDER BY id ASC");
        TD_main.update();
    }

//EINGANG//////////////////////////////////////////////////////////////////////////////////////////////////////
    public void Datas(String typ, String datas) {

    }

    public void modtoRecive() {
        transmit = true;
    }

    private boolean transmit = false;
    private WaitingDlg wdlg = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton B_löschen;
    private javax.swing.JTable TB_bwa;
    private javax.swing.JTable TB_guv2;
    private javax.swing.JTable TB_liste;
    private javax.swing.JTable TB_main;
    private javax.swing.JPanel analyseDia;
    private javax.swing.JPanel analyseL;
    private javax.swing.JPanel analyseR;
    private javax.swing.JButton b_bwa;
    private javax.swing.JButton b_drucken;
    private javax.swing.JButton b_drucken1;
    private javax.swing.JButton b_drucken2;
    private javax.swing.JButton b_drucken_guv2;
    private javax.swing.JButton b_email;
    private javax.swing.JButton b_email1;
    private javax.swing.JButton b_email2;
    private javax.swing.JButton b_email3;
    private javax.swing.JButton b_guv;
    private javax.swing.JButton b_guv2;
    private javax.swing.JButton b_start;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JTextField e_bwa_jahr;
    private javax.swing.JTextField e_bwa_qu_mo;
    private javax.swing.JTextField e_datum;
    private javax.swing.JTextField e_guv2_jahr;
    private javax.swing.JTextField e_gv;
    private javax.swing.JTextField e_gv_abschr;
    private javax.swing.JTextField e_gv_einl;
    private javax.swing.JTextField e_gv_ent;
    private javax.swing.JTextField e_gv_erloese;
    private javax.swing.JTextField e_gv_jahr;
    private javax.swing.JTextField e_gv_kostenKK3;
    private javax.swing.JTextField e_gv_kostenKK4;
    private javax.swing.JTextField e_gv_spenden;
    private javax.swing.JTextField e_gv_sum;
    private javax.swing.JTextField e_gwg;
    private javax.swing.JTextField e_zwischens1;
    private javax.swing.JPanel inventardaten;
    private javax.swing.JLabel jLabel1;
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
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JList jList1;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JLabel l_a;
    private javax.swing.JLabel l_b;
    private javax.swing.JLabel l_c;
    private javax.swing.JPanel p_bwa;
    private javax.swing.JPanel p_diagramme;
    private javax.swing.JPanel p_guv;
    private javax.swing.JPanel p_guv2;
    private javax.swing.JRadioButton rad_eroeffnung;
    private javax.swing.JRadioButton rad_jahr;
    private javax.swing.JRadioButton rad_monat;
    private javax.swing.JRadioButton rad_quartal;
    private javax.swing.JRadioButton rad_schluss;
    private javax.swing.JPanel seite1;
    // End of variables declaration//GEN-END:variables

}
