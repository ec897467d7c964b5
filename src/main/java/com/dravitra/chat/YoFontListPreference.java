package com.dravitra.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

/** Font choice: each row of the list is shown in its own font (FontListAdapter). */
public class YoFontListPreference extends ListPreference {

    public YoFontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setAdapter(new FontListAdapter(this, getEntries(), getEntryValues()), (dialog, which) -> {
            String value = getEntryValues()[which].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
            dialog.dismiss();
        });
        builder.setPositiveButton(null, null);
    }

    /** Shows the text in the font the value names: a font file, else a family name. */
    public static void applyFont(YoFontListPreference preference, TextView view, CharSequence value) {
        String font = value.toString();
        Typeface typeface = new File(font).isFile() ? Typeface.createFromFile(font) : Typeface.create(font, Typeface.NORMAL);
        view.setTypeface(typeface);
    }
}
