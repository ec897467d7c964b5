/*
 * A vertical stack of SeekBars, one per maximum passed to the constructor, whose positions a
 * subclass turns into a colour and back. setColor moves the bars to the values from toValues with
 * updating set, so those moves are not reported. Any other move rebuilds the colour from every
 * bar's current progress through toColor and sends it to the listener.
 */
package com.dravitra.youbasha.colorPicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** Sliders that edit a colour, one per component; the HSV and RGB tabs. */
abstract class SlidersView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    final SeekBar[] bars;
    private ColorSelectorView.OnColorChangedListener listener;
    private boolean updating;

    /**
     * The number of maxima sets the number of bars. toValues must return at least that many
     * values, and toColor receives exactly that many.
     */
    SlidersView(Context context, int... maxima) {
        super(context);
        setOrientation(VERTICAL);
        bars = new SeekBar[maxima.length];
        for (int i = 0; i < maxima.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(maxima[i]);
            bars[i].setOnSeekBarChangeListener(this);
            addView(bars[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The slider positions that show {@code color}. */
    abstract int[] toValues(int color);

    /** The colour the slider positions give. */
    abstract int toColor(int[] values);

    public void setColor(int color) {
        updating = true;
        int[] values = toValues(color);
        for (int i = 0; i < bars.length; i++) {
            // Each setProgress fires onProgressChanged, and the updating flag makes those calls
            // return early. ProgressBar clamps the value to between 0 and the bar's max.
            bars[i].setProgress(values[i]);
        }
        updating = false;
    }

    public void setOnColorChangedListener(ColorSelectorView.OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (updating || listener == null) {
            return;
        }
        // Every bar is read, not only the one that moved, because the colour depends on all
        // components.
        int[] values = new int[bars.length];
        for (int i = 0; i < bars.length; i++) {
            values[i] = bars[i].getProgress();
        }
        listener.colorChanged(toColor(values));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
