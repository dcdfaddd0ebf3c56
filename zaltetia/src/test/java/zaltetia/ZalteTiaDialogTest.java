/*
 * Drives ZalteTiaDialog like a user, through its own buttons, text fields and message dialogs. One
 * dialog is shared by all tests. Before it is built, user.dir and user.home are redirected into a
 * temporary directory, and a start.ini there sets the data directory inside the fake home; both
 * properties are restored at the end. The data directory is emptied before each test. klick finds
 * a button by its text, types a path into the first component of the button's parent and clicks it
 * on the EDT. It then answers the message dialogs in the given order and returns their texts, so
 * tests can check both the messages and the files on disk.
 */
package zaltetia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static javax.swing.JOptionPane.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bedient das Fenster wie ein Benutzer (unter Xvfb): Pfad eintippen, Knopf druecken, Meldungen beantworten. */
class ZalteTiaDialogTest {

    /**
     * Confirmation shown before a backup is restored; every restore that gets past the path checks
     * shows it first.
     */
    static final String FRAGE = "Backup-Datei wirklich einlesen?\nEventuell vorhandene aktuelle Daten gehen verloren.";

    @TempDir
    static Path tmp;
    /**
     * arbeit acts as the working directory, and daten is the data directory the dialog is expected
     * to use.
     */
    static Path arbeit, daten;
    static ZalteTiaDialog dlg;
    static String userDir, userHome;

    @BeforeAll
    static void starten() throws Exception {
        userDir = System.getProperty("user.dir");
        userHome = System.getProperty("user.home");
        // user.dir must point at arbeit before the dialog is created so that it finds this
        // start.ini.
        arbeit = Files.createDirectories(tmp.resolve("arbeit"));
        System.setProperty("user.dir", arbeit.toString());
        System.setProperty("user.home", tmp.resolve("home").toString());
        Files.writeString(arbeit.resolve("start.ini"), "datadir = <user.home>/daten\n");
        // With datadir set to <user.home>/daten, the dialog uses home/daten/kita under the fake
        // home, as zeigtDatenverzeichnis asserts.
        daten = tmp.resolve("home/daten/kita");
        // The dialog is built and shown on the EDT and stays open for every test until beenden.
        SwingUtilities.invokeAndWait(() -> {
            dlg = new ZalteTiaDialog();
            dlg.setVisible(true);
        });
    }

    @AfterAll
    static void beenden() throws Exception {
        // Restoring user.dir and user.home keeps the redirection from leaking into later test
        // classes.
        SwingUtilities.invokeAndWait(() -> dlg.dispose());
        System.setProperty("user.dir", userDir);
        System.setProperty("user.home", userHome);
    }

    @BeforeEach
    void datenLeeren() throws Exception {
        // Relies on daten already existing, which zeigtDatenverzeichnis confirms happens once the
        // dialog is up. delete also removes the empty subdirectory left by backupErstellen.
        for (File f : daten.toFile().listFiles()) {
            f.delete();
        }
    }

    @Test
    void zeigtDatenverzeichnis() throws Exception {
        JLabel l = (JLabel) alle(dlg.getContentPane()).stream()
                .filter(c -> c instanceof JLabel && ((JLabel) c).getText().startsWith("Datenbank")).findFirst().get();
        // The label shows the data directory followed by a trailing separator.
        assertEquals("Datenbank: " + daten + File.separator, l.getText());
        assertTrue(Files.isDirectory(daten));
        // ohne start.ini: <Arbeitsverzeichnis>/mysql/data/kita
        Files.delete(arbeit.resolve("start.ini"));
        // Without start.ini, the path falls back to mysql/data/kita under the working directory.
        assertEquals(arbeit.resolve("mysql/data/kita").toFile(), ZalteTiaDialog.getDBPfadFromIniFile());
    }

    @Test
    void backupErstellen() throws Exception {
        // The data directory holds two files and a subdirectory; only the files are expected in
        // the zip.
        Files.writeString(daten.resolve("kunden.MYD"), "Daten");
        Files.writeString(daten.resolve("kunden.frm"), "Form");
        Files.createDirectory(daten.resolve("unter"));
        // The target already exists, so the first message is the overwrite question, answered with
        // YES.
        Path ziel = Files.writeString(tmp.resolve("backup.zip"), "alt");
        assertEquals(List.of("Datei existiert bereits. Überschreiben?", "Backup-Datei wurde erstellt."),
                klick("Backup erstellen", ziel, YES_OPTION, OK_OPTION));
        Map<String, String> inhalt = new HashMap<>();
        try (ZipFile z = new ZipFile(ziel.toFile())) {
            for (ZipEntry e : z.stream().toList()) {
                inhalt.put(e.getName(), new String(z.getInputStream(e).readAllBytes(), UTF_8));
            }
        }
        assertEquals(Map.of("kunden.MYD", "Daten", "kunden.frm", "Form"), inhalt);
    }

    @Test
    void backupAbgelehnt() throws Exception {
        // Passing the directory tmp itself counts as no file name given.
        assertEquals(List.of("Kein Dateiname angegeben."), klick("Backup erstellen", tmp, OK_OPTION));
        Path neu = tmp.resolve("neu.zip");
        // With an empty data directory, no zip is written at all.
        assertEquals(List.of("Keine Dateien zum sichern gefunden."), klick("Backup erstellen", neu, OK_OPTION));
        assertFalse(Files.exists(neu));
        Files.writeString(daten.resolve("kunden.MYD"), "Daten");
        Path alt = Files.writeString(tmp.resolve("alt.zip"), "alt");
        // Answering NO to the overwrite question leaves the old file's content untouched.
        assertEquals(List.of("Datei existiert bereits. Überschreiben?"), klick("Backup erstellen", alt, NO_OPTION));
        assertEquals("alt", Files.readString(alt));
    }

    @Test
    void backupEinlesen() throws Exception {
        // The existing kunden.MYD must be replaced by the version from the backup.
        Files.writeString(daten.resolve("kunden.MYD"), "neu");
        Path zip = zip("sicherung.zip", "kunden.MYD", "alt", "kunden.frm", "Form");
        assertEquals(List.of(FRAGE, "Backup-Datei eingelesen."), klick("Backup einlesen", zip, YES_OPTION, OK_OPTION));
        assertEquals("alt", Files.readString(daten.resolve("kunden.MYD")));
        assertEquals("Form", Files.readString(daten.resolve("kunden.frm")));
    }

    @Test
    void einlesenAbgelehnt() throws Exception {
        assertEquals(List.of("Der angegebene Pfad existiert nicht."), klick("Backup einlesen", tmp.resolve("fehlt.zip"), OK_OPTION));
        assertEquals(List.of("Kein Dateiname angegeben."), klick("Backup einlesen", tmp, OK_OPTION));
        // Answering NO to FRAGE leaves the data directory unchanged.
        assertEquals(List.of(FRAGE), klick("Backup einlesen", zip("a.zip", "kunden.MYD", "alt"), NO_OPTION));
        assertFalse(Files.exists(daten.resolve("kunden.MYD")));
        // An entry whose name climbs out with ../ is reported as an error, and nothing is written
        // outside the data directory.
        assertEquals(List.of(FRAGE, "Fehler aufgetreten: Ungültiger Eintrag: ../draussen.MYD"),
                klick("Backup einlesen", zip("boese.zip", "../draussen.MYD", "x"), YES_OPTION, OK_OPTION));
        assertFalse(Files.exists(daten.resolve("../draussen.MYD")));
        // A zip without entries is rejected as invalid after the confirmation.
        assertEquals(List.of(FRAGE, "Datei ungültig."), klick("Backup einlesen", zip("leer.zip"), YES_OPTION, OK_OPTION));
    }

    /**
     * Arguments come in name/content pairs, and each content is written as UTF-8; an odd count
     * throws on the missing content. No pairs produces an empty zip.
     */
    static Path zip(String name, String... namenUndInhalte) throws Exception {
        Path p = tmp.resolve(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(p.toFile()))) {
            for (int i = 0; i < namenUndInhalte.length; i += 2) {
                out.putNextEntry(new ZipEntry(namenUndInhalte[i]));
                out.write(namenUndInhalte[i + 1].getBytes(UTF_8));
            }
        }
        return p;
    }

    /**
     * Flattens the component tree depth-first, each parent before its children.
     */
    static List<Component> alle(Container c) {
        List<Component> l = new ArrayList<>();
        for (Component k : c.getComponents()) {
            l.add(k);
            if (k instanceof Container) {
                l.addAll(alle((Container) k));
            }
        }
        return l;
    }

    /** Traegt pfad in das Feld ueber dem Knopf ein, drueckt ihn und beantwortet die Meldungen der Reihe nach. */
    static List<String> klick(String knopf, Path pfad, int... antworten) throws Exception {
        JButton b = (JButton) alle(dlg.getContentPane()).stream()
                .filter(c -> c instanceof JButton && knopf.equals(((JButton) c).getText())).findFirst().get();
        // doClick returns only once the listener has finished, so the latch counting down means no
        // message is still waiting.
        CountDownLatch fertig = new CountDownLatch(1);
        // invokeLater, because a modal message would otherwise block this test thread, which has
        // to answer it.
        SwingUtilities.invokeLater(() -> {
            ((JTextField) b.getParent().getComponent(0)).setText(pfad.toString());
            b.doClick();
            fertig.countDown();
        });
        List<String> meldungen = new ArrayList<>();
        for (int antwort : antworten) {
            JOptionPane p = offeneMeldung();
            meldungen.add(String.valueOf(p.getMessage()));
            // Setting the value closes that message dialog and lets the listener continue to the
            // next one.
            SwingUtilities.invokeAndWait(() -> p.setValue(antwort));
        }
        // If the listener is still blocked after 10 s, another message was shown than the answers
        // provided for.
        assertTrue(fertig.await(10, TimeUnit.SECONDS), "weitere Meldung offen");
        return meldungen;
    }

    static JOptionPane offeneMeldung() throws Exception {
        // Polls up to 200 times at 50 ms, about 10 s, for a showing dialog whose first content
        // component is a still unanswered JOptionPane.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane p
                        && p.getValue() == UNINITIALIZED_VALUE) {
                    return p;
                }
            }
            Thread.sleep(50);
        }
        // fail always throws; its generic return type only lets it stand as the return value.
        return fail("keine Meldung erschienen");
    }
}
