package com.dravitra.youbasha.task;

import android.app.Activity;

import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.yo;

/** Shows what changed in this version of the add-on. */
public class changelog {
    // Hidden strings: the title and the text.
    private static final String TITLE = "";
    private static final String TEXT = "";

    public changelog(Activity activity) {
        new CustomAlertDialogBuilder(activity)
                .setTitle(yo.getString(TITLE))
                .setMessage(yo.getString(TEXT))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
