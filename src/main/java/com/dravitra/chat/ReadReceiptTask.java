/*
 * Runs on its own thread to send read receipts for one conversation. It counts the matching rows,
 * then reads them page by page. For each row it enqueues a SendReadReceiptJob built from the row's
 * receipt ids and jid, then marks that row by its id. The connection is fetched once in the
 * constructor, and a null connection ends the run at once. Any exception stops the work silently,
 * and the finally block closes whichever cursor is still open.
 */
package com.dravitra.chat;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dravitra.jobqueue.job.SendReadReceiptJob;
import com.dravitra.youbasha.task.utils;

final class ReadReceiptTask extends Thread {
    private final String conversationId;
    private final SQLiteDatabase database;
    /**
     * Held as a field so the finally block can close a page cursor left open when an exception
     * interrupts a page.
     */
    private Cursor cursor;

    public ReadReceiptTask(final String id) {
        conversationId = id;
        database = yo.chatDb.getDatabase();
    }

    // Reverses the byte-wise XOR applied to this class's int constants
    private static int decode(int value) {
        final int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x7ab6cfe3;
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
                    builder.append((char) (chars[index] ^ 0x2aedd));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56bd736d));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xad94440b));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void run() {
        final String JID_COLUMN = decode("").intern();
        final String RECEIPT_COLUMN = decode("").intern();
        final String ID_COLUMN = decode("").intern();
        final String RECEIPT_SELECTION = decode("").intern();
        final String[] RECEIPT_PROJECTION = {ID_COLUMN, decode("").intern(), RECEIPT_COLUMN, JID_COLUMN};
        final String[] RECEIPT_SELECTION_ARGS = {conversationId};

        final String RECEIPT_ORDER_BY = decode("").intern();

        if (database == null) {
            return;
        }

        try {
            final long receiptsCount = DatabaseUtils.queryNumEntries(
                    database,
                    decode("").intern(),
                    RECEIPT_SELECTION,
                    RECEIPT_SELECTION_ARGS);

            // No matching rows means no page query and no jobs.
            if (receiptsCount < 1) {
                return;
            }

            // Rows are read in pages of 1000, the offset leading the order clause
            int offset = 0;
            do {
                cursor = database.query(
                        decode("").intern(),
                        RECEIPT_PROJECTION,
                        RECEIPT_SELECTION,
                        RECEIPT_SELECTION_ARGS,
                        null,
                        null,
                        null,
                        offset + RECEIPT_ORDER_BY);

                if (cursor == null) {
                    break;
                }

                while (cursor.moveToNext()) {
                    // One row can carry several receipt ids, which go out together in a single
                    // job.
                    final String[] receiptIds = utils.StringToStringArray(
                            cursor.getString(cursor.getColumnIndexOrThrow(RECEIPT_COLUMN)));

                    final String jid = cursor.getString(cursor.getColumnIndexOrThrow(JID_COLUMN));

                    dep.enqueue(new SendReadReceiptJob(
                            dep.gen_b(conversationId),
                            dep.gen_b(jid),
                            null,
                            null,
                            receiptIds,
                            System.currentTimeMillis(),
                            0,
                            false));

                    // The row is marked right after its job is enqueued, using the same row's id
                    // column.
                    yo.chatDb.markAsRead(cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN)));
                }

                // Stops once the rows read so far cover the count taken before the loop. For
                // example, with 2500 matching rows the pages start at 0, 1000 and 2000, and the
                // last returns 500, making 2500.
                if ((cursor.getCount() + offset) >= receiptsCount) {
                    cursor.close();
                    break;
                }

                cursor.close();
                // Moves to the next page. The count is not taken again, so rows added during the
                // run are not waited for.
                offset += 1000;
            } while (true);
        } catch (Exception ignore) {
        } finally {
            // Covers the early exits and exceptions; on a normal break the cursor is already
            // closed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
