package com.dravitra.youbasha;

import com.dravitra.chat.ColorStore;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

/** Colour and theme helpers of the add-on. */
public abstract class others {
    // Value of a colour pref that was never set.
    private static final int UNSET = -11;

    // Pref keys of the main background, menu icons, status bar and navigation bar (each a row of the
    // colours screen), and the file name of the home background in the data folder.
    private static final String MAIN_BK_KEY = "main_background_color";
    private static final String MENU_ICON_KEY = "menu_icon_color";
    private static final String STATUS_BAR_KEY = "status_bar_color";
    private static final String NAV_BAR_KEY = "navigation_bar_color";
    private static final String HOME_BK_NAME = "home_wallpaper";

    /** Path of the home background image. */
    public static String homeBK_path;

    public static void init() {
        homeBK_path = yo.datafolder + HOME_BK_NAME;
    }

    /** The colour stored under {@code key}, or {@code def} when none is stored. */
    public static int getColor(String key, int def) {
        return shp.getPrefInt(key, def);
    }

    public static int getID(String name, String type) {
        return yo.getID(name, type);
    }

    /** Paints the main background (gradient or colour) on {@code view}. */
    public static void MainBKC(View view) {
        if (shp.getIsGradiet(MAIN_BK_KEY)) {
            view.setBackground(shp.getGradientDrawable(MAIN_BK_KEY));
            return;
        }
        int color = getColor(MAIN_BK_KEY, UNSET);
        if (color != UNSET)
            view.setBackgroundColor(color);
    }

    public static void menuItemColor(MenuItem item) {
        int color = getColor(MENU_ICON_KEY, UNSET);
        Drawable icon = item.getIcon();
        if (color == UNSET || icon == null)
            return;
        icon = icon.mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        item.setIcon(icon);
    }

    /** Colours the status and navigation bars of {@code activity}; unset colours keep the current ones. */
    public static void setStatusNavBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(getColor(STATUS_BAR_KEY, window.getStatusBarColor()));
        window.setNavigationBarColor(getColor(NAV_BAR_KEY, window.getNavigationBarColor()));
    }

    /** Re-applies the theme to the view {@code viewId} under {@code root} (to {@code root} if there is none) and to the bars. */
    public static void updateView(Activity activity, ViewGroup root, int viewId) {
        View view = root.findViewById(viewId);
        MainBKC(view != null ? view : root);
        setStatusNavBar(activity);
    }

    /** The drawable named {@code name}, tinted with {@code color}. */
    public static Drawable coloredDrawable(String name, int color, PorterDuff.Mode mode) {
        Drawable drawable = yo.getDrawableByName(name).mutate();
        drawable.setColorFilter(color, mode);
        return drawable;
    }

    /** The drawable named {@code name}, tinted with {@code color} and made {@code alpha} (0-255) opaque. */
    public static Drawable alphaDrawable(String name, int color, PorterDuff.Mode mode, int alpha) {
        Drawable drawable = yo.getDrawableByName(name).mutate();
        drawable.setColorFilter(color, mode);
        drawable.setAlpha(alpha);
        return drawable;
    }

    /** Background colour of the home unread counters; {@code def} when none is chosen. */
    public static int getHomeCounterBKColor(int def) {
        return getColor("home_counter_color", def);
    }

    /** The colour stored under {@code key}, 0 when none is stored. */
    public static int getColor(String key) {
        return getColor(key, 0);
    }

    /** Colours a contact name with the chosen name colour, else the primary text colour. */
    public static void hContactName(TextView view) {
        view.setTextColor(getColor(CONTACT_NAME_KEY, ColorStore.getPrimaryTextColor()));
    }

    /** Colours a secondary line with the main text colour ({@code yo.mainTextColor()}). */
    public static void setMainTVColor(TextView view) {
        view.setTextColor(yo.mainTextColor());
    }

    /** Paints the separator behind a status text in its frame with the chosen colour; unset keeps it. */
    public static void statusViewSeparator(FrameLayout frame, TextView status) {
        int color = getColor(SEPARATOR_KEY, UNSET);
        if (color != UNSET)
            frame.setBackgroundColor(color);
        status.setBackgroundColor(0);
    }

    // Keys of the name and separator colours, rows of the colours screen as the keys above.
    private static final String CONTACT_NAME_KEY = "contact_name_color";
    private static final String SEPARATOR_KEY = "status_separator_color";
}
