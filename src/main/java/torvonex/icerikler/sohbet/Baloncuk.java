/*
 * Builds chat bubble backgrounds from stored preferences. getBubbleStyle chooses, by a gradient
 * switch, between a GradientDrawable built here and a drawable from a shared helper. The gradient
 * path reads start and end colors, per-corner radii, orientation and border settings from Prefs,
 * and the direction constant decides whether incoming or outgoing keys are used. Every method is
 * static and keeps no state, and each call reads the preferences again, so a changed setting shows
 * on the next drawable built.
 */
package torvonex.icerikler.sohbet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.dravitra.chat.yo;

import torvonex.araclar.Prefs;
import torvonex.araclar.Tools;
import torvonex.hazarbozkurt;
import torvonex.icerikler.sohbet.SeekBar.CORNER;

public class Baloncuk {

    /**
     * Direction values drawn as incoming; any other value gets the outgoing colors, corners and
     * orientation.
     */
    public static final int INCOMING = 0;
    public static final int INCOMING_EXT = 3;

    /**
     * With the gradient switch on, ctx and DRAWABLE_RES are ignored and the stored gradient
     * colors are used.
     */
    public static Drawable getBubbleStyle(Context ctx, int DIRECTION, int DRAWABLE_RES)
    {
        if(Prefs.getBoolean("aero_gradyan_sohbetbaloncuk"))
            return getGradientDrawable(DIRECTION);
        else
            return yo.BubbleStyle(ctx, DIRECTION, DRAWABLE_RES);
    }

    /**
     * Each corner reads its own key and falls back to the shared radius for key (12 dp if unset)
     * before converting dp to pixels. For example, with no overrides every corner becomes
     * dpToPx(12).
     */
    public static float[] getCornerRadii(String key)
    {
        int TL = Tools.dpToPx(hazarbozkurt.getRoundedCorner(key, CORNER.TL.toString(), getCornerRadius(key)));
        int TR = Tools.dpToPx(hazarbozkurt.getRoundedCorner(key, CORNER.TR.toString(), getCornerRadius(key)));
        int BL = Tools.dpToPx(hazarbozkurt.getRoundedCorner(key, CORNER.BL.toString(), getCornerRadius(key)));
        int BR = Tools.dpToPx(hazarbozkurt.getRoundedCorner(key, CORNER.BR.toString(), getCornerRadius(key)));

        // GradientDrawable takes eight values, an x/y pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left, so BR comes before BL here.
        return new float[] {TL, TL, TR, TR, BR, BR, BL, BL};
    }

    public static int getCornerRadius(String key)
    {
        return Prefs.getInt(key, 12);
    }

    public static Drawable getGradientDrawable(int DIRECTION)
    {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(getStrokeSize(), getStrokeColor());

        // INCOMING_EXT shares the incoming styling.
        if (DIRECTION == INCOMING || DIRECTION == INCOMING_EXT) {
            gd.setColors(getIncomingColors());
            gd.setCornerRadii(getCornerRadii("aero_gelenbaloncuk_kenar"));
            // Orientation is stored as an int under a derived key, default 0, and mapped to a
            // GradientDrawable orientation.
            gd.setOrientation(hazarbozkurt.getOrientation(Prefs.getInt(Tools.ORIENTATION("aero_gradyan_gelenbaloncuk"), 0)));
        } else {
            gd.setColors(getOutgoingColors());
            gd.setCornerRadii(getCornerRadii("aero_gidenbaloncuk_kenar"));
            gd.setOrientation(hazarbozkurt.getOrientation(Prefs.getInt(Tools.ORIENTATION("aero_gradyan_gidenbaloncuk"), 0)));
        }
        return gd;
    }

    public static int[] getIncomingColors()
    {
        // Start and end colors both fall back to the same left-bubble default, so an unset pair
        // gives a flat fill.
        return new int[] {
          Prefs.getInt("aero_gradyan_gelenbaloncuk", hazarbozkurt.SolBaloncukRengi_default()),
                Prefs.getInt(Tools.ENDCOLOR("aero_gradyan_gelenbaloncuk"), hazarbozkurt.SolBaloncukRengi_default())
        };

    }
    public static int[] getOutgoingColors()
    {
        return new int[] {
                Prefs.getInt("aero_gradyan_gidenbaloncuk", hazarbozkurt.SagBaloncukRengi_default()),
                Prefs.getInt(Tools.ENDCOLOR("aero_gradyan_gidenbaloncuk"), hazarbozkurt.SagBaloncukRengi_default())
        };
    }
    public static int getStrokeColor()
    {
        // The stored color is used only while the border check key is on; otherwise 0, a fully
        // transparent ARGB color, hides the stroke.
        if(Prefs.getBoolean(Tools.CHECK("aero_gradyan_baloncuk_cerceve"), false))
            return Prefs.getInt("aero_gradyan_baloncuk_cerceve", 0);
        else
            return 0;
    }

    public static int getStrokeSize()
    {
        // The width is in dp and defaults to 0, which draws no border.
        return Tools.dpToPx(Prefs.getInt("aero_gradyan_baloncuk_cerceveboyut", 0));
    }
}
