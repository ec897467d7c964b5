package com.dravitra.chat;

import com.dravitra.R;

import java.util.HashMap;
import java.util.Locale;

/** Resource ids of frequently used names: lower-cased name to id, -1 if absent (same table and contract as ids). */
public abstract class freqids {
    private static final HashMap idMap = new DecodedStrings(3);

    public static int getId(String s) {
        try {
            Integer integer = (Integer) idMap.get(s.toLowerCase(Locale.ENGLISH));
            if (integer != null) {
                return integer;
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    // Presence log viewer: its layout, its list, the row layout, and the event words, which the first
    // commit calls by these getters' names.
    public static int readlog() {
        return R.layout.readlog;
    }

    public static int loglist() {
        return R.id.loglist;
    }

    public static int readlogrow() {
        return R.layout.readlogrow;
    }

    public static int contactOnlineString() {
        return R.string.contact_online;
    }

    public static int contactLasSeenString() {
        return R.string.contact_last_seen;
    }

    public static int contactOfflineString() {
        return R.string.contact_offline;
    }

    public static int contactStatusString() {
        return R.string.contact_status;
    }

    public static int ppUpdatedString() {
        return R.string.pp_updated;
    }

    public static int profileNameString() {
        return R.string.profile_name;
    }
}
