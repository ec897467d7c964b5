/*
 * Maps taps on the material navigation's items to home view-pager pages through yo. For the home,
 * status-group and calls items it also tells the navigation view which tab is selected. Nothing
 * happens while yo.Homeac is null.
 */
package rc.whatsapp.home.RCTABS;

import android.view.View;

import com.dravitra.chat.yo;

/**
 * Click listener for tab button inside the material navigation.
 */
class MataerialNavigationViewClickListener implements View.OnClickListener {
    private final MataerialNavigationView navigationView;

    /**
     * @param navigationView is view to set listener
     */
    MataerialNavigationViewClickListener(MataerialNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v) {
        if (yo.Homeac == null)
            return;
        if (v == navigationView.mCameraItem) {
            yo.changeWAViewPager(0);
        } else if (v == navigationView.mHomeItem) {
            yo.changeWAViewPager(1);
            navigationView.onTabSelected(1);
        } else if (v == navigationView.mStatusGroupItem) {
            yo.changeWAViewPager(2);
            navigationView.onTabSelected(2);
        } else if (yo.isGrpSeparateEnabled()){
            if (v == navigationView.mCallsItem) {
                yo.changeWAViewPager(4);
                navigationView.onTabSelected(4);
            }
        } else if (v == navigationView.mCallsItem) {
            yo.changeWAViewPager(3);
            navigationView.onTabSelected(3);
        }

        // This is checked after the page chain rather than inside it, so it runs whatever the
        // chain did.
        if (v == navigationView.mBnv_fab) {
            yo.Homeac.AeroMaterialTabClick();
        }
    }
}
