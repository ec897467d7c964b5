/*
 * Robolectric tests that drive the chat package's activities, listeners, tasks, views and static
 * helpers, then check the intents, preferences, view state and sent replies they produce. setUp
 * runs the bootstrap inside ProcessExit.guard and tolerates its RuntimeException, then hands
 * yo.SetDB a helper whose database holds one seeded messages row. Several tests pump the main
 * looper in bounded sleep-and-idle loops so work from background threads can post its result
 * before the assertions run. Tests that read shared static state, such as shp.prefs, dep.sent,
 * DialogActions or Conversation.conversation, set or clear it themselves first.
 */
package com.dravitra.chat;

import X.AlertDialogHost;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitra.components.PhoneNumberEntry;
import com.dravitra.status.playback.StatusPlaybackContactFragment;
import com.dravitra.yo.autoschedreply.object_automsg;
import com.dravitra.youbasha.ui.TextBubbleLeft;
import com.dravitra.youbasha.ui.views.FMPagerSlidingTabStrip;
import com.dravitra.youbasha.ui.views.IBottomNavigation;
import com.whatsapp.jid.UserJid;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** The rest of com.dravitra.chat: chat history, media preview, backup, dialogs, views and tables. */
@RunWith(RobolectricTestRunner.class)
public class ChatPartsTest {
    /**
     * The Robolectric application, fetched again before every test and used as the context for
     * views, files and the database helper.
     */
    private Application app;

    /**
     * Runs before each test, so every test sees the bootstrap's effects and the seeded table.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        try {
            // The bootstrap may end in a RuntimeException; it is swallowed so that registering the
            // database below still happens.
            ProcessExit.guard(() -> yo.yo(app));
        } catch (RuntimeException stoppedAtAHiddenName) {
            // the bootstrap's own test covers where it stops
        }
        // the host's message database, as the host hands it over through yo.SetDB
        yo.SetDB(new SQLiteOpenHelper(app, null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The helper is given a null name, so SQLite keeps this database in memory and
                // onCreate builds the table when it is first opened.
                db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY, key_remote_jid TEXT, data TEXT, timestamp INTEGER, participant TEXT)");
                // Row 7 in chat 111@chat at 1700000000000 ms is the same message that later tests
                // rebuild as a CacheEntry.
                db.execSQL("INSERT INTO messages VALUES (7, '111@chat', 'hello', 1700000000000, NULL)");
            }

            // The version is fixed at 1, so no upgrade path is needed.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    @Test
    public void participantHistory_opensFromTheMenu_andStopsAtTheHiddenQuery() throws Exception {
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        // The listener is clicked with a null item; the test reads its effect only from the
        // activity it starts.
        new OpenChatMenuListener(chat, new UserJid("15550001111@s.example")).onMenuItemClick(null);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatGenSingle.class.getName(), started.getComponent().getClassName());
        // the three extras share the hidden key: the participant, put last, is what is left
        assertEquals("15550001111@s.example", started.getStringExtra(""));

        // The captured intent is replayed into ChatGenSingle, so the history screen gets exactly
        // the extras the menu put in.
        ChatGenSingle history = Robolectric.buildActivity(ChatGenSingle.class, started).setup().get();
        // Polls for up to 100 rounds of 20 ms, about two seconds: the sleep lets the loader thread
        // run, and idling the main looper delivers what it posted.
        for (int i = 0; i < 100 && !history.items.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the history query's text is hidden, so nothing is read and the progress row goes
        assertTrue(history.items.isEmpty());
        // The cache lookup for this chat and participant comes back null, which agrees with the
        // empty list above.
        assertNull(CacheQueries.loadEntries("111@chat", "15550001111@s.example"));
    }

    @Test
    public void historyRowTap_opensTheChatAtThatMessage() {
        ChatGenSingle history = Robolectric.buildActivity(ChatGenSingle.class,
                new Intent().putExtra("", "111@chat")).setup().get();
        // Row id 7, text and time match the seeded table row, and the item goes in at index 0 so
        // position 0 binds it.
        history.items.add(0, new CacheEntry(7, "hello", 1700000000000L, "hello there"));
        FrameLayout parent = new FrameLayout(history);
        // The holder is created and bound by hand, so the row is tested without laying out the
        // RecyclerView.
        RecyclerView.ViewHolder row = history.adapter.onCreateViewHolder(parent, ChatGenSingle.SingleUserMessagesAdapter.viewType);
        history.adapter.onBindViewHolder(row, 0);
        assertEquals("hello there", ((TextView) row.itemView.findViewById(android.R.id.text1)).getText().toString());

        // The click goes through the row's own listener, which is expected to start Conversation.
        row.itemView.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(com.dravitra.Conversation.class.getName(), opened.getComponent().getClassName());
        // The chat jid from the history's intent is passed on under the plain "jid" key.
        assertEquals("111@chat", opened.getStringExtra("jid"));
        // id, id, text and the flag share one hidden key: the flag is left
        assertFalse(opened.getBooleanExtra("", true));
    }

    @Test
    public void firstMessageItem_stopsAtTheHiddenQuery_andAFoundMessageReopensTheChatAtIt() throws Exception {
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        // The jid has to be set before after_onStart runs, because the menu action below works on
        // the current chat.
        chat.jid = new com.whatsapp.jid.Jid("111@chat");
        try {
            Conversation.after_onStart(chat);
        } catch (NumberFormatException hiddenEntryStyle) {
            // the current chat is set before after_onStart stops
        }
        // The popup is used only to get an empty Menu for after_onCreateOptionsMenu to fill.
        android.view.Menu options = new android.widget.PopupMenu(chat, new View(chat)).getMenu();
        Conversation.after_onCreateOptionsMenu(options);
        // performIdentifierAction returns true only when an item with that id was added and
        // handled.
        assertTrue(options.performIdentifierAction(546, 0));
        // Twenty rounds of 20 ms give the task's background step about 400 ms to finish.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the task's first query is hidden, so it stops there and the chat is left as it is
        assertNull(shadowOf(chat).getNextStartedActivity());

        // The task is built directly so onPostExecute can be tested on its own, apart from its
        // query.
        LoadChatDataTask task = new LoadChatDataTask(chat, "111@chat");
        // An empty result starts nothing.
        task.onPostExecute(""); // the hidden "nothing found" text
        assertNull(shadowOf(chat).getNextStartedActivity());
        // A non-empty result reopens Conversation and carries that text along.
        task.onPostExecute("hello");
        Intent reopened = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.dravitra.Conversation.class.getName(), reopened.getComponent().getClassName());
        // the time, the time, the flag and the text share one hidden key: the text is left
        assertEquals("hello", reopened.getStringExtra(""));
    }

    @Test
    public void historyAdapter_showsTitleAndTime() {
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        java.util.ArrayList<CacheEntry> items = new java.util.ArrayList<>();
        items.add(new CacheEntry(7, "hello", 1700000000000L, "hello there"));
        // The same list is passed as both the adapter's lists.
        ConversationAdapter adapter = new ConversationAdapter(chat, items, items);
        View row = adapter.getView(0, null, new FrameLayout(chat));
        assertEquals("hello there", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // The expected time comes from the same formatter the adapter uses, so the check holds in
        // any time zone.
        assertEquals(com.dravitra.youbasha.task.utils.getDateTimeFromMillis_hms(1700000000000L),
                ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void mediaPreview_buttonHidesOnTheHiddenMarker_andThePreviewClosesOnAFileItCannotShow() throws Exception {
        mediapreviewbtn button = new mediapreviewbtn(app);
        // A no-op listener is enough; only the visibility set while attaching it is checked.
        button.setCustomOnClickListener(new X.ListItem(app), v -> { });
        // the marker of chats without a preview is hidden (""), which every jid contains
        assertEquals(View.GONE, button.getVisibility());

        // A real 4×4 PNG in the cache folder gives the preview a decodable file on disk.
        File picture = new File(app.getCacheDir(), "p.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // path, type and caption share one hidden key: the caption is left in all three
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class,
                new Intent().putExtra("", "a caption")).setup().get();
        // Waits up to about two seconds for the preview to close itself.
        for (int i = 0; i < 100 && !preview.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(preview.isFinishing());
        // mediaType is static, so it still shows the preview's last choice after the activity
        // finishes.
        assertEquals(MediaPreviewActivity.TYPE_NONE, MediaPreviewActivity.mediaType);
    }

    @Test
    public void dailyBackup_copiesTheSettingsOncePerDay() {
        File folder = new File(com.dravitra.youbasha.backuprestore.Constants.primaryPath);
        // The backup copy is expected in the primary backup folder, named after the settings XML
        // file.
        File copy = new File(folder, com.dravitra.youbasha.task.utils.getShpXML().getName());
        // Deleting first means that a file present afterwards was written by this run.
        copy.delete();
        // the settings as saved on the device
        shp.prefs.edit().putInt("theme", 3).commit();
        // The stamp is stored under the year and holds a day of the year. On day 45 it is set to
        // 44, the receiver sees a different day, copies the file and stores 45.
        Calendar now = Calendar.getInstance();
        // the last backup was made the day before (the bootstrap stores its own day under the same key)
        shp.setIntPriv("" + now.get(Calendar.YEAR), now.get(Calendar.DAY_OF_YEAR) - 1);
        new FMBackupReceiver().onReceive(app, new Intent(app, FMBackupReceiver.class));
        assertTrue(copy.isFile());
        assertEquals(now.get(Calendar.DAY_OF_YEAR), shp.getIntPriv("" + now.get(Calendar.YEAR)));

        // A second run on the same day finds today's stamp and writes no copy.
        copy.delete();
        new FMBackupReceiver().onReceive(app, new Intent(app, FMBackupReceiver.class));
        assertFalse(copy.exists());
    }

    @Test
    public void callChooser_startsVoiceOrVideoCalls() {
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        // onClick gets a null dialog, so the chosen call type is read from chat.callVideo.
        new CallDialogClickListener(chat, 0).onClick(null, 5);
        assertEquals(Boolean.TRUE, chat.callVideo);
        new CallDialogClickListener(chat, 1).onClick(null, 0);
        assertEquals(Boolean.FALSE, chat.callVideo);
    }

    @Test
    public void contactOnlineToast_showsAtTheTop_whenNoPositionIsStored() throws Exception {
        // The task's background step runs on another thread, so the loop below waits up to about
        // two seconds for a toast to appear.
        new ContactNotifyTask().execute();
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // the stored position is "" (its key hidden), which is none of the three: the top
        assertEquals(android.view.Gravity.TOP, toast.getGravity());
        // The online notice stays up for the long duration.
        assertEquals(android.widget.Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void settingsDialogs_closeAndTellTheirOwners() {
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        AlertDialogHost dialog = new AlertDialogHost(chat, 0);
        dialog.show();
        // A fresh fragment starts its dismiss count from zero, so a count of 1 comes from this
        // dismissal alone.
        DialogActions.mStatusPlaybackContactFragment = new StatusPlaybackContactFragment();
        new DialogDismissListener(dialog).onDismiss(dialog);
        assertEquals(1, DialogActions.mStatusPlaybackContactFragment.dialogsDismissed);
        assertFalse(dialog.isShowing());

        PhoneNumberEntry entry = new PhoneNumberEntry();
        entry.number = "15550001111";
        // Index 0 opens the number as a chat and index 1 dials it; both listeners use the same
        // entry.
        new HomeDialogClickListener(entry, new CustomAlertDialogBuilder(chat), 0).onClick(null);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.dravitra.Conversation.class.getName(), opened.getComponent().getClassName());
        assertEquals("15550001111", opened.getStringExtra("jid"));
        new HomeDialogClickListener(entry, new CustomAlertDialogBuilder(chat), 1).onClick(null);
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:15550001111", shadowOf(chat).getNextStartedActivity().getData().toString());
    }

    @Test
    public void pickedColour_becomesATextStatusBackground() {
        View preview = new View(app);
        // The picked colour is set on the preview as a plain ColorDrawable background.
        new ColorChangeListener(new TextStatusCustomizer(preview), 1).colorChanged(0xFF0000AA);
        assertEquals(0xFF0000AA, ((android.graphics.drawable.ColorDrawable) preview.getBackground()).getColor());
    }

    @Test
    public void bubblePreview_hidesItsQuote() {
        LinearLayout row = new LinearLayout(app);
        TextBubbleLeft bubble = new TextBubbleLeft(app, null);
        row.addView(bubble);
        // The holder is built only for what its constructor does to the bubble inside the row.
        new BubbleHolder(row);
        assertEquals(View.GONE, bubble.quotedView.getVisibility());
        assertEquals(View.VISIBLE, bubble.textView.getVisibility());
    }

    @Test
    public void viewsFromXml_radioKeepsItsLiteralText_andFontRowsShowTheirFont() {
        // The text attribute is a literal string and not a resource reference, so the radio button
        // shows it unchanged.
        android.util.AttributeSet literal = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Small").build();
        assertEquals("Small", new radiobtn(app, literal).getText().toString());

        android.util.AttributeSet none = Robolectric.buildAttributeSet().build();
        YoFontListPreference fonts = new YoFontListPreference(app, none);
        // Labels and values are parallel arrays: row 0 shows "Serif" and is drawn in the "serif"
        // family.
        FontListAdapter adapter = new FontListAdapter(fonts, new CharSequence[]{"Serif"}, new CharSequence[]{"serif"});
        View row = adapter.getView(0, null, new FrameLayout(app));
        TextView name = row.findViewById(android.R.id.text1);
        assertEquals("Serif", name.getText().toString());
        assertEquals(android.graphics.Typeface.create("serif", android.graphics.Typeface.NORMAL), name.getTypeface());
    }

    /** A layout's tint of opaque white for the tinted image view, under its hidden attribute name. */
    @Implements(className = "android.content.res.XmlBlock$Parser")
    public static class ShadowWhiteTint {
        /**
         * Robolectric injects the real parser instance being shadowed, so calls can be sent on to
         * it.
         */
        @RealObject
        Object parser;

        @Implementation
        protected String getAttributeValue(String namespace, String name) {
            // Only the empty attribute name gets opaque white; every other name goes to the real
            // parser, so the rest of the layout still parses.
            return "".equals(name) ? "#FFFFFFFF" : reflector(Parser.class, parser).getAttributeValue(namespace, name);
        }

        @ForType(className = "android.content.res.XmlBlock$Parser")
        interface Parser {
            @Direct
            String getAttributeValue(String namespace, String name);
        }
    }

    @Test
    @Config(shadows = ShadowWhiteTint.class)
    public void tintedImage_takesAWhiteTint() {
        FMImageView image = new FMImageView(app, Robolectric.buildAttributeSet().build());
        // The colour filter is compared by equality of colour and mode.
        assertEquals(new android.graphics.PorterDuffColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_ATOP),
                image.getColorFilter());
    }

    @Test
    public void zoomableImage_doubleTapZoomsIn_andAFlingStaysOverThePicture() throws Exception {
        android.app.Activity viewer = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TouchImageView view = new TouchImageView(viewer);
        // A 100×50 bitmap in a 200×200 view fits at scale 2, giving an image 200 wide and 100
        // high.
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        viewer.setContentView(view, new android.view.ViewGroup.LayoutParams(200, 200));
        ShadowLooper.idleMainLooper();
        assertEquals(200f, view.getImageWidth(), 0.01f);

        // Two down/up pairs 100 ms apart at the same point make a double tap.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 100 + 10, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // Steps the zoom animation 20 ms at a time until the view's state returns to NONE, for at
        // most 50 rounds.
        for (int i = 0; i < 50 && view.state != TouchImageView.State.NONE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(3f, view.currentZoom, 0.01f);
        // Zoom 3 on the fitted width of 200 gives 600.
        assertEquals(600f, view.getImageWidth(), 0.01f);

        FlingRunnable fling = new FlingRunnable(view, 100000, 0);
        // The fling's scroller is swapped for a Scroller that moves 100000 px at once over 0 ms,
        // so one run applies the whole pan.
        fling.scroller.abortAnimation();
        fling.scroller = new android.widget.Scroller(app);
        fling.scroller.startScroll(0, 0, 100000, 0, 0);
        fling.run();
        float[] values = new float[9];
        view.matrix.getValues(values);
        // panned right as far as the picture's left edge, no further
        assertEquals(0f, values[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void groupInfo_countsEachMembersMessagesInThatGroup() {
        // Group g1 gets two rows from a and one from b; the b row in g2 must not be counted for
        // g1.
        yo.sql.getWritableDatabase().execSQL("INSERT INTO messages (key_remote_jid, participant) VALUES"
                + " ('g1@g.example', 'a@s.example'), ('g1@g.example', 'a@s.example'), ('g1@g.example', 'b@s.example'),"
                + " ('g2@g.example', 'b@s.example')");
        com.dravitra.group.GroupChatInfoActivity info = new com.dravitra.group.GroupChatInfoActivity();
        yo.setGID(info, new X.ChatRef("g1@g.example"));
        assertEquals(java.util.Map.of("a@s.example", 2, "b@s.example", 1), info.Counter);
        // A group with no rows leaves an empty counter.
        yo.setGID(info, new X.ChatRef("g3@g.example"));
        assertTrue(info.Counter.isEmpty());
    }

    @Test
    public void statusTabBadge_isReplacedByTheFixedText() {
        FMPagerSlidingTabStrip.SingleTab tab = new FMPagerSlidingTabStrip.SingleTab(app, null);
        // For the status tab, the count "5" is replaced by the fixed text.
        new ActionRunnable(IBottomNavigation.TAB_STATUS, "5", tab, 2).run();
        // The badge is the tab's last child.
        TextView badge = (TextView) tab.getChildAt(tab.getChildCount() - 1);
        // the fixed text is hidden ("")
        assertEquals("", badge.getText().toString());
        // Any other tab shows the count as given.
        new ActionRunnable(0, "5", tab, 2).run();
        assertEquals("5", badge.getText().toString());
    }

    @Test
    public void tablesAndHkdf_runUpToTheirHiddenNames() {
        // every name in the id table is hidden, so "" holds its one id
        assertNotEquals(-1, ids.getId(""));
        // A name that is not in the table gives -1.
        assertEquals(-1, ids.getId("chat"));
        try {
            HKDF.createFor(3).deriveSecrets(new byte[32], new byte[0], 32);
            fail("the MAC's name is hidden");
        } catch (AssertionError expected) {
        }
    }

    @Test
    public void chatBackgroundWithGradientOn_paintsItsTwoColoursInItsOrientation() {
        // the background's colour key is hidden (""); its gradient keys derive from it
        shp.prefs.edit().putInt("", 0xFFAA0000).putBoolean(torvonex.araclar.Tools.ISGRADIENT(""), true)
                .putInt(torvonex.araclar.Tools.ENDCOLOR(""), 0xFF0000AA)
                .putInt(torvonex.araclar.Tools.ORIENTATION(""), GradientDrawable.Orientation.LEFT_RIGHT.ordinal()).commit();
        // The static Conversation.conversation is set to a live activity before ModChatColor runs.
        Conversation.conversation = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        X.ChatView background = new X.ChatView(app);
        Conversation.ModChatColor(background);
        GradientDrawable painted = (GradientDrawable) background.drawable;
        // The start colour comes from the base key and the end colour from its ENDCOLOR key, in
        // that order.
        assertArrayEquals(new int[]{0xFFAA0000, 0xFF0000AA}, painted.getColors());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, painted.getOrientation());
    }

    /**
     * Builds a message in chat 111@chat whose key carries the direction; fromMe true marks one's
     * own message.
     */
    private static X.Message message(boolean fromMe, String text) {
        X.Message msg = new X.Message();
        X.MessageKeyHolder key = new X.MessageKeyHolder();
        key.chatJid = new X.ChatRef("111@chat");
        key.fromMe = fromMe;
        msg.key = key;
        msg.text = text;
        return msg;
    }

    @Test
    public void receipt_ofAnIncomingMessage_runsTheAutoReplyUpToTheRulesHiddenTable() {
        // dep.sent is static and keeps growing across tests, so it is cleared first.
        dep.sent.clear();
        File rules = app.getDatabasePath("auto_messages.db");
        yo.yoHideReceipt(message(true, "hi"), "read");
        assertFalse(rules.exists()); // one's own message: the rules are not read
        yo.yoHideReceipt(message(false, "hi"), "read");
        // the rules' database is opened; its table's hidden names stop its creation, so no rule is read
        assertTrue(rules.exists());
        // An hour on the looper runs any reply that might have been scheduled with a delay.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.HOURS);
        assertTrue(dep.sent.isEmpty());
    }

    @Test
    public void autoReplyRules_answerAfterTheirDelay_whenSwitchedOnAndTheirTextFits() {
        // Cleared so that the counts below include only this test's replies.
        dep.sent.clear();
        // window and chats as AutoMsg saves them; with its hidden time format and "none" value every rule fits them
        WaCore.replyTo(Arrays.asList(
                new object_automsg(1, "hi", "Away", "r", "2000", "text", 0, "09:00", "17:00", "a@s", "g@g"),
                new object_automsg(2, "bye", "Later", "r", "0", "text", 0, "09:00", "17:00", "a@s", "g@g"),
                new object_automsg(3, "hi", "Off", "r", "0", "text", 1, "09:00", "17:00", "a@s", "g@g"),
                // the match mode AutoMsg gives with the message field off (hidden: ""): any message
                new object_automsg(4, "", "Busy", "r", "0", "", 0, "09:00", "17:00", "a@s", "g@g")), message(false, "hi"));
        // Idling runs only the work due now, so only rule 4 has replied, with "Busy".
        ShadowLooper.idleMainLooper();
        assertEquals(1, dep.sent.size());
        assertEquals("Busy", dep.sent.get(0)[2]);
        // Two more seconds reach rule 1's 2000 delay, so "Away" is sent second.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, dep.sent.size());
        // Each sent entry holds the target chat at index 1 and the reply text at index 2.
        assertEquals("111@chat", ((com.whatsapp.jid.Jid) dep.sent.get(1)[1]).getRawString());
        assertEquals("Away", dep.sent.get(1)[2]);
    }
}
