/*
 * Sends a report file as a PDF attachment over SMTP from an internal frame in the desktop.
 * prepareEMail renders a report with print, writes it as a PDF and passes the path to
 * prepareEMailAttachment, which opens this dialog through the workSpaceControler. The constructor
 * fills the server fields from the mail_config table. Pressing "Senden" writes the edited fields
 * back to that table, then senden builds and delivers the message. The dialog closes only after a
 * successful send; on failure it shows the error and keeps the input.
 */
package Kita.Kitadb.dialoge.zubehoer;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.freeReport.fReport;
import Kita.Kitadb.tools.print;
import Kita.Kitadb.workSpaceControler;

import java.io.File;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JTable;

/**
 * Maildialog: sendet eine Datei (Druck als PDF) als Anhang per SMTP.
 * Die Serverdaten stehen in der Tabelle mail_config und koennen im Dialog geaendert werden.
 */
public class MailSendModul extends javax.swing.JInternalFrame {

    /** Konfigurationstabelle der Mail-Einstellungen */
    public static final String TABELLE = "mail_config";

    /**
     * Used to load the server settings in the constructor and to store them again before each
     * send.
     */
    private sqlControl dbcon;
    /**
     * Full path of the attachment on disk; e_anhang shows only its file name, and that name is
     * what the recipient sees.
     */
    private String datei;

    /**
     * Speichert den Bericht, den print aus Vorlage und Tabelle erstellt, als PDF und uebergibt ihn
     * als Anhang an den Maildialog.
     */
    public static void prepareEMail(print p, String vorlage, String pdfDatei, JTable table, workSpaceControler manager) {
        fReport r = p.getReport(table, vorlage);
        // Without a report this method shows no message of its own and opens no dialog.
        if(r == null) return;
        // On this path the dialog opens only when savePDF reported success.
        if(!r.savePDF(pdfDatei)) {
            gt.messageError(manager.mainframe, "Die PDF-Datei "+pdfDatei+" konnte nicht erstellt werden.");
            return;
        }
        prepareEMailAttachment(manager, pdfDatei);
    }

    /**
     * Oeffnet den Maildialog im Desktop mit der Datei als Anhang.
     */
    public static void prepareEMailAttachment(workSpaceControler manager, String datei) {
        manager.openDialog(new MailSendModul(manager.getConnection(), datei));
    }

    public MailSendModul(sqlControl dbcon, String datei) {
        this.dbcon = dbcon;
        this.datei = datei;
        initComponents();
        // File.getName drops the directory part, so "/tmp/rechnung.pdf" shows as "rechnung.pdf".
        e_anhang.setText(new File(datei).getName());
        e_server.setText(config.getConfig(dbcon, TABELLE, "server", false));
        e_port.setText(config.getConfig(dbcon, TABELLE, "port", false));
        // An empty stored port falls back to 25, the standard SMTP port.
        if(e_port.getText().length()==0) e_port.setText("25");
        e_absender.setText(config.getConfig(dbcon, TABELLE, "absender", false));
        e_benutzer.setText(config.getConfig(dbcon, TABELLE, "benutzer", false));
        e_passwort.setText(config.getConfig(dbcon, TABELLE, "passwort", false));
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        e_an = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        e_betreff = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        e_text = new javax.swing.JTextArea();
        jLabel4 = new javax.swing.JLabel();
        e_anhang = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        e_server = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        e_port = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        e_absender = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        e_benutzer = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        e_passwort = new javax.swing.JPasswordField();
        b_senden = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("E-Mail senden");
        // Each component gets a fixed position and size, so moving one means adjusting its
        // neighbours' constraints by hand.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText("An");
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 80, 20));
        getContentPane().add(e_an, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, 360, -1));

        jLabel2.setText("Betreff");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 80, 20));
        getContentPane().add(e_betreff, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 40, 360, -1));

        jLabel3.setText("Text");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 80, 20));
        e_text.setLineWrap(true);
        e_text.setWrapStyleWord(true);
        jScrollPane1.setViewportView(e_text);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 70, 360, 140));

        jLabel4.setText("Anhang");
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, 80, 20));
        getContentPane().add(e_anhang, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 220, 360, -1));

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel1.setBorder(new javax.swing.border.TitledBorder("Mailserver (SMTP)"));
        jLabel5.setText("Server");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 70, 20));
        jPanel1.add(e_server, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, 220, -1));
        jLabel6.setText("Port");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, 40, 20));
        jPanel1.add(e_port, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 20, 70, -1));
        jLabel7.setText("Absender");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 70, 20));
        jPanel1.add(e_absender, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 50, 340, -1));
        jLabel8.setText("Benutzer");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 70, 20));
        jPanel1.add(e_benutzer, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 80, 120, -1));
        jLabel9.setText("Passwort");
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 80, 75, 20));
        jPanel1.add(e_passwort, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 80, 130, -1));
        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 440, 115));

        b_senden.setIcon(new javax.swing.ImageIcon(getClass().getResource("/email_klein.gif")));
        b_senden.setText("Senden");
        b_senden.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                b_sendenActionPerformed(evt);
            }
        });
        getContentPane().add(b_senden, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 375, 120, 30));

        // pack sizes the frame to fit the absolutely placed components, down to the send button at
        // y 375.
        pack();
    }

    /**
     * Speichert die Servereinstellungen und sendet die Mail. Ohne Empfaenger wird nichts gesendet;
     * jeder Fehler wird gemeldet und der Dialog bleibt offen.
     */
    private void b_sendenActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the recipient is checked here; a bad sender, server or port surfaces later in
        // senden as a send or connection error.
        if(e_an.getText().trim().length()==0) {
            gt.messageError(this, "Bitte einen Empfänger eingeben.");
            return;
        }
        // The settings are saved before sending, so the entered values persist even when the send
        // then fails.
        config.setConfig(dbcon, TABELLE, "server", e_server.getText().trim(), "SMTP-Server für den Mailversand");
        config.setConfig(dbcon, TABELLE, "port", e_port.getText().trim(), "Port des SMTP-Servers");
        config.setConfig(dbcon, TABELLE, "absender", e_absender.getText().trim(), "Absenderadresse");
        config.setConfig(dbcon, TABELLE, "benutzer", e_benutzer.getText().trim(), "Anmeldename am SMTP-Server (leer: ohne Anmeldung)");
        // Unlike the other fields, the password is stored untrimmed, so leading or trailing spaces
        // stay part of it.
        config.setConfig(dbcon, TABELLE, "passwort", new String(e_passwort.getPassword()), "Passwort am SMTP-Server");

        String fehler = senden();
        if(fehler != null) {
            gt.messageError(this, fehler);
            return;
        }
        gt.messageInfo(this, "Die E-Mail wurde gesendet.");
        // Reached only after success; every error path returns earlier and leaves the dialog open
        // for another try.
        dispose();
    }

    /**
     * Sendet die Mail mit dem Anhang.
     * @return null bei Erfolg, sonst die Fehlermeldung
     */
    private String senden() {
        String server = e_server.getText().trim();
        int port = gt.stringToInt(e_port.getText().trim());
        String benutzer = e_benutzer.getText().trim();
        // A non-empty user name switches SMTP authentication on; with an empty one the mail goes
        // out without login and the password field is not used.
        boolean anmelden = benutzer.length() > 0;

        Properties props = new Properties();
        props.put("mail.smtp.host", server);
        props.put("mail.smtp.port", ""+port);
        // The boolean becomes the string "true" or "false", the form JavaMail reads for this
        // property.
        props.put("mail.smtp.auth", ""+anmelden);
        // senden runs inside the button handler on the Swing event thread, so these 10000 ms
        // connection and read timeouts bound how long the window freezes on an unreachable server.
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");
        Session session = Session.getInstance(props);
        Transport t = null;
        try {
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(e_absender.getText().trim()));
            // InternetAddress.parse accepts a comma-separated list, so several recipients can be
            // entered; a malformed address throws before any connection and ends in the general
            // error message.
            msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(e_an.getText().trim()));
            msg.setSubject(e_betreff.getText(), "UTF-8");
            MimeBodyPart text = new MimeBodyPart();
            text.setText(e_text.getText(), "UTF-8");
            MimeBodyPart anhang = new MimeBodyPart();
            // The content comes from the full path in datei, while setFileName below names the
            // attachment after the possibly edited e_anhang field, e.g. "angebot.pdf" without
            // renaming the file on disk.
            anhang.attachFile(new File(datei), "application/pdf", "base64");
            anhang.setFileName(e_anhang.getText().trim());
            MimeMultipart inhalt = new MimeMultipart();
            inhalt.addBodyPart(text);
            inhalt.addBodyPart(anhang);
            msg.setContent(inhalt);

            t = session.getTransport("smtp");
            // AuthenticationFailedException is a subclass of MessagingException and must be caught
            // first so a rejected login gets its own message.
            try {
                // With a login, server and port are passed explicitly; without one, connect()
                // takes both from the session properties set above.
                if(anmelden) t.connect(server, port, benutzer, new String(e_passwort.getPassword()));
                else t.connect();
            } catch(AuthenticationFailedException e) {
                return "Die Anmeldung am Mailserver wurde abgelehnt.";
            } catch(MessagingException e) {
                return "Der Mailserver "+server+":"+port+" ist nicht erreichbar.";
            }
            t.sendMessage(msg, msg.getAllRecipients());
            return null;
        } catch(Exception e) {
            // Any other failure, such as an unreadable attachment or a rejected address, is
            // returned with the exception text.
            return "Die E-Mail konnte nicht gesendet werden:\n"+e.getMessage();
        } finally {
            // The finally block also runs after the early returns in the inner catches, so a
            // created transport is closed on each path; errors while closing are ignored because
            // the result is already decided.
            try {
                if(t != null) t.close();
            } catch(MessagingException e) {
            }
        }
    }

    private javax.swing.JButton b_senden;
    private javax.swing.JTextField e_absender;
    private javax.swing.JTextField e_an;
    private javax.swing.JTextField e_anhang;
    private javax.swing.JTextField e_benutzer;
    private javax.swing.JPasswordField e_passwort;
    private javax.swing.JTextField e_port;
    private javax.swing.JTextField e_server;
    private javax.swing.JTextArea e_text;
    private javax.swing.JTextField e_betreff;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
}
