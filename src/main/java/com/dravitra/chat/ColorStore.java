/*
 * Returns fixed ARGB colours, picking the night value when the configuration of the context from
 * yo.getCtx has night mode set. Nothing is cached, so each call reflects the configuration at that
 * moment.
 */
package com.dravitra.chat;

import android.content.Context;
import android.content.res.Configuration;

/** Default colours of the add-on's theme, for the light and the night UI. */
public abstract class ColorStore {

    // Is the night UI on (the night bit yo.setLanguage puts in the configuration)?
    public static boolean INM() {
        // Keeps only the night bits of uiMode: for 0x21 (normal type, night on), 0x21 & 0x30 gives
        // 0x20, which equals UI_MODE_NIGHT_YES.
        return (yo.getCtx().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * INM is evaluated again on every call, not once.
     */
    private static int pick(int light, int night) {
        return INM() ? night : light;
    }

    public static int getPrimaryColor() {
        return pick(0xFF075E54, 0xFF1F2C34);
    }

    public static int getPrimaryTextColor() {
        return pick(0xFF000000, 0xFFFFFFFF);
    }

    public static int getPrimarySurfaceColor() {
        return pick(0xFFFFFFFF, 0xFF121B22);
    }

    public static int getDefaultTextColor() {
        return pick(0xFF000000, 0xFFE9EDEF);
    }

    public static int getDefaultListItemSubTitleColor() {
        return pick(0xFF8A8A8A, 0xFF8696A0);
    }

    public static int getDefaultHomeToolbarColor() {
        return pick(0xFF075E54, 0xFF1F2C34);
    }

    /**
     * The context is not read, which is why the overload below can pass null.
     */
    public static int getFabColorNormal(Context context) {
        return pick(0xFF25D366, 0xFF00A884);
    }

    public static int getFabColorNormal() {
        return getFabColorNormal(null);
    }

    /**
     * The same white in both modes.
     */
    public static int getFABIconsColor() {
        return 0xFFFFFFFF;
    }

    public static int getDefaultBubbleColor() {
        return pick(0xFFFFFFFF, 0xFF1F2C34);
    }

    public static int getDefaultChatBubbleDateColor() {
        return pick(0xFF8A8A8A, 0xFF8696A0);
    }

    public static int getDefaultConversationEntryBackground() {
        return pick(0xFFFFFFFF, 0xFF1F2C34);
    }

    public static int getDefaultConversationEntryIconsColor() {
        return pick(0xFF8A8A8A, 0xFF8696A0);
    }

    public static int getDefaultHomeRowsUnreadBkColor() {
        return pick(0xFF25D366, 0xFF00A884);
    }
}
