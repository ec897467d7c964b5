package com.dravitra.chat;

import android.view.View;

/** Keeps the host's own click listener of the media row whose preview was opened last. */
public final class SelectionHolder {
    public static SelectionHolder instance = new SelectionHolder();

    public View.OnClickListener clickListener;
}
