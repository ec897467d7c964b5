package com.dravitra.youbasha.ui.YoSettings;

import android.content.DialogInterface;

import com.dravitra.chat.shp;

/** Privacy settings screen. */
public class SecPrivacy extends BasePreferenceActivity {
    // Hidden names: the privacy settings' keys.
    private static final String[] PRIVACY_KEYS = {""};

    /** The reset dialog's OK: every privacy setting goes back to its default (its stored value is removed). */
    static void agresetPriv(DialogInterface dialog, int which) {
        for (String key : PRIVACY_KEYS)
            shp.prefs.edit().remove(key).apply();
        dialog.dismiss();
    }
}
