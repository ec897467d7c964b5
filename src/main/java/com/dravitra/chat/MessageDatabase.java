/*
 * Wraps one SQLite database behind a lazily created helper. getInstance builds the helper once and
 * opens a writable connection, stored in a static field; every static query and update method
 * works through that field, so getInstance must run before any of them. insertMessage adds a row
 * from a jid, a receipt id and a raw string. queryId and exists look up a row's id from a jid and
 * receipt id, and markAsRead and deleteById act on the row chosen by id. Opens through the
 * overridden getters are counted, and close shuts the helper only when that count returns to zero.
 */
package com.dravitra.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.Selections;

final class MessageDatabase extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and then reused; database is the writable connection
     * opened at that moment.
     */
    private static MessageDatabase instance;
    private static SQLiteDatabase database;
    /**
     * Opens minus closes made through this helper; the open in getInstance leaves it at 1.
     */
    private int openCount = 0;

    public MessageDatabase(Context context) {
        // Schema version 5; a database stored at a lower version goes through onUpgrade when it is
        // opened.
        super(context, decode("").intern(), null, 5);
    }

    // Reverses the byte-wise XOR applied to this class's int constants
    private static int decode(int value) {
        final int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0xed4184b;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Reverses the per-character XOR applied to this class's strings
    private static String decode(String encoded) {
        final StringBuilder builder = new StringBuilder();
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x51ef5));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x59eebec6));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xe32b2a80));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    final synchronized void insertMessage(
            final String jid,
            final String receiptId,
            final String rawString) {
        ContentValues values = new ContentValues();

        values.put(decode("").intern(), jid);
        values.put(decode("").intern(), receiptId);
        values.put(decode("").intern(), rawString);

        database.insert(decode("").intern(), null, values);
    }

    static long queryId(final String jid, final String receiptId) {
        final String selection = decode("").intern();

        // The selection takes three placeholders in this order: jid, the literal "1", then
        // receiptId. Reordering them would bind values to the wrong columns.
        final String[] selectionArgs = {
                jid,
                String.valueOf(1),
                receiptId
        };

        final String columnId = decode("").intern();
        final String[] projection = {
                columnId,
                decode("").intern(),
                decode("").intern(),
                decode("").intern()
        };

        final String sortOrder = decode("").intern();

        final Cursor cursor = database.query(
                decode("").intern(),
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null,
                sortOrder);

        // Only the first row under the sort order counts. The cursor is closed on both paths, and
        // -1 means no matching row or no cursor.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final long id = cursor.getLong(cursor.getColumnIndexOrThrow(columnId));
                cursor.close();
                return id;
            }

            cursor.close();
        }

        return -1;
    }

    static boolean exists(
            final String jid,
            final String receiptId
    ) {
        final String selection = decode("").intern();

        final String[] selectionArgs = {
                jid,
                receiptId
        };

        final String columnId = decode("").intern();
        final String[] projection = {
                columnId,
                decode("").intern(),
                decode("").intern()
        };

        final String sortOrder = decode("").intern();

        long messageId = -1;

        final Cursor cursor = database.query(
                decode("").intern(),
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null,
                sortOrder);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                messageId = cursor.getLong(cursor.getColumnIndexOrThrow(columnId));
                cursor.close();
            } else {
                cursor.close();
            }
        }

        // True only when a first row was found and its id differs from -1.
        return messageId != -1;
    }

    static void markAsRead(final long id) {
        final ContentValues contentValues = new ContentValues();
        final String col = decode("").intern();

        // Writes the integer 1 into a single column of the row chosen by id.
        contentValues.put(col, 1);

        // No selection arguments are passed, so the clause from Selections.idSelection is used as
        // given.
        database.update(
                decode("").intern(),
                contentValues,
                Selections.idSelection(
                        decode("").intern(),
                        id),
                null);
    }

    /**
     * Removes the row chosen by the same kind of id clause as markAsRead; the count returned by
     * delete is not kept.
     */
    static void deleteById(final long id) {
        database.delete(
                decode("").intern(),
                Selections.idSelection(
                        decode("").intern(),
                        id),
                null);
    }

    /**
     * Null until getInstance has run once.
     */
    static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Synchronized so two threads cannot both see a null instance and create two helpers; the
     * context is used only on the first call.
     */
    public static synchronized MessageDatabase getInstance(final Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context);
            database = instance.getWritableDatabase();
        }

        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(decode("").intern());
    }

    @Override
    public final void onUpgrade(
            final SQLiteDatabase db,
            final int oldVersion,
            final int newVersion) {
        // Runs the same two statements for every version change, whatever oldVersion and
        // newVersion are, and does not call onCreate itself.
        db.execSQL(decode("").intern());
        db.execSQL(decode("").intern());
    }

    @Override
    public final synchronized SQLiteDatabase getReadableDatabase() {
        ++openCount;
        return super.getReadableDatabase();
    }

    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        ++openCount;
        return super.getWritableDatabase();
    }

    @Override
    public final synchronized void close() {
        // The count drops on every call, but the helper closes only when it reaches zero. With the
        // single open from getInstance, one close call shuts the shared connection that the static
        // methods rely on.
        if ((--openCount == 0) && (instance != null)) {
            super.close();
        }
    }
}
