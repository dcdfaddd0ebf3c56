package Kita.Kitadb;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.dialoge.mainFrame;
import Kita.Kitadb.dialoge.splashDLG;
import Kita.Kitadb.global.gdb;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.global.login.loginDLG;
import Kita.Kitadb.global.tableUpdateKl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
 * Hauptprogramm von Kitadb.
 * Liest start.ini im Arbeitsverzeichnis, startet (falls dort eingetragen) den eigenen
 * Datenbankserver, legt beim ersten Start die Datenbank an und oeffnet das Hauptfenster.
 */
public class kitamain {

	/** Arbeitsverzeichnis mit abschliessendem Trennzeichen */
	public static String basedir = System.getProperty("user.dir") + File.separator;
	/** eingestellte Waehrung */
	public static String waehrung = "Euro";

	/** der vom Programm gestartete Datenbankserver; null, wenn ein laufender benutzt wird */
	private static Process server;

	public rechteVerwaltung accesmanager;
	private HashMap ini;
	private sqlControl dbcon;

	public static void main(String[] args) {
		new kitamain().starten();
	}

	public String getTitel() {
		return "Kitadb";
	}

	/**
	 * Start: start.ini lesen, Server starten, verbinden, Datenbank anlegen und aktualisieren,
	 * dann Splash, Hauptfenster, Login (wenn Benutzer angelegt sind) und Modulleiste.
	 */
	public void starten() {
		// A missing start.ini gives an empty map, so every setting falls back to the defaults
		// given to getIni.
		ini = readIniFile(new File(basedir + "start.ini"));
		if (ini.get("waehrung") != null)
			waehrung = (String) ini.get("waehrung");
		// mkdirs leaves existing directories alone. tempreport is where the report frames put
		// their PDF files.
		new File(basedir + "temp").mkdirs();
		new File(basedir + "tempreport").mkdirs();
		try {
			startDB();
			dbcon = verbinden();
		} catch (Exception e) {
			e.printStackTrace();
			gt.messageError(null, "Keine Verbindung zur Datenbank: " + e.getMessage());
			// A server started by startDB is stopped again before the exit.
			stopDB();
			System.exit(1);
		}
		// Pending schema updates run on every start, before any window opens.
		tableUpdateKl.update(dbcon);

		splashDLG splash = new splashDLG();
		splash.setLocationRelativeTo(null);
		splash.setVisible(true);
		accesmanager = new rechteVerwaltung(dbcon);
		mainFrame frame = new mainFrame(dbcon, splash, this);
		dbcon.execSQL("SELECT COUNT(*) AS anzahl FROM usr_accounts");
		// The login appears only when usr_accounts has rows. Otherwise userId stays 0 and
		// rechteVerwaltung grants every right.
		if (dbcon.cursorNext() && dbcon.getResultInt("anzahl") > 0) {
			loginDLG dlg = new loginDLG(frame, true);
			dlg.setDBConnection(dbcon);
			frame.getManager().windowmanager.centerFrame(dlg);
			dlg.setVisible(true);
			accesmanager.userId = dlg.userId;
		}
		frame.setButtonleiste();
		// bildschirmgross auch ohne Fenstermanager, der MAXIMIZED_BOTH umsetzt
		frame.setBounds(java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		frame.setVisible(true);
		splash.dispose();
	}

	/**
	 * Startet den Server, den start.ini unter "server" nennt, auf datadir und port.
	 * Ohne "server" wird der schon laufende Server benutzt.
	 */
	private void startDB() throws java.io.IOException {
		String befehl = (String) ini.get("server");
		if (befehl == null || befehl.length() == 0) return;
		String datadir = getDatadir();
		if (datadir == null)
			throw new java.io.IOException("start.ini nennt kein datadir");
		// The server entry is split at whitespace into program and arguments. datadir and port are
		// appended after them.
		Vector argumente = new Vector(java.util.Arrays.asList(befehl.trim().split("\\s+")));
		argumente.add("--datadir=" + datadir);
		argumente.add("--port=" + getIni("port", "3306"));
		ProcessBuilder pb = new ProcessBuilder(argumente);
		// The server's output and errors appear on this program's console.
		pb.inheritIO();
		server = pb.start();
		// auch bei einem Ende ohne Hauptfenster (Login abgebrochen) den Server beenden
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				stopDB();
			}
		});
	}

	/** Beendet den Server, wenn das Programm ihn gestartet hat. */
	public static void stopDB() {
		if (server == null) return;
		server.destroy();
		// destroy asks the server to end. waitFor then waits at most 60 seconds, and an interrupt
		// only ends the wait.
		try {
			server.waitFor(60, java.util.concurrent.TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		// Reset so that a second call, such as the shutdown hook after the error path in starten,
		// does nothing.
		server = null;
	}

	/**
	 * datadir aus start.ini, "<user.home>" durch das Benutzerverzeichnis ersetzt.
	 */
	private String getDatadir() {
		String d = (String) ini.get("datadir");
		if (d == null) return null;
		// Example: datadir "<user.home>/kitadb" with user.home /home/u gives /home/u/kitadb.
		return new File(d.replace("<user.home>", System.getProperty("user.home"))).getAbsolutePath();
	}

	/**
	 * Verbindet mit dem Server (ein eben gestarteter bekommt bis zu 60 s Zeit) und legt die
	 * Datenbank aus dem Schema an, wenn es sie noch nicht gibt.
	 */
	private sqlControl verbinden() throws Exception {
		// The URL names no database yet, because it may first have to be created below.
		String url = "jdbc:mariadb://" + getIni("host", "127.0.0.1") + ":" + getIni("port", "3306") + "/";
		String user = getIni("user", "root");
		String pwd = getIni("password", "");
		String db = getIni("database", "kita");
		sqlControl con = null;
		for (int versuch = 0; con == null; versuch++) {
			try {
				con = new sqlControl(url, user, pwd);
			} catch (java.sql.SQLException e) {
				// A failed connection is retried every 500 ms, but only while a server started by
				// this program is still running. After 120 retries, about 60 s, the error is
				// thrown. With no own server, or one that has ended, the first error is thrown at
				// once.
				if (server == null || !server.isAlive() || versuch >= 120) throw e;
				Thread.sleep(500);
			}
		}
		con.execSQL("SHOW DATABASES LIKE ?", db);
		// No row means the database does not exist yet.
		boolean neu = !con.cursorNext();
		if (neu)
			con.execSQL("CREATE DATABASE `" + db + "` DEFAULT CHARACTER SET utf8mb4");
		con.close();
		// Reconnects with the database name in the URL, so the schema and every later query use
		// it.
		con = new sqlControl(url + db, user, pwd);
		if (neu)
			gdb.createSchema(con);
		return con;
	}

	private String getIni(String key, String standard) {
		String v = (String) ini.get(key);
		return v == null ? standard : v;
	}

	/**
	 * Liest start.ini: Zeilen "schluessel=wert"; ohne Datei bleibt sie leer.
	 */
	private static HashMap readIniFile(File f) {
		HashMap hm = new HashMap();
		if (!f.isFile()) return hm;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"))) {
			String zeile;
			while ((zeile = in.readLine()) != null) {
				int i = zeile.indexOf('=');
				// i > 0 skips lines without '=' and lines that start with it. Only the first '='
				// splits, so a value may contain further ones.
				if (i > 0)
					hm.put(zeile.substring(0, i).trim(), zeile.substring(i + 1).trim());
			}
		} catch (java.io.IOException e) {
			System.err.println("start.ini nicht lesbar: " + e);
		}
		return hm;
	}

	/**
	 * Rechte des angemeldeten Benutzers je Modul aus usr_rechte.
	 * Benutzer 0 (keine Benutzer angelegt) hat alle Rechte.
	 */
	public static class rechteVerwaltung {
		public int userId = 0;
		private sqlControl dbcon;

		public rechteVerwaltung(sqlControl dbcon) {
			this.dbcon = dbcon;
		}

		public boolean getReadStatus(String modul) {
			return getStatus(modul, "lesen");
		}

		public boolean getWriteStatus(String modul) {
			return getStatus(modul, "schreiben");
		}

		public boolean getDeleteStatus(String modul) {
			return getStatus(modul, "loeschen");
		}

		private boolean getStatus(String modul, String recht) {
			// User 0 skips the lookup entirely.
			if (userId == 0) return true;
			// recht comes only from the three getters above, so it is always one of three fixed
			// column names. User and module are passed as parameters.
			dbcon.execSQL("SELECT " + recht + " FROM usr_rechte WHERE userid=? AND modul=?", userId, modul);
			// A missing usr_rechte row means the right is not granted.
			return dbcon.cursorNext() && dbcon.getResultInt(recht) == 1;
		}
	}
}
