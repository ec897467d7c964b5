/*
 * Converts between a colour int and four 0-255 slider positions for SlidersView, one per channel.
 */
package com.dravitra.youbasha.colorPicker;

import android.content.Context;
import android.graphics.Color;

/** The RGB tab: alpha, red, green and blue sliders (0-255). */
public class RgbSelectorView extends SlidersView {
    public RgbSelectorView(Context context) {
        super(context, 255, 255, 255, 255);
    }

    @Override
    int[] toValues(int color) {
        return new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
    }

    @Override
    int toColor(int[] v) {
        // The slot order matches toValues with alpha first, so bars[0] is the alpha slider.
        return Color.argb(v[0], v[1], v[2], v[3]);
    }
}
