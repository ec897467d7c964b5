package com.dravitra.youbasha.colorPicker;

import android.app.Activity;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.dravitra.chat.ClickActionListener;
import com.dravitra.chat.ColorPref;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

/** The colour pref's picker: it stops at its hidden tab layout; past that point its buttons and history run. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    @Test
    public void thePrefOpensThePickerWhoseButtonsStoreTheColourOrTheReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            ProcessExit.guard(() -> yo.yo(activity.getApplicationContext()));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        ColorPref pref = new ColorPref(activity, null);
        pref.setKey("chat_bg");
        PreferenceManager manager = ReflectionHelpers.callConstructor(PreferenceManager.class,
                ClassParameter.from(android.content.Context.class, activity));
        ReflectionHelpers.callInstanceMethod(android.preference.Preference.class, pref, "onAttachedToHierarchy",
                ClassParameter.from(PreferenceManager.class, manager));

        // the settings row's click (ClickActionListener kind 2)
        assertThrows(Resources.NotFoundException.class, () -> new ClickActionListener(pref, 2).onClick(new View(activity)));
        ColorSelectorDialog dialog = (ColorSelectorDialog) ShadowDialog.getLatestDialog();

        // it stops at the button bar's hidden background, before its buttons and tabs; no colour is picked yet.
        // Past that point OK stores the selected colour (none: 0) and keeps it first in the history
        new ColorDialogClickListener(dialog, 0).onClick(null);
        assertEquals(0, pref.getSharedPreferences().getInt("chat_bg", -1));
        assertFalse(dialog.isShowing());
        HistorySelectorView history = new HistorySelectorView(activity);
        assertEquals(1, history.getChildCount());

        new ColorDialogClickListener(dialog, 1).onClick(null);
        assertEquals(ColorPref.RESETBTN_COLOR_CODE, pref.getSharedPreferences().getInt("chat_bg", 0));
    }
}
