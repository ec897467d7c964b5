package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;
import android.os.Environment;
import android.widget.Spinner;

import com.dravitra.youbasha.task.utils;

import java.io.File;

/** Saved themes screen. */
public class Themes extends Activity {
    // Hidden names: the themes folder and the suffix of a saved theme's prefs file.
    private static final String THEMES_FOLDER = "";
    private static final String THEME_SUFFIX = "";

    /** Folder of the saved themes, ending with a separator. */
    public static String newFMThemes_folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            + File.separator + THEMES_FOLDER + File.separator;

    /** Applies the saved theme picked in {@code spinner}, whose rows are {@code names}. */
    public static void applySelection(Themes themes, String[] names, Spinner spinner) {
        utils.restoreTheme(themes, newFMThemes_folder + names[spinner.getSelectedItemPosition()] + THEME_SUFFIX);
    }
}
