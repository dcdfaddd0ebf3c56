package Kita.Kitadb.global;

import Kita.Kitadb.adress.klassen.getFromDb;
import Kita.Kitadb.adress.klassen.positionKl;
import Kita.Kitadb.adress.klassen.rechnungKl;
import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.rechnung.positionsKl;
import Kita.Kitadb.rechnung.rechnungsKl;

import java.util.LinkedList;

/**
 * Diese Klasse bietet Methoden um die Tabellen der Datenbank zu aktualisieren
 * Wird benutzt um Updates der Datenbank durchzufuehren
 */

public class tableUpdateKl {

	public static final String DB = "global_update";

	/**
	 * Deletes every a_positionen row whose rechnungsid has no matching id in a_rechnung. Returns
	 * true only if at least one such rechnungsid was cleaned up, and false when nothing was found,
	 * including when a_positionen is empty.
	 */
	public static boolean checkConsistence(sqlControl dbcon)
	{
		int counter = 0;
		//-----Liefere alle rechnungsIds 
		dbcon.setQuery("SELECT DISTINCT(rechnungsid) FROM a_positionen");
		dbcon.execSQL();
		// The ids are collected first because the lookups below reuse the same connection, which
		// would replace this result set while it is still being read.
		LinkedList rechnungsidList = new LinkedList();
		while(dbcon.cursorNext())
		{
			rechnungsidList.add(dbcon.getResult("rechnungsid"));
		}
		
		//-----Suche nach diesen IDs in a_rechnung...wenn die ID nicht gefunden wird, muessen die Eintraege geloescht werden
		for(int i=0;i<rechnungsidList.size();i++)
		{
			// The id is put into the following queries as it stands, without quotes.
			String rid = (String)rechnungsidList.get(i);
			dbcon.setQuery("SELECT id FROM a_rechnung WHERE id="+rid);
			dbcon.execSQL();
			if(dbcon.cursorNext() == false)
			{
				//ID nicht gefunden. DB-Eintraege loeschen
				dbcon.setQuery("DELETE FROM a_positionen WHERE rechnungsid="+rid);
				dbcon.execSQL();
				// This counts distinct invoice ids that were cleaned up, not the number of deleted
				// rows.
				counter++;
			}
		}
		if(counter==0) return false;
		return true;
	}
	
	
	public static void update(sqlControl dbcon)
	{
		//---alle noch nicht durchgefuehrten Updates ausfuehren
		LinkedList idList = gt.getIdListFromDb(dbcon, DB, "WHERE status<>1 ORDER BY id");
		for(int i=0;i<idList.size();i++)
		{
			performUpdate(dbcon, ((Integer) idList.get(i)).intValue());
		}
	}
	
	
	private static void performSQLquery(sqlControl dbcon, String query) {
		dbcon.setQuery(query);
		dbcon.execSQL();
	}


	/**
	 * Only id 1 is handled: it widens the finanzamt column and then sets status=1 for row 1 of
	 * global_update. Any other id does nothing and leaves its status unchanged.
	 */
	private static void performUpdate(sqlControl dbcon,int id) {
		if(id==1)
		{
			//---laengere Finanzamtnummer in Adresse moeglich machen
			dbcon.setQuery("ALTER TABLE s_stammdaten MODIFY finanzamt text");
			dbcon.execSQL();
			dbcon.setQuery("UPDATE "+DB+" SET status=1 WHERE id="+id);
			dbcon.execSQL();
			return;
		}
		
	}


	/**
	 * Sets status 0 on every global_update row, so all updates count as not yet performed.
	 */
	private static void resetAllUpdateStatus(sqlControl dbcon) {
		dbcon.setQuery("UPDATE "+DB+" SET status=0");
		dbcon.execSQL();
	}


	/**
	 * Importiert Rechnungen und Lieferscheine der alten Module
	 * in das neue Rechnungsmodul und loescht danach die alten Tabellen-Eintraege.
	 * @param dbcon
	 * @return Anzahl der importierten Rechnungen und Lieferscheine
	 */
	public static int importNeuesRechnungsmodul(sqlControl dbcon)
	{
		getFromDb get = new getFromDb();
		int counter = 0;
		
		// Invoices are imported before delivery notes. Each import deletes its own old tables once
		// its copy loop has finished. The result is the sum of both counts.
		counter += importRechnungen(dbcon,get);
		counter += importLieferscheine(dbcon,get);

		return counter;
}

	private static int importRechnungen(sqlControl dbcon, getFromDb get) {
		int counter = 0;
		String table = "a_rechnung";
		String postable = "a_positionen";
	
		java.util.LinkedList rechnungsIdList = gt.getIdListFromDb(dbcon, table	, "");
	
		for(int i=0;i<rechnungsIdList.size();i++)
		{
			int id = ((Integer) rechnungsIdList.get(i)).intValue();
			//---Alte Rechnung holen -----
			rechnungKl rOld = get.getRechnungById(dbcon, id);
			//---neue Rechnung eintragen
			rechnungsKl rNew = new rechnungsKl();
			
			//daten übertragen
				rNew.typ = "R";
				rNew.anrede = rOld.anrede;
				rNew.name = gt.getErsteZeileString(rOld.empfaenger);
				rNew.anschrift = gt.getRestZeilenString(rOld.empfaenger);
				rNew.datum = rOld.datum;
				rNew.brutto = rOld.betragBrutto;
				rNew.netto = rOld.betragNetto;;
				rNew.bearbeiter = rOld.bearbeiter;
				rNew.textOben = rOld.text;
				rNew.textUnten = rOld.text2;
				rNew.kontaktnr = rOld.kundennr;
				rNew.nr = rOld.rechnungsnr;
				rNew.context2 = rOld.steuernr;
				
				//alten Status auf neuen Status abbilden
				if(rOld.status == 1){
					rNew.status = 1;
				}else if(rOld.status == 2){
					rNew.status = 2;
				}else if(rOld.status == 3){
					rNew.status = 6;
				}else if(rOld.status == 4){
					rNew.status = 3;
				}else if(rOld.status == 5){
					rNew.status = 4;
				}
				
				//Rechnungen ohne Betrag werden nicht gespeichert
				if(rNew.brutto != 0)
				{
					rNew.saveToDb(dbcon);
				}
				
			
			//---Positionen holen ------------ 
			java.util.LinkedList positionsIdList = gt.getIdListFromDb(dbcon, postable, "WHERE rechnungsid="+rOld.id);
			for(int j = 0;j<positionsIdList.size();j++)
			{
				int pid = ((Integer) positionsIdList.get(j)).intValue();
				
				positionKl pOld = get.getPositionById(dbcon, pid);
				//--neues Position-Objekt
				positionsKl pNew = new positionsKl();
				
				//daten uebertragen
					pNew.artikelNr = pOld.artikelnr;
					pNew.bezeichnung = pOld.artikel;
					pNew.e_brutto = pOld.einzelpreis;
					pNew.e_netto = pOld.einzelpreisN;
					pNew.g_brutto = pOld.gesamtpreis;
					pNew.g_netto = pOld.gesamtpreisN;
					pNew.mwst_prozent = pOld.mwstProzent;
					pNew.menge = pOld.menge;
					pNew.einheit = pOld.einheit;
					pNew.posNr = pOld.pos;
					// rNew.id is read after the save above, so each position refers to the id of
					// the new record.
					pNew.rechnungsid = rNew.id;//Referenz auf Rechnung
					//eintragen; Positionen einer nicht gespeicherten Rechnung waeren sonst temporaer (rechnungsid 0)
					if(rNew.id > 0) pNew.saveToDb(dbcon);
				
			}
			
			// Counts every old invoice read, including those skipped for a zero amount.
			counter++;
		}
		
		//----jetzt alles loeschen...
		gdb.deleteFromDb(dbcon, table, null);
		gdb.deleteFromDb(dbcon, postable, null);
		
		return counter;
	}


	/**
	 * Delivery notes carry no amounts or status. Their positions take only article, quantity, unit
	 * and position number, with no prices.
	 */
	private static int importLieferscheine(sqlControl dbcon, getFromDb get) {
		int counter = 0;
		String table = "a_lieferschein";
		String postable = "a_lieferpos";
	
		java.util.LinkedList lieferscheinIdList = gt.getIdListFromDb(dbcon, table	, "");
	
		for(int i=0;i<lieferscheinIdList.size();i++)
		{
			int id = ((Integer) lieferscheinIdList.get(i)).intValue();
			//---Alten Lieferschein holen -----
			rechnungKl rOld = get.getLieferscheinById(dbcon, id);
			//---neuen Eintrag anlegen
			rechnungsKl rNew = new rechnungsKl();
			
			//daten übertragen
				rNew.typ = "L";
				rNew.anrede = rOld.anrede;
				rNew.name = gt.getErsteZeileString(rOld.empfaenger);
				rNew.anschrift = gt.getRestZeilenString(rOld.empfaenger);
				rNew.datum = rOld.datum;
				rNew.bearbeiter = rOld.bearbeiter;
				rNew.textOben = rOld.text;
				rNew.textUnten = rOld.text2;
				rNew.kontaktnr = rOld.kundennr;
				rNew.nr = rOld.rechnungsnr;
						
				rNew.saveToDb(dbcon);
				
			
			//---Positionen holen ------------ 
			java.util.LinkedList positionsIdList = gt.getIdListFromDb(dbcon, postable, "WHERE lieferid="+rOld.id);
			for(int j = 0;j<positionsIdList.size();j++)
			{
				int pid = ((Integer) positionsIdList.get(j)).intValue();
				
				positionKl pOld = get.getLieferscheinPositionById(dbcon, pid);
				//--neues Position-Objekt
				positionsKl pNew = new positionsKl();
				
				//daten uebertragen
					pNew.artikelNr = pOld.artikelnr;
					pNew.bezeichnung = pOld.artikel;
					pNew.menge = pOld.menge;
					pNew.einheit = pOld.einheit;
					pNew.posNr = pOld.pos;
					pNew.rechnungsid = rNew.id;//Referenz auf Rechnung
					//eintragen
					pNew.saveToDb(dbcon);
				
			}
			
			counter++;
		}
		
		//----jetzt alles loeschen...
		gdb.deleteFromDb(dbcon, table, null);
		gdb.deleteFromDb(dbcon, postable, null);
		
		return counter;
	}

	/**
	 * Same procedure as for delivery notes, with type "B". Positions are linked to their parent by
	 * bestellid.
	 */
	private static int importBestellungen(sqlControl dbcon, getFromDb get) {
		int counter = 0;
		String table = "a_bestellung";
		String postable = "a_bestellpos";
	
		java.util.LinkedList bestellungsIdList = gt.getIdListFromDb(dbcon, table	, "");
	
		for(int i=0;i<bestellungsIdList.size();i++)
		{
			int id = ((Integer) bestellungsIdList.get(i)).intValue();
			//---Alten Eintrag holen -----
			rechnungKl rOld = get.getLieferscheinById(dbcon, id);
			//---neuen Eintrag anlegen
			rechnungsKl rNew = new rechnungsKl();
			
			//daten übertragen
				rNew.typ = "B";
				rNew.anrede = rOld.anrede;
				rNew.name = gt.getErsteZeileString(rOld.empfaenger);
				rNew.anschrift = gt.getRestZeilenString(rOld.empfaenger);
				rNew.datum = rOld.datum;
				rNew.bearbeiter = rOld.bearbeiter;
				rNew.textOben = rOld.text;
				rNew.textUnten = rOld.text2;
				rNew.kontaktnr = rOld.kundennr;
				rNew.nr = rOld.rechnungsnr;
						
				rNew.saveToDb(dbcon);
				
			
			//---Positionen holen ------------ 
			java.util.LinkedList positionsIdList = gt.getIdListFromDb(dbcon, postable, "WHERE bestellid="+rOld.id);
			for(int j = 0;j<positionsIdList.size();j++)
			{
				int pid = ((Integer) positionsIdList.get(j)).intValue();
				
				positionKl pOld = get.getBestellPositionById(dbcon, pid);
				//--neues Position-Objekt
				positionsKl pNew = new positionsKl();
				
				//daten uebertragen
					pNew.artikelNr = pOld.artikelnr;
					pNew.bezeichnung = pOld.artikel;
					pNew.menge = pOld.menge;
					pNew.einheit = pOld.einheit;
					pNew.posNr = pOld.pos;
					pNew.rechnungsid = rNew.id;//Referenz auf Rechnung
					//eintragen
					pNew.saveToDb(dbcon);
				
			}
			
			counter++;
		}
		
		//----jetzt alles loeschen...
		gdb.deleteFromDb(dbcon, table, null);
		gdb.deleteFromDb(dbcon, postable, null);
		
		return counter;
	}

}
