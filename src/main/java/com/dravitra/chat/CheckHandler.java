package com.dravitra.chat;

import android.util.TypedValue;
import android.view.View;

/** Gives a view whose background was replaced the touch ripple back, as its foreground. */
public final class CheckHandler {
    public static void styleView(View view) {
        TypedValue value = new TypedValue();
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setForeground(view.getContext().getDrawable(value.resourceId));
        }
    }
}
