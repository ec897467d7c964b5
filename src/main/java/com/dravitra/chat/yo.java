/*
 * Serves as a static hub for a chat client's Android layer. It holds shared state (the app
 * context, the home activity, databases, hidden-chat sets, status lists) and exposes many small
 * hooks that read flags through shp and then adjust views, notifications, receipts, intents or
 * menus. The entry point yo(Context) stores the context and loads settings; when the build check
 * passes it also loads the hidden-chat sets, opens the databases and runs one-time tasks, each
 * guarded by a flag. Hidden chats flow from loadHiddenChats into hiddenJids and hiddenChats, are
 * queried through the H3T overloads, and change only in Home_onActivityResult, after a lock screen
 * returns with result -11. Most methods need getCtx() to be set first, by yo or setContext, and
 * resource ids pass through the cached getID.
 */
package com.dravitra.chat;

import X.ChatRef;
import X.ComponentHolder;
import X.IconLoader;
import X.LocaleManager;
import X.Message;
import X.MessageKeyHolder;
import X.MessageWrapper;
import X.NotifyData;
import X.SingletonHolder;
import X._35j;
import X.ValueHolder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravitra.HomeActivity;
import com.dravitra.Main;
import com.dravitra.conversationslist.ConversationsFragment;
import com.dravitra.conversationslist.HiddenConversationsActivity;
import com.dravitra.emoji.cem;
import com.dravitra.gallerypicker.GalleryPicker;
import com.dravitra.group.GroupChatInfoActivity;
import com.dravitra.jobqueue.job.SendReadReceiptJob;
import com.dravitra.mediaview.MediaViewFragment;
import com.dravitra.service.YoHiddenService;
import com.dravitra.youbasha.app;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.task.changelog;
import com.dravitra.youbasha.task.utils;
import com.dravitra.youbasha.ui.YoSettings.Updates;
import com.dravitra.youbasha.ui.activity.CallsPrivacy;
import com.dravitra.youbasha.ui.lockV2.LockOptions;
import com.dravitra.youbasha.ui.lockV2.LockUtils;
import com.dravitra.youbasha.ui.views.IGStatusesView;
import com.whatsapp.jid.Jid;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member shown is static, so the class is used as a namespace and a process-wide state store
 * rather than instantiated.
 */
public abstract class yo extends WaCore {
    /**
     * Set by homeAfter_setContentView, and by homeAfter_onResume when still null. It hosts lock
     * screens, video picks, theme restores and reboots, so those paths need the home screen to
     * have been created first.
     */
    public static HomeActivity Homeac;
    /**
     * -1 means not yet loaded. ChangeSize fills this and useDefaultTextColor together, once, and
     * they are never refreshed for the life of the process.
     */
    private static int textSizeCache = -1;
    private static boolean useDefaultTextColor;
    /**
     * Both databases are opened in yo() only when the build check passes; BlueTi's group path
     * dereferences chatDb, and any failure there is swallowed by its catch.
     */
    static MessageDatabase chatDb;
    static CacheDbHelper statusDb;
    public static SQLiteOpenHelper sql;
    public static String APP_DATA;
    public static String datafolder;
    public static String emojifolder;
    /**
     * Used as the package argument for getIdentifier and as the prefix of launcher component
     * names, so resource lookups resolve against this package name.
     */
    public static String mpack = "";
    public static Context context;
    public static IGStatusesView mIGStatusesView;
    /**
     * After setSSList or setUSList the list has the shape [null, unseen..., seen...]; index 0 is a
     * placeholder slot, not a status.
     */
    public static List<_35j> mStatusesInfoList = new ArrayList<>();
    protected static List<_35j> mSeenStatusInfoList = new ArrayList<>(), mUnSeenStatusInfoList = new ArrayList<>();
    public static ConversationsFragment conversationsFragment;
    /**
     * -1 marks the colour as unresolved; because opaque white is also -1 as an int, a resolved
     * white colour is looked up again on every call.
     */
    private static int mainTextColorCache = -1;
    public static boolean isCommunityEnabled = true;
    static SQLiteOpenHelper waSettingsDb;
    private static LocaleManager waLocaleManager = null;
    /**
     * Keys are Pair(name, type) after any name mapping in getID, and values are Integer ids. A 0
     * result from getIdentifier is cached too, so a missing resource is not searched for again.
     */
    private static final HashMap idCache = new HashMap();
    private static Ringtone ringtone;
    private static Vibrator vibrator;
    public static SingletonHolder mSingletonC;
    /**
     * Prefix for every hidden-chat preference key, and the JID that hidden-chat lock options are
     * registered under.
     */
    public static String hideJidCode = decodeString("").intern();
    public static TextView homeActionbarTitle = null;
    /**
     * Recorded by HiActv; launchLockForRemoval starts its lock screen from it and the 1281 branch
     * of Home_onActivityResult restarts it.
     */
    private static Activity currentActivity = null;
    /**
     * Gate for H2, which applies hidden-chat effects at most once until applyHiddenEffects clears
     * it again.
     */
    private static boolean hideApplied = false;
    /**
     * Reset to false by homeAfter_setContentView through setHOp. It selects the listener mode and
     * whether addHiOpt keeps a reference to the created item.
     */
    private static boolean homeOptionEnabled = false;
    private static MenuItem hideOptionItem;
    /**
     * Null until loadHiddenChats runs. H3T(String) dereferences it directly, so lookups before
     * loading throw; only H3T(ChatRef, Context) loads lazily.
     */
    private static LinkedHashSet hiddenJids;
    /**
     * Points at the conversations fragment's live selection set (set in addHiOpt), which
     * Home_onActivityResult reads when the lock screen returns.
     */
    private static LinkedHashSet<ChatRef> selectedChats;
    /**
     * Parallel to hiddenJids but holds ChatRef objects. H4N hands it out directly, so callers see
     * later in-place edits, though a reload replaces the list.
     */
    private static ArrayList<ChatRef> hiddenChats;
    /**
     * Shown instead of the real title for notifications from hidden chats and as the hidden-chats
     * screen title.
     */
    public static String pname = "";

    /**
     * Reads four hidden-chat option flags (popup defaults to true, the others to the flag reader's
     * default) and acts on each independently: start a service, re-arm H2, ring, vibrate.
     */
    private static void applyHiddenEffects() {
        boolean startService = shp.getBooleanPriv(hideJidCode + decodeString("").intern());
        boolean popup = shp.getBooleanPriv(hideJidCode + decodeString("").intern(), true);
        boolean ring = shp.getBooleanPriv(hideJidCode + decodeString("").intern());
        boolean vibrate = shp.getBooleanPriv(hideJidCode + decodeString("").intern());

        if (startService) YoHiddenService.start(getCtx());

        // Clearing the gate matters when this runs from HNoNotif: the next H2 call (on home
        // resume) then runs again. When H2 itself calls this, H2 sets the gate back to true right
        // after.
        if (popup) hideApplied = false;

        if (ring) {
            try {
                // The ringtone is created once and reused. Any failure, including a null ringtone
                // when no default notification sound resolves, is swallowed so notification
                // handling continues.
                if (ringtone == null) {
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(getCtx(), notification);
                }
                ringtone.play();
            } catch (Exception ignored) {
            }
        }

        if (vibrate) {
            // Looked up lazily from the system service whose name is decoded here, then cached in
            // the static field for later calls.
            if (vibrator == null)
                vibrator = (Vibrator) getCtx().getSystemService(decodeString("").intern());

            if (vibrator.hasVibrator()) {
                long[] pattern = {};
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    /**
     * Fetches the component holder from the current context on every call rather than using
     * mSingletonC. Index 1 and 2 pick the first and second providers; any other value, e.g. 0 or
     * 7, falls through the switch to defaultProvider.
     */
    public static Object getSingletonValue(int index) {
        SingletonHolder holder = (SingletonHolder) ComponentHolder.get(getCtx());
        ValueHolder provider = holder.defaultProvider;
        switch (index) {
            case 1:
                provider = holder.firstProvider;
                break;
            case 2:
                provider = holder.secondProvider;
                break;
        }
        return provider.get();
    }

    /**
     * The view must be an ImageView with a non-null background, or the cast or setColorFilter
     * throws. The background gets the FAB colour directly when ColorStore.INM() is true, otherwise
     * a stored colour with the FAB colour as its default. The icon is tinted separately with
     * SRC_IN.
     */
    public static void tintFab(View view) {
        ImageView imageView = (ImageView) view;
        Drawable background = imageView.getBackground();
        int color = ColorStore.getFabColorNormal(imageView.getContext());
        background.setColorFilter(ColorStore.INM() ? color : others.getColor(decodeString("").intern(), color), PorterDuff.Mode.SRC_ATOP);
        // setBackground exists from API 16; older devices use the deprecated setBackgroundDrawable
        // for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(background);
        } else {
            imageView.setBackgroundDrawable(background);
        }
        imageView.setColorFilter(ColorStore.getFABIconsColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Hides the view entirely (GONE, so it takes no layout space) when the flag is set, otherwise
     * forces it visible.
     */
    public static void ArchiH(View view) {
        int visibility = shp.getBoolean(decodeString("").intern()) ? View.GONE : View.VISIBLE;
        view.setVisibility(visibility);
    }

    /**
     * Same behaviour as the View overload; Java picks this one at compile time when the argument
     * is typed as TextView.
     */
    public static void ArchiH(TextView view) {
        int visibility = shp.getBoolean(decodeString("").intern()) ? View.GONE : View.VISIBLE;
        view.setVisibility(visibility);
    }

    /**
     * When the flag is off the answer is always true; only when it is on does the caller's own
     * value pass through.
     */
    public static boolean ArchiTop(boolean isOrig) {
        if (!shp.getBoolean(decodeString("").intern()))
            return true;
        return isOrig;
    }

    /**
     * Repaints the background of a view found by resource id and reformats the activity title; a
     * missing view or any other failure leaves the screen unchanged.
     */
    public static void ArchivedChats(Activity waActivity) {
        try {
            others.MainBKC(waActivity.findViewById(getID(decodeString("").intern(), decodeString("").intern())));
            waActivity.setTitle(WaCore.formatTitle(waActivity.getTitle()));
        } catch (Exception ignored) {
        }
    }

    public static boolean AttBt() {
        return shp.getBoolean(decodeString("").intern());
    }

    public static boolean Audio_ears() {
        return shp.getBooleanPriv(decodeString("").intern());
    }

    public static boolean Audio_sensor() {
        return shp.getBooleanPriv(decodeString("").intern(), true);
    }

    /**
     * A null stored value or a null parse result yields an empty set. Both fields are replaced
     * with fresh objects, so references obtained earlier (for example from H4N) keep the old
     * contents.
     */
    private static void loadHiddenChats() {
        String json = shp.getStringPriv(hideJidCode + decodeString("").intern(), null);
        LinkedHashSet set = new LinkedHashSet();
        if (json != null) {
            HashSet<String> jsonSet = utils.StringToHashSet(json);
            if (jsonSet != null) {
                set.addAll(jsonSet);
            }
        }
        hiddenJids = set;
        hiddenChats = new ArrayList<>();
        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            Object jid = iterator.next();
            // Each stored string is converted back to a ChatRef, so hiddenChats keeps the same
            // order as the LinkedHashSet built above.
            ChatRef chat = dep.gen_b((String) jid);
            hiddenChats.add(chat);
        }
    }

    /**
     * Runs only when the hide-receipt flag is set and the job has message ids. Example: ids
     * ["A1","B2"] become the lookup string "[A1, B2]". A matching group entry or a one-shot
     * per-message release flag makes the method return false right away. Otherwise a type-2
     * ActionRunnable is posted, and the result comes from isReadReceiptHidden.
     */
    public static boolean BlueTi(SendReadReceiptJob jobj) {
        boolean hideRR = shp.getBooleanPriv(decodeString("").intern());

        // A job counts as a group job only when its JID passes isGroupJid and a participant is
        // present; a group JID without a participant takes the individual path.
        boolean isGroupJob = isGroupJid(jobj.jid) && jobj.participant != null;
        boolean doLog = true;
        if (hideRR && jobj.messageIds != null) {
            try {
                if (isGroupJob) {
                    String receiptIds = Arrays.toString(jobj.messageIds);
                    long id = chatDb.queryId(jobj.jid, receiptIds);
                    // -1 means no stored row matched; a real id is handed to the main thread
                    // because IdRunnable is posted through a main-looper Handler.
                    if (id != -1) {
                        new Handler(Looper.getMainLooper())
                                .post(new IdRunnable(id));
                        doLog = false;
                    }
                } else {
                    // The release flag is keyed by the first message id plus a suffix. It is
                    // consumed on use, so it takes effect once, and the ids are stored under the
                    // stripped JID for later. An empty id array throws here, the catch swallows it
                    // and doLog stays true.
                    String releaseKey = jobj.messageIds[0] + decodeString("").intern();
                    if (shp.getBooleanPriv(releaseKey)) {
                        shp.removePrivKey(releaseKey);
                        String jid = jobj.jid;
                        jid = stripJID(jid) + decodeString("").intern();
                        String ids = Arrays.toString(jobj.messageIds);
                        shp.setStringPriv(jid, ids);
                        doLog = false;
                    }
                }
            } catch (Exception ignored) {
            }

            if (!doLog)
                return false;

            new Handler(Looper.getMainLooper())
                    .post(new ActionRunnable(jobj, isGroupJob, 2));
        }

        return isReadReceiptHidden(jobj.jid);
    }

    /**
     * Resolves a bubble drawable from a style name stored in prefs. If the style lacks its base
     * resource it falls back to the default group, where all four slots use DefRes. read chooses
     * the slot: 0 and 3 are filtered as incoming, 1 and 2 as outgoing. Any other read value, or
     * any exception, returns the unfiltered DefRes drawable.
     */
    public static Drawable BubbleStyle(Context cvo, int read, int DefRes) {

        String AppendGroup = decodeString("").intern();
        String To = decodeString("").intern();
        String From = decodeString("").intern();
        String W4b = decodeString("").intern();
        String Prefix = decodeString("").intern();

        String TickStyles = "";
        try {
            TickStyles = shp.getPrefString(decodeString("").intern(), AppendGroup);
            if (TickStyles.equals(decodeString("").intern()))
                TickStyles = decodeString("").intern();

            int checkId = ids.getId(TickStyles + Prefix);
            // ids.getId reports -1 for an unknown name, so a style with no base resource is
            // treated as the default group rather than producing four invalid ids.
            if (checkId == -1)
                TickStyles = AppendGroup;

            int readBTyp = 0;

            int readAt, readRa, readPa, readPr;

            if (TickStyles.equals(AppendGroup)) {
                readAt = readRa = readPa = readPr = DefRes;
            } else {
                readAt = ids.getId(TickStyles + Prefix);
                readRa = ids.getId(TickStyles + To);
                readPa = ids.getId(TickStyles + W4b);
                readPr = ids.getId(TickStyles + From);
            }

            switch (read) {
                case 0: {
                    read = readAt;
                    readBTyp = 1;
                    break;
                }
                case 1: {
                    read = readPa;
                    readBTyp = 3;
                    break;
                }
                case 2: {
                    read = readPr;
                    readBTyp = 4;
                    break;
                }
                case 3:
                    readBTyp = 2;
                    read = readRa;
                    break;
            }

            // A missing per-slot resource (-1 or 0) falls back to DefRes but keeps the slot's
            // filter. For example read=2 with no From resource still gets the outgoing filter on
            // DefRes.
            if (read <= 0)
                read = DefRes;

            if (readBTyp == 3 || readBTyp == 4) {
                Drawable drawable_out = getDrawable(read);
                Conversation.applyBubbleFilter(true, drawable_out);
                return drawable_out;
            } else if (readBTyp == 1 || readBTyp == 2) {
                Drawable drawable_in = getDrawable(read);
                Conversation.applyBubbleFilter(false, drawable_in);
                return drawable_in;
            }
        } catch (Exception ignored) {
        }

        return getDrawable(DefRes);
    }

    /**
     * For video URIs the URI is stored in the PendingUriHolder singleton before VideoPickThread
     * starts, so the thread can find it. Anything else only shows a short toast.
     */
    private static void handleVideoPick(Uri data, Activity activity) {
        boolean isVideo = utils.isVideoFile(data);
        String msg;
        if (isVideo) {
            PendingUriHolder holder = PendingUriHolder.getInstance();
            holder.setUri(data);

            VideoPickThread videoPickThread = new VideoPickThread(activity);
            videoPickThread.start();
        } else {
            msg = getString(!isVideo ? decodeString("").intern() : decodeString("").intern());
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The size is in scaled pixels: with the default 17 and a reduction of 3 the text is 14sp.
     * White replaces the main text colour only when start_bl() is on and mainTextColor() equals
     * one specific parsed colour. Null views are ignored.
     */
    public static void ChangeSize(TextView view, int sizeReduction) {
        if (view == null)
            return;
        if (textSizeCache == -1) {
            textSizeCache = shp.getPrefInt(decodeString("").intern(), 17);
            useDefaultTextColor = start_bl() && mainTextColor() == Color.parseColor(decodeString("").intern());
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeCache - sizeReduction);
        view.setTextColor(useDefaultTextColor ? Color.WHITE : mainTextColor());
    }

    /**
     * Moves the item into the overflow menu when the flag is set; it never moves it back when the
     * flag is off.
     */
    public static void Conv_call_btn(MenuItem item) {
        if (shp.getBoolean(decodeString("").intern())) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    /**
     * Uses the entry name reported by Conversation.whichEntry as a resource name and resolves it
     * under a fixed resource type.
     */
    public static int ConvoStyle() {
        String type = Conversation.whichEntry();
        return getID(type, decodeString("").intern());
    }

    static void setContext(Context context) {
        yo.context = context;
    }

    /**
     * Due when a dated entry exists for the current announcement version and at most 23 whole
     * hours have passed since the stored time. toHours truncates, so 23h59m still counts as 23 and
     * is not expired, while 30 hours is. A zero stored time skips the age check entirely.
     */
    static boolean isFmAnnHeaderDue() {
        boolean expired = false;
        if (VersionInfo.toMillis(shp.getIntPriv(dobhac.getString(9056030407656623721L), 0)) != 0L) {
            expired = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - VersionInfo.toMillis(shp.getIntPriv(dobhac.getString(9056029067626827369L), 0))) > 23L;
        }

        int annVer = shp.getIntPriv(dobhac.getString(9056030330347212393L), 0);
        // The date key is prefix + version + suffix, so each announcement version has its own
        // stored date and a zero (absent) date means not due.
        long dueDate = shp.getLongPriv(new StringBuilder(dobhac.getString(9056028728324410985L) + annVer).append(dobhac.getString(9056028706849574505L)).toString(), 0L);
        return dueDate != 0 && !expired;
    }

    /**
     * Per-chat flag whose key is a fixed prefix followed by the JID, defaulting to false;
     * customMediaDLControl uses it to decide whether per-chat JSON settings apply.
     */
    static boolean isGhostSpecific(String jid) {
        return shp.getBooleanPriv(new StringBuilder(decodeString("").intern()).append(jid).toString(), false);
    }

    /**
     * A per-contact override (enabled when a flag keyed by the stripped id is set) wins outright.
     * Otherwise the JID is classified by the first substring test that matches, in the order
     * written, and a per-kind flag is read. Global ghost mode forces true.
     */
    static boolean isReadReceiptHidden(String jid) {
        String id = stripJID(jid);
        if (wantsSpecific(id))
            return shp.getBooleanPriv(new StringBuilder(decodeString("").intern()).append(id).toString());

        String kind = jid.contains(decodeString("").intern())
                ? decodeString("").intern()
                : jid.contains(decodeString("").intern())
                ? decodeString("").intern()
                : jid.contains(decodeString("").intern())
                ? decodeString("").intern()
                : jid.contains(decodeString("").intern())
                ? decodeString("").intern()
                : decodeString("").intern();

        return shp.getBooleanPriv(decodeString("").intern().concat(kind)) || fmGhostMode();
    }

    public static SQLiteOpenHelper GetwaSettingsDB() {
        return waSettingsDb;
    }

    /**
     * Acts only for the home activity. The menu work is posted with a 10 ms delay, so it runs
     * later on the UI thread rather than inside the current call.
     */
    public static void H1(final ViewGroup viewGroup, Activity activity) {
        if (!(activity instanceof HomeActivity))
            return;

        viewGroup.postDelayed(new MenuActionRunnable(viewGroup, 5), 10L);
    }

    /**
     * Needs homeActionbarTitle to be set, otherwise it does nothing. The title's click listener is
     * installed unless disabled. A pending flag under the hidden-chat prefix triggers the effects
     * and an optional title shake, then the hideApplied gate blocks repeats.
     */
    public static void H2() {
        if (homeActionbarTitle == null)
            return;

        if (!disableClickToOpenHiddenChats()) {
            homeActionbarTitle.setOnClickListener(new HomeTitleClickListener(6));
        }

        if (shp.getBooleanPriv(hideJidCode + decodeString("").intern()) && !hideApplied) {
            applyHiddenEffects();
            if (shp.getBooleanPriv(hideJidCode + decodeString("").intern(), true)) {
                View finalTitleTextView = homeActionbarTitle;
                if (finalTitleTextView != null) {
                    // The shake animation resource is resolved through getID. It is posted to the
                    // title view so it starts after the current UI work.
                    Animation shake = AnimationUtils.loadAnimation(getCtx(), getID(decodeString("").intern(), decodeString("").intern()));
                    finalTitleTextView.post(new TaskRunnable(finalTitleTextView, shake, 4));
                }
            }
            hideApplied = true;
        }
    }

    /**
     * True for group chats that are not hidden; hidden chats are excluded before the group test.
     */
    public static boolean H3G(ChatRef jid) {
        return !H3T(jid) && isGroupJid(dep.getJID_t(jid));
    }

    /**
     * With group separation on, this keeps only non-hidden individual chats; with it off,
     * non-hidden groups pass too, since H3G then has nothing to separate.
     */
    public static boolean H3P(ChatRef jid) {
        boolean hidden = H3T(jid);
        if (isGrpSeparateEnabled()) {
            return !hidden && !isGroupJid(dep.getJID_t(jid));
        } else {
            return !hidden;
        }
    }

    /**
     * Each non-String H3T overload converts its argument to a JID string and delegates to
     * H3T(String), so every overload shares the same set and the same precondition that it is
     * loaded.
     */
    public static boolean H3T(ChatRef jid) {
        return H3T(dep.getJID_t(jid));
    }

    /**
     * The only overload that loads the hidden set on demand, initialising shp with the given
     * context first. Any failure in loading or converting answers false instead of throwing.
     */
    public static boolean H3T(ChatRef jid, Context cxt) {
        try {
            if (hiddenJids == null) {
                shp.init(cxt);
                loadHiddenChats();
            }
            return H3T(dep.getJID_t(jid));
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean H3T(Message data) {
        return H3T(dep.getJID_t(((MessageKeyHolder) data.key).chatJid));
    }

    public static boolean H3T(NotifyData data) {
        return H3T(dep.getJID_data(data));
    }

    public static boolean H3T(Jid jid) {
        return H3T(dep.getJID_t(jid));
    }

    /**
     * Null JIDs are never hidden. Matching is exact string membership, so the JID must be in the
     * same form that was stored.
     */
    public static boolean H3T(String jid) {
        if (jid == null)
            return false;

        return hiddenJids.contains(jid);
    }

    /**
     * Returns the live list, not a copy; callers that modify it change the shared hidden-chat
     * state.
     */
    public static ArrayList<ChatRef> H4N() {
        return hiddenChats;
    }

    /**
     * Removes call entries whose key prefix belongs to a hidden chat, using iterator.remove so the
     * map can be edited during iteration. For a key K1 S K2 with separator S, endIndex points just
     * past the last S, and the kept prefix has a marker stripped. With no separator, lastIndexOf
     * gives -1, so the prefix is empty.
     */
    public static void H5CallsN(LinkedHashMap callLinkHashMap) {
        if (callLinkHashMap == null || callLinkHashMap.isEmpty())
            return;

        Iterator iterator = callLinkHashMap.keySet().iterator();

        while (iterator.hasNext()) {
            Object key = iterator.next();
            String callKey = (String) key;
            int endIndex = callKey.lastIndexOf(decodeString("").intern()) + 1;
            String sub = callKey.substring(0, endIndex);
            sub = sub.replace(decodeString("").intern(), "");
            if (H3T(sub)) {
                iterator.remove();
            }
        }
    }

    /**
     * Adds every hidden chat to the caller's set; a null hiddenChats (set not loaded) makes addAll
     * throw, and that is ignored, leaving the set unchanged.
     */
    public static void HCoN(Set<ChatRef> chatsSet) {
        try {
            chatsSet.addAll(hiddenChats);
        } catch (Exception ignored) {
        }
    }

    /**
     * Rewrites the caller's list in place. With group separation on the result is [200, 500, 300,
     * 400, 600], and with it off [200, 300, 400, 600].
     */
    public static void HFRe(List<Number> list) {
        list.clear();
        Integer local = 200;

        list.add(local);

        if (isGrpSeparateEnabled()) {
            local = 500;
            list.add(local);
        }

        local = 300;
        list.add(local);

        local = 400;
        list.add(local);

        local = 600;
        list.add(local);
    }

    /**
     * For a hidden chat this sets the pending flag that H2 checks and runs the ring, vibrate and
     * service effects immediately. If the lookup throws, the method returns false.
     */
    public static boolean HNoNotif(NotifyData notifData) {
        boolean hidden = false;
        try {
            hidden = H3T(dep.getJID_data(notifData));
            if (hidden) {
                shp.setBooleanPriv(hideJidCode + decodeString("").intern(), true);
                applyHiddenEffects();
            }
            return hidden;
        } catch (Exception ignored) {
            return hidden;
        }
    }

    /**
     * Hidden chats get pname as their notification title; on any lookup failure the original title
     * is kept.
     */
    public static String HNotifTitle(NotifyData data, String title) {
        try {
            if (H3T(dep.getJID_data(data))) {
                return pname;
            }
        } catch (Exception ignored) {
        }
        return title;
    }

    /**
     * Records the activity so that later lock results restart it, then paints its background and
     * titles it with pname.
     */
    public static void HiActv(Activity activity) {
        currentActivity = activity;
        others.MainBKC(activity.findViewById(getID(decodeString("").intern(), decodeString("").intern())));
        activity.setTitle(WaCore.formatTitle(pname));
    }

    public static boolean HideMStatus() {
        return shp.getBoolean(decodeString("").intern());
    }

    public static boolean HideRStatus() {
        return shp.getBoolean(decodeString("").intern());
    }

    public static boolean HideVStatus() {
        return shp.getBoolean(decodeString("").intern());
    }

    /**
     * Request 1283 is handled whatever the result code, and 1285 needs RESULT_OK. Only result -11
     * reaches the hidden-chat edits: 1280 adds selectedChats to the hidden sets, 1281 removes
     * them. Both persist the set and restart an activity, and both require addHiOpt to have set
     * selectedChats first.
     */
    public static void Home_onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1283 && data != null) {
            dep.processResult(data.getStringExtra(decodeString("").intern()));
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 1285 && data != null) {
            handleVideoPick(data.getData(), Homeac);
        }

        if (resultCode != -11) {
            return;
        }

        String listKey = decodeString("").intern();

        if (requestCode == 1280) {
            // Checks contains before adding so that re-hiding an already hidden chat does not
            // duplicate it in the list; the Set needs no such check.
            for (ChatRef chat : selectedChats)
                if (!hiddenChats.contains(chat)) hiddenChats.add(chat);
            Iterator iterator = selectedChats.iterator();

            while (iterator.hasNext()) {
                ChatRef jid = (ChatRef) iterator.next();
                hiddenJids.add(dep.getJID_t(jid));
                String jidStr = jid.getRawString();
                try {
                    // Dynamic shortcuts exist from API 25; each newly hidden chat's shortcut is
                    // removed by the chat's raw string as its id, and failures are ignored per
                    // chat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        Context cxt = getCtx();
                        Class clazz = ShortcutCompat.shortcutManagerClass();
                        Object androidShortcut = ContextHelper.getSystemService(cxt, clazz);
                        ShortcutManager androidShMngr = ShortcutCompat.asShortcutManager(androidShortcut);

                        ArrayList list = new ArrayList();
                        list.add(jidStr);
                        ShortcutCompat.removeShortcuts(androidShMngr, list);
                    }
                } catch (Exception ignored) {
                }
            }

            // Saved as the set's toString form under the hidden-chat prefix; loadHiddenChats reads
            // the same value back through utils.StringToHashSet.
            shp.setStringPriv(new StringBuilder(hideJidCode).append(listKey).toString(),
                    hiddenJids.toString());
            WaCore.restartAcNoTrans(Homeac);
        } else if (requestCode == 1281) {
            hiddenChats.removeAll(selectedChats);
            for (ChatRef chat : selectedChats) {
                hiddenJids.remove(dep.getJID_t(chat));
            }

            // An emptied set deletes the stored key instead of saving an empty string, so the next
            // load starts from the null path.
            if (hiddenJids.size() == 0) {
                shp.removePrivKey(hideJidCode + listKey);
            } else {
                shp.setStringPriv(new StringBuilder(hideJidCode).append(listKey).toString(), hiddenJids.toString());
            }

            WaCore.restartAcNoTrans(currentActivity);
        }
    }

    public static int LStatus() {
        return 250;
    }

    /**
     * Always adds menu item 273. It is enabled only when the media file resolves, its path
     * contains a marker, and the counterpart path with the marker replaced does not yet exist. Any
     * error leaves it disabled with the other title, while the listener may still receive a null
     * file.
     */
    public static void MV_addSaveToMenu(Menu menu, MessageWrapper message, MediaViewFragment mv) {
        File file = null;
        boolean video = false;
        boolean saved = false;
        try {
            file = MessageWrapper.getMediaFile(message);
            video = file.getAbsolutePath().contains(decodeString("").intern());
            if (video) {
                String pathSaved = file.getAbsolutePath().replace(decodeString("").intern(), decodeString("").intern());
                saved = new File(pathSaved).exists();
            }
        } catch (Exception ignored) {
        }

        boolean enabled = file != null && video && !saved;
        String title = enabled ? decodeString("").intern() : decodeString("").intern();
        menu.add(0, 273, 0, getString(title))
                .setOnMenuItemClickListener(new SaveMenuListener(file, 1))
                .setEnabled(enabled);
    }

    /**
     * Only successful results matter here; request 1285 feeds the picked URI into handleVideoPick
     * with this activity as the host.
     */
    public static void MyStatusesActivity_onActivityResult(int requestCode, int resultCode, Intent intent, Activity activity) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (intent != null && requestCode == 1285) {
            Uri videoUri = intent.getData();
            handleVideoPick(videoUri, activity);
        }
    }

    public static boolean NameProf() {
        return shp.getBoolean(decodeString("").intern());
    }

    public static boolean PicProf() {
        return shp.getBoolean(decodeString("").intern());
    }

    /**
     * Affects only builder priority, which pre-O notifications use; nothing happens when no
     * context is set.
     */
    public static void Pop_Heds(Notification.Builder nBuilder) {
        if (getCtx() == null)
            return;

        if (shp.getBooleanPriv(decodeString("").intern())) {
            nBuilder.setPriority(Notification.PRIORITY_LOW);
        }
    }

    /**
     * Notifications whose string contains a marker keep their importance. Otherwise, on API 26+
     * with the flag set, the importance becomes IMPORTANCE_DEFAULT; for example 4
     * (IMPORTANCE_HIGH) becomes 3.
     */
    public static int Pop_Heds_O(String str, int channel) {
        boolean exempt = (str != null && str.contains(decodeString("").intern()));
        if (exempt)
            return channel;

        boolean headsUpOff = shp.getBooleanPriv(decodeString("").intern());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && headsUpOff) {
            channel = NotificationManager.IMPORTANCE_DEFAULT;
        }
        return channel;
    }

    public static int SMore() {
        return 100;
    }

    public static void SetDB(SQLiteOpenHelper db) {
        sql = db;
    }

    /**
     * Shows the counter bubble for the participant whenever the activity has a counter map; a
     * participant with no count shows a fixed text, and the map comes from setGID.
     */
    public static void SetMsgs(String rJid, GroupChatInfoActivity groupInfoAC, View convoView) {
        if (groupInfoAC.Counter != null) {
            TextView msgCountBubble = convoView.findViewById(getID(decodeString("").intern(), decodeString("").intern()));
            msgCountBubble.setVisibility(View.VISIBLE);
            String count = groupInfoAC.Counter.get(rJid) == null ? decodeString("").intern() :
                    String.valueOf(groupInfoAC.Counter.get(rJid));
            msgCountBubble.setText(count);
        }
    }

    public static void SetwaSettingsDB(SQLiteOpenHelper db) {
        waSettingsDb = db;
    }

    /**
     * The lock screen class is used when the app lock is on; a null lock type falls back to
     * HomeActivity, so a class is always returned.
     */
    public static Class getLaunchClass() {
        Class lockClass;
        if (isAppLocked()) {
            lockClass = LockUtils.getAppLockType();
        } else {
            lockClass = HomeActivity.class;
        }

        return lockClass != null ? lockClass : HomeActivity.class;
    }

    /**
     * When locked, the original intent is replaced, not wrapped, so its action, data and extras
     * are dropped in favour of the launch class.
     */
    public static Intent redirectIntentIfLocked(Intent oldIntent) {
        return isAppLocked()
                ? new Intent().setClassName(getCtx().getPackageName(), getLaunchClassName())
                : oldIntent;
    }

    public static String getLaunchClassName() {
        return getLaunchClass().getCanonicalName();
    }

    /**
     * v must be a ViewGroup because the header is inserted at index 0, above existing children.
     * The date text starts as a relative span such as "5 minutes ago", and RelativeTimeUpdater is
     * scheduled 60 seconds later. The image state is 0 when an announcement time is stored and 1
     * otherwise.
     */
    public static void addFMAnnHeader(View v) {
        if (v == null) return;

        if (isFmAnnHeaderDue()) {
            int headerResId = getID(decodeString("").intern(), decodeString("").intern());
            View headerView = LayoutInflater.from(v.getContext()).inflate(headerResId, null);

            int annImageViewId = getID(decodeString("").intern(), decodeString("").intern());
            StatusImageView annImageView = headerView.findViewById(annImageViewId);
            TextView dateTextView = headerView.findViewById(
                    getID(decodeString("").intern(), decodeString("").intern()));

            boolean hasAnnTime = VersionInfo.toMillis(shp.getIntPriv(dobhac.getString(9056030407656623721L), 0)) != 0L;
            int annVer = shp.getIntPriv(dobhac.getString(9056030283102572137L), 0);
            long annDate = shp.getLongPriv(new StringBuilder(dobhac.getString(9056030218678062697L) + annVer).append(dobhac.getString(9056029114871467625L)).toString(), 0L);

            annImageView.setInfo(hasAnnTime ? 0 : 1, 1);

            String relative = String.valueOf(DateUtils.getRelativeTimeSpanString(annDate));
            dateTextView.setText(relative);
            dateTextView.postDelayed(new RelativeTimeUpdater(annDate, dateTextView), 60 * 1000);

            headerView.post(new ViewSetupRunnable(headerView));

            headerView.setOnClickListener(new StatusClickListener(annDate, annImageView));

            ((ViewGroup) v).addView(headerView, 0);
        }
    }

    /**
     * Builds lock options for the hidden-chat JID that just close after success, and records the
     * fragment's live selection. Listener mode 0 or 1 follows homeOptionEnabled, and only the
     * mode-1 item is kept so hHideOpt can toggle it.
     */
    public static void addHiOpt(Menu menu, ConversationsFragment fragment) {
        int id = getID(decodeString("").intern(), decodeString("").intern());
        MenuItem mi;
        LockOptions option = new LockOptions();
        option.setJID(hideJidCode)
                .setPassedIntent(null)
                .setJustCloseAfterSuccess(true)
                .setFingerprintBlackBack(true)
                .setChangePass(false)
                .setDisableLock(false)
                .setConversation(false);

        selectedChats = fragment.selectedItems;

        if (homeOptionEnabled) {
            mi = menu.add(0, id, 2, getString(decodeString("").intern())).setIcon(getID(decodeString("").intern(), decodeString("").intern()))
                    .setOnMenuItemClickListener(new LockMenuListener(option, 0));
        } else {
            mi = menu.add(0, id, 2, getString(decodeString("").intern())).setIcon(getID(decodeString("").intern(), decodeString("").intern()))
                    .setOnMenuItemClickListener(new LockMenuListener(option, 1));

            hideOptionItem = mi;
        }
        others.menuItemColor(mi);
    }

    public static boolean always_online() {
        return shp.getBooleanPriv(decodeString("").intern());
    }

    /**
     * With the flag off this returns the package name plus a fixed part plus the stored number r;
     * with the flag on it returns a fixed string and r is ignored.
     */
    public static String bIc() {
        int r = shp.getIntPriv(decodeString("").intern());
        String suffix = !shp.getBooleanPriv(decodeString("").intern()) ? mpack + decodeString("").intern() + r : decodeString("").intern();
        return suffix;
    }

    /**
     * The theme pref is parsed with Integer.parseInt outside any try, so a non-numeric value
     * throws to the caller. Values 0 to 3 choose named styles. Any unresolved id (0 or -1), as
     * well as any other number, falls back to WAThemeStyleId.
     */
    public static int cen(int WAThemeStyleId) {
        int yoTheme = Integer.parseInt(shp.getPrefString(decodeString("").intern(), decodeString("").intern()));
        String defType = decodeString("").intern();
        int id;
        switch (yoTheme) {
            case 0:
                id = getID(decodeString("").intern(), defType);
                break;
            case 1:
                id = getID(decodeString("").intern(), defType);
                break;
            case 2:
                id = getID(decodeString("").intern(), defType);
                break;
            case 3:
                id = getID(decodeString("").intern(), defType);
                break;
            default:
                id = WAThemeStyleId;
                break;
        }

        return id > 0 ? id : WAThemeStyleId;
    }

    public static void changeWAViewPager(int position) {
        WaCore.changeWAViewPager(position);
    }

    public static boolean chats_show_contact_online_toast_check() {
        return !shp.getBoolean(decodeString("").intern());
    }

    /**
     * Enabled by default. The viewer number is cut from between the last name marker and the last
     * end marker, looked up as a contact name and shown in a long toast. If the end marker comes
     * before the name marker, substring throws and nothing is shown.
     */
    public static void check_status_viewers(Object jidObj) {
        String nameIndex = decodeString("").intern();
        if (!shp.getBoolean(decodeString("").intern(), true)) return;

        try {
            String jidStr = jidObj.toString();
            if (jidStr.contains(decodeString("").intern()) && jidStr.contains(decodeString("").intern())) {
                int indexFrom = jidStr.lastIndexOf(nameIndex);
                int indexTo = jidStr.lastIndexOf(decodeString("").intern());
                String userNumber = jidStr.substring(indexFrom, indexTo).replace(nameIndex, "");
                String viewerName = dep.getContactName(userNumber);

                String toastText = viewerName + decodeString("").intern() +
                        getString(decodeString("").intern());

                Toast.makeText(getCtx(), toastText, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    public static int circleColor() {
        return others.getColor(decodeString("").intern(),
                ColorStore.getPrimaryColor());
    }

    /**
     * listFiles returns null when the folder is missing, which throws in the loop and is ignored;
     * individual delete failures are not checked.
     */
    public static void clearWALogs() {
        try {
            File dir = new File(datafolder + decodeString("").intern());
            File[] logs = dir.listFiles(new WalLogFilter());
            for (File log : logs) {
                log.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Update check and changelog gate. The day key includes the year, so the once-per-day check
     * restarts each year: last check day 45 and today 46 makes it due, the same day does not. The
     * Updates screen forces a check, but only an automatic check records the day. A stored version
     * above the current build posts a task after 500 ms.
     */
    public static void cup(final Activity activity, final boolean byHand) {
        String changelogKey = decodeString("").intern();
        String shownCode = shp.getStringPriv(changelogKey);

        String currCode = utils.buildNo1 + decodeString("").intern() + utils.buildNo2;

        final Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        String checkDayKey = decodeString("").intern() + cal.get(Calendar.YEAR);
        int lastCheckDay = shp.getIntPriv(checkDayKey);
        boolean autoUpdPossible = (currentDay - lastCheckDay > 0);

        boolean openedByUser = activity instanceof Updates;

        if ((autoUpdPossible || openedByUser) && app.isInternetActive()) {
            if (autoUpdPossible) {
                shp.setIntPriv(checkDayKey, currentDay);
            }
            activity.runOnUiThread(new ActionRunnable(byHand, activity, 1));
        }

        // The shown-changelog marker is the build pair joined by a separator. Any difference,
        // newer or older, shows the changelog once and stores the current pair.
        if (!shownCode.equals(currCode)) {
            shp.setStringPriv(changelogKey, currCode);
            new changelog(activity);
            try {
                shp.stockLightPrefs.putLong(decodeString("").intern(), System.currentTimeMillis()).putBoolean(decodeString("").intern(), true).commit();
            } catch (Exception ignored) {
            }
        }

        int yo_version_1 = shp.getIntPriv(decodeString("").intern(), utils.buildNo1);
        int yo_version_2 = shp.getIntPriv(decodeString("").intern(), utils.buildNo2);

        // Compares stored and current builds as (major, minor). For example stored 10/3 against
        // current 10/2 is older, while 9/9 against 10/0 is not; the defaults equal the current
        // build, so missing values never count.
        boolean isOldPack = yo_version_1 > utils.buildNo1 || (yo_version_1 == utils.buildNo1 && yo_version_2 > utils.buildNo2);
        if (isOldPack) {
            Handler handler = new Handler(activity.getMainLooper());
            handler.postDelayed(new ListHeaderTask(activity, 1), 500);
        }
    }

    /**
     * Per-chat download rules apply only to chats with the ghost-specific flag. Media types 1, 2,
     * 3, 9, 13 and 20 map to JSON keys, and every other type, a null message or any error keeps
     * the caller's autoDL.
     */
    public static boolean customMediaDLControl(Message msg, boolean autoDL) {
        if (msg == null)
            return autoDL;

        try {
            String jid = stripJID(dep.getJID_t(((MessageKeyHolder) msg.key).chatJid));

            if (!isGhostSpecific(jid))
                return autoDL;

            String dlString;
            switch (msg.mediaType) {
                case 1:
                    dlString = decodeString("").intern();
                    break;
                case 2:
                    dlString = decodeString("").intern();
                    break;
                case 3:
                    dlString = decodeString("").intern();
                    break;
                case 9:
                    dlString = decodeString("").intern();
                    break;
                case 13:
                    dlString = decodeString("").intern();
                    break;
                case 20:
                    dlString = decodeString("").intern();
                    break;
                default:
                    return autoDL;
            }
            return getJsonBoolean(jid, dlString, autoDL);
        } catch (Exception ignored) {
        }

        return autoDL;
    }

    public static boolean isYoEnabled() {
        return true;
    }

    public static boolean dis_audioHeds() {
        try {
            return shp.getBooleanPriv(decodeString("").intern());
        } catch (Exception ignored) {
        }

        return false;
    }

    public static boolean disableClickToOpenHiddenChats() {
        return shp.getBoolean(decodeString("").intern());
    }

    public static boolean fmGhostMode() {
        return shp.getBooleanPriv(decodeString("").intern());
    }

    /**
     * Raises the forwarding limit to 250 when the flag is set; otherwise the caller's limit passes
     * through unchanged.
     */
    public static int fwd_lim(int num) {
        boolean fmGhost = shp.getBooleanPriv(decodeString("").intern());
        return fmGhost ? 250 : num;
    }

    public static boolean getAirplaneMode() {
        return shp.getBooleanPriv(decodeString("").intern(), false);
    }

    /**
     * Reads the style name (default To) and normalises a few type names that share a prefix. If
     * the chosen style has no base resource, a prefixed default id for the type is returned.
     * Otherwise style + separator + type is tried, falling back to the bare type's id.
     */
    public static int getBubbleTick(String type) {
        String AppendGroup = decodeString("").intern();
        String To = decodeString("").intern();

        String ts = To;
        ts = shp.getPrefString(AppendGroup, ts);

        if (type.startsWith(decodeString("").intern())) {
            if (type.equals(decodeString("").intern())) {
                type = decodeString("").intern();
            } else if (type.equals(decodeString("").intern())) {
                type = decodeString("").intern();
            } else if (type.equals(decodeString("").intern())) {
                type = decodeString("").intern();
            }
        }
        if (!ts.equals(decodeString("").intern())) {
            To = ts;
        }

        if (ids.getId(To + decodeString("").intern()) == -1) {
            return ids.getId(decodeString("").intern() + type);
        }

        int id = ids.getId(To + decodeString("").intern() + type);
        return id == -1 ? ids.getId(type) : id;
    }

    public static int getContactOnlineDotId() {
        return getID(decodeString("").intern(), decodeString("").intern());
    }

    public static int getContactStatusStr() {
        return getID(decodeString("").intern(), decodeString("").intern());
    }

    /**
     * May return a configuration context created by setLanguage rather than the context passed to
     * yo, so resources follow the chosen locale.
     */
    public static Context getCtx() {
        return context;
    }

    /**
     * The default is built from the stored short JID plus a group or user suffix chosen by
     * isGroupJid; a stored full JID, written by setCurr_sJid, takes precedence.
     */
    public static String getCurr_fJid() {
        String curr_sj = getCurr_sJid();
        String curr_fj = new StringBuilder(curr_sj)
                .append(isGroupJid(curr_sj) ? decodeString("").intern() : decodeString("").intern())
                .toString();
        return shp.getStringPriv(decodeString("").intern(), curr_fj);
    }

    public static String getCurr_sJid() {
        return shp.getStringPriv(decodeString("").intern());
    }

    public static Drawable getDrawable(int id) {
        return IconLoader.getDrawable(getCtx(), id);
    }

    public static Drawable getDrawableByName(String drName) {
        return getDrawable(getDrawableId(drName));
    }

    public static int getDrawableId(String drName) {
        return getID(drName, decodeString("").intern());
    }

    /**
     * The key ends with both build numbers written side by side, e.g. builds 10 and 2 give
     * "...102". Any read failure and any absent value yield 170.
     */
    public static long getExpDays() {
        String k = decodeString("").intern();
        try {
            return shp.getLongPriv(
                    new StringBuilder(k).append(utils.buildNo1).append(utils.buildNo2).toString(), 170);
        } catch (Exception ignored) {
        }
        return 170;
    }

    public static boolean getGroupBoolean() {
        return shp.getBooleanPriv(decodeString("").intern());
    }

    /**
     * Resolution order: the freqids table first (-1 means absent), then a name mapping applied
     * only for one resource type, then the cache, then getIdentifier against mpack. getIdentifier
     * returns 0 when nothing matches, so callers can see -1 or 0 for a missing resource.
     */
    public static int getID(String nativeName, String nativeSuffix) {
        try {
            int id = freqids.getId(nativeName);
            if (id != -1)
                return id;

            String mappedName;
            if (decodeString("").intern().equals(nativeSuffix) &&
                    (mappedName = freqObfStringMapping.getStringObfName(nativeName)) != null) {
                nativeName = mappedName;
            }
            Object idKey = Pair.create(nativeName, nativeSuffix);
            Integer perfectID = (Integer) idCache.get(idKey);
            if (perfectID == null) {
                perfectID = getCtx().getResources().getIdentifier(nativeName, nativeSuffix, mpack);
                idCache.put(idKey, perfectID);
            }
            // NotFoundException maps to -1; other exceptions, such as a null context, propagate to
            // the caller.
            return perfectID;
        } catch (Resources.NotFoundException ignored) {
            return -1;
        }
    }

    /**
     * The argument is ignored; the limit is always 1024.
     */
    public static int getMaxMCastLimit(int maxLimit) {
        return 1024;
    }

    public static String getMyStatus(String defaultStatus) {
        return shp.stockPrefsLight.getString(decodeString("").intern(), defaultStatus);
    }

    /**
     * The icon name is read from the private store, falling back to the public pref and then to
     * Censored. If Prefix + name does not resolve, the stored name is reset to Censored and a
     * fixed drawable is looked up instead. Any exception returns the caller's native icon.
     */
    public static int getNIcon(int NativeNotificationIcon) {
        String typeDrawable = decodeString("").intern();
        String Censored = decodeString("").intern();
        String key = decodeString("").intern();
        String Prefix = decodeString("").intern();

        try {
            String IconName = shp.getStringPriv(key, shp.getPrefString(key, Censored));
            int returnValue = getID(Prefix + IconName, typeDrawable);
            if (returnValue <= 0) {
                shp.setStringPriv(key, Censored);
                returnValue = getID(decodeString("").intern(), typeDrawable);
            }
            return returnValue;
        } catch (Exception ignored) {
        }

        return NativeNotificationIcon;
    }

    public static String getOnlineString() {
        return getString(decodeString("").intern());
    }

    /**
     * Only the one read-tick resource id is swapped for a styled tick via getBubbleTick; every
     * other id gets the caller's default.
     */
    public static int getReadTick(int resId, int defaultTick) {
        int readTickId = freqids.getId(decodeString("").intern());
        if (resId == readTickId) {
            return getBubbleTick(decodeString("").intern());
        }
        return defaultTick;
    }

    /**
     * API 23+ resolves through ContextHelper, which handles the newer getColor; older versions use
     * the deprecated Resources.getColor. An unresolved id throws to the caller.
     */
    public static int getResColor(String resName) {
        int color;
        String defType = decodeString("").intern();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = ContextHelper.getColor(getCtx(), getID(resName, defType));
        } else {
            color = getCtx().getResources().getColor(getID(resName, defType));
        }
        return color;
    }

    /**
     * Ids that freqObfStringMapping marks as app strings come from the context; all others go
     * through waLocaleManager. A null manager, like any other failure, prints the trace and
     * returns an empty string.
     */
    public static String getString(int resId) {
        try {
            return freqObfStringMapping.isFMString(resId) ?
                    getCtx().getString(resId) : waLocaleManager.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getString(String name) {
        return getString(getID(name, decodeString("").intern()));
    }

    public static String getString(String str, Object[] objects) {
        try {
            return getCtx().getString(getID(str, decodeString("").intern()), objects);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getUniversalColor() {
        return others.getColor(decodeString("").intern(),
                ColorStore.getPrimaryColor());
    }

    /**
     * The first successful call creates a random 64-bit id, stores it as unsigned hex (e.g. -1
     * becomes "ffffffffffffffff", up to 16 characters with no leading zeros) and returns the
     * stored value from then on. The native id is returned only when reading or writing fails.
     */
    public static String getYoAndroidID(String nativeAndroidID) {
        String androidID;
        try {
            String idKey = decodeString("").intern();
            androidID = shp.getStringPriv(idKey);
            if (androidID.equals("")) {
                androidID = Long.toHexString(new SecureRandom().nextLong());
                shp.setStringPriv(idKey, androidID);
            }
            return androidID;
        } catch (Exception ignored) {
            return nativeAndroidID;
        }
    }

    /**
     * Splits the int into four bytes (data[0] is the lowest), XORs each with a fixed constant and
     * reassembles them. Because each slot is masked with 0xff when rebuilt, only the constant's
     * lowest byte affects the result.
     */
    private static int decodeInt(int bent) {
        int val = bent;
        int[] data = new int[4];

        data[3] = val >> 24 & 255;
        data[2] = val >> 16 & 255;
        data[1] = val >> 8 & 255;
        data[0] = val & 255;

        for (int i = 0; i < (data.length); i++) {
            data[i] = data[i] ^ 0xbb3ae735;
        }

        val = (data[0] & 0xff) | ((data[1] & 0xff) << 8) | ((data[2] & 0xff) << 16) | ((data[3] & 0xff) << 24);
        return val;
    }

    // Decodes an obfuscated string literal with a per-position XOR/NOT key.
    private static String decodeString(String bent) {
        StringBuilder de = new StringBuilder();
        char[] str = bent.toCharArray();
        for (int i = 0; i < str.length; i++) {
            // The transform repeats every four characters: the first three positions XOR with
            // fixed ints, of which only the low 16 bits survive the char cast, and the fourth
            // flips every bit; each input char yields exactly one output char.
            switch (i % 4) {
                case 0:
                    de.append((char) (str[i] ^ 0x40b08));
                    break;
                case 1:
                    de.append((char) (str[i] ^ 0x5863c44b));
                    break;
                case 2:
                    de.append((char) (str[i] ^ 0x52597558));
                    break;
                default:
                    de.append((char) ~str[i]);
            }
        }
        return de.toString();
    }

    /**
     * A no-op until addHiOpt has stored an item, which it does only when homeOptionEnabled is
     * false.
     */
    public static void hHideOpt(boolean value) {
        if (hideOptionItem != null)
            hideOptionItem.setVisible(value);
    }

    /**
     * A set flag removes the background entirely; otherwise the given drawable is applied, so this
     * also restores a divider.
     */
    public static void hideDiv(View view, Drawable drawable) {
        String key = decodeString("").intern();
        boolean hidden = shp.getBoolean(key);
        view.setBackground(hidden ? null : drawable);
    }

    /**
     * Only hides dividers. A cleared flag leaves the current height as it is rather than restoring
     * it.
     */
    public static void hideDiv(ListView listView) {
        String key = decodeString("").intern();
        boolean hidden = shp.getBoolean(key);
        if (hidden) {
            listView.setDividerHeight(0);
        }
    }

    /**
     * A per-chat override (enabled by a flag keyed by the stripped JID) decides alone. Otherwise a
     * group or general key is read, chosen by getGroupBoolean, and global ghost mode forces true;
     * a null message skips the override.
     */
    public static boolean hidePlayedPlayable(Message msg) {
        if (msg != null) {
            SS.processMessage(msg);
            String jid = ((MessageKeyHolder) msg.key).chatJid.getRawString();
            jid = stripJID(jid);

            if (wantsSpecific(jid)) {
                return shp.getBooleanPriv(new StringBuilder(decodeString("").intern()).append(jid).toString(), false);
            }
        }

        String key = getGroupBoolean() ? decodeString("").intern() : decodeString("").intern();
        return shp.getBooleanPriv(key, false) || fmGhostMode();
    }

    /**
     * Keeps the first home activity seen, refreshes the connectivity state and then runs H2, which
     * relies on homeActionbarTitle already being set.
     */
    public static void homeAfter_onResume(Activity ac) {
        if (Homeac == null)
            Homeac = ((HomeActivity) ac);

        app.checkInternet();
        H2();
        HomeUI.paintHomeFAB(Homeac);
        HomeUI.bringYoFAB_Chats();
    }

    /**
     * Always overwrites Homeac and resets homeOptionEnabled before building the home UI. The
     * optional One UI step runs before the title, wallpaper and toolbar setup. The update and
     * changelog check runs last, with byHand false.
     */
    public static void homeAfter_setContentView(Activity ac) {
        Homeac = ((HomeActivity) ac);
        others.setStatusNavBar(ac);
        WidgetProvider.updateYoWAWidget(ac);
        setHOp(false);

        HomeUI.setupBottomBar();

        if (HomeUI.isOneUIEnabled())
            HomeUI.oneUI();

        HomeUI.titleToolbar();
        HomeUI.mWall();
        HomeUI.setToolbar();

        Activity activity = ac;
        boolean isAuto = false;

        cup(activity, isAuto);
    }

    /**
     * Requires both the lock flag and an available lock type, so a lock setting without any lock
     * type counts as unlocked.
     */
    public static boolean isAppLocked() {
        boolean locked = shp.getBooleanPriv(decodeString("").intern());
        return locked && LockUtils.getAppLockType() != null;
    }

    /**
     * True when either group marker is present, or when a third marker is absent and the string is
     * longer than 16 characters; a 17-character string without that marker counts as a group, and
     * null never does.
     */
    public static boolean isGroupJid(String jid) {
        return jid != null &&
                (jid.contains(decodeString("").intern())
                        || jid.contains(decodeString("").intern()) ||
                        (!jid.contains(decodeString("").intern()) && jid.length() > 16)
                );
    }

    public static boolean isGrpSeparateEnabled() {
        return shp.getBoolean(decodeString("").intern(), true);
    }

    /**
     * Pref 0 follows the system UiModeManager, where only MODE_NIGHT_YES counts and auto counts as
     * day. Pref 2 forces night, and 1 or any other value means day.
     */
    public static boolean isNightModeActive() {
        boolean night = false;
        String modeKey = decodeString("").intern();
        switch (shp.startupPrefs.getInt(modeKey, 0)) {
            case 0:
                UiModeManager uiModeManager = (UiModeManager) getCtx().getSystemService(decodeString("").intern());
                int nightMode = uiModeManager.getNightMode();
                night = (nightMode == UiModeManager.MODE_NIGHT_YES);
                break;
            case 2:
                night = true;
                break;
            default:
                break;
        }

        return night;
    }

    public static boolean isNotificationMuted(String jid) {
        return dep.isContactMuted(dep.gen_b(jid));
    }

    public static boolean isPrivOnly() {
        return shp.getBooleanPriv(decodeString("").intern());
    }

    public static boolean isSwipeEnabled() {
        return shp.getBoolean(decodeString("").intern(), false);
    }

    /**
     * Resolved once with the default subtitle colour as fallback and cached; changes to the stored
     * colour need a restart unless the value is white (-1).
     */
    public static int mainTextColor() {
        if (mainTextColorCache == -1) {
            mainTextColorCache = others.getColor(decodeString("").intern(),
                    ColorStore.getDefaultListItemSubTitleColor());
        }
        return mainTextColorCache;
    }

    /** Text colour of the chats list in the iOS style. */
    public static int iOSSohbetlerRengi() {
        // Unlike mainTextColor this colour is not cached here, so it is looked up again on every
        // call.
        return others.getColor("iOSSohbetlerRengi", ColorStore.getDefaultTextColor());
    }

    public static int mainpagercolor() {
        return shp.prefs.getInt(decodeString("").intern(), ColorStore.getDefaultHomeToolbarColor());
    }

    /**
     * Unlocked apps keep the intent. When locked, the target's short class name is trimmed after
     * its last separator and compared to the lock class's simple name, so an intent already aimed
     * at the lock screen passes. Other intents are packed into LockOptions and sent to the lock
     * class. A null component throws.
     */
    public static Intent notifIn(Intent baseIntent) {
        if (!isAppLocked())
            return baseIntent;

        Class launchClass = getLaunchClass();
        String name = baseIntent.getComponent().getShortClassName();
        name = name.substring(name.lastIndexOf(decodeString("").intern())).replace(decodeString("").intern(), "");

        if (name != null && name.equals(launchClass.getSimpleName()))
            return baseIntent;

        LockOptions options = new LockOptions(baseIntent);
        baseIntent = new Intent(getCtx(), launchClass)
                .putExtra(decodeString("").intern(), options.getBundle());

        return baseIntent;
    }

    public static boolean onlineDotchat() {
        return !shp.getBoolean(decodeString("").intern());
    }

    public static boolean onlinechat() {
        return !shp.getBoolean(decodeString("").intern());
    }

    /**
     * With a lock type set for the hidden-chat JID, the lock screen opens and, since it does not
     * just close after success, goes on to HiddenConversationsActivity. Without one, the setup
     * dialog appears; both paths need Homeac.
     */
    public static void openHiddenChats() {
        Class lockType = LockUtils.getLockTypeByJID(hideJidCode);
        boolean hasLock = lockType != null;
        if (hasLock) {
            Intent hiddenChatsIntent = new Intent(getCtx(), HiddenConversationsActivity.class);

            LockOptions option = new LockOptions();
            option.setJustCloseAfterSuccess(false)
                    .setJID(hideJidCode)
                    .setChangePass(false)
                    .setDisableLock(false)
                    .setConversation(false)
                    .setPassedIntent(hiddenChatsIntent);
            Intent lockIntent = new Intent(Homeac, lockType)
                    .putExtra(decodeString("").intern(), option.getBundle());
            Homeac.startActivity(lockIntent);
        } else {
            showHChatsLockSetupDlg(Homeac);
        }
    }

    /**
     * Runs only when the flag is explicitly false (it defaults to true) and the recording file
     * exists; processing errors are ignored.
     */
    public static void processVNSound(File currentRecording) {
        if (!shp.getBooleanPriv(decodeString("").intern(), true) && currentRecording != null && currentRecording.exists()) {
            try {
                VoiceNoteProcessor processor = new VoiceNoteProcessor(Conversation.conversation, currentRecording);
                processor.process();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * API 29+ restarts through the package's launch intent from Homeac, doing nothing when Homeac
     * is null. Older versions start Main from the app context, which needs FLAG_ACTIVITY_NEW_TASK.
     * Either way the process exits at the end, so no later code runs.
     */
    public static void rebootYo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context ctx = getCtx();
            PackageManager packageManager = ctx.getPackageManager();
            String packageName = ctx.getPackageName();
            Intent rebootIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (Homeac != null) {
                Homeac.finishAffinity();
                Homeac.startActivity(rebootIntent);
            }
        } else {
            Intent rebootIntent = new Intent(getCtx(), Main.class);
            rebootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCtx().startActivity(rebootIntent);
            if (Homeac != null) {
                Homeac.finishAffinity();
            }
        }

        Runtime.getRuntime().exit(0);
    }

    public static void setCommunityEnabled(boolean val) {
        isCommunityEnabled = val;
    }

    public static void setConversationsFragment(ConversationsFragment fragment) {
        conversationsFragment = fragment;
    }

    /**
     * Stores both the stripped and the full JID; getCurr_sJid and getCurr_fJid read them back.
     * Null or empty input changes nothing.
     */
    public static void setCurr_sJid(String jid) {
        if (jid != null && !jid.isEmpty()) {
            shp.setStringPriv(decodeString("").intern(), stripJID(jid));
            shp.setStringPriv(decodeString("").intern(), jid);
        }
    }

    /**
     * The icon is fetched before the null check. Group chats tint it white, and it is placed as
     * the left compound drawable.
     */
    public static void setDelIcon(TextView delIcon, boolean forGroupChat) {
        Drawable icon = getDrawableByName(decodeString("").intern());
        if (delIcon == null || icon == null)
            return;

        if (forGroupChat)
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        delIcon.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Makes the group the current JID and loads its per-member message counts into
     * activity.Counter, which SetMsgs then reads.
     */
    public static void setGID(GroupChatInfoActivity activity, ChatRef jid) {
        String groupJid = dep.getJID_t(jid);
        setCurr_sJid(groupJid);
        activity.Counter = WaCore.GetGroupMsgsCount(groupJid);
    }

    public static void setGroupBoolean(boolean value) {
        shp.setBooleanPriv(decodeString("").intern(), value);
    }

    public static void setHOp(boolean value) {
        homeOptionEnabled = value;
    }

    public static void setHideSeen(boolean value) {
        shp.setBooleanPriv(decodeString("").intern(), value);
    }

    /**
     * Inserts the leading null placeholder and binds the stories view found in Homeac; setSSList
     * and setUSList later rebuild the list with a single placeholder.
     */
    public static void setIGStatusView() {
        if (!HomeUI.IGStoriesEnabled())
            return;

        try {
            mStatusesInfoList.add(0, null);
            mIGStatusesView = Homeac.findViewById(getID(decodeString("").intern(), decodeString("").intern()));
            mIGStatusesView.setStatusesFragment();
        } catch (Exception ignored) {
        }
    }

    /**
     * An unreadable language pref returns early and leaves the locale as it is. Ids not in the
     * switch (e.g. 8, 11, 12) use the default, which follows the system's primary locale and
     * stores its language code. The regional case builds a language and country locale, and takes
     * its layout direction from layoutLang.
     */
    public static void setLanguage() {
        int languageId;
        try {
            languageId = Integer.parseInt(shp.languagePrefs.getString(decodeString("").intern(),
                    decodeString("").intern()));
        } catch (Exception ignored) {
            return;
        }
        String layoutLang = decodeString("").intern();
        String defaultLang = decodeString("").intern();
        String regionLang = decodeString("").intern();
        String lang;
        switch (languageId) {
            case 1:
                lang = decodeString("").intern();
                break;
            case 2:
                lang = layoutLang;
                break;
            case 3:
                lang = decodeString("").intern();
                break;
            case 4:
                lang = decodeString("").intern();
                break;
            case 5:
                lang = regionLang;
                break;
            case 6:
                lang = decodeString("").intern();
                break;
            case 7:
                lang = decodeString("").intern();
                break;
            case 9:
                lang = decodeString("").intern();
                break;
            case 10:
                lang = decodeString("").intern();
                break;
            case 13:
                lang = decodeString("").intern();
                break;
            case 15:
                lang = decodeString("").intern();
                break;
            case 17:
                lang = decodeString("").intern();
                break;
            case 18:
                lang = decodeString("").intern();
                break;
            default:
                lang = defaultLang;
                break;
        }

        boolean defaultWA = lang.equals(defaultLang);
        String langKey = decodeString("").intern();

        try {
            Locale locale;
            SharedPreferences.Editor editor;
            if (defaultWA) {
                locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleCompat.primaryLocale(LocaleCompat.defaultLocales()) : Locale.getDefault();
                editor = shp.startupPrefsEditor.putString(langKey, locale.getLanguage());
            } else {
                if (lang.equals(regionLang)) {
                    locale = new Locale(decodeString("").intern(), decodeString("").intern());
                } else {
                    locale = new Locale(lang);
                }
                editor = shp.startupPrefsEditor.putString(langKey, lang);
            }
            editor.commit();

            Locale.setDefault(locale);
            Resources resources = getCtx().getResources();
            Configuration config = resources.getConfiguration();

            if (lang.equals(regionLang)) {
                config.setLayoutDirection(new Locale(layoutLang));
            } else {
                config.setLayoutDirection(locale);
            }

            config.locale = locale;
            config.setLocale(locale);

            boolean isNM = isNightModeActive();
            int uiMode = isNM ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            // Replaces only the night bits: for example uiMode 0x11 (normal, night no) with night
            // active becomes (0x11 & ~0x30) | 0x20 = 0x21.
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | uiMode;

            resources.updateConfiguration(config, resources.getDisplayMetrics());

            // Later getCtx() calls return this configuration context, so strings and resources
            // resolve with the new locale and night mode.
            Context context = getCtx().createConfigurationContext(config);
            if (context != null) {
                yo.context = context;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes 1 when isNightModeActive reports night and 2 otherwise, the values that method reads
     * as day and forced night. The current theme is saved under the current mode's name. The other
     * mode's theme file, with an extra suffix, is restored if present; if not, the mod is reset,
     * the home style kept and the app rebooted.
     */
    public static void setNightMode() {
        boolean night = isNightModeActive();
        int userPreffDefVal = night ? 1 : 2;
        String sharedKey = decodeString("").intern();

        shp.startupPrefsEditor.putInt(sharedKey, userPreffDefVal).commit();

        String themeFName = decodeString("").intern();
        String firstThemeName = decodeString("").intern();
        String secondThemeName = decodeString("").intern();
        String sDotZip = decodeString("").intern();

        String backupName = datafolder + themeFName + (night ? firstThemeName : secondThemeName) + sDotZip;
        String nodeName = datafolder + themeFName + (!night ? firstThemeName : secondThemeName) + sDotZip;

        nodeName = nodeName + decodeString("").intern();
        File node = new File(nodeName);

        utils.saveTheme(backupName);

        if (!node.exists()) {
            String curr_style = HomeUI.getUIHomeStyle();
            utils.resetMod();
            shp.putString(decodeString("").intern(), curr_style);
            rebootYo();
        } else {
            utils.restoreTheme(Homeac, nodeName);
        }
    }

    /**
     * Replaces the seen half and rebuilds [null, unseen..., seen...] so the unseen half stays in
     * place. The caller's list is kept by reference, not copied.
     */
    public static void setSSList(List<_35j> list) {
        if (!HomeUI.IGStoriesEnabled())
            return;

        mStatusesInfoList.clear();
        mStatusesInfoList.add(0, null);
        mSeenStatusInfoList = list;
        mStatusesInfoList.addAll(mUnSeenStatusInfoList);
        mStatusesInfoList.addAll(mSeenStatusInfoList);

        if (mIGStatusesView != null) mIGStatusesView.notifyStatusesUpdated();
    }

    public static void setSingleton(SingletonHolder singleton) {
        mSingletonC = singleton;
    }

    /**
     * Mirror of setSSList for the unseen half; both halves must be set for the combined list to be
     * complete.
     */
    public static void setUSList(List<_35j> list) {
        if (!HomeUI.IGStoriesEnabled())
            return;

        mStatusesInfoList.clear();
        mStatusesInfoList.add(0, null);
        mUnSeenStatusInfoList = list;
        mStatusesInfoList.addAll(mUnSeenStatusInfoList);
        mStatusesInfoList.addAll(mSeenStatusInfoList);

        if (mIGStatusesView != null) mIGStatusesView.notifyStatusesUpdated();
    }

    public static void setVidMsgBtn(MessageWrapper fmMessage, ImageView sendBtn) {
        if (fmMessage == null || sendBtn == null)
            return;

        sendBtn.setColorFilter(ColorStore.getPrimaryTextColor());
        sendBtn.setOnClickListener(new ClickActionListener(fmMessage, 6));
    }

    public static void setWALocaleManager(LocaleManager lm) {
        waLocaleManager = lm;
    }

    /**
     * Differs from the other option sets by allowing a password change, so the chooser sets up a
     * new lock for the hidden-chat JID.
     */
    public static void showHChatsLockSetupDlg(Activity activity) {
        LockOptions opt = new LockOptions();
        opt.setConversation(false)
                .setChangePass(true)
                .setJID(hideJidCode)
                .setPassedIntent(null)
                .setDisableLock(false)
                .setJustCloseAfterSuccess(true);
        LockUtils.showAvailableLockTypes(activity, opt);
    }

    /**
     * Labels and keys are paired by index, and the listener receives the same keys array. Checked
     * states are applied after show() because the list view exists only once the dialog is shown.
     * All keys share the hidden-chat prefix that applyHiddenEffects and H2 read from.
     */
    public static void showHChatsSettings(Activity ac) {
        CharSequence[] labels = new CharSequence[5];
        labels[0] = getString(decodeString("").intern());
        labels[1] = getString(decodeString("").intern());
        labels[2] = getString(decodeString("").intern());
        labels[3] = getString(decodeString("").intern());
        labels[4] = getString(decodeString("").intern());

        final String[] keys = {
                new StringBuilder(hideJidCode).append(decodeString("").intern()).toString(),
                new StringBuilder(hideJidCode).append(decodeString("").intern()).toString(),
                new StringBuilder(hideJidCode).append(decodeString("").intern()).toString(),
                new StringBuilder(hideJidCode).append(decodeString("").intern()).toString(),
                new StringBuilder(hideJidCode).append(decodeString("").intern()).toString()
        };

        CustomAlertDialogBuilder dlg = new CustomAlertDialogBuilder(ac);
        dlg.setTitle(getString(decodeString("").intern()))
                .setMultiChoiceItems(labels, null, new MultiChoiceListener(keys, 1))
                .setPositiveButton(android.R.string.ok, new DialogActionListener(7));

        AlertDialog dialog = dlg.create();
        dialog.show();

        AbsListView alv = dialog.getListView();
        try {
            for (int i = 0; i < 5; i++) {
                alv.setItemChecked(i, shp.getBooleanPriv(keys[i]));
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean showHiddenInForward() {
        return shp.getBooleanPriv(hideJidCode + decodeString("").intern());
    }

    public static boolean start_bl() {
        return shp.getBoolean(decodeString("").intern());
    }

    /**
     * Needs storage permission, otherwise it only shows a toast. A generic video pick intent is
     * wrapped in a chooser, with GalleryPicker (1 item, a 4 MB size cap) added as an extra option.
     * The result comes back as request 1285 to the onActivityResult hooks, which pass it to
     * handleVideoPick.
     */
    public static void statusSplitter(Activity activity) {
        String SIT = decodeString("").intern();
        try {
            if (!utils.isStorageGranted()) {
                Toast.makeText(getCtx(), getString(decodeString("").intern()), Toast.LENGTH_SHORT).show();
                return;
            }
            Uri EXTERNAL_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            int MAX_MEDIA = 1;
            int MAX_VIDEO = 0;
            boolean showCalendar = false;
            int MAX_VIDEO_SIZE_ALLOWED_MB = 4;

            Intent open = new Intent(SIT, EXTERNAL_URI, activity, GalleryPicker.class);
            open.putExtra(decodeString("").intern(), MAX_MEDIA)
                    .putExtra(decodeString("").intern(), MAX_VIDEO)
                    .putExtra(decodeString("").intern(), showCalendar)
                    .putExtra(decodeString("").intern(), SystemClock.elapsedRealtime())
                    .putExtra(decodeString("").intern(), MAX_VIDEO_SIZE_ALLOWED_MB);

            Intent send = new Intent(SIT);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            send.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            send.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, decodeString("").intern());

            Intent chooser = Intent.createChooser(send, null);
            Intent[] extraIntents = {open};
            chooser.putExtra(decodeString("").intern(), extraIntents);

            activity.startActivityForResult(chooser, 1285);
        } catch (Exception ignored) {
        }
    }

    public static boolean statuschat_disabled() {
        return shp.getBoolean(decodeString("").intern());
    }

    /**
     * When any of four markers is present the string is cut before the first occurrence of a
     * fifth. If that fifth marker is absent, substring(0, -1) throws and the JID is returned
     * unchanged; a null JID also comes back as null.
     */
    public static String stripJID(String jid) {
        try {
            if (jid.contains(decodeString("").intern()) ||
                    jid.contains(decodeString("").intern()) ||
                    jid.contains(decodeString("").intern()) ||
                    jid.contains(decodeString("").intern())) {

                jid = jid.substring(0, jid.indexOf(decodeString("").intern()));
            }
        } catch (Exception ignored) {
        }
        return jid;
    }

    /**
     * Starts the hidden-chat lock from currentActivity with request 1281, so a successful unlock
     * (-11) runs the removal branch of Home_onActivityResult.
     */
    public static void launchLockForRemoval(LockOptions opt) {
        Class lockCls = LockUtils.getLockTypeByJID(hideJidCode);
        Intent rem_int = new Intent(getCtx(), lockCls).putExtra(decodeString("").intern(),
                opt.getBundle());
        currentActivity.startActivityForResult(rem_int, 1281);
    }

    /**
     * With no lock type registered, the user is told and sent to lock setup instead. Otherwise the
     * lock opens from Homeac with request 1280, whose -11 result runs the add branch.
     */
    public static void launchLockForAdd(LockOptions opt) {
        Class lockCls = LockUtils.getLockTypeByJID(hideJidCode);
        if (lockCls == null) {
            Context currCxt = getCtx();
            String message = decodeString("").intern();
            Toast.makeText(currCxt, message, Toast.LENGTH_LONG).show();
            showHChatsLockSetupDlg(Homeac);
        } else {
            Intent intent = new Intent(getCtx(), lockCls).putExtra(decodeString("").intern(),
                    opt.getBundle());
            Homeac.startActivityForResult(intent, 1280);
        }
    }

    /**
     * Uses the stored current JID itself as the key of the per-chat override flag.
     */
    public static boolean wantsSpecific() {
        String jid = getCurr_sJid();
        return shp.getBooleanPriv(jid);
    }

    public static boolean wantsSpecific(String jid) {
        return shp.getBooleanPriv(jid);
    }

    /**
     * The key is prefix + JID + suffix. Only JSONException maps to null; other failures, such as a
     * missing stored string, propagate to the caller, where getJsonBoolean catches them.
     */
    static JSONObject getJsonPref(String jid) {
        String modeKey = decodeString("").intern();
        try {
            modeKey = new StringBuilder(modeKey).append(jid).append(decodeString("").intern()).toString();
            return new JSONObject(shp.getStringPriv(modeKey));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Process entry point. Setting the context, app, shp and emoji happens first because
     * everything later reads them. The heavy setup runs only when utils.vs() matches
     * returnINum(true). A weekly log clear and a settings-file check run on every call, and the
     * check may reboot the process.
     */
    public static void yo(Context context) {
        yo.context = context;
        app.initApp(context);
        shp.load();
        cem.initEm();

        boolean reboot = false;

        // The version label depends on returnINum(false) + 2: for example a result of 2 gives 4,
        // below 5, which sets the label and the status used by the next comparison.
        int yoactVer = WaCore.returnINum(false) + 2;
        String yoactStatus = dobhac.getString(9056024622335676009L);

        if (yoactVer < 5) {
            yoactStatus = dobhac.getString(9056024630925610601L);
            WaCore.versionLabel = yoactVer + dobhac.getString(9056024583680970345L);
        }

        if (yoactStatus.equals(dobhac.getString(9056024321687965289L))) {
            WaCore.versionLabel = WaCore.versionLabel + yoactVer + dobhac.getString(9056024295918161513L);
        }

        if (utils.vs() == WaCore.returnINum(true)) {
            setLanguage();
            others.init();

            // Loaded before the shortcut cleanup below, whose H3T(String) calls need hiddenJids to
            // be non-null.
            loadHiddenChats();

            boolean hideMedia = shp.getBooleanPriv(decodeString("").intern());
            shp.settingsEditor
                    .putInt(decodeString("").intern(), hideMedia ? 1 : 0)
                    .putInt(decodeString("").intern(), 1024)
                    .putInt(decodeString("").intern(), 1024)
                    .apply();

            boolean lEnabled = shp.getBoolean(decodeString("").intern(), true);
            String KPref = decodeString("").intern();
            int KVal = 3600;
            // 3600 is written when the option is enabled, which it is by default, and the key is
            // removed otherwise, so disabling leaves no stale value.
            if (lEnabled) {
                shp.settingsEditor.putInt(KPref, KVal).commit();
            } else {
                shp.settingsEditor.remove(KPref).apply();
            }

            ActionRegistry.pendingActions = new HashMap<>();
            dep.callsList = CallsPrivacy.getActiveList();

            chatDb = MessageDatabase.getInstance(getCtx());
            statusDb = CacheDbHelper.getInstance(getCtx());

            String firstRunTaskKey = decodeString("").intern();
            // Each one-time task here is guarded by its own flag, set after the task has been
            // started or attempted. A failed task is therefore not retried on a later launch.
            if (!shp.getBooleanPriv(firstRunTaskKey)) {
                new Thread(new MediaActionRunnable(5)).start();
                shp.setBooleanPriv(firstRunTaskKey, true);
            }

            String resetKey = decodeString("").intern();
            if (!shp.getBooleanPriv(resetKey)) {
                VersionInfo.reset(0);
                shp.setBooleanPriv(resetKey, true);
            }

            String logsClearedKey = decodeString("").intern();
            if (!shp.getBooleanPriv(logsClearedKey)) {
                clearWALogs();
                FMBackupReceiver.scheduleDailyBackup(getCtx());
                shp.setBooleanPriv(logsClearedKey, true);
            }

            String shortcutsCleanedKey = decodeString("").intern();
            if (!shp.getBooleanPriv(shortcutsCleanedKey)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        Context cxt = getCtx();
                        Class clazz = ShortcutCompat.shortcutManagerClass();
                        Object androidShortcut = ContextHelper.getSystemService(cxt, clazz);
                        ShortcutManager androidShMngr = ShortcutCompat.asShortcutManager(androidShortcut);
                        List list = ShortcutCompat.listDynamicShortcuts(androidShMngr);

                        ArrayList toRemoveList = new ArrayList();
                        // Collects the ids of dynamic shortcuts that belong to hidden chats and
                        // removes them in one call; the whole cleanup runs once per install.
                        for (Object o : list) {
                            String id = ShortcutCompat.getShortcutId(ShortcutCompat.asShortcutInfo(o));
                            if (H3T(id)) {
                                toRemoveList.add(id);
                            }
                        }

                        ShortcutCompat.removeShortcuts(androidShMngr, toRemoveList);
                    }
                } catch (Exception ignored) {
                }

                shp.setBooleanPriv(shortcutsCleanedKey, true);
            }

            String iconMigratedKey = decodeString("").intern();
            if (!shp.getBooleanPriv(iconMigratedKey)) {
                PackageManager pm = getCtx().getPackageManager();
                int version = shp.getIntPriv(decodeString("").intern());
                // A stored icon number enables that numbered alias and disables the base
                // component; DONT_KILL_APP keeps the process alive. The flag is set even when the
                // number is 0 and nothing changes.
                if (version != 0) {
                    pm.setComponentEnabledSetting(
                            new ComponentName(mpack, mpack + decodeString("").intern() + version),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);

                    pm.setComponentEnabledSetting(
                            new ComponentName(mpack, new StringBuilder().append(mpack).append(decodeString("").intern()).toString()),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }
                shp.setBooleanPriv(iconMigratedKey, true);
            }

            WaCore.versionLabel = WaCore.versionLabel.toUpperCase(Locale.ENGLISH).replace(decodeString("").intern(), decodeString("").intern())
                    .replace(decodeString("").intern(), decodeString("").intern())
                    .replace(decodeString("").intern(), decodeString("").intern()).trim();

            ActivityHelper.cachedText = "";
            dep.init();

            WaCore.setup(null);
        }

        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        String pMS = decodeString("").intern() + year;
        int savedDay = shp.getIntPriv(pMS);
        // The day key includes the year, and the difference is computed within that year: saved
        // 10, today 18 gives 8 > 7, so logs are cleared and 18 stored; saved 10, today 17 does
        // not.
        boolean clearLogsDue = (currentDay - savedDay) > 7;
        if (clearLogsDue) {
            shp.setIntPriv(pMS, currentDay);
        }
        if (clearLogsDue) {
            clearWALogs();
        }

        File file = utils.getShpPrivXML();

        // If the private settings file is missing, the other settings XML is deleted and an empty
        // private file created. A successful create reboots the app, which exits the process.
        if (!file.exists()) {
            File xmlfile = utils.getShpXML();
            xmlfile.setWritable(true);
            xmlfile.delete();

            try {
                file.createNewFile();
                reboot = true;
            } catch (IOException ignored) {
            }
        }

        if (reboot) {
            rebootYo();
        }
    }

    /**
     * The override is based on the stored current JID, not on a JID passed in. Without it, a group
     * or general key is read according to getGroupBoolean, and ghost mode forces true.
     */
    public static boolean yoHideComposeG() {
        if (wantsSpecific())
            return shp.getBooleanPriv(new StringBuilder(decodeString("").intern()).append(getCurr_sJid()).toString());

        String key = getGroupBoolean() ? decodeString("").intern() : decodeString("").intern();
        return shp.getBooleanPriv(key) || fmGhostMode();
    }

    /**
     * The auto-reply hook runs first on every receipt. The hide flag is keyed by the stripped JID
     * when a per-contact override exists, otherwise by message type, and ghost mode forces hiding.
     * A hidden receipt is replaced with a fixed value. The argument must be a Message, or the cast
     * throws.
     */
    public static String yoHideReceipt(Object message, String receipt) {
        WaCore.autoReplyHandler(message);

        String jid = dep.getJID_t(((MessageKeyHolder) ((Message) message).key).chatJid);
        jid = stripJID(jid);

        String extra;
        if (wantsSpecific(jid))
            extra = new StringBuilder(decodeString("").intern()).append(jid).toString();
        else extra = new StringBuilder(decodeString("").intern()).append(WaCore.GetType(message)).toString();

        boolean hideReceipt = shp.getBooleanPriv(extra);
        if (fmGhostMode())
            hideReceipt = true;

        receipt = hideReceipt ? decodeString("").intern() : receipt;
        return receipt;
    }

    public static boolean yoHideSeen() {
        return shp.getBooleanPriv(decodeString("").intern()) ||
                fmGhostMode();
    }

    /**
     * Returns the inverse of the stored flag. With the per-sender override it is !flag; otherwise
     * the global flag defaults to true, so an unset pref gives false.
     */
    public static boolean yoHideStatusView(Message msg) {
        boolean sDefault = true;
        if (msg != null) {
            SS.processMessage(msg);
            String jid = dep.getJID_t(msg.getSenderJid());
            jid = stripJID(jid);

            if (wantsSpecific(jid)) {
                return !shp.getBooleanPriv(new StringBuilder(decodeString("").intern()).append(jid).toString());
            }
        }

        sDefault = shp.getBooleanPriv(decodeString("").intern(), sDefault);
        return !sDefault;
    }

    public static boolean yo_hideinfo() {
        return shp.getBoolean(decodeString("").intern(), true);
    }

    /**
     * The caller's default is kept when the object is null, the key is missing, or the value
     * cannot be read as a boolean; getBoolean also accepts the strings "true" and "false".
     */
    static boolean getJsonBoolean(String jid, String key, boolean defVal) {
        try {
            JSONObject mainObj = getJsonPref(jid);
            if (mainObj != null && mainObj.has(key)) {
                defVal = mainObj.getBoolean(key);
            }
        } catch (Exception ignored) {
        }
        return defVal;
    }
}
