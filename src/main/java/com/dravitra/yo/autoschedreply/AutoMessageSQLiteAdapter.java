/*
 * Stores auto-reply rules in a SQLite table through an AutoMessageSQLite helper. open() must run
 * first, since it creates the helper and the writable database that every other method uses, and
 * close() releases the helper. insertMessage and updateMessage write the same ten columns,
 * flattening the contact and group lists into single delimited strings. getAllMessages reads each
 * row back by column index into object_automsg, deleteExpired and delete remove rows, and
 * setDisable changes one rule's disabled flag.
 */
package com.dravitra.yo.autoschedreply;

import util.PathBuilder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class AutoMessageSQLiteAdapter {

	private final Context context;

	/**
	 * Null until open() is called; any query or write before that throws NullPointerException.
	 */
	private SQLiteDatabase database;
	private AutoMessageSQLite helper;

	public AutoMessageSQLiteAdapter(Context ctx) {
		this.context = ctx;
	}

	private static int decodeInt(int i) {
		int[] encoded = new int[4];
		encoded[3] = (i >> 24) & 0xff;
		encoded[2] = (i >> 16) & 0xff;
		encoded[1] = (i >> 8) & 0xff;
		encoded[0] = (i >> 0) & 0xff;
		for (int i2 = 0; i2 < encoded.length; i2++) {
			encoded[i2] = encoded[i2] ^ 0x1e497d81;
		}
		return (encoded[0] & 0xff) | ((encoded[1] & 0xff) << 8) | ((encoded[2] & 0xff) << 16) | ((encoded[3] & 0xff) << 24);
	}

	// Decodes an obfuscated string literal.
	private static String decodeString(String string) {
		char[] t = string.toCharArray();
		StringBuilder builder = new StringBuilder();
		final int al = 4;
		for (int i = 0; i < t.length; i++) {
			switch (i % al) {
				case 0:
					builder.append((char) ((int) t[i] ^ 0x42886));
					break;
				case 1:
					builder.append((char) ((int) t[i] ^ 0x5870e36f));
					break;
				case 2:
					builder.append((char) ((int) t[i] ^ 0x842a891c));
					break;
				default:
					builder.append((char) ~t[i]);
					break;
			}
		}
		return builder.toString();
	}

	public long insertMessage(String received, String reply, String repeatMode, String replyDelay,
			String matchMode, int disabled, String startTime, String endTime,
			ArrayList<?> contacts,
			ArrayList<?> groups) {
		ContentValues initialValues = new ContentValues();
		String separator = decodeString("").intern();

		// Starts as a fixed default, kept when contacts is null or empty; otherwise it takes
		// appendItem's result for the last element. Each element is cast to String, so a
		// non-String item throws ClassCastException.
		String contactsJoined = decodeString("").intern();
		if (contacts != null) {
			StringBuilder builder = new StringBuilder();
			for (Object jid : contacts.toArray()) {
				contactsJoined = PathBuilder.appendItem(builder, (String) jid, separator);
			}
		}

		String groupsJoined = decodeString("").intern();
		if (groups != null) {
			StringBuilder builder = new StringBuilder();
			for (Object jid : groups.toArray()) {
				groupsJoined = PathBuilder.appendItem(builder, (String) jid, separator);
			}
		}

		initialValues.put(decodeString("").intern(), received);
		initialValues.put(decodeString("")
				.intern(), reply);
		initialValues.put(decodeString("").intern(), repeatMode);
		initialValues.put(decodeString("").intern(), replyDelay);
		initialValues.put(decodeString("").intern(), matchMode);
		initialValues.put(decodeString("").intern(), Integer.valueOf(disabled));
		initialValues.put(decodeString("").intern(), startTime);
		initialValues.put(decodeString("").intern(), endTime);
		initialValues.put(decodeString("").intern(), contactsJoined);
		initialValues.put(decodeString("").intern(), groupsJoined);

		// Returns the new row id, or -1 if SQLite reports an error.
		return this.database.insert(decodeString("").intern(), null, initialValues);
	}

	public void close() {
		this.helper.close();
	}

	/**
	 * The where clause is a fixed prefix with rowId appended as text; the result is the number of
	 * rows deleted.
	 */
	public long delete(int rowId) {
		return this.database.delete(decodeString("").intern(), new StringBuilder(decodeString("")
				.intern()).append(rowId).toString(), null);
	}

	public long updateMessage(String received,
							  String reply,
							  String repeatMode,
							  String replyDelay,
							  String matchMode,
							  int disabled,
							  String startTime,
							  String endTime,
							  int id,
							  ArrayList<?> contacts, ArrayList<?> groups) {
		ContentValues initialValues = new ContentValues();
		String separator = decodeString("").intern();

		String contactsJoined = decodeString("").intern();
		if (contacts != null) {
			StringBuilder builder = new StringBuilder();
			for (Object jid : contacts.toArray()) {
				contactsJoined = PathBuilder.appendItem(builder, (String) jid, separator);
			}
		}

		String groupsJoined = decodeString("").intern();
		if (groups != null) {
			StringBuilder builder = new StringBuilder();
			for (Object jid : groups.toArray()) {
				groupsJoined = PathBuilder.appendItem(builder, (String) jid, separator);
			}
		}

		initialValues.put(decodeString("").intern(), received);
		initialValues.put(decodeString("").intern(), reply);
		initialValues.put(decodeString("").intern(), repeatMode);
		initialValues.put(decodeString("").intern(), replyDelay);
		initialValues.put(decodeString("").intern(), matchMode);
		initialValues.put(decodeString("").intern(), Integer.valueOf(disabled));
		initialValues.put(decodeString("").intern(), startTime);
		initialValues.put(decodeString("").intern(), endTime);
		initialValues.put(decodeString("").intern(), contactsJoined);
		initialValues.put(decodeString("").intern(), groupsJoined);

		// Selects the row by id via PathBuilder.concat and returns the number of rows changed, 0
		// when no row has that id.
		return this.database.update(decodeString("").intern(), initialValues,
				PathBuilder.concat(decodeString("").intern(), id),
				null);
	}

	public ArrayList<object_automsg> getAllMessages() {
		Cursor cursor = this.database.query(decodeString("").intern(), null,
				null,
				null, null, null, null);
		ArrayList<object_automsg> list = new ArrayList<>();
		cursor.moveToFirst();
		// Column indexes 0 to 10 map positionally onto the object_automsg constructor, with 0 and
		// 6 read as ints, so the table's column order must match; an empty table yields an empty
		// list.
		for (int i = 0; i < cursor.getCount(); i++) {
			list.add(new object_automsg(cursor.getInt(0), cursor.getString(1), cursor
					.getString(2), cursor.getString(3), cursor.getString(4), cursor
					.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10))
			);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public void deleteExpired() {
		ArrayList<Integer> toDelete = new ArrayList<Integer>();
		Cursor cursor = this.database.query(decodeString("").intern(), null, null, null,
				null, null, null);
		cursor.moveToFirst();
		// Taken once, so every row is compared against the same instant.
		java.util.Calendar currentDate = new java.util.GregorianCalendar();

		for (int i = 0; i < cursor.getCount(); i++) {
			// Column 4 is split into year, month and day and column 5 into hour and minute; a null
			// value, too few parts or a non-numeric part throws, which stops the whole pass.
			String end_date = cursor.getString(4), end_time = cursor.getString(5);
			String[] end0 = (end_date.split(decodeString("").intern())), end1 = (end_time
					.split(decodeString("").intern()));
			// Calendar months are zero-based, so a stored month of 3 becomes 2.
			java.util.Calendar end = new java.util.GregorianCalendar(Integer
					.parseInt(end0[0].trim()), Integer.parseInt(end0[1].trim()) - 1,
					Integer.parseInt(end0[2].trim()), Integer.parseInt(end1[0].trim()), Integer
					.parseInt(end1[1].trim()));

			// after() is strict, so a rule ending at exactly the current instant is kept, while
			// one that ended a minute ago is queued for deletion.
			if (currentDate.after(end))
				toDelete.add(cursor.getInt(0));
			cursor.moveToNext();
		}
		cursor.close();
		// Deletion waits until the cursor is closed so rows are not removed while it is still
		// iterating the result set.
		for (Integer i : toDelete) {
			delete(i);
		}
	}

	/**
	 * Returns this so construction and opening can be chained, as in new
	 * AutoMessageSQLiteAdapter(ctx).open().
	 */
	public AutoMessageSQLiteAdapter open() {
		this.helper = new AutoMessageSQLite(this.context);
		this.database = this.helper.getWritableDatabase();
		return this;
	}

	public void setDisable(int input, int id) {
		ContentValues out = new ContentValues();
		// Only the disabled column is written; id is bound as the single selection argument, and
		// the affected-row count is discarded.
		out.put(decodeString("").intern(), Integer.valueOf(input));
		String[] args = new String[] { Integer.toString(id) };

		database.update(decodeString("").intern(), out,
				decodeString("").intern(), args);
	}
}
