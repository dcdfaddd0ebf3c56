package Kita.Kitadb.tools;

/**
 * Wird benachrichtigt, wenn im Wartedialog "Abbrechen" gedrueckt wird.
 */
public interface WaitingDlgListener {
	/**
	 * Receives the dialog in which cancel was pressed.
	 */
	public void onWaitingDlgCancel(WaitingDlg source);
}
