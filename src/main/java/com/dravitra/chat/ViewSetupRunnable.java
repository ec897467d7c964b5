package com.dravitra.chat;

import android.view.View;

import com.dravitra.youbasha.others;

/** Paints the announcement header with the main background of the add-on's theme. */
final class ViewSetupRunnable implements Runnable {
    final View view;

    ViewSetupRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        others.MainBKC(view);
    }
}
