/*
 * Builds its one-row preference screen in code. Tapping the row opens a dialog whose buttons hand
 * kind 0 (main backup) or kind 1 (second copy) to BackupCopyClickListener. Cancel only closes the
 * dialog.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.dravitra.R;
import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.youbasha.backuprestore.BackupCopyClickListener;

/** Backup screen: its entry opens the backup dialog, which copies the main backup or its copy in Documents into the common folder. */
public class BackupRestore extends BasePreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class points the preferences at the add-on's settings file and paints the
        // background.
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference copy = new Preference(this);
        copy.setTitle(R.string.backup_copy);
        copy.setOnPreferenceClickListener(pref -> {
            // Each button gets its own listener, told apart only by its kind number.
            new CustomAlertDialogBuilder(this).setTitle(R.string.backup_copy)
                    .setPositiveButton(R.string.backup_copy_main, new BackupCopyClickListener(this, 0))
                    .setNeutralButton(R.string.backup_copy_second, new BackupCopyClickListener(this, 1))
                    .setNegativeButton(android.R.string.cancel, null).show();
            // Returning true marks the click as handled.
            return true;
        });
        screen.addPreference(copy);
        setPreferenceScreen(screen);
    }
}
