/*
 * PIN lock screen: a number field and an OK button hand the typed text to LockActivity.onEntry.
 * When the screen is checking rather than changing a key, and that key's lock is the fingerprint
 * one, onCreate also opens the system biometric prompt. A success there goes straight to passed(),
 * with no PIN compare.
 */
package com.dravitra.youbasha.ui.lockV2.locktypes;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravitra.youbasha.ui.lockV2.LockUtils;

/**
 * PIN lock screen: the PIN is typed, then confirmed with the button. It also serves the fingerprint
 * lock, where the system's fingerprint prompt unlocks.
 */
public class Pin extends LockActivity {
    EditText pinField;
    Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first: it sets options and key, which the test below reads, and builds
        // the entry view.
        super.onCreate(savedInstanceState);
        if (options.isChangePass() || !LockUtils.isFingerprintLock(key))
            return;
        // Cancel finishes the screen without setting a result, so it stays locked; both callbacks
        // run on the main thread.
        new BiometricPrompt.Builder(this)
                .setTitle("Fingerprint")
                .setNegativeButton(getString(android.R.string.cancel), getMainExecutor(), (dialog, which) -> finish())
                .build()
                .authenticate(new CancellationSignal(), getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        passed();
                    }
                });
    }

    @Override
    String lockType() {
        return LockUtils.TYPE_PIN;
    }

    @Override
    String prompt() {
        return "PIN";
    }

    @Override
    View entryView() {
        LinearLayout entry = new LinearLayout(this);
        entry.setOrientation(LinearLayout.VERTICAL);
        pinField = new EditText(this);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        // There is no length check here; onEntry enforces MIN_LENGTH only while a new PIN is being
        // set.
        okButton.setOnClickListener(v -> onEntry(pinField.getText().toString()));
        entry.addView(pinField);
        entry.addView(okButton);
        return entry;
    }

    @Override
    void clearEntry() {
        pinField.setText("");
    }
}
