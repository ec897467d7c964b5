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
            case 4: {
                // the chat's withheld read receipts, told apart as yo.BlueTi does: a group's logged rows are
                // sent again (BlueTi finds them released), a single chat's kept ids are flagged and sent
                final String jid = Conversation.currentJid;
                if (yo.isGroupJid(jid)) {
                    new ReadReceiptTask(jid).start();
                } else {
                    new MenuActionRunnable(jid, 4).run();
                }
                return true;
            }
            case 5:
                // the chat's first message: the chat is opened again at it
                new LoadChatDataTask(Conversation.conversation, Conversation.currentJid).execute();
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
