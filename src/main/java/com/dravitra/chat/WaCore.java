package com.dravitra.chat;

import X.Message;
import X.MessageKeyHolder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.viewpager.widget.ViewPager;

import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.utils;

import java.util.HashMap;

/**
 * Base of yo: version numbers and the host-facing steps yo builds on.
 * Hidden strings (pref keys, host table and column names, type suffixes) are "".
 * Stood in: the auto-reply step (its rules live in autoschedreply, outside this build) and
 * setup (nothing in the build says what it sets up).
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

    public static void autoReplyHandler(Object msg) {
    }

    // Pref-key suffix for the kind of chat the message belongs to.
    public static String GetType(Object msg) {
        String jid = dep.getJID_t(((MessageKeyHolder) ((Message) msg).key).chatJid);
        return yo.isGroupJid(jid) ? "" : "";
    }

    public static CharSequence formatTitle(CharSequence title) {
        SpannableString span = new SpannableString(title);
        span.setSpan(new ForegroundColorSpan(others.getColor("", ColorStore.getPrimaryTextColor())),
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
        String participant = "";
        try (Cursor cursor = yo.sql.getReadableDatabase().query("", new String[]{participant, "COUNT(*)"}, "",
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
