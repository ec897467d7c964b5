package com.dravitra.youbasha.ui.YoSettings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dravitra.chat.ColorStore;

/** Base of the add-on's settings screens that are not preference lists. */
public class BaseSettingsActivity extends Activity {

    /** Gives a screen's own toolbar the add-on's colour and a back arrow (its click is the screen's). */
    public static void configToolbar(Toolbar toolbar, Activity activity) {
        toolbar.setBackgroundColor(ColorStore.getPrimaryColor());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }

    /** An intent that opens {@code cls} from {@code activity}; with a tapped view, its centre goes along for the reveal. */
    public static Intent createIntent(View from, Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (from != null) {
            int[] pos = new int[2];
            from.getLocationOnScreen(pos);
            intent.putExtra(EXTRA_REVEAL_X, pos[0] + from.getWidth() / 2);
            intent.putExtra(EXTRA_REVEAL_Y, pos[1] + from.getHeight() / 2);
        }
        return intent;
    }

    public static final String EXTRA_REVEAL_X = "reveal_x";
    public static final String EXTRA_REVEAL_Y = "reveal_y";
}
