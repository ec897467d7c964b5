/*
 * Tests the home-screen hooks of `yo` on a Robolectric `HomeActivity`. `setUp` drops the database
 * singletons, runs the bootstrap as the host does, clears `yo.homeActionbarTitle` and builds the
 * home screen with its toolbar and title view. Each test writes colour or switch settings, either
 * straight into `shp.prefs` or through the colours screen, then calls `homeAfter_setContentView`
 * and, where needed, `homeAfter_onResume` in the host's order. It then checks the window bars,
 * toolbar, FAB, bottom bar or title. The `H1` tests check that only the home screen's toolbar
 * title is taken, and that a tap on it opens the lock chooser.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitra.HomeActivity;
import com.dravitra.R;
import com.dravitra.youbasha.ui.YoSettings.UniversalColors;

import X.LocaleManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen hooks, called on the host's home screen as the host calls them after the bootstrap. */
@RunWith(RobolectricTestRunner.class)
public class YoHomeHooksTest {
    /**
     * An opaque ARGB colour written as a setting; finding it on a view shows that the setting, not
     * a default, reached it.
     */
    private static final int COLOR = 0xFF336699;

    private HomeActivity home;
    private ViewGroup toolbar;
    private TextView title;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        // Clears the `MessageDatabase` and `CacheDbHelper` singletons so the bootstrap opens them
        // as on a fresh start.
        YoBootstrapTest.newProcess();
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // This field is static and `H1` sets it, so it is cleared for
        // `h1LeavesAnyScreenButHomeAlone` to see only its own call.
        yo.homeActionbarTitle = null;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        toolbar = home.findViewById(R.id.toolbar);
        // The toolbar's first child is the title view that `H1` is expected to store.
        title = (TextView) toolbar.getChildAt(0);
        // "Chats" has 5 characters; the span check reads the range 0 to 5.
        home.setTitle("Chats");
    }

    @Test
    public void homeHooksApplyTheSettingsAndKeepTheBarsColours() {
        // The bar colours are read before the hooks run, so the asserts show the hooks leave them
        // as they were.
        int statusBar = home.getWindow().getStatusBarColor();
        int navBar = home.getWindow().getNavigationBarColor();
        // Both switches on; the hook shows the bottom bar and the one-UI header.
        shp.prefs.edit().putBoolean("bottom_bar", true).putBoolean("one_ui", true).commit();

        yo.homeAfter_setContentView(home);
        // The hook keeps the activity in `yo.Homeac`, which `H1` relies on later.
        assertSame(home, yo.Homeac);
        assertEquals(statusBar, home.getWindow().getStatusBarColor());
        assertEquals(navBar, home.getWindow().getNavigationBarColor());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.one_ui_header).getVisibility());
        // With no toolbar colour set, the toolbar gets `ColorStore`'s default.
        assertEquals(ColorStore.getDefaultHomeToolbarColor(), ((ColorDrawable) toolbar.getBackground()).getColor());

        yo.homeAfter_onResume(home);
        // The FAB is tinted by a `SRC_ATOP` filter of the normal FAB colour.
        assertEquals(new PorterDuffColorFilter(ColorStore.getFabColorNormal(home), PorterDuff.Mode.SRC_ATOP),
                home.findViewById(R.id.fab).getBackground().getColorFilter());
        View yoFab = home.findViewById(R.id.yo_fab);
        ViewGroup layer = (ViewGroup) yoFab.getParent();
        // `yo_fab` must be its parent's last child, so it is drawn above its siblings.
        assertSame(yoFab, layer.getChildAt(layer.getChildCount() - 1));
    }

    @Test
    public void aColourUnderTheToolbarsHiddenKeyPaintsTheToolbarAndFabAlone() {
        // the toolbar's and FAB's keys are hidden (yo.java); the bars and the title have keys of their own
        int statusBar = home.getWindow().getStatusBarColor();
        // `clear()` drops the switches, so the bottom bar falls back to off. The one colour lands
        // under the key the toolbar and FAB read, while the status bar's own key stays unset.
        shp.prefs.edit().clear().putInt("", COLOR).commit();
        yo.homeAfter_setContentView(home);
        yo.homeAfter_onResume(home);
        assertEquals(statusBar, home.getWindow().getStatusBarColor());
        // The hook turns the title into spanned text; its first colour span uses the primary text
        // colour, not `COLOR`.
        ForegroundColorSpan[] spans = ((Spanned) home.getTitle()).getSpans(0, 5, ForegroundColorSpan.class);
        assertEquals(ColorStore.getPrimaryTextColor(), spans[0].getForegroundColor());
        assertEquals(COLOR, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(new PorterDuffColorFilter(COLOR, PorterDuff.Mode.SRC_ATOP),
                home.findViewById(R.id.fab).getBackground().getColorFilter());
        assertEquals(View.GONE, home.findViewById(R.id.bottom_bar).getVisibility()); // its switch is off
    }

    @Test
    public void aStatusBarColourSetOnTheColoursScreenPaintsTheBarAndLeavesTheToolbar() {
        int navBar = home.getWindow().getNavigationBarColor();
        UniversalColors colors = Robolectric.buildActivity(UniversalColors.class).setup().get();
        // Stores the colour as the picker would, under `status_bar_color`.
        ColorPref.applyColor((ColorPref) colors.findPreference("status_bar_color"), COLOR); // the picker's result
        yo.homeAfter_setContentView(home);
        assertEquals(COLOR, home.getWindow().getStatusBarColor());
        assertEquals(navBar, home.getWindow().getNavigationBarColor());
        // The navigation bar and toolbar keep their own colours, as only the status bar key was
        // set.
        assertEquals(ColorStore.getDefaultHomeToolbarColor(), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void h1TakesTheHomeTitleAndATapOffersTheLockTypes() {
        yo.homeAfter_setContentView(home); // the host's call before H1, which sets yo.Homeac
        yo.H1(toolbar, home);
        // Advancing the main looper 10 ms runs the work `H1` posts before the asserts read its
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertSame(title, yo.homeActionbarTitle);
        // `performClick` returns true only when a click listener was set.
        assertTrue(title.performClick());
        // no lock for the hidden chats yet: the chooser of the lock types
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose a lock", shadowOf(chooser).getTitle().toString());
        // The chooser lists Pattern, PIN and Fingerprint at positions 0, 1 and 2.
        assertEquals("Pattern", chooser.getListView().getItemAtPosition(0));
        assertEquals("PIN", chooser.getListView().getItemAtPosition(1));
        assertEquals("Fingerprint", chooser.getListView().getItemAtPosition(2));
    }

    @Test
    public void h1LeavesAnyScreenButHomeAlone() {
        // A plain `Activity`, not `HomeActivity`, which `H1` must ignore.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        yo.H1(toolbar, other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The title stays unset, as `setUp` left it.
        assertNull(yo.homeActionbarTitle);
    }
}
