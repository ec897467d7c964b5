package com.dravitra.chat;

import X.Message;
import X.MessageKeyHolder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.viewpager.widget.ViewPager;

import com.dravitra.yo.autoschedreply.AutoMessageSQLiteAdapter;
import com.dravitra.yo.autoschedreply.object_automsg;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Base of yo: version numbers and the host-facing steps yo builds on.
 * Its own blank ("": versionLabel) is made up here, not hidden: no first-commit line names it.
 * GetGroupMsgsCount reads the host's message table, messages, by chat (key_remote_jid) and sender (participant).
 * The auto-reply's blanks below meet values that AutoMsg hides.
 * The auto-reply step answers incoming messages with the rules AutoMsg saves through
 * AutoMessageSQLiteAdapter. setup's body is empty: nothing in the first commit says what it sets up.
 */
public abstract class WaCore {
    // Version code of the host build this add-on is made for; the add-on starts only on it.
    static final int HOST_VERSION_CODE = 1;

    public static String versionLabel = "";

    public static int returnINum(boolean host) {
        return host ? HOST_VERSION_CODE : utils.buildNo1;
    }

    public static void setup(Object component) {
    }

    // AutoMsg's hidden values ("" at run time), as the rules hold them: the match mode it gives
    // when it turns the message field off, its value for "no time", the format it parses times
    // with, the value it skips when it names a rule's contacts or groups, and the jids' separator.
    private static final String ANY_MESSAGE = "";
    private static final String NO_TIME = "";
    private static final String TIME_FORMAT = "";
    private static final String NO_CHATS = "";
    private static final String SEPARATOR = "";

    // An incoming message gets the replies of the auto-reply rules; one's own gets none.
    public static void autoReplyHandler(Object msg) {
        Message message = (Message) msg;
        if (message.key.fromMe) {
            return;
        }
        AutoMessageSQLiteAdapter rules = new AutoMessageSQLiteAdapter(yo.getCtx());
        List<object_automsg> all;
        try {
            all = rules.open().getAllMessages();
            rules.close();
        } catch (SQLiteException unreadable) {
            return; // no reply; the message's receipt goes on
        }
        replyTo(all, message);
    }

    // Each enabled rule whose time window, chats and match mode fit the message sends its reply to
    // the message's chat after its delay (ms).
    static void replyTo(List<object_automsg> rules, Message message) {
        String jid = dep.getJID_t(((MessageKeyHolder) message.key).chatJid);
        String text = dep.getMessageText(message);
        for (object_automsg rule : rules) {
            if (rule.getDisabled() != 1 && inTimeWindow(rule) && forChat(rule, jid)
                    && (rule.getPattern_matching().equals(ANY_MESSAGE) || rule.getReceived_message().equals(text))) {
                String reply = rule.getReply_message();
                new Handler(Looper.getMainLooper()).postDelayed(() -> dep.sendAMsg(null, dep.gen_b(jid), reply),
                        Long.parseLong(rule.getReply_delay()));
            }
        }
    }

    // Between the start and end times, compared as AutoMsg compares them; always without a time.
    private static boolean inTimeWindow(object_automsg rule) {
        if (rule.getStart_time().equals(NO_TIME) || rule.getEnd_time().equals(NO_TIME)) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        try {
            Date now = format.parse(format.format(new Date()));
            return !now.before(format.parse(rule.getStart_time())) && !now.after(format.parse(rule.getEnd_time()));
        } catch (java.text.ParseException e) {
            return true; // AutoMsg saves such times unchecked
        }
    }

    // In the rule's contacts or groups; any chat when it names neither.
    private static boolean forChat(object_automsg rule, String jid) {
        if (rule.getSpecific().contains(NO_CHATS) && rule.getIgnored().contains(NO_CHATS)) {
            return true;
        }
        return Arrays.asList(rule.getSpecific().split(SEPARATOR)).contains(jid)
                || Arrays.asList(rule.getIgnored().split(SEPARATOR)).contains(jid);
    }

    // Pref-key suffix for the kind of chat the message belongs to.
    public static String GetType(Object msg) {
        String jid = dep.getJID_t(((MessageKeyHolder) ((Message) msg).key).chatJid);
        return yo.isGroupJid(jid) ? "_group" : "_contact";
    }

    public static CharSequence formatTitle(CharSequence title) {
        SpannableString span = new SpannableString(title);
        span.setSpan(new ForegroundColorSpan(others.getColor("home_title_color", ColorStore.getPrimaryTextColor())),
                0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void restartAcNoTrans(Activity activity) {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void changeWAViewPager(int position) {
        ViewPager pager = yo.Homeac.findViewById(yo.getID("pager", "id"));
        pager.setCurrentItem(position);
    }

    // Messages per participant in a group chat, from the host's message database.
    public static HashMap<String, Integer> GetGroupMsgsCount(String groupJid) {
        String participant = "participant";
        try (Cursor cursor = yo.sql.getReadableDatabase().query("messages", new String[]{participant, "COUNT(*)"}, "key_remote_jid = ?",
                new String[]{groupJid}, participant, null, null)) {
            HashMap<String, Integer> counts = new HashMap<>();
            while (cursor.moveToNext()) {
                counts.put(cursor.getString(0), cursor.getInt(1));
            }
            return counts;
        } catch (Exception e) {
            return null;
        }
    }
}
