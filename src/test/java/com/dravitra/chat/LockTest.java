/*
 * Tests of the app lock through the same entry points the host calls. Before each test, process
 * state is reset and the yo bootstrap is run. The tests then set and enter PINs on Pin screens
 * opened with LockOptions, and check where yo routes launches and notifications, which chats
 * LockUtils reports as locked, and what result each lock screen returns. A PIN counts as set only
 * after two matching entries.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import com.dravitra.HomeActivity;
import com.dravitra.youbasha.ui.lockV2.LockOptions;
import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;

import X.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app lock as the host routes its launches and notifications through yo, and the lock screens' rules. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        YoBootstrapTest.newProcess();
        try {
            // ProcessExit extends SecurityException, which is a RuntimeException. An exit
            // requested by the bootstrap is therefore caught here just as an ordinary exception
            // would be.
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtTheHiddenDatabaseName) {
            // the bootstrap's own test covers where it stops
        }
    }

    private SharedPreferences hiddenPrefs() {
        return app.getSharedPreferences("yo_private", 0); // the private prefs; their keys here are hidden: ""
    }

    private static Intent lockIntent(LockOptions options) {
        // The Pin screen reads its options as a bundle extra stored under the key "".
        return new Intent(RuntimeEnvironment.getApplication(), Pin.class).putExtra("", options.getBundle());
    }

    @Test
    public void aLockedAppRoutesLaunchesAndNotificationsThroughItsPin() {
        Intent chat = new Intent(app, com.dravitra.Conversation.class);
        // commit writes synchronously, so yo sees the switch on the very next line.
        hiddenPrefs().edit().putBoolean("", true).commit(); // the app-lock switch, under the hidden key
        assertFalse(yo.isAppLocked()); // switched on, but no lock set
        assertSame(HomeActivity.class, yo.getLaunchClass());
        // While no lock is set, the notification intent comes back as the very same object,
        // unchanged.
        assertSame(chat, yo.notifIn(chat));

        // the user sets the app's PIN (options without a chat)
        Pin setUp = LockScreens.openPin(lockIntent(new LockOptions().setChangePass(true).setJustCloseAfterSuccess(true)));
        LockScreens.typePin(setUp, "2468");
        // The second equal entry confirms the first; only after both does the app count as locked.
        LockScreens.typePin(setUp, "2468");
        assertTrue(yo.isAppLocked());
        assertEquals(Pin.class.getName(), yo.getLaunchClassName());
        // Once the app is locked, even an empty intent is retargeted to the Pin screen.
        assertEquals(Pin.class.getName(), yo.redirectIntentIfLocked(new Intent()).getComponent().getClassName());

        // a notification opens the PIN, which opens the chat once unlocked
        Intent routed = yo.notifIn(chat);
        assertEquals(Pin.class.getName(), routed.getComponent().getClassName());
        Pin lock = LockScreens.openPin(routed);
        // With a wrong PIN the screen stays open and starts nothing, so the notification's chat is
        // not reached.
        LockScreens.typePin(lock, "2460");
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
        LockScreens.typePin(lock, "2468");
        assertTrue(lock.isFinishing());
        assertEquals(com.dravitra.Conversation.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // from the launcher, without options: home once unlocked
        lock = LockScreens.openPin(new Intent(app, Pin.class));
        LockScreens.typePin(lock, "2468");
        assertEquals(HomeActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPinIsSetConfirmedAndCheckedForItsChatAlone() {
        Intent setUpIntent = lockIntent(new LockOptions().setJID("111@chat").setChangePass(true).setConversation(true).setJustCloseAfterSuccess(true));
        Pin setUp = LockScreens.openPin(setUpIntent);
        // The short entry is rejected. The next two entries do not match, so setup starts over and
        // no lock is stored yet.
        LockScreens.typePin(setUp, "123"); // too short
        LockScreens.typePin(setUp, "1234");
        LockScreens.typePin(setUp, "4321"); // not confirmed: start again
        assertFalse(setUp.isFinishing());
        assertFalse(LockUtils.isJIDLocked("111@chat"));
        LockScreens.typePin(setUp, "1234");
        LockScreens.typePin(setUp, "1234");
        assertTrue(LockUtils.isJIDLocked("111@chat"));
        // The PIN is stored for its own jid only, so another chat is left unlocked.
        assertFalse(LockUtils.isJIDLocked("222@chat"));

        // the chat screen's check (request 717) wants the jid's hash back
        LockOptions check = new LockOptions().setJID("111@chat").setConversation(true).setJustCloseAfterSuccess(true);
        Pin lock = LockScreens.openPin(lockIntent(check));
        LockScreens.typePin(lock, "9999");
        assertFalse(lock.isFinishing());
        LockScreens.typePin(lock, "1234");
        // The screen returns the jid's String.hashCode as its result code instead of starting an
        // activity.
        assertEquals("111@chat".hashCode(), shadowOf(lock).getResultCode());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // another chat's lock does not take this PIN
        Pin other = LockScreens.openPin(lockIntent(new LockOptions().setJID("222@chat")));
        LockScreens.typePin(other, "1234");
        assertFalse(other.isFinishing());

        // unlocking with "disable lock" removes the chat's lock
        lock = LockScreens.openPin(lockIntent(check.setDisableLock(true)));
        LockScreens.typePin(lock, "1234");
        assertFalse(LockUtils.isJIDLocked("111@chat"));
    }

    @Test
    public void theFingerprintRowLocksOnlyWithAFingerprintAndItsPromptUnlocks() {
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        // Reporting that no biometric can authenticate makes the fingerprint choice fall back to a
        // toast.
        biometrics.setCanAuthenticate(false);
        Activity chatScreen = Robolectric.buildActivity(Activity.class).setup().get();
        LockOptions setUp = new LockOptions().setJID("111@chat").setChangePass(true);
        LockUtils.showAvailableLockTypes(chatScreen, setUp);
        // Item 2 of the lock-type dialog is the fingerprint row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertFalse(LockUtils.isJIDLocked("111@chat")); // no fingerprint registered: a notice instead
        assertNotNull(ShadowToast.getLatestToast());

        biometrics.setCanAuthenticate(true);
        LockUtils.showAvailableLockTypes(chatScreen, setUp);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The fingerprint lock is stored with the Pin class as the jid's lock type.
        assertSame(Pin.class, LockUtils.getLockTypeByJID("111@chat"));

        Pin lock = LockScreens.openPin(lockIntent(new LockOptions().setJID("111@chat").setConversation(true)));
        assertFalse(lock.isFinishing());
        // Without justCloseAfterSuccess, the screen stays open until the shadowed biometric prompt
        // reports success.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The success is handled through the main looper, so the looper must be idled before
        // isFinishing turns true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertEquals("111@chat".hashCode(), shadowOf(lock).getResultCode());
    }
}
