package com.dravitra.youbasha.ui.lockV2.locktypes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitra.HomeActivity;
import com.dravitra.chat.shp;
import com.dravitra.youbasha.ui.lockV2.LockOptions;
import com.dravitra.youbasha.ui.lockV2.LockUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the pattern and PIN screens share. Opened with {@link LockOptions#getBundle()}, a screen sets
 * a new secret for the options' lock key (entered twice), or asks for the key's secret. Opened without
 * options, it is the app lock, and opens the home screen once unlocked.
 */
abstract class LockActivity extends Activity {
    // The extra that holds the options: its name is hidden, as where the callers put it.
    static final String OPTIONS_EXTRA = "";
    // What a caller that is not a chat screen waits for (yo's requests 1280 and 1281).
    static final int RESULT_UNLOCKED = -11;
    static final int MIN_LENGTH = 4;
    private static final String SECRET_PREFIX = "lock_secret_";

    LockOptions options;
    TextView message;
    // The lock key: the options' jid, or the app's.
    String key;
    // While setting up: the first entry, to be confirmed.
    private String firstEntry;

    /** The type {@link LockUtils#changeLockForJID} stores for this screen. */
    abstract String lockType();

    abstract View entryView();

    abstract void clearEntry();

    abstract String prompt();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(OPTIONS_EXTRA);
        options = LockOptions.fromBundle(bundle);
        if (bundle == null)
            options.setPassedIntent(new Intent(this, HomeActivity.class));
        key = options.getJID() != null ? options.getJID() : LockUtils.APP_LOCK_KEY;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(this);
        message.setText(options.isChangePass() ? "New " + prompt() : prompt());
        layout.addView(message);
        layout.addView(entryView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
    }

    /** An entry is complete: set it, confirm it, or check it. A wrong one keeps the screen locked. */
    void onEntry(String secret) {
        clearEntry();
        if (options.isChangePass()) {
            if (firstEntry == null) {
                if (secret.length() < MIN_LENGTH) {
                    message.setText("Too short: at least " + MIN_LENGTH);
                    return;
                }
                firstEntry = secret;
                message.setText("Confirm " + prompt());
                return;
            }
            if (!firstEntry.equals(secret)) {
                firstEntry = null;
                message.setText("Did not match. New " + prompt());
                return;
            }
            shp.setStringPriv(SECRET_PREFIX + key, hash(secret));
            LockUtils.changeLockForJID(key, lockType());
            unlocked();
            return;
        }
        if (!hash(secret).equals(shp.getStringPriv(SECRET_PREFIX + key, null))) {
            message.setText("Wrong. " + prompt());
            return;
        }
        passed();
    }

    /** The secret, or the fingerprint, was right. */
    void passed() {
        if (options.isDisableLock()) {
            LockUtils.changeLockForJID(key, null);
            shp.removePrivKey(SECRET_PREFIX + key);
        }
        unlocked();
    }

    private void unlocked() {
        setResult(options.isConversation() ? key.hashCode() : RESULT_UNLOCKED);
        if (!options.isJustCloseAfterSuccess() && options.getPassedIntent() != null)
            startActivity(options.getPassedIntent());
        finish();
    }

    private static String hash(String secret) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
