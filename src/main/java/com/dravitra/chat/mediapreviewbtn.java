/*
 * An image button for list items that sets its click handler only when both the item and the
 * listener are non-null. If the current chat id contains a fixed substring, the button is hidden
 * instead and no listener is set. Otherwise a TwoTargetClickListener built with kind 4 wraps the
 * listener and the item. The three constructors just pass their arguments to WaImageView.
 */
package com.dravitra.chat;

import X.ListItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dravitra.WaImageView;

public class mediapreviewbtn extends WaImageView {
    /**
     * Assigned 0 once in the static block, so it is a constant and not a compile-time literal.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public mediapreviewbtn(Context context) {
        super(context);
    }

    public mediapreviewbtn(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public mediapreviewbtn(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
    }

    public void setCustomOnClickListener(final ListItem listItem, final View.OnClickListener listener) {
        // If either argument is null, the call changes nothing and any earlier listener stays in
        // place.
        if (listItem != null && listener != null) {
            // The check runs on every call against the chat current at that moment; hiding returns
            // before any listener is set, so a hidden button keeps whatever listener it had
            // before.
            if (yo.getCurr_fJid().contains(unscrambleString("").intern())) {
                this.setVisibility(View.GONE);
                return;
            }
            this.setOnClickListener(new TwoTargetClickListener(listener, listItem, 4));
        }
    }

    /**
     * Only the low byte 0xd3 of the constant survives the 0xff masks.
     */
    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0xc8e398d3;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Each char is mapped by its index mod 4, through an XOR or a complement, and each step undoes
     * itself.
     */
    private static String unscrambleString(String scrambled) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < scrambled.length(); i++) {
            char ch = scrambled.charAt(i);
            switch (i % 4) {
                case 0: sb.append((char) (ch ^ 0x4137d)); break;
                case 1: sb.append((char) (ch ^ 0x586502fe)); break;
                case 2: sb.append((char) (ch ^ 0x77c86ec3)); break;
                default: sb.append((char) ~ch); break;
            }
        }
        return sb.toString();
    }
}
