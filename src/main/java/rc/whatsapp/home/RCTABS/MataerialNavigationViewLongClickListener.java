package rc.whatsapp.home.RCTABS;

import android.view.View;

/**
 * Long-click listener for tab button inside the material navigation.
 */
class MataerialNavigationViewLongClickListener implements View.OnLongClickListener {
    private final MataerialNavigationView navigationView;

    /**
     * @param navigationView is view to set listener
     */
    MataerialNavigationViewLongClickListener(MataerialNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed, so the view's normal long-click
        // handling still runs.
        return false;
    }
}
