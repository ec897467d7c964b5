package com.dravitra.youbasha.backuprestore;

import android.content.DialogInterface;

/** A dialog button of the add-on's file dialogs; kind 12 (cancel) closes the dialog. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogButtonListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
