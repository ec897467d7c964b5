/*
 * Forwards a dialog button click to a view click listener, passing the stored view as the clicked
 * view; the dialog and the button index are not passed on.
 */
package com.dravitra.chat;

import android.content.DialogInterface;
import android.view.View;

/** Dialog button that hands the click on to a view's original listener. */
public final class DelegateClickListener implements DialogInterface.OnClickListener {
    public final View.OnClickListener listener;
    public final View view;
    public final int kind;

    public DelegateClickListener(View.OnClickListener listener, View view, int kind) {
        this.listener = listener;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.onClick(this.view);
    }
}
