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
}
