package rc.whatsapp.home.RCTABS;

import android.content.Context;
import android.util.AttributeSet;

import com.dravitra.youbasha.ui.views.YoBubbleNavigationLinearView;

/** Bottom navigation of the home screen in the One UI style: a row of tabs with badges. */
public class OneUiNavigationView extends YoBubbleNavigationLinearView {
    public OneUiNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@code text} as the badge of tab {@code tab}; null removes it. */
    public static void updateBadge(OneUiNavigationView view, String text, int tab) {
        YoBubbleNavigationLinearView.updateBadge(view, tab, text);
    }
}
