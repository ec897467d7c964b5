package com.dravitra.chat;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.dravitra.youbasha.task.utils;

import java.io.File;

public final class MediaActionRunnable implements Runnable {
    public final int actionType;

    public MediaActionRunnable(int type) {
        actionType = type;
    }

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
        int action = this.actionType;
        String packageName = decodeString("").intern();

        switch (action) {
            case 0:
                util.PathBuilder.showMessage(packageName, yo.getCtx(), 0);
                break;

            case 1:
                util.PathBuilder.showMessage(packageName, yo.getCtx(), 0);
                break;

            case 2:
                util.PathBuilder.showMessage(packageName, yo.getCtx(), 0);
                break;

            case 3:
                Context context = yo.getCtx();
                packageName = decodeString("").intern();

                util.PathBuilder.showMessage(packageName, context, 0);
                break;

            case 4:
                int length = 1;
                utils.createToast(
                        yo.getCtx(),
                        17,
                        length,
                        yo.getString(
                                decodeString("").intern()
                        ),
                        false,
                        null
                );
                break;

            default:
                File parent;
                File oldDir;
                File targetDir;

                try {
                    parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    targetDir = new File(parent, "");

                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }

                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (sdkVersion <= Build.VERSION_CODES.Q) {
                        oldDir = new File(Environment.getExternalStorageDirectory() + utils.dbsf("", 2));

                        if (oldDir.exists()) {
                            oldDir.renameTo(targetDir);
                        }
                    }

                } catch (Exception ignored) {}
                break;
        }
    }
}
