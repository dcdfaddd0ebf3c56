package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.adress.klassen.adressKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import javax.swing.DefaultListSelectionModel;

/**
 * Kontakte (Adressen). Ueber openDialogToSend geoeffnet, gibt "Übernehmen" den gewaehlten
 * Kontakt mit Datas("kontakt", id) an den Absender; getKundenID() liefert dessen id.
 */
public class eingabeDLG extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    private sqlControl dbcon;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    private boolean transmit = false;
    private tableData TD_liste;
    private static String kundenID = "";

    public eingabeDLG() {
        initComponents();
        TB_liste.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        TB_liste.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() == 2 && transmit) b_uebernehmen.doClick();
            }
        });
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        TB_liste = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        b_uebernehmen = new javax.swing.JButton();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Kontakte");

        TB_liste.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Kontakt-Nr.", "Firma", "Name", "Vorname", "Ort"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        jScrollPane1.setViewportView(TB_liste);
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        b_uebernehmen.setText("Übernehmen");
        b_uebernehmen.setEnabled(false);
        b_uebernehmen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_uebernehmenActionPerformed(evt);
            }
        });
        jPanel1.add(b_uebernehmen);
        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        setBounds(0, 0, 600, 400);
    }

    /** Gibt den gewaehlten Kontakt an den Dialog, der diesen geoeffnet hat. */
    private void b_uebernehmenActionPerformed(java.awt.event.ActionEvent evt) {
        int id = gt.getSelIdFromTable(this, TB_liste, TD_liste);
        if (id <= 0 || sender == null) return;
        // Nur eine Uebernahme je Aufruf; danach ist der Dialog wieder eine einfache Liste.
        transmit = false;
        b_uebernehmen.setEnabled(false);
        kundenID = "" + id;
        sender.Datas("kontakt", "" + id);
    }

    /** id des zuletzt uebernommenen Kontakts */
    public static String getKundenID() {
        return kundenID;
    }

    public String getGroup() {
        return "Adressen";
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
        TD_liste = new tableData(TB_liste, dbcon);
        TD_liste.setKey("id");
        updateDLG();
    }

    public void updateDLG() {
        TD_liste.setQuery("SELECT id, kontaktnr, firma, name, vorname, ort FROM "+adressKl.DB+" ORDER BY name, firma");
        TD_liste.update();
    }

    public void updateDLG(String s) {
    }

    public void setAcces(boolean read, boolean write, boolean delete) {
    }

    public void setSender(comInterf send) {
        sender = send;
    }

    /** Aus einem anderen Dialog geoeffnet: Auswahl zum Uebernehmen anbieten */
    public void modtoRecive() {
        transmit = true;
        b_uebernehmen.setEnabled(true);
        updateDLG();
    }

    public void Datas(String typ, String id) {
    }

    private javax.swing.JTable TB_liste;
    private javax.swing.JButton b_uebernehmen;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
}
