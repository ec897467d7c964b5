/*
 * Robolectric helpers that start the PIN and pattern lock activities from a given intent and drive
 * them as a user would. typePin fills the first EditText it finds and clicks the first Button.
 * drawPattern sends one stroke of touch events through grid cells of the PatternLockView. find
 * walks the view tree depth-first and returns the first view of the wanted type, the root
 * included, or null.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dravitra.youbasha.ui.lockV2.locktypes.Pattern;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;
import com.dravitra.youbasha.ui.lockV2.patternlockview.PatternLockView;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Opens the lock screens with the intent a hook started, and types or draws on them as a user does. */
public final class LockScreens {
    private LockScreens() {
    }

    public static Pin openPin(Intent started) {
        return Robolectric.buildActivity(Pin.class, started).setup().get();
    }

    public static Pattern openPattern(Intent started) {
        return Robolectric.buildActivity(Pattern.class, started).setup().get();
    }

    public static void typePin(Activity pin, String digits) {
        // If the screen has no EditText or no Button, find returns null and this call throws a
        // NullPointerException. The text must be set before the click so that the button handler
        // reads the new digits.
        find(pin.getWindow().getDecorView(), EditText.class).setText(digits);
        find(pin.getWindow().getDecorView(), Button.class).performClick();
    }

    /** Draws through the dots (ids row * 3 + column) in one stroke, then lets the dot animations run. */
    public static void drawPattern(Activity pattern, int... ids) {
        PatternLockView view = find(pattern.getWindow().getDecorView(), PatternLockView.class);
        // Each dot is aimed at the centre of its third of the view. For example, id 5 has column 5
        // % 3 = 2 and row 5 / 3 = 1, which gives x = 2.5 * cellW and y = 1.5 * cellH.
        float cellW = view.getWidth() / 3f;
        float cellH = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ids.length; i++) {
            // The first dot starts the stroke and every later dot extends it, so a single gesture
            // passes through all the ids.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, t, action, (ids[i] % 3 + 0.5f) * cellW, (ids[i] / 3 + 0.5f) * cellH);
        }
        // The ids must not be empty; otherwise this index is -1 and throws.
        int last = ids[ids.length - 1];
        touch(view, t, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * cellW, (last / 3 + 0.5f) * cellH);
        // Advancing the main looper clock by one second lets delayed callbacks that the view
        // posted run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(View view, long t, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        // The event goes back to the pool only after dispatch, once the view has finished with it.
        e.recycle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The first match in child order wins, and deeper views come before later
                // siblings.
                T found = find(group.getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
