package rc.whatsapp.home.RCTABS;

import android.content.Context;
import android.util.AttributeSet;

import com.dravitra.youbasha.ui.views.YoBubbleNavigationLinearView;

/** Bottom navigation of the home screen in the basic style: a row of tabs with badges. */
public class BasicNavigationView extends YoBubbleNavigationLinearView {
    public BasicNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@code text} as the badge of tab {@code tab}; null removes it. */
    public static void updateBadge(BasicNavigationView view, String text, int tab) {
        YoBubbleNavigationLinearView.updateBadge(view, tab, text);
    }

    /** Lays out and redraws the tabs and their badges. */
    public static void refresh(BasicNavigationView view) {
        view.requestLayout();
        view.invalidate();
    }
}
