package com.dravitra.youbasha.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dravitra.R;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;

import java.util.HashSet;
import java.util.Map;

/**
 * Call blocking settings. A contact whose calls are blocked has the private boolean pref
 * prefix + jid set (written by the chat-info switch; the prefix is hidden). The screen's nine
 * rows are the call blocking options, each a boolean of its own in the settings file, apart
 * from the blocked callers that getActiveList hands to the host.
 */
public class CallsPrivacy extends Activity {
    // Hidden prefix of the per-contact call block pref.
    private static final String BLOCK_PREFIX = "";
    // The nine options' keys, in row order.
    private static final String[] OPTIONS = {"calls_privacy_1", "calls_privacy_2", "calls_privacy_3", "calls_privacy_4",
            "calls_privacy_5", "calls_privacy_6", "calls_privacy_7", "calls_privacy_8", "calls_privacy_9"};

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
            row.setText(getString(R.string.calls_privacy_option, i + 1));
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
            privacy.rows[i].setChecked(shp.getBoolean(OPTIONS[i]));
        }
    }

    // Turns option i on or off.
    private static void toggle(CallsPrivacy privacy, int i) {
        shp.putBoolean(OPTIONS[i], !shp.getBoolean(OPTIONS[i]));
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
