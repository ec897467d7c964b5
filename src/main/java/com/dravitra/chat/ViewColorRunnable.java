package com.dravitra.chat;

import android.view.View;

import com.dravitra.youbasha.others;

/** Colours a view once it is laid out, selected by {@code kind}. */
public final class ViewColorRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewColorRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // quick-reply header: same colour as the bubble
                Conversation.applyBackgroundColor(view);
                break;
            default:
                // page description
                int color = others.getColor("page_description_color", -11);
                if (color != -11) {
                    view.setBackgroundColor(color);
                }
                break;
        }
    }
}
