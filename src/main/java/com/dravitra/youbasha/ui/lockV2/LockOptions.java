package com.dravitra.youbasha.ui.lockV2;

import android.content.Intent;
import android.os.Bundle;

/** What a lock screen is opened for; handed to it as a Bundle extra. */
public class LockOptions {
    private static final String KEY_JID = "jid";
    private static final String KEY_PASSED_INTENT = "passedIntent";
    private static final String KEY_JUST_CLOSE = "justCloseAfterSuccess";
    private static final String KEY_FINGERPRINT_BLACK_BACK = "fingerprintBlackBack";
    private static final String KEY_CHANGE_PASS = "changePass";
    private static final String KEY_DISABLE_LOCK = "disableLock";
    private static final String KEY_CONVERSATION = "conversation";

    // The chat (or lock key) the screen guards.
    private String jid;
    // Started after a successful unlock, unless the screen just closes.
    private Intent passedIntent;
    private boolean justCloseAfterSuccess;
    private boolean fingerprintBlackBack;
    // The screen sets a new password instead of asking for it.
    private boolean changePass;
    // A successful unlock removes the lock.
    private boolean disableLock;
    // The screen guards a chat screen.
    private boolean conversation;

    public LockOptions() {
    }

    /** Options that open {@code passedIntent} once the app is unlocked. */
    public LockOptions(Intent passedIntent) {
        this.passedIntent = passedIntent;
    }

    public LockOptions setJID(String jid) {
        this.jid = jid;
        return this;
    }

    public LockOptions setPassedIntent(Intent passedIntent) {
        this.passedIntent = passedIntent;
        return this;
    }

    public LockOptions setJustCloseAfterSuccess(boolean justCloseAfterSuccess) {
        this.justCloseAfterSuccess = justCloseAfterSuccess;
        return this;
    }

    public LockOptions setFingerprintBlackBack(boolean fingerprintBlackBack) {
        this.fingerprintBlackBack = fingerprintBlackBack;
        return this;
    }

    public LockOptions setChangePass(boolean changePass) {
        this.changePass = changePass;
        return this;
    }

    public LockOptions setDisableLock(boolean disableLock) {
        this.disableLock = disableLock;
        return this;
    }

    public LockOptions setConversation(boolean conversation) {
        this.conversation = conversation;
        return this;
    }

    public String getJID() {
        return jid;
    }

    public Intent getPassedIntent() {
        return passedIntent;
    }

    public boolean isJustCloseAfterSuccess() {
        return justCloseAfterSuccess;
    }

    public boolean isChangePass() {
        return changePass;
    }

    public boolean isDisableLock() {
        return disableLock;
    }

    public boolean isConversation() {
        return conversation;
    }

    /** The options a lock screen was opened with; empty options when it was opened without any. */
    public static LockOptions fromBundle(Bundle bundle) {
        LockOptions options = new LockOptions();
        if (bundle == null)
            return options;
        return options.setJID(bundle.getString(KEY_JID))
                .setPassedIntent(bundle.getParcelable(KEY_PASSED_INTENT))
                .setJustCloseAfterSuccess(bundle.getBoolean(KEY_JUST_CLOSE))
                .setFingerprintBlackBack(bundle.getBoolean(KEY_FINGERPRINT_BLACK_BACK))
                .setChangePass(bundle.getBoolean(KEY_CHANGE_PASS))
                .setDisableLock(bundle.getBoolean(KEY_DISABLE_LOCK))
                .setConversation(bundle.getBoolean(KEY_CONVERSATION));
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JID, jid);
        bundle.putParcelable(KEY_PASSED_INTENT, passedIntent);
        bundle.putBoolean(KEY_JUST_CLOSE, justCloseAfterSuccess);
        bundle.putBoolean(KEY_FINGERPRINT_BLACK_BACK, fingerprintBlackBack);
        bundle.putBoolean(KEY_CHANGE_PASS, changePass);
        bundle.putBoolean(KEY_DISABLE_LOCK, disableLock);
        bundle.putBoolean(KEY_CONVERSATION, conversation);
        return bundle;
    }
}
