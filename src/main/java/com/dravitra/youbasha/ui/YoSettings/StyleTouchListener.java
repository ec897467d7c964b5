package com.dravitra.youbasha.ui.YoSettings;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.dravitra.R;

/** Touches on a style pack's row: kind 1 (installed) may delete it, kind 0 (locked) tells how to get it. */
public final class StyleTouchListener implements View.OnTouchListener {
    public final int type;
    public final UniversalStyle style;
    public final RadioButton button;

    public StyleTouchListener(UniversalStyle style, RadioButton button, int type) {
        this.type = type;
        this.style = style;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (type == 1)
            return UniversalStyle.onDeleteTouch(style, button, event);
        if (event.getAction() == MotionEvent.ACTION_UP)
            Toast.makeText(style, R.string.style_locked, Toast.LENGTH_SHORT).show();
        return false;
    }
}
