package com.dravitra.yo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Background shapes of the add-on's rows and badges. */
public abstract class Renkler {

    /**
     * A filled shape with a border: {@code oval} makes it an oval, else a rectangle whose corners
     * have {@code radius} px.
     */
    public static Drawable aeroprime_row(int strokeWidth, int strokeColor, boolean oval, int fillColor, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(oval ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius);
        shape.setColor(fillColor);
        shape.setStroke(strokeWidth, strokeColor);
        return shape;
    }
}
