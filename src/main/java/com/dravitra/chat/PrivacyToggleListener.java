/*
 * Handles switch changes according to kind. It either saves the checked state through
 * shp.setBooleanPriv or starts or clears a specPrivacy setting. Kinds 0 and 2 store the flag under
 * the key held in target, and kind 1 stores it under a decoded prefix joined to that key. Any
 * other kind expects target to be a specPrivacy.
 */
package com.dravitra.chat;

import android.widget.CompoundButton;

import com.dravitra.youbasha.ui.activity.specPrivacy;

public final class PrivacyToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * target must be a String for kinds 0 to 2 and a specPrivacy otherwise; a mismatch raises
     * ClassCastException in onCheckedChanged.
     */
    public final int kind;
    public final Object target;

    public PrivacyToggleListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    // XOR-decodes an obfuscated int constant byte by byte.
    private static int decodeInt(final int i) {
        final int[] bytes = new int[4];
        bytes[3] = ((i >> 24) & 0xFF);
        bytes[2] = ((i >> 16) & 0xFF);
        bytes[1] = ((i >> 8) & 0xFF);
        bytes[0] = (i & 0xFF);
        for (int j = 0; j < bytes.length; ++j) {
            // Only the key's low byte, 0xE4, survives the masking on reassembly.
            bytes[j] ^= 0x14668fe4;
        }
        final int ret  = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
        return ret;
    }

    // XOR-decodes an obfuscated string constant with a key cycling over four positions.
    private static String decodeString(final String str) {
        final StringBuilder sb = new StringBuilder();
        final char[] chars = str.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            switch (j % 4) {
                case 0:
                    sb.append((char) (chars[j] ^ 0x358e1));
                    break;
                case 1:
                    sb.append((char) (chars[j] ^ 0x581f7e14));
                    break;
                case 2:
                    sb.append((char) (chars[j] ^ 0x1f73fc06));
                    break;
                default:
                    sb.append((char) (~chars[j]));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {

        switch (this.kind) {

            case 0: {

                final String key = (String)this.target;
                shp.setBooleanPriv(key, checked);

                break;
            }

            case 1: {

                final String key = (String)this.target;
                // Kind 1 differs from kinds 0 and 2 only by putting the decoded prefix before the
                // key.
                shp.setBooleanPriv(decodeString("").intern() + key, checked);

                break;
            }

            case 2: {

                final String key = (String)this.target;
                shp.setBooleanPriv(key, checked);
                break;
            }

            default: {

                final specPrivacy specPrivacy = (specPrivacy)this.target;

                // Nothing happens when checked equals yo.wantsSpecific(). Otherwise, checking
                // calls action() and unchecking calls clear().
                if (checked != yo.wantsSpecific()) {
                    if (checked) {
                        specPrivacy.action();
                    } else {
                        specPrivacy.clear();
                    }
                }
                break;
            }
        }
    }
}
