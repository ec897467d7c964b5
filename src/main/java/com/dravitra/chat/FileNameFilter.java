/*
 * Filters directory listings by name alone and passes the decision to SS.isAcceptedFile. The
 * directory argument plays no part, so a given name is accepted or rejected the same way in every
 * folder.
 */
package com.dravitra.chat;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the file names that {@link SS#isAcceptedFile} approves. */
public final class FileNameFilter implements FilenameFilter {

    /**
     * Only the constant's low byte 0x94 affects the result, since every byte is masked back to
     * 0xff.
     */
    private static int unscrambleInt(int value) {
        int[] bytes = {value & 0xff, value >> 8 & 0xff, value >> 16 & 0xff, value >> 24 & 0xff};
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0xe8ba2f94;
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    /**
     * Index mod 4 picks an XOR constant for positions 0 to 2 and a complement for position 3.
     */
    private static String unscrambleString(String s) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (i % 4) {
                case 0: t.append((char) (ch ^ 0x47d1b)); break;
                case 1: t.append((char) (ch ^ 0x588decde)); break;
                case 2: t.append((char) (ch ^ 0xec43839f)); break;
                default: t.append((char) ~ch); break;
            }
        }
        return t.toString();
    }

    @Override
    public final boolean accept(File dir, String name) {
        // dir is ignored; a null name reaches SS.isAcceptedFile as is.
        return SS.isAcceptedFile(name);
    }
}
