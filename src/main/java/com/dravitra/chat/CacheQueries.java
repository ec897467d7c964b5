/*
 * Loads cache rows from a readable SQLite database into lists of CacheEntry objects, and also
 * provides id lookups, row counts and an id-to-name map. loadEntries is the entry point, and the
 * hasRows probe decides which loader runs. loadEntriesCounted filters directly by the two given
 * strings. loadEntriesPaged first turns those strings into numeric ids through lookupIdByName and
 * lookupIdByIndex, then counts with countEntries and reads with queryRowsPage. Both loaders read
 * pages at an offset that grows by 1000 until the rows read reach the counted total. Table, column
 * and selection names are built at run time by decodeString, and failures mostly come back as
 * null, -1 or 0 rather than as exceptions.
 */
package com.dravitra.chat;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

abstract class CacheQueries {

    /**
     * Binds categoryId and then nameId as selection arguments, in that order. Any exception yields
     * -1, so callers can tell a failure apart from an empty result of 0.
     */
    static long countEntries(final SQLiteDatabase db, final int categoryId, final int nameId) {
        long count = 0;
        try {
            final String selection = decodeString("").intern();
            final String[] selectionArgs = { String.valueOf(categoryId), String.valueOf(nameId) };
            count = DatabaseUtils.queryNumEntries(db, decodeString("").intern(), selection, selectionArgs);
        } catch (final Exception e) {
            count = -1;
        }
        return count;
    }

    /**
     * Returns null on any exception, including one thrown by getReadableDatabase or hasRows, so
     * callers must check for null as well as for an empty list.
     */
    public static ArrayList loadEntries(final String categoryName, final String nameVal) {
        try {
            final SQLiteDatabase db = yo.sql.getReadableDatabase();
            // When the probe finds at least one row, the raw strings are used as selection
            // arguments; otherwise they are first resolved to ids.
            if (hasRows(db)) {
                return loadEntriesCounted(db, categoryName, nameVal);
            }
            return loadEntriesPaged(db, categoryName, nameVal);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Returns an open cursor over four decoded columns for one categoryId, or null if the query
     * throws. The caller owns the cursor and must close it.
     */
    static Cursor queryRows(final SQLiteDatabase db, final int categoryId) {
        try {
            final String[] columns = { decodeString("").intern(), decodeString("").intern(), decodeString("").intern(), decodeString("").intern() };
            final String selection = decodeString("").intern();
            final String[] selectionArgs = { String.valueOf(categoryId) };
            return db.query(decodeString("").intern(), columns, selection, selectionArgs, null, null, null);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Works like queryRows but takes a second selection argument and passes limit as the LIMIT
     * clause. A failure is swallowed and leaves cursor null, which loadEntriesPaged treats as a
     * failed load.
     */
    static Cursor queryRowsPage(final SQLiteDatabase db, final int categoryId, final int categoryType, final String limit) {
        Cursor cursor = null;
        try {
            final String[] columns = { decodeString("").intern(), decodeString("").intern(), decodeString("").intern(), decodeString("").intern() };
            final String selection = decodeString("").intern();
            final String[] selectionArgs = { String.valueOf(categoryId), String.valueOf(categoryType) };
            cursor = db.query(decodeString("").intern(), columns, selection, selectionArgs, null, null, null, limit);
        } catch (final Exception e) {
        }
        return cursor;
    }

    // XOR-decodes an obfuscated int constant byte by byte.
    private static int decodeInt(final int i) {
        // The int is split into four little-endian bytes. Because each XOR result is masked with
        // 0xFF on reassembly, only the key's low byte 0x8A has any effect. For example, 0x000000FF
        // becomes 0x8A8A8A75.
        final int[] bytes = new int[4];
        bytes[3] = ((i >> 24) & 0xFF);
        bytes[2] = ((i >> 16) & 0xFF);
        bytes[1] = ((i >> 8) & 0xFF);
        bytes[0] = (i & 0xFF);
        for (int j = 0; j < bytes.length; ++j) {
            bytes[j] ^= 0x81bc718a;
        }
        final int ret  = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
        return ret;
    }

    // XOR-decodes an obfuscated string constant with a key cycling over four positions.
    private static String decodeString(final String str) {
        final StringBuilder sb = new StringBuilder();
        final char[] chars = str.toCharArray();
        // Each result is cast back to a 16-bit char, so only the low 16 bits of each key count;
        // for example, position 0 is XORed with 0x1D16. Every fourth char is complemented bitwise
        // instead of XORed.
        for (int j = 0; j < chars.length; j++) {
            switch (j % 4) {
                case 0:
                    sb.append((char) (chars[j] ^ 0x41d16));
                    break;
                case 1:
                    sb.append((char) (chars[j] ^ 0x5865fb77));
                    break;
                case 2:
                    sb.append((char) (chars[j] ^ 0x781ebe4a));
                    break;
                default:
                    sb.append((char) (~chars[j]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the id column of the first row matching nameID, or 0 when nothing matches or the
     * query fails, so 0 also means not found.
     */
    static int lookupIdByIndex(final SQLiteDatabase database, final int nameID) {
        Cursor cursor = null;
        final String idColumn = decodeString("").intern();
        int i = 0;
        try {
            final String[] columns = new String[] { idColumn, decodeString("").intern() };
            final String selection = decodeString("").intern();
            final String[] selectionArgs = new String[] { String.valueOf(nameID) };
            cursor = database.query(decodeString("").intern(), columns, selection, selectionArgs, null, null, null);
            // The do-while first checks at position -1, which fails. moveToNext then moves to row
            // 0, where the id is read; later rows are visited but ignored. A null cursor throws
            // here, the exception is caught, and 0 is returned.
            do {
                if (cursor.getCount() > 0 && cursor.getPosition() == 0) {
                    i = cursor.getInt(cursor.getColumnIndex(idColumn));
                }
            } while (cursor.moveToNext());
        } catch (final Exception ex) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return i;
    }

    /**
     * Does the same first-row lookup as lookupIdByIndex, but matches on the string nameVal. For a
     * null nameVal, String.valueOf passes the text "null" instead of throwing.
     */
    static int lookupIdByName(final SQLiteDatabase database, final String nameVal) {
        Cursor cursor = null;
        final String idColumn = decodeString("").intern();
        int i = 0;
        try {
            final String[] columns = new String[] { idColumn, decodeString("").intern() };
            final String selection = decodeString("").intern();
            final String[] selectionArgs = new String[] { String.valueOf(nameVal) };
            cursor = database.query(decodeString("").intern(), columns, selection, selectionArgs, null, null, null);
            do {
                if (cursor.getCount() > 0 && cursor.getPosition() == 0) {
                    i = cursor.getInt(cursor.getColumnIndex(idColumn));
                }
            } while (cursor.moveToNext());
        } catch (final Exception ex) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return i;
    }

    /**
     * Runs one raw query over an id list taken from the set's text form, and maps column 0 (as an
     * int) to column 1 (as a string). A later row with the same id overwrites the earlier value.
     */
    static HashMap loadIdNameMap(final SQLiteDatabase database, final Set set) {
        final String queryPrefix = decodeString("").intern();
        final HashMap hashMap = new HashMap();
        Cursor cursor = null;
        try {
            // Arrays.toString turns a set {3, 7} into "[3, 7]". Two decoded substrings are then
            // removed before the text is placed between the decoded prefix and suffix. The order
            // of the ids follows the set's iterator.
            final String ids = Arrays.toString(set.toArray()).replace(decodeString("").intern(), "").replace(decodeString("").intern(), "");
            cursor = database.rawQuery(new StringBuilder(queryPrefix).append(ids).append(decodeString("").intern()).toString(), null);
            // No rows leaves the map empty, while any exception makes the method return null
            // instead.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    hashMap.put(cursor.getInt(0), cursor.getString(1));
                }
            }
        } catch (final Exception ex) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return hashMap;
    }

    /**
     * Returns true only when the decoded probe query yields at least one row. The cursor is closed
     * before returning. A query exception is not caught here; it propagates to loadEntries, which
     * catches it.
     */
    static boolean hasRows(final SQLiteDatabase database) {
        final Cursor rawQuery = database.rawQuery(decodeString("").intern(), null);
        if (rawQuery != null) {
            final int count = rawQuery.getCount();
            rawQuery.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    // Reads the rows in pages of 1000 until the counted total is reached.
    private static ArrayList loadEntriesPaged(final SQLiteDatabase database, final String categoryName, final String nameVal) {
        // A failed lookup gives an id of 0, and the queries still run with that 0. The category id
        // takes two steps: categoryName is resolved by lookupIdByName, and that result is looked
        // up again by lookupIdByIndex.
        final ArrayList<CacheEntry> list = new ArrayList<CacheEntry>();
        final int nameId = lookupIdByName(database, nameVal);
        final int categoryId = lookupIdByIndex(database, lookupIdByName(database, categoryName));
        Cursor cursor = null;
        try {
            final long countEntries = countEntries(database, categoryId, nameId);
            // A count of -1 means countEntries failed, so the whole load returns null rather than
            // a partial list.
            if (countEntries < 0) {
                return null;
            }
            int n = 0;
            while (true) {
                // The limit string is the current offset n followed by a decoded suffix. nameId is
                // passed as queryRowsPage's categoryType argument.
                cursor = queryRowsPage(database, categoryId, nameId, n + decodeString("").intern() + "");
                if (cursor == null) {
                    return null;
                }
                while (cursor.moveToNext()) {
                    list.add(new CacheEntry(cursor.getInt(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3)));
                }
                // Stops once the rows seen reach the count. Example with 2500 matching rows and
                // pages of 1000: offsets 0 and 1000 reach 1000 and 2000; offset 2000 returns 500,
                // reaching 2500, so the loop ends.
                if (cursor.getCount() + n >= countEntries) {
                    cursor.close();
                    break;
                }
                cursor.close();
                n += 1000;
            }
        } catch (final Exception ex) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    // Reads the rows in pages of 1000 until the counted total is reached.
    private static ArrayList loadEntriesCounted(final SQLiteDatabase database, final String categoryName, final String nameVal) {
        // Unlike loadEntriesPaged, this filters by the raw categoryName and nameVal strings, and
        // it reads column 0 as a long rather than an int.
        final ArrayList<CacheEntry> list = new ArrayList<CacheEntry>();
        final String[] columns = { decodeString("").intern(), decodeString("").intern(), decodeString("").intern(), decodeString("").intern() };
        final String selection = decodeString("").intern();
        final String[] selectionArgs = { categoryName, nameVal };
        final long numEntries = DatabaseUtils.queryNumEntries(database, decodeString("").intern(), selection, selectionArgs);
        // When no rows match, it returns an empty list rather than null, and no page query is
        // made.
        if (numEntries < 1L) {
            return list;
        }
        Cursor cursor = null;
        int n = 0;
        try {
            while (true) {
                cursor = database.query(decodeString("").intern(), columns, selection, selectionArgs, null, null, null, n + decodeString("").intern() + "");
                // A null cursor ends the loop and keeps the rows gathered so far, whereas an
                // exception discards them and returns null.
                if (cursor == null) {
                    break;
                }
                while (cursor.moveToNext()) {
                    list.add(new CacheEntry(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3)));
                }
                // The stop rule matches loadEntriesPaged: the offset plus this page's row count is
                // compared with numEntries.
                if (n + cursor.getCount() >= numEntries) {
                    cursor.close();
                    break;
                }
                cursor.close();
                n += 1000;
            }
        } catch (final Exception ex) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }
}
