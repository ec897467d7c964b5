package com.dravitra.chat;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitra.HomeActivity;

import X.LocaleManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen hooks, called on the host's home screen as the host calls them after the bootstrap. */
@RunWith(RobolectricTestRunner.class)
public class YoHomeHooksTest {
    private static final int COLOR = 0xFF336699;

    private HomeActivity home;
    private LinearLayout toolbar;
    private TextView title;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        yo.homeActionbarTitle = null;
        // the colour settings the hooks read: their keys are hidden, so all read this one
        app.getSharedPreferences("", 0).edit().clear().putInt("", COLOR).commit();

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        toolbar = new LinearLayout(home);
        title = new TextView(home);
        toolbar.addView(title);
        home.setContentView(toolbar);
        home.setTitle("Chats");
    }

    @Test
    public void homeHooksPaintTheHomeScreen() {
        yo.homeAfter_setContentView(home);
        assertSame(home, yo.Homeac);
        assertEquals(COLOR, home.getWindow().getStatusBarColor());
        assertEquals(COLOR, home.getWindow().getNavigationBarColor());
        ForegroundColorSpan[] spans = ((Spanned) home.getTitle()).getSpans(0, 5, ForegroundColorSpan.class);
        assertEquals(COLOR, spans[0].getForegroundColor());

        yo.homeAfter_onResume(home);
        assertSame(home, yo.Homeac);
    }

    @Test
    public void h1TakesTheHomeTitleAndMakesItOpenTheHiddenChats() {
        yo.H1(toolbar, home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertSame(title, yo.homeActionbarTitle);
        assertTrue(title.hasOnClickListeners());
    }

    @Test
    public void h1LeavesAnyScreenButHomeAlone() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        yo.H1(toolbar, other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertNull(yo.homeActionbarTitle);
    }
}
