/*
 * Accepts or rejects files for a directory listing by hidden state, directory-only mode and a list
 * of allowed extensions. accept runs its checks in a fixed order. Hidden files fail unless
 * allowed, and non-directories fail in directory-only mode. When extensions are set, directories
 * always pass, while a file passes only if its extension equals one entry, ignoring case.
 */
package com.dravitra.youbasha.filechooser.internals;

import java.io.File;
import java.io.FileFilter;

public class ExtFileFilter implements FileFilter {

    /**
     * Entries are compared with the file's extension after one leading dot is removed, so give
     * "jpg" rather than ".jpg". A null array means any extension passes.
     */
    String[] ext;
    boolean dirOnly, allowHidden;

    public ExtFileFilter() {
        // The cast selects the varargs constructor with a null array, so no extension test
        // applies.
        this(false, false, (String[]) null);
    }

    public ExtFileFilter(boolean directoriesOnly, boolean allowHidden, String...ext) {
        this.allowHidden = allowHidden;
        this.dirOnly = directoriesOnly;
        this.ext = ext;
    }

    /**
     * Calling this with no arguments gives an empty array, not null. accept then passes
     * directories, loops over nothing and returns false for every file.
     */
    public ExtFileFilter(String...exts) {
        this(false, false, exts);
    }

    private static int xorBytes(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x8335dca1;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x63a2c));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5b7a9b3d));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x45c436cb));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public boolean accept(File f) {
        if (!allowHidden && f.isHidden()) {
            return false;
        }
        if (dirOnly && !f.isDirectory()) {
            return false;
        }
        if (ext == null) {
            return true;
        }
        // Folders stay in the listing whatever extensions are set.
        if (f.isDirectory()) {
            return true;
        }
        // If getExtension gives ".JPG" for Photo.JPG, the stripped "JPG" matches the entry "jpg"
        // through equalsIgnoreCase.
        String fileExt = FileUtil.getExtension(f).replaceFirst("^\\.", "");
        for (String e : this.ext) {
            if (fileExt.equalsIgnoreCase(e)) {
                return true;
            }
        }
        return false;
    }
}
