package com.dravitra.chat;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/** Preference holding a colour; a click opens the colour picker. */
public class ColorPref extends Preference {
    /** What the picker's reset button reports: the "no colour set" value of others.getColor. */
    public static final int RESETBTN_COLOR_CODE = -11;

    public ColorPref(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick() {
        super.onClick();
    }
}
