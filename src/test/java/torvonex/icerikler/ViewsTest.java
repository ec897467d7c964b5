/*
 * Builds the custom views the way host layouts do and checks what each one reads from settings or
 * shared preferences. Every test starts from a bootstrapped app with cleared preferences and a
 * plain Activity to host the views. ProfileViews opens the profile screen only when it has the
 * profile picture id. TextIG and Toolbar take their colours from stored ints. Sayac styles itself
 * from hazarbozkurt and hides when its setting is on. DialName picks its text from its id, so the
 * inflate helper gives it that id through an AttributeSet before its set-up runs.
 */
package torvonex.icerikler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dravitra.ProfileInfoActivity;
import com.dravitra.R;
import com.dravitra.chat.ColorStore;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.dep;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

import X.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rc.whatsapp.views.DialName;
import torvonex.hazarbozkurt;
import torvonex.icerikler.arsiv.Sayac;
import torvonex.icerikler.crescento.ProfileViews;
import torvonex.icerikler.gorseller1.Toolbar;
import torvonex.icerikler.metinler1.TextIG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom views as host layouts build them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * A fully opaque ARGB colour, so the stored value and the applied value can be compared
     * exactly.
     */
    private static final int COLOR = 0xFF336699;

    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        try {
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // Clearing preferences makes every setting start unset, so the defaults are what the views
        // show unless a test stores a value.
        shp.prefs.edit().clear().commit();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void profilePictureOpensTheProfileScreen() {
        ProfileViews photo = new ProfileViews(screen);
        // Only the profile picture id makes a click start ProfileInfoActivity; the second view
        // below, with another id, starts nothing.
        photo.setId(R.id.profile_picture);
        photo.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileInfoActivity.class.getName(), next.getComponent().getClassName());

        ProfileViews other = new ProfileViews(screen);
        other.setId(R.id.my_name);
        other.performClick();
        // getNextStartedActivity returns null when no activity was started by the click.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void textAndIconColoursComeFromTheSettings() {
        // The same colour is stored under the text colour key and under the icon colour key, so
        // both views should show it.
        shp.prefs.edit().putInt("iOSSohbetlerRengi", COLOR).putInt("", COLOR).commit();
        assertEquals(COLOR, new TextIG(screen).getCurrentTextColor());
        Toolbar icon = new Toolbar(screen);
        // The icon is tinted with SRC_ATOP, which keeps its shape and replaces its colour.
        assertEquals(new PorterDuffColorFilter(COLOR, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
    }

    @Test
    public void archiveCounterIsStyledAndHiddenByItsSetting() {
        Sayac counter = new Sayac(screen);
        assertEquals(View.VISIBLE, counter.getVisibility());
        // With nothing stored, the counter's text and background colours come from the
        // hazarbozkurt helpers.
        assertEquals(hazarbozkurt.ArsivMetin2(), counter.getCurrentTextColor());
        // The padding is 4 dp turned into pixels and rounded; for example, at density 1.5 that
        // gives 6 px.
        assertEquals(Math.round(4 * app.getResources().getDisplayMetrics().density), counter.getPaddingLeft());
        assertEquals(ColorStateList.valueOf(hazarbozkurt.ArsivIkon2()),
                ((GradientDrawable) counter.getBackground()).getColor());

        shp.prefs.edit().putBoolean("aero_arsiv_sayacgizle", true).commit();
        // The setting is read when a counter is built, so only a new Sayac shows the change.
        assertEquals(View.GONE, new Sayac(screen).getVisibility());
    }

    @Test
    public void dialNameShowsOwnNameNumberOrStatusByItsId() {
        // The own name comes from push_name in startup_prefs, and the number from
        // self_display_name in the package's _preferences_light file.
        app.getSharedPreferences("startup_prefs", Context.MODE_PRIVATE).edit().putString("push_name", "Ada").commit();
        app.getSharedPreferences(app.getPackageName() + "_preferences_light", Context.MODE_PRIVATE).edit()
                .putString("self_display_name", "+44 20 0000").commit();
        assertEquals("Ada", inflate(R.id.my_name).getText().toString());
        assertEquals("+44 20 0000", inflate(R.id.my_number).getText().toString());
        dep.init(); // the add-on's own number is the one the number view shows
        // dep.init reads the same stored number, so dep.myNum matches what the my_number view
        // shows.
        assertEquals("+44 20 0000", dep.myNum);
        // the status key is hidden, so the default shows
        assertEquals("-open 'Settings' page'-", inflate(R.id.my_status).getText().toString());
        DialName plain = new DialName(screen);
        assertEquals("", plain.getText().toString());
        // Without attributes a DialName has no id, so it shows empty text in the store's primary
        // text colour.
        assertEquals(ColorStore.getPrimaryTextColor(), plain.getCurrentTextColor());
    }

    /** A DialName as a layout makes it: the id is set before its set-up runs. */
    private DialName inflate(int id) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.id, "@+id/" + app.getResources().getResourceEntryName(id)).build();
        return new DialName(screen, attrs);
    }
}
