package Kita.Kitadb.adress.dialoge;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.accesControl;
import Kita.Kitadb.dialoge.comInterf;
import Kita.Kitadb.dialoge.dialogDispet;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.tools.tableData;
import Kita.Kitadb.workSpaceControler;

import javax.swing.DefaultListSelectionModel;

/**
 * Liste der Datensaetze einer Tabelle (Kontakte, Mitarbeiter, Warenkatalog). Ueber
 * openDialogToSend geoeffnet, gibt "Übernehmen" den gewaehlten Datensatz mit Datas(typ, id)
 * an den Absender.
 */
public abstract class auswahlDLG extends javax.swing.JInternalFrame implements comInterf, dialogDispet, accesControl {
    private sqlControl dbcon;
    private int index;
    private workSpaceControler manager;
    private comInterf sender;
    /**
     * Set only by modtoRecive and cleared after one transfer; a double click acts as the button
     * only while it is true.
     */
    private boolean transmit = false;
    private tableData TD_liste;
    private String typ;

    /**
     * @param titel Fenstertitel
     * @param spalten Spaltenkoepfe der Liste
     * @param typ typ fuer Datas beim Absender
     */
    protected auswahlDLG(String titel, String[] spalten, String typ) {
        this.typ = typ;
        initComponents(titel, spalten);
        // One row at a time, so a transfer always names a single record.
        TB_liste.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        TB_liste.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Outside send mode a double click does nothing.
                if (evt.getClickCount() == 2 && transmit) b_uebernehmen.doClick();
            }
        });
    }

    private void initComponents(String titel, String[] spalten) {

        jScrollPane1 = new javax.swing.JScrollPane();
        TB_liste = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        b_uebernehmen = new javax.swing.JButton();

        setClosable(true);
        // Hiding instead of disposing keeps the frame and its loaded list for the next opening.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle(titel);

        TB_liste.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            spalten
        ) {
            // All cells are read-only; the table is only for choosing a row.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        jScrollPane1.setViewportView(TB_liste);
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        b_uebernehmen.setText("Übernehmen");
        // Stays disabled until modtoRecive, because a plain list has no sender to receive the
        // record.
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

    /** Abfrage der Liste; ihre erste Spalte ist die id */
    protected abstract String getAbfrage();

    /** Wird vor der Uebergabe mit der id des uebernommenen Datensatzes aufgerufen. */
    protected void uebernommen(int id) {
    }

    /** Gibt den gewaehlten Datensatz an den Dialog, der diesen geoeffnet hat. */
    private void b_uebernehmenActionPerformed(java.awt.event.ActionEvent evt) {
        int id = gt.getSelIdFromTable(this, TB_liste, TD_liste);
        // An id of 0 or less, or a missing sender, is ignored; transmit stays set so the user can
        // pick again.
        if (id <= 0 || sender == null) return;
        // Nur eine Uebernahme je Aufruf; danach ist der Dialog wieder eine einfache Liste.
        transmit = false;
        b_uebernehmen.setEnabled(false);
        // Runs before Datas so a subclass's state, such as eingabeDLG's kundenID, is already set
        // when the sender reacts.
        uebernommen(id);
        sender.Datas(typ, "" + id);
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
        // A new tableData for each connection, keyed on id, which getAbfrage must return as the
        // first column.
        TD_liste = new tableData(TB_liste, dbcon);
        TD_liste.setKey("id");
        updateDLG();
    }

    public void updateDLG() {
        TD_liste.setQuery(getAbfrage());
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
        // Reloads so records added while the frame was hidden appear.
        updateDLG();
    }

    public void Datas(String typ, String id) {
    }

    private javax.swing.JTable TB_liste;
    private javax.swing.JButton b_uebernehmen;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
}
