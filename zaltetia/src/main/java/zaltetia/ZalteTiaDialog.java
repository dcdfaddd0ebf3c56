/*
 * Swing window that zips the files of a data directory into a backup archive and restores such an
 * archive back into that directory. The data directory is resolved once by getUserDataDir, either
 * from a start.ini in the working directory (key datadir) or from mysql/data under it. It is
 * cached in the static dbpfad, which both button handlers read. The constructor builds the two
 * tabs, then init sets basedir before resolving the path, an order getDBPfadFromIniFile depends
 * on. The archive is flat: backup stores only top-level files by bare name, and restore writes
 * entries straight back into dbpfad.
 */
package zaltetia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Single frame holding both tabs; the handlers run on the event dispatch thread and block it while
 * copying, since all file work happens inline.
 */
public class ZalteTiaDialog extends JFrame {

    private JButton b_do_backup;
    private JButton b_quellel_waehlen;
    private JButton b_read_backup;
    private JButton b_ziel_waehlen;
    private JTextField e_quell;
    private JTextField e_ziel;
    private JPanel exportPanel;
    private JPanel importPanel;
    private JLabel l_db;
    private JTabbedPane mainTabbedPane;
    private JPanel quellPanel;
    private JPanel zielPanel;

    /**
     * Resolved data directory, ending in a separator; null until getUserDataDir first runs, and
     * only assigned there, so it is never recomputed afterwards.
     */
    private static String dbpfad;
    /**
     * Working directory at startup, set in init; start.ini and the mysql/data fallback are looked
     * up relative to it.
     */
    private static String basedir;

    /**
     * init must run after initComponents because it writes into e_ziel and l_db.
     */
    public ZalteTiaDialog() {
        initComponents();
        this.setLocationRelativeTo(null);
        ImageIcon icon = new ImageIcon(ZalteTiaDialog.
                class.getResource("/zaltetia/windowicon_scout.png"));
        this.setIconImage(icon.getImage());
        init();
    }
    /**
     * Each tab is a 3-row grid: the path field, a chooser button that fills it, and the button
     * that acts on that path; l_db below the tabs shows the data directory.
     */
    private void initComponents() {
        mainTabbedPane = new JTabbedPane();
        exportPanel = new JPanel();
        zielPanel = new JPanel();
        e_ziel = new JTextField();
        b_ziel_waehlen = new JButton();
        b_do_backup = new JButton();
        importPanel = new JPanel();
        quellPanel = new JPanel();
        e_quell = new JTextField();
        b_quellel_waehlen = new JButton();
        b_read_backup = new JButton();
        l_db = new JLabel();
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Beispielfirma Backup-Tool  Version 2.0");
        mainTabbedPane.setFont(new Font("Tahoma", Font.BOLD, 14));
        mainTabbedPane.setOpaque(true);
        mainTabbedPane.setPreferredSize(new Dimension(800, 200));
        exportPanel.setLayout(new BorderLayout());
        zielPanel.setBorder(BorderFactory.createTitledBorder("Zieldatei"));
        zielPanel.setPreferredSize(new Dimension(137, 150));
        zielPanel.setLayout(new GridLayout(3, 1, 10, 10));
        zielPanel.add(e_ziel);
        b_ziel_waehlen.setText("Zieldatei wählen");
        b_ziel_waehlen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_ziel_waehlenActionPerformed(evt);
            }
        });
        zielPanel.add(b_ziel_waehlen);
        b_do_backup.setText("Backup erstellen");
        b_do_backup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_do_backupActionPerformed(evt);
            }
        });

        zielPanel.add(b_do_backup);

        exportPanel.add(zielPanel, BorderLayout.CENTER);

        mainTabbedPane.addTab("Backup erstellen", exportPanel);

        importPanel.setLayout(new BorderLayout());

        quellPanel.setBorder(BorderFactory.createTitledBorder("Backup-Datei"));
        quellPanel.setPreferredSize(new Dimension(137, 150));
        quellPanel.setLayout(new GridLayout(3, 1, 10, 10));
        quellPanel.add(e_quell);
        b_quellel_waehlen.setText("Backup-Datei auswählen");
        b_quellel_waehlen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_quellel_waehlenActionPerformed(evt);
            }
        });
        quellPanel.add(b_quellel_waehlen);
        b_read_backup.setText("Backup einlesen");
        b_read_backup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                b_read_backupActionPerformed(evt);
            }
        });
        quellPanel.add(b_read_backup);
        importPanel.add(quellPanel, BorderLayout.CENTER);
        mainTabbedPane.addTab("Backup-Datei einlesen", importPanel);
        getContentPane().add(mainTabbedPane, BorderLayout.CENTER);
        l_db.setFont(new Font("Tahoma", Font.ITALIC, 11));
        l_db.setText("---");
        l_db.setBorder(BorderFactory.createEtchedBorder());
        getContentPane().add(l_db, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Restores an archive by streaming each zip entry into a file of the same name under dbpfad,
     * overwriting existing files once the user confirms; dbpfad must already be set by init.
     */
    private void b_read_backupActionPerformed(ActionEvent evt) {		
        // Backslashes become slashes so a pasted Windows path still resolves; Java accepts '/' on
        // Windows too.
        String quellpfad = e_quell.getText().replace("\\", "/");        
        File f = new File(quellpfad);
        if (!f.exists()) {
            messageError(this, "Der angegebene Pfad existiert nicht.");
            return;
        }
        if (!f.isFile()) {
            messageError(this, "Kein Dateiname angegeben.");
            return;
        }
        boolean antwort = messageYesNo(this, "Backup-Datei wirklich einlesen?\n" +
		"Eventuell vorhandene aktuelle Daten gehen verloren.");
        if (!antwort) {
            return;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(f))) {
            ZipEntry entry = in.getNextEntry();
            boolean gueltig = false;
            // The canonical path drops dbpfad's trailing separator, so one is added back; without
            // it a sibling such as /data/kita2/x would pass the startsWith test for /data/kita.
            String basisPfad = new File(dbpfad).getCanonicalPath() + File.separator;
            while (entry != null) {
                File outFile = new File(dbpfad + "/" + entry.getName());
                // Eintraege ausserhalb des Datenverzeichnisses nicht schreiben
                if (!outFile.getCanonicalPath().startsWith(basisPfad)) {
                    // An entry such as ../x canonicalises outside basisPfad; throwing ends the
                    // whole restore, but entries already written stay on disk.
                    throw new IOException("Ungültiger Eintrag: " + entry.getName());
                }
                try (OutputStream out = new FileOutputStream(outFile)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // in.read returns -1 at the end of the current entry, not of the archive, so
                    // this loop copies exactly one entry.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
                entry = in.getNextEntry();
                // Set once any entry has been written, so only an archive that yields no entry at
                // all is reported invalid.
                gueltig = true;
            }
            if (gueltig) {
                messageInfo(this, "Backup-Datei eingelesen.");
            } else {
                messageError(this, "Datei ungültig.");
            }
        } catch (IOException e) {
            messageError(this, "Fehler aufgetreten: " + e.getMessage());
        }
    }

    /**
     * Puts the chosen file's path into e_quell; cancelling leaves the field unchanged.
     */
    private void b_quellel_waehlenActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        int result = fc.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                e_quell.setText("" + fc.getSelectedFile());
            }
        }
    }
	
    /**
     * Writes every regular file directly inside dbpfad into a new zip at the path in e_ziel;
     * subdirectories are skipped, matching the flat layout restore expects.
     */
    private void b_do_backupActionPerformed(ActionEvent evt) {		
        String zielpfad = e_ziel.getText().replace("\\", "/");
        File dir = new File(zielpfad);
        // An existing directory is rejected, while a path that does not exist yet is taken as the
        // new file name.
        if (dir.isDirectory()) {
            messageError(this, "Kein Dateiname angegeben.");
            return;
        }
        if (dir.exists()) {
            boolean antwort = messageYesNo(this, "Datei existiert bereits. Überschreiben?");
            if (!antwort) {
                return;
            }
        }
        /**
        * Alle Dateien im Verzeichnis archivieren
         */
        File[] filenames = new File(dbpfad).listFiles();
        // listFiles gives null when dbpfad is not a readable directory and an empty array when it
        // holds nothing; both cases stop before the target file is opened, so no empty archive is
        // left behind.
        if (filenames == null || filenames.length == 0) {
            messageError(this, "Keine Dateien zum sichern gefunden.");
            return;
        }
        // One buffer serves all files, since each is copied completely before the next starts.
        byte[] buf = new byte[1024];
        // FileOutputStream truncates an existing file, which the overwrite prompt above has
        // already approved.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zielpfad))) {
            for (File f : filenames) {
                if (f != null) {
                    if (!f.isDirectory()) {
                        // Only the bare file name becomes the entry name, so restore places it
                        // straight back into dbpfad.
                        try (FileInputStream in = new FileInputStream(f)) {
                            /*
                            * Dateiname ins Backup
                             */
                            out.putNextEntry(new ZipEntry(f.getName()));
                            int len;
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                            out.closeEntry();
                        }
                    }
                }
            }
            // Closing here writes the archive's central directory before the success message; the
            // later close by try-with-resources then does nothing.
            out.close();
            messageInfo(this, "Backup-Datei wurde erstellt.");
        } catch (IOException e) {
            e.printStackTrace();
            messageError(this, "Fehler aufgetreten: " + e.getMessage());
        }
    }

    /**
     * Save dialog prefilled with the dated default name; the choice only fills e_ziel, and all
     * checks happen when the backup starts.
     */
    private void b_ziel_waehlenActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File(getDefaultBackupName()));
        int result = fc.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                e_ziel.setText("" + fc.getSelectedFile());
            }
        }
    }

    /**
     * java.sql.Date prints as yyyy-mm-dd, so the name takes the form c:\Backupyyyy-mm-dd.zip with
     * today's date.
     */
    private String getDefaultBackupName() {
        Date d = new Date(0);
        d.setTime(System.currentTimeMillis());
        return "c:\\Backup" + d + ".zip";
    }

    /**
     * basedir must be set before getUserDataDir, which reads start.ini relative to it; this first
     * call also fixes dbpfad and may create the directory.
     */
    private void init() {
        e_ziel.setText(this.getDefaultBackupName());
        basedir = System.getProperty("user.dir");
        l_db.setText("Datenbank: " + getUserDataDir());
    }

    /**
     * Must run before any component is created, so that the frame is built with the chosen look
     * and feel.
     */
    private static void activateWindowsLookAndFeel() {
        try {
            // On other platforms this throws and the default stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
            System.err.println("Fehler beim Aktivieren von Nimbus-LaF: " + e);
        }
    }

    public static void main(String args[]) {
        activateWindowsLookAndFeel();
        // The frame is created on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ZalteTiaDialog().setVisible(true);
            }
        });
    }

    public static void messageError(Component parent, String msg) {
        JOptionPane.showMessageDialog(parent, msg, "Fehler",
        JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Closing the dialog without choosing counts as No, since only YES_OPTION returns true.
     */
    public static boolean messageYesNo(Component parent, String msg) {
        int result = JOptionPane.showConfirmDialog(parent, msg, "Bestätigung",
        JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    public static void messageInfo(Component parent, String msg) {
        JOptionPane.showMessageDialog(parent, msg, "Information",
        JOptionPane.INFORMATION_MESSAGE);
    }

    /*
     * Pfad der Datenbank ermitteln.
     */

    public static String getUserDataDir() {
        // Resolves only once; mkdirs lets a first backup or restore work on a fresh install.
        // Example: with no start.ini and basedir /opt/app this yields /opt/app/mysql/data/kita/.
        if (dbpfad == null) {
            File f = getDBPfadFromIniFile();
            if (!f.isDirectory()) {
                f.mkdirs();
            }
            // Ends in the platform separator; callers append "/" too, which all platforms accept.
            dbpfad = f.getAbsolutePath() + File.separator;
        }
        return dbpfad;
    }

    /**
     * Example: datadir=<user.home>/daten with user.home /home/u gives /home/u/daten/kita; the kita
     * subfolder is appended in both branches.
     */
    public static File getDBPfadFromIniFile() {
        File ini = new File(basedir + "/start.ini");
        HashMap<String, String> hm = readIniFile(ini);
        // A null map means start.ini is missing or unreadable; a map without datadir falls through
        // to the same default.
        if (hm != null) {
            String db = hm.get("datadir");
            if (db != null) {
                String userHome = System.getProperty("user.home");
                db = db.replace("<user.home>", userHome);
                db += "/kita";
                File f = new File(db);
                return f;
            }
        }
        /**
        * Wenn keine ini-Datei da ist, dann soll relativ im mysql-Verzeichnis gesucht werden
        */
        return new File(getInstallDatadir(basedir) + "/kita");
    }

    /*
     * Inhalt einer Konfigurationsdatei einlesen.
     */
    public static HashMap<String, String> readIniFile(File f) {
        // Parses key=value lines into a map, trimming both sides; null stands for a missing file
        // or any read error.
        if (f == null) {
            return null;
        }
        if (!f.isFile()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(f)) {
            // The reader uses the platform's default charset.
            BufferedReader in = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            HashMap hm = new HashMap();
            while ((line = in.readLine()) != null) {
                // Lines with no '=' or more than one, blank lines and lines like key= (whose
                // trailing empty part split drops) all fail the length test and are skipped; a
                // repeated key keeps its last value.
                String[] strings = line.split("=");
                if (strings == null || strings.length != 2) {
                    continue;
                }
                hm.put(strings[0].trim(), strings[1].trim());
            }
            return hm;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A relative baseDir is resolved against the working directory by getAbsolutePath.
     */
    public static String getInstallDatadir(String baseDir) {
        File f = new File(baseDir + "/mysql/data");
        return f.getAbsolutePath();
    }
}
