package com.dravitra.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dravitra.R;

/** Puts text on the system clipboard. */
public final class ClipboardUtils {
    // The clip's label: the app's name.
    public static int labelKey = R.string.app_name;

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) yo.getCtx().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(yo.getString(labelKey), text));
    }

    public static void copy(String text) {
        copyText(text);
    }
}
