package rc.whatsapp.home.RCTABS;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravitra.HomeActivity;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

import X.LocaleManager;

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
        shp.prefs.edit().clear().commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout root = new LinearLayout(home);
        pager = new ViewPager(home);
        // the home pager's id name is hidden: the pager has the id that name gives
        pager.setId(yo.getID("", ""));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);
        bar = new MataerialNavigationView(home);
        root.addView(bar);
        home.setContentView(root);
        yo.Homeac = home;
    }

    @Test
    public void tabsSwitchTheHomePager() {
        bar.mStatusGroupItem.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.mStatusGroupItem.isSelected());

        bar.mCameraItem.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bar.mStatusGroupItem.isSelected());

        bar.mHomeItem.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bar.mHomeItem.isSelected());
        assertFalse(bar.mStatusGroupItem.isSelected());

        bar.mBnv_fab.performClick();
        assertEquals(1, home.materialTabClicks);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(bar.mBnv_fab.performLongClick());
    }

    @Test
    public void callsTabFollowsTheGroupsSeparation() {
        // the separation switch is under a hidden key: "" set to true or false
        bar.mCallsItem.performClick();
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
        assertEquals(0, pager.getCurrentItem());
        assertFalse(bar.mHomeItem.isSelected());
    }
}
