package com.dravitra.chat;

import X.ChatRef;
import X.FMessage;
import X.NotificationData;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.dravitra.jobqueue.job.SendReadReceiptJob;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.utils;
import com.whatsapp.jid.Jid;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;

/**
 * Bridge from the add-on to the host app: jids, contacts, chat intents, receipts.
 * The receipt ids' suffix is hidden, "" (yo.java:267 stores them under it); the other keys are plain.
 * Stood in: the host's job queue, update and click handlers and executor tasks are host calls
 * whose host API is not in this build; enqueue, handleUpdate, handleClick, runWithExecutor and
 * processResult (request 1283's result)
 * keep only their signatures.
 */
public abstract class dep {
    public static HashSet<String> callsList;
    public static String myNum;
    public static int sentTitleColor;
    public static int receivedTitleColor;
    // The host's chat settings table: a chat's jid and the time its mute ends (ms).
    public static final String SETTINGS_TABLE = "settings";
    public static final String JID_COLUMN = "jid";
    public static final String MUTE_END_COLUMN = "mute_end";
    // The private prefs key of a chat's deleted message ids is this prefix + jid.
    public static final String DELETED_MSGS_PREFIX = "deleted_msgs_";

    public static void init() {
        // the own number, where the host keeps it (as DialName reads it)
        myNum = shp.readString(shp.stockPrefsLight, "self_display_name", "");
        sentTitleColor = others.getColor("sent_title_color", ColorStore.getDefaultTextColor());
        receivedTitleColor = others.getColor("received_title_color", ColorStore.getDefaultTextColor());
    }

    public static ChatRef gen_b(String raw) {
        return new ChatRef(raw);
    }

    public static String getJID_t(Jid jid) {
        return jid == null ? null : jid.getRawString();
    }

    public static String getJID_data(NotificationData data) {
        return getJID_t(data.jid);
    }

    private static Uri phoneLookup(String number) {
        return Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
    }

    // Name of the phone contact with this number; the number itself when there is none.
    public static String getContactName(String number) {
        try (Cursor cursor = yo.getCtx().getContentResolver().query(phoneLookup(number),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return number;
    }

    // Contact photo of the jid's number, looked up like getContactName.
    public static void loadCImage(String jid, ImageView imageView) {
        try (Cursor cursor = yo.getCtx().getContentResolver().query(phoneLookup(yo.stripJID(jid)),
                new String[]{ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                imageView.setImageURI(Uri.parse(cursor.getString(0)));
            }
        } catch (Exception ignored) {
        }
    }

    // Mute state of a chat, from the host's settings database (set by yo.SetwaSettingsDB).
    public static boolean isContactMuted(Jid jid) {
        try (Cursor cursor = yo.GetwaSettingsDB().getReadableDatabase().query(SETTINGS_TABLE, new String[]{MUTE_END_COLUMN},
                JID_COLUMN + " = ?", new String[]{jid.getRawString()}, null, null, null)) {
            return cursor.moveToFirst() && cursor.getLong(0) > System.currentTimeMillis();
        } catch (Exception ignored) {
            return false;
        }
    }

    // The host's chat screen for the jid, under the key the quick chat (HizliSohbet) gives it.
    public static Intent getChatIntentByJID(String jid) {
        return new Intent(yo.getCtx(), com.dravitra.Conversation.class).putExtra("jid", jid);
    }

    // Receipt ids stored for the chat (yo.BlueTi stores them under the stripped jid).
    public static String[] getReceiptIds(String jid) {
        String ids = shp.getStringPriv(yo.stripJID(jid) + "", null);
        return ids == null ? null : utils.StringToStringArray(ids);
    }

    // Ids of the chat's messages deleted by their sender, kept in the private prefs under the prefix + jid
    // (the bare jid is the chat's own privacy flag).
    public static String[] getDeletedMsgs(String jid) {
        String ids = shp.getStringPriv(DELETED_MSGS_PREFIX + jid, null);
        return ids == null ? null : utils.StringToStringArray(ids);
    }

    // Text of a message, as the host keeps it.
    public static String getMessageText(FMessage message) {
        return message.text;
    }

    // Sends the reaction from the open chat screen.
    public static void sendReaction(FMessage message, String reaction) {
        Conversation.conversation.sendReaction(message, reaction);
    }

    public static void processResult(String result) {
    }

    // The read-receipt jobs the add-on handed to the host's job queue; stood in: recorded here.
    public static final java.util.List<SendReadReceiptJob> queued = new java.util.ArrayList<>();

    public static void enqueue(SendReadReceiptJob job) {
        queued.add(job);
    }

    public static void handleUpdate(String text, int arg, String target) {
    }

    public static void handleClick(Object target) {
    }

    public static void runWithExecutor(String task, ExecutorService executor) {
    }

    // What the add-on asked the host to send: {host, jid, text}, one entry a message.
    public static final java.util.List<Object[]> sent = new java.util.ArrayList<>();

    // The host's send of a text message to a jid; stood in: it records the request in sent.
    public static void sendAMsg(Object host, Jid jid, String text) {
        sent.add(new Object[]{host, jid, text});
    }
}
