/*
 * Creating the object shows a dialog at once, with the changelog title and text and a single OK
 * button that closes it.
 */
package com.dravitra.youbasha.task;

import android.app.Activity;

import com.dravitra.R;
import com.dravitra.chat.CustomAlertDialogBuilder;

/** Shows what changed in this version of the add-on. */
public class changelog {
    public changelog(Activity activity) {
        new CustomAlertDialogBuilder(activity)
                .setTitle(R.string.changelog_title)
                .setMessage(R.string.changelog_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
