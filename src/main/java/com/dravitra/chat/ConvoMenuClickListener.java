package com.dravitra.chat;

import X.FMessage;

import android.view.MenuItem;

import java.util.Collection;

/** Action-mode items added for the selected messages (Conversation.addConvoActionMenu). */
public final class ConvoMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Collection<FMessage> selected;
    public final int kind;

    public ConvoMenuClickListener(Collection<FMessage> selected, int kind) {
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                // shown when more than one message is selected
                return Conversation.multipleMediaShare(this.selected);
            case 3:
                // shown when exactly one message is selected
                Conversation.copySelection(dep.getMessageText(this.selected.iterator().next()), Conversation.conversation);
                return true;
            default:
                return false;
        }
    }
}
