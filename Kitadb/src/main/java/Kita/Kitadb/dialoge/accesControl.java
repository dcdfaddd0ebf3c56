package Kita.Kitadb.dialoge;

/**
 * Rechte des angemeldeten Benutzers fuer das Modul eines Dialogs.
 */
public interface accesControl {
	/**
	 * Each flag grants one right, and all three rights are set together in one call.
	 */
	public void setAcces(boolean read, boolean write, boolean delete);
}
