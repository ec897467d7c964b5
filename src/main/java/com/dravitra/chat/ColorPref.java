package com.dravitra.chat;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.dravitra.youbasha.colorPicker.ColorSelectorDialog;

/** Preference holding a colour; a click opens the colour picker. */
public class ColorPref extends Preference {
    /** What the picker's reset button reports: the "no colour set" value of others.getColor. */
    public static final int RESETBTN_COLOR_CODE = -11;

    public ColorPref(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on the row goes through ClickActionListener kind 2, which calls onClick. */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        view.setOnClickListener(new ClickActionListener(this, 2));
    }

    @Override
    public void onClick() {
        super.onClick();
        new ColorSelectorDialog(getContext(), new ColorChangeListener(this, 0), getPersistedInt(RESETBTN_COLOR_CODE)).show();
    }

    /** Stores the colour the picker gave (RESETBTN_COLOR_CODE: none). */
    public static void applyColor(ColorPref pref, int color) {
        pref.persistInt(color);
        pref.notifyChanged();
    }
}
