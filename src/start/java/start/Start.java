/*
 * Runs the add-on inside a Robolectric JVM test, calling its entry points and screens in the order
 * a host app and its user would, and printing what each call did instead of asserting anything.
 * The single test method, run, first registers a launcher activity and starts the add-on twice. It
 * then builds the home activity and drives its hooks, and hands over to helper methods grouped by
 * area, ending with packDeleted. Each action goes through step, which prints a heading, runs the
 * action under ProcessExit.guard, reports a process exit or the first add-on stack frame of a
 * runtime exception, and prints every shared preference the action added or changed. The steps
 * share the app field, the preference files on disk and static state in yo, so their order carries
 * meaning: the PIN set for the hidden chats early on is the one later unlocks type.
 */
package start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.HomeActivity;
import com.dravitra.chat.Conversation;
import com.dravitra.chat.PrivacyToggleListener;
import com.dravitra.chat.ProcessExit;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.activity.CallsPrivacy;
import com.dravitra.youbasha.ui.activity.FMNewsActivity;
import com.dravitra.youbasha.ui.activity.SwipeBackController;
import com.dravitra.youbasha.ui.activity.VoiceNoteSounds;
import com.dravitra.youbasha.ui.activity.specPrivacy;
import com.whatsapp.jid.Jid;
import com.dravitra.R;
import com.dravitra.chat.dep;
import com.dravitra.yo.contacts.LogViewerActivity;
import com.dravitra.yo.massmsger.MassSender;
import com.dravitra.yo.massmsger.SavedCollections;
import com.dravitra.chat.LockScreens;
import com.dravitra.conversationslist.ConversationsFragment;
import com.dravitra.conversationslist.HiddenConversationsActivity;
import com.dravitra.youbasha.ui.lockV2.LockOptions;
import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;

import X.ChatRef;

import X.LocaleManager;
import X.NotifyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: plays the host app's part. It starts the add-on as the app does at its
 * start (the first start and the next one), then opens the home screen and calls the home hooks
 * on it, printing what each step did: the preferences it wrote, the views it changed, and where
 * it stopped when a hidden name ended it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The Robolectric application, assigned on the first line of run. step and prefs both read it,
     * so neither may be called before run has set it.
     */
    private Application app;

    /**
     * The only test method, and it contains no assertions. It passes unless something escapes
     * step, such as an Error, or unless code between steps throws, such as the colour casts in the
     * prints that sit outside any step.
     */
    @Test
    public void run() {
        // RuntimeEnvironment.getApplication gives the application Robolectric built from the
        // manifest for this test. Every later context, preference file and started-activity record
        // comes from it.
        app = RuntimeEnvironment.getApplication();
        // the host's part: its launcher activity (MAIN / LAUNCHER), which yo.rebootYo() restarts the app through
        android.content.ComponentName launcher = new android.content.ComponentName(app, com.dravitra.Main.class);
        // MAIN with the LAUNCHER category is the pair a launch-intent lookup matches, so
        // Robolectric's package manager can resolve the package's launch activity to Main.
        android.content.IntentFilter launch = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is registered before the filter is attached, since the filter is keyed by
        // that component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, launch);
        // Set on yo before the first step runs, so it is already in place for every step.
        yo.setWALocaleManager(new LocaleManager(app));

        // The first start runs against empty preferences, so step prints everything it writes. The
        // second start sees what the first one left, so only values it writes anew or changes show
        // up under it.
        step("first start: yo.yo(application context)", () -> yo.yo(app));
        step("next start: yo.yo(application context)", () -> yo.yo(app));

        // setup() runs create, start, post-create and resume, and makes the window visible. The
        // toolbar, its first child taken as the title, and both bar colours are captured here,
        // before any hook runs, so the prints below can show each colour as before -> after.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.getChildAt(0);
        int statusBar = home.getWindow().getStatusBarColor();
        int navBar = home.getWindow().getNavigationBarColor();
        // commit() writes synchronously, so both flags are on disk before homeAfter_setContentView
        // reads them, and step prints both as changed prefs.
        step("user: switches the bottom bar and the One UI header on in the settings", () -> com.dravitra.chat.shp.prefs
                .edit().putBoolean("bottom_bar", true).putBoolean("one_ui", true).commit());
        step("home: yo.homeAfter_setContentView(home)", () -> yo.homeAfter_setContentView(home));
        // Printed outside any step, so an exception here, such as the toolbar background not being
        // a ColorDrawable, is not caught by step and ends the whole test. yo.Homeac == home
        // compares references, so it prints true only if the hook stored this very activity.
        System.out.println("  home set: " + (yo.Homeac == home) + "; status bar " + hex(statusBar) + " -> "
                + hex(home.getWindow().getStatusBarColor()) + "; navigation bar " + hex(navBar) + " -> "
                + hex(home.getWindow().getNavigationBarColor()) + "; toolbar "
                + hex(((android.graphics.drawable.ColorDrawable) toolbar.getBackground()).getColor()) + "; bottom bar shown: "
                + (home.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE) + "; One UI header shown: "
                + (home.findViewById(R.id.one_ui_header).getVisibility() == View.VISIBLE));
        // Called after homeAfter_setContentView, on the same activity whose colours were just
        // printed.
        step("home: yo.homeAfter_onResume(home)", () -> yo.homeAfter_onResume(home));
        View yoFab = home.findViewById(R.id.yo_fab);
        // The tint check builds a PorterDuffColorFilter from the FAB colour with SRC_ATOP and
        // compares it with the filter on the host FAB's background. PorterDuffColorFilter.equals
        // compares colour and mode, so any other colour or mode prints false. yo_fab being the
        // last child of its parent means it is drawn over its siblings.
        System.out.println("  FAB tinted with the FAB colour " + hex(com.dravitra.chat.ColorStore.getFabColorNormal(home)) + ": "
                + new android.graphics.PorterDuffColorFilter(com.dravitra.chat.ColorStore.getFabColorNormal(home),
                android.graphics.PorterDuff.Mode.SRC_ATOP).equals(home.findViewById(R.id.fab).getBackground().getColorFilter())
                + "; the add-on's FAB in front: " + (((ViewGroup) yoFab.getParent()).indexOfChild(yoFab) == ((ViewGroup) yoFab.getParent()).getChildCount() - 1));
        step("home: yo.H1(toolbar, home), then the posted title set-up", () -> {
            yo.H1(toolbar, home);
            // Robolectric's main looper runs posted tasks only when the test lets it. idleFor also
            // moves the clock on by 10 ms, so tasks posted with a delay of up to 10 ms run too,
            // including the title set-up H1 posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        });
        // A reference check: it is true only if the hook captured the exact TextView taken from
        // the toolbar above. hasOnClickListeners tells whether a click handler was attached to it.
        System.out.println("  title captured: " + (yo.homeActionbarTitle == title)
                + "; a click on it opens the hidden chats: " + title.hasOnClickListeners());
        step("user: taps the home title (no lock for the hidden chats yet), then closes the chooser", () -> {
            title.performClick();
            // The click shows a chooser AlertDialog, and getLatestAlertDialog returns the newest
            // dialog Robolectric recorded.
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            android.widget.ListView rows = chooser.getListView();
            // Reads the first three rows. A chooser with fewer rows throws, and step reports that
            // as a stop.
            System.out.println("  chooser '" + shadowOf(chooser).getTitle() + "': " + rows.getItemAtPosition(0) + ", "
                    + rows.getItemAtPosition(1) + ", " + rows.getItemAtPosition(2));
            // Dismissed so it is not left showing behind the dialogs that later steps open.
            chooser.dismiss();
        });
        step("user: taps the bottom bar's tabs 'Status and groups', then 'Chats'", () -> {
            ViewGroup bar = home.findViewById(R.id.bottom_bar);
            androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.pager);
            for (String tab : new String[]{"Status and groups", "Chats"}) {
                ArrayList<View> found = new ArrayList<>();
                // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches views whose content description
                // contains the text, ignoring case, and only the first match is clicked. If
                // nothing matches, get(0) throws and step prints the stop. The pager's page is
                // printed after each tap, so the two taps show whether the bar moves the pager
                // away and back.
                bar.findViewsWithText(found, tab, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                found.get(0).performClick();
                System.out.println("  '" + tab + "': pager on page " + pager.getCurrentItem());
            }
        });

        step("colours screen: the user sets the status bar colour #FF336699 on its row; home: yo.homeAfter_setContentView(home)", () -> {
            // The colours screen is fully set up so its preference rows exist. applyColor on the
            // status_bar_color row stores the colour as that screen does, and the hook runs again
            // so the print shows whether the home window picks the new colour up.
            com.dravitra.youbasha.ui.YoSettings.UniversalColors colors = Robolectric
                    .buildActivity(com.dravitra.youbasha.ui.YoSettings.UniversalColors.class).setup().get();
            com.dravitra.chat.ColorPref.applyColor((com.dravitra.chat.ColorPref) colors.findPreference("status_bar_color"), 0xFF336699);
            yo.homeAfter_setContentView(home);
            System.out.println("  status bar " + hex(home.getWindow().getStatusBarColor()) + "; navigation bar "
                    + hex(home.getWindow().getNavigationBarColor()) + "; toolbar "
                    + hex(((android.graphics.drawable.ColorDrawable) toolbar.getBackground()).getColor()));
        });
        step("settings: #FFAA2200 stored under the toolbar's hidden key ''; home: yo.homeAfter_setContentView(home)", () -> {
            // The status bar gets back its colour from before any hook, so a status-bar colour in
            // the print below comes from this call of the hook alone.
            home.getWindow().setStatusBarColor(statusBar);
            // status_bar_color is removed so the colour stored in the previous step does not apply
            // here. commit() writes both changes before the hook reads them.
            com.dravitra.chat.shp.prefs.edit().remove("status_bar_color").putInt("", 0xFFAA2200).commit();
            yo.homeAfter_setContentView(home);
            // home.getTitle() must be a Spanned with a ForegroundColorSpan over its first
            // character, and the last span in the returned array is printed next to the primary
            // text colour. A plain title fails the cast and an empty array fails the index; step
            // reports either one as a stop.
            android.text.style.ForegroundColorSpan[] spans = ((android.text.Spanned) home.getTitle())
                    .getSpans(0, 1, android.text.style.ForegroundColorSpan.class);
            System.out.println("  status bar " + hex(home.getWindow().getStatusBarColor()) + "; navigation bar "
                    + hex(home.getWindow().getNavigationBarColor()) + "; title " + hex(spans[spans.length - 1].getForegroundColor())
                    + " (text colour " + hex(com.dravitra.chat.ColorStore.getPrimaryTextColor()) + "); toolbar "
                    + hex(((android.graphics.drawable.ColorDrawable) toolbar.getBackground()).getColor()));
            // Removed again so this colour does not carry into later steps.
            com.dravitra.chat.shp.prefs.edit().remove("").commit();
        });
        activityScreens();
        step("user: open the presence log viewer", () -> {
            // buildActivity only constructs the activity, and create() alone runs onCreate,
            // without start or resume. The finally block prints the list view whether or not
            // onCreate threw, and any exception still reaches step after the print. findViewById
            // gives null when the list is not there, and that null is printed as it is.
            org.robolectric.android.controller.ActivityController<LogViewerActivity> viewer =
                    Robolectric.buildActivity(LogViewerActivity.class, new Intent(home, LogViewerActivity.class));
            try {
                viewer.create();
            } finally {
                System.out.println("  its list: " + viewer.get().findViewById(R.id.loglist));
            }
        });
        // setup() is the whole step: a lifecycle that completes prints only 'returned' and any
        // prefs it wrote.
        step("user: open the saved recipient collections", () -> Robolectric.buildActivity(SavedCollections.class).setup());
        // massSend runs as a single step, so a stop anywhere in it reports the first call that
        // failed.
        step("user: a new bulk message to two picked contacts, then saved as a collection", this::massSend);
        // hidden chats: the chats list's hide item, through the lock; then unhide from the hidden chats screen
        ConversationsFragment list = new ConversationsFragment();
        // Two chats are selected on a fresh fragment, the selection addHiOpt acts on. The same
        // ChatRef strings are later checked with H3T.
        list.selectedItems.add(new ChatRef("111@chat"));
        list.selectedItems.add(new ChatRef("222@chat"));
        // PopupMenu.getMenu gives an empty working Menu without inflating anything, a place for
        // addHiOpt to add its items. Item 0 below is therefore the first item the hook added.
        Menu menu = new PopupMenu(home, title).getMenu();
        step("chats list: yo.addHiOpt(menu, fragment) with 111@chat and 222@chat selected", () -> yo.addHiOpt(menu, list));
        step("user: taps the hide item (no lock yet), picks the PIN in the chooser, types 1357 twice", () -> {
            // The chooser's item 1 is the PIN choice this step names. The lock screen is then the
            // next activity home started, and the PIN is typed twice, as entry and then
            // confirmation of a new PIN.
            menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Pin pin = LockScreens.openPin(shadowOf(home).getNextStartedActivity());
            LockScreens.typePin(pin, "1357");
            LockScreens.typePin(pin, "1357");
        });
        // Printed outside a step: the lock type now recorded for yo.hideJidCode, the key the
        // hidden chats' lock is looked up by.
        System.out.println("  lock of the hidden chats: " + LockUtils.getLockTypeByJID(yo.hideJidCode));
        step("user: taps the hide item, types 1357; the host hands the result to yo.Home_onActivityResult",
                () -> unlockFor(home, menu));
        // H3T is asked about both selected chats and about 333@chat, which was never selected, for
        // comparison.
        System.out.println("  hidden: 111@chat " + yo.H3T("111@chat") + ", 222@chat " + yo.H3T("222@chat")
                + ", 333@chat " + yo.H3T("333@chat"));
        // A second fragment with only 111@chat selected, on a new menu, so this round's item 0 is
        // again the item addHiOpt adds.
        ConversationsFragment again = new ConversationsFragment();
        again.selectedItems.add(new ChatRef("111@chat"));
        Menu againMenu = new PopupMenu(home, title).getMenu();
        step("chats list: yo.addHiOpt(menu, fragment) with 111@chat selected", () -> yo.addHiOpt(againMenu, again));
        step("user: hides 111@chat again: the hide item, 1357, the result to yo.Home_onActivityResult", () -> {
            // getNextStartedActivityForResult removes each intent it returns, so the loop empties
            // home's queue of for-result starts. unlockFor then finds the lock screen this round
            // starts, not an older intent.
            while (shadowOf(home).getNextStartedActivityForResult() != null) {
                // the home screen's restart after the first hiding
            }
            unlockFor(home, againMenu);
        });
        // H4N is read after both hiding rounds and again after the unhide below, so the two prints
        // can be compared.
        System.out.println("  yo.H4N(): " + yo.H4N());
        // Two notifications that differ only in their chat: 111@chat was hidden by the steps
        // above, and 333@chat never was.
        NotifyData hiddenNotif = new NotifyData();
        hiddenNotif.jid = new ChatRef("111@chat");
        NotifyData otherNotif = new NotifyData();
        otherNotif.jid = new ChatRef("333@chat");
        step("host: yo.HNoNotif(notification of 111@chat), then of 333@chat; the service it starts posts", () -> {
            System.out.println("  suppressed: " + yo.HNoNotif(hiddenNotif) + ", " + yo.HNoNotif(otherNotif));
            // getNextStartedService takes the next recorded service start off Robolectric's queue.
            // That Intent is printed, then used to build YoHiddenService and to deliver one start
            // command with flags 0 and start id 1.
            Intent service = shadowOf(app).getNextStartedService();
            System.out.println("  service started: " + service);
            Robolectric.buildService(com.dravitra.service.YoHiddenService.class, service).create().startCommand(0, 1);
            // get(0) is the first notification the NotificationManager holds; if none was posted,
            // it throws and step reports the stop. The small icon's resource id is turned back
            // into its entry name for the print.
            android.app.Notification posted = shadowOf(app.getSystemService(android.app.NotificationManager.class))
                    .getAllNotifications().get(0);
            System.out.println("  notification '" + posted.extras.getString(android.app.Notification.EXTRA_TITLE)
                    + "', icon " + app.getResources().getResourceEntryName(posted.getSmallIcon().getResId()));
        });
        step("host: yo.yoHideReceipt(a message of 333@chat, 'read') after the hidden chat's notification", () -> {
            // A message whose key names 333@chat, built directly. WaCore.GetType gives its kind
            // suffix, whose private boolean setting is printed beside the receipt that
            // yoHideReceipt returns for 'read'.
            X.Message message = new X.Message();
            X.MessageKeyHolder key = new X.MessageKeyHolder();
            key.chatJid = new ChatRef("333@chat");
            message.key = key;
            String kind = com.dravitra.chat.WaCore.GetType(message);
            System.out.println("  kind suffix (WaCore.GetType; every jid holds the hidden group markers) '" + kind + "', its setting "
                    + com.dravitra.chat.shp.getBooleanPriv(kind) + "; receipt '" + yo.yoHideReceipt(message, "read")
                    + "' (ghost mode, whose hidden key the flag shares: " + yo.fmGhostMode() + ")");
        });
        // The hidden chats screen is fully set up, and the menu is built on it, so unlockFor looks
        // for the lock start on this screen.
        HiddenConversationsActivity hiddenScreen = Robolectric.buildActivity(HiddenConversationsActivity.class).setup().get();
        ConversationsFragment hiddenList = new ConversationsFragment();
        hiddenList.selectedItems.add(new ChatRef("111@chat"));
        Menu hiddenMenu = new PopupMenu(hiddenScreen, title).getMenu();
        step("hidden chats screen: yo.HiActv(screen)", () -> yo.HiActv(hiddenScreen));
        step("hidden chats screen: yo.setHOp(true), yo.addHiOpt(menu, fragment) with 111@chat", () -> {
            // setHOp(true) comes before addHiOpt, so the flag is already set when the items are
            // added. This round's first item is the one the next step taps as unhide.
            yo.setHOp(true);
            yo.addHiOpt(hiddenMenu, hiddenList);
        });
        step("user: taps the unhide item, types 1357; the result goes to yo.Home_onActivityResult",
                () -> unlockFor(hiddenScreen, hiddenMenu));
        // Both chats are printed again: 111@chat is the one unhidden here, and 222@chat was left
        // as it was.
        System.out.println("  hidden: 111@chat " + yo.H3T("111@chat") + ", 222@chat " + yo.H3T("222@chat")
                + "; yo.H4N(): " + yo.H4N());

        // the app lock: the launcher and notifications go through the lock once it is set and switched on
        step("user: sets the app's PIN 2468 (lock options without a chat)", () -> {
            // The options carry the change-pass and close-after-success flags and name no chat;
            // they go in as the bundle extra. The PIN is then typed twice, as for a new PIN.
            Pin pin = LockScreens.openPin(new Intent(app, Pin.class)
                    .putExtra("", new LockOptions().setChangePass(true).setJustCloseAfterSuccess(true).getBundle()));
            LockScreens.typePin(pin, "2468");
            LockScreens.typePin(pin, "2468");
        });
        // Read once the app PIN exists. notifIn is given an intent for the host chat screen, and
        // the short class name of the intent it returns is printed.
        System.out.println("  yo.isAppLocked() " + yo.isAppLocked() + "; yo.getLaunchClassName() " + yo.getLaunchClassName()
                + "; yo.notifIn(chat intent) opens " + yo.notifIn(new Intent(app, com.dravitra.Conversation.class)).getComponent().getShortClassName());
        // chatHooks, autoschedreply and chatParts run with the app PIN already stored.
        chatHooks();
        autoschedreply();
        chatParts();
        step("home: the user opens quick chat, types a number and a message, taps 'chat'", () -> {
            // Built on home and shown. ShadowDialog.getLatestDialog returns it, and idling the
            // main looper lets the pending layout run, so the card heights below are measured
            // values rather than 0.
            torvonex.icerikler.hizlisohbet.HizliSohbet quick = new torvonex.icerikler.hizlisohbet.HizliSohbet(home);
            quick.show();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder cards = new StringBuilder("  cards:");
            // Each card's first child is read as its label. A card whose first child is not a
            // TextView fails the cast, and step prints where.
            for (int id : new int[]{R.id.mButtonCall, R.id.mButtonVideo, R.id.mButtonChat, R.id.mButtonSend, R.id.mButtonCancel}) {
                ViewGroup card = dialog.findViewById(id);
                cards.append(" '").append(((TextView) card.getChildAt(0)).getText()).append("' ").append(card.getHeight()).append(" px high;");
            }
            System.out.println(cards + " hints '" + ((TextView) dialog.findViewById(R.id.mInputNumber)).getHint()
                    + "', '" + ((TextView) dialog.findViewById(R.id.mInputPesan)).getHint() + "'");
            ((android.widget.EditText) dialog.findViewById(com.dravitra.R.id.mInputNumber)).setText("+1 555 0001");
            ((android.widget.EditText) dialog.findViewById(com.dravitra.R.id.mInputPesan)).setText("hello");
            // After the number and message are set, the chat button is clicked. The next activity
            // started in the app is read with its 'jid' and 'quick_msg' extras, and isShowing
            // tells whether the click closed the dialog.
            dialog.findViewById(com.dravitra.R.id.mButtonChat).performClick();
            android.content.Intent chat = shadowOf(app).getNextStartedActivity();
            System.out.println("  started " + chat.getComponent().getShortClassName() + " with jid '"
                    + chat.getStringExtra("jid") + "', message '" + chat.getStringExtra("quick_msg")
                    + "'; dialog still open: " + dialog.isShowing());
        });
        step("quick replies: the user adds 'On my way' on their screen, types 'on' in a chat, then deletes the reply", () -> {
            // The reply is typed into the screen's field and added, and the adapter count shows
            // how many replies the list holds.
            torvonex.anaekranlar.QuickReplyActivity replies = Robolectric.buildActivity(torvonex.anaekranlar.QuickReplyActivity.class).setup().get();
            ((TextView) replies.findViewById(R.id.quick_reply_text)).setText("On my way");
            replies.findViewById(R.id.quick_reply_add).performClick();
            android.widget.ListView listed = replies.findViewById(R.id.quick_reply_list);
            System.out.println("  replies listed: " + listed.getAdapter().getCount());
            // A host chat screen gets a hand-built content view: a RelativeLayout with the
            // conversation_layout id holding a view with the translateme id, so both ids can be
            // found when Chat is constructed on it.
            com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
            chat.A00 = new X._1mR();
            chat.A00.A2u = new X._0np("15550001");
            android.widget.RelativeLayout layout = new android.widget.RelativeLayout(chat);
            layout.setId(R.id.conversation_layout);
            View translate = new View(chat);
            translate.setId(R.id.translateme);
            layout.addView(translate);
            chat.setContentView(layout);
            torvonex.icerikler.dekode.Chat entry = new torvonex.icerikler.dekode.Chat(chat);
            // onTextChanged is called directly with 'on', a prefix of 'On my way'. mMatches holds
            // what the helper offers for it.
            entry.onTextChanged("on");
            System.out.println("  offered while typing 'on': " + entry.idQuickReply.mMatches);
            // The long click on row 0 goes through the list's own listener, with a null view and
            // id 0. It asks for confirmation in an AlertDialog whose positive button is clicked,
            // and idling lets any work posted after the delete run.
            listed.getOnItemLongClickListener().onItemLongClick(listed, null, 0, 0);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("  asked: '" + shadowOf(ask).getMessage() + "'");
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A new Chat entry is built, not the first one reused, and typed into again, so the
            // offer printed is made after the delete.
            entry = new torvonex.icerikler.dekode.Chat(chat);
            entry.onTextChanged("on");
            System.out.println("  replies listed: " + listed.getAdapter().getCount() + "; offered while typing 'on': " + entry.idQuickReply.mMatches);
        });
        // Two passes: a CSV with a header and two numbers, then an empty file. dep.sent is cleared
        // at the start of each pass, so the count printed belongs to that pass only.
        for (String csv : new String[]{"name,number\nAnn,+1 555 0001\nBob,+1 555 0002\n", ""}) {
            step("bulk messages (TopluMesajGondermeEkrani): the warning accepted, a CSV picked ("
                    + (csv.isEmpty() ? "empty" : "a header and two numbers") + "), 'Meeting at 8' typed, send tapped", () -> {
                dep.sent.clear();
                Activity bulk = Robolectric.buildActivity(torvonex.anaekranlar.TopluMesajGondermeEkrani.class).setup().get();
                java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
                // getShownDialogs keeps dialogs in the order they were shown. The code takes the
                // last one as the warning and the one before it as the file prompt; fewer than two
                // shown dialogs makes the index or a cast fail, which step reports.
                AlertDialog warning = (AlertDialog) shown.get(shown.size() - 1);
                AlertDialog pick = (AlertDialog) shown.get(shown.size() - 2);
                System.out.println("  shown: '" + shadowOf(warning).getTitle() + "' over '" + shadowOf(pick).getTitle() + "'");
                // The warning is accepted before the prompt's OK, top dialog first. Idling then
                // lets the prompt start the file picker, read as the next for-result start.
                warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent picker = shadowOf(bulk).getNextStartedActivityForResult().intent;
                File file = write(new File(app.getCacheDir(), "numbers.csv"), csv);
                // receiveResult hands the picker's intent back with RESULT_OK and a file Uri,
                // which runs the activity's onActivityResult as a picker's return does.
                shadowOf(bulk).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
                System.out.println("  numbers: '" + ((TextView) bulk.findViewById(R.id.bulk_numbers)).getText() + "'");
                ((TextView) bulk.findViewById(R.id.bulk_message)).setText("Meeting at 8");
                bulk.findViewById(R.id.bulk_send).performClick();
                // Waits for two sends or about two seconds, in 200 rounds of 10 ms parked (10 000
                // 000 ns). For the empty CSV the condition is false at once, since no send is
                // expected.
                for (int i = 0; i < 200 && dep.sent.size() < 2 && !csv.isEmpty(); i++) {
                    java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
                }
                // A final 10 ms of main-looper time lets anything the sends posted back run before
                // the count is printed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                System.out.println("  asked the host to send: " + dep.sent.size());
                // Each entry is an Object array recorded by dep; index 1 is printed as the
                // recipient and index 2 as the text.
                for (Object[] sent : dep.sent) {
                    System.out.println("  '" + sent[2] + "' to " + sent[1]);
                }
            });
        }
        step("theme store: the preview (SingleItemView) of a picture served on this machine", () -> {
            try {
                // Android creates the manifest's providers (Picasso's) at the app's start; Robolectric leaves it to the caller
                for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                        android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                    // Each provider class is loaded by name and created through Robolectric. A
                    // class that is not a ContentProvider makes asSubclass throw
                    // ClassCastException.
                    Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class));
                }
                // A 6 × 4 px ARGB bitmap, compressed to PNG in memory, is the picture the server
                // returns for any path.
                android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(6, 4, android.graphics.Bitmap.Config.ARGB_8888);
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
                com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", exchange -> {
                    // The content length is the PNG's exact size, so the client reads the body to
                    // its end. close() ends the exchange.
                    exchange.sendResponseHeaders(200, png.size());
                    exchange.getResponseBody().write(png.toByteArray());
                    exchange.close();
                });
                server.start();
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/shots/Ocean.png";
                // the screenshots' extra key is hidden ("")
                Activity preview = Robolectric.buildActivity(com.dravitra.youbasha.ui.themeserver.SingleItemView.class,
                        new Intent().putExtra("", url)).setup().get();
                android.widget.ImageView shown = (android.widget.ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
                // Polls at most 200 rounds. Each round idles 50 ms of looper time, for results the
                // loader posts, and sleeps 25 ms of real time, for its threads, which is up to
                // about 5 s of real waiting.
                for (int i = 0; i < 200 && shown.getDrawable() == null; i++) {
                    // the image loader delivers its results in timed batches
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(25);
                }
                // stop(0) closes the server without waiting for open exchanges, before the result
                // is printed.
                server.stop(0);
                System.out.println("  " + url + " shown: " + (shown.getDrawable() == null ? "nothing"
                        : shown.getDrawable().getIntrinsicWidth() + "x" + shown.getDrawable().getIntrinsicHeight() + " px"));
            } catch (Exception e) {
                // The lambda is a Runnable, which cannot throw checked exceptions such as
                // IOException, ClassNotFoundException or InterruptedException. Wrapping them lets
                // step print them as a stop.
                throw new RuntimeException(e);
            }
        });
        step("home: a layout builds the floating bubble button", () -> {
            // Constructed directly on home and never added to a parent, so the print shows what
            // the constructor alone builds: the child count, the background class and the
            // elevation.
            torvonex.icerikler.sohbet.KayanBaloncukButonu fab = new torvonex.icerikler.sohbet.KayanBaloncukButonu(home);
            System.out.println("  " + fab.getChildCount() + " icon view; background " + fab.getBackground()
                    .getClass().getSimpleName() + "; elevation " + fab.getElevation() + " px");
        });
        settings();
        youbashaRest(home);
        receiptsMediaTheme(home);
        // statusStrip replaces home's content view with the strip, so steps that look up home's
        // own views have to come before it.
        statusStrip(home);
        packDeleted();
    }

    /** Last, as the storage volume it adds grants all-files access to the steps after it. */
    private void packDeleted() {
        // The step name shows yo.emojifolder's value when the name is built. The pack folder and a
        // file in it are created first, so the delete has something to remove.
        step("style screen: the installed pack 'pack3' (" + yo.emojifolder + "/pack3) deleted from its check icon, a storage volume"
                + " added (all-files access then reads as granted)", () -> {
            // Added before the touch, so the listener sees storage access as granted when it runs.
            org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
            new File(yo.emojifolder, "pack3").mkdirs();
            write(new File(yo.emojifolder, "pack3/e1.png"), "png");
            // A RadioButton tagged with the pack's name serves as the installed pack's row. A
            // transparent ColorDrawable is its end drawable, and layout gives it a 400 × 50 px
            // frame without a parent.
            android.widget.RadioButton installed = new android.widget.RadioButton(app);
            installed.setTag("pack3");
            installed.setCompoundDrawablesWithIntrinsicBounds(null, null, new android.graphics.drawable.ColorDrawable(0), null);
            installed.layout(0, 0, 400, 50);
            try {
                // The UP event at x = 390, y = 10 lands 10 px inside the right edge of the 400 px
                // wide button, the side with the end drawable, and goes straight to the listener's
                // onTouch. The activity handed to StyleTouchListener is constructed but never
                // created. The finally block prints the pack folder and the data files even when
                // onTouch throws.
                new com.dravitra.youbasha.ui.YoSettings.StyleTouchListener(Robolectric.buildActivity(
                        com.dravitra.youbasha.ui.YoSettings.UniversalStyle.class).get(), installed, 1)
                        .onTouch(installed, MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 390, 10, 0));
            } finally {
                System.out.println("  pack folder left: " + new File(yo.emojifolder, "pack3").exists() + "; data folder's files: " + dataFiles());
            }
        });
    }

    /** The colour picker and the theme store, as the user starts them. */
    private void youbashaRest(HomeActivity home) {
        // The colour preference is built on home with null attributes, and its onClick is called
        // directly.
        step("settings: the user taps a colour pref", () -> new com.dravitra.chat.ColorPref(home, null).onClick());
        step("user: opens the theme store; the server stand-in serves themes.xml, the setting 'themes_url' points at it", () -> {
            // themes.xml lists one theme, Ocean by Ann. UpdateServer serves that file at
            // server.address(), and the themes_url setting points at it before the store screen is
            // created.
            File list = write(new File(app.getCacheDir(), "themes.xml"), "<themes><theme><name>Ocean</name><author>Ann</author></theme></themes>");
            try {
                updateserver.UpdateServer server = new updateserver.UpdateServer(list);
                com.dravitra.chat.shp.putString("themes_url", server.address());
                Activity store = Robolectric.buildActivity(com.dravitra.youbasha.ui.themeserver.OnThemesActivity.class).setup().get();
                // Half a second of real time for the request, then half a second of looper time
                // for its result to reach the list. The request count is read after the server has
                // stopped.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                server.stop();
                System.out.println("  requests to the server: " + server.requests.get() + "; themes listed: "
                        + ((android.widget.ListView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0)).getCount());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        step("home screen: the user places the widget from its provider info; the widget header colour (hidden key '') "
                + "set, the widget settings refresh it (WidgetProvider.updateYoWAWidget)", () -> {
            try {
                // The provider's metadata holds, under META_DATA_APPWIDGET_PROVIDER, the id of its
                // appwidget-provider XML, which is then opened from resources.
                android.os.Bundle meta = app.getPackageManager().getReceiverInfo(new android.content.ComponentName(app,
                        com.dravitra.chat.WidgetProvider.class), android.content.pm.PackageManager.GET_META_DATA).metaData;
                android.content.res.XmlResourceParser info = app.getResources().getXml(
                        meta.getInt(android.appwidget.AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
                // next() skips the document start and any other leading events up to the first
                // start tag, the provider element. Its initialLayout is read in the Android
                // namespace, and 0 comes back when the attribute is absent.
                while (info.next() != android.content.res.XmlResourceParser.START_TAG) {
                    // to the provider's tag
                }
                int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
                org.robolectric.shadows.ShadowAppWidgetManager widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app));
                // ShadowAppWidgetManager.createWidget binds a widget of this provider with that
                // layout and returns its id. getViewFor later gives the view built for it.
                int widget = widgets.createWidget(com.dravitra.chat.WidgetProvider.class, layout);
                // The colour is written straight into the yo_settings file before the refresh, so
                // updateYoWAWidget finds it. Idling lets any update posted to the main looper run.
                app.getSharedPreferences("yo_settings", 0).edit().putInt("", 0xFF008080).commit();
                com.dravitra.chat.WidgetProvider.updateYoWAWidget(app);
                shadowOf(Looper.getMainLooper()).idle();
                TextView header = widgets.getViewFor(widget).findViewById(R.id.widget_header);
                // Prints the layout's entry name, the header's text, and its background colour
                // read through a ColorDrawable cast.
                System.out.println("  layout " + app.getResources().getResourceEntryName(layout) + "; header '" + header.getText()
                        + "' painted " + hex(((android.graphics.drawable.ColorDrawable) header.getBackground()).getColor()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The rest of com.dravitra.chat: history, media preview, backup, call chooser, dialogs, zoom, badges, tables. */
    private void chatParts() {
        // A null database name makes SQLiteOpenHelper open an in-memory database created at
        // version 1 on first use, so onCreate always runs and onUpgrade never does. It is set on
        // yo before the group and history steps.
        yo.SetDB(new android.database.sqlite.SQLiteOpenHelper(app, null, null, 1) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY, key_remote_jid TEXT, data TEXT, timestamp INTEGER, participant TEXT)");
                db.execSQL("INSERT INTO messages VALUES (7, '111@chat', 'hello', 1700000000000, NULL)");
                db.execSQL("INSERT INTO messages (key_remote_jid, data, participant) VALUES ('120363@g.example', 'hi', 'a@s.example'),"
                        + " ('120363@g.example', 'again', 'a@s.example'), ('120363@g.example', 'hello', 'b@s.example')");
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        // One group info screen serves all three setGID steps, so each call overwrites its Counter
        // field.
        com.dravitra.group.GroupChatInfoActivity groupInfo = Robolectric.buildActivity(com.dravitra.group.GroupChatInfoActivity.class).setup().get();
        step("group info: yo.setGID(group info screen, 120363@g.example), whose messages come from a@s.example (2) and b@s.example (1)", () -> {
            yo.setGID(groupInfo, new ChatRef("120363@g.example"));
            // Copied into a TreeMap, so members print sorted by key and the line reads the same on
            // every run.
            System.out.println("  Counter stored: " + new TreeMap<>(groupInfo.Counter));
        });
        step("group info: yo.setGID(group info screen, 999@g.example), a group with no messages", () -> {
            yo.setGID(groupInfo, new ChatRef("999@g.example"));
            // Printed as stored, without a copy, so an empty map and a null both show as they are.
            System.out.println("  Counter stored: " + groupInfo.Counter);
        });
        step("group info: yo.setGID for 120363@g.example again, then yo.SetMsgs(a@s.example, group info screen, the member's row)", () -> {
            yo.setGID(groupInfo, new ChatRef("120363@g.example"));
            yo.SetMsgs("a@s.example", groupInfo, new android.widget.FrameLayout(groupInfo));
        });
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        step("chat: a group member's menu item opens that member's messages (ChatGenSingle)", () -> {
            // The menu-item listener is made for one member and invoked with a null MenuItem. The
            // activity it starts is taken from chat's started list and used to build
            // ChatGenSingle.
            new com.dravitra.chat.OpenChatMenuListener(chat, new com.whatsapp.jid.UserJid("15550001111@s.example")).onMenuItemClick(null);
            Intent started = shadowOf(chat).getNextStartedActivity();
            com.dravitra.chat.ChatGenSingle history = Robolectric.buildActivity(com.dravitra.chat.ChatGenSingle.class, started).setup().get();
            for (int i = 0; i < 100 && !history.items.isEmpty(); i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("  started " + started.getComponent().getShortClassName() + " with extra '' = '"
                    + started.getStringExtra("") + "'; rows read: " + history.items.size()
                    + " (the history query is hidden, so the host database gives none)");
            // a row as the query would give it, tapped (TwoTargetClickListener kind 0)
            history.items.add(0, new com.dravitra.chat.CacheEntry(7, "hello", 1700000000000L, "hello"));
            // The holder is made with a bare FrameLayout as its parent and the adapter's own view
            // type, then bound and clicked. The click's started activity and its 'jid' extra are
            // printed.
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = history.adapter.onCreateViewHolder(
                    new android.widget.FrameLayout(history), com.dravitra.chat.ChatGenSingle.SingleUserMessagesAdapter.viewType);
            history.adapter.onBindViewHolder(row, 0);
            row.itemView.performClick();
            Intent opened = shadowOf(history).getNextStartedActivity();
            System.out.println("  a row put in the list and tapped: started " + opened.getComponent().getShortClassName()
                    + " with jid '" + opened.getStringExtra("jid") + "'");
        });
        step("chat 111@chat: after_onStart, after_onCreateOptionsMenu; the user taps the first-message item (546)", () -> {
            // jid is set before after_onStart, which reads it. Catching the NumberFormatException
            // lets the menu part of the step still run.
            chat.jid = new Jid("111@chat");
            try {
                Conversation.after_onStart(chat);
            } catch (NumberFormatException hiddenEntryStyle) {
                // after_onStart has set the current chat; the rest of it stops at a hidden style name
            }
            Menu options = new PopupMenu(chat, new View(chat)).getMenu();
            Conversation.after_onCreateOptionsMenu(options);
            // getNextStartedActivity removes each intent it returns, so after this drain the next
            // read after the tap is whatever the tap started.
            while (shadowOf(chat).getNextStartedActivity() != null) {
                // what after_onStart started before the tap
            }
            // performIdentifierAction runs the handler for item 546 and returns whether an item
            // with that id was found and handled.
            System.out.println("  handled: " + options.performIdentifierAction(546, 0));
            // About 400 ms of real time, in 20 rounds of 20 ms, with the main looper idled each
            // round so work started by the tap can post back.
            for (int i = 0; i < 20; i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent reopened = shadowOf(chat).getNextStartedActivity();
            System.out.println("  chat reopened at a message: " + (reopened != null)
                    + " (LoadChatDataTask's first query is hidden, so it stops there)");
            // Ends what after_onStart began before later steps reuse this activity.
            Conversation.after_onDestroy(chat);
        });
        step("chat: a media row's preview button (mediapreviewbtn)", () -> {
            // Built on the chat with a ListItem and a click listener that does nothing; only the
            // visibility the button ends up with is printed.
            com.dravitra.chat.mediapreviewbtn button = new com.dravitra.chat.mediapreviewbtn(chat);
            button.setCustomOnClickListener(new X.ListItem(chat), v -> { });
            System.out.println("  button " + (button.getVisibility() == View.GONE ? "hidden: every jid holds the hidden marker ''" : "shown"));
        });
        step("system: the daily backup alarm (FMBackupReceiver.onReceive), on a day after the last backup", () -> {
            // the day of the last backup sits under the year, its prefix hidden; the bootstrap stores its own day there too
            java.util.Calendar now = java.util.Calendar.getInstance();
            // The value stored is one less than today's day of the year, for example 99 on day
            // 100, so the receiver finds the last backup a day old. On 1 January the value is 0.
            com.dravitra.chat.shp.setIntPriv("" + now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.DAY_OF_YEAR) - 1);
            new com.dravitra.chat.FMBackupReceiver().onReceive(app, new Intent(app, com.dravitra.chat.FMBackupReceiver.class));
            // Constants.primaryPath is listed after the receiver runs. File.list returns null for
            // a missing folder, and Arrays.toString prints that as null.
            System.out.println("  backup folder holds " + java.util.Arrays.toString(
                    new File(com.dravitra.youbasha.backuprestore.Constants.primaryPath).list()));
        });
        step("chat: the call chooser, voice then video", () -> {
            // Kind 1 first, then kind 0, each clicked with a null dialog. chat.callVideo is
            // printed after each one, on the same line.
            new com.dravitra.chat.CallDialogClickListener(chat, 1).onClick(null, 0);
            System.out.print("  video call: " + chat.callVideo);
            new com.dravitra.chat.CallDialogClickListener(chat, 0).onClick(null, 0);
            System.out.println(", then " + chat.callVideo);
        });
        step("home: the 'chat with a number' dialog's first button", () -> {
            com.dravitra.components.PhoneNumberEntry entry = new com.dravitra.components.PhoneNumberEntry();
            entry.number = "15550001111";
            // Kind 0 of the listener is clicked with a null view, and the chat it opens is read
            // from chat's started list with its 'jid' extra.
            new com.dravitra.chat.HomeDialogClickListener(entry, new com.dravitra.chat.CustomAlertDialogBuilder(chat), 0).onClick(null);
            Intent opened = shadowOf(chat).getNextStartedActivity();
            System.out.println("  started " + opened.getComponent().getShortClassName() + " with jid '" + opened.getStringExtra("jid") + "'");
        });
        step("settings: the chat background colour (key hidden) set red to blue, left to right; the chat screen paints it (Conversation.ModChatColor)", () -> {
            // Four values go in one commit: the start colour, the gradient flag, the end colour,
            // and the orientation stored as its enum ordinal, LEFT_RIGHT's position in
            // GradientDrawable.Orientation. The flag, end and orientation key names come from
            // Tools, each built from the same colour key.
            com.dravitra.chat.shp.prefs.edit().putInt("", 0xFFAA0000).putBoolean(torvonex.araclar.Tools.ISGRADIENT(""), true)
                    .putInt(torvonex.araclar.Tools.ENDCOLOR(""), 0xFF0000AA)
                    .putInt(torvonex.araclar.Tools.ORIENTATION(""), android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT.ordinal()).commit();
            // openChat makes this the current chat before ModChatColor paints a fresh ChatView.
            // Its drawable is cast to GradientDrawable, whose colours array gives the start and
            // end colours printed.
            openChat(chat);
            X.ChatView background = new X.ChatView(chat);
            Conversation.ModChatColor(background);
            android.graphics.drawable.GradientDrawable painted = (android.graphics.drawable.GradientDrawable) background.drawable;
            System.out.println("  painted " + hex(painted.getColors()[0]) + " to " + hex(painted.getColors()[1]) + ", " + painted.getOrientation());
            Conversation.after_onDestroy(chat);
            // the user turns the gradient off again: every colour with a hidden key shares the flag
            com.dravitra.chat.shp.prefs.edit().putBoolean(torvonex.araclar.Tools.ISGRADIENT(""), false).commit();
        });
        step("media viewer: a double tap on a zoomable picture (TouchImageView)", () -> {
            // A plain Activity hosts the view. setContentView with 200 × 200 px layout params,
            // followed by an idle, gives the view its size before any touch.
            Activity viewer = Robolectric.buildActivity(Activity.class).setup().get();
            com.dravitra.chat.TouchImageView view = new com.dravitra.chat.TouchImageView(viewer);
            view.setImageBitmap(android.graphics.Bitmap.createBitmap(100, 50, android.graphics.Bitmap.Config.ARGB_8888));
            viewer.setContentView(view, new ViewGroup.LayoutParams(200, 200));
            shadowOf(Looper.getMainLooper()).idle();
            long t = SystemClock.uptimeMillis();
            // Two taps at the same point, 100 ms apart and each lifted 10 ms after going down, are
            // fed straight to onTouchEvent, well inside the platform's default 300 ms double-tap
            // window.
            for (int i = 0; i < 2; i++) {
                view.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
                view.onTouchEvent(MotionEvent.obtain(t, t + i * 100 + 10, MotionEvent.ACTION_UP, 100, 100, 0));
            }
            // Forty rounds of 20 ms real sleep plus 20 ms of looper time, about 800 ms of each,
            // for the zoom animation to finish.
            for (int i = 0; i < 40; i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
            // The matrix values are in row-major order, and m[0] is the x scale. A 100 px wide
            // bitmap in a 200 px view gives 200 / 100 = 2.0, the fitted figure the message
            // compares against.
            float[] m = new float[9];
            view.getImageMatrix().getValues(m);
            System.out.println("  picture scale " + m[0] + " (fitted: 2.0; the double tap zooms to 3 times that)");
        });
        step("home: a badge on the status tab (ActionRunnable kind 2)", () -> {
            // A bare tab gets a badge from ActionRunnable kind 2 with the text '5'. The tab's last
            // child is read back as the badge label.
            com.dravitra.youbasha.ui.views.FMPagerSlidingTabStrip.SingleTab tab = new com.dravitra.youbasha.ui.views.FMPagerSlidingTabStrip.SingleTab(chat, null);
            new com.dravitra.chat.ActionRunnable(com.dravitra.youbasha.ui.views.IBottomNavigation.TAB_STATUS, "5", tab, 2).run();
            System.out.println("  badge '" + ((TextView) tab.getChildAt(tab.getChildCount() - 1)).getText() + "' (the fixed text is hidden)");
        });
        step("keys: HKDF.createFor(3).deriveSecrets", () -> {
            try {
                // Asks for 32 bytes of output from a 32-byte input with an empty second array, and
                // prints only the output length.
                byte[] out = com.dravitra.chat.HKDF.createFor(3).deriveSecrets(new byte[32], new byte[0], 32);
                System.out.println("  " + out.length + " bytes");
            } catch (AssertionError e) {
                System.out.println("  stopped at the MAC, its algorithm name hidden: " + e.getCause());
            }
        });
    }

    /** The host's status strip on the home screen: found, then fed the unseen and the seen statuses. */
    private void statusStrip(HomeActivity home) {
        step("host: sets up the home status strip and feeds it one unseen and two seen contacts; a row is made from its layout", () -> {
            com.dravitra.youbasha.ui.views.IGStatusesView strip = new com.dravitra.youbasha.ui.views.IGStatusesView(home, null);
            // The strip gets the id that yo.getID returns for these arguments and becomes home's
            // whole content view, so a lookup by that id from home finds it. Home's earlier layout
            // is gone after this.
            strip.setId(yo.getID("", ""));
            home.setContentView(strip);
            // the user has switched the strip on in the settings
            com.dravitra.chat.shp.prefs.edit().putBoolean("ig_stories", true).commit();
            // setIGStatusView runs after the switch is on, and the reference comparison shows
            // whether it took this strip.
            yo.setIGStatusView();
            System.out.println("  strip found: " + (yo.mIGStatusesView == strip) + "; adapter " + strip.getAdapter());
            // One row goes in the unseen list and two in the seen list; the item count is printed
            // after both lists are set.
            yo.setUSList(Arrays.asList(statusRow("111@chat", 3, 2)));
            yo.setSSList(Arrays.asList(statusRow("222@chat", 1, 0), statusRow("333@chat", 2, 0)));
            System.out.println("  rows: " + strip.getAdapter().getItemCount() + " (one's own first)");
            // An exact 400 × 100 px measure, then a layout at that size. A RecyclerView creates
            // and binds its rows during layout, so the adapter's row building runs here and any
            // error in it ends the step.
            strip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 400, 100);
        });
    }

    /**
     * Builds a status row for the strip, putting the contact's jid, count and unseen number onto
     * its inner object. The callers pass 3 with 2 unseen for the unseen list, and 0 unseen for
     * both rows of the seen list.
     */
    private static X._57B statusRow(String jid, int count, int unseen) {
        X._57B row = new X._57B();
        row.A01 = new X._35j();
        row.A01.A0B = new com.whatsapp.jid.UserJid(jid);
        row.A01.A01 = count;
        row.A01.A00 = unseen;
        return row;
    }

    /** The screens of youbasha.ui.activity, as the user opens and uses them. */
    private void activityScreens() {
        step("calls privacy: the screen opened, its first option tapped", () -> {
            Activity calls = Robolectric.buildActivity(CallsPrivacy.class).setup().get();
            // The options are reached by position: the content frame, its first child, then that
            // child's first child, whose children are the rows. The click on row 0 is the tap on
            // the first option.
            ViewGroup scroll = (ViewGroup) ((ViewGroup) calls.findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup rows = (ViewGroup) scroll.getChildAt(0);
            rows.getChildAt(0).performClick();
            // getActiveList is static, so it is read after the tap without going through the
            // screen.
            System.out.println("  " + rows.getChildCount() + " options; host's list of blocked callers: "
                    + CallsPrivacy.getActiveList());
        });
        step("chat info: the chat's own privacy switched on, a choice ticked, OK", () -> {
            // A plain Activity started with the chat's jid as its extra serves as the chat info
            // screen. setChatInfo hands it to Conversation, and getCurr_sJid gives the key
            // specPrivacy is built for.
            Activity chatInfo = Robolectric.buildActivity(Activity.class, new Intent().putExtra("", "15550001111@s.example")).setup().get();
            Conversation.setChatInfo(chatInfo);
            // the switch as Conversation.bindPrivacySwitches wires it (its view's name is hidden)
            specPrivacy privacy = new specPrivacy(chatInfo, yo.getCurr_sJid());
            SwitchCompat sw = new SwitchCompat(chatInfo);
            // The switch gets its owner first and its listener second. setChecked(true) then fires
            // the listener, because the switch changes from off, and that shows the choice dialog.
            privacy.setSW(sw);
            sw.setOnCheckedChangeListener(new PrivacyToggleListener(privacy, 3));
            sw.setChecked(true);
            // The latest dialog is cast to AlertDialog, its choices are printed, choice 0 is
            // ticked and OK pressed. Idling lets work posted by OK finish before wantsSpecific is
            // read.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            printChoices(dialog);
            shadowOf(dialog).clickOnItem(0);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  chat's own privacy on (yo.wantsSpecific): " + yo.wantsSpecific());
        });
        step("chat info (15550003333): the chat's own media auto-download switched on, videos ticked, OK", () -> {
            Activity chatInfo = Robolectric.buildActivity(Activity.class).setup().get();
            // the switch as Conversation.bindPrivacySwitches wires it (its view's name is hidden)
            com.dravitra.chat.MediaDLCustomDialog media = new com.dravitra.chat.MediaDLCustomDialog(chatInfo, "15550003333@s.example");
            SwitchCompat sw = new SwitchCompat(chatInfo);
            media.setSW(sw);
            sw.setOnCheckedChangeListener(new com.dravitra.chat.PrefToggleListener("15550003333@s.example", media));
            sw.setChecked(true);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            printChoices(dialog);
            // Choice 2 is the videos entry this step names. The switch state after OK shows
            // whether the dialog left it on.
            shadowOf(dialog).clickOnItem(2);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  switch on: " + sw.isChecked());
        });
        step("voice-note effects: the screen opened", () -> Robolectric.buildActivity(VoiceNoteSounds.class).setup());
        step("announcement: the viewer opened from the header, without media, 5 s", () -> {
            // DATE_EXTRA is 0 and there is no media. Idling 5100 ms of looper time runs 100 ms
            // past the 5 s the step names before the bar and isFinishing are read.
            FMNewsActivity news = Robolectric.buildActivity(FMNewsActivity.class, new Intent().putExtra(FMNewsActivity.DATE_EXTRA, 0L)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
            // The bar is the first child of the first child of the content frame; its progress and
            // max are printed next to isFinishing.
            ProgressBar bar = (ProgressBar) ((ViewGroup) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            System.out.println("  bar " + bar.getProgress() + "/" + bar.getMax() + "; closed: " + news.isFinishing());
        });
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
        chat.jid = new Jid("15550001111@s.example");
        // A second chat screen with a phone-number jid. getswp is read outside the step to print
        // whether a swipe-back controller was stored.
        step("chat: Conversation.after_onStart(chat)", () -> Conversation.after_onStart(chat));
        System.out.println("  swipe-back set up: " + (Conversation.getswp() != null));
        step("chat: swipe-back as after_onStart sets it up when on; a swipe from the left edge", () -> {
            // The controller is made here and the activity prepared by hand, so the swipe can be
            // fed to the controller directly.
            SwipeBackController swipe = new SwipeBackController(chat);
            utils.modifyActivityForSwipeBack(chat);
            View content = ((ViewGroup) chat.getWindow().getDecorView()).getChildAt(0);
            long now = SystemClock.uptimeMillis();
            // Down at x = 5 near the left edge, then a move and an up half the content width to
            // the right, all at y = 300 and one timestamp. With a 320 px wide content view the
            // finger ends at x = 5 + 160 = 165. Idling 300 ms lets any settling animation run
            // before the translation and isFinishing are read.
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 300f, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5f + content.getWidth() / 2f, 300f, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f + content.getWidth() / 2f, 300f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            System.out.println("  content moved " + content.getTranslationX() + " of " + content.getWidth()
                    + "; chat closed: " + chat.isFinishing());
        });
    }

    private static void printChoices(AlertDialog dialog) {
        // Joins every row of the dialog's list with ', ' and no separator before the first, so
        // rows A, B and C print as 'A, B, C' after the dialog's title.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            rows.append(i == 0 ? "" : ", ").append(dialog.getListView().getItemAtPosition(i));
        }
        System.out.println("  dialog '" + shadowOf(dialog).getTitle() + "': " + rows);
    }

    /** The chat screen's hooks (chat/Conversation), as the host's chat screen, rows and notifications call them. */
    private void chatHooks() {
        // The intent extra carries the chat's jid, and chat.jid is set to the same value, so
        // after_onStart sees a single chat.
        com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class,
                new Intent().putExtra("", "15550001111@s.example")).setup().get();
        chat.jid = new Jid("15550001111@s.example");
        step("chat: Conversation.after_onStart(chat); the lock it asks for gets the PIN 1357; after_onActivityResult", () -> {
            try {
                Conversation.after_onStart(chat);
            } finally {
                // The finally block reports whether the chat is locked and which screen, if any,
                // was started for a result, even when after_onStart throws; that exception still
                // reaches step afterwards. When a lock was started, 1357 is typed once, and the
                // Pin screen's result code goes to after_onActivityResult with the original
                // request code and no data.
                ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
                System.out.println("  chat's key '" + yo.getCurr_sJid() + "' locked: " + LockUtils.isJIDLocked(yo.getCurr_sJid())
                        + "; lock started: " + (asked == null ? "none" : asked.intent.getComponent().getShortClassName() + ", request " + asked.requestCode));
                if (asked != null) {
                    Pin pin = LockScreens.openPin(asked.intent);
                    LockScreens.typePin(pin, "1357");
                    Conversation.after_onActivityResult(asked.requestCode, shadowOf(pin).getResultCode(), null);
                    System.out.println("  lock result " + shadowOf(pin).getResultCode() + "; chat closed: " + chat.isFinishing());
                }
            }
        });
        step("chat: Conversation.after_onResume(chat)", () -> Conversation.after_onResume(chat));
        step("notifications: Conversation.pNotifi for 222@chat (hidden) and 333@chat", () -> {
            // 222@chat is still hidden from the earlier steps, since only 111@chat was unhidden,
            // and 333@chat never was. pNotifi gets each message with the text 'new message', and
            // its returned text is printed.
            for (String jid : new String[]{"222@chat", "333@chat"}) {
                X.FMessage m = new X.FMessage();
                m.key = new X.MessageKey();
                m.key.remoteJid = new Jid(jid);
                System.out.println("  " + jid + ": '" + Conversation.pNotifi(m, "new message") + "'");
            }
        });
        step("chat: Conversation.after_onCreateOptionsMenu(menu); addConvoActionMenu with one media message; its item tapped", () -> {
            Menu options = new PopupMenu(chat, new View(chat)).getMenu();
            // The options hook runs on an empty menu, and idling lets anything it posted run.
            Conversation.after_onCreateOptionsMenu(options);
            shadowOf(Looper.getMainLooper()).idle();
            Menu actions = new PopupMenu(chat, new View(chat)).getMenu();
            X.MessageWrapper media = new X.MessageWrapper();
            media.mediaData = new com.whatsapp.MediaData();
            media.mediaData.file = new File(app.getFilesDir(), "a.jpg");
            // The action menu hook gets a media message whose file is a.jpg in the files folder, a
            // plain message, and an empty map. Item 0 is tapped, and the share chooser it starts
            // is read; the list under the inner intent's extra is what it shares.
            Conversation.addConvoActionMenu(actions, new java.util.HashMap<>(), new ArrayList<>(Arrays.asList(media, new X.FMessage())));
            actions.performIdentifierAction(actions.getItem(0).getItemId(), 0);
            Intent chooser = shadowOf(chat).getNextStartedActivity();
            System.out.println("  options items: " + options.size() + "; action items: " + actions.size() + "; started "
                    + chooser.getAction() + " sharing " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(""));
        });
        step("host: yo.SetwaSettingsDB(its chat settings, " + chat.jid.getRawString() + " muted for an hour); the chat menu's runnable"
                + " (MenuActionRunnable kind 1, which after_onCreateOptionsMenu runs and whose stop it swallows)", () -> {
            yo.SetwaSettingsDB(new android.database.sqlite.SQLiteOpenHelper(app, null, null, 1) {
                @Override
                public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                    // Table and column names come from dep's constants. The single row mutes this
                    // chat until now plus 3 600 000 ms, which is one hour.
                    db.execSQL("CREATE TABLE " + dep.SETTINGS_TABLE + " (" + dep.JID_COLUMN + " TEXT PRIMARY KEY, " + dep.MUTE_END_COLUMN + " INTEGER)");
                    db.execSQL("INSERT INTO " + dep.SETTINGS_TABLE + " VALUES (?, ?)",
                            new Object[]{chat.jid.getRawString(), System.currentTimeMillis() + 3600_000L});
                }

                @Override
                public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            });
            System.out.println("  muted: " + yo.isNotificationMuted(chat.jid.getRawString()) + "; 333@chat: " + yo.isNotificationMuted("333@chat"));
            // Run directly so that whatever it does, or the exception it ends with, is printed by
            // step.
            new com.dravitra.chat.MenuActionRunnable(new PopupMenu(chat, new View(chat)).getMenu(), 1).run();
        });
        step("chat: Conversation.showCopyDialog(), copy tapped", () -> {
            Conversation.showCopyDialog();
            // The positive button of the newest AlertDialog is pressed, and idling lets the copy
            // finish before the clipboard's first item and label are read. An empty clipboard
            // returns null, and step reports the stop.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            System.out.println("  copied '" + clip.getPrimaryClip().getItemAt(0).getText() + "', label '"
                    + clip.getPrimaryClip().getDescription().getLabel() + "'");
        });
        step("row: Conversation.AddDoubleTapToLike(row), a double tap", () -> {
            // A ListItem with a fresh message. The two down/up pairs are 100 ms apart, and the
            // check compares references to show whether the reaction landed on this row's message.
            X.ListItem row = new X.ListItem(chat);
            row.fMessage = new X.FMessage();
            Conversation.AddDoubleTapToLike(row);
            long t = SystemClock.uptimeMillis();
            for (long at : new long[]{t, t + 100}) {
                row.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
                row.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 10f, 10f, 0));
            }
            System.out.println("  double tap attached: " + (shadowOf(row).getOnTouchListener() != null) + "; reacted to the row's message: "
                    + (chat.reactedMessage == row.fMessage) + " with '" + chat.reaction + "'");
        });
        step("chat: Conversation.after_onDestroy(chat)", () -> Conversation.after_onDestroy(chat));
    }

    /** The bulk sender opened as the list's "new" button opens it: pick, write, send, save. */
    private void massSend() {
        MassSender sender = Robolectric.buildActivity(MassSender.class,
                new Intent(app, MassSender.class).putExtra("", true)).setup().get();
        // Tapping the recipients field starts a picker for a result. receiveResult returns two
        // jids in a string list extra, as a picker's reply does.
        sender.findViewById(R.id.mass_recipients).performClick();
        Intent pick = shadowOf(sender).getNextStartedActivityForResult().intent;
        shadowOf(sender).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("",
                new ArrayList<>(Arrays.asList("111@s.net", "222@s.net"))));
        ((TextView) sender.findViewById(R.id.mass_message)).setText("Meeting at 8");
        // After send is tapped, up to 200 rounds of 10 ms wait for dep to record two sends. A 10
        // ms idle then lets results post back before the sends and the latest toast are printed.
        sender.findViewById(R.id.mass_send).performClick();
        for (int i = 0; i < 200 && dep.sent.size() < 2; i++) {
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        for (Object[] sent : dep.sent) {
            System.out.println("  asked the host to send '" + sent[2] + "' to " + sent[1]);
        }
        System.out.println("  toast after sending: '" + ShadowToast.getTextOfLatestToast() + "'");
        ((TextView) sender.findViewById(R.id.mass_title)).setText("Team");
        // A title is entered and save is tapped; anything the save writes to prefs shows in step's
        // output.
        sender.findViewById(R.id.mass_save).performClick();
    }

    /** Taps the menu's item, types the PIN on the lock it opens for a result, and hands the result to yo as the host does. */
    private static void unlockFor(Activity from, Menu menu) {
        // Item 0 is the first item the hook added to the menu. The tap has to start a screen for a
        // result from this activity; otherwise asked is null, the next line throws, and step
        // reports it.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        Pin pin = LockScreens.openPin(asked.intent);
        LockScreens.typePin(pin, "1357");
        // The request code and the Pin screen's result code are printed, then both go to
        // Home_onActivityResult with no data.
        System.out.println("  request " + asked.requestCode + ", lock result " + shadowOf(pin).getResultCode());
        yo.Home_onActivityResult(asked.requestCode, shadowOf(pin).getResultCode(), null);
    }

    /** Auto-reply rules and scheduled messages: the screens as a user opens them, the alarm's broadcast. */
    private void autoschedreply() {
        // Each screen opens in its own step, so one that fails to set up is reported and the
        // others still open.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(
                com.dravitra.yo.autoschedreply.Auto_message.class, com.dravitra.yo.autoschedreply.AutoMsg.class,
                com.dravitra.yo.autoschedreply.ListMessages.class, com.dravitra.yo.autoschedreply.AddMessage.class)) {
            step("open " + screen.getSimpleName() + " from an intent",
                    () -> Robolectric.buildActivity(screen, new android.content.Intent(app, screen)).setup());
        }
        step("the scheduled-message alarm: Receiver.onReceive",
                () -> new com.dravitra.yo.autoschedreply.Receiver().onReceive(app,
                        new android.content.Intent(app, com.dravitra.yo.autoschedreply.Receiver.class)));
        // dep.sent has not been cleared at this point, so the count includes any sends recorded
        // earlier, such as massSend's.
        System.out.println("  messages handed to the host's send: " + com.dravitra.chat.dep.sent.size());
        step("host: yo.yoHideReceipt(an incoming message of 111@chat, 'read'): the auto-reply handler first", () -> {
            X.Message incoming = new X.Message();
            X.MessageKeyHolder key = new X.MessageKeyHolder();
            key.chatJid = new ChatRef("111@chat");
            incoming.key = key;
            incoming.text = "hi";
            // The size before the call is kept, so the later print counts only sends caused by
            // this message.
            int sent = com.dravitra.chat.dep.sent.size();
            System.out.println("  receipt '" + yo.yoHideReceipt(incoming, "read") + "'; rules database made: "
                    + app.getDatabasePath("auto_messages.db").exists() + " (its table's names are hidden, so it has no table"
                    + " and no rule is read)");
            // One minute of looper time, so replies posted with a delay of up to a minute run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            System.out.println("  replies handed to the host's send: " + (com.dravitra.chat.dep.sent.size() - sent));
        });
    }

    /** The settings screens as a user opens them: the hubs, a preview screen, clear cache, a style pick. */
    private void settings() {
        step("open the settings hub (Universal) and tap each row", () -> {
            com.dravitra.youbasha.ui.YoSettings.Universal hub = Robolectric.buildActivity(
                    com.dravitra.youbasha.ui.YoSettings.Universal.class).setup().get();
            ViewGroup rows = hub.findViewById(R.id.universal_rows);
            // Each click's started activity is removed from the queue as it is printed, so each
            // row's line shows only its own start. A row that starts nothing gives null, and the
            // step stops there.
            for (int i = 0; i < rows.getChildCount(); i++) {
                rows.getChildAt(i).performClick();
                System.out.println("  row " + i + " opened " + shadowOf(hub).getNextStartedActivity().getComponent().getShortClassName());
            }
        });
        // Each screen opens in its own step, so a failure in one does not stop the others.
        for (Class<? extends Activity> screen : Arrays.asList(com.dravitra.youbasha.ui.YoSettings.Home.class,
                com.dravitra.youbasha.ui.YoSettings.HomeFAB.class, com.dravitra.youbasha.ui.YoSettings.UniversalStyle.class,
                com.dravitra.youbasha.ui.YoSettings.Updates.class)) {
            step("open " + screen.getSimpleName() + " from an intent", () -> Robolectric.buildActivity(screen).setup());
        }
        step("open ConvoEntry, wait for its preview, change the main background", () -> {
            com.dravitra.youbasha.ui.YoSettings.ConvoEntry screen = Robolectric.buildActivity(
                    com.dravitra.youbasha.ui.YoSettings.ConvoEntry.class).setup().get();
            // 300 ms of looper time lets the preview build before the setting changes. The colour
            // is then written directly to yo_settings, and the print shows the list background
            // after that write.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            app.getSharedPreferences("yo_settings", 0).edit().putInt("main_background_color", 0xFF336699).commit();
            System.out.println("  preview background " + hex(((android.graphics.drawable.ColorDrawable)
                    screen.getListView().getBackground()).getColor()));
        });
        step("style screen: pick the pack 'pack2'", () -> {
            android.widget.RadioButton pack = new android.widget.RadioButton(app);
            // CheckHandler is attached before setChecked(true), so the change from unchecked fires
            // it with 'pack2' and kind 1.
            pack.setOnCheckedChangeListener(new com.dravitra.youbasha.ui.YoSettings.CheckHandler("pack2", 1));
            pack.setChecked(true);
        });
        step("style screen: the font file 'nice.ttf' chosen, OK (PathClickListener kind 6)", () -> {
            // The private string under yo.hideJidCode is printed before and after the font pick,
            // so any change the pick makes to it shows.
            System.out.println("  private hidden key (the hidden chats' list; the pack pick wrote it last) before: '" + com.dravitra.chat.shp.getStringPriv(yo.hideJidCode) + "'");
            File font = write(new File(app.getCacheDir(), "nice.ttf"), "font");
            com.dravitra.youbasha.ui.YoSettings.UniversalStyle style = Robolectric.buildActivity(
                    com.dravitra.youbasha.ui.YoSettings.UniversalStyle.class).get();
            try {
                // Kind 6 of PathClickListener gets the font's path and is clicked with the
                // positive button on a new AlertDialog. The dialog comes from a style screen that
                // is constructed but never created. The finally block prints even if the click
                // throws.
                new com.dravitra.youbasha.ui.YoSettings.PathClickListener(font.getPath(), 6)
                        .onClick(new AlertDialog.Builder(style).create(), DialogInterface.BUTTON_POSITIVE);
            } finally {
                System.out.println("  font name '" + com.dravitra.chat.shp.getFontName() + "'; private hidden key after: '"
                        + com.dravitra.chat.shp.getStringPriv(yo.hideJidCode) + "'");
            }
        });
        step("general settings: the host's logs host_log_1.txt and host_log_2.txt in the data folder; the user taps clear cache", () -> {
            // Two log files are made in yo.datafolder, so the listings before and after clear
            // cache show which files it removes.
            write(new File(yo.datafolder, "host_log_1.txt"), "log");
            write(new File(yo.datafolder, "host_log_2.txt"), "log");
            System.out.println("  data folder's files before: " + dataFiles());
            // Kind 1 of ClearCacheListener is invoked directly with a new Preference, and a
            // settings screen that was constructed but never created.
            new com.dravitra.youbasha.ui.YoSettings.ClearCacheListener(Robolectric.buildActivity(
                    com.dravitra.youbasha.ui.YoSettings.UniversalSettings.class).get(), 1).onPreferenceClick(new android.preference.Preference(app));
            System.out.println("  after: " + dataFiles());
        });
        settingsJobs();
    }

    /** The colours, media, backup, privacy, themes screens, as the user opens them and uses their controls. */
    private void settingsJobs() {
        step("colours screen (UniversalColors): its rows; the user taps the first", () -> {
            // In a PreferenceActivity the list's items are the Preference objects, so each row's
            // key is read from them. The first row's view is then made by the adapter and clicked.
            android.widget.ListView rows = preferenceRows(com.dravitra.youbasha.ui.YoSettings.UniversalColors.class);
            StringBuilder keys = new StringBuilder();
            for (int i = 0; i < rows.getCount(); i++)
                keys.append(' ').append(((android.preference.Preference) rows.getItemAtPosition(i)).getKey());
            System.out.println("  " + rows.getCount() + " colour rows:" + keys);
            rows.getAdapter().getView(0, null, rows).performClick();
        });
        step("media screen (HideMedia): the user switches 'hide images' on, then off", () -> {
            // the host's images and video folders, as the host makes them
            File folder = new File(utils.getWAFolderPath(), "Media/Images");
            // The images and video folders are made under getWAFolderPath, and three files go into
            // the images folder. The video folder stays empty, so its .nomedia marker shows
            // whether the switch touches it.
            File videos = new File(utils.getWAFolderPath(), "Media/Video");
            folder.mkdirs();
            videos.mkdirs();
            for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"})
                write(new File(folder, name), "jpg");
            android.widget.ListView rows = preferenceRows(com.dravitra.youbasha.ui.YoSettings.HideMedia.class);
            System.out.println("  switches: " + rows.getCount() + "; folder " + folder);
            // Row 0 is clicked twice, switching it on and then off. Each click shows a
            // ProgressDialog, taken as the latest dialog and waited on, before the switch, both
            // markers and the bar are printed.
            for (int i = 0; i < 2; i++) {
                rows.performItemClick(null, 0, 0);
                android.app.ProgressDialog bar = (android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                waitClosed(bar);
                System.out.println("  switch " + ((android.preference.SwitchPreference) rows.getItemAtPosition(0)).isChecked()
                        + "; marker " + new File(folder, ".nomedia").exists() + "; video folder's marker " + new File(videos, ".nomedia").exists()
                        + "; bar " + bar.getProgress() + "/" + bar.getMax());
            }
            // The media scanner's recorded paths go into a TreeSet, which sorts them and drops
            // repeats.
            System.out.println("  scanned " + new java.util.TreeSet<>(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths()));
        });
        step("the daily backup (Controller.makeBackup); backup screen: its entry, the dialog's first choice", () -> {
            try {
                // makeBackup runs first, so the backup screen has a backup to offer. Its
                // IOException is wrapped so step can print it.
                com.dravitra.youbasha.backuprestore.Controller.makeBackup(app, true);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            android.widget.ListView rows = preferenceRows(com.dravitra.youbasha.ui.YoSettings.BackupRestore.class);
            // Row 0, then the dialog's OK. After idling, the code waits on the latest dialog until
            // it closes, then lists both backup folders.
            rows.performItemClick(null, 0, 0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitClosed(org.robolectric.shadows.ShadowDialog.getLatestDialog());
            for (String path : new String[]{com.dravitra.youbasha.backuprestore.Constants.primaryPath, com.dravitra.youbasha.backuprestore.Constants.commonPath})
                System.out.println("  " + path + ": " + Arrays.toString(new File(path).list()));
        });
        step("privacy screen (SecPrivacy): 'hide seen' on, then its reset entry, OK", () -> {
            // The flag is set through yo and read back; the reset row and its OK then run, and the
            // flag is read again to show whether the reset cleared it.
            yo.setHideSeen(true);
            System.out.println("  yo.yoHideSeen() " + yo.yoHideSeen());
            android.widget.ListView rows = preferenceRows(com.dravitra.youbasha.ui.YoSettings.SecPrivacy.class);
            rows.performItemClick(null, 0, 0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  after the reset: yo.yoHideSeen() " + yo.yoHideSeen());
        });
        // The themes screen is built once, outside any step, and shared by the save and apply
        // steps. Its buttons sit in the first child of the content frame: button 0 is used to
        // save, button 1 to apply.
        com.dravitra.youbasha.ui.YoSettings.Themes themes = Robolectric.buildActivity(com.dravitra.youbasha.ui.YoSettings.Themes.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
        step("themes screen (Themes): save the current theme as 'mine'", () -> {
            // Button 0 opens a naming dialog whose view is an EditText. 'mine' is typed, OK is
            // pressed, and the themes folder is listed.
            buttons.getChildAt(0).performClick();
            AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
            ((android.widget.EditText) shadowOf(name).getView()).setText("mine");
            name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  " + com.dravitra.youbasha.ui.YoSettings.Themes.newFMThemes_folder + ": "
                    + Arrays.toString(new File(com.dravitra.youbasha.ui.YoSettings.Themes.newFMThemes_folder).list()));
        });
        step("themes screen: apply a saved theme, the first listed", () -> {
            // Button 1 opens a dialog with a Spinner as its view. Its count and first entry are
            // printed, and OK applies the selected entry.
            buttons.getChildAt(1).performClick();
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            android.widget.Spinner spinner = (android.widget.Spinner) shadowOf(list).getView();
            System.out.println("  listed: " + spinner.getCount() + ", the first '" + spinner.getItemAtPosition(0) + "'");
            list.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        // Compares the settings XML byte for byte with the saved theme 'mine'. read gives an empty
        // array for a missing file, so two missing files also compare equal.
        System.out.println("  settings file now the saved theme: " + Arrays.equals(read(utils.getShpXML()),
                read(new File(com.dravitra.youbasha.ui.YoSettings.Themes.newFMThemes_folder, "mine"))));
    }

    /**
     * Names of the regular files directly in yo.datafolder, sorted so the printed lists compare
     * across runs. listFiles returns null when the folder is missing, and the loop then throws.
     */
    private static java.util.List<String> dataFiles() {
        java.util.List<String> names = new ArrayList<>();
        for (File f : new File(yo.datafolder).listFiles())
            if (f.isFile())
                names.add(f.getName());
        java.util.Collections.sort(names);
        return names;
    }

    /**
     * Builds and sets up the given PreferenceActivity, idles so posted work such as filling the
     * list runs, and returns its ListView.
     */
    private android.widget.ListView preferenceRows(Class<? extends android.preference.PreferenceActivity> screen) {
        android.preference.PreferenceActivity opened = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.getListView();
    }

    /**
     * Waits up to 200 rounds of 20 ms, about 4 s of real time, idling the main looper each round
     * so a dismissal posted from a background task can run. It returns quietly if the dialog is
     * still showing.
     */
    private static void waitClosed(android.app.Dialog dialog) {
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads a whole file. A missing or unreadable file returns an empty array instead of failing.
     */
    private static byte[] read(File f) {
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }

    /** Read receipts and privacy hooks, media helpers, language and theme, the update check. */
    private void receiptsMediaTheme(HomeActivity home) {
        SharedPreferences hidden = app.getSharedPreferences("yo_private", 0); // the private prefs, whose hidden keys are all ""
        step("user: hides read receipts (hidden key on); host: yo.BlueTi(receipt job of 111@chat, [M1]), then the posted log", () -> {
            // clear() empties the whole private prefs file before the one flag is set, so values
            // other steps stored there are gone from here on. step's diff lists only keys present
            // afterwards, so the removals do not print.
            hidden.edit().clear().putBoolean("", true).commit();
            // The receipt job is for 111@chat with a single message id, M1. BlueTi's result is
            // printed, and idling runs the log it posts.
            System.out.println("  withheld: " + yo.BlueTi(new com.dravitra.jobqueue.job.SendReadReceiptJob(
                    new ChatRef("111@chat"), null, null, null, new String[]{"M1"}, 0L, 0L, false)));
            shadowOf(Looper.getMainLooper()).idle();
        });
        step("host: yo.BlueTi(receipt job of 111@chat, [M1, M2]) with M1's release flag set", () -> {
            // The flag is stored under the message id itself, M1, before a job for M1 and M2 is
            // checked.
            hidden.edit().putBoolean("M1", true).commit();
            System.out.println("  withheld: " + yo.BlueTi(new com.dravitra.jobqueue.job.SendReadReceiptJob(
                    new ChatRef("111@chat"), null, null, null, new String[]{"M1", "M2"}, 0L, 0L, false)));
        });
        step("host: MenuActionRunnable(111@chat, 4), the menu's release for a chat that is no group; host: yo.BlueTi(that job)", () -> {
            // Kind 4 of the runnable, given a chat jid, hands a receipt job to dep. The newest job
            // in dep.queued is taken and passed back to BlueTi.
            new com.dravitra.chat.MenuActionRunnable("111@chat", 4).run();
            com.dravitra.jobqueue.job.SendReadReceiptJob job = dep.queued.get(dep.queued.size() - 1);
            System.out.println("  handed to the host's queue: " + job.jid + " " + Arrays.toString(job.messageIds)
                    + "; withheld: " + yo.BlueTi(job));
        });
        step("chat 111@chat: after_onStart, after_onCreateOptionsMenu; the user taps the receipts item (273)", () -> {
            com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
            chat.jid = new Jid("111@chat");
            try {
                Conversation.after_onStart(chat);
            } catch (NumberFormatException hiddenEntryStyle) {
                // after_onStart has set the current chat; the rest of it stops at a hidden style name
            }
            Menu options = new PopupMenu(chat, new View(chat)).getMenu();
            Conversation.after_onCreateOptionsMenu(options);
            shadowOf(Looper.getMainLooper()).idle();
            // The queue size is taken before the tap, so the print counts only the jobs the tap
            // queued.
            int queued = dep.queued.size();
            System.out.println("  handled: " + options.performIdentifierAction(273, 0) + "; group (hidden marker): "
                    + yo.isGroupJid("111@chat") + ", so ReadReceiptTask runs; handed to the host's queue: "
                    + (dep.queued.size() - queued));
            Conversation.after_onDestroy(chat);
        });
        X.Message msg = new X.Message();
        X.MessageKeyHolder key = new X.MessageKeyHolder();
        key.chatJid = new ChatRef("111@chat");
        msg.key = key;
        msg.senderJid = new ChatRef("111@chat");
        // A message with mediaType 1 in 111@chat, sent by the same jid, used by the value hooks in
        // the next step.
        msg.mediaType = 1;
        // The whole step is one string concatenation, evaluated left to right. The commit that
        // turns the flag on, printed as true on success, therefore runs before any hook is called,
        // and every hook after it runs with the flag on.
        step("user: ghost mode on (the hidden key); host: the privacy and value hooks", () -> System.out.println("  "
                + hidden.edit().putBoolean("", true).commit() + "; yoHideReceipt(msg, 'read') '"
                + yo.yoHideReceipt(msg, "read") + "'; yoHideSeen " + yo.yoHideSeen() + "; yoHideComposeG "
                + yo.yoHideComposeG() + "; yoHideStatusView " + yo.yoHideStatusView(msg) + "; hidePlayedPlayable "
                + yo.hidePlayedPlayable(msg) + "; customMediaDLControl(msg, true) " + yo.customMediaDLControl(msg, true)
                + "; always_online " + yo.always_online() + "; fwd_lim(5) " + yo.fwd_lim(5) + "; getMaxMCastLimit "
                + yo.getMaxMCastLimit(256) + "; LStatus " + yo.LStatus() + "; SMore " + yo.SMore()
                + "; Pop_Heds_O(null, 4) " + yo.Pop_Heds_O(null, 4) + "; getYoAndroidID " + yo.getYoAndroidID("native")));
        step("host: yo.check_status_viewers(15550001111@s.example)", () -> {
            // The toast it shows is read as Robolectric's latest toast.
            yo.check_status_viewers(new ChatRef("15550001111@s.example"));
            System.out.println("  toast '" + ShadowToast.getTextOfLatestToast() + "'");
        });
        step("media viewer: a video not on the device yet; the user taps its save item (273)", () -> {
            X.MessageWrapper video = new X.MessageWrapper();
            video.mediaData = new com.whatsapp.MediaData();
            video.mediaData.file = new File(app.getFilesDir(), "not_here.mp4");
            Menu viewer = new PopupMenu(home, new View(home)).getMenu();
            // The file is never written, so the save item is built for a video that is not on the
            // device. findItem(273) gives null if the hook added no item with that id, and the
            // step then stops.
            yo.MV_addSaveToMenu(viewer, video, null);
            System.out.println("  enabled: " + viewer.findItem(273).isEnabled() + "; handled: "
                    + viewer.performIdentifierAction(273, 0) + "; toast '" + ShadowToast.getTextOfLatestToast() + "'");
        });
        step("chat: yo.setVidMsgBtn(video message, button), the user taps it", () -> {
            X.MessageWrapper video = new X.MessageWrapper();
            video.mediaData = new com.whatsapp.MediaData();
            // This time the file exists. After the click, the check looks for Chat/clip.mp4 under
            // external storage, and the save item is built again for the existing file.
            video.mediaData.file = write(new File(app.getFilesDir(), "clip.mp4"), "video");
            android.widget.ImageView button = new android.widget.ImageView(home);
            yo.setVidMsgBtn(video, button);
            button.performClick();
            File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Chat/clip.mp4");
            System.out.println("  saved as " + saved + ": " + saved.isFile());
            Menu viewer = new PopupMenu(home, button).getMenu();
            yo.MV_addSaveToMenu(viewer, video, null);
            System.out.println("  media viewer: yo.MV_addSaveToMenu adds item 273, enabled: " + viewer.findItem(273).isEnabled());
        });
        step("home: yo.statusSplitter(home), the user picks a video; the host hands the result to yo.Home_onActivityResult(1285)", () -> {
            // Removes what earlier steps started from home, so the activity read after
            // statusSplitter is its own. When it shows a toast instead, that read gives null,
            // which is printed.
            while (shadowOf(home).getNextStartedActivity() != null) {
                // earlier steps' screens
            }
            yo.statusSplitter(home);
            Intent chooser = shadowOf(home).getNextStartedActivity();
            System.out.println("  chooser: " + chooser + " (all-files access not granted: toast '"
                    + ShadowToast.getTextOfLatestToast() + "')");
            // Request code 1285 with a result whose data is a file Uri, handed on as the host does
            // with a video pick.
            yo.Home_onActivityResult(1285, Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(write(new File(app.getCacheDir(), "pick.mp4"), "picked"))));
            Intent parts = null;
            // Polls up to 100 rounds of 50 ms, about 5 s, idling each round, until home has
            // started another activity. If none comes, parts stays null, the last print throws,
            // and step reports it.
            for (int i = 0; i < 100 && parts == null; i++) {
                try {
                    Thread.sleep(50); // the thread copies the video
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
                parts = shadowOf(home).getNextStartedActivity();
            }
            System.out.println("  handed on: " + parts + " " + parts.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        });
        step("chat: the effect switch on (hidden key off); yo.processVNSound(recording kept in the cache folder)", () -> {
            com.dravitra.Conversation chat = Robolectric.buildActivity(com.dravitra.Conversation.class).setup().get();
            openChat(chat);
            com.dravitra.chat.shp.setBooleanPriv("", false);
            File note = write(new File(chat.getCacheDir(), "note.opus"), "voice");
            // The modification time is set to 1000 ms after the epoch, so a different time after
            // processVNSound shows the file was rewritten. Its length is printed too.
            note.setLastModified(1000L);
            yo.processVNSound(note);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  recording replaced by the processed copy: " + (note.lastModified() != 1000L)
                    + "; it holds " + note.length() + " bytes");
            Conversation.after_onDestroy(chat);
        });
        step("host: yo.setLanguage() with language 3 stored", () -> {
            // The string '3' is stored in languagePrefs before setLanguage reads it.
            com.dravitra.chat.shp.languagePrefs.edit().putString("", "3").commit();
            yo.setLanguage();
        });
        step("user: switches night mode (yo.setNightMode) with night mode on", () -> {
            // 2 is stored in startupPrefs before setNightMode runs, and its toast is printed.
            com.dravitra.chat.shp.startupPrefs.edit().putInt("", 2).commit();
            yo.setNightMode();
            System.out.println("  toast '" + ShadowToast.getTextOfLatestToast() + "'");
        });
        step("host: yo.cen(5), yo.getNIcon(7), yo.bIc(), yo.ConvoStyle()", () -> {
            // The string '2' is stored in the main prefs before the four value hooks are read.
            com.dravitra.chat.shp.prefs.edit().putString("", "2").commit();
            System.out.println("  cen " + yo.cen(5) + "; getNIcon " + yo.getNIcon(7) + "; bIc '" + yo.bIc() + "'");
            System.out.println("  ConvoStyle " + yo.ConvoStyle());
        });
        // the update check against the update server stand-in (stubs/updateserver), on this machine only
        File reply = write(new File(app.getCacheDir(), "update_reply.json"), "{\"\": 1}");
        updateserver.UpdateServer server;
        try {
            // The IOException from creating the server is wrapped, since run declares no checked
            // exceptions.
            server = new updateserver.UpdateServer(reply);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // Built without setup, so no lifecycle method runs; checkForUpdates and openChangelog are
        // called on it directly.
        com.dravitra.youbasha.ui.YoSettings.Updates updates =
                Robolectric.buildActivity(com.dravitra.youbasha.ui.YoSettings.Updates.class).get(); // its layout is hidden
        // The step name is built now, so it shows the server's address as it is at this point.
        step("update server stand-in serves " + reply.getName() + " {\"\": 1} at " + server.address()
                + "; the update address setting 'update_url' points at it", () -> com.dravitra.chat.shp.putString("update_url", server.address()));
        // Four passes over one Updates screen. The first two names contain neither '{' nor
        // 'stopped', so the reply stays as it is; the third contains '{' and rewrites the reply;
        // the fourth contains 'stopped' and stops the server first.
        for (String what : new String[]{"the check", "the check again, same reply", "the check, reply {\"\": 0}", "the check, server stopped"}) {
            step("updates screen: the user taps " + what + " (Updates.checkForUpdates, yo.cup(updates, true))", () -> {
                if (what.contains("{")) {
                    write(reply, "{\"\": 0}");
                } else if (what.contains("stopped")) {
                    server.stop();
                }
                // Shown dialogs are reset, so only this pass's dialogs print. The request count is
                // taken before the check, so the print gives only this pass's requests.
                org.robolectric.shadows.ShadowDialog.reset();
                int asked = server.requests.get();
                updates.checkForUpdates(null);
                // One second of real time, in 20 rounds of 50 ms, idling each round, for the
                // request and the dialogs it leads to.
                for (int i = 0; i < 20; i++) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ignored) {
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                }
                System.out.print("  requests to the server: " + (server.requests.get() - asked) + "; dialogs shown:");
                // Each shown dialog is cast to AlertDialog to print its title; any other kind
                // fails the cast.
                for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    System.out.print(" '" + shadowOf((AlertDialog) d).getTitle() + "'");
                }
                System.out.println();
            });
        }
        step("updates screen: the user taps the changelog (Updates.openChangelog)", () -> {
            // Called with a null view; the newest AlertDialog is read for its title and message.
            updates.openChangelog(null);
            AlertDialog changelog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("  '" + shadowOf(changelog).getTitle() + "': '" + shadowOf(changelog).getMessage() + "'");
        });
    }

    /** The host's chat screen started: after_onStart sets the current chat, then stops at a hidden style name. */
    private static void openChat(com.dravitra.Conversation chat) {
        // The jid is set before after_onStart, which reads it. Only NumberFormatException is
        // caught; any other exception reaches the caller.
        chat.jid = new Jid("111@chat");
        try {
            Conversation.after_onStart(chat);
        } catch (NumberFormatException hiddenEntryStyle) {
            // the chat is set up to that point
        }
    }

    /**
     * Writes the text as UTF-8, replacing any earlier content; the parent folder must already
     * exist. It returns the same File so calls can nest, and an IOException is rethrown unchecked.
     */
    private static File write(File f, String text) {
        try {
            java.nio.file.Files.write(f.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    /** Runs one step as the host would, and prints what it did. */
    private void step(String name, Runnable hook) {
        System.out.println("== " + name);
        // A snapshot of every preference before the action, compared with a second snapshot taken
        // after it.
        Map<String, String> before = prefs();
        try {
            // ProcessExit.guard runs the action. When a ProcessExit comes out of it, the next
            // activity the app started is printed together with yo.Homeac's class name, if one is
            // set.
            ProcessExit.guard(hook);
            System.out.println("  returned");
        } catch (ProcessExit exit) {
            Intent started = shadowOf(app).getNextStartedActivity();
            System.out.println("  started " + (started == null ? "nothing" : started.getComponent().getShortClassName()
                    + " from " + (yo.Homeac == null ? "no screen" : yo.Homeac.getLocalClassName())));
            System.out.println("  yo.rebootYo() ended the process, as a restart of the app does");
        } catch (RuntimeException e) {
            // For a runtime exception, the frame printed is the first one whose class is in the
            // add-on's package, falling back to the top frame. The line shown is then inside the
            // add-on rather than in the platform or Robolectric. Other Throwables are not caught
            // and leave the test.
            StackTraceElement at = e.getStackTrace()[0];
            for (StackTraceElement el : e.getStackTrace()) {
                if (el.getClassName().startsWith("com.dravitra")) {
                    at = el;
                    break;
                }
            }
            System.out.println("  stopped: " + e + "\n    at " + at);
        }
        Map<String, String> after = prefs();
        // Only keys present after the action are compared: a new key or a changed value prints, a
        // removed key does not. Values are compared as their string forms.
        for (Map.Entry<String, String> e : after.entrySet()) {
            if (!e.getValue().equals(before.get(e.getKey()))) {
                System.out.println("  pref " + e.getKey() + " = " + e.getValue());
            }
        }
    }

    /** Every preference in the app's shared_prefs folder, as 'file'/'key' -> value (hidden names are ''). */
    private Map<String, String> prefs() {
        // A TreeMap keeps the keys sorted, so step's diff prints in a stable order.
        Map<String, String> all = new TreeMap<>();
        File[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        // Before anything is saved there is no shared_prefs folder, and an empty map comes back.
        if (files == null) {
            return all;
        }
        for (File f : files) {
            // The file name without .xml is the preferences name. Each key becomes 'name'/'key',
            // for example 'yo_settings'/'main_background_color', and each value is its
            // String.valueOf form, so null prints as null and a string set prints in brackets.
            String name = f.getName().replaceFirst("\\.xml$", "");
            SharedPreferences sp = app.getSharedPreferences(name, 0);
            for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
                all.put("'" + name + "'/'" + e.getKey() + "'", String.valueOf(e.getValue()));
            }
        }
        return all;
    }

    /**
     * %08X prints the int as eight upper-case hex digits with leading zeros, reading it as
     * unsigned: 0xFF336699 prints as #FF336699, and 0x10 as #00000010.
     */
    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
