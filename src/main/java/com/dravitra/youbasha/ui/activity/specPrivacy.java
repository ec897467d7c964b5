package com.dravitra.youbasha.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.R;
import com.dravitra.chat.CustomAlertDialogBuilder;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;

/**
 * Per-chat privacy choice (chat-info screen). The on/off flag is the bare jid, which
 * yo.wantsSpecific reads; each choice is the private boolean pref prefix + jid that the
 * yo hooks read while the flag is on.
 */
public final class specPrivacy implements View.OnClickListener {
    // Hidden prefixes, one per choice: read receipts, played, composing, receipts, status views (the ones
    // the yo hooks read, such as yo.isReadReceiptHidden).
    private static final String[] KEYS = {"", "", "", "", ""};
    // What each choice does where its hook reads it (the status views' hook shows them while it is on).
    private static final int[] LABELS = {R.string.spec_privacy_read, R.string.spec_privacy_played,
            R.string.spec_privacy_composing, R.string.spec_privacy_receipts, R.string.spec_privacy_status_views};

    public final Activity activity;
    public final String jid;
    public SwitchCompat sw;
    final boolean[] checked = new boolean[KEYS.length];

    public specPrivacy(Activity activity, String jid) {
        this.activity = activity;
        this.jid = jid;
    }

    public void setSW(SwitchCompat sw) {
        this.sw = sw;
    }

    @Override
    public void onClick(View view) {
        show();
    }

    /** The switch was turned on: let the user pick the choices. */
    public void action() {
        show();
    }

    /** The switch was turned off: the chat's choices go and it follows the global privacy again. */
    public void clear() {
        for (String key : KEYS) {
            shp.removePrivKey(key + jid);
        }
        shp.removePrivKey(jid);
    }

    private void show() {
        String[] labels = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            labels[i] = activity.getString(LABELS[i]);
            checked[i] = shp.getBooleanPriv(KEYS[i] + jid);
        }
        new CustomAlertDialogBuilder(activity)
                .setTitle(R.string.spec_privacy_title)
                .setMultiChoiceItems(labels, checked, new SpecPrivacyMultiChoiceListener(this))
                .setPositiveButton(android.R.string.ok, new SpecPrivacyClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new SpecPrivacyClickListener(this, 1))
                .setCancelable(false)
                .show();
    }

    public static void onItemChecked(specPrivacy privacy, int which, boolean isChecked) {
        privacy.checked[which] = isChecked;
    }

    /** Saves the choices and turns the chat's own privacy on. */
    public static void onFirstDialogClick(specPrivacy privacy) {
        for (int i = 0; i < KEYS.length; i++) {
            shp.setBooleanPriv(KEYS[i] + privacy.jid, privacy.checked[i]);
        }
        shp.setBooleanPriv(privacy.jid, true);
        if (privacy.sw != null) {
            privacy.sw.setChecked(true);
        }
    }

    /** Drops the choices and puts the switch back to the stored state. */
    public static void onOtherDialogClick(specPrivacy privacy, DialogInterface dialog) {
        if (privacy.sw != null) {
            privacy.sw.setChecked(yo.wantsSpecific(privacy.jid));
        }
        dialog.cancel();
    }
}
