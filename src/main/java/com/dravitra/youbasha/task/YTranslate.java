package com.dravitra.youbasha.task;

import com.dravitra.chat.shp;

import java.util.Locale;

/** Translation of chat text: the language to translate into. */
public abstract class YTranslate {
    private static final String LANG_KEY = "translate_lang";

    /** Language code to translate into. */
    public static String targetLang;

    /** Loads the chosen language; the device language when none is chosen. */
    public static void init() {
        targetLang = shp.getStringPriv(LANG_KEY, Locale.getDefault().getLanguage());
    }

    /** Keeps {@code lang} as the language to translate into. */
    public static void setTargetLang(String lang) {
        shp.setStringPriv(LANG_KEY, lang);
        targetLang = lang;
    }
}
