/*
 * Tests that invoices and delivery notes from the legacy tables a_rechnung/a_positionen and
 * a_lieferschein/a_lieferpos, after tableUpdateKl.importNeuesRechnungsmodul, appear in
 * rechnungsDialog and open with their header fields and positions. Each test gets a fresh
 * database. The dialog is built on the Swing thread inside a desktop pane. Its private widgets are
 * then read through reflection.
 */
package Kita.Kitadb.rechnung;

import static org.junit.jupiter.api.Assertions.*;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.tableUpdateKl;
import Kita.Kitadb.testDb;
import Kita.Kitadb.workSpaceControler;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.*;

/** Nach der Uebernahme des alten Rechnungsmoduls zeigt der Rechnungsdialog die Belege */
class rechnungsImportDialogTest {

	/**
	 * Recreated by neu before each test and closed by zu after it.
	 */
	sqlControl db;
	rechnungsDialog d;

	@BeforeEach
	void neu() throws Exception {
		db = testDb.neu("kita_test_import_dialog");
	}

	@AfterEach
	void zu() throws Exception {
		// Disposing every open window on the event thread keeps frames from one test from leaking
		// into the next. The database is closed only afterwards.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		db.close();
	}

	@SuppressWarnings("unchecked")
	<T> T w(String name) throws Exception {
		// Reads a private widget of the current dialog d by field name, so d must already be
		// built. A renamed field fails here with NoSuchFieldException.
		Field f = rechnungsDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(d);
	}

	String text(String feld) throws Exception {
		return ((JTextComponent) w(feld)).getText();
	}

	/** waehlt die Zeile der Rechnungstabelle mit dieser Nr. und liefert die Zahl der angezeigten Positionen */
	int oeffne(String nr) throws Exception {
		// Column 1 holds the document number. The loop has no upper bound, so nr must be listed.
		JTable t = w("TB_rechnung");
		int z = 0;
		while (!nr.equals(t.getValueAt(z, 1))) z++;
		final int zeile = z;
		// Selecting the row is what loads the document into the detail fields. The position table
		// is read only after invokeAndWait returns.
		SwingUtilities.invokeAndWait(() -> t.setRowSelectionInterval(zeile, zeile));
		return ((JTable) w("TB_positionen")).getRowCount();
	}

	@Test
	void dialogListetUndOeffnetUebernommeneBelege() throws Exception {
		db.execSQL("INSERT INTO a_rechnung SET rechnungsnr='A-17', kundennr='K7', empfaenger='Max Muster\nHauptstr. 1',"
				+ " datum='2008-03-14', betragbrutto=119, betragnetto=100, bearbeiter='Frau Holle', status=4");
		int rid = db.getLastInsertId();
		db.execSQL("INSERT INTO a_positionen (rechnungsid,pos,artikel,menge,einzelpreis,gesamtpreis) VALUES"
				+ " (?,'1','Windeln',2,35.7,71.4),(?,'2','Spielzeug',1,47.6,47.6)", rid, rid);
		db.execSQL("INSERT INTO a_lieferschein SET rechnungsnr='L-3', empfaenger='Kita Nord', datum='2008-04-01'");
		db.execSQL("INSERT INTO a_lieferpos (lieferid,pos,artikel,menge) VALUES (?,'1','Buecher',5)", db.getLastInsertId());
		// One invoice plus one delivery note gives 2 imported documents.
		assertEquals(2, tableUpdateKl.importNeuesRechnungsmodul(db));

		SwingUtilities.invokeAndWait(() -> {
			JFrame f = new JFrame();
			JDesktopPane desk = new JDesktopPane();
			f.setContentPane(desk);
			f.setSize(1400, 950);
			d = new rechnungsDialog();
			d.setManager(new workSpaceControler(desk));
			d.setDBConnection(db);
			desk.add(d);
			d.setVisible(true);
			f.setVisible(true);
		});
		assertEquals(2, ((JTable) w("TB_rechnung")).getRowCount());

		assertEquals(2, oeffne("A-17"));
		assertEquals("Rechnung", ((JLabel) w("l_typ")).getText());
		// The two-line empfaenger splits into name and address. The date 2008-03-14 shows as
		// 14.3.2008, with no leading zeros.
		assertEquals("K7|Max Muster|Hauptstr. 1|14.3.2008|Frau Holle", text("e_kontaktnr") + "|" + text("e_name") + "|"
				+ text("e_anschrift") + "|" + text("e_datum") + "|" + text("e_bearbeiter"));
		// The imported status 4 must show as this combo entry.
		assertEquals("Mahnstufe 1", String.valueOf(((JComboBox<?>) w("cb_rechnungsstatus")).getSelectedItem()));

		assertEquals(1, oeffne("L-3"));
		assertEquals("Lieferschein", ((JLabel) w("l_typ")).getText());
		assertEquals("Kita Nord", text("e_name"));

		// nur Lieferscheine
		JRadioButton rb = w("rb_lieferschein");
		// Filtering to delivery notes leaves only L-3.
		SwingUtilities.invokeAndWait(rb::doClick);
		assertEquals(1, ((JTable) w("TB_rechnung")).getRowCount());
	}
}
