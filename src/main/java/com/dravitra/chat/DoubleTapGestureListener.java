package com.dravitra.chat;

import X.FMessage;
import X.ListItem;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Double tap on a message row: reacts to that message with the chat's chosen reaction. */
public final class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ListItem listItem;
    public final int kind;

    public DoubleTapGestureListener(ListItem listItem, int kind) {
        this.listItem = listItem;
        this.kind = kind;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        FMessage message = this.listItem.getFMessage();
        if (message == null) {
            return false;
        }
        dep.sendReaction(message, Conversation.getCustomDTTLreaction());
        return true;
    }
}
