package com.dravitra.yo.massmsger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitra.R;
import com.dravitra.chat.dep;
import com.dravitra.chat.yo;
import com.dravitra.contact.picker.ContactPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bulk sender: one message to each recipient, the recipients chosen in the host's contact picker
 * or taken from a saved collection; the recipients can be saved as a collection.
 */
public class MassSender extends Activity {
    static final int PICK_REQUEST = 1;

    // Hidden extras keys, as the callers put them: the new-collection flag, the collection's title,
    // its member jids; and the key of the contact picker's result (a list of jids).
    private static final String NEW_KEY = "";
    private static final String TITLE_KEY = "";
    private static final String MEMBERS_KEY = "";
    private static final String PICKED_KEY = "";

    final ArrayList<String> recipients = new ArrayList<>();
    TextView recipientsText;
    EditText messageText;
    EditText titleText;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mass_sender);
        recipientsText = findViewById(R.id.mass_recipients);
        messageText = findViewById(R.id.mass_message);
        titleText = findViewById(R.id.mass_title);
        recipientsText.setOnFocusChangeListener(new com.dravitra.yo.autoschedreply.FocusChangeListener(this, 3));
        Intent intent = getIntent();
        if (!intent.getBooleanExtra(NEW_KEY, false)) {
            String[] members = intent.getStringArrayExtra(MEMBERS_KEY);
            if (members != null) {
                Collections.addAll(recipients, members);
            }
            titleText.setText(intent.getStringExtra(TITLE_KEY));
        }
        showRecipients();
    }

    public static void onFieldFocusChanged(MassSender sender, View v, boolean hasFocus) {
        if (hasFocus && v == sender.recipientsText) {
            sender.pickRecipients(v);
        }
    }

    public void pickRecipients(View v) {
        Intent intent = new Intent();
        intent.setClassName(yo.getCtx().getPackageName(), ContactPicker.class.getName());
        startActivityForResult(intent, PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> picked = data.getStringArrayListExtra(PICKED_KEY);
        if (picked == null) {
            return;
        }
        for (String jid : picked) {
            if (!recipients.contains(jid)) {
                recipients.add(jid);
            }
        }
        showRecipients();
    }

    private void showRecipients() {
        ArrayList<String> names = new ArrayList<>();
        for (String jid : recipients) {
            names.add(dep.getContactName(yo.stripJID(jid)));
        }
        recipientsText.setText(TextUtils.join(", ", names));
    }

    public void send(View v) {
        progressDialog = sendToEach(this, recipients, messageText.getText().toString());
    }

    // Sends the message to each recipient off the main thread; UiTaskRunner kind 0 closes the progress dialog.
    // Nothing is sent, and null is returned, for an empty text or no recipient.
    public static ProgressDialog sendToEach(final Activity activity, List<String> recipients, final String text) {
        if (text.isEmpty() || recipients.isEmpty()) {
            return null;
        }
        final ArrayList<String> jids = new ArrayList<>(recipients);
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, text, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String jid : jids) {
                    dep.sendAMsg(null, dep.gen_b(jid), text);
                }
                activity.runOnUiThread(new UiTaskRunner(progressDialog, 0));
            }
        }).start();
        return progressDialog;
    }

    public void save(View v) {
        String title = titleText.getText().toString();
        if (title.isEmpty() || recipients.isEmpty()) {
            return;
        }
        SavedCollections.saveCollection(title, recipients);
    }
}
