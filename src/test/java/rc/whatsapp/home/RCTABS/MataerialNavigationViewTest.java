/*
 * Taps the home screen's material bottom bar and checks which ViewPager page each item selects and
 * which item stays selected. Each test starts from a bootstrapped app with cleared preferences, a
 * HomeActivity holding both the pager and the bar, and that activity stored in yo.Homeac. The
 * tests cover the plain tab items, the centre button, which counts its clicks on the activity, the
 * calls item's dependence on the groups separation setting, and the case where no home screen has
 * been stored.
 */
package rc.whatsapp.home.RCTABS;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dravitra.HomeActivity;
import com.dravitra.R;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

import X.LocaleManager;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The material bottom bar on the home screen, tapped as the user taps it. */
@RunWith(RobolectricTestRunner.class)
public class MataerialNavigationViewTest {
    private HomeActivity home;
    private ViewPager pager;
    private MataerialNavigationView bar;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // Clearing preferences makes each test start with every switch unset, including the groups
        // separation the calls test relies on.
        shp.prefs.edit().clear().commit();
        // the host's home screen holds the pager and this bar
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pager = home.findViewById(R.id.pager);
        bar = home.findViewById(R.id.bottom_bar);
        // The bar's clicks act only once the home screen is stored here; the last test clears it
        // and shows that nothing then changes.
        yo.Homeac = home;
    }

    @Test
    public void tabsSwitchTheHomePager() {
        ArrayList<View> found = new ArrayList<>();
        // The status and groups item is found by its content description, as accessibility
        // services find it, and it must be the only match.
        bar.findViewsWithText(found, "Status and groups", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(Collections.singletonList(bar.mStatusGroupItem), found);
        found.get(0).performClick();
        // The status and groups item selects page 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.mStatusGroupItem.isSelected());

        bar.mCameraItem.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Camera moves the pager to page 0, but the selection stays on the status and groups item.
        assertTrue(bar.mStatusGroupItem.isSelected());

        bar.mHomeItem.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bar.mHomeItem.isSelected());
        assertFalse(bar.mStatusGroupItem.isSelected());

        bar.mBnv_fab.performClick();
        // The centre button records the click on the home activity and leaves the pager on the
        // page it was on.
        assertEquals(1, home.materialTabClicks);
        assertEquals(1, pager.getCurrentItem());
        // A false return means the centre button does not handle long clicks.
        assertFalse(bar.mBnv_fab.performLongClick());
    }

    @Test
    public void callsTabFollowsTheGroupsSeparation() {
        // the separation switch is under a hidden key: "" set to true or false
        bar.mCallsItem.performClick();
        // With the switch unset, calls selects page 4; once it is stored as false, calls selects
        // page 3.
        assertEquals(4, pager.getCurrentItem());
        shp.prefs.edit().putBoolean("", false).commit();
        bar.mCallsItem.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(bar.mCallsItem.isSelected());
    }

    @Test
    public void nothingSwitchesBeforeTheHomeScreenIsSet() {
        yo.Homeac = null;
        bar.mHomeItem.performClick();
        // The pager stays on its starting page 0 and the item is not marked selected.
        assertEquals(0, pager.getCurrentItem());
        assertFalse(bar.mHomeItem.isSelected());
    }
}
