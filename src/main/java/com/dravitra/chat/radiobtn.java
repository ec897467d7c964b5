/*
 * A RadioButton that resolves its XML android:text attribute itself. When that attribute
 * references a string resource and freqObfStringMapping.isFMString returns false for the id, the
 * text set by the superclass is replaced with yo.getString for that id. The two XML constructors
 * repeat the same lookup. The code-only constructor leaves the text to the caller.
 */
package com.dravitra.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

@SuppressLint("AppCompatCustomView")
public class radiobtn extends RadioButton {

    /**
     * Only the constant's low byte, 0x30, takes effect on each byte.
     */
    private static int decodeInt(int i) {
        int[] parts = new int[4];
        parts[3] = (i >> 24) & 0xFF;
        parts[2] = (i >> 16) & 0xFF;
        parts[1] = (i >> 8) & 0xFF;
        parts[0] = i & 0xFF;

        for (int i2 = 0; i2 < parts.length; i2++) {
            parts[i2] ^= 0x3C098F30;
        }

        return (parts[0] & 0xFF)
                | ((parts[1] & 0xFF) << 8)
                | ((parts[2] & 0xFF) << 16)
                | ((parts[3] & 0xFF) << 24);
    }

    private static String decodeString(String s) {
        StringBuilder sb = new StringBuilder();
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x00045E96));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x5880C566));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xBA718072));
                    break;
                // There is no case 3. Index 3 falls to default and flips all 16 bits.
                default:
                    sb.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * No attributes are given here, so no text lookup happens.
     */
    public radiobtn(Context context) {
        super(context);
    }

    public radiobtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // No default style attribute or style resource is passed, so the value comes from attrs or
        // the theme only.
        TypedArray typedArray =
                context.getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                new int[]{android.R.attr.text},
                                0, 0
                        );

        // Returns 0 when the text is a literal string or is absent. That text is then left as the
        // superclass set it.
        int resourceId = typedArray.getResourceId(0, 0);

        if (resourceId != 0 && !freqObfStringMapping.isFMString(resourceId)) {
            this.setText(yo.getString(resourceId));
        }

        // The TypedArray is returned to the pool here and must not be read afterwards.
        typedArray.recycle();
    }

    public radiobtn(Context context, AttributeSet attrs, int defStyle) {
        // defStyle goes to the superclass but not to the text lookup below.
        super(context, attrs, defStyle);

        TypedArray typedArray =
                context.getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                new int[]{android.R.attr.text},
                                0, 0
                        );

        int resourceId = typedArray.getResourceId(0, 0);

        if (resourceId != 0 && !freqObfStringMapping.isFMString(resourceId)) {
            this.setText(yo.getString(resourceId));
        }

        typedArray.recycle();
    }
}
