/*
 * A horizontal row of colour swatches backed by a JSON array of ints in SharedPreferences. The
 * constructor loads and draws the row. selectColor rebuilds the array with the new colour first,
 * without duplicates and with at most MAX entries, then saves and redraws it. A tap on a swatch
 * hands its colour to the listener if one is set.
 */
package com.dravitra.youbasha.colorPicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;

/** The colours confirmed last (newest first), kept in prefs; a tap on one reports it. */
public class HistorySelectorView extends LinearLayout {
    private static final String PREFS = "color_history";
    private static final String KEY = "colors";
    private static final int MAX = 30;

    private final SharedPreferences prefs;
    private ColorSelectorView.OnColorChangedListener listener;

    public HistorySelectorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        showColors(loadColors());
    }

    public void setOnColorChangedListener(ColorSelectorView.OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Puts {@code color} first in the history and saves it. */
    public void selectColor(int color) {
        JSONArray old = loadColors();
        JSONArray colors = new JSONArray().put(color);
        // The new colour goes first, then older entries in order, skipping any equal to it, until
        // MAX is reached. For example, [A,B,C] with B selected becomes [B,A,C].
        for (int i = 0; i < old.length() && colors.length() < MAX; i++) {
            int c = old.optInt(i);
            if (c != color) {
                colors.put(c);
            }
        }
        // apply saves in the background, and the row is redrawn from the in-memory array rather
        // than reloaded.
        prefs.edit().putString(KEY, colors.toString()).apply();
        showColors(colors);
    }

    private JSONArray loadColors() {
        try {
            // A missing key yields "[]", and stored text that is not a JSON array gives an empty
            // history instead of an exception.
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void showColors(JSONArray colors) {
        removeAllViews();
        // This converts 32 dp to pixels, for example 64 pixels on a screen with density 2.0.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length(); i++) {
            // optInt gives 0 for an entry that is not a number.
            final int color = colors.optInt(i);
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            // The listener field is read at click time, so a listener set after the swatches were
            // drawn is still used.
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.colorChanged(color);
                }
            });
            addView(swatch, new LayoutParams(size, size));
        }
    }
}
