package Kita.Kitadb;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Definition eines Moduls: sein Name und seine Dialoge (Knopftext, Klassenname).
 * Die Dialog-Objekte legt der workSpaceControler an; Dialoge, deren Klasse fehlt, entfernt er.
 */
public class modulDefinitionloader {

	/** Liste aller Module: [Modulname], darunter Knopftext=Klassenname */
	public static final String MODULDATEI = "/Kita/Kitadb/module.txt";

	public String name;
	public Vector texte = new Vector();
	public Vector klassen = new Vector();
	/** die angelegten Dialoge, in der Reihenfolge von texte/klassen */
	public Vector dialoge = new Vector();
	public workSpaceControler manager;

	public modulDefinitionloader(String name) {
		this.name = name;
	}

	/**
	 * Liest die Moduldefinitionen aus MODULDATEI.
	 * @return Vector von modulDefinitionloader, in der Reihenfolge der Datei
	 */
	public static Vector ladeModule() throws java.io.IOException {
		Vector module = new Vector();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				modulDefinitionloader.class.getResourceAsStream(MODULDATEI), "UTF-8"));
		modulDefinitionloader m = null;
		String zeile;
		while ((zeile = in.readLine()) != null) {
			zeile = zeile.trim();
			if (zeile.length() == 0 || zeile.startsWith("#")) continue;
			if (zeile.startsWith("[") && zeile.endsWith("]")) {
				m = new modulDefinitionloader(zeile.substring(1, zeile.length() - 1));
				module.add(m);
			} else if (m != null && zeile.indexOf('=') > 0) {
				m.texte.add(zeile.substring(0, zeile.indexOf('=')).trim());
				m.klassen.add(zeile.substring(zeile.indexOf('=') + 1).trim());
			}
		}
		in.close();
		return module;
	}
}
