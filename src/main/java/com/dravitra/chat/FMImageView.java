/*
 * An image view that applies a color filter taken from its XML attributes at construction. The
 * color attribute may be a resource reference, resolved with getColor, or a literal color string
 * parsed with Color.parseColor. A second integer attribute picks the PorterDuff mode and defaults
 * to 9, which maps to SRC_ATOP. When the color attribute is absent, no filter is set.
 */
package com.dravitra.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dravitra.WaImageView;

@SuppressLint("AppCompatCustomView")
public class FMImageView extends WaImageView {
    /**
     * Stays null when no color attribute is given, which skips the filter.
     */
    private Integer tintColor;

    public FMImageView(Context context) {
        // Passing null attributes means instances created in code get no tint.
        this(context, null);
    }

    public FMImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            String ns = decodeString("").intern();
            String attr = decodeString("").intern();

            // The -1 default signals that the attribute is not a resource reference, so the value
            // is then read as a raw string instead.
            int attrId = attrs.getAttributeResourceValue(ns, attr, -1);
            if (attrId != -1)
                tintColor = getResources().getColor(attrId);//resource
            else {
                String hexColor = attrs.getAttributeValue(ns, attr);
                if (hexColor != null)
                    tintColor = Color.parseColor(hexColor);//#color
            }
            // A missing mode attribute yields 9 (SRC_ATOP); an explicit -1 takes the
            // single-argument setColorFilter path instead.
            int porterDuff = attrs.getAttributeIntValue(ns, decodeString("").intern(), 9);

            if (tintColor != null)
                if (porterDuff != -1) {
                    PorterDuff.Mode mode;
                    // Only six values are mapped; any other value falls back to SRC_ATOP, the same
                    // as the default 9.
                    switch (porterDuff) {
                        case 3:
                            mode = PorterDuff.Mode.SRC_OVER;
                            break;
                        case 5:
                            mode = PorterDuff.Mode.SRC_IN;
                            break;
                        case 9:
                            mode = PorterDuff.Mode.SRC_ATOP;
                            break;
                        case 14:
                            mode = PorterDuff.Mode.MULTIPLY;
                            break;
                        case 15:
                            mode = PorterDuff.Mode.SCREEN;
                            break;
                        case 16:
                            mode = PorterDuff.Mode.ADD;
                            break;
                        default:
                            mode = PorterDuff.Mode.SRC_ATOP;
                            break;
                    }
                    setColorFilter(tintColor, mode);
                } else
                    setColorFilter(tintColor);
        }
    }

    // Decodes an obfuscated int constant
    private static int decodeInt(int value) {
        // Each byte is XORed with the constant and masked to 0xff, so only the constant's low byte
        // matters.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++)
            bytes[i] ^= 0xed3093a2;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string
    private static String decodeString(String encoded) {
        // Position modulo 4 selects an XOR constant for positions 0 to 2 or a complement for
        // position 3; the char cast keeps only the low 16 bits.
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x34fa5));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x581e37e0));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1dd9dfdf));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
