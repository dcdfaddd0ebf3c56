package Kita.Kitadb.dialoge;

/**
 * Datenaustausch zwischen Dialogen: der Empfaenger eines openDialogToSend bekommt den
 * Absender, wird in den Sendemodus geschaltet und schickt mit Datas(typ, id) zurueck.
 */
public interface comInterf {
	public void Datas(String typ, String id);
	/**
	 * Switches this dialog into the mode in which it answers its sender with Datas.
	 */
	public void modtoRecive();
	public void setSender(comInterf sender);
}
