package com.dravitra.youbasha.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;

import java.util.HashSet;
import java.util.Map;

/**
 * Call blocking settings. A contact whose calls are blocked has the private boolean pref
 * prefix + jid set (written by the chat-info switch).
 */
public class CallsPrivacy extends Activity {
    // Hidden prefix of the per-contact call block pref.
    private static final String BLOCK_PREFIX = "";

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
}
