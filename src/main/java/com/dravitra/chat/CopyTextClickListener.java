/*
 * Copies its stored text through ClipboardUtils on whichever dialog button it is set on; the
 * button index and kind do not change what is copied.
 */
package com.dravitra.chat;

import android.content.DialogInterface;

/** Dialog button that copies its text to the clipboard. */
public final class CopyTextClickListener implements DialogInterface.OnClickListener {
    public final String text;
    public final int kind;

    public CopyTextClickListener(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClipboardUtils.copy(this.text);
    }
}
