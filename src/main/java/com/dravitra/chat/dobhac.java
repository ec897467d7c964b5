package com.dravitra.chat;

/** String table of the add-on's encoded literals, keyed by id. Its entries are hidden: every id reads as "". */
public abstract class dobhac {
    public static String getString(long id) {
        return "";
    }
}
