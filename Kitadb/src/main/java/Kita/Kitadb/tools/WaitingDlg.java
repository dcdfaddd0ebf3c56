package Kita.Kitadb.tools;

/**
 * Wartedialog. Das Programm benutzt nur den Typ: das Feld wdlg in bilanz und den Parameter von
 * WaitingDlgListener.
 */
public class WaitingDlg {
}
