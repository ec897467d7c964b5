/*
 * A single-line text field that both shows a colour and reads one typed by the user. setColor
 * writes the colour as eight upper-case hex digits, and each edit is parsed with Color.parseColor
 * and passed to the listener.
 */
package com.dravitra.youbasha.colorPicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The hex tab: the colour as #AARRGGBB text; a valid entry is reported. */
public class HexSelectorView extends LinearLayout implements TextWatcher {
    private final EditText edit;
    private ColorSelectorView.OnColorChangedListener listener;
    /**
     * This is true only while setColor writes the text, so afterTextChanged ignores that change
     * and no listener loop forms.
     */
    private boolean updating;

    public HexSelectorView(Context context) {
        super(context);
        edit = new EditText(context);
        edit.setSingleLine();
        edit.addTextChangedListener(this);
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setColor(int color) {
        updating = true;
        // %08X pads to eight digits, so 0xFF00FF00 shows as #FF00FF00 and 0x00000010 shows as
        // #00000010.
        edit.setText(String.format("#%08X", color));
        updating = false;
    }

    public void setOnColorChangedListener(ColorSelectorView.OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating || listener == null) {
            return;
        }
        // Half-typed or invalid text makes parseColor throw IllegalArgumentException, which is
        // ignored, so only parseable entries reach the listener. parseColor also accepts #RRGGBB
        // and named colours.
        try {
            listener.colorChanged(Color.parseColor(s.toString().trim()));
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
