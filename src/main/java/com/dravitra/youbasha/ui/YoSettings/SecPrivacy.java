package com.dravitra.youbasha.ui.YoSettings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.dravitra.R;
import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.shp;

/** Privacy settings screen: its reset entry asks, then removes the privacy settings. */
public class SecPrivacy extends BasePreferenceActivity {
    // Hidden names: the keys the privacy hooks read in the private file (yo.yoHideSeen and the others).
    private static final String[] PRIVACY_KEYS = {""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference reset = new Preference(this);
        reset.setTitle(R.string.privacy_reset);
        reset.setOnPreferenceClickListener(pref -> {
            new CustomAlertDialogBuilder(this).setTitle(R.string.privacy_reset).setMessage(R.string.privacy_reset_confirm)
                    .setPositiveButton(android.R.string.ok, p_reset.INSTANCE)
                    .setNegativeButton(android.R.string.cancel, null).show();
            return true;
        });
        screen.addPreference(reset);
        setPreferenceScreen(screen);
    }

    /** The reset dialog's OK: every privacy setting goes back to its default (its stored value is removed). */
    static void agresetPriv(DialogInterface dialog, int which) {
        for (String key : PRIVACY_KEYS)
            shp.removePrivKey(key);
        dialog.dismiss();
    }
}
