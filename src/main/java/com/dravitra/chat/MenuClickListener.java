package com.dravitra.chat;

import android.view.MenuItem;

/** Items of the conversation options menu (MenuActionRunnable kind 1), selected by {@code kind}. */
public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;

    public MenuClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 3:
                // added for single chats only: copy the chat's number
                Conversation.showCopyDialog();
                return true;
            case 9:
                // labelled lock or unlock after LockUtils.isJIDLocked
                Conversation.lockCurrentChat();
                return true;
            default:
                return false;
        }
    }
}
