/*
 * Collects a scheduled message's recipients, date, time and text, and saves it as a new alert row
 * or as an update of an existing one. The three pick fields refuse typing and open a picker when
 * focused: the contact picker answers through onActivityResult, while the date and time pickers
 * call back into setDate and setTime, which keep the stored string and the shown text in step.
 * onCreate fills the fields from the launching intent when its marker extra matches, which marks
 * the screen as an edit of alertId. Each save validates first, then opens, writes and closes the
 * adapter before finishing.
 */
package com.dravitra.yo.autoschedreply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravitra.R;
import com.dravitra.chat.dep;
import com.dravitra.chat.yo;
import com.dravitra.contact.picker.ContactPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The scheduled-message editor: recipients (the host's contact picker), date, time and text,
 * saved through SQLiteAdapter in the date ("Y?M?D", no padding) and time ("H?M") forms Receiver
 * compares. Opened by ListMessages for a new message, or with MessageActionListener's extras to
 * edit one. The extras keys, separators and type code are the hidden ones of the files beside it
 * ("" at run time). The three pick fields call onFirst/Second/ThirdFieldFocused when they take the
 * focus (FocusChangeListener kinds 0-2).
 */
public class AddMessage extends Activity {
    static final String HIDDEN = "";
    /**
     * Request code checked in onActivityResult so that only the contact picker's result is read.
     */
    static final int PICK_CONTACTS = 324;

    /**
     * Set in onCreate when the intent carries the edit marker; alertId is then the row that
     * saveEdited updates.
     */
    boolean isEdited;
    int alertId;
    /**
     * Jids of the chosen recipients; each picker result replaces it, and when it is empty
     * complete() refuses to save.
     */
    ArrayList<String> recipients = new ArrayList<>();
    String date = "";
    String time = "";
    SQLiteAdapter database;
    EditText txtTo;
    EditText txtDate;
    EditText txtTime;
    EditText txtText;

    public static void setDate(AddMessage owner, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1: a picker month of 0 is stored as 1. No
        // part is padded.
        owner.date = year + HIDDEN + (month + 1) + HIDDEN + day;
        owner.txtDate.setText(owner.date);
    }

    void setTime(int hour, int minute) {
        time = hour + HIDDEN + minute;
        txtTime.setText(time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_message);
        txtTo = findViewById(R.id.add_message_to);
        txtDate = findViewById(R.id.add_message_date);
        txtTime = findViewById(R.id.add_message_time);
        txtText = findViewById(R.id.add_message_text);
        // TYPE_NULL keeps the keyboard away, so these fields change only through the pickers that
        // the focus listeners open.
        txtTo.setInputType(InputType.TYPE_NULL);
        txtDate.setInputType(InputType.TYPE_NULL);
        txtTime.setInputType(InputType.TYPE_NULL);
        txtTo.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        txtDate.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        txtTime.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        ((ImageView) findViewById(R.id.add_message_back)).setOnClickListener(new MessageClickListener(this, 0));
        ((ImageView) findViewById(R.id.add_message_save)).setOnClickListener(new MessageClickListener(this, 1));
        database = new SQLiteAdapter(getApplicationContext());
        Intent intent = getIntent();
        // Without the marker the launch is for a new message and every field starts empty.
        String marker = intent.getStringExtra(HIDDEN);
        if (marker != null && marker.equals(HIDDEN)) {
            isEdited = true;
            txtText.setText(intent.getStringExtra(HIDDEN));
            alertId = intent.getIntExtra(HIDDEN, 0);
            // The recipients arrive as one joined string; the split result is copied into an
            // ArrayList because Arrays.asList gives a fixed-size list.
            recipients = new ArrayList<>(Arrays.asList(intent.getStringExtra(HIDDEN).split(HIDDEN)));
            date = intent.getStringExtra(HIDDEN);
            txtTo.setText(intent.getStringExtra(HIDDEN));
            time = intent.getStringExtra(HIDDEN);
            txtDate.setText(date);
            txtTime.setText(time);
        }
    }

    public void onFirstFieldFocused(View view) {
        Intent intent = new Intent();
        intent.setClassName(yo.getCtx().getPackageName(), ContactPicker.class.getName());
        intent.putExtra(HIDDEN, 0);
        startActivityForResult(intent, PICK_CONTACTS);
    }

    public void onSecondFieldFocused(View view) {
        Calendar now = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt(HIDDEN, now.get(Calendar.YEAR));
        args.putInt(HIDDEN, now.get(Calendar.MONTH));
        args.putInt(HIDDEN, now.get(Calendar.DAY_OF_MONTH));
        DatePickerFragment picker = new DatePickerFragment();
        picker.setArguments(args);
        picker.setCallBack(new DateSetListener(this));
        picker.show(getFragmentManager(), "date_picker");
    }

    public void onThirdFieldFocused(View view) {
        Calendar now = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt(HIDDEN, now.get(Calendar.HOUR_OF_DAY));
        args.putInt(HIDDEN, now.get(Calendar.MINUTE));
        TimePickerFragment picker = new TimePickerFragment();
        picker.setArguments(args);
        // The time callback goes straight to setTime, while the date goes through DateSetListener.
        picker.setCallBack((timePicker, hour, minute) -> setTime(hour, minute));
        picker.show(getFragmentManager(), "time_picker");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current recipients and the To text
        // unchanged.
        if (requestCode != PICK_CONTACTS || data == null) {
            return;
        }
        ArrayList<String> picked = data.getStringArrayListExtra(HIDDEN);
        if (picked == null) {
            return;
        }
        // The new pick replaces the earlier recipients rather than adding to them; each jid is
        // stripped to its number and shown under its contact name, or as the number when no
        // contact matches.
        recipients = picked;
        StringBuilder names = new StringBuilder();
        for (String jid : picked) {
            names.append(dep.getContactName(yo.stripJID(jid))).append(HIDDEN);
        }
        txtTo.setText(names);
    }

    // false, with the field marked, when the recipients, the date or the time are missing
    private boolean complete() {
        // Checks run in field order and stop at the first gap, so only one field shows an error at
        // a time; an empty message text is accepted.
        if (recipients.isEmpty()) {
            txtTo.setError(getString(R.string.add_message_required));
            return false;
        }
        if (date.isEmpty()) {
            txtDate.setError(getString(R.string.add_message_required));
            return false;
        }
        if (time.isEmpty()) {
            txtTime.setError(getString(R.string.add_message_required));
            return false;
        }
        return true;
    }

    public void saveNew(View view) {
        if (!complete()) {
            return;
        }
        // The adapter stays open only around this single write and is closed before the screen
        // finishes.
        database.open();
        database.insertAlertList(recipients, txtTo.getText().toString(), txtText.getText().toString(), date, time, HIDDEN);
        database.close();
        finish();
    }

    public void saveEdited(View view) {
        if (!complete()) {
            return;
        }
        database.open();
        // The same write as saveNew, but aimed at alertId, the row read from the launch intent.
        database.updateAlertList(recipients, txtTo.getText().toString(), txtText.getText().toString(), date, time, HIDDEN, alertId);
        database.close();
        finish();
    }
}
