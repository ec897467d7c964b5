/*
 * Drives the bulk-messaging screens under Robolectric after the add-on's start: the
 * saved-collections list, the sender opened from that list or from extras, and the four task kinds
 * of UiTaskRunner. Collections live in the SharedPreferences file named by SavedCollections.PREFS,
 * keyed by a colon plus the title, with the members stored as a list's string form. setUp runs the
 * add-on start and empties dep.sent, the record of sends that the sending test counts. The tests
 * after it rely on that state.
 */
package com.dravitra.yo.massmsger;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.dravitra.R;
import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.dep;
import com.dravitra.chat.yo;
import com.dravitra.contact.picker.ContactPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import rc.whatsapp.home.RCTABS.BasicNavigationView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved recipient collections, the bulk sender, and the main-thread tasks of UiTaskRunner. */
@RunWith(RobolectricTestRunner.class)
public class MassMessengerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        try {
            // The start is expected to throw partway through. The catch lets every test run on the
            // state it set before it threw.
            ProcessExit.guard(() -> yo.yo(app)); // the host starts the add-on first
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the set-up ends at its hidden database name; the add-on's context is set by then
        }
        // dep.sent is static and so outlives a single test. Clearing it keeps the count of 2 in
        // the sending test from including earlier sends.
        dep.sent.clear();
    }

    /**
     * Every collection shares this one file; mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences collections() {
        return app.getSharedPreferences(SavedCollections.PREFS, 0);
    }

    @Test
    public void theListStopsAtTheHiddenDefaultAvatarAfterWiringItsButtons() {
        // commit writes synchronously, so the activity's create reads this entry.
        collections().edit().putString(":Friends", "[111@s.net, 222@s.net]").commit();
        ActivityController<SavedCollections> list = Robolectric.buildActivity(SavedCollections.class);
        // Creation throws inside the adapter's constructor, so the adapter field is never assigned
        // and stays null.
        Resources.NotFoundException stop = assertThrows(Resources.NotFoundException.class, list::create);
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("SavedCollectionsAdapter.<init>"));
        assertNull(list.get().adapter);
        // its toolbar buttons were wired before: "new" opens an empty sender
        list.get().findViewById(R.id.collections_new).performClick();
        // getNextStartedActivity pops the intent that the click recorded. Its boolean extra, read
        // with a default of false, must be true.
        Intent fresh = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MassSender.class.getName(), fresh.getComponent().getClassName());
        assertTrue(fresh.getBooleanExtra("", false));
    }

    @Test
    public void aCollectionOpensInTheSenderWithItsMembers() {
        // as SavedCollectionsAdapter.openCollection puts them: key, title and members share the hidden key
        Intent open = new Intent(app, MassSender.class).putExtra("", ":Friends").putExtra("", "Friends")
                .putExtra("", new String[]{"111@s.net", "222@s.net"});
        // setup() runs create, start and resume, so onCreate has read the extras before recipients
        // is checked.
        MassSender sender = Robolectric.buildActivity(MassSender.class, open).setup().get();
        assertEquals(Arrays.asList("111@s.net", "222@s.net"), sender.recipients);
        // All three extras share one key, so each putExtra replaces the one before and only the
        // String array is left. Reading the title as a String therefore yields nothing.
        assertEquals("", sender.titleText.getText().toString()); // the title was overwritten by the members
    }

    @Test
    public void aNewCollectionIsPickedSentToEachRecipientAndSaved() throws InterruptedException {
        // get() only constructs the activity, without running the create that throws in the first
        // test. That is enough for the listener to start an intent from it.
        SavedCollections list = Robolectric.buildActivity(SavedCollections.class).get();
        new CollectionsClickListener(list, 1).onClick(null); // the list's "new" button
        Intent fresh = shadowOf(list).getNextStartedActivity();
        MassSender sender = Robolectric.buildActivity(MassSender.class, fresh).setup().get();

        sender.findViewById(R.id.mass_recipients).performClick();
        // The recipients button starts the contact picker for a result, which the test answers
        // directly with receiveResult.
        Intent pick = shadowOf(sender).getNextStartedActivityForResult().intent;
        assertEquals(ContactPicker.class.getName(), pick.getComponent().getClassName());
        // 111 is picked twice. The sender keeps only the first of each, in order, so three picks
        // become two recipients.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList("111@s.net", "222@s.net", "111@s.net"));
        shadowOf(sender).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("", picked));
        assertEquals(Arrays.asList("111@s.net", "222@s.net"), sender.recipients);

        ((TextView) sender.findViewById(R.id.mass_message)).setText("Meeting at 8");
        sender.findViewById(R.id.mass_send).performClick();
        // Sending runs on its own thread, which closes this dialog through the main looper. The
        // loop polls up to 200 times at 10 ms, about 2 s, and idles the looper each time so the
        // posted close can run.
        ProgressDialog progress = sender.progressDialog;
        assertTrue(progress.isShowing());
        for (int i = 0; i < 200 && progress.isShowing(); i++) { // until the sending thread's close runs
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // There is one send per recipient. Slot 0 is null, slot 1 is the recipient's id, whose raw
        // string is the address, and slot 2 is the message text.
        assertEquals(2, dep.sent.size());
        assertNull(dep.sent.get(0)[0]);
        assertEquals("111@s.net", ((com.whatsapp.jid.Jid) dep.sent.get(0)[1]).getRawString());
        assertEquals("222@s.net", ((com.whatsapp.jid.Jid) dep.sent.get(1)[1]).getRawString());
        assertEquals("Meeting at 8", dep.sent.get(1)[2]);
        assertFalse(progress.isShowing());
        assertEquals("", ShadowToast.getTextOfLatestToast()); // the "sent" text is hidden

        ((TextView) sender.findViewById(R.id.mass_title)).setText("Team");
        sender.findViewById(R.id.mass_save).performClick();
        // Save stores the recipients under a colon plus the title field's text, the same key form
        // as ":Friends" above.
        assertEquals("[111@s.net, 222@s.net]", collections().getString(":Team", null));
    }

    @Test
    public void theOtherKindsTintACounterShowADialogShowATranslationAndRefreshTheNavigation() {
        // Kind 1 reads home_counter_color from the add-on settings file and puts it on the view's
        // background as an SRC_ATOP colour filter.
        app.getSharedPreferences("yo_settings", 0).edit().putInt("home_counter_color", 0xFF123456).commit();
        TextView counter = new TextView(app);
        counter.setBackground(new ColorDrawable(0xFFFFFFFF));
        new UiTaskRunner(counter, 1).run();
        // The comparison works because PorterDuffColorFilter equality compares colour and mode.
        assertEquals(new PorterDuffColorFilter(0xFF123456, PorterDuff.Mode.SRC_ATOP),
                counter.getBackground().getColorFilter());

        // Kind 2 shows the dialog its builder makes, and kind 3 toasts the given string.
        new UiTaskRunner(new CustomAlertDialogBuilder(app).setMessage("m"), 2).run();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        new UiTaskRunner("Hallo Welt", 3).run();
        assertEquals("Hallo Welt", ShadowToast.getTextOfLatestToast());

        BasicNavigationView navigation = new BasicNavigationView(app, null);
        navigation.measure(0, 0);
        navigation.layout(0, 0, 100, 50);
        // After measure and layout no layout is pending. Kind 4 asks for a new one, so
        // isLayoutRequested turning true shows that the task ran.
        assertFalse(navigation.isLayoutRequested());
        new UiTaskRunner(navigation, 4).run();
        assertTrue(navigation.isLayoutRequested());
    }
}
