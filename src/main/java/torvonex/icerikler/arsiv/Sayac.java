/*
 * A small text view styled as a badge: each constructor applies text color, side padding, a
 * bordered row background and elevation, then hides the view when the aero_arsiv_sayacgizle
 * preference is set.
 */
package torvonex.icerikler.arsiv;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dravitra.WaTextView;
import com.dravitra.yo.Renkler;

import torvonex.araclar.Prefs;
import torvonex.araclar.Tools;
import torvonex.hazarbozkurt;

public class Sayac extends WaTextView {

    public Sayac(Context context) {
        super(context);
        init();
        initHide(context);
    }

    public Sayac(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initHide(context);
    }

    public Sayac(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        initHide(context);
    }

    /**
     * Runs after init, so a hidden counter is still fully styled; GONE also removes it from
     * layout, not only from sight.
     */
    private void initHide(Context context) {
        if (Prefs.getBoolean("aero_arsiv_sayacgizle", false)) {
            setVisibility(View.GONE);
        }
    }

    void init() {
        setTextColor(hazarbozkurt.ArsivMetin2());
        int padding = Tools.dpToPx(4.0F);
        setPadding(padding, 0, padding, 0);
        setBackground(Renkler.aeroprime_row(Tools.dpToPx(1.0F), hazarbozkurt.ArsivIkon3(),
                false, hazarbozkurt.ArsivIkon2(), 0));
        // setElevation exists only from Lollipop on, so older devices skip the shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(Tools.dpToPx(2.0F));
        }
    }
}
