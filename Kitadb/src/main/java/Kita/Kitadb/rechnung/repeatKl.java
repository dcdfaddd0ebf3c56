package Kita.Kitadb.rechnung;

import Kita.Kitadb.dbacces.sqlControl;
import Kita.Kitadb.global.gt;

import java.sql.Date;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * Wiederkehrende Rechnung (Tabelle rg_repeat): der Beleg rechnungsid wird kopiert, sobald
 * nextDatum erreicht ist. bedingung ist der Tag des Monats (1 bis 31; in kuerzeren Monaten
 * der letzte Tag), typ verweist auf a_rechnungrepeatset (1 = monatlich).
 */
public class repeatKl {

	public static final String DB = "rg_repeat";

	public int id;
	public int rechnungsid;
	public String bezeichnung = new String();
	public int typ = 1;
	public String bedingung = new String();
	public Date nextDatum;

	/**
	 * @return Tag des Monats aus der Bedingung; 0, wenn sie keiner ist
	 */
	private int getTag()
	{
		int tag = gt.stringToInt(bedingung.trim());
		// An out-of-range day yields 0, which makes calcNextDatum leave nextDatum null.
		if(tag < 1 || tag > 31) return 0;
		return tag;
	}

	/**
	 * @return der Tag im Monat von c, hoechstens dessen letzter Tag
	 */
	private static Date getTermin(Calendar c, int tag)
	{
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Clamps to the month length: day 31 becomes 30 in April and 28 in February of a non-leap
		// year.
		c.set(Calendar.DAY_OF_MONTH, Math.min(tag, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return new Date(c.getTimeInMillis());
	}

	/**
	 * Setzt nextDatum auf den naechsten Termin nach heute; bei ungueltiger Bedingung auf null.
	 */
	public void calcNextDatum()
	{
		nextDatum = null;
		int tag = getTag();
		if(tag == 0) return;
		Calendar c = Calendar.getInstance();
		int heute = c.get(Calendar.DAY_OF_MONTH);
		// A term falling on today counts as already passed, so the next date is always after
		// today.
		if(Math.min(tag, c.getActualMaximum(Calendar.DAY_OF_MONTH)) <= heute)
		{
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, 1);
		}
		nextDatum = getTermin(c, tag);
	}

	/**
	 * Rueckt nextDatum um einen Monat weiter und speichert es.
	 */
	public void refreshDateInDb(sqlControl dbcon)
	{
		Calendar c = Calendar.getInstance();
		// Requires nextDatum to be set.
		c.setTimeInMillis(nextDatum.getTime());
		int tag = getTag();
		// With an invalid condition the day of the current nextDatum is kept.
		if(tag == 0) tag = c.get(Calendar.DAY_OF_MONTH);
		// Moving to day 1 before adding the month keeps the month step independent of the day;
		// getTermin then clamps it.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 1);
		nextDatum = getTermin(c, tag);
		dbcon.execSQL("UPDATE "+DB+" SET nextdatum=? WHERE id=?", nextDatum, id);
	}

	/**
	 * Speichert die Wiederholung; eine neue (id 0) erhaelt dabei ihre id.
	 */
	public void saveRepeat(sqlControl dbcon)
	{
		if(id > 0)
		{
			dbcon.execSQL("UPDATE "+DB+" SET rechnungsid=?, bezeichnung=?, typ=?, bedingung=?, nextdatum=? WHERE id=?",
					rechnungsid, bezeichnung, typ, bedingung, nextDatum, id);
		}
		else if(dbcon.execSQL("INSERT INTO "+DB+" (rechnungsid, bezeichnung, typ, bedingung, nextdatum) VALUES (?,?,?,?,?)",
				rechnungsid, bezeichnung, typ, bedingung, nextDatum))
		{
			// The new id is taken only when the insert succeeded.
			id = dbcon.getLastInsertId();
		}
	}

	/**
	 * @return LinkedList der repeatKl, deren naechster Termin heute oder frueher ist
	 */
	public static LinkedList getFaelligeRepeatRechnungen(sqlControl dbcon)
	{
		LinkedList list = new LinkedList();
		// A row whose nextdatum is NULL never satisfies the comparison and is never due.
		dbcon.execSQL("SELECT * FROM "+DB+" WHERE nextdatum<=? ORDER BY nextdatum", gt.getAktuellesSqlDatum());
		while(dbcon.cursorNext())
		{
			repeatKl rp = new repeatKl();
			rp.id = dbcon.getResultInt("id");
			rp.rechnungsid = dbcon.getResultInt("rechnungsid");
			rp.typ = dbcon.getResultInt("typ");
			rp.bezeichnung = dbcon.getResult("bezeichnung");
			rp.bedingung = dbcon.getResult("bedingung");
			rp.nextDatum = gt.getDate(dbcon.getResult("nextdatum"));
			list.add(rp);
		}
		return list;
	}
}
