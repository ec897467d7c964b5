package com.dravitra.chat;

import android.view.View;

/** Customizes a text status: the colour picked for it (ColorChangeListener) becomes its preview's background. */
public class TextStatusCustomizer {
    final View preview;

    public TextStatusCustomizer(View preview) {
        this.preview = preview;
    }

    static void applyColor(TextStatusCustomizer customizer, int color) {
        customizer.preview.setBackgroundColor(color);
    }
}
