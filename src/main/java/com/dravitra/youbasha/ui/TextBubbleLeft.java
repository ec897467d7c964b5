/*
 * Builds the preview in code as a vertical stack, with the quoted message above the text.
 */
package com.dravitra.youbasha.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Preview of an incoming text bubble: the quoted message above the text. */
public class TextBubbleLeft extends LinearLayout {
    public final TextView quotedView;
    public final TextView textView;

    public TextBubbleLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        quotedView = new TextView(context);
        textView = new TextView(context);
        // The order of adding sets the order on screen: quote first, then text.
        addView(quotedView);
        addView(textView);
    }

    /**
     * true makes the quote GONE, so it takes no space and the text moves up; false shows it again.
     */
    public void hideQuotedView(boolean hide) {
        quotedView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
