package com.dravitra.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;

import com.dravitra.youbasha.task.utils;

import torvonex.araclar.Tools;

import java.io.File;

/**
 * Preference facade of the add-on.
 * "Priv" members read and write the add-on's private prefs file (named by utils.getShpPrivXML());
 * the others read and write the settings prefs (utils.getShpXML()).
 * The startup, language, host light and host settings prefs are files of their own; the host's
 * two are named as rc.whatsapp.views.DialName and Android's default prefs name them.
 * A colour key's gradient flag, end colour and orientation sit under the keys torvonex.araclar.Tools
 * derives from it, as the torvonex views read them.
 * Hidden keys are all "", so one key may be read with several types: a getter gives its default
 * when the stored value has another type.
 */
public abstract class shp {
    public static SharedPreferences prefs;
    private static SharedPreferences privPrefs;
    public static SharedPreferences startupPrefs;
    public static SharedPreferences languagePrefs;
    public static SharedPreferences stockPrefsLight;
    public static SharedPreferences.Editor startupPrefsEditor;
    public static SharedPreferences.Editor settingsEditor;
    public static SharedPreferences.Editor stockLightPrefs;

    public static void load() {
        init(yo.getCtx());
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences(prefsName(utils.getShpXML()), Context.MODE_PRIVATE);
        privPrefs = context.getSharedPreferences(prefsName(utils.getShpPrivXML()), Context.MODE_PRIVATE);
        startupPrefs = context.getSharedPreferences("startup_prefs", Context.MODE_PRIVATE);
        languagePrefs = context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE);
        stockPrefsLight = context.getSharedPreferences(context.getPackageName() + "_preferences_light", Context.MODE_PRIVATE);
        startupPrefsEditor = startupPrefs.edit();
        settingsEditor = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        stockLightPrefs = stockPrefsLight.edit();
    }

    private static String prefsName(File xml) {
        String name = xml.getName();
        return name.endsWith(".xml") ? name.substring(0, name.length() - 4) : name;
    }

    private static boolean readBoolean(SharedPreferences sp, String key, boolean def) {
        try {
            return sp.getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    private static int readInt(SharedPreferences sp, String key, int def) {
        try {
            return sp.getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    static String readString(SharedPreferences sp, String key, String def) {
        try {
            return sp.getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean getBooleanPriv(String key) {
        return readBoolean(privPrefs, key, false);
    }

    public static boolean getBooleanPriv(String key, boolean def) {
        return readBoolean(privPrefs, key, def);
    }

    public static void setBooleanPriv(String key, boolean value) {
        privPrefs.edit().putBoolean(key, value).apply();
    }

    public static int getIntPriv(String key) {
        return readInt(privPrefs, key, 0);
    }

    public static int getIntPriv(String key, int def) {
        return readInt(privPrefs, key, def);
    }

    public static void setIntPriv(String key, int value) {
        privPrefs.edit().putInt(key, value).apply();
    }

    public static long getLongPriv(String key, long def) {
        try {
            return privPrefs.getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void setLongPriv(String key, long value) {
        privPrefs.edit().putLong(key, value).apply();
    }

    public static float getFloatPriv(String key, float def) {
        try {
            return privPrefs.getFloat(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void setFloatPriv(String key, float value) {
        privPrefs.edit().putFloat(key, value).apply();
    }

    public static String getStringPriv(String key) {
        return readString(privPrefs, key, "");
    }

    public static String getStringPriv(String key, String def) {
        return readString(privPrefs, key, def);
    }

    public static void setStringPriv(String key, String value) {
        privPrefs.edit().putString(key, value).apply();
    }

    public static void removePrivKey(String key) {
        privPrefs.edit().remove(key).apply();
    }

    public static boolean getBoolean(String key) {
        return readBoolean(prefs, key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return readBoolean(prefs, key, def);
    }

    public static String getPrefString(String key) {
        return readString(prefs, key, "");
    }

    public static String getPrefString(String key, String def) {
        return readString(prefs, key, def);
    }

    public static int getPrefInt(String key, int def) {
        return readInt(prefs, key, def);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // A colour key with gradient on keeps its two colours and orientation under derived keys.
    public static boolean getIsGradiet(String key) {
        return readBoolean(prefs, Tools.ISGRADIENT(key), false);
    }

    public static GradientDrawable getGradientDrawable(String key) {
        int start = readInt(prefs, key, 0);
        int end = readInt(prefs, Tools.ENDCOLOR(key), start);
        int orientation = readInt(prefs, Tools.ORIENTATION(key), 0);
        GradientDrawable.Orientation[] orientations = GradientDrawable.Orientation.values();
        return new GradientDrawable(orientations[orientation], new int[]{start, end});
    }

    // The key of the installed font file's name.
    private static final String FONT_NAME_KEY = "font_name";

    /** The name of the font file installed from the style screen; "" when none. */
    public static String getFontName() {
        return getStringPriv(FONT_NAME_KEY, "");
    }

    public static void setFontName(String name) {
        setStringPriv(FONT_NAME_KEY, name);
    }
}
