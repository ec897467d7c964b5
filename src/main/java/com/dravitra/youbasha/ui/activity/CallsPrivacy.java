package com.dravitra.youbasha.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;

import java.util.HashSet;
import java.util.Map;

/**
 * Call blocking settings. A contact whose calls are blocked has the private boolean pref
 * prefix + jid set (written by the chat-info switch). The screen's nine rows are the call
 * blocking options; each is kept the same way, as prefix + the option's name, so the host's
 * list of blocked callers (getActiveList) holds the options that are on.
 * Hidden: the prefix, the option names and the row labels.
 */
public class CallsPrivacy extends Activity {
    // Hidden prefix of the per-contact call block pref.
    private static final String BLOCK_PREFIX = "";
    // Hidden names of the nine options, in row order.
    private static final String[] OPTIONS = {"", "", "", "", "", "", "", "", ""};

    final CheckBox[] rows = new CheckBox[OPTIONS.length];

    public static boolean isContactCustomBlocked(String jid) {
        return shp.getBooleanPriv(BLOCK_PREFIX + jid);
    }

    /** The jids whose calls are blocked. */
    public static HashSet<String> getActiveList() {
        String fileName = utils.getShpPrivXML().getName();
        String prefsName = fileName.substring(0, fileName.length() - ".xml".length());
        Map<String, ?> all = yo.getCtx().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getAll();
        HashSet<String> jids = new HashSet<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getKey().startsWith(BLOCK_PREFIX) && Boolean.TRUE.equals(entry.getValue()))
                jids.add(entry.getKey().substring(BLOCK_PREFIX.length()));
        }
        return jids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < OPTIONS.length; i++) {
            CheckBox row = new CheckBox(this);
            row.setText(yo.getString(""));
            row.setOnClickListener(new CallsPrivacyClickListener(this, i));
            rows[i] = row;
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        showOptions(this);
    }

    // Each row shows its option as stored.
    private static void showOptions(CallsPrivacy privacy) {
        for (int i = 0; i < OPTIONS.length; i++) {
            privacy.rows[i].setChecked(isContactCustomBlocked(OPTIONS[i]));
        }
    }

    // Turns option i on or off.
    private static void toggle(CallsPrivacy privacy, int i) {
        shp.setBooleanPriv(BLOCK_PREFIX + OPTIONS[i], !isContactCustomBlocked(OPTIONS[i]));
        showOptions(privacy);
    }

    static void onFirstViewClick(CallsPrivacy privacy) {
        toggle(privacy, 0);
    }

    static void onSecondViewClick(CallsPrivacy privacy) {
        toggle(privacy, 1);
    }

    static void onThirdViewClick(CallsPrivacy privacy) {
        toggle(privacy, 2);
    }

    static void onFourthViewClick(CallsPrivacy privacy) {
        toggle(privacy, 3);
    }

    static void onFifthViewClick(CallsPrivacy privacy) {
        toggle(privacy, 4);
    }

    static void onSixthViewClick(CallsPrivacy privacy) {
        toggle(privacy, 5);
    }

    static void onSeventhViewClick(CallsPrivacy privacy) {
        toggle(privacy, 6);
    }

    static void onEighthViewClick(CallsPrivacy privacy) {
        toggle(privacy, 7);
    }

    static void onNinthViewClick(CallsPrivacy privacy) {
        toggle(privacy, 8);
    }
}
