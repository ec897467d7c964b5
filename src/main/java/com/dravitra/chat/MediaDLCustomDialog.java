package com.dravitra.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dravitra.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-chat media auto-download choice (chat-info screen). The on/off flag is the key
 * yo.isGhostSpecific reads; the choices are the JSON pref yo.getJsonPref / getJsonBoolean read.
 */
public final class MediaDLCustomDialog implements View.OnClickListener {
    // one key per media type, in the order yo.customMediaDLControl tests them
    private static final String[] MEDIA_KEYS = {"", "", "", "", "", ""};
    // the media types it tests, 1, 2, 3, 9, 13 and 20: the first three are this add-on's image, audio and video
    private static final int[] LABELS = {R.string.media_dl_images, R.string.media_dl_audio, R.string.media_dl_videos,
            R.string.media_dl_type_9, R.string.media_dl_type_13, R.string.media_dl_type_20};

    public final Activity activity;
    public final String jid;
    public SwitchCompat sw;
    final boolean[] checked = new boolean[MEDIA_KEYS.length];

    public MediaDLCustomDialog(Activity activity, String jid) {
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

    /** The switch was turned on: let the user pick the media types. */
    public void action() {
        show();
    }

    /** The switch was turned off: the chat follows the global setting again. */
    public void clear() {
        shp.setBooleanPriv("" + jid, false);
    }

    private void show() {
        String[] labels = new String[MEDIA_KEYS.length];
        for (int i = 0; i < MEDIA_KEYS.length; i++) {
            labels[i] = activity.getString(LABELS[i]);
            checked[i] = yo.getJsonBoolean(jid, MEDIA_KEYS[i], false);
        }
        new CustomAlertDialogBuilder(activity)
                .setTitle(R.string.media_dl_title)
                .setMultiChoiceItems(labels, checked, new MultiChoiceListener(this, 0))
                .setPositiveButton(android.R.string.ok, new MediaDialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new MediaDialogClickListener(this, 1))
                .setCancelable(false)
                .show();
    }

    public static void onItemChecked(MediaDLCustomDialog dialog, int which, boolean isChecked) {
        dialog.checked[which] = isChecked;
    }

    public static void onPositiveClick(MediaDLCustomDialog dialog, DialogInterface dialogInterface) {
        JSONObject choices = new JSONObject();
        try {
            for (int i = 0; i < MEDIA_KEYS.length; i++) {
                choices.put(MEDIA_KEYS[i], dialog.checked[i]);
            }
        } catch (JSONException ignored) {
        }
        shp.setStringPriv(new StringBuilder("").append(dialog.jid).append("").toString(), choices.toString());
        shp.setBooleanPriv("" + dialog.jid, true);
        if (dialog.sw != null) {
            dialog.sw.setChecked(true);
        }
        dialogInterface.dismiss();
    }

    public static void onNegativeClick(MediaDLCustomDialog dialog, DialogInterface dialogInterface) {
        if (dialog.sw != null) {
            dialog.sw.setChecked(yo.isGhostSpecific(dialog.jid));
        }
        dialogInterface.dismiss();
    }
}
