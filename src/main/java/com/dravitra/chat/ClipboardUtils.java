package com.dravitra.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the system clipboard. */
public final class ClipboardUtils {
    public static int labelKey = yo.getID("", "");

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) yo.getCtx().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(yo.getString(labelKey), text));
    }

    public static void copy(String text) {
        copyText(text);
    }
}
