package com.dravitra.youbasha.ui.YoSettings;

import android.widget.CompoundButton;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

/** Kind 1: the style pack {@code tag} was picked; it is stored where {@link UniversalStyle} reads it and the app restarts to apply it. */
public final class CheckHandler implements CompoundButton.OnCheckedChangeListener {
    // Hidden name: the key of the chosen style (the one UniversalStyle's savedStyle reads; its default is hidden too).
    private static final String STYLE_KEY = "";
    public final String tag;
    public final int type;

    public CheckHandler(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The screen checks the stored pack on each fill: that one is applied already.
        if (!isChecked || tag.equals(shp.getStringPriv(STYLE_KEY, STYLE_KEY)))
            return;
        shp.setStringPriv(STYLE_KEY, tag);
        yo.rebootYo();
    }
}
