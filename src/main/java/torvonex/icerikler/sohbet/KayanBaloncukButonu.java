/*
 * A floating button built on KayanBaloncukArkaplan. On construction it inflates an icon child into
 * itself, then takes its corners, border, background and shadow from stored preferences and fixes
 * the icon's size and margins. Preferences are read only in init, so a changed setting needs a new
 * instance. Afterwards the icon can be swapped by drawable name or id, or turned with an
 * animation.
 */
package torvonex.icerikler.sohbet;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravitra.chat.ColorStore;
import com.dravitra.youbasha.others;

import torvonex.araclar.Prefs;
import torvonex.araclar.Tools;
import torvonex.hazarbozkurt;
import torvonex.icerikler.sohbet.SeekBar.CORNER;

public class KayanBaloncukButonu extends KayanBaloncukArkaplan {

    /**
     * Icon child found in the inflated layout; init sets it and the icon setters use it.
     */
    KayanBaloncukResmi mIcon;

    public KayanBaloncukButonu(Context context) {
        super(context);
        init();

    }




    public KayanBaloncukButonu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KayanBaloncukButonu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * These private readers return stored values with defaults; the border color falls back to the
     * primary text color.
     */
    private int KayanBaloncukArkaplan()
    {
        return Prefs.getInt("KayanBaloncukArkaplan", hazarbozkurt.KayanBaloncukArkaplan());
    }
    private int KayanBaloncukGenislik()
    {
        return Prefs.getInt("KayanBaloncukGenislik", 1);
    }
    private int KayanBaloncukKenarlar()
    {
        return others.getColor("KayanBaloncukKenarlar", ColorStore.getPrimaryTextColor());
    }
    /**
     * Base corner radius in dp, default 28, used in init as the fallback for each corner.
     */
    public static int KayanBaloncukYuvarlak()
    {
        return Prefs.getInt("KayanBaloncukYuvarlak", 28);
    }



    private void init(){

        // Inflating with this view as root attaches the layout to it and returns it, so the icon
        // is looked up among this button's own children.
        mIcon = (KayanBaloncukResmi) LayoutInflater.from(getContext()).inflate(Tools.intLayout("delta_fab_icon"), this).findViewById(Tools.intId("mFabIcon"));


        int YUVARLAK = KayanBaloncukYuvarlak();

        // Each corner may override the base radius, and the dp value is converted to pixels; with
        // no overrides all four corners are dpToPx(28).
        int TL = Tools.dpToPx(hazarbozkurt.getRoundedCorner("KayanBaloncukYuvarlak", CORNER.TL.toString(), YUVARLAK));
        int TR = Tools.dpToPx(hazarbozkurt.getRoundedCorner("KayanBaloncukYuvarlak", CORNER.TR.toString(), YUVARLAK));
        int BL = Tools.dpToPx(hazarbozkurt.getRoundedCorner("KayanBaloncukYuvarlak", CORNER.BL.toString(), YUVARLAK));
        int BR = Tools.dpToPx(hazarbozkurt.getRoundedCorner("KayanBaloncukYuvarlak", CORNER.BR.toString(), YUVARLAK));

        setCornerLeftTop(TL);
        setCornerRightTop(TR);
        setCornerLeftBottom(BL);
        setCornerRightBottom(BR);

        // Border width in dp, default 1.
        setStrokeLineWidth(Tools.dpToPx(KayanBaloncukGenislik()));
        setStrokeLineColor(KayanBaloncukKenarlar());

        // The gradient is used only when its flag is set. Its start color comes from the plain
        // background key and its end color from a derived key, both with the same default, and the
        // direction is stored and defaults to 0.
        if(Prefs.getBoolean(Tools.ISGRADIENT("KayanBaloncukArkaplan"), false)) {

            int DIRECTION = Prefs.getInt(Tools.ORIENTATION("KayanBaloncukArkaplan"), 0);

            setGradientColors(
                    KayanBaloncukArkaplan(),
                    Prefs.getInt(Tools.ENDCOLOR("KayanBaloncukArkaplan"), hazarbozkurt.KayanBaloncukArkaplan()),
                    DIRECTION
            );
        }
        else{
            setBackgroundColor(KayanBaloncukArkaplan());
        }

        // setElevation exists only from API 21. The shadow is on by default at 3 dp; when it is
        // off the elevation is set to 0 so no shadow shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Prefs.getBoolean("aero_kayanb_golge", true)) {
                setElevation(Tools.dpToPx(3.0F));
            } else {
                setElevation(Tools.dpToPx(0.0F));
            }
        }

        // The icon is fixed at 24 by 24 dp with 16 dp margins and centered, so a button that wraps
        // its content ends up about 56 dp square (24 + 2 × 16).
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.height = Tools.dpToPx(24.0F);
        lp.width = Tools.dpToPx(24.0F);
        int pix = Tools.dpToPx(16.0F);
        lp.setMargins(pix, pix, pix, pix);
        lp.gravity = Gravity.CENTER;

        mIcon.setLayoutParams(lp);
    }

    /**
     * Resolves the drawable id from its name. Does nothing while the icon is unset.
     */
    public void setIcon(String ICON) {
        if (mIcon != null) {
            mIcon.setImageResource(Tools.intDrawable(ICON));
            invalidate();
        }
    }
    public void setIconResource(int resource) {
        if (mIcon != null) {
            mIcon.setImageResource(resource);
            invalidate();
        }
    }
    /**
     * The angle is absolute and not added to the current one, so repeating a call with the same
     * value leaves the icon where it is.
     */
    public void setIconRotation(float ROTATION)
    {
        mIcon.animate().rotation(ROTATION);
        invalidate();
    }

}
