package com.dravitra.chat;

import X.AlertDialogHost;

import android.view.View;

/**
 * Actions of buttons in the add-on's dialogs (DialogClickListener kinds 0-2, ClickActionListener kind 3).
 * What each button does beyond closing its dialog is not in the first commit.
 */
public final class DialogActions {
    /** The status being played when its dialog was opened; told when the dialog closes. */
    public static com.dravitra.status.playback.StatusPlaybackContactFragment mStatusPlaybackContactFragment;

    public static void dynamicallyEnableThings(AlertDialogHost dialog) {
        dialog.dismiss();
    }

    public static void dynamicallyRainbowTheAppIcon(AlertDialogHost dialog) {
        dialog.dismiss();
    }

    public static void setupForEverything(AlertDialogHost dialog) {
        dialog.dismiss();
    }

    public static void saveOptions(View view) {
    }
}
