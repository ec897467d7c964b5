package com.dravitra.youbasha.task;

import android.widget.Toast;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

import java.util.Locale;

import util.PathBuilder;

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

    /** Shows a finished translation. */
    public static void handleResult(String result) {
        PathBuilder.show(result, yo.getCtx(), Toast.LENGTH_LONG);
    }
}
