package torvonex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import com.dravitra.chat.ColorStore;
import com.dravitra.chat.yo;

import torvonex.araclar.Prefs;

/** Default colours of the torvonex views, per-corner radii, and the app restart. */
public abstract class hazarbozkurt {

    /** Ends the app and starts it again from its launcher screen. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finishAffinity();
        Runtime.getRuntime().exit(0);
    }

    /** Default fill of the floating bubble button. */
    public static int KayanBaloncukArkaplan() {
        return ColorStore.getFabColorNormal(yo.getCtx());
    }

    /** The radius in dp stored for one corner of {@code key}, else {@code def}. */
    public static int getRoundedCorner(String key, String corner, int def) {
        return Prefs.getInt(key + corner, def);
    }

    /** The gradient direction stored as its index in GradientDrawable.Orientation. */
    public static GradientDrawable.Orientation getOrientation(int index) {
        return GradientDrawable.Orientation.values()[index];
    }

    /** Default colour of incoming message bubbles. */
    public static int SolBaloncukRengi_default() {
        return ColorStore.getDefaultBubbleColor();
    }

    /** Default colour of outgoing message bubbles. */
    public static int SagBaloncukRengi_default() {
        return ColorStore.INM() ? 0xFF005C4B : 0xFFDCF8C6;
    }

    /** Default text colour of the archive counter. */
    public static int ArsivMetin2() {
        return ColorStore.getFABIconsColor();
    }

    /** Default border colour of the archive counter. */
    public static int ArsivIkon3() {
        return ColorStore.getPrimarySurfaceColor();
    }

    /** Default fill of the archive counter. */
    public static int ArsivIkon2() {
        return ColorStore.getFabColorNormal(yo.getCtx());
    }

    /** {@code color} with its alpha replaced by {@code alpha} (0-255). */
    public static int getAlphaComponent(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /** Main text colour. */
    public static int MetinRengi() {
        return ColorStore.getPrimaryTextColor();
    }
}
