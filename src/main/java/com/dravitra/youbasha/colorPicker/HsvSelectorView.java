/*
 * Converts between a colour int and the four slider positions that SlidersView uses, through
 * Android's HSV conversions.
 */
package com.dravitra.youbasha.colorPicker;

import android.content.Context;
import android.graphics.Color;

/** The HSV tab: hue (0-360), saturation and value (0-100) and alpha sliders. */
public class HsvSelectorView extends SlidersView {
    public HsvSelectorView(Context context) {
        super(context, 360, 100, 100, 255);
    }

    @Override
    int[] toValues(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation and value are rounded to whole percent, so a colour read back through toColor
        // can differ slightly.
        return new int[]{Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100), Color.alpha(color)};
    }

    @Override
    int toColor(int[] v) {
        // Alpha sits in the last slot here, unlike RgbSelectorView where it comes first.
        return Color.HSVToColor(v[3], new float[]{v[0], v[1] / 100f, v[2] / 100f});
    }
}
