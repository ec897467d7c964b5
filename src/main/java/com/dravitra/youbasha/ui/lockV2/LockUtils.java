package com.dravitra.youbasha.ui.lockV2;

import android.app.Activity;

import com.dravitra.R;
import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.shp;
import com.dravitra.youbasha.ui.YoSettings.OptionClickListener;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pattern;
import com.dravitra.youbasha.ui.lockV2.locktypes.Pin;

/**
 * Which lock a chat (or another lock key, such as the hidden chats' one) has.
 * The lock type of a key is kept in the add-on's private prefs.
 */
public abstract class LockUtils {
    /** Lock type names as stored. The fingerprint lock is stored with the name its chooser passes. */
    public static final String TYPE_PATTERN = "pattern";
    public static final String TYPE_PIN = "pin";

    // Lock key of the whole app.
    public static final String APP_LOCK_KEY = "app";
    private static final String PREF_PREFIX = "lock_type_";

    /** The lock screen of the app, or null if the app has no lock. */
    public static Class getAppLockType() {
        return getLockTypeByJID(APP_LOCK_KEY);
    }

    /**
     * The lock screen of {@code jid}, or null if it has no lock.
     * The PIN screen also serves the fingerprint lock.
     */
    public static Class getLockTypeByJID(String jid) {
        String type = shp.getStringPriv(PREF_PREFIX + jid, null);
        if (type == null)
            return null;
        return type.equals(TYPE_PATTERN) ? Pattern.class : Pin.class;
    }

    /** True if {@code jid} has the fingerprint lock: a type stored that is neither the pattern nor the PIN. */
    public static boolean isFingerprintLock(String jid) {
        String type = shp.getStringPriv(PREF_PREFIX + jid, null);
        return type != null && !type.equals(TYPE_PATTERN) && !type.equals(TYPE_PIN);
    }

    public static boolean isJIDLocked(String jid) {
        return getLockTypeByJID(jid) != null;
    }

    /** Gives {@code jid} the lock {@code type}; a null type removes its lock. */
    public static void changeLockForJID(String jid, String type) {
        if (type == null)
            shp.removePrivKey(PREF_PREFIX + jid);
        else
            shp.setStringPriv(PREF_PREFIX + jid, type);
    }

    /** Lets the user pick the lock type to set up for {@code options}. */
    public static void showAvailableLockTypes(Activity activity, LockOptions options) {
        CharSequence[] items = {
                activity.getString(R.string.lock_pattern),
                activity.getString(R.string.lock_pin),
                activity.getString(R.string.lock_fingerprint)
        };
        new CustomAlertDialogBuilder(activity)
                .setTitle(R.string.lock_chooser_title)
                .setItems(items, new OptionClickListener(activity, options.getBundle(), options, 1))
                .show();
    }
}
