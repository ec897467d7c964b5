package com.dravitra.chat;

import android.view.View;

/** Click on the home title, selected by {@code kind}: 6 opens the hidden chats. */
public final class HomeTitleClickListener implements View.OnClickListener {
    public final int kind;

    public HomeTitleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                yo.openHiddenChats();
                break;
        }
    }
}
