package com.dravitra.youbasha.ui.YoSettings;

import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.dravitra.R;
import com.dravitra.youbasha.task.UpdateMediaStore;
import com.dravitra.youbasha.task.utils;

import java.io.File;

/**
 * Hides the host's media folders from the gallery: one switch per folder, on while the folder holds
 * its .nomedia marker; a change runs UpdateMediaStore on the folder.
 */
public class HideMedia extends BasePreferenceActivity {
    // The host's images (media type 222) and videos (any other type) folders, in its media folder.
    private static final int[] TYPES = {222, 0};
    private static final String[] FOLDERS = {"Media/Images", "Media/Video"};
    private static final int[] TITLES = {R.string.hide_media_images, R.string.hide_media_videos};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        for (int i = 0; i < TYPES.length; i++) {
            String folder = utils.getWAFolderPath() + File.separator + FOLDERS[i];
            File marker = new File(folder, ".nomedia");
            int type = TYPES[i];
            SwitchPreference hide = new SwitchPreference(this);
            hide.setPersistent(false);
            hide.setTitle(TITLES[i]);
            hide.setChecked(marker.exists());
            hide.setOnPreferenceChangeListener((pref, on) -> {
                new UpdateMediaStore(this, type, folder, marker, (Boolean) on, false).execute();
                return true;
            });
            screen.addPreference(hide);
        }
        setPreferenceScreen(screen);
    }
}
