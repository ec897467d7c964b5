/*
 * Shows one of several messages, or moves a storage folder, depending on an action code fixed at
 * construction. LoadChatDataTask posts it to the UI thread with codes 0, 1 and 2 when a query
 * fails. Codes 0 to 3 pass a decoded message to util.PathBuilder.showMessage as a short toast.
 * Code 4 shows a centered long toast through utils.createToast. Any other code prepares a folder
 * under the public Downloads directory.
 */
package com.dravitra.chat;

import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.dravitra.youbasha.task.utils;

import java.io.File;

public final class MediaActionRunnable implements Runnable {
    public final int actionType;

    public MediaActionRunnable(int type) {
        actionType = type;
    }

    /**
     * Only the constant's low byte, 0x8E, takes effect on each byte. For example, 0x000000FF
     * becomes 0x8E8E8E71.
     */
    private static int decodeInt(int i) {
        int[] parts = new int[4];
        parts[3] = (i >> 24) & 0xFF;
        parts[2] = (i >> 16) & 0xFF;
        parts[1] = (i >> 8) & 0xFF;
        parts[0] = i & 0xFF;

        for (int i2 = 0; i2 < parts.length; i2++) {
            parts[i2] ^= 0x87E1938E;
        }

        return (parts[0] & 0xFF)
                | ((parts[1] & 0xFF) << 8)
                | ((parts[2] & 0xFF) << 16)
                | ((parts[3] & 0xFF) << 24);
    }

    /**
     * The cast to char keeps the low 16 bits of each mask. For example, 0x56686E40 acts as 0x6E40
     * at index 1.
     */
    private static String decodeString(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x0001C02A));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56686E40));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x2048C86B));
                    break;
                case 3:
                default:
                    sb.append((char) (chars[i] ^ 0xFFFFFFFF));
                    break;
            }
        }

        return sb.toString();
    }

    @Override
    public final void run() {
        // Codes 0, 1 and 2 all show this same message. Only code 3 replaces it before showing.
        String message = decodeString("").intern();

        switch (actionType) {
            case 0:
                util.PathBuilder.showMessage(message, yo.getCtx(), Toast.LENGTH_SHORT);
                break;

            case 1:
                util.PathBuilder.showMessage(message, yo.getCtx(), Toast.LENGTH_SHORT);
                break;

            case 2:
                util.PathBuilder.showMessage(message, yo.getCtx(), Toast.LENGTH_SHORT);
                break;

            case 3:
                message = decodeString("").intern();

                util.PathBuilder.showMessage(message, yo.getCtx(), Toast.LENGTH_SHORT);
                break;

            case 4:
                // The toast text is whatever yo.getString returns for a decoded key. It stays on
                // screen for LENGTH_LONG, centered by Gravity.CENTER.
                utils.createToast(
                        yo.getCtx(),
                        Gravity.CENTER,
                        Toast.LENGTH_LONG,
                        yo.getString(
                                decodeString("").intern()
                        ),
                        false,
                        null
                );
                break;

            default:
                try {
                    // Builds the target as a child of the public Downloads directory and creates
                    // it, with any missing parents, if absent. The boolean from mkdirs is not
                    // checked.
                    File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File targetDir = new File(parent, "");

                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }

                    // Only on API level 29 (Q) or lower, a directory under the external storage
                    // root, named by utils.dbsf, is renamed onto the target if it exists. renameTo
                    // reports failure by returning false, and that value is not read.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        File oldDir = new File(Environment.getExternalStorageDirectory() + utils.dbsf("", 2));

                        if (oldDir.exists()) {
                            oldDir.renameTo(targetDir);
                        }
                    }

                } catch (Exception ignored) {}
                // Any exception from the storage calls is swallowed, so this branch never throws
                // out of run.
                break;
        }
    }
}
