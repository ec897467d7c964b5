/*
 * Checks that an expanded FloatingActionsMenu keeps its state through a full save and restore: the
 * saved state is written into a Parcel, read back through SavedState.CREATOR and handed to a new
 * menu, whose own saved state must then report expanded.
 */
package com.dravitra.youbasha.ui.views;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** An open FAB menu stays open across a saved and restored instance state (SavedStateCreator). */
@RunWith(RobolectricTestRunner.class)
public class FabMenuStateTest {

    @Test
    public void openMenuComesBackOpenFromAParcel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FloatingActionsMenu menu = new FloatingActionsMenu(host);
        menu.expand();

        Parcel parcel = Parcel.obtain();
        menu.onSaveInstanceState().writeToParcel(parcel, 0);
        // The read position must go back to zero; otherwise createFromParcel would start reading
        // after the written data.
        parcel.setDataPosition(0);
        Parcelable restored = (Parcelable) FloatingActionsMenu.SavedState.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after createFromParcel has read everything it needs from it.
        parcel.recycle();

        FloatingActionsMenu again = new FloatingActionsMenu(host);
        again.onRestoreInstanceState(restored);
        // The restored menu is checked through a second save, because the expanded flag is read
        // from the SavedState that save returns.
        assertTrue(((FloatingActionsMenu.SavedState) again.onSaveInstanceState()).expanded);
    }
}
