/*
 * Image button whose background is an oval GradientDrawable coloured by a pressed/normal colour
 * state list. The constructor and both colour setters rebuild that drawable, and the icon colour
 * comes from ColorStore.
 */
package com.dravitra.youbasha.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.dravitra.chat.ColorStore;

/** Round action button: a circle in the normal colour, the pressed colour while pressed. */
public class FloatingActionButton extends ImageButton {
    int colorNormal = ColorStore.getFabColorNormal();
    int colorPressed = ColorStore.getFabColorNormal();

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    /** The colour of the icons drawn on the add-on's action buttons. */
    public static int getFABIconsColor() {
        return ColorStore.getFABIconsColor();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    void updateBackground() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Order matters: the first matching state set wins and the empty set matches any state, so
        // the pressed entry must come first.
        circle.setColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{colorPressed, colorNormal}));
        // A new drawable is set each time, so a colour change shows at once.
        setBackground(circle);
    }
}
