/*
 * Drives the mail dialog end to end: reports from the invoice dialog and the accounting dialog are
 * sent as PDF attachments to an in-process GreenMail SMTP server, and the received message is
 * parsed and compared byte for byte with the file the report wrote. Setup prepares one database
 * with a booking and mail server and sender settings, and points kitamain.basedir at a temporary
 * directory holding temp and tempreport, restoring the old value at the end. senden fills the
 * dialog, presses "Senden" and returns the messages shown, and anhang asserts that exactly one
 * mail arrived and returns its PDF part. The error test expects every failure to be reported,
 * nothing to arrive and the dialog to stay open.
 */
package Kita.Kitadb.dialoge.zubehoer;

import static Kita.Kitadb.testDesktop.ausfuehren;
import static Kita.Kitadb.testDesktop.feld;
import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.config;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.kitamain;
import Kita.Kitadb.konten.dialoge.bilanz;
import Kita.Kitadb.rechnung.rechnungsDialog;
import Kita.Kitadb.testDb;
import Kita.Kitadb.testDesktop;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** Versand von Berichten als PDF ueber den Maildialog an GreenMail */
class mailTest {

	/**
	 * The SMTP port is chosen at start, so tests always read it from getSmtp().getPort(); the
	 * account buero/geheim makes the login with "geheim" succeed and with "falsch" fail.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort())
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("buero@localhost", "buero", "geheim"));

	static sqlControl db;
	static testDesktop platz;
	/**
	 * Keeps the global basedir as it was before the class ran, so ende can put it back for other
	 * tests.
	 */
	static String basedir;

	@BeforeAll
	static void start() throws Exception {
		db = testDb.neu("kita_test_mail");
		db.execSQL("UPDATE s_stammdaten SET name='Muster GmbH', ort='Musterstadt'");
		db.execSQL("INSERT INTO k_buchungskonten (id, kontonr, bezeichnung) VALUES (1,8400,'Erlöse 19%')");
		db.execSQL("INSERT INTO k_bestandskonten (id, kontonr, bezeichnung, startstand) VALUES (1,1200,'Bank',1000)");
		// One booking of 1190 gross gives the accounting reports something to print.
		db.execSQL("INSERT INTO k_buchungen (nr, buchungskonto, bestandskonto, datum, brutto, netto) VALUES (1,1,1,'2023-02-10',1190,1000)");
		// Only server and sender are preset; port, user and password come from the dialog fields
		// and are expected in the configuration after a send.
		config.setConfig(db, MailSendModul.TABELLE, "server", "127.0.0.1", null);
		config.setConfig(db, MailSendModul.TABELLE, "absender", "buero@localhost", null);
		basedir = kitamain.basedir;
		File dir = Files.createTempDirectory("kita").toFile();
		new File(dir, "temp").mkdir();
		new File(dir, "tempreport").mkdir();
		// The two subfolders are created beforehand because the invoice report is expected under
		// temp and the accounting reports under tempreport.
		kitamain.basedir = dir.getPath() + File.separator;
		platz = new testDesktop(db);
	}

	@AfterAll
	static void ende() throws Exception {
		platz.schliessen();
		kitamain.basedir = basedir;
		db.close();
	}

	/** Der offene Maildialog */
	static MailSendModul maildialog() {
		// Only visible frames count, so a dialog that was closed after sending makes this return
		// null.
		for (JInternalFrame f : platz.desktop.getAllFrames())
			if (f instanceof MailSendModul && f.isVisible()) return (MailSendModul) f;
		return null;
	}

	static void text(Object dlg, String feld, String text) {
		((JTextComponent) feld(dlg, feld)).setText(text);
	}

	/** Fuellt den Maildialog aus und drueckt "Senden"; liefert die Meldungen */
	static List<String> senden(MailSendModul m, String an, int port, String benutzer, String passwort) throws Exception {
		// Every field is set, even an empty user and password, so nothing from an earlier send in
		// the same dialog carries over.
		return ausfuehren(0, () -> {
			text(m, "e_an", an);
			text(m, "e_betreff", "Bericht");
			text(m, "e_text", "Guten Tag,\nanbei der Bericht.");
			text(m, "e_port", "" + port);
			text(m, "e_benutzer", benutzer);
			text(m, "e_passwort", passwort);
			((AbstractButton) feld(m, "b_senden")).doClick();
		});
	}

	/** Der PDF-Anhang der einzigen empfangenen Mail (mit javax.mail gelesen wie gesendet) */
	static byte[] anhang(String an) throws Exception {
		// GreenMail hands out jakarta.mail messages; writing them to raw MIME bytes and parsing
		// those again turns them into javax.mail messages.
		jakarta.mail.internet.MimeMessage[] mails = greenMail.getReceivedMessages();
		// The test that sends several reports empties the mailboxes before each one, so one mail
		// is always the expected count.
		assertEquals(1, mails.length);
		ByteArrayOutputStream roh = new ByteArrayOutputStream();
		mails[0].writeTo(roh);
		MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(roh.toByteArray()));
		assertEquals("Bericht", mail.getSubject());
		assertEquals(an, mail.getAllRecipients()[0].toString());
		assertEquals("buero@localhost", mail.getFrom()[0].toString());
		MimeMultipart teile = (MimeMultipart) mail.getContent();
		// Carriage returns are removed because MIME text travels with CRLF line endings.
		assertEquals("Guten Tag,\nanbei der Bericht.", teile.getBodyPart(0).getContent().toString().replace("\r", ""));
		Part pdf = teile.getBodyPart(1);
		assertEquals("druck.pdf", pdf.getFileName());
		assertTrue(pdf.isMimeType("application/pdf"));
		return pdf.getInputStream().readAllBytes();
	}

	static String pdfText(byte[] pdf) throws Exception {
		// Only the raw content stream of page 1 is decoded, so callers look for PDF string
		// literals with their parentheses, such as "(2023-001)".
		return new String(new PdfReader(pdf).getPageContent(1), "ISO-8859-1");
	}

	@Test
	void rechnungsberichtAlsPdfVersenden() throws Exception {
		// "Mail" im Rechnungsdialog auf einer gespeicherten Rechnung
		db.execSQL("INSERT INTO rg_main (typ, nr, datum, name, brutto, netto, status) VALUES ('R','2023-001','2023-03-01','Kunde A',119,100,1)");
		// The new row's id is used below to select exactly this invoice in the table.
		int rid = db.getLastInsertId();
		rechnungsDialog rd = platz.dialog(rechnungsDialog.class);
		// Opening, loading and selecting touch Swing components, so they run on the event thread
		// and the test waits for them.
		SwingUtilities.invokeAndWait(() -> {
			platz.manager.openDialog(rd);
			rd.updateDLG();
			gt.selectTableRow((JTable) feld(rd, "TB_rechnung"), feld(rd, "TD_rechnung"), rid);
		});
		ausfuehren(0, ((AbstractButton) feld(rd, "b_email"))::doClick);
		MailSendModul m = maildialog();
		assertNotNull(m, "Maildialog im Desktop");
		assertEquals("druck.pdf", ((JTextComponent) feld(m, "e_anhang")).getText());
		assertEquals("127.0.0.1", ((JTextComponent) feld(m, "e_server")).getText());

		int port = greenMail.getSmtp().getPort();
		// Empty user and password mean a send without login.
		assertEquals(List.of("Die E-Mail wurde gesendet."), senden(m, "kunde@localhost", port, "", ""));
		assertNull(maildialog(), "der Dialog schliesst nach dem Senden");
		byte[] pdf = anhang("kunde@localhost");
		// The attachment must equal druck.pdf under temp as written by the invoice report, so it
		// is sent unchanged.
		assertArrayEquals(Files.readAllBytes(new File(kitamain.basedir + "/temp/druck.pdf").toPath()), pdf);
		assertTrue(pdfText(pdf).contains("(2023-001)"));
		// die Einstellungen aus dem Dialog sind gespeichert
		assertEquals("" + port, config.getConfig(db, MailSendModul.TABELLE, "port", false));
	}

	@Test
	void berichteDerBuchhaltungVersenden() throws Exception {
		// The accounting dialog is opened on the event thread and its date and year fields are
		// filled before any mail button is pressed.
		bilanz b = platz.dialog(bilanz.class);
		SwingUtilities.invokeAndWait(() -> platz.manager.openDialog(b));
		ausfuehren(0, () -> {
			text(b, "e_datum", "31.12.2023");
			((AbstractButton) feld(b, "b_start")).doClick();
			text(b, "e_bwa_jahr", "2023");
			text(b, "e_gv_jahr", "2023");
			text(b, "e_guv2_jahr", "2023");
		});
		// Each pair is a mail button and a text expected on page 1 of its PDF; the profit and loss
		// title carries the name and ort set in start.
		String[][] knoepfe = { { "b_email", "(Bilanz)" }, { "b_email1", "(BWA)" }, { "b_email3", "(Gewinn-/ Verlustrechnung Muster GmbH, Musterstadt)" },
				{ "b_email2", "Jahresabschluss" } };
		for (String[] k : knoepfe) {
			// Empties the mailboxes so anhang sees only the mail for this button.
			greenMail.purgeEmailFromAllMailboxes();
			ausfuehren(0, () -> ((AbstractButton) feld(b, k[0])).doClick());
			MailSendModul m = maildialog();
			assertNotNull(m, k[0]);
			// mit Anmeldung am Server
			assertEquals(List.of("Die E-Mail wurde gesendet."), senden(m, "chef@localhost", greenMail.getSmtp().getPort(), "buero", "geheim"));
			byte[] pdf = anhang("chef@localhost");
			// Accounting reports are expected under tempreport, not under temp like the invoice.
			assertArrayEquals(Files.readAllBytes(new File(kitamain.basedir + "/tempreport/druck.pdf").toPath()), pdf);
			assertTrue(pdfText(pdf).contains(k[1]), k[0]);
		}
		// The user typed into the dialog is expected to be saved in the configuration.
		assertEquals("buero", config.getConfig(db, MailSendModul.TABELLE, "benutzer", false));
	}

	@Test
	void fehlerWerdenGemeldetUndNichtsGesendet() throws Exception {
		// A file holding only a PDF header is enough, because none of the error cases delivers it.
		String datei = kitamain.basedir + "/temp/fehler.pdf";
		Files.write(new File(datei).toPath(), "%PDF-1.4".getBytes());
		ausfuehren(0, () -> MailSendModul.prepareEMailAttachment(platz.manager, datei));
		MailSendModul m = maildialog();
		int port = greenMail.getSmtp().getPort();
		int frei;
		// The socket gets a free port from the system and is closed again at once, so the test
		// expects no mail server listening there.
		try (ServerSocket s = new ServerSocket(0)) {
			frei = s.getLocalPort();
		}
		// A recipient of one blank is expected to count as missing.
		assertEquals(List.of("Bitte einen Empfänger eingeben."), senden(m, " ", port, "", ""));
		assertEquals(List.of("Der Mailserver 127.0.0.1:" + frei + " ist nicht erreichbar."), senden(m, "kunde@localhost", frei, "", ""));
		// Right port but wrong password makes GreenMail refuse the login.
		assertEquals(List.of("Die Anmeldung am Mailserver wurde abgelehnt."), senden(m, "kunde@localhost", port, "buero", "falsch"));
		assertSame(m, maildialog(), "der Dialog bleibt offen");
		// None of the three attempts may reach any mailbox.
		assertEquals(0, greenMail.getReceivedMessages().length);
		// The test closes the dialog itself because failed sends leave it open.
		SwingUtilities.invokeAndWait(() -> m.dispose());
	}
}
