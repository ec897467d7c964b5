/*
 * Looks up stored text for one chat jid off the main thread and, when something is found, restarts
 * the owning Conversation with it. The constructor appends one of two decoded suffixes to the jid,
 * depending on yo.isGroupJid. When CacheQueries.hasRows is true, doInBackground runs two raw
 * queries: the first gets a timestamp from the first row, the second gets the text stored for that
 * jid and timestamp. Otherwise it runs a chain of CacheQueries lookups. doInBackground writes
 * timestamp and onPostExecute reads it, relying on AsyncTask running them in that order. Query
 * failures post a MediaActionRunnable to the UI thread.
 */
package com.dravitra.chat;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

final class LoadChatDataTask extends AsyncTask {
    /**
     * A weak reference does not keep the Conversation reachable, so it can be cleared while the
     * task runs. Each use therefore checks get() for null first.
     */
    private final WeakReference conversationRef;
    /**
     * Set from the first row of whichever path finds one, and left at 0 otherwise. It is embedded
     * in the second raw query and sent back as intent extras.
     */
    private long timestamp;
    private String jid;

    /**
     * Only the constant's low byte survives the final masking. For example, 0 becomes 0xD9D9D9D9.
     */
    private static int decodeInt(int i) {
        int[] buffer = new int[4];
        buffer[3] = (i >> 24) & 0xFF;
        buffer[2] = (i >> 16) & 0xFF;
        buffer[1] = (i >> 8) & 0xFF;
        buffer[0] = i & 0xFF;

        for (int i2 = 0; i2 < buffer.length; i2++) {
            buffer[i2] ^= 0xC0ECC8D9;
        }

        return (buffer[0] & 0xFF)
                | ((buffer[1] & 0xFF) << 8)
                | ((buffer[2] & 0xFF) << 16)
                | ((buffer[3] & 0xFF) << 24);
    }

    private static String decodeString(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // There is no default case, but i % 4 on a non-negative index is always 0 to 3, so
            // every character is handled.
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x00050F4D));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59ECEAA2));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xE03239AC));
                    break;
                case 3:
                    sb.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }

    LoadChatDataTask(com.dravitra.Conversation conversation, String jid) {
        this.conversationRef = new WeakReference<>(conversation);
        this.jid = jid;

        // The stored jid is replaced by itself plus a suffix chosen by yo.isGroupJid, and every
        // query uses the suffixed form. A null jid throws NullPointerException from concat.
        this.jid = jid.concat(yo.isGroupJid(jid)
                ? decodeString("").intern()
                : decodeString("").intern());
    }

    @Override
    public final Object doInBackground(Object[] params) {
        SQLiteDatabase db = yo.sql.getReadableDatabase();
        WeakReference ref = this.conversationRef;

        String chunkKey = decodeString("").intern();
        String idKey = decodeString("").intern();
        String value = null;
        // result starts as a value decoded from the same input that onPostExecute compares
        // against. Any path that never replaces it therefore ends without restarting the activity.
        String result = decodeString("").intern();

        // Read the id of the first row, then the value stored for that id
        if (CacheQueries.hasRows(db)) {
            final String sql =
                    decodeString("").intern()
                            + this.jid
                            + decodeString("").intern();

            try {
                Cursor c = db.rawQuery(sql, null);
                // moveToFirst runs before the count check. The loop walks every row but reads
                // timestamp only at position 0.
                c.moveToFirst();

                if (c.getCount() > 0) {
                    do {
                        if (c.getPosition() == 0) {
                            this.timestamp = c.getLong(
                                    c.getColumnIndex(idKey)
                            );
                        }
                    } while (c.moveToNext());

                    c.close();

                } else {
                    c.close();
                    // With no rows, the method returns the default at once and the second query is
                    // skipped.
                    return result;
                }

            } catch (Exception ignored) {
                // If the first query throws, timestamp keeps its earlier value, 0 on a fresh task.
                // The second query still runs with that value.
                if (ref.get() != null) {
                    ((com.dravitra.Conversation) ref.get())
                            .runOnUiThread(
                                    new MediaActionRunnable(1)
                            );
                }
            }

            try {
                final String sql2 =
                        decodeString("").intern()
                                + this.jid
                                + decodeString("").intern()
                                + this.timestamp;

                // The second query filters by the suffixed jid and the timestamp. The loop
                // reassigns text on each row, so text ends with the last row's value.
                Cursor c2 = db.rawQuery(sql2, null);
                c2.moveToFirst();

                if (c2.getCount() > 0) {
                    String text;
                    do {
                        text = c2.getString(
                                c2.getColumnIndex(chunkKey)
                        );

                    } while (c2.moveToNext());

                    c2.close();

                    // A null column value keeps the default, so onPostExecute does nothing.
                    if (text != null) result = text;

                } else c2.close();

            } catch (Exception ignored) {
                if (ref.get() != null) {
                    ((com.dravitra.Conversation) ref.get())
                            .runOnUiThread(
                                    new MediaActionRunnable(2)
                            );
                }
            }

        } else {

            try {
                // The lookups run inside out: the id found by name feeds the lookup by index, and
                // that result selects the rows. A null cursor is handled, and only the first row
                // supplies timestamp and value.
                Cursor c = CacheQueries.queryRows(
                        db,
                        CacheQueries.lookupIdByIndex(
                                db,
                                CacheQueries.lookupIdByName(
                                        db,
                                        this.jid
                                )
                        )
                );

                if (c != null && c.getCount() > 0) {
                    do {
                        if (c.getPosition() == 0) {
                            this.timestamp = c.getLong(
                                    c.getColumnIndex(idKey)
                            );

                            value = c.getString(
                                    c.getColumnIndex(chunkKey)
                            );
                        }

                    } while (c.moveToNext());

                    c.close();
                } else if (c != null) c.close();

                // With no rows, value is still null, so result becomes null. onPostExecute then
                // returns early on the null check.
                result = value;

            } catch (Exception ignored) {
                if (ref.get() != null) {
                    ((com.dravitra.Conversation) ref.get())
                            .runOnUiThread(
                                    new MediaActionRunnable(0)
                            );
                }
            }
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object input) {
        String result = (String) input;

        // Both a null result and the default value end the task without touching the activity.
        if (result == null
                || result.equals(
                decodeString("").intern()
        )) {
            return;
        }

        WeakReference ref = this.conversationRef;

        if (ref.get() != null) {
            // The Conversation's own intent gets four extras: the timestamp twice under two keys,
            // a false flag, and the text. The activity is then started again with that intent.
            Intent intent =
                    ((com.dravitra.Conversation) ref.get())
                            .getIntent();

            intent.putExtra(
                    decodeString("").intern(),
                    timestamp
            );

            intent.putExtra(
                    decodeString("").intern(),
                    timestamp
            );

            intent.putExtra(
                    decodeString("").intern(),
                    false
            );

            intent.putExtra(
                    decodeString("").intern(),
                    result
            );

            ((com.dravitra.Conversation) ref.get())
                    .startActivity(intent);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
