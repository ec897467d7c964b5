package com.dravitra.chat;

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

    // Presence log viewer: its layout, its list, the row layout, and the event words. The first commit
    // calls these getters and names none of them: the blanks are made up here, not hidden. With real
    // ids, LogViewerActivity.onCreate would go on to the log file's hidden name (LogViewerActivity.java:98-101)
    // and LogLoadTask would keep no line at its hidden event markers (LogLoadTask.java:200).
    public static int readlog() {
        return yo.getID("", "");
    }

    public static int loglist() {
        return yo.getID("", "");
    }

    public static int readlogrow() {
        return yo.getID("", "");
    }

    public static int contactOnlineString() {
        return yo.getID("", "");
    }

    public static int contactLasSeenString() {
        return yo.getID("", "");
    }

    public static int contactOfflineString() {
        return yo.getID("", "");
    }

    public static int contactStatusString() {
        return yo.getID("", "");
    }

    public static int ppUpdatedString() {
        return yo.getID("", "");
    }

    public static int profileNameString() {
        return yo.getID("", "");
    }
}
