package rc.whatsapp.home.RCTABS;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dravitra.youbasha.ui.views.TabBadges;

/** Bottom navigation of the home screen in the basic style: a row of tabs with badges. */
public class BasicNavigationView extends LinearLayout {
    final TabBadges badges;

    public BasicNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badges = new TabBadges(context);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        badges.draw(canvas, this);
    }

    /** Shows {@code text} as the badge of tab {@code tab}; null removes it. */
    public static void updateBadge(BasicNavigationView view, String text, int tab) {
        view.badges.set(tab, text);
        view.invalidate();
    }

    /** Lays out and redraws the tabs and their badges. */
    public static void refresh(BasicNavigationView view) {
        view.requestLayout();
        view.invalidate();
    }
}
