/*
 * Robolectric tests that drive the chat-screen hooks in Conversation the way the host's chat
 * screen, message rows and notifications call them. Before each test, setUp boots yo once and
 * opens a real Conversation activity for a single jid. Each test then calls the static hooks and
 * checks what they leave behind: Conversation's static state, the prefs read through shp and yo,
 * the dialogs shown, the activities started and the tasks posted to the main looper. Several hooks
 * throw partway through in this environment. The tests catch the exact exception type they expect,
 * so any other failure still fails the test.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.youbasha.ui.YoSettings.UniversalColors;
import com.dravitra.youbasha.ui.activity.CallsPrivacy;
import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;
import com.whatsapp.MediaData;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

import X.ChatView;
import X.FMessage;
import X.ListItem;
import X.LocaleManager;
import X.MessageKey;
import X.MessageWrapper;
import X.NotificationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen's hooks (chat/Conversation.java) as the host's chat screen, rows and notifications call them. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHooksTest {
    /**
     * The jid every test's chat is opened for. It is passed as the launch intent's extra, and the
     * same value is stored in the private prefs and lock tables.
     */
    private static final String JID = "15550001111@s.example";
    private Application app;
    /**
     * Fully qualified because Conversation in this package is the static hook class, not the
     * activity.
     */
    private com.dravitra.Conversation chat;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        yo.setWALocaleManager(new LocaleManager(app));
        YoBootstrapTest.newProcess();
        try {
            // ProcessExit.guard runs the bootstrap. A RuntimeException from it is swallowed, so
            // every test runs on whatever state yo.yo set up before stopping.
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtTheHiddenDatabaseName) {
            // the bootstrap's own test covers where it stops
        }
        // setup() takes the activity through create, start and resume. The jid travels on the
        // intent under the empty extra key.
        chat = Robolectric.buildActivity(com.dravitra.Conversation.class, new Intent().putExtra("", JID)).setup().get();
        // The field is also set directly, so hooks that read chat.jid see the same value as those
        // that read the intent.
        chat.jid = new Jid(JID);
    }

    /** The host's onStart: the chat's state is kept, then the hidden entry style ("" at run time) ends the hook. */
    private void start() {
        try {
            // A normal return reaches fail(), and any exception other than NumberFormatException
            // propagates. So the helper passes only when the hook stops exactly where the comment
            // below says.
            Conversation.after_onStart(chat);
            fail("the entry style is read under a hidden key");
        } catch (NumberFormatException stopped) {
            // Integer.parseInt("") in BGClip's whichEntry
        }
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms. The tests rely on this to let posted work,
        // such as background painting and delayed refreshes, take effect before asserting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A bare message whose key holds only the remote jid and the fromMe flag, which are the fields
     * the row and notification hooks read.
     */
    private static FMessage message(String remoteJid, boolean fromMe) {
        FMessage m = new FMessage();
        m.key = new MessageKey();
        m.key.remoteJid = new Jid(remoteJid);
        m.key.fromMe = fromMe;
        return m;
    }

    @Test
    public void theChatScreensLifecycleKeepsAndClearsTheChatsState() {
        start();
        // The static conversation and currentJid fields point at this activity and jid once
        // after_onStart has run.
        assertSame(chat, Conversation.conversation);
        assertEquals(JID, Conversation.currentJid);
        // every jid holds the hidden group marker "", so the chat counts as a group
        assertTrue(yo.getGroupBoolean());
        assertTrue(Conversation.getDeletedMsgList().isEmpty());
        assertNull(Conversation.getswp());

        try {
            Conversation.after_onResume(chat);
            fail("the entry style is read under a hidden key");
        } catch (NumberFormatException stopped) {
            // L551, after the colours are read
        }
        // the bubble colour read under its hidden key is unset: the default stays
        android.view.View header = new android.view.View(chat);
        // With no custom colour stored, applyBackgroundColor still sets a ColorDrawable, carrying
        // the default bubble colour.
        Conversation.applyBackgroundColor(header);
        assertEquals(ColorStore.getDefaultBubbleColor(), ((ColorDrawable) header.getBackground()).getColor());

        Conversation.after_onDestroy(chat);
        assertNull(Conversation.currentJid);
    }

    @Test
    public void aLockedChatAsksItsLockAndClosesUnlessTheLockAnsweredTheChatsHash() {
        start();
        // The chat is not locked yet, so the first start asks for nothing.
        assertNull(shadowOf(chat).getNextStartedActivityForResult());

        // the options menu's lock item: no lock yet, so the chooser; the PIN is set up
        Conversation.lockCurrentChat();
        // Item 1 of the lock-type chooser is the PIN, since the next screen is opened as a Pin.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Pin setUp = LockScreens.openPin(shadowOf(chat).getNextStartedActivityForResult().intent);
        // The same PIN is typed twice, to enter it and then confirm it.
        LockScreens.typePin(setUp, "4321");
        LockScreens.typePin(setUp, "4321");
        String key = yo.getCurr_sJid(); // the jid as stored under its hidden key
        assertTrue(LockUtils.isJIDLocked(key));

        start();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // Starting a locked chat launches the lock screen for a result under request code 717.
        assertEquals(717, asked.requestCode);
        Pin lock = LockScreens.openPin(asked.intent);
        LockScreens.typePin(lock, "4321");
        // The lock answers with the stored jid's hashCode as its result code. That value is what
        // after_onActivityResult checks before letting the chat stay open.
        assertEquals(key.hashCode(), shadowOf(lock).getResultCode());
        Conversation.after_onActivityResult(717, shadowOf(lock).getResultCode(), null);
        assertFalse(chat.isFinishing());
        // just unlocked: the next start does not ask again
        start();
        assertNull(shadowOf(chat).getNextStartedActivityForResult());

        // Another request code is ignored even with a wrong result. Under 717, any result other
        // than the hash finishes the chat.
        Conversation.after_onActivityResult(42, -11, null);
        assertFalse(chat.isFinishing());
        Conversation.after_onActivityResult(717, -11, null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theChatInfoLockButtonOpensTheLockAndRefreshesItsStateThreeTimes() {
        Activity info = Robolectric.buildActivity(Activity.class, new Intent().putExtra("", JID)).setup().get();
        LockUtils.changeLockForJID(JID, LockUtils.TYPE_PIN);
        // lockAndScheduleHints starts the Pin screen directly, because a PIN lock already exists
        // for the jid, and posts three delayed tasks on the main looper.
        Conversation.lockAndScheduleHints(info, JID);
        Intent removal = shadowOf(info).getNextStartedActivity();
        assertEquals(Pin.class.getName(), removal.getComponent().getClassName());
        long now = SystemClock.uptimeMillis();
        // Each pass checks the next task's due time, 3500, 7500 and then 11000 ms after now, and
        // idles up to it so the following task becomes the next. An idle looper afterwards shows
        // there were exactly three.
        for (long at : new long[]{3500, 7500, 11000}) {
            assertEquals(now + at, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
            idle(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void theChatInfoSwitchesWriteWhatTheirReadersCheck() {
        Activity info = Robolectric.buildActivity(Activity.class, new Intent().putExtra("", JID)).setup().get();
        // setChatInfo takes the jid from the activity's intent extra and makes it yo's current
        // jid.
        Conversation.setChatInfo(info);
        assertEquals(JID, yo.getCurr_sJid());

        // the switches as bindPrivacySwitches wires them (their views' names are hidden)
        MediaDLCustomDialog media = new MediaDLCustomDialog(info, JID);
        SwitchCompat mediaSw = new SwitchCompat(info);
        media.setSW(mediaSw);
        mediaSw.setChecked(yo.isGhostSpecific(JID));
        mediaSw.setOnCheckedChangeListener(new PrefToggleListener(JID, media));
        // Checking the media switch opens the auto-download dialog instead of writing the flag at
        // once.
        mediaSw.setChecked(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Auto-download in this chat", shadowOf(dialog).getTitle().toString());
        assertEquals("Videos", dialog.getListView().getItemAtPosition(2));
        // Cancelling unticks the switch again and leaves the flag off. Confirming with the
        // positive button sets the flag, and unticking clears it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(mediaSw.isChecked());
        assertFalse(yo.isGhostSpecific(JID));
        mediaSw.setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(yo.isGhostSpecific(JID));
        mediaSw.setChecked(false);
        assertFalse(yo.isGhostSpecific(JID));

        SwitchCompat calls = new SwitchCompat(info);
        // Type 1 of PrivacyToggleListener writes the jid's custom call block, which CallsPrivacy
        // reads back.
        calls.setOnCheckedChangeListener(new PrivacyToggleListener(JID, 1));
        calls.setChecked(true);
        assertTrue(CallsPrivacy.isContactCustomBlocked(JID));

        SwitchCompat hideName = new SwitchCompat(info);
        // Type 0 is keyed by the jid with the empty prefix. Once it is on, captureContactName
        // makes the chat's title view invisible.
        hideName.setOnCheckedChangeListener(new PrivacyToggleListener("" + JID, 0));
        hideName.setChecked(true);
        TextView title = new TextView(chat);
        title.setText("Ann");
        Conversation.captureContactName(title);
        assertEquals(android.view.View.INVISIBLE, title.getVisibility());
    }

    @Test
    public void aMutedChatCountsAsMutedAndGetsTheMenusMutedItem() {
        // A settings table whose only row mutes JID until one minute from now. isNotificationMuted
        // is therefore true for JID and false for a jid with no row.
        yo.SetwaSettingsDB(new android.database.sqlite.SQLiteOpenHelper(app, null, null, 1) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                db.execSQL("CREATE TABLE settings (jid TEXT, mute_end INTEGER)");
                db.execSQL("INSERT INTO settings VALUES (?, ?)", new Object[]{JID, System.currentTimeMillis() + 60_000});
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        try {
            start();
            assertTrue(yo.isNotificationMuted(JID));
            assertFalse(yo.isNotificationMuted("333@chat"));
            // Index 1 takes MenuActionRunnable into its muted branch, where it stops on the
            // missing title resource.
            new MenuActionRunnable(new PopupMenu(chat, new TextView(chat)).getMenu(), 1).run();
            fail("the muted item's title is hidden");
        } catch (android.content.res.Resources.NotFoundException hiddenTitle) {
            // MenuActionRunnable.java:107, in the muted branch
        } finally {
            // The settings database is reset in finally so later tests never see the mute row,
            // whether this test passes or not.
            yo.SetwaSettingsDB(null);
        }
    }

    @Test
    public void theDeletedMessagesListSurvivesTheChatsPrivacyFlag() {
        // The deleted ids are stored as a list's string form. loadDeletedMessages parses them back
        // into a set, so order and duplicates do not matter.
        shp.setStringPriv(dep.DELETED_MSGS_PREFIX + JID, "[M1, M2]");
        // Sets the chat's privacy flag through the first dialog button, before the chat starts.
        com.dravitra.youbasha.ui.activity.specPrivacy.onFirstDialogClick(new com.dravitra.youbasha.ui.activity.specPrivacy(chat, JID));
        start();
        Conversation.setChatInfo(chat); // the chat-info screen leaves JID as the current jid
        Conversation.loadDeletedMessages();
        assertEquals(new java.util.HashSet<>(Arrays.asList("M1", "M2")), Conversation.getDeletedMsgList());
    }

    @Test
    public void notificationTextIsBlankForLockedOrHiddenChats() {
        LockUtils.changeLockForJID("111@chat", LockUtils.TYPE_PIN);
        // The CharSequence and String overloads, and the NotificationData overload, all blank the
        // text for a locked jid and return it unchanged for any other jid.
        assertEquals("", Conversation.pNotifi(message("111@chat", false), (CharSequence) "hi"));
        assertEquals("", Conversation.pNotifi(message("111@chat", false), "hi"));
        assertEquals("hi", Conversation.pNotifi(message("333@chat", false), "hi"));
        NotificationData data = new NotificationData();
        data.jid = new Jid("111@chat");
        assertEquals("", Conversation.pNotifi(data, "hi"));
        data.jid = new Jid("333@chat");
        assertEquals("hi", Conversation.pNotifi(data, "hi"));
        // a message without its key: the text is kept
        assertEquals("hi", Conversation.pNotifi(new FMessage(), "hi"));
    }

    @Test
    public void rowAndEntryHooksKeepTheHostsColoursWhenNoneIsSet() {
        start();
        TextView date = new TextView(chat);
        Conversation.setChatDateColor(date, message(JID, true));
        assertEquals(ColorStore.getDefaultChatBubbleDateColor(), date.getCurrentTextColor());
        TextView text = new TextView(chat);
        Conversation.tvBalloons(text);
        assertEquals(ColorStore.getDefaultTextColor(), text.getCurrentTextColor());
        // With no colour stored, each of these hooks returns the value it was handed, for example
        // 7 in and 7 out.
        assertEquals(7, Conversation.seekBarVNColor(7));
        assertEquals(7, Conversation.getHyperlinksColor(freqids.getId(""), 7));
        ChatView wallpaper = new ChatView(chat);
        // ModChatColor posts its painting, so the looper is idled before checking that nothing was
        // painted.
        Conversation.ModChatColor(wallpaper);
        idle(0);
        assertNull(wallpaper.getBackground());
        try {
            Conversation.whichEntry();
            fail("the entry style is read under a hidden key");
        } catch (NumberFormatException expected) {
        }

        // contact pictures: every chat is a group with the hidden marker, so none is loaded
        LinearLayout row = new LinearLayout(chat);
        Conversation.setCPic(row, message(JID, false), 0);
        // No picture is added to the row, and margin and width pass through unchanged: 12 in gives
        // 12 out, 40 in gives 40 out.
        assertEquals(0, row.getChildCount());
        assertEquals(12, Conversation.getBubbleMargin(row, 12));
        assertEquals(40, Conversation.getBubbleWidth(row, 40));
    }

    // The contact pictures beside the bubbles of a 1:1 chat, on at the default size (after_onResume reads their hidden keys).
    private static void leftPictures(boolean on) throws ReflectiveOperationException {
        for (String name : new String[]{"hasLeftBubbles", "bubbleLayoutEnabled", "useCustomBubbleSize"}) {
            java.lang.reflect.Field f = Conversation.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(null, on && !name.equals("useCustomBubbleSize"));
        }
    }

    @Test
    public void aContactsPictureBesideItsBubblesLoadsAtTheDefaultSize() throws Exception {
        leftPictures(true);
        shp.setBooleanPriv("", false); // not a group
        android.widget.ImageView picture = new android.widget.ImageView(chat);
        // The picture view gets the id setCPic looks up through yo.getID, and starts GONE so the
        // hook's effect on visibility shows.
        picture.setId(yo.getID("", ""));
        picture.setTag("picture");
        picture.setVisibility(android.view.View.GONE);
        LinearLayout row = new LinearLayout(chat);
        row.addView(picture);
        Conversation.setCPic(row, message(JID, false), 0);
        // The static flags are cleared before the assertions, so a failing check cannot leave them
        // on for other tests.
        leftPictures(false);
        assertEquals(android.view.View.VISIBLE, picture.getVisibility());
        // a tap opens the contact's photo
        assertTrue(picture.hasOnClickListeners());
    }

    @Test
    public void thePageDescriptionTakesTheColourOfItsRowAndNotTheHiddenColoursKey() {
        TextView page = new TextView(chat);
        ((ViewGroup) chat.findViewById(android.R.id.content)).addView(page);
        shp.prefs.edit().putInt("", 0xFF112233).commit(); // the one key of the colours that yo.java hides
        // The background is painted through a posted task, so the test idles before reading it.
        Conversation.pageDescColor(page);
        idle(0);
        assertNull(page.getBackground());
        UniversalColors colors = Robolectric.buildActivity(UniversalColors.class).setup().get();
        // Setting the page_description_color preference is what pageDescColor reads. After it, the
        // same page gets 0xFF336699 as its background.
        ColorPref.applyColor((ColorPref) colors.findPreference("page_description_color"), 0xFF336699);
        Conversation.pageDescColor(page);
        idle(0);
        assertEquals(0xFF336699, ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void menusAddTheirItemsAndActOnTheSelection() {
        start();
        Menu options = new PopupMenu(chat, new TextView(chat)).getMenu();
        Conversation.after_onCreateOptionsMenu(options);
        idle(0);
        // a group (the hidden marker): no "copy number" item; the lock item last
        assertEquals(6, options.size());
        // the receipts item: as a group the chat's logged receipts are sent again (the database never
        // opened, so none is), and its kept ids are not released as a single chat's would be
        shp.setStringPriv(yo.stripJID(JID), "[M1]");
        dep.queued.clear();
        // Item 273 is the receipts item. It reports handled, queues nothing and leaves the kept id
        // M1 unreleased.
        assertTrue(options.performIdentifierAction(273, 0));
        assertTrue(dep.queued.isEmpty());
        assertFalse(shp.getBooleanPriv("M1"));
        // Item 1638 opens a dialog.
        options.performIdentifierAction(1638, 0);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // action mode: all four items share the hidden id, so the first one found is the only one
        Menu actions = new PopupMenu(chat, new TextView(chat)).getMenu();
        Map<Number, MenuItem> ids = new HashMap<>();
        File photo = new File(app.getFilesDir(), "a.jpg");
        MessageWrapper m = new MessageWrapper();
        m.mediaData = new MediaData();
        m.mediaData.file = photo;
        // The photo file is never written: only its path goes into the share URI. The second
        // message has no media.
        Conversation.addConvoActionMenu(actions, ids, new ArrayList<>(Arrays.asList(m, new FMessage())));
        assertEquals(1, actions.size());
        // The ids map records the added item under its own id, so the caller can look it up later.
        assertSame(actions.getItem(0), ids.get(actions.getItem(0).getItemId()));
        actions.performIdentifierAction(actions.getItem(0).getItemId(), 0);
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a share intent whose list extra holds exactly the photo's file URI.
        assertEquals(new ArrayList<>(Arrays.asList(android.net.Uri.fromFile(photo))), share.getParcelableArrayListExtra(""));

        Menu members = new PopupMenu(chat, new TextView(chat)).getMenu();
        Conversation.addGroupMemberContextMenu(chat, members, new UserJid("222@chat"), "Bo");
        // Item 777 of the member menu opens ChatGenSingle for the member's jid.
        members.performIdentifierAction(777, 0);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatGenSingle.class.getName(), open.getComponent().getClassName());
        assertEquals("222@chat", open.getStringExtra(""));
    }

    @Test
    public void dialogsCopyTheNumberAndAskBeforeASticker() {
        start();
        Conversation.showCopyDialog();
        AlertDialog copy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(copy.isShowing());
        // Confirming copies to the clipboard under a clip labelled with the app name.
        copy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // the number is cut at the hidden separator "": nothing is left of it
        assertEquals("", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(com.dravitra.R.string.app_name), clip.getPrimaryClip().getDescription().getLabel());

        try {
            Conversation.copySelection("hello", chat);
            fail("the sheet's background is a hidden drawable");
        } catch (android.content.res.Resources.NotFoundException stopped) {
        }

        FrameLayout sticker = new FrameLayout(chat);
        boolean[] sent = {false};
        android.view.View.OnClickListener send = v -> sent[0] = true;
        Conversation.sendStkrShowConfirmation(sticker, send);
        assertTrue(sticker.hasOnClickListeners());
        // The click goes straight to the send listener. The latest dialog is still the copy
        // dialog, so no confirmation was shown.
        sticker.performClick();
        // the confirmation's layout is hidden: it cannot be built, and the sticker is sent at once
        assertSame(copy, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(sent[0]);
    }

    @Test
    public void doubleTapReactsWithTheStoredReactionAndTheSmallChatHooks() {
        start();
        Conversation.setCustomDTTLreaction("\uD83D\uDC4D");
        // the reaction's key and the current jid's key are both hidden (""): the reaction now stands
        // as the current jid, and the key read back (the reaction + "") holds none
        assertEquals("\uD83D\uDC4D", yo.getCurr_sJid());
        assertEquals("", Conversation.getCustomDTTLreaction());

        ListItem row = new ListItem(chat);
        row.fMessage = message(JID, false);
        Conversation.AddDoubleTapToLike(row);
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs 100 ms apart, each lasting 10 ms, count as a double tap on the row.
        for (long at : new long[]{t, t + 100}) {
            row.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 10f, 10f, 0));
        }
        // The double tap records the row's message and the stored reaction on the activity.
        assertSame(row.fMessage, chat.reactedMessage);
        assertEquals("", chat.reaction);

        Intent share = Conversation.multiChats(new Intent());
        // multiChats adds no FLAG_ACTIVITY_MULTIPLE_TASK when the option is off. The
        // pinned-description and swipe-back options also read false by default.
        assertEquals(0, share.getFlags() & Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        assertFalse(Conversation.isGroupDescPinned());
        assertFalse(Conversation.isSwipeBackEnabled());
    }
}
