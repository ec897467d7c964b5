package rc.whatsapp.home.RCTABS;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravitra.R;

/**
 * Bottom navigation of the home screen in the material style: camera, chats, status or groups,
 * calls, and the action button. A click switches the home pager and marks the tab.
 */
public class MataerialNavigationView extends LinearLayout {
    View mCameraItem, mHomeItem, mStatusGroupItem, mCallsItem, mBnv_fab;

    public MataerialNavigationView(Context context) {
        super(context);
        init(context);
    }

    public MataerialNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        MataerialNavigationViewClickListener click = new MataerialNavigationViewClickListener(this);
        MataerialNavigationViewLongClickListener longClick = new MataerialNavigationViewLongClickListener(this);
        mCameraItem = addItem(context, click, longClick, R.drawable.nav_camera, R.string.nav_camera);
        mHomeItem = addItem(context, click, longClick, R.drawable.nav_chats, R.string.nav_chats);
        mStatusGroupItem = addItem(context, click, longClick, R.drawable.nav_status, R.string.nav_status);
        mCallsItem = addItem(context, click, longClick, R.drawable.nav_calls, R.string.nav_calls);
        mBnv_fab = addItem(context, click, longClick, R.drawable.nav_action, R.string.nav_action);
    }

    private View addItem(Context context, OnClickListener click, OnLongClickListener longClick, int icon, int description) {
        ImageView item = new ImageView(context);
        item.setImageResource(icon);
        item.setBackgroundResource(R.drawable.nav_tab_background);
        item.setContentDescription(context.getString(description));
        item.setOnClickListener(click);
        item.setOnLongClickListener(longClick);
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return item;
    }

    /** Marks the tab of pager page {@code tab}: 1 chats, 2 status or groups, 3 and 4 calls. */
    void onTabSelected(int tab) {
        mHomeItem.setSelected(tab == 1);
        mStatusGroupItem.setSelected(tab == 2);
        mCallsItem.setSelected(tab == 3 || tab == 4);
    }
}
