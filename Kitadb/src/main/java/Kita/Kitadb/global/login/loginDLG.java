/*
 * Shows an undecorated modal login dialog that lists account names from usr_accounts in a combo
 * box and checks the typed password against a hash stored for that account. setDBConnection must
 * be called before the dialog is shown, because it fills the combo box and supplies the connection
 * that the OK handler queries. When the check passes, pass() stores the chosen account's id in
 * userId and disposes the dialog, so the caller reads userId once setVisible(true) returns.
 * Abbruch ends the whole program instead.
 */
package Kita.Kitadb.global.login;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.comboEdit;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.workSpaceControler;

public class loginDLG extends javax.swing.JDialog {

    private sqlControl dbcon;
    private workSpaceControler manager;
    /**
     * Stays 0 until pass() runs, and is then filled from the combo box selection rather than from
     * the password query.
     */
    public int userId;

    public loginDLG(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

    }

    private void initComponents() {
        mainPanel = new javax.swing.JPanel();
        c_login = new javax.swing.JComboBox();
        e_pwd = new javax.swing.JPasswordField();
        b_ok = new javax.swing.JButton();
        b_abbruch = new javax.swing.JButton();
        bildlabel = new javax.swing.JLabel();

        setTitle("Login");
        setModal(true);
        setName("Login");
        setResizable(false);
        // Without a title bar the window has no close button, so the user leaves through OK or
        // Abbruch.
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Positions are absolute pixels. The image label is added last, so Swing's painting order
        // puts it beneath the earlier inputs and the fields show on top of the picture.
        mainPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        mainPanel.setBackground(new java.awt.Color(200, 201, 192));
        mainPanel.add(c_login, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, 170, 20));

        e_pwd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                e_pwdActionPerformed(evt);
            }
        });

        mainPanel.add(e_pwd, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 80, 170, -1));

        b_ok.setFont(new java.awt.Font("Dialog", 0, 12));
        b_ok.setText("OK");
        b_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_okActionPerformed(evt);
            }
        });

        mainPanel.add(b_ok, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 110, 80, -1));

        b_abbruch.setFont(new java.awt.Font("Dialog", 0, 12));
        b_abbruch.setText("Abbruch");
        b_abbruch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_abbruchActionPerformed(evt);
            }
        });

        mainPanel.add(b_abbruch, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 110, -1, -1));

        bildlabel.setBackground(new java.awt.Color(255, 255, 255));
        bildlabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/login.jpg")));
        mainPanel.add(bildlabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, -20, 300, 250));

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Pressing Enter in the password field runs the same check as the OK button.
     */
    private void e_pwdActionPerformed(java.awt.event.ActionEvent evt) {
        b_ok.doClick();
    }

    private void b_okActionPerformed(java.awt.event.ActionEvent evt) {
        // The items come from comboEdit.fillComboBox and are cast to String here. The value is
        // null when the table gave no accounts.
        String name = (String)c_login.getSelectedItem();
        // escape the account name for use inside a quoted SQL literal
        String nameSql = name == null ? null : name.replace("\\", "\\\\").replace("'", "''");
        dbcon.setQuery("SELECT pwdhash FROM usr_accounts WHERE bezeichnung='"+nameSql+"'");
        dbcon.execSQL();

        int pwdhash=0;
        // Only the first matching row is read, so any further rows with the same name are ignored.
        if(dbcon.cursorNext()) {
            pwdhash = dbcon.getResultInt("pwdhash");
        }

        System.out.println("== Inp:"+e_pwd.getPassword().hashCode());

        if(pwdhash == 0) {
            pass();
            return;
        }

        // The typed characters become a String, and its String.hashCode is compared with the
        // stored int. The pwdhash column must therefore hold exactly that value for the same text.
        int inputhash = (String.valueOf(e_pwd.getPassword()).hashCode());
        if(inputhash == pwdhash) {
            pass();
        } else {
            gt.messageError(this, "Falsches Passwort");
        }
    }

    private void b_abbruchActionPerformed(java.awt.event.ActionEvent evt) {
        // Exits the JVM with status 1 instead of closing the dialog, so no code after the login
        // call runs.
        System.exit(1);
    }

    private void closeDialog(java.awt.event.WindowEvent evt) {
    }



    private javax.swing.JButton b_abbruch;
    public static javax.swing.JButton b_ok;
    private javax.swing.JLabel bildlabel;
    private javax.swing.JComboBox c_login;
    private javax.swing.JPasswordField e_pwd;
    private javax.swing.JPanel mainPanel;

    /**
     * Keeps the connection for the OK handler and loads the account names into the combo box, so
     * it must run before the dialog is shown.
     */
    public void setDBConnection(sqlControl dbcon) {
         this.dbcon=dbcon;
         new comboEdit (dbcon, "usr_accounts");
         comboEdit.fillComboBox(dbcon, "usr_accounts", c_login);

         // Index 0 makes the first account the default choice. With an empty table nothing is
         // selected.
         if(c_login.getItemCount() >= 1) {
             c_login.setSelectedIndex(0);
         }
    }

    /**
     * The id is looked up through comboEdit from the current selection before disposal, so it
     * stays readable after the modal setVisible call returns.
     */
    private void pass() {
        userId = comboEdit.getComboBoxSelectedId(dbcon, "usr_accounts", c_login);
        setVisible(false);
        dispose();
    }

    public void setManager(workSpaceControler wkspl) {
        manager=wkspl;
    }
}
