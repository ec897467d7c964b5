/*
 * Manages a SQLite table of scheduled reply alerts: it opens a writable connection, inserts,
 * updates, deletes and reads rows, and removes rows by their stored date and time. The helper and
 * connection are set only by open, so open must be called before any other method and close
 * afterwards, as DeleteClickListener does. Each row read back has an integer id in column 0
 * followed by six text columns. getAlerts maps these by position into object_alert, and removeAll
 * reads its date and time from columns 4 and 5.
 */
package com.dravitra.yo.autoschedreply;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import util.PathBuilder;

public class SQLiteAdapter {

	private final Context context;

	/**
	 * Both stay null until open runs, so any method that uses db before then throws
	 * NullPointerException.
	 */
	private SQLite dbHelper;
	private SQLiteDatabase db;


	public SQLiteAdapter(Context c) {
		this.context = c;
	}

	 private static int decodeInt(int encoded) {
	    int[] decoded = new int[4];

	    decoded[3] = (encoded >> 24) & 0xff;
	    decoded[2] = (encoded >> 16) & 0xff;
	    decoded[1] = (encoded >> 8) & 0xff;
	    decoded[0] = encoded & 0xff;

	    for (int i = 0; i < decoded.length; i++)
	    decoded[i] ^= 0x4acc31a5;

	    return (decoded[0] & 0xff) | ((decoded[1] & 0xff) << 8) | ((decoded[2] & 0xff) << 16) | ((decoded[3] & 0xff) << 24);
	}
	 
	private static String decodeString(String encoded) {
		StringBuilder builder = new StringBuilder();

		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0 : {
					builder.append((char) ((int) chars[i] ^ 0x3c411));
					break;
				}
				case 1 : {
					builder.append((char) ((int) chars[i] ^ 0x58487985));
					break;
				}
				case 2 : {
					builder.append((char) ((int) chars[i] ^ 0xfdb0fcb));
					break;
				}
				default : {
					builder.append((char) (~(int) chars[i]));
					break;
				}
			}
		}

		return builder.toString();
	}
	/**
	 * Stores the six text values as one new row and returns the row id from SQLiteDatabase.insert,
	 * which is -1 if the insert fails.
	 */
	public long insertAlert(String e, String c,  String a, String d, String f, String rt) {

		ContentValues initialValues = new ContentValues();

		initialValues.put(decodeString("").intern(), e);
		initialValues.put(decodeString("").intern(), c);
		initialValues.put(decodeString("").intern(), a);
		initialValues.put(decodeString("").intern(), d);
		initialValues.put(decodeString("").intern(), f);
		initialValues.put(decodeString("").intern(), rt);

		// Insert it into the database.
		return db.insert(decodeString("").intern(), null, initialValues);
	}
	
	/**
	 * Works like insertAlert, but the first column holds the list's elements joined as text, each
	 * followed by a separator string, so the text also ends with one; an empty list stores an
	 * empty string.
	 */
	public long insertAlertList(ArrayList c, String a, String d, String f, String rt, String p) {

		ContentValues initialValues = new ContentValues();
		
		StringBuilder builder = new StringBuilder();
	    for (Object o : c.toArray()) {
	    	builder.append(o);
	    	builder.append(decodeString("").intern());
	    }

	    String cList = builder.toString();

		initialValues.put(decodeString("").intern(), cList);
		initialValues.put(decodeString("").intern(), a);
		initialValues.put(decodeString("").intern(), d);
		initialValues.put(decodeString("").intern(), f);
		initialValues.put(decodeString("").intern(), rt);
		initialValues.put(decodeString("").intern(), p);

		// Insert it into the database.
		return db.insert(decodeString("").intern(), null, initialValues);
	}

	
	public void close() {
		dbHelper.close();
	}
	

	/**
	 * Builds the where clause by appending the int id to a column key, so nothing but digits
	 * follows the key, and returns the number of rows removed.
	 */
	public long delete(int _id) {
		
		
		return db.delete(decodeString("").intern(), (decodeString("").intern() + _id), null);
		
	}
	
	
	/**
	 * Sets one column on the row matching _id and returns how many rows changed, which is 0 if no
	 * row has that id.
	 */
	public int updateSingle(String value,  int _id) {
		ContentValues values = new ContentValues();
		
		values.put(decodeString("").intern(), value);

		// Which row to update, based on its id
		String selection = PathBuilder.concat(decodeString("").intern(), _id);

		int count = db.update(
			decodeString("").intern(),
		    values,
		    selection,
		    null);
		
		return count;
	}
	
	/**
	 * Rewrites all six text columns of the row with _id; replaceAlert below writes the same values
	 * with the same clause.
	 */
	public int updateAlert(String c,  String a, String d, String f, String rt, String p, int _id) {
		ContentValues values = new ContentValues();
		
		values.put(decodeString("").intern(), c);
		values.put(decodeString("").intern(), a);
		values.put(decodeString("").intern(), d);
		values.put(decodeString("").intern(), f);
		values.put(decodeString("").intern(), rt);
		values.put(decodeString("").intern(), p);

		// Which row to update, based on its id
		String selection = PathBuilder.concat(decodeString("").intern(), _id);

		int count = db.update(
			decodeString("").intern(),
		    values,
		    selection,
		    null);
		
		return count;
	}

	/**
	 * Same as updateAlert, except the first column is built from the list in the same way as in
	 * insertAlertList.
	 */
	public int updateAlertList(ArrayList c,  String a, String d, String f, String rt, String p, int _id) {
		ContentValues values = new ContentValues();
		
		StringBuilder builder = new StringBuilder();
	    for (Object o : c.toArray()) {
	    	builder.append(o);
	    	builder.append(decodeString("").intern());
	    }
	    
	    String cList = builder.toString();
	    
		values.put(decodeString("").intern(), cList);
		values.put(decodeString("").intern(), a);
		values.put(decodeString("").intern(), d);
		values.put(decodeString("").intern(), f);
		values.put(decodeString("").intern(), rt);
		values.put(decodeString("").intern(), p);

		// Which row to update, based on its id
		String selection = PathBuilder.concat(decodeString("").intern(), _id);

		int count = db.update(
			decodeString("").intern(),
		    values,
		    selection,
		    null);
		
		return count;
	}

	public int replaceAlert(String c,  String a, String d, String f, String rt, String p, int _id) {
		ContentValues values = new ContentValues();
		
		values.put(decodeString("").intern(), c);
		values.put(decodeString("").intern(), a);
		values.put(decodeString("").intern(), d);
		values.put(decodeString("").intern(), f);
		values.put(decodeString("").intern(), rt);
		values.put(decodeString("").intern(), p);

		// Which row to update, based on its id
		String selection = PathBuilder.concat(decodeString("").intern(), _id);

		int count = db.update(
			decodeString("").intern(),
		    values,
		    selection,
		    null);
		
		return count;
	}

	/**
	 * Reads every row into an object_alert in cursor order, relying on the table's column order.
	 * An empty table gives an empty list, and the cursor is closed before returning.
	 */
	public ArrayList<object_alert> getAlerts() {
		
		Cursor c = db.query(decodeString("").intern(), null, null, null, null, null, null);
		ArrayList<object_alert> aAlerts = new ArrayList<object_alert>();
		c.moveToFirst();
		for(int i=0;i<c.getCount();i++){
			
			aAlerts.add(new object_alert( c.getInt(0), c.getString(1), c.getString(2), c.getString(3),c.getString(4),c.getString(5),c.getString(6) ));
			c.moveToNext();
		}
		c.close();
		
		return aAlerts;
	}

	/**
	 * Creates a new helper on each call and returns this, so calls can be chained, for example
	 * open().getAlerts().
	 */
	public SQLiteAdapter open() {
		dbHelper = new SQLite(context);

		db = dbHelper.getWritableDatabase();
		return SQLiteAdapter.this;
	}
	
	/**
	 * Collects the ids of rows whose stored date and time is later than now, then deletes them.
	 * Deleting only after the cursor is closed keeps rows from changing while they are being read.
	 */
	public void removeAll(){

		ArrayList<Integer> aList = new ArrayList<Integer>();
		
		Cursor c = db.query(decodeString("").intern(), null, null, null, null, null, null);
		c.moveToFirst();
		GregorianCalendar gc = new GregorianCalendar();
		for(int i=0;i<c.getCount();i++){
			String date = c.getString(4);
			String time = c.getString(5);

			// Date parts are read as year, month and day, and time parts as hour and minute. A
			// missing part or non-numeric text throws and stops the whole method.
			String[] dateArray = date.split(decodeString("").intern());
			String[] timeArray = time.split(decodeString("").intern());
			
			// The stored month is 1-based while GregorianCalendar counts from 0, so a stored 3
			// becomes calendar month 2, which is March.
			GregorianCalendar gcSQL = new GregorianCalendar(Integer.parseInt(dateArray[0].trim()), Integer.parseInt(dateArray[1].trim())-1, Integer.parseInt(dateArray[2].trim()), Integer.parseInt(timeArray[0].trim()), Integer.parseInt(timeArray[1].trim()));

			if(gcSQL.after(gc)){
				aList.add(c.getInt(0));
			}
		    
			// Stops early once the cursor has no further row.
			if(!c.moveToNext()) break;
		}
		c.close();
		
		
		for(Integer _id:aList){
			delete(_id);
			
		}
		
	}
	
}
