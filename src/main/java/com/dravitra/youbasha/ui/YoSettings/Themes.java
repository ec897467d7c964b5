/*
 * Saved themes screen, built in code as a column of three buttons. Save asks for a name and hands
 * it to SaveThemeListener. Apply lists the theme files in newFMThemes_folder in a spinner whose OK
 * goes to OptionClickListener with kind 0. Restore opens a file chooser at that folder, and the
 * chosen file goes to ThemeChooserListener. applySelection turns a spinner row back into a file
 * path for utils.restoreTheme.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dravitra.R;
import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.youbasha.filechooser.ChooserDialog;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.utils;

import java.io.File;
import java.util.Arrays;

/** Saved themes screen: save the current theme under a name, apply a saved one, restore one from a file. */
public class Themes extends Activity {
    // The themes folder under Download, as SaveThemeListener's toast names it.
    private static final String THEMES_FOLDER = "Aero Themes";
    // Hidden name: the suffix of a saved theme's prefs file.
    private static final String THEME_SUFFIX = "";

    /** Folder of the saved themes, ending with a separator. */
    public static String newFMThemes_folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            + File.separator + THEMES_FOLDER + File.separator;

    /** Applies the saved theme picked in {@code spinner}, whose rows are {@code names}. */
    public static void applySelection(Themes themes, String[] names, Spinner spinner) {
        // The folder path already ends with a separator, so folder, row name and suffix join
        // directly. The spinner position indexes names, so the spinner must have been filled from
        // this same array in this order.
        utils.restoreTheme(themes, newFMThemes_folder + names[spinner.getSelectedItemPosition()] + THEME_SUFFIX);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        addButton(buttons, R.string.themes_save, v -> {
            EditText name = new EditText(this);
            // Whether others.homeBK_path is a file is checked once, when the dialog opens, not
            // when OK is pressed.
            new CustomAlertDialogBuilder(this).setTitle(R.string.themes_save).setView(name)
                    .setPositiveButton(android.R.string.ok, new SaveThemeListener(this, name, new File(others.homeBK_path).isFile()))
                    .setNegativeButton(android.R.string.cancel, null).show();
        });
        addButton(buttons, R.string.themes_apply, v -> {
            String[] names = new File(newFMThemes_folder).list(new NameSuffixFilter());
            // File.list gives null when the folder is missing or unreadable. An empty array keeps
            // the sort and the adapter working and leads to a dialog without OK.
            names = names == null ? new String[0] : names;
            // The same sorted array feeds the adapter and OptionClickListener, so spinner
            // positions match array indexes.
            Arrays.sort(names);
            Spinner spinner = new Spinner(this);
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
            AlertDialog.Builder dialog = new CustomAlertDialogBuilder(this).setTitle(R.string.themes_apply).setView(spinner)
                    .setNegativeButton(android.R.string.cancel, null);
            // With no saved themes only cancel is offered, so a position is never looked up in an
            // empty spinner.
            if (names.length > 0)
                dialog.setPositiveButton(android.R.string.ok, new OptionClickListener(this, names, spinner, 0));
            dialog.show();
        });
        addButton(buttons, R.string.themes_restore, v -> new ChooserDialog().with(this).withStartFile(newFMThemes_folder)
                .withChosenListener(new ThemeChooserListener(this, 0)).build().show());
        setContentView(buttons);
    }

    private void addButton(LinearLayout buttons, int text, View.OnClickListener click) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(click);
        buttons.addView(button);
    }
}
