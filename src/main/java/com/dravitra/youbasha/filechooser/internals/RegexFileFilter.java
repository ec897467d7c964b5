/*
 * Filters files for a directory listing by hidden state, directory-only mode and a regular
 * expression matched against the whole file name. accept applies its checks in the same order as
 * the extension filter. Hidden files drop out unless allowed, and non-directories drop out in
 * directory-only mode. With a pattern set, directories always pass while files must match their
 * entire name.
 */
package com.dravitra.youbasha.filechooser.internals;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class RegexFileFilter implements FileFilter {

    /**
     * When null, every name passes. Otherwise Matcher.matches needs the whole name to match, so
     * "jpg" rejects "a.jpg" while ".*\.jpg" accepts it.
     */
    Pattern pattern;
    boolean dirOnly, allowHidden;

    public RegexFileFilter() {
        // The only one-argument constructor takes a Pattern, so this(null) resolves to it and
        // gives a filter with no name test.
        this(null);
    }

    public RegexFileFilter(Pattern pattern) {
        // Hidden files are rejected, and files are not limited to directories.
        this(false, false, pattern);
    }

    public RegexFileFilter(boolean dirOnly, boolean allowHidden, String regex) {
        this.allowHidden = allowHidden;
        this.dirOnly = dirOnly;
        // A pattern built from a String matches case-insensitively, so ".*\.png" also accepts
        // "A.PNG". A null regex makes Pattern.compile throw NullPointerException.
        this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    public RegexFileFilter(boolean dirOnly, boolean allowHidden, String regex, int flags) {
        this.allowHidden = allowHidden;
        this.dirOnly = dirOnly;
        // The given flags replace the case-insensitive default entirely, so 0 gives a
        // case-sensitive match.
        this.pattern = Pattern.compile(regex, flags);
    }

    public RegexFileFilter(boolean dirOnly, boolean allowHidden, Pattern pattern) {
        this.allowHidden = allowHidden;
        this.dirOnly = dirOnly;
        // The pattern is used as already compiled, with its own flags, and null turns off the name
        // test.
        this.pattern = pattern;
    }

    private static int xorBytes(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xc9888185;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x475a3));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x588d07ab));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xebef767e));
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
        if (pattern == null) {
            return true;
        }
        // Directories skip the name test so they stay visible whatever the pattern.
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName();
        // Only the bare file name is matched, without its parent path.
        return pattern.matcher(name).matches();
    }
}
