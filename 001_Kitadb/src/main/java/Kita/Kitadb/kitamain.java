package Kita.Kitadb;

import java.io.File;

/**
 * Hauptprogramm von Kitadb.
 */
public class kitamain {

	/** Arbeitsverzeichnis mit abschliessendem Trennzeichen */
	public static String basedir = System.getProperty("user.dir") + File.separator;
	/** eingestellte Waehrung */
	public static String waehrung = "Euro";
}
