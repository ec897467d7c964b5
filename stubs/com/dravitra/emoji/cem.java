// Stand-in for the host app's emoji setup (the host supplies the real class at run time).
package com.dravitra.emoji;

public class cem {
    public static boolean initialized;

    public static void initEm() {
        initialized = true;
    }
}
