/*
 * Checks how KayanBaloncukButonu and Baloncuk turn values stored in shp.prefs into
 * GradientDrawables: corner radii, stroke, fill or gradient colours, orientation and elevation.
 * Each test writes keys, builds the button or asks Baloncuk.getBubbleStyle for a bubble, and
 * compares the result against dp sizes converted through px. setUp clears the preferences first,
 * so any key a test leaves out takes the code's built-in default, which several asserts check on
 * purpose.
 */
package torvonex.icerikler.sohbet;

import android.app.Activity;
import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.dravitra.R;
import com.dravitra.chat.ColorStore;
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

import torvonex.hazarbozkurt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The floating bubble button and the chat bubble backgrounds, built from the stored settings. */
@RunWith(RobolectricTestRunner.class)
public class BubbleStylesTest {
    private Activity screen;
    private float density;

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
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Read after setup so px uses the density of the same resources the views use.
        density = app.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to whole pixels but returns a float, so it compares exactly with float radii; at
     * density 1.5, px(3) is 4.5 rounded to 5.
     */
    private float px(int dp) {
        return Math.round(dp * density);
    }

    @Test
    public void bubbleButtonTakesItsShapeAndFillFromTheSettings() {
        shp.prefs.edit().putInt("KayanBaloncukYuvarlak", 10).putInt("KayanBaloncukYuvarlakBR", 2)
                .putInt("KayanBaloncukGenislik", 3).putInt("KayanBaloncukKenarlar", 0xFF112233)
                .putBoolean("KayanBaloncukArkaplan_isgradient", true).putInt("KayanBaloncukArkaplan", 0xFF0000FF)
                .putInt("KayanBaloncukArkaplan_orientation", 6).putBoolean("aero_kayanb_golge", false).commit();
        KayanBaloncukButonu button = new KayanBaloncukButonu(screen);
        screen.setContentView(button);

        // The background is the same object as mShape, so checks on mShape describe what is drawn.
        assertSame(button.mShape, button.getBackground());
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left; the
        // BR key changes only the third pair to 2dp, and the other pairs keep the 10dp of the
        // general key.
        assertArrayEquals(new float[]{px(10), px(10), px(10), px(10), px(2), px(2), px(10), px(10)},
                button.mShape.getCornerRadii(), 0f);
        assertEquals((int) px(3), button.mStrokeWidth);
        assertEquals(0xFF112233, button.mStrokeColor);
        // the end colour was not stored: it is the built-in default, not the start colour
        assertArrayEquals(new int[]{0xFF0000FF, ColorStore.getFabColorNormal(screen)}, button.mShape.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, button.mShape.getOrientation());
        assertEquals(0f, button.getElevation(), 0f);

        // The icon sits inside the button itself, 24dp wide with a 16dp start gap.
        FrameLayout.LayoutParams icon = (FrameLayout.LayoutParams) button.mIcon.getLayoutParams();
        assertSame(button, button.mIcon.getParent());
        assertEquals((int) px(24), icon.width);
        assertEquals((int) px(16), icon.leftMargin);
        // setIcon takes a drawable resource name, not an id.
        button.setIcon("ic_attention");
        assertTrue(button.mIcon.getDrawable() instanceof GradientDrawable);
    }

    @Test
    public void bubbleButtonDefaultsAreAPlainFillWithAShadow() {
        KayanBaloncukButonu button = new KayanBaloncukButonu(screen);
        // Without the gradient key, no colour array is set and the shape uses one solid fill.
        assertNull(button.mShape.getColors());
        assertEquals(ColorStateList.valueOf(ColorStore.getFabColorNormal(screen)), button.mShape.getColor());
        assertEquals(px(3), button.getElevation(), 0f);
        // Only the first radius is checked; unset, it is 28dp.
        assertEquals(px(28), button.mShape.getCornerRadii()[0], 0f);
    }

    @Test
    public void gradientBubblesFollowTheDirectionOfTheMessage() {
        shp.prefs.edit().putBoolean("aero_gradyan_sohbetbaloncuk", true)
                .putInt("aero_gradyan_gelenbaloncuk", 0xFF010101).putInt("aero_gradyan_gelenbaloncuk_endcolor", 0xFF020202)
                .putInt("aero_gelenbaloncuk_kenar", 4).putInt("aero_gelenbaloncuk_kenarTL", 0)
                .putInt("aero_gradyan_gidenbaloncuk", 0xFF030303).putInt("aero_gradyan_gidenbaloncuk_orientation", 2)
                .commit();
        GradientDrawable incoming = (GradientDrawable) Baloncuk.getBubbleStyle(screen, Baloncuk.INCOMING_EXT, 0);
        assertArrayEquals(new int[]{0xFF010101, 0xFF020202}, incoming.getColors());
        // The general key sets every corner to 4dp, then the TL key sets the top-left pair to 0: a
        // stored zero is used, not treated as unset.
        assertArrayEquals(new float[]{0, 0, px(4), px(4), px(4), px(4), px(4), px(4)}, incoming.getCornerRadii(), 0f);
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, incoming.getOrientation());

        // Direction 1 is passed as a literal; with no end colour stored, the end falls back to
        // hazarbozkurt.SagBaloncukRengi_default(), and with no corner key the radius is 12dp.
        GradientDrawable outgoing = (GradientDrawable) Baloncuk.getBubbleStyle(screen, 1, 0);
        assertArrayEquals(new int[]{0xFF030303, hazarbozkurt.SagBaloncukRengi_default()}, outgoing.getColors());
        assertEquals(px(12), outgoing.getCornerRadii()[0], 0f);
        assertEquals(GradientDrawable.Orientation.RIGHT_LEFT, outgoing.getOrientation());
    }

    @Test
    public void borderColourNeedsItsSwitch() {
        shp.prefs.edit().putInt("aero_gradyan_baloncuk_cerceve", 0xFF445566).putInt("aero_gradyan_baloncuk_cerceveboyut", 2).commit();
        // The colour is stored, but until its check key is true the stroke colour reads 0; the
        // size is returned either way.
        assertEquals(0, Baloncuk.getStrokeColor());
        assertEquals((int) px(2), Baloncuk.getStrokeSize());
        shp.prefs.edit().putBoolean("aero_gradyan_baloncuk_cerceve_check", true).commit();
        assertEquals(0xFF445566, Baloncuk.getStrokeColor());
    }

    @Test
    public void withoutGradientsTheBubbleIsTheThemeBubble() {
        // With the gradient switch unset, the bubble comes from the passed drawable resource; the
        // test expects its solid fill colour.
        Drawable bubble = Baloncuk.getBubbleStyle(screen, Baloncuk.INCOMING, R.drawable.ic_attention);
        assertTrue(bubble instanceof GradientDrawable);
        assertEquals(ColorStateList.valueOf(0xFFF9A825), ((GradientDrawable) bubble).getColor());
    }
}
