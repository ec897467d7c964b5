/*
 * Holds one theme entry from the server list and derives its image links from its name.
 * ThemeListParser fills it in order: setName and then buildUrls when the name tag closes, and
 * setAuthor when the author tag closes. buildUrls copies OnThemesActivity.basePath into basePath
 * and builds thumbUrl and wallUrl. getScreensLink and getWallpaperLink reuse that copy, so they
 * give a real path only after buildUrls has run.
 */
package com.dravitra.youbasha.ui.themeserver;

import com.dravitra.chat.dobhac;

final class ThemeItem {

    private String name;
    private String author;
    private String thumbUrl;
    private String wallUrl;
    /**
     * Copied from OnThemesActivity.basePath in buildUrls, so an item keeps the base path that was
     * current when its name was parsed.
     */
    private String basePath;

    // Unused integer decoder.
    private static int decode(int value) {
        // The four extracted bytes are XORed with the constant and masked to 8 bits, leaving only
        // its low byte in effect.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xa9b3e5f9;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Unused string decoder.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x31241));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x580dc018));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe75b6762));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    final String getScreensLink(){
        // Rebuilt on every call as basePath, a fixed infix, name and a fixed suffix; before
        // buildUrls, StringBuilder appends the text null for the unset basePath.
        StringBuilder builder = new StringBuilder();
        builder.append(basePath);
        builder.append(dobhac.getString(9056000055122742889L));
        builder.append(name);
        builder.append(dobhac.getString(9056000046532808297L));
        return builder.toString();
    }

    final String getWallpaperLink(){
        // Same layout as getScreensLink with a different infix and suffix, so both links always
        // share basePath and name.
        StringBuilder builder = new StringBuilder();
        builder.append(basePath);
        builder.append(dobhac.getString(9056000003583135337L));
        builder.append(name);
        builder.append(dobhac.getString(9055999994993200745L));
        return builder.toString();
    }

    final String getName() {
        return name;
    }

    final String getAuthor() {
        return author;
    }

    final String getThumbUrl() {
        return thumbUrl;
    }

    final String getWallUrl() {
        return wallUrl;
    }

    final void setName(String str) {
        // name is assigned before contains runs, so a null str still sets name to null and then
        // throws NullPointerException; thumbUrl and wallUrl are not refreshed until buildUrls runs
        // again.
        this.name = str;
        // Result is not used.
        str.contains(dobhac.getString(9056000123842219625L));
    }

    final void buildUrls() {
        basePath = OnThemesActivity.basePath;
        StringBuilder builder = new StringBuilder();
        builder.append(basePath);
        builder.append(name);
        builder.append(dobhac.getString(9056000106662350441L));
        this.thumbUrl = builder.toString();
        // setLength(0) empties the builder for reuse; the second URL has the same basePath + name
        // prefix and differs only in its suffix.
        builder.setLength(0);
        builder.append(basePath);
        builder.append(name);
        builder.append(dobhac.getString(9056000098072415849L));
        this.wallUrl = builder.toString();
    }

    final void setAuthor(String str) {
        this.author = str;
    }

    @Override
    public final String toString() {
        // A missing name or author shows up as the text null through string concatenation.
        return name + dobhac.getString(9056001051555155561L) + author;
    }
}
