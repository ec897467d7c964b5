/*
 * Looks up a list row's child views once, so ThemeListAdapter can rebind recycled rows without
 * calling findViewById again. The constructor resolves each view id by name through others.getID
 * with one shared type string, then casts the view it finds to the expected widget type. The
 * adapter stores the holder as the row's tag and reads the fields on every bind.
 */
package com.dravitra.youbasha.ui.themeserver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitra.youbasha.others;

final class ThemeViewHolder {

    /**
     * The inflated row itself; the adapter's getView returns this view.
     */
    View root;
    ImageView thumbView;
    ImageView wallView;
    TextView titleView;
    TextView authorView;
    Button downloadButton;

    ThemeViewHolder (View root){
        this.root = root;
        String thumbName = decode("").intern();
        String idType = decode("").intern();
        // If a name resolves to an id that is not in this row, findViewById returns null and the
        // adapter's later setText or setOnClickListener call fails.
        thumbView = (ImageView) root.findViewById(others.getID(thumbName, idType));
        wallView = (ImageView) this.root.findViewById(others.getID(decode("").intern(), idType));
        titleView = (TextView) this.root.findViewById(others.getID(decode("").intern(), idType));
        authorView = (TextView) this.root.findViewById(others.getID(decode("").intern(), idType));
        downloadButton = (Button) this.root.findViewById(others.getID(decode("").intern(), idType));
    }

    // Unused integer decoder.
    private static int decode(int value) {
        // Splits value into four bytes, XORs each with the constant and masks it back to 8 bits,
        // so only the low byte of the constant affects the result.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xd21e2173;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string.
    private static String decode(String s) {
        // Position modulo 4 chooses the rule: three slots XOR with a constant truncated by the
        // char cast, and the fourth is complemented.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x34c1f));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x581e1615));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1dcc4b25));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
