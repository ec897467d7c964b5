/*
 * Handles a click on a ListMessages toolbar button, and the kind fixed at construction picks the
 * action.
 */
package com.dravitra.yo.autoschedreply;

import android.content.Intent;
import android.view.View;

/** ListMessages' toolbar: kind 0 goes back, 1 opens AddMessage for a new message. */
public final class ListMessagesClickListener implements View.OnClickListener {
    public final int kind;
    public final ListMessages owner;

    public ListMessagesClickListener(int kind, ListMessages owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 starts AddMessage, not only 1, and the new activity gets no
        // extras.
        if (kind == 0) {
            owner.onBackPressed();
        } else {
            owner.startActivity(new Intent(owner, AddMessage.class));
        }
    }
}
