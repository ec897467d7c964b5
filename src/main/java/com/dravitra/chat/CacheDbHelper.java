/*
 * Keeps one process-wide SQLite helper and its writable database in static fields, created lazily
 * by getInstance, so insertEntry and the static queryEntries both work on that shared handle. Rows
 * are stored with a time, text and id, and read back for a given peer id as CacheEntry objects.
 * getInstance must run before insertEntry or queryEntries, because the static database field is
 * only assigned there. Each get*Database call raises a counter that close lowers, and the helper
 * is closed only when that counter returns to zero.
 */
package com.dravitra.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

final class CacheDbHelper extends SQLiteOpenHelper {
    /**
     * Null until the first getInstance call, which sets it once and keeps it for the life of the
     * process.
     */
    private static CacheDbHelper instance;
    /**
     * Opened once in getInstance; the static query and the synchronized insert both go through
     * this handle.
     */
    private static SQLiteDatabase database;
    // Number of database handles handed out; the helper is only closed when it drops to zero
    private int openCount = 0;

    /**
     * Version 1 with no cursor factory; raising the version is what makes SQLiteOpenHelper call
     * onUpgrade on an existing file.
     */
    public CacheDbHelper(Context context) {
        super(context, decodeString("").intern(), null, 1);
    }
    // Decodes an obfuscated int by XOR-ing each of its bytes with the key
    private static int decodeInt(int encryptedValue)
    {
        // Only the low byte of this key has any effect, because each element is masked back to 8
        // bits when the int is rebuilt below.
        final int key = 0x7F2D4C9B;
        int[] bytes = new int[4];

        bytes[3] = (encryptedValue >> 24) & 0xFF;
        bytes[2] = (encryptedValue >> 16) & 0xFF;
        bytes[1] = (encryptedValue >> 8) & 0xFF;
        bytes[0] = encryptedValue & 0xFF;

        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] ^= key;
        }

        // Reassembles the bytes in the same little-endian order they were split in, so the byte
        // positions are preserved.
        int decrypted = (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);

        return decrypted;
    }
    // Decodes an obfuscated string; the operation applied to each char depends on its position
    private static String decodeString(String obfuscatedString) {
        StringBuilder decrypted = new StringBuilder();
        char[] obfuscatedChars = obfuscatedString.toCharArray();

        final int key1 = 0x4A77A;
        final int key2 = 0x59C461DF;
        final int key3 = 0x6BDF7011;

        for (int i = 0; i < obfuscatedChars.length; i++) {
            char c = obfuscatedChars[i];
            // Positions cycle through four cases: indexes 0, 4, 8 use key1; 1, 5, 9 use key2; 2,
            // 6, 10 use key3; 3, 7, 11 take the bitwise complement. For example, index 5 gives 5 %
            // 4 = 1 and uses key2.
            switch (i % 4) {
                case 0:
                    decrypted.append((char)(c ^ key1));
                    break;
                case 1:
                    decrypted.append((char)(c ^ key2));
                    break;
                case 2:
                    decrypted.append((char)(c ^ key3));
                    break;
                default:
                    decrypted.append((char)(~c));
                    break;
            }
        }

        return decrypted.toString();
    }
    /**
     * Synchronized on the helper, so concurrent inserts run one at a time on the shared database.
     */
    final synchronized void insertEntry(long time, String text, long id) {
        ContentValues args = new ContentValues();
        args.put(decodeString("").intern(), time);
        args.put(decodeString("").intern(), text);
        args.put(decodeString("").intern(), id);
        database.insert(decodeString("").intern(), null, args);
    }

    @Override
    public final synchronized void close() {
        // Pre-decrement makes the call that matches the last open do the closing. For example,
        // getInstance counts 1 and a later getReadableDatabase counts 2; the first close leaves 1
        // and the second reaches 0 and closes.
        if (--openCount == 0 && instance != null) super.close();
    }

    /**
     * The peer id is bound as a selection argument rather than concatenated into the SQL.
     */
    static ArrayList queryEntries(long peerId) {
        String selection = decodeString("").intern();
        String[] selectionArgs = {String.valueOf(peerId)};
        String[] projection = {decodeString("").intern(), decodeString("").intern(), decodeString("").intern(), decodeString("").intern()};
        Cursor cursor = database.query(decodeString("").intern(), projection, selection, selectionArgs, null, null, null);
        // Returns null instead of an empty list, both here and when no row matches, so callers
        // must check for null.
        if (cursor == null) return null;
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        ArrayList cacheEntries = new ArrayList();
        do {
            // Columns are read by the names in projection: index 1 as id, 3 as time and 2 as text,
            // while index 0 is requested but not read.
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[1]));
            long time = cursor.getLong(cursor.getColumnIndexOrThrow(projection[3]));
            String text = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
            cacheEntries.add(new CacheEntry(id, text, time, ""));
        } while (cursor.moveToNext());
        cursor.close();
        return cacheEntries;
    }

    /**
     * Synchronized so two threads cannot each create a helper; opening the writable database here
     * counts as one open in openCount.
     */
    public static synchronized CacheDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDbHelper(context);
            database = instance.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public final synchronized SQLiteDatabase getReadableDatabase() {
        // Readable handles are counted too, so every call to either getter needs a matching close.
        ++openCount;
        return super.getReadableDatabase();
    }

    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        ++openCount;
        return super.getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(decodeString("").intern());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(decodeString("").intern());
        database.execSQL(decodeString("").intern());
    }
}
