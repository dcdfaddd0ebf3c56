package Kita.Kitadb.dialoge;

import Kita.Kitadb.workSpaceControler;
import Kita.Kitadb.dbacces.sqlControl;

/**
 * Vertrag zwischen dem workSpaceControler und den Dialogen eines Moduls.
 */
public interface dialogDispet {
	public String getGroup();
	public int getIndex();
	public void setIndex(int index);
	/**
	 * Connection and manager are handed in from outside, so a dialog does not open its own.
	 */
	public void setDBConnection(sqlControl dbcon);
	public void setManager(workSpaceControler manager);
	public void updateDLG();
	public void updateDLG(String s);
}
