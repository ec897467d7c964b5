/*
 * Static hooks that a chat screen and its message views call to theme the chat, lock chats, add
 * menu items and filter notification text. after_onStart and after_onResume store the activity in
 * `conversation` and refresh the current jid, the deleted-message set, the bubble colours and the
 * bubble layout flags. Later calls from message rows read that shared state: setCPic,
 * setCInPicResize, setQView and the bubble helpers. after_onStart may launch a lock screen with
 * request code 717. after_onActivityResult compares that screen's result code with the jid hash to
 * decide whether the chat stays open, and after_onDestroy clears the remembered unlock. Methods
 * that use `conversation` only work after one of the two start hooks has run.
 */
package com.dravitra.chat;

import X.AlertDialogHost;
import X.ChatView;
import X.FMessage;
import X.FileUriHelper;
import X.IconLoader;
import X.ListItem;
import X.MessageKey;
import X.MessageWrapper;
import X.NotificationData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.dravitra.edd;
import com.dravitra.exx;
import com.dravitra.eyy;
import com.dravitra.ezz;
import com.dravitra.gnn;
import com.dravitra.igg;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.YTranslate;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.activity.CallsPrivacy;
import com.dravitra.youbasha.ui.activity.SwipeBackController;
import com.dravitra.youbasha.ui.activity.specPrivacy;
import com.dravitra.youbasha.ui.lockV2.LockOptions;
import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.whatsapp.MediaData;
import com.whatsapp.jid.UserJid;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class Conversation {

    /**
     * Result code from the last lock screen, compared with the current jid's hashCode(). -1 means
     * nothing has been unlocked; after_onDestroy resets it, so reopening the chat asks again.
     */
    private static int lastUnlockedJidHash = -1;
    /**
     * Activity stored by after_onStart and after_onResume. Many helpers below dereference it
     * without a check, so they assume one of those hooks has run.
     */
    static com.dravitra.Conversation conversation;
    /**
     * Cached background of the entry view, first captured by checkEntryBK and re-tinted on each
     * after_onStart. Clearing it in after_onDestroy makes the next chat capture its own.
     */
    private static Drawable chatBackground;
    /**
     * Raw jid as read by loadCurrentJid, kept even when the fallback path sets a different jid
     * through yo.setCurr_sJid.
     */
    static String currentJid;
    /**
     * Title text saved by captureContactName before the title may be hidden; showCopyDialog
     * formats it into its dialog title.
     */
    private static String contactName;
    /**
     * Null until the first after_onStart, which replaces it with an empty set. Before that,
     * loadDeletedMessages adds nothing and getDeletedMsgList returns null.
     */
    static HashSet deletedMessages;
    private static SwipeBackController swipeBackController;
    /**
     * These three colours start from ColorStore defaults. after_onResume passes the current value
     * as the fallback, so a missing stored colour keeps the previous one.
     */
    private static int bubbleTextColor = ColorStore.getDefaultTextColor();
    private static int bubbleDateColor = ColorStore.getDefaultChatBubbleDateColor();
    private static int bubbleBackgroundColor = ColorStore.getDefaultBubbleColor();
    /**
     * Right and left bubble flags come from per-chat preferences and are always false in groups;
     * see after_onResume.
     */
    private static boolean hasRightBubbles;
    private static boolean hasLeftBubbles;
    /**
     * When set, bubbleSize uses the user's dp value and the bubble layout path is switched off.
     */
    private static boolean useCustomBubbleSize;
    /**
     * True only when at least one side's bubbles is on, the custom size is off and the chat is not
     * a group. Gates getBubbleWidth, getBubbleMargin and the lazy params.
     */
    private static boolean bubbleLayoutEnabled;
    /**
     * Pixel size of the profile bubbles, computed in after_onResume; setCInPicResize applies it to
     * the picture view.
     */
    private static int bubbleSize;
    /**
     * Read once at class load, so a later change to the stored colours is not seen until the
     * process restarts. -11 means no colour, and applyBubbleFilter then leaves the drawable alone.
     */
    private static int hyperlinkColor = others.getColor(String.valueOf(""), -11);
    private static int hyperlinkColorAlt = others.getColor(String.valueOf(""), -11);
    /**
     * View ids resolved once in the static block and reused for every message view, which avoids a
     * lookup per row.
     */
    private static int titleViewId;
    private static int detailsViewId;
    private static int headerViewId;
    private static final int popupViewId;
    private static final int popupBackViewId;
    private static final int popupHeaderViewId;
    private static int profilePicViewId;
    private static int profilePicSwitchViewId;
    private static int profilePicContainerId;

    /**
     * Chooses which side of a bubble gets bubbleSideMargin, so the gap is mirrored for
     * right-to-left text.
     */
    private static boolean isArabic;
    private static int bubbleSideMargin;

    /**
     * Built lazily in after_onResume the first time bubble layout is on and never rebuilt, so they
     * keep the bubbleSize that was in effect when they were created.
     */
    private static LinearLayout.LayoutParams leftBubbleParams = null;
    private static LinearLayout.LayoutParams rightBubbleParams = null;
    private static LinearLayout.LayoutParams weightedParams = null;

    /**
     * Extra margin (32dp in pixels) that getBubbleMargin adds when a bubble view is present.
     */
    private static int bubbleMargin;

    static {
        // Resolved once at class load. The calls whose results are not assigned still run yo.getID
        // but keep nothing.
        titleViewId = yo.getID((""), (""));
        detailsViewId = yo.getID((""), (""));
        headerViewId = yo.getID((""), (""));
        popupViewId = yo.getID((""), (""));
        popupBackViewId = yo.getID((""), (""));
        popupHeaderViewId = yo.getID((""), (""));
        profilePicViewId = yo.getID((""), (""));
        profilePicSwitchViewId = yo.getID((""), (""));
        profilePicContainerId = yo.getID((""), (""));
        yo.getID((""), (""));
        yo.getID((""), (""));
        isArabic = (utils.isArabic());
        // utils.dimenInDP turns dp into pixels. For example, 6dp becomes 18px on a 3x density
        // screen.
        bubbleSideMargin = utils.dimenInDP(6);
        utils.dimenInDP(10);
        yo.getID((""), (""));
        yo.getID((""), (""));
        bubbleMargin = utils.dimenInDP(32);
    }

    /**
     * Uses the measured width of a tagged view nested inside another tagged view of the container.
     * The default is returned when bubble layout is off or either view is missing; before layout
     * the measured width may still be 0.
     */
    public static int getBubbleWidth(ViewGroup container, int defaultWidth) {
        if (!(bubbleLayoutEnabled)) return defaultWidth;

        View bubbleView = container.findViewWithTag(String.valueOf(""));
        if (bubbleView == null) return defaultWidth;

        View typeView = bubbleView.findViewWithTag(String.valueOf(""));
        if (typeView != null)
            return typeView.getMeasuredWidth();
        return defaultWidth;
    }

    /**
     * Adds bubbleMargin only when bubble layout is on and the container holds the tagged bubble
     * view. Example: default 16 with a 96px margin gives 112; otherwise 16 comes back unchanged.
     */
    public static int getBubbleMargin(ViewGroup container, int defaultMargin) {
        int leftMargin = defaultMargin;

        if (bubbleLayoutEnabled) {
            if (container != null) {
                if (container.findViewWithTag(String.valueOf("")) != null)
                    leftMargin += (bubbleMargin);
            }
        }

        return leftMargin;

    }

    /**
     * Takes the chat jid from the activity's intent, records it and its group flag through yo,
     * then wires the privacy switches, the privacy button and the lock label. Every failure is
     * swallowed, so a missing view or a null activity only skips the remaining setup.
     */
    public static void setChatInfo(Activity toolbar) {
        String jid = null;
        if ((toolbar != null)) {
            try {
                Intent intent = toolbar.getIntent();
                boolean isGroup = (false);
                if ((intent != null)) {
                    String jidStr = intent.getStringExtra(String.valueOf(""));
                    jid = jidStr;
                    isGroup = (yo.isGroupJid(jidStr));
                }
                // Runs even with no intent, so the group flag falls back to false rather than
                // keeping the previous chat's value.
                yo.setGroupBoolean(isGroup);
            } catch (Exception e) {
            }
        }

        // Stored even when null, which replaces any jid left from the previous chat.
        yo.setCurr_sJid(jid);
        try {
            bindPrivacySwitches(toolbar, yo.getCurr_sJid());
            View privacyBtn = (View) toolbar.findViewById(yo.getID((""), (
                    "")));
            String jidStr = yo.stripJID(jid);
            // The button gets the jid after yo.stripJID, while the lock check below uses the
            // unstripped jid.
            privacyBtn.setOnClickListener(new TwoTargetClickListener(toolbar, jidStr, 2));
            boolean blocked = (LockUtils.isJIDLocked(jid));
            showLockState(toolbar, blocked);
        } catch (Exception e) {
        }
    }

    /**
     * Binds each privacy switch to its current state and a listener for the given jid. The first
     * two each have an inner try, so a missing switch still lets its row's click handler be set.
     * Any later failure ends the method through the outer catch, and the remaining switches stay
     * unbound.
     */
    private static void bindPrivacySwitches(Activity activity, String jid) {
        SwitchCompat sw;

        try {
            specPrivacy specPrivacySw = (new specPrivacy(activity, jid));
            try {
                final SwitchCompat switchPS = ((SwitchCompat) activity.findViewById(others.getID((""), (""))));
                // The dialog is given the switch before the listener is attached, so both can keep
                // each other in step.
                specPrivacySw.setSW(switchPS);
                switchPS.setChecked(yo.wantsSpecific());
                switchPS.setOnCheckedChangeListener(new PrivacyToggleListener(specPrivacySw, 3));
            } catch (Exception e) {
            }

            // The same specPrivacy instance handles a plain click on the row, so the row and the
            // switch share one object.
            activity.findViewById(yo.getID((""), (""))).
                    setOnClickListener(specPrivacySw);


            // Built per call with the jid, used both as the switch partner and as the row's click
            // listener, like specPrivacySw.
            MediaDLCustomDialog mediaAvCD = (new MediaDLCustomDialog(activity, jid));

            try {
                SwitchCompat switchAM = activity.findViewById(others.getID((""), (
                        "")));
                mediaAvCD.setSW(switchAM);
                switchAM.setChecked(yo.isGhostSpecific(jid));
                switchAM.setOnCheckedChangeListener(new PrefToggleListener(jid, mediaAvCD));
            } catch (Exception e) {
            }

            activity.findViewById(yo.getID(("")
                    , (""))).setOnClickListener(mediaAvCD);

            sw = ((SwitchCompat) activity.findViewById(yo.getID((""), (
                    ""))));

            // When yo.NameProf() is set, the switch is shown on and locked. Otherwise it shows and
            // edits a per-chat private boolean whose key is the jid with a prefix.
            if ((sw != null)) {
                if ((yo.NameProf())) {
                    sw.setChecked((true));
                    sw.setEnabled((false));
                } else {
                    String key = ("") + jid;
                    // The same key built here is handed to the listener, so reading and writing
                    // use the same preference.
                    sw.setChecked((shp.getBooleanPriv(key)));
                    sw.setOnCheckedChangeListener(new PrivacyToggleListener(key, 0));
                }
            }


            // For groups one view is hidden and the method returns, so the call switch and the
            // final switch below are never bound for group chats.
            if ((yo.isGroupJid(jid))) {
                activity.findViewById((yo.getID((""), (""))))
                        .setVisibility(View.GONE);
                return;
            } else {
                sw = ((SwitchCompat) activity.findViewById(yo.getID((""), (
                        ""))));
                // There is no null check here, so a missing call switch throws and the outer catch
                // skips the final switch.
                sw.setChecked((CallsPrivacy.isContactCustomBlocked(jid)));
                sw.setOnCheckedChangeListener(new PrivacyToggleListener(jid, 1));
            }

            sw = ((SwitchCompat) activity.findViewById(yo.getID((""), (""))));
            if ((sw != null)) {
                // When the global check is on, the switch is shown on and disabled and binding
                // stops. The return is the last step either way.
                if ((yo.chats_show_contact_online_toast_check())) {
                    sw.setChecked((true));
                    sw.setEnabled((false));
                    return;
                } else {
                    String key = ("") + jid;
                    sw.setChecked((shp.getBooleanPriv(key)));
                    sw.setOnCheckedChangeListener(new PrivacyToggleListener(key, 2));
                }
            }


        } catch (Exception e) {
        }
    }


    /**
     * Adds every id that dep.getDeletedMsgs returns for the current jid. Because the target is a
     * HashSet, repeated calls from after_onStart and after_onResume do not create duplicates.
     */
    static void loadDeletedMessages(){
        String[] msgs = dep.getDeletedMsgs(yo.getCurr_sJid());
        if ((msgs == null || deletedMessages == null)) {
        } else {
            Collections.addAll(deletedMessages, msgs);
            return;
        }
    }


    /**
     * Saves the title before it may be hidden, so showCopyDialog still has the name. INVISIBLE
     * keeps the title's layout space, so the toolbar does not shift.
     */
    public static void captureContactName(TextView title) {
        contactName = (title.getText().toString());
        if ((yo.NameProf()) || (shp.getBooleanPriv(("") + yo.getCurr_sJid()))) {
            title.setVisibility(View.INVISIBLE);
            return;
        }
    }

    /**
     * Picks the lock label and icon from isLock and applies them to two toolbar views. A missing
     * view or a failed lookup is swallowed and leaves the previous label.
     */
    private static void showLockState(Activity toolbar, boolean isLock){
        String text;
        int iconRes;
        try {

            text = (isLock ? (yo.getString(("") + "" + ""))
                    : (yo.getString(("")
                    + "" + "")));

            iconRes = (isLock ? (yo.getID((
                    ("")), (
                    "")))
                    : (yo.getID(
                    (("")), (
                            ""))));

            ((TextView) toolbar.findViewById(yo.getID((""), (
                    "")))).setText(text);

            ((ImageView) toolbar.findViewById(yo.getID(
                    (""), (
                            "")))).
                    setImageResource(iconRes);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the lock state fresh from LockUtils and applies it. refreshLockState and syncLockState
     * below do the same thing under other names.
     */
    public static void updateLockState(Activity toolbar, String jid){
        boolean isLock = (LockUtils.isJIDLocked(jid));
        showLockState(toolbar, isLock);
    }


    public static void refreshLockState(Activity toolbar, String jid){
        boolean isLocked = (LockUtils.isJIDLocked(jid));
        showLockState(toolbar, isLocked);
    }

    /**
     * Uses the activity stored by the lifecycle hooks together with the jid recorded through yo,
     * not a jid passed in.
     */
    public static void lockCurrentChat(){
        String jid = yo.getCurr_sJid();
        openLockScreen(conversation, jid);
    }

    public static void syncLockState(Activity toolbar, String jid){
        boolean isLock = (LockUtils.isJIDLocked(jid));
        showLockState(toolbar, isLock);
    }

    /**
     * Opens the lock flow, then posts three ConversationRunnable instances on the main looper at
     * 3.5s, 7.5s and 11s. Each gets indices 0, 1 and 2 and holds the activity until it runs.
     */
    public static void lockAndScheduleHints(final Activity toolbar, final String jid) {
        final Handler handler = (new Handler(Looper.getMainLooper()));
        openLockScreen(toolbar, jid);
        handler.postDelayed(new ConversationRunnable(toolbar, jid, 0), 3500L);
        handler.postDelayed(new ConversationRunnable(toolbar, jid, 1), 7500L);
        handler.postDelayed(new ConversationRunnable(toolbar, jid, 2), 11000L);
    }

    /**
     * Toggles the chat's lock. For a locked chat it opens that chat's lock activity with
     * setDisableLock(true), so a correct entry removes the lock. For an unlocked chat it lists the
     * available lock types with setChangePass(true), so a new secret is set. The activity is
     * started without a request code, so after_onActivityResult does not see its result.
     */
    private static void openLockScreen(Activity toolbar, String jid) {

        boolean isChatAlreadyLocked = LockUtils.isJIDLocked(jid);

        LockOptions lockOptions = new LockOptions()
                .setConversation(true)
                .setJID(jid)
                .setDisableLock(isChatAlreadyLocked)
                .setChangePass(!isChatAlreadyLocked)
                .setPassedIntent(null)
                .setJustCloseAfterSuccess(true);

        if (isChatAlreadyLocked) {
            Intent i = new Intent(toolbar, LockUtils.getLockTypeByJID(jid));
            i.putExtra(String.valueOf(""), lockOptions.getBundle());
            // SINGLE_TOP reuses the lock activity if it is already on top instead of stacking a
            // second copy.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            toolbar.startActivity(i);
        } else {
            LockUtils.showAvailableLockTypes(toolbar, lockOptions);
        }
    }

    /**
     * Picks a click listener by testing the entry name against several substrings in order; the
     * first match wins, so reordering the tests changes which handler an entry gets. With no match
     * the icon keeps its existing listener. A null `conversation` throws inside the try and is
     * ignored.
     */
    private static void bindIconClick(ImageView iconView, String entryRaw) {
        View.OnClickListener clickListener;
        try {
            if ((entryRaw.contains(String.valueOf("")))) {
                // Most handlers get conversation.getPickT(); only the igg branch gets the activity
                // itself.
                clickListener = (new gnn(conversation.getPickT()));
            } else if ((entryRaw.contains(String.valueOf("")))) {
                clickListener = (new igg(conversation));
            } else if ((entryRaw.contains(String.valueOf("")))) {
                clickListener = (new eyy(conversation.getPickT()));
            } else if ((entryRaw.contains(String.valueOf("")))) {
                clickListener = (new exx(conversation.getPickT()));
            } else if ((entryRaw.contains(String.valueOf("")))) {
                clickListener = (new ezz(conversation.getPickT()));
            } else if ((entryRaw.contains(String.valueOf("")))) {
                clickListener = (new edd(conversation.getPickT()));
            } else {
                return;
            }
            iconView.setOnClickListener(clickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Posted to the UI thread because this hook may run while the menu is still being built. If
     * `conversation` is null, the failure is swallowed.
     */
    public static void after_onCreateOptionsMenu(final Menu menu){
        try {
            conversation.runOnUiThread(new MenuActionRunnable(menu, 1));
        } catch (Exception e) {
        }
    }

    /**
     * Adds item id 777 with a title formatted around the participant's name. The listener keeps
     * the activity and the participant's UserJid for when it is clicked.
     */
    public static void addGroupMemberContextMenu(Activity conversation, Menu groupParticipant, final UserJid partUserJid, final String name) {
        MenuItem opt = groupParticipant.add(0, 777, 0, yo.getString("" + ""
                , new String[]{name}));
        opt.setOnMenuItemClickListener(new OpenChatMenuListener(conversation, partUserJid));
    }

    /**
     * Clears only the unlock marker, the cached background and the raw jid. `conversation` and
     * deletedMessages keep their values until the next after_onStart.
     */
    public static void after_onDestroy(com.dravitra.Conversation activity){
        lastUnlockedJidHash = -1;
        chatBackground = null;
        currentJid = null;
    }

    /**
     * A gradient stored under colorKey is applied by a TaskRunnable; otherwise a solid colour goes
     * through a UiActionRunnable. When no colour is stored (-11), nothing is posted. Both run on
     * the UI thread through the stored activity.
     */
    public static void ModChatColor(ChatView chatView) {
        if (conversation == null) {
            return;
        }
        String colorKey = "";
        Activity activity;
        Runnable runnable;
        if (shp.getIsGradiet(colorKey)) {
            activity = conversation;
            runnable = new TaskRunnable(chatView, colorKey, 1);
        } else {
            int color = others.getColor(colorKey, -11);
            if (color == -11) {
                return;
            }
            activity = conversation;
            runnable = new UiActionRunnable(chatView, color, 0);
        }
        activity.runOnUiThread(runnable);
    }

    /**
     * Adds up to four items to the selection action menu, each only if it is not already there,
     * and records new items in menuItemIdMap under their ids. Only the first and last item change
     * visibility on each call. Example: with two messages selected the first is visible and the
     * last hidden; with one it is the other way round.
     */
    public static void addConvoActionMenu(Menu menu, Map<Number, MenuItem> menuItemIdMap, final Collection<FMessage> selectedMessages) {
        int size;
        if ((((menu == null || menuItemIdMap == null)) || (selectedMessages == null))) {
            return;
        }
        size = selectedMessages.size();
        MenuItem item2 = (menu.findItem(yo.
                getID(("")
                        , (""))));

        if ((item2 == null)) {
            item2 = menu.add(0, yo.getID((""), (
                    "")), 0,
                    yo.getString(("")));

            item2.setIcon((yo.getDrawableId(("")
            )));

            menuItemIdMap.put(Integer.valueOf(item2.getItemId()), (item2));
            // The listener keeps the collection passed on the call that created the item. Later
            // calls only change visibility, so they rely on that collection staying the host's
            // live selection.
            item2.setOnMenuItemClickListener(new ConvoMenuClickListener(selectedMessages, 0));
        }
        // Shown only when more than one message is selected. For example, a size of 1 hides it.
        item2.setVisible((size > 1));

        MenuItem item3 = (menu.findItem(yo.getID((
                ""), (""))));

        if ((item3 == null)) {
            item3 = menu.add(0, yo.getID((
                    ""), (""))
                    , 0, yo.getString((
                    "")));

            item3.setIcon((
                    yo.getDrawableId(("")
                    )));

            menuItemIdMap.put(Integer.valueOf(item3.getItemId()), (item3));
            // Unlike the first and last items, this item and the next are never hidden or shown
            // here once added.
            item3.setOnMenuItemClickListener(new ConvoMenuClickListener(selectedMessages, 1));
        }

        MenuItem item7 = (menu.findItem(yo.getID(
                ("")
                , (""))));

        if ((item7 == null)) {
            item7 = menu.add(0, yo.getID(("")
                    , (""))
                    , 0, yo.getString(
                            ""));

            item7.setIcon(
                    (yo.getDrawableId(("")
            )));

            menuItemIdMap.put(Integer.valueOf(
                    (item7.getItemId())), (item7));

            item7.setOnMenuItemClickListener(new ConvoMenuClickListener(selectedMessages, 2));
        }

        MenuItem item = menu.findItem(yo.getID(
                ("")
                , (
                        "")));

        if ((item == null)) {
            item = menu.add(0, yo.getID(
                    ("")
                    , (""))
                    , 0, yo.getString(("")
            ));

            menuItemIdMap.put(Integer.valueOf(item.getItemId()), (item));
            item.setOnMenuItemClickListener(new ConvoMenuClickListener(selectedMessages, 3));
        }
        // Shown only for exactly one selection, the opposite of the first item for a size of 2 or
        // more.
        item.setVisible((size == 1));
        return;
    }

    /**
     * Refreshes the shared state each time the chat comes to the foreground: the activity, the
     * jid, the deleted-message set, the bubble colours, the bubble flags and the lazy layout
     * params. Returns early on a null activity, so earlier state stays.
     */
    public static void after_onResume(com.dravitra.Conversation convo){
        if ((convo == null)) {
            return;
        }

        boolean isGroup;
        boolean enabled;

        conversation = convo;
        loadCurrentJid();

        loadDeletedMessages();

        // Each colour passes its current value as the fallback, so an unset preference keeps what
        // was there before.
        bubbleTextColor = others.getColor(
                ("") + "", bubbleTextColor);

        bubbleDateColor = others.getColor
                (("") + ""
                        , bubbleDateColor);

        bubbleBackgroundColor = others.getColor(
                ("") + "",
                bubbleBackgroundColor);

        isGroup = (yo.getGroupBoolean());
        // Groups never get right or left bubbles, whatever the preference says.
        enabled = ((isGroup ? (false) :
                shp.getBoolean(
                        ("") + ""
                )));

        hasRightBubbles = (enabled);
        enabled = ((isGroup ? (false) : (shp.getBoolean((
                ("")
                + "") + "")
        )));

        hasLeftBubbles = (enabled);


        useCustomBubbleSize = (shp.getBoolean(
                ("") + "", (false)));
        // Example: a one-to-one chat with right bubbles on and custom size off gives true. Turning
        // custom size on makes it false even though a side is enabled.
        boolean value = !useCustomBubbleSize && (hasLeftBubbles || hasRightBubbles);

        bubbleLayoutEnabled = (value);


        // Groups also lose the custom size, so setCInPicResize and setCPic do nothing for them.
        if ((isGroup)) {
            useCustomBubbleSize = (false);
            bubbleLayoutEnabled = (false);
        }
        int userCustomBubbleSize = shp
                .getPrefInt(("") + ""
                        , 36);

        // The stored dp value applies only with custom size on; otherwise 36dp is used. For
        // example, 36dp becomes 108px at 3x density.
        bubbleSize = (useCustomBubbleSize ? utils.dimenInDP(userCustomBubbleSize) : utils.dimenInDP(36));

        Integer.parseInt(shp.getPrefString("" + "", ""));

        // The params are created only while bubble layout is on, and only once; later resumes keep
        // the first instances and their sizes.
        if ((bubbleLayoutEnabled)) {

            /**
             * weightedParams
             */
            if ((weightedParams == null)) {
                weightedParams = (
                        new LinearLayout.LayoutParams(-2, -2));
                weightedParams.weight = 1f;
            }


            /**
             * leftBubbleParams
             */
            if ((leftBubbleParams == null)) {
                leftBubbleParams = (
                        new LinearLayout.LayoutParams(bubbleSize, bubbleSize));

                // The gap sits between the bubble and the message: on the right side of a left
                // bubble in left-to-right text, and mirrored when isArabic is true.
                if ((isArabic)) {
                    leftBubbleParams.leftMargin = bubbleSideMargin;
                } else {
                    leftBubbleParams.rightMargin = bubbleSideMargin;
                }
            }

            /**
             * rightBubbleParams
             */
            if (rightBubbleParams == null) {
                rightBubbleParams = (
                        new LinearLayout.LayoutParams(bubbleSize, bubbleSize));

                if ((isArabic)) {
                    rightBubbleParams.rightMargin = bubbleSideMargin;
                } else {
                    rightBubbleParams.leftMargin = bubbleSideMargin;
                }
            }
        }
    }


    /**
     * Runs when the chat screen starts. It records the activity and jid, resets and loads the
     * deleted-message set, and may demand an unlock. It then themes the background, toolbar icons,
     * title colours and header, and sets up translation, system bars and swipe-back.
     */
    public static void after_onStart(com.dravitra.Conversation activity){
        int mpColor;
        FrameLayout layout;

        if ((activity == null)) {
            return;
        }

        conversation = activity;
        loadCurrentJid();
        // A fresh set on each start keeps entries from the previous chat out of this one.
        deletedMessages = (new HashSet());
        loadDeletedMessages();
        String jid = yo.getCurr_sJid();

        boolean into = LockUtils.isJIDLocked(jid);
        if (into) {
            // 717 is the lock screen request code, answered in after_onActivityResult
            if (lastUnlockedJidHash != yo.getCurr_sJid().hashCode()) {
                // Unlike openLockScreen, both flags are false here, so the lock screen only checks
                // the secret and neither removes nor changes it.
                LockOptions lockOptions = new LockOptions().
                        setJID(jid).
                        setConversation(true).
                        setJustCloseAfterSuccess(true).
                        setPassedIntent(null)
                        .setChangePass(false)
                        .setDisableLock(false);

                Class lockType = LockUtils.getLockTypeByJID(jid);
                // With no lock type for the jid, no screen is started and the chat stays open.
                if ((lockType != null)) {
                    Intent i = new Intent(yo.getCtx(), lockType);
                    i.putExtra(String.valueOf(
                            ("")), lockOptions.getBundle());
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivityForResult(i, 717);
                }
            }
        }

        try {
            mpColor = others.getColor(("")
                    + "", ColorStore.getDefaultConversationEntryBackground());

            // MULTIPLY darkens the drawable by the stored entry colour. White leaves it as it was.
            if (chatBackground != null) {
                chatBackground.setColorFilter(mpColor, PorterDuff.Mode.
                        MULTIPLY);
            }
            // A missing view or a non-ImageView throws and is caught, so the tinting is skipped
            // instead of the whole start.
            Drawable ebg = ((ImageView) findConversationView((
                    ""))).getDrawable();
            if (ebg != null) {
                ebg.setColorFilter(mpColor, PorterDuff.Mode.
                        MULTIPLY);
            }
        } catch (Exception e) {
        }
        layout = ((FrameLayout) conversation.findViewById(yo.getID((""), (
                ""))));

        // BGClip assumes the view was found; a null layout would throw here, outside any try.
        BGClip(layout);

        // Each call tints one toolbar icon and binds its click handler; see paintIcon. Icons
        // missing from the layout are skipped inside.
        paintIcon(String.valueOf((""))
                , String.valueOf((
                        "")));

        paintIcon(String.valueOf((""))
                , String.valueOf((""))
        );

        paintIcon(String.valueOf((""))
                , String.valueOf
                        (("")));

        paintIcon(String.valueOf((
                        ""))
                , String.valueOf((""))
        );

        paintIcon(String.valueOf
                (("")), String.valueOf
                        (("")));

        paintIcon(String.valueOf((""))
                , String.valueOf((
                        "")));

        paintIcon(String.valueOf((""))
                , String.valueOf((""))
        );

        paintIcon(
                String.valueOf(
                        ("")),
                String.valueOf(
                        ("")
                ));

        paintIcon(
                String.valueOf(("")),
                String.valueOf(("")));

        paintIcon(String.valueOf(
                        ("")),
                String.valueOf(
                        ("")));

        paintIcon(
                String.valueOf(("")), String.valueOf
                        (("")));

        int entryRes = Integer.parseInt(shp.getPrefString(
                "" + "", ""));

        // A style value of 9 selects a different colour key for the next two icons than every
        // other value.
        String coloredRes = (entryRes == 9 ? "" : "");

        paintIcon(String.valueOf(("")),
                String.valueOf(coloredRes));

        paintIcon(String.valueOf(
                        ("")),
                String.valueOf(coloredRes));

        try {
            ImageView imageView = ((ImageView)
                    ((LinearLayout) findConversationView(
                            ""))
                            .getChildAt(0));
            // SRC_IN replaces the icon's colours with yo.mainpagercolor() while keeping its shape.
            imageView.getDrawable().setColorFilter(yo.mainpagercolor(),
                    PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
        }

        ViewGroup appBar = ((ViewGroup) findConversationView
                (
                        (""))
        );
        // Title and subtitle share one colour from the default preferences, white when none is
        // stored.
        int color = shp.prefs
                .getInt((""), Color.WHITE);

        int ownedViewId = freqids.getId((""
        ));

        TextView titleTextView = ((TextView) appBar.findViewById(ownedViewId));
        titleTextView.setTextColor(color);
        // Posted so the runnable runs after the title view has been laid out.
        titleTextView.post(new DelIconRunnable(titleTextView, 0));
        TextView subtitleTextView = ((TextView) appBar.findViewById(yo.getID
                (("")
                        , (""))));


        if ((subtitleTextView != null)) {
            subtitleTextView.setTextColor(color);
        }


        // When yo.PicProf() is on, the header view is hidden with GONE, which also frees its
        // space.
        if ((yo.PicProf())) {
            ViewGroup header = ((ViewGroup) findConversationView(("")
            ));

            if ((header != null)) {
                header.setVisibility(View.GONE);
            }
        }


        YTranslate.init();



        others.setStatusNavBar(conversation);



        // A new controller is made only when swipe-back is on; otherwise getswp keeps returning
        // whatever was created last, or null.
        if ((isSwipeBackEnabled())) {
            swipeBackController = (new SwipeBackController(conversation));
            utils.modifyActivityForSwipeBack(conversation);
        }
    }

    /**
     * Inverts a private boolean that defaults to true, so swipe-back is off unless that preference
     * has been set to false.
     */
    public static boolean isSwipeBackEnabled() {
         return !(shp.getBooleanPriv((""), (true)));
    }

    /**
     * Looks up a view of the stored activity by name through yo.getID. It throws
     * NullPointerException when no activity is stored, and callers in try blocks rely on that.
     */
    private static View findConversationView(String viewName) {
        if ((conversation == null)) {
            throw new NullPointerException((""));
        }
        return conversation.findViewById(yo.getID(
                viewName, (""))
        );
    }

    /**
     * Takes the jid from the activity through dep.getJID_t. If it contains a marker substring, it
     * is stored directly with its group flag. Otherwise the jid is read from the intent extra
     * instead. currentJid always keeps the first form.
     */
    private static void loadCurrentJid(){
        String jid = dep.getJID_t(conversation.getJIDVC());
        currentJid = jid;
        if ((jid.contains("" + "" + ""))) {
            yo.setCurr_sJid(jid);
            yo.setGroupBoolean(yo.isGroupJid(jid));
            return;
        } else {
            String jid1 = null;
            boolean flag1 = false;
            if (conversation != null) {
                try {
                    Intent intent = conversation.getIntent();
                    if (intent != null) {
                        jid1 = intent.getStringExtra(""
                                + "");
                        flag1 = yo.isGroupJid(jid1);
                    }
                    // Reached only with a non-null activity; the group flag is then recomputed
                    // from the intent jid, false when there is no intent.
                    yo.setGroupBoolean(flag1);
                } catch (Exception ex) {
                }
            }
            yo.setCurr_sJid(jid1);
            return;
        }
    }

    /**
     * Only code 717, the start-time lock prompt, is handled. The lock activity reports success by
     * returning the jid's hashCode() as the result code. Any other code, such as a cancel, closes
     * the chat. A matching code is stored, so the next after_onStart does not prompt again.
     */
    public static void after_onActivityResult(int requestCode, int resultCode, Intent data) {

        if ((requestCode != 717)) {
            return;
        }

        lastUnlockedJidHash = (resultCode);

        if (!((resultCode == yo.getCurr_sJid().hashCode()))) {
            conversation.finish();
        }
    }

    /**
     * Notification text for a message whose chat is locked, or for which yo.H3T is true, is
     * replaced with a constant. Any lookup failure keeps the original text.
     */
    public static CharSequence pNotifi(FMessage key, CharSequence replyNotification) {
        try {
            String jid = dep.getJID_t(((MessageKey) key.key).remoteJid);
            boolean b = ((LockUtils.isJIDLocked(jid) || yo.H3T(jid)));
            return (b ? "" : replyNotification);
        } catch (Exception ex) {
            ex.printStackTrace();
            return replyNotification;
        }
    }

    /**
     * Same rule as above for the String overload, with the jid from the message key's remoteJid.
     */
    public static String pNotifi(FMessage key, String quickReplyNotification) {
        try {
            String jid = dep.getJID_t(((MessageKey) key.key).remoteJid);
            boolean b = ((LockUtils.isJIDLocked(jid) || yo.H3T(jid)));
            return (b ? "" : quickReplyNotification);
        } catch (Exception ex) {
            ex.printStackTrace();
            return quickReplyNotification;
        }
    }

    /**
     * Same rule, but the jid comes from notification data through dep.getJID_data.
     */
    public static CharSequence pNotifi(NotificationData key, CharSequence replyNotification) {
        try {
            String jid = dep.getJID_data(key);
            boolean b = ((LockUtils.isJIDLocked(jid) || yo.H3T(jid)));
            return (b ? "" : replyNotification);
        } catch (Exception ex) {
            ex.printStackTrace();
            return replyNotification;
        }
    }

    /**
     * With myName true and the alternate colour set, the alternate is used. Otherwise the primary
     * colour applies if set. When both are -11, the drawable is left untouched. Example: myName
     * true with only the primary set still gets the primary colour.
     */
    static void applyBubbleFilter(boolean myName, Drawable background) {
        PorterDuffColorFilter filter = null;
        if (myName && (hyperlinkColorAlt != -11)) {
            filter = (new PorterDuffColorFilter(hyperlinkColorAlt, PorterDuff.Mode.MULTIPLY));
        } else if (!(hyperlinkColor == -11)) {
            filter = (new PorterDuffColorFilter(hyperlinkColor, PorterDuff.Mode.MULTIPLY));
        } else {
            return;
        }
        background.setColorFilter(filter);
    }

    /**
     * Only the single id from freqids gets a custom colour. For any other id, or when no colour is
     * stored, the fallback is returned unchanged.
     */
    public static int getHyperlinksColor(int id, int fallback) {
        if (!(id == freqids.getId(("")))) {
            return fallback;
        }
        int color = others.getColor(("")
                + "", -11);
        if (!(color == -11)) {
            return color;
        }
        return fallback;
    }

    /**
     * For the entry view's id, the activity's own background drawable is captured once, tinted,
     * cached and returned on later calls. When the id differs, the host is not an Activity or no
     * background exists, the drawable passed in is tinted instead. That tint uses a nested
     * fallback: the entry colour, then another stored colour, then the default.
     */
    public static Drawable checkEntryBK(Object host, int viewId, Drawable drawable) {
        String entryBg = "" + "";
        try {
            if (viewId == yo.getID((""), (""))) {
                if (chatBackground == null && host instanceof Activity) {
                    Drawable background = ((Activity) host)
                            .findViewById(yo.getID((""), (""))).getBackground();
                    if (background != null) {
                        chatBackground = background;
                        background.setColorFilter(others.getColor(entryBg,
                                ColorStore.getDefaultConversationEntryBackground()), PorterDuff.Mode.MULTIPLY);
                    }
                }
                if (chatBackground != null) {
                    return chatBackground;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tints the caller's drawable in place and returns it.
        drawable.setColorFilter(others.getColor(entryBg,
                others.getColor((""), ColorStore.getDefaultConversationEntryBackground())),
                PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    /**
     * Shows text in a dialog where it can be selected, built entirely in code. A scroll view holds
     * a vertical column: a small handle bar, the text taking the spare height (weight 1), and a
     * cancel button. The column's minimum height is a quarter of the screen height; for example, a
     * 2400px screen gives 600px.
     */
    public static void copySelection(CharSequence text, Activity activity) {
        AlertDialogHost dialog = (new AlertDialogHost(activity,
                yo.getID((""), (""))));

        NestedScrollView container = (new NestedScrollView(activity, null));
        container.setLayoutParams((new LinearLayout.LayoutParams(-1, -1)));
        container.setFillViewport((true));
        container.setFitsSystemWindows((true));

        LinearLayout content = (new LinearLayout(activity));
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layout = (new LinearLayout.LayoutParams(-1, -1));
        layout.height = ((yo.getCtx().getResources().getDisplayMetrics().heightPixels
                / 4));

        content.setMinimumHeight((layout.height));
        content.setLayoutParams((layout));
        int padding = (utils.dimenInDP(20));
        // No bottom padding, so the cancel button's own 10dp margins set the bottom gap.
        content.setPadding((padding), (padding), (padding), 0);

        Drawable background = IconLoader.getDrawable(activity, yo.getID(("")
                , (""))
        );
        // The rounded background takes the primary surface colour so it matches the theme.
        utils.updateDrawableColor(background, ColorStore.getPrimarySurfaceColor());
        content.setBackground(background);

        Button button = (new Button(activity));
        LinearLayout.LayoutParams layoutParams = (new LinearLayout.
                LayoutParams(-1, -2));
        int dp = (utils.dimenInDP(10));
        layoutParams.setMargins(0, (dp), 0, (dp));
        layoutParams.gravity = (Gravity.BOTTOM);
        button.setLayoutParams((layoutParams));
        button.setGravity((Gravity.CENTER));
        button.setBackground((others.alphaDrawable(
                ("")
                , ColorStore.getPrimaryTextColor(), PorterDuff.Mode.SRC_ATOP, 25)));
        button.setText(android.R.string.cancel);
        button.setOnClickListener(new DialogClickListener(dialog, 3));

        TextView message = (new TextView(activity));
        LinearLayout.LayoutParams layoutParams2 = (new LinearLayout.
                LayoutParams(-1, -2));
        layoutParams2.weight = (1f);
        message.setLayoutParams((layoutParams2));
        message.setTextSize(shp.
                getPrefInt(("") + ""
                        , 16)
        );
        message.setTextColor(ColorStore.getPrimaryTextColor());
        message.setText(text);
        // Selectable text lets the user copy any part of it rather than the whole message.
        message.setTextIsSelectable(true);


        ImageView line = (new ImageView(activity));
        LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams
                (utils.dimenInDP(70), utils.dimenInDP(8));
        lineLayout.gravity = (Gravity.CENTER);
        int topMargin = utils.dimenInDP(5);
        lineLayout.setMargins(0, (topMargin), 0, (topMargin));
        line.setBackground((others.alphaDrawable(
                ("")
                , ColorStore.getPrimaryTextColor(), PorterDuff.Mode.SRC_ATOP, 25)));
        line.setLayoutParams((lineLayout));


        content.addView(line);
        content.addView(message);
        content.addView(button);
        container.addView(content);
        dialog.setContentView(container);
        dialog.show();
    }

    /**
     * Shows the contact's stripped jid behind a prefix, with a copy button and a cancel button. It
     * uses contactName from captureContactName, which may be null if the title was never captured.
     */
    public static void showCopyDialog(){
        String originalString = ("")
                + yo.stripJID(currentJid);

        (new CustomAlertDialogBuilder(conversation))
                .setTitle(yo.getString(("") + "", new String[]{contactName}))
                .setMessage(originalString)
                .setPositiveButton(android.R.string.copy,
                        new CopyTextClickListener(originalString, 5
                        )).setNegativeButton(android.R.string.cancel,
                        new DialogActionListener(2)
                ).create().show();
    }

    /**
     * Collects content URIs for the media of every MessageWrapper in the iterable, skips any other
     * type, and opens a share chooser with read access granted. Returns false for a null argument;
     * any failure, such as a wrapper without media, shows a message through util.PathBuilder and
     * returns false. An iterable with no wrappers still opens the chooser with an empty list.
     */
    protected static boolean multipleMediaShare(Iterable messages) {
        if ((messages == null)) {
            return false;
        }
        try {

            ArrayList<Uri> uriList = new ArrayList();

            Iterator iterator = messages.iterator();


            while (iterator.hasNext()) {

                Object next = iterator.next();

                if ((next instanceof MessageWrapper)) {
                    MessageWrapper wrapper = (MessageWrapper) next;
                    MediaData mediaData = (MediaData) wrapper.getMediaData();
                    File file = mediaData.file;
                    Uri uri = FileUriHelper.getContentUri(yo.getCtx(), file);
                    uriList.add(uri);
                }

            }

            Intent share = (new Intent(("")));

            share.setType(("")
            );

            share.putExtra(("")
                    , (true));

            share.putExtra(("")
                    , uriList);

            // Both grant flags are needed so the receiving app may read the content URIs made by
            // FileUriHelper.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            share.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

            conversation.startActivity(Intent.createChooser(share,
                    yo.getString(("")
                    )));

            return true;
        } catch (Exception ex) {
            Context ctx = yo.getCtx();
            util.PathBuilder.show(("")
                    , ctx, 0);
            return false;
        }
    }




    /**
     * Sent and received messages read different colour keys, both falling back to the default
     * bubble date colour.
     */
    private static int pickTextColorFor(FMessage message) {
        return others.getColor(message.key.fromMe ? (
                        "")
                        : (""),
                ColorStore.getDefaultChatBubbleDateColor());

    }

    /**
     * Leaves the duration untouched when the view is null or no colour is stored (-11).
     */
    public static void durationVNColor(TextView duration) {
        int color = others.getColor(String.valueOf(""), -11);

        if ((duration == null || color == -11)) {
        } else {
            duration.setTextColor(color);
            return;
        }
    }

    public static void paintForwarded(TextView view, FMessage message) {
        int color = pickTextColorFor(message);
        view.setTextColor((color));
        // Index 0 of getCompoundDrawables() is the start-side drawable; it takes the same colour
        // as the text.
        Drawable d = (view.getCompoundDrawables()[0]);
        if ((d != null)) {
            d.setColorFilter((color), PorterDuff.Mode.SRC_ATOP);
        }

    }

    public static void playBtnVNColor(ImageView button) {
        int color = others.getColor("" + "", (
                -11));

        if (!(color == -11 || button == null)) {
            button.setColorFilter(
                    (color), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * For five entry styles returned by whichEntry, the layout becomes transparent (colour 0).
     * Every other style gets the stored gradient if one exists, or else the stored solid colour
     * with the default entry background as fallback.
     */
    public static void BGClip(FrameLayout layout) {

        String j = whichEntry();
        int i;
        boolean gradiet;

        if (j.equals("" + "") || j.equals(("") + "") || j.equals(("") + "") || j.equals("" + "") || j.equals("" + "")) {
            i = (0);
            layout.setBackgroundColor((i));
        } else {
            gradiet = (shp.getIsGradiet("" + ""));
            if ((gradiet)) {
                GradientDrawable g = shp.getGradientDrawable(("") + "");
                layout.setBackground((g));
            } else {
                int color_int = others.
                        getColor((""), (
                                ColorStore.getDefaultConversationEntryBackground()));
                layout.setBackgroundColor((color_int));
            }
        }
    }

    /**
     * Fills the bubble profile picture for one message row. It does nothing in groups or when the
     * row has no tagged picture layout. An outgoing message with right bubbles uses the container
     * image. Otherwise, with left bubbles on, it uses the other image and gives it a click
     * listener. With neither, the layout is hidden. Any error leaves the row as it is.
     */
    private static void loadProfilePic(ViewGroup container, String jid, boolean isFromMe) {
        View nameLayout;
        View nameInfoContainer;
        ImageView profilePicImageView;

        try {
            boolean groupBool = yo.getGroupBoolean();
            if ((groupBool)) {
                return;
            }

            nameLayout = container.findViewById(profilePicViewId);
            if ((nameLayout == null || nameLayout.getTag() == null)) {
                return;
            }

            boolean b = (hasRightBubbles && isFromMe);

            if ((b)) {
                nameInfoContainer = nameLayout.findViewById(profilePicContainerId);
                profilePicImageView = ((ImageView) nameInfoContainer);
            } else if ((hasLeftBubbles)) {
                ImageView downloadButton = ((ImageView) nameLayout.findViewById(profilePicSwitchViewId));
                downloadButton.setOnClickListener(
                        new TextClickListener(0, jid));

                profilePicImageView = downloadButton;
            } else {
                nameLayout.setVisibility(View.GONE);
                return;
            }
            // dep.loadCImage fills the chosen image for the jid, and the image is then made
            // visible.
            dep.loadCImage((jid), (profilePicImageView));

            profilePicImageView.setVisibility(View.VISIBLE);
            return;
        } catch (Exception e) {
            return;
        }


    }

    /**
     * Applies bubbleSize to both dimensions of the picture view. It only sets the existing params
     * fields and does not call requestLayout, so the new size shows at the next layout pass.
     */
    public static void setCInPicResize(ViewGroup container) {
        if (!useCustomBubbleSize) {
            return;
        }
        View picView = container.findViewById(profilePicViewId);
        if (picView != null) {
            picView.getLayoutParams().height = bubbleSize;
            picView.getLayoutParams().width = bubbleSize;
        }
    }

    /**
     * Sent and received titles take the two colours held in dep. Any failure, such as a row
     * without a message, leaves the colour unchanged.
     */
    public static void doc_paintTitle(ListItem messageView, TextView titleTextView) {
        FMessage fMessage;
        int color;
        if ((titleTextView == null)) {
            return;
        }

        try {
            fMessage = (messageView.getFMessage());
            boolean isFromMe = (fMessage.key.fromMe);
            color = (isFromMe ? dep.sentTitleColor : dep.receivedTitleColor);

            titleTextView.setTextColor((color));
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same per-direction colour key as forwarded labels and dates.
     */
    public static void doc_paintDetails(ListItem messageView, TextView detailsTextView) {
        if ((detailsTextView == null)) {
            return;
        }


        try {
            FMessage fMessage = (messageView.getFMessage());
            int i = (pickTextColorFor(fMessage));


            detailsTextView.setTextColor((i));
        } catch (Exception e) {

        }
    }

    /**
     * The key is built from the stripped currentJid, whereas getCustomDTTLreaction builds its key
     * from yo.getCurr_sJid().
     */
    public static void setCustomDTTLreaction(String value) {
        String key = yo.stripJID(currentJid) + "" +
                "";
        shp.
                setStringPriv((key), value);
    }

    public static String getCustomDTTLreaction() {
        String key = yo.getCurr_sJid() + "" + "";

        String reaction = shp.getStringPriv((key),
                "" + "");
        return reaction;
    }




    /**
     * Finds the icon whose id freqids gives for the entry name, skips it if absent, may swap its
     * image, then binds its click handler. It then tints it from the colour key named by layout.
     * Three special entries also get a tinted background and a different default colour. Failures
     * are swallowed at either level.
     */
    private static void paintIcon(String entry, String layout) {

        String mainEntry = "" + "";
        boolean entry_status;
        try {
            Activity conversation2 = conversation;
            ImageView x = ((ImageView) conversation2.
                    findViewById(freqids.getId(
                            entry)));

            if ((x == null)) {
                return;
            }

            if ((entry.contains(String.valueOf(
                    "")))) {
                // For entries containing a marker substring, the image is replaced by the drawable
                // eswitch picks for the current style.
                x.setImageResource((eswitch()));
            }
            bindIconClick(x, (entry));
            entry_status = (entry.equals(mainEntry));
            String y = "" + "";
            String x2 = ("") + "";

            try {
                // Only the three special entries tint their background, with 0 as the fallback
                // colour.
                if ((entry_status) || (entry.equals(y)) || (entry.equals((
                        x2)))) {
                    Drawable gd = (x.getBackground());
                    gd.setColorFilter(others.getColor(("")
                            + "", 0), PorterDuff.Mode.SRC_ATOP);
                    x.setBackground((gd));
                }

                // The default for ordinary icons is the default icon colour. For the three special
                // entries it is a parsed fixed colour when the style index is 7, else the primary
                // text colour. A colour stored under layout overrides both.
                int color = others.getColor(layout
                        , (!(entry.equals(y)) && (!(entry.equals(mainEntry)) &&
                                        (!(entry.equals(x2)))) ? ColorStore.getDefaultConversationEntryIconsColor() :
                                (
                                        (Integer.parseInt(shp.getPrefString(("") + "", "")) == 7)
                                                ? (Color.parseColor((""))) : (ColorStore.getPrimaryTextColor())))
                        );

                x.setColorFilter(
                        (color), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
            return;
        }
    }


    /**
     * Returns the container's first child; the message argument is not used.
     */
    public static View setPicO(ViewGroup container, FMessage message) {
        return (container.getChildAt(0));
    }

    /**
     * Chooses whose picture to show in a one-to-one chat and passes it to loadProfilePic. Outgoing
     * messages use dep.myNum. Incoming ones use the remote jid, or the current jid plus a suffix
     * when that comes back null or empty. Groups return at once, and so does a chat with neither
     * bubble layout nor custom size.
     */
    public static void setCPic(ViewGroup container, FMessage message, int adapterPosition) {
        String contains;
        boolean isGroup;
        try {
            boolean isFromMe = message.key.fromMe;
            if ((yo.getGroupBoolean())) {
                return;
            }

            String stripped = ("") + "";
            String getter;
            if ((isFromMe)) {
                getter = (dep.myNum);
            } else {
                isGroup = (yo.getGroupBoolean());
                try {
                    if ((isGroup)) {
                        contains = (dep.getJID_t(message.getSenderJid()));
                        if (!((contains == null || contains.isEmpty()))) {
                            getter = contains;
                        } else {
                            contains = (new StringBuilder()).
                                    append(yo.getCurr_sJid()).
                                    append(stripped).toString();
                            getter = contains;
                        }
                    } else {
                        contains = (dep.getJID_t(((MessageKey) message.key).remoteJid));

                        if ((contains == null || contains.isEmpty())) {
                            contains = (new StringBuilder()).
                                    append(yo.getCurr_sJid()).append(stripped).toString();
                            getter = contains;
                        } else {
                            getter = contains;
                        }
                    }
                } catch (Exception e) {
                    // A failure while resolving the sender's jid stops the method and leaves the
                    // picture untouched.
                    return;
                }
            }
            contains = getter;

            try {
                if (!(bubbleLayoutEnabled) && !(useCustomBubbleSize)) {
                    return;
                }

                loadProfilePic(container, contains, isFromMe);

            } catch (Exception e) {

            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps the stored style index to a drawable id. Indices 3, 7 and 13 return directly; the other
     * listed indices choose a name resolved at the end. Any other index uses whichEntry: one match
     * returns the voice icon, everything else the first icon. A non-numeric preference makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int eswitch() {
        int switchCase = Integer.parseInt(
                shp.
                        getPrefString(("") + "",
                                (""))
        );

        String appIntegerEntry = "" + "";
        String appStringEntry = "" + "";
        String voiceIcon = ("") + "";
        String appBackgroundEntry;
        switch (switchCase) {
            case 3:
                return yo.getID(appIntegerEntry, appStringEntry);
            case 4:
                appBackgroundEntry = "" + "";
                break;
            case 5:
                appBackgroundEntry = "" + "";
                break;
            case 7:
                return yo.getID(voiceIcon, appStringEntry);
            case 11:
                appBackgroundEntry = "" + "";
                break;
            case 12:
                appBackgroundEntry = "" + "";
                break;
            case 13:
                return yo.getID(voiceIcon, appStringEntry);
            case 20:
                appBackgroundEntry = "" + "";
                break;
            case 22:
                appBackgroundEntry = "" + "";
                break;
            case 24:
                appBackgroundEntry = "" + "";
                break;
            case 25:
                appBackgroundEntry = "" + "";
                break;
            case 28:
                appBackgroundEntry = "" + "";
                break;
            case 29:
                appBackgroundEntry = "" + "";
                break;
            case 30:
                appBackgroundEntry = "" + "";
                break;
            default:
                try {
                    return whichEntry().equalsIgnoreCase((""))
                            ? yo.getID(voiceIcon, appStringEntry)
                            : yo.getID(appIntegerEntry, appStringEntry);
                } catch (NoSuchMethodError e) {
                    return yo.getID(voiceIcon, appStringEntry);
                }
        }
        return yo.getID(appBackgroundEntry, appStringEntry);
    }

    /**
     * The text colour is always set, falling back to the default. The background is tinted with
     * SRC_IN only when it exists and a colour is stored (-11 means none).
     */
    public static void tvBalloons(TextView selectable) {
        int color;
        if ((selectable == null)) {
            return;
        }


        selectable.setTextColor(others.getColor(
                ("") + ""
                , ColorStore.getDefaultTextColor()));

        Drawable drawable = selectable.getBackground();

        color = others.getColor((""
                        + ""), (-11)
        );

        if ((drawable == null || color == -11)) {
        } else {

            drawable.setColorFilter(color,
                    PorterDuff.Mode.SRC_IN);

            selectable.setBackground(drawable);
            return;
        }
    }

    /**
     * Styles the quick-reply view: the background from a stored gradient or solid colour, then the
     * title, date and header colours. On API 23 and later CheckHandler.styleView also runs. A
     * missing view anywhere throws and the catch skips the remaining steps.
     */
    public static void setQView(View quick_reply_view) {
        int color;
        String entry = "" + "";
        try {
            boolean bgColorG = shp.getIsGradiet(entry);
            if ((bgColorG)) {
                GradientDrawable g = shp.getGradientDrawable(entry);
                quick_reply_view.setBackground((g));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CheckHandler.styleView(quick_reply_view);
                }
            } else {

                color = others.getColor(entry, (-11)
                );


                if (!(color == -11)) {
                    quick_reply_view.setBackgroundColor((color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        CheckHandler.styleView(quick_reply_view);
                    }
                }
            }


            ((TextView) quick_reply_view.findViewById(
                    titleViewId)).
                    setTextColor((bubbleTextColor));


            TextView bubbleDateView = ((TextView) quick_reply_view.
                    findViewById(detailsViewId));
            bubbleDateView.setTextColor(bubbleDateColor);

            View bubbleDateParent = (quick_reply_view.
                    findViewById(headerViewId));


            // The header is coloured by a runnable posted so that it runs after the view has been
            // laid out.
            bubbleDateParent.post(new ViewColorRunnable(bubbleDateParent, 1));
        } catch (Exception e) {
        }

        return;
    }

    /**
     * Styles the emoji popup in three separate try blocks: the main and header background, the
     * back view, and the icon tint. A NullPointerException in one leaves the others running. Only
     * NullPointerException is caught, so other exceptions still reach the caller.
     */
    public static void setEmPopup(View emojiPopupLayout) {
        ViewGroup mainEmojiLayout;
        boolean into;

        String entryBg = "" + "";
        String entryBubble = "" + "";
        try {
            mainEmojiLayout = (((ViewGroup) (emojiPopupLayout.findViewById((popupViewId)))));

            ViewGroup innerBacktab = ((ViewGroup) mainEmojiLayout.getChildAt(0));
            into = shp.getIsGradiet(entryBg);

            if ((into)) {
                GradientDrawable g = shp.getGradientDrawable(entryBg);
                innerBacktab.setBackground((g));
                // In the gradient case both views get the same GradientDrawable instance, so a
                // change to it shows on both.
                emojiPopupLayout.findViewById((popupHeaderViewId)).setBackground((g));
            } else {
                int em_bg_color = others.getColor((entryBg)
                        , (-11));

                if (!(em_bg_color == -11)) {
                    innerBacktab.setBackgroundColor((em_bg_color));
                    emojiPopupLayout.findViewById((popupHeaderViewId)).setBackgroundColor((em_bg_color));
                }
            }
        } catch (NullPointerException ignored) {
        }

        try {
            into = shp.getIsGradiet((entryBubble)
                    );

            if ((into)) {
                emojiPopupLayout.findViewById((popupBackViewId)).setBackground(shp.getGradientDrawable(entryBubble));
            } else {
                int bubble_bg_color = others.getColor(entryBubble, (-11)
                );
                if (!(bubble_bg_color == -11)) {
                    emojiPopupLayout.findViewById((popupBackViewId)).setBackgroundColor((bubble_bg_color));
                }
            }
        } catch (NullPointerException ignored) {
        }

        try {
            int color = others.getColor(String.valueOf(""), (-11));
            if (!(color == -11)) {
                String stuff_id[] = new String[]{String.valueOf(""),
                        String.valueOf(""), String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))
                        , String.valueOf((""))};
                // Each id is looked up and tinted in turn. A missing icon throws and ends the
                // loop, leaving earlier icons tinted and later ones not.
                for (int i = 0; i < stuff_id.length; i++) {
                    ImageView iv = ((ImageView) emojiPopupLayout.findViewById(
                            yo.getID(stuff_id[i], (""))
                    ));
                    iv.setColorFilter(color, PorterDuff.Mode.
                            SRC_ATOP);
                }
            }


        } catch (NullPointerException ignored) {

        }

        return;
    }





    /**
     * When the private flag is on, NEW_DOCUMENT together with MULTIPLE_TASK opens the target as a
     * separate task each time. The same intent object is changed and returned.
     */
    public static Intent multiChats(Intent share) {
        if ((shp.getBooleanPriv(String.valueOf((""))))) {
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            share.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        return share;
    }

    /**
     * The panel background tint uses a nested fallback: the second stored colour, then the first,
     * then the default entry background. Example: with neither stored, the default is used. If the
     * drawable cannot be loaded, the raw resource is set untinted.
     */
    public static void mentionPanelBK(ViewGroup layout, int backgroundRes) {
        Drawable backgroundImage = IconLoader.getDrawable(
                yo.getCtx(), backgroundRes);

        int props_view_bg_color = others
                .getColor(String.valueOf(""), ColorStore.getDefaultConversationEntryBackground());

        int bk = others.getColor(String.valueOf(""), props_view_bg_color);

        if (!(backgroundImage == null)) {
            backgroundImage.setColorFilter(
                    (bk), PorterDuff.Mode.MULTIPLY);
            layout.setBackground((backgroundImage));
        } else {
            layout.setBackgroundResource((backgroundRes));
        }
    }

    /**
     * Returns the id unchanged; rightlayID below does the same.
     */
    public static int leftlayID(int id) {
        return id;
    }

    public static int rightlayID(int id) {
        return id;
    }

    /**
     * A per-chat private flag, false by default, whose key is the current jid plus a suffix.
     */
    public static boolean isGroupDescPinned() {
        return shp.getBooleanPriv((yo.getCurr_sJid() + (
                "") + ""
        ), (false)
        );
    }

    /**
     * May be null, or a controller from an earlier chat, when swipe-back was off at the last
     * after_onStart.
     */
    public static SwipeBackController getswp() {
        return swipeBackController;
    }

    /**
     * Returns the stored colour, or originalColor when none is stored (-11).
     */
    public static int seekBarVNColor(int originalColor) {
        int color = others.getColor((
                "")
                + "", -11);
        if (!(color == -11)) {
            return color;
        }
        return originalColor;
    }

    /**
     * Posted so the runnable runs after the page view has been laid out; a null view is ignored.
     */
    public static void pageDescColor(final View page2Desc) {
        if ((page2Desc == null)) {
            return;
        }
        page2Desc.post(new ViewColorRunnable(page2Desc, 0));
    }

    /**
     * Tints the start-side drawable with the stored colour, falling back to the default text
     * colour.
     */
    public static void paintDelIcon(TextView tv) {
        int a_color = others.
                getColor((("")
                        + ""), ColorStore.getDefaultTextColor());

        Drawable d = (tv.getCompoundDrawables()[0]);
        if ((d != null)) {
            d.setColorFilter((a_color), PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * Returns the shared set itself, not a copy, so later loads are visible through it; it is null
     * before the first after_onStart.
     */
    public static HashSet<String> getDeletedMsgList() {
        return (deletedMessages);
    }

    /**
     * Tints the sticker background with applyBubbleFilter before setting it; a null drawable
     * leaves the view as it is.
     */
    public static void setStkrBalloon(ListItem listItem, ViewGroup view, Drawable drawable) {
        if ((drawable == null)) return;

        FMessage message = listItem.getFMessage();
        final boolean fromMe = message.key.fromMe;
        applyBubbleFilter(fromMe, drawable);
        view.setBackground(drawable);
    }

    /**
     * With the preference on (the default), a wrapping listener is installed and it keeps
     * sendListener. With it off, sendListener is attached directly.
     */
    public static void sendStkrShowConfirmation(View button, final View.OnClickListener sendListener) {
        if ((shp.getBoolean((""), (true)))) {
            button.setOnClickListener(new TwoTargetClickListener(button, sendListener, 3));
        } else {
            button.setOnClickListener((sendListener));
        }
    }

    public static void applyBackgroundColor(View view) {
        view.setBackgroundColor((bubbleBackgroundColor));
    }

    /**
     * Uses the same per-direction colour as forwarded labels; a null message leaves the label as
     * it is.
     */
    public static void setChatDateColor(TextView dateLabel, FMessage message) {
        if ((message == null)) {
            return;
        }
        int color = pickTextColorFor(message);
        dateLabel.setTextColor((color));
    }

    /**
     * When the preference is on (the default), the admin badge is shown for admins. For others it
     * is INVISIBLE, not GONE, so rows keep the same layout.
     */
    public static void grpAdmin(final ListItem listItem, boolean isAdmin) {
        if ((listItem == null)) {
            return;
        }

        boolean adminIcon = shp.getBoolean((""
        ), (true)
        );

        if ((!adminIcon)) {
            return;
        }

        ImageView adminIV = ((ImageView) listItem.findViewById(yo.getID((
                ""), (""))));
        if ((adminIV == null)) {
        } else {
            int visibility = isAdmin ? View.VISIBLE : View.INVISIBLE;
            adminIV.setVisibility(visibility);
        }
    }

    /**
     * Only a stored colour (not -11) changes the name colour.
     */
    public static void grparticpantName(TextView nameView) {
        int mentionedTextColor;
        if ((nameView == null)) {
            return;
        }

        mentionedTextColor = others.getColor(String.valueOf((""))
                , (-11));

        if ((mentionedTextColor == -11)) return;
        nameView.setTextColor((mentionedTextColor));
    }

    /**
     * Toggles the entry bar with a 500ms horizontal slide: out to the left by its own width when
     * visible, back in when hidden. setFillAfter keeps the final offset after the animation ends.
     * Each child is also set to the new visibility, and a shown bar is brought to the front.
     */
    public static void yowaEntryActions(View view) {
        String entrybar = ("") + "";
        Animation animation;
        int visibility;

        try {
            LinearLayout entrySec = (LinearLayout) findConversationView(entrybar);


            if ((entrySec.getVisibility() == View.VISIBLE)) {
                animation = new TranslateAnimation(0, -entrySec.getWidth(), 0, 0);
                visibility = View.INVISIBLE;
            } else {
                animation = new TranslateAnimation(-entrySec.getWidth(), 0, 0, 0);
                visibility = View.VISIBLE;
            }

            animation.setDuration(500);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            entrySec.startAnimation(animation);
            entrySec.setVisibility(visibility);

            if ((visibility == View.VISIBLE)) {
                entrySec.bringToFront();
            }
            for (int i = 0; i < entrySec.getChildCount(); i++) {
                View v = entrySec.getChildAt(i);
                v.setVisibility(visibility);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Attached only when the preference is false. The touch listener hands events to a
     * GestureDetector, and its DoubleTapGestureListener keeps the row. Any touch listener already
     * on the row is replaced.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void AddDoubleTapToLike(ListItem listItem) {
        if (listItem != null && !shp.getBoolean("")) {
            final GestureDetector gd = new GestureDetector(listItem.getContext(), new DoubleTapGestureListener(listItem, 0));
            listItem.setOnTouchListener(new GestureTouchListener(gd));
        }
        return;
    }

    /**
     * Maps the stored style index to an entry name. Index 7 and any index not listed keep the
     * initial value. A non-numeric preference makes Integer.parseInt throw NumberFormatException,
     * which reaches the caller; eswitch does not catch it.
     */
    public static String whichEntry(){
        String entry = "" + "";
        int entryIndex = Integer.parseInt(
                shp.getPrefString(("") + "",
                        ""));

        switch (entryIndex) {
            case 0:
                entry = "" + "";
                break;

            case 1:
                entry = "" + "";
                break;

            case 2:
                entry = "" + "";
                break;

            case 3:
                entry = "" + "";
                break;

            case 4:
                entry = "" + ""
                ;
                break;

            case 5:
                entry = "" + "";
                break;

            case 6:
                entry = "" + "";
                break;

            case 8:
                entry = "" + "";
                break;

            case 9:
                entry = "" + "";
                break;

            case
                    10:
                entry = "" + "";
                break;

            case 11:
                entry = "" + "";
                break;

            case 12:
                entry = "" + "";
                break;

            case 13:
                entry = "" + "";
                break;

            case 24:
                entry = "" + "";
                break;

            case 25:
                entry = "" + "";
                break;

            case 26:
                entry = "" + "";
                break;

            case 27:
                entry = "" + "";
                break;

            case 28:
                entry = "" + "";
                break;

            case 29:
                entry = "" + "";
                break;

            case 30:
                entry = "" + "";
                break;

            case 7:
                break;

            case 20:
                entry = "" + "";
                break;

            case 22:
                entry = (("") + "");
                break;
        }

        return entry;
    }
}
