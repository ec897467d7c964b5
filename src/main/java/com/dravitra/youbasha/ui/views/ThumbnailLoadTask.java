/*
 * Defers one preview display by holding a file, a _1nJ, an ImageView and a _35j, and passing all
 * four to StatusImageLoader.showPreview when run. The fields are final and set at construction, so
 * the task uses the values it captured. The thread showPreview runs on is whichever thread
 * executes the task.
 */
package com.dravitra.youbasha.ui.views;

import X._1nJ;
import X._35j;

import android.widget.ImageView;

import java.io.File;

public final class ThumbnailLoadTask implements Runnable
{
    public final File file;
    public final _1nJ placeholder;
    public final ImageView imageView;
    public final _35j statusInfo;

    public ThumbnailLoadTask(File _file, _1nJ _placeholder, ImageView _imageView, _35j _statusInfo) {
        file = _file;
        placeholder = _placeholder;
        imageView = _imageView;
        statusInfo = _statusInfo;
    }

    // Unmasks each byte of an obfuscated integer constant.
    private static int decodeInt(int value) {
        // Splits into four bytes, XORs each with the mask and rejoins them; the 0xff masks leave
        // only the mask's low byte in effect.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x610f92c4;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unmasks the characters of an obfuscated string constant.
    private static String decode(String text) {
        // Each char is transformed by index mod 4, with three XOR constants cast to 16 bits and a
        // bitwise complement on every fourth.
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x51dc6));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x59eeb380));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xe329d147));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final void run()
    {
        // Uses the captured view and status info even if the row they came from has since been
        // bound to other data.
        StatusImageLoader.showPreview(this.file, this.placeholder, this.imageView, this.statusInfo);
    }
}
