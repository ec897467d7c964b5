/*
 * Filters files by a mode fixed at construction. Modes 0 and 1 match names that start with a
 * decoded prefix, 2 keeps directories, 3 keeps entries that are not hidden, and 4, 5 and any other
 * value keep regular files.
 */
package com.dravitra.youbasha.backuprestore;

import java.io.File;
import java.io.FileFilter;

public final class BackupFileFilter implements FileFilter {
    public final int mode;

    public BackupFileFilter(int mode) {
        this.mode = mode;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        // Each character is XORed with one of three keys chosen by its index modulo 4, and every
        // fourth character is bitwise complemented instead; each result is cut to a 16-bit char.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x503b9));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x59e204bd));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xb05a97a7));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public final boolean accept(File file) {
        // The prefix is decoded on every call, even for the modes that never read it.
        String prefix = decode("").intern();
        switch (this.mode) {
            case 0:
                return file.getName().startsWith(prefix);
            case 1:
                return file.getName().startsWith(prefix);
            case 2:
                return file.isDirectory();
            case 3:
                return !file.isHidden();
            case 4:
                return file.isFile();
            case 5:
                return file.isFile();
            // Any mode outside 0 to 5 behaves exactly like modes 4 and 5.
            default:
                return file.isFile();
        }
    }
}
