// Stand-in for the host app's emoji setup (the host supplies the real class at run time).
package com.dravitra.emoji;

public class cem {
    public static boolean initialized;

    public static void initEm() {
        initialized = true;
    }

    /** The tags of the packs the host has installed. */
    public static final java.util.Set<String> installedPacks = new java.util.HashSet<>();

    public static boolean isEmojiPackInstalled(String tag) {
        return installedPacks.contains(tag);
    }
}
