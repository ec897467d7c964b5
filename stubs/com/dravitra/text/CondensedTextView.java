// Stand-in for the host app's condensed-font text view (the host supplies the real class at run time).
package com.dravitra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CondensedTextView extends TextView {
    public CondensedTextView(Context context) {
        super(context);
    }

    public CondensedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CondensedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
