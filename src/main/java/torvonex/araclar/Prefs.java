package torvonex.araclar;

import com.dravitra.chat.shp;

/**
 * Preferences of the torvonex screens and views. They live in the add-on's settings file (the one
 * shp and others.getColor read), and the private ones in its private file.
 */
public abstract class Prefs {

    public static boolean getBoolean(String key) {
        return shp.getBoolean(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return shp.getBoolean(key, def);
    }

    public static boolean getBooleanPriv(String key) {
        return shp.getBooleanPriv(key);
    }

    public static int getInt(String key, int def) {
        return shp.getPrefInt(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        shp.prefs.edit().putBoolean(key, value).apply();
    }

    /** Wipes every setting of the add-on. */
    public static void clear() {
        shp.prefs.edit().clear().commit();
    }
}
