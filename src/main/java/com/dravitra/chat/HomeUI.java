package com.dravitra.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.dravitra.HomeActivity;
import com.dravitra.components.PhoneNumberEntry;
import com.dravitra.youbasha.others;

/**
 * The add-on's changes to the host home screen (yo.Homeac): FAB, bottom bar, One UI header,
 * toolbar, wallpaper, Instagram-style status strip.
 */
public abstract class HomeUI {
    // Pref keys: One UI header, status strip, bottom bar.
    private static final String ONE_UI_KEY = "one_ui";
    private static final String IG_STORIES_KEY = "ig_stories";
    private static final String BOTTOM_BAR_KEY = "bottom_bar";
    // Hidden pref keys: the home style, which yo keeps over a reset under its hidden key, and the FAB colour,
    // which yo.tintFab reads under its hidden key.
    private static final String HOME_STYLE_KEY = "";
    private static final String FAB_COLOR_KEY = "";
    // Pref keys of the status strip's backgrounds: with the One UI header, and without.
    private static final String LIST_BG_KEY = "one_ui_list_bg";
    private static final String BG_AUX_KEY = "home_bg_aux";
    // Names of the home views: FAB, add-on FAB, bottom bar, One UI header, toolbar, wallpaper view.
    private static final String FAB_ID = "fab";
    private static final String YO_FAB_ID = "yo_fab";
    private static final String BOTTOM_BAR_ID = "bottom_bar";
    private static final String ONE_UI_HEADER_ID = "one_ui_header";
    private static final String TOOLBAR_ID = "toolbar";
    private static final String WALL_ID = "home_wallpaper";
    private static final String ID_TYPE = "id";

    public static boolean enabled;
    public static boolean selectedMessageKeys;

    // A home view by its name; null where the host layout has none, and the change is skipped.
    private static View homeView(String name) {
        return yo.Homeac.findViewById(yo.getID(name, ID_TYPE));
    }

    public static boolean isOneUIEnabled() {
        return shp.getBoolean(ONE_UI_KEY);
    }

    /** Home colours of the status strip: FAB background, One UI list background, plain background. */
    public static int fab_Bg() {
        return others.getColor(FAB_COLOR_KEY, ColorStore.getPrimaryColor());
    }

    public static int listbg_Color() {
        return others.getColor(LIST_BG_KEY, ColorStore.getPrimarySurfaceColor());
    }

    public static int BG_aux() {
        return others.getColor(BG_AUX_KEY, ColorStore.getPrimarySurfaceColor());
    }

    public static boolean IGStoriesEnabled() {
        return shp.getBoolean(IG_STORIES_KEY);
    }

    public static String getUIHomeStyle() {
        return shp.getPrefString(HOME_STYLE_KEY);
    }

    public static void paintHomeFAB(HomeActivity activity) {
        View fab = activity.findViewById(yo.getID(FAB_ID, ID_TYPE));
        if (fab != null) {
            yo.tintFab(fab);
        }
    }

    public static void bringYoFAB_Chats() {
        View fab = homeView(YO_FAB_ID);
        if (fab != null) {
            fab.bringToFront();
        }
    }

    public static void setupBottomBar() {
        View bar = homeView(BOTTOM_BAR_ID);
        if (bar != null) {
            bar.setVisibility(shp.getBoolean(BOTTOM_BAR_KEY) ? View.VISIBLE : View.GONE);
        }
    }

    public static void oneUI() {
        View header = homeView(ONE_UI_HEADER_ID);
        if (header != null) {
            header.setVisibility(View.VISIBLE);
        }
    }

    public static void titleToolbar() {
        yo.Homeac.setTitle(WaCore.formatTitle(yo.Homeac.getTitle()));
    }

    public static void setToolbar() {
        View toolbar = homeView(TOOLBAR_ID);
        if (toolbar != null) {
            toolbar.setBackgroundColor(yo.mainpagercolor());
        }
    }

    public static void mWall() {
        Drawable wall = Drawable.createFromPath(others.homeBK_path);
        View view = homeView(WALL_ID);
        if (wall != null && view != null) {
            view.setBackground(wall);
        }
    }

    // The add/switch-account item is left to the host's own menu handling.
    public static boolean lambda$addSwitchAccount$0(MenuItem item) {
        return false;
    }

    // Hidden suffix that makes a user jid of a phone number.
    private static final String USER_JID_SUFFIX = "";

    // Buttons of the home "chat with a number" dialog (HomeDialogClickListener): open the chat, dial, cancel.
    public static void onFirstButtonClick(PhoneNumberEntry entry, CustomAlertDialogBuilder builder) {
        builder.getContext().startActivity(dep.getChatIntentByJID(entry.getPhoneNumber() + USER_JID_SUFFIX));
    }

    public static void onSecondButtonClick(PhoneNumberEntry entry, CustomAlertDialogBuilder builder) {
        builder.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", entry.getPhoneNumber(), null)));
    }

    public static void onThirdButtonClick(PhoneNumberEntry entry, CustomAlertDialogBuilder builder) {
    }
}
