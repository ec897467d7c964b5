/*
 * Picasso completion callback that copies a freshly loaded image into a local cache, so later
 * binds can skip the network. mode selects the owner: 0 casts target to SingleItemView, and any
 * other value casts it to ThemeListAdapter. In both cases the bitmap is read back from the
 * ImageView that Picasso just filled and stored under url in that owner's imageCache. On failure,
 * mode 0 does nothing, while other modes may detach the view's click listener.
 */
package com.dravitra.youbasha.ui.themeserver;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

final class ThemeImageCallback implements Callback {
    final Object target;
    final ImageView imageView;
    final String url;

    /**
     * mode and target must match; the adapter passes 1 together with itself.
     */
    public final int mode;

    public ThemeImageCallback(Object target, ImageView imageview, String url, int mode) {
        this.mode = mode;
        this.target = target;
        this.imageView = imageview;
        this.url = url;
    }

    // Unused integer decoder.
    private static int decode(int value) {
        // Splits value into bytes, XORs each with the constant, and masks back to 8 bits, so only
        // the constant's low byte counts.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xdc458e3f;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string.
    private static String decode(String s) {
        // Position modulo 4 chooses an XOR with a char-truncated constant or, for the fourth slot,
        // a bitwise complement.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x40c66));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x58642189));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x52776f2d));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void onSuccess() {
        switch (mode) {
            case 0: {
                SingleItemView itemView = (SingleItemView) target;
                // The cast needs the drawable on imageView to be a BitmapDrawable; any other type
                // throws ClassCastException here.
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                itemView.imageCache.saveBitmap(url, bitmap);
                break;
            }
            default: {
                ThemeListAdapter adapter = (ThemeListAdapter) target;
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                adapter.imageCache.saveBitmap(url, bitmap);
                break;
            }

        }
    }

    @Override
    public final void onError(Exception e) {
        switch (mode) {
            case 0: {
                break;
            }
            default: {
                // Only an error whose message equals the decoded string removes the view's click
                // listener, so tapping that image no longer opens details; a null message never
                // matches, and other errors leave the listener in place.
                if (decode("").intern().equals(e.getMessage())) {
                    imageView.setOnClickListener(null);
                }
                break;
            }
        }
    }
}
