/*
 * Builds and saves one scheduled automatic message: message text, title, an interval in seconds,
 * an optional start/end time window, a match mode, a repeat mode, and lists of picked contacts and
 * groups. onCreate inflates the layout, binds the views, sets default radio choices, and fills the
 * form from intent extras when the launch intent carries the edit marker. Picked recipients arrive
 * in onActivityResult under request codes 324 and 325, and picked times are written by
 * setStartTimeText and setEndTimeText. The static setMessageState and setMode turn a checked radio
 * id into the matchMode and repeatMode strings. Add inserts a new row and Edit updates row msg_id
 * through AutoMessageSQLiteAdapter; each validates, saves, sets a boolean preference and finishes.
 */
package com.dravitra.yo.autoschedreply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dravitra.contact.picker.ContactPicker;
import com.dravitra.chat.ColorStore;
import com.dravitra.chat.dep;
import com.dravitra.chat.shp;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.ui.YoSettings.BaseSettingsActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AutoMsg extends Activity {
    private ImageView img;
    private EditText txtMessage;
    private EditText txtTitle;
    private EditText txtInterval;
    private EditText txtStartTime;
    private EditText txtEndTime;
    private TextView txtTo;
    private TextView txtCc;
    /**
     * Row id of the message being edited. It is read from the intent only in edit mode, passed to
     * updateMessage, and stays 0 otherwise.
     */
    int msg_id;
    private AutoMessageSQLiteAdapter MyConn;
    private RadioGroup mode;
    private RadioGroup repeat;
    /**
     * True only when the launch intent's marker extra equals the expected value; it gates the
     * whole prefill block at the end of onCreate.
     */
    private boolean editmode;
    /**
     * Raw contact entries passed unchanged to insertMessage/updateMessage. A picker result (code
     * 324) or the split contacts extra in edit mode replaces the list wholesale, and it stays null
     * if neither happens.
     */
    private ArrayList contacts;
    /**
     * Same as contacts, but for groups, filled by request code 325 or the groups extra.
     */
    private ArrayList groups;

    /**
     * pickStartTime hands startTimeCallback to its picker and pickEndTime hands endTimeCallback to
     * its picker. The int argument is the only difference between the two.
     */
    TimeCallback startTimeCallback = new TimeCallback(this, 0);
    TimeCallback endTimeCallback = new TimeCallback(this, 1);
    /**
     * Current mode strings written to the database by Add and Edit. Each starts at a decoded
     * default until setMessageState or setMode overwrites it.
     */
    private String matchMode = decodeString("").intern();
    private String repeatMode = decodeString("").intern();

    // Decodes an obfuscated string literal.
    private static String decodeString(String s) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        char[] charArray = s.toCharArray();
        while (true) {
            int i2 = i;
            if (i2 >= charArray.length) {
                return sb.toString();
            }
            // The rule for each char depends on its index modulo 4: positions 0–2 are XORed with
            // one of three keys and position 3 is bitwise-negated. The (char) cast keeps only the
            // low 16 bits, so only the low half of each key affects the result.
            switch (i2 % 4) {
                default:
                    sb.append((char) ~charArray[i2]);
                    break;
                case 0:
                    sb.append((char) (charArray[i2] ^ 0x38b93));
                    break;
                case 1:
                    sb.append((char) (charArray[i2] ^ 0x58387e28));
                    break;
                case 2:
                    sb.append((char) (charArray[i2] ^ 0xd987bfbe));
                    break;
            }
            i = i2 + 1;
        }
    }

    // Decodes an obfuscated int literal byte by byte.
    private static int decodeInt(int i) {
        int[] iArr = new int[4];
        iArr[3] = 255 & (i >> 24);
        iArr[2] = 255 & (i >> 16);
        iArr[1] = 255 & (i >> 8);
        iArr[0] = 255 & i;
        for (int i2 = 0; i2 < iArr.length; i2++) {
            iArr[i2] = iArr[i2] ^ 0x4b37aa91;
        }
        return (iArr[0] & 255) | ((iArr[1] & 255) << 8) | ((iArr[2] & 255) << 16) | ((iArr[3] & 255) << 24);
    }

    /**
     * Compares the checked id with the ids of three named buttons. The first two set their own
     * matchMode, re-enable the message box, and clear it only when it still holds the fixed text,
     * so text typed by the user is kept. Any other id sets the third mode's value. The box is
     * filled with the fixed text and disabled only when the id really is the third button.
     */
    public static void setMessageState(AutoMsg autoMsg, int checkedId) {
        String firstButtonName = decodeString("").intern();
        String idType = decodeString("").intern();
        int firstButtonId = yo.getID(firstButtonName, idType);
        String fixedText = decodeString("").intern();
        if (checkedId == firstButtonId) {
            autoMsg.matchMode = decodeString("").intern();
            autoMsg.txtMessage.setEnabled(true);
            // The double negation reads as "not empty and equal to fixedText", so only the
            // placeholder is removed.
            if (!(autoMsg.txtMessage.getText().toString().isEmpty() || !autoMsg.txtMessage.getText().toString().equals(fixedText))) {
                autoMsg.txtMessage.setText(null);
                return;
            }
            return;
        } else if (checkedId == yo.getID(decodeString("").intern(), idType)) {
            autoMsg.matchMode = decodeString("").intern();
            autoMsg.txtMessage.setEnabled(true);
            if (!(autoMsg.txtMessage.getText().toString().isEmpty() || !autoMsg.txtMessage.getText().toString().equals(fixedText))) {
                autoMsg.txtMessage.setText(null);
                return;
            }
            return;
        } else {
            int thirdButtonId = yo.getID(decodeString("").intern(), idType);
            autoMsg.matchMode = decodeString("").intern();
            if (checkedId == thirdButtonId) {
                autoMsg.txtMessage.setText(fixedText);
                autoMsg.txtMessage.setEnabled(false);
            }
            return;
        }
    }

    /**
     * Hour and minute go through the same DecimalFormat pattern and are joined by a separator. Add
     * and Edit later parse this text with SimpleDateFormat, so the pattern and separator must stay
     * in step with that format.
     */
    public static void setEndTimeText(AutoMsg autoMsg, int hour, int minute) {
        DecimalFormat format = new DecimalFormat(decodeString("").intern());
        autoMsg.txtEndTime.setText(format.format(hour) + decodeString("").intern() + format.format(minute));
    }

    public static void setStartTimeText(AutoMsg autoMsg, int hour, int minute) {
        DecimalFormat format = new DecimalFormat(decodeString("").intern());
        autoMsg.txtStartTime.setText(format.format(hour) + decodeString("").intern() + format.format(minute));
    }

    /**
     * Maps the repeat group's checked id to repeatMode. Three named buttons each give their own
     * value, and any other id falls through to a fourth, default value.
     */
    public static void setMode(AutoMsg autoMsg, int checkedId) {
        String firstButtonName = decodeString("").intern();
        String idType = decodeString("").intern();
        if (checkedId == yo.getID(firstButtonName, idType)) {
            autoMsg.repeatMode = decodeString("").intern();
        } else if (checkedId == yo.getID(decodeString("").intern(), idType)) {
            autoMsg.repeatMode = decodeString("").intern();
        } else if (checkedId == yo.getID(decodeString("").intern(), idType)) {
            autoMsg.repeatMode = decodeString("").intern();
        } else {
            autoMsg.repeatMode = decodeString("").intern();
        }
    }

    /**
     * Title, start time and end time are required. The first empty one gets an error and the
     * method stops, so at most one error shows at a time. An empty interval falls back to
     * defaultValue and an empty message to a decoded default text.
     */
    public void Add(View view) {
        final String message = txtMessage.getText().toString();
        final String title = txtTitle.getText().toString();
        final String interval = txtInterval.getText().toString();
        final String startTime = txtStartTime.getText().toString();
        final String endTime = txtEndTime.getText().toString();
        String requiredName = decodeString("").intern();
        if (title.isEmpty()) {
            txtTitle.setError(yo.getString(requiredName));
            return;
        }
        if (startTime.isEmpty()) {
            txtStartTime.setError(yo.getString(requiredName));
            return;
        }
        if (endTime.isEmpty()) {
            txtEndTime.setError(yo.getString(requiredName));
            return;
        }
        String defaultValue = decodeString("").intern();
        String seconds = interval.isEmpty() ? defaultValue : interval;
        String messageText = message.isEmpty() ? decodeString("").intern() : message;
        // Identical start and end times are refused, unless either one equals defaultValue.
        if (!startTime.equals(defaultValue) & !endTime.equals(defaultValue) && startTime.equals(endTime)) {
            txtEndTime.setError(yo.getString(decodeString("").intern()));
            return;
        }
        // These start values only keep the variables non-null. They are compared below only when
        // both strings parsed, because a parse failure either returns or involves defaultValue,
        // which skips the comparison.
        Date date = new Date();
        Date date2 = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString("").intern(), Locale.ENGLISH);
        try {
            date = simpleDateFormat.parse(startTime);
            date2 = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            if (!(startTime.equals(defaultValue) || endTime.equals(defaultValue))) {
                txtEndTime.setError(yo.getString(decodeString("").intern()));
                return;
            }
        }
        if (!(startTime.equals(defaultValue) || endTime.equals(defaultValue))) {
            // An end time that parses to an earlier instant than the start time is refused.
            if (date2.before(date)) {
                txtEndTime.setError(yo.getString(decodeString("").intern()));
                return;
            }
        }
        // The adapter is opened just for this insert, and finally closes it even if the insert
        // throws. The interval is stored as milliseconds in a string, so "30" becomes "30000".
        // Non-numeric text makes parseInt throw inside the try. Values above 2147483 seconds
        // exceed int range when multiplied.
        MyConn.open();
        try {
            MyConn.insertMessage(messageText, title, repeatMode, String.valueOf(Integer.parseInt(seconds) * 1000), matchMode, 0, startTime, endTime, contacts, groups);
        } finally {
            MyConn.close();
        }
        // This flag is set only after the insert returned, just before the screen closes.
        shp.putBoolean(decodeString("").intern(), Boolean.TRUE);
        finish();
    }

    /**
     * Differs from Add: only the title is required, and start and end must be both filled or both
     * empty. When exactly one is filled, that field gets an error and nothing is saved. Empty
     * times are replaced by defaultValue before validation and storage.
     */
    public void Edit(View view) {
        final String message = txtMessage.getText().toString();
        final String title = txtTitle.getText().toString();
        final String interval = txtInterval.getText().toString();
        final String startTime = txtStartTime.getText().toString();
        final String endTime = txtEndTime.getText().toString();
        String requiredName = decodeString("").intern();
        if (title.isEmpty()) {
            txtTitle.setError(yo.getString(requiredName));
            return;
        }
        String defaultValue = decodeString("").intern();
        String seconds = interval.isEmpty() ? defaultValue : interval;
        String messageText = message.isEmpty() ? decodeString("").intern() : message;
        if (startTime.isEmpty() && !endTime.isEmpty()) {
            txtStartTime.setError(yo.getString(requiredName));
        } else if (!startTime.isEmpty() && endTime.isEmpty()) {
            txtEndTime.setError(yo.getString(requiredName));
        } else {
            String start = startTime.isEmpty() ? defaultValue : startTime;
            String end = endTime.isEmpty() ? defaultValue : endTime;
            String stringType = decodeString("").intern();
            // Same equal-times rule as Add, but the error is also shown as a long Toast.
            if (!start.equals(defaultValue) & !end.equals(defaultValue) && start.equals(end)) {
                String errorName = decodeString("").intern();
                Toast.makeText(this, yo.getID(errorName, stringType), Toast.LENGTH_LONG).show();
                txtEndTime.setError(yo.getString(errorName));
                return;
            }
            Date date = new Date();
            Date date2 = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString("").intern());
            try {
                date = simpleDateFormat.parse(start);
                date2 = simpleDateFormat.parse(end);
            } catch (ParseException e) {
                if (!(start.equals(defaultValue) || end.equals(defaultValue))) {
                    txtEndTime.setError(yo.getString(decodeString("").intern()));
                    return;
                }
            }
            // An end before start is refused only when both are real times, which matches Add.
            if (!(start.equals(defaultValue) || end.equals(defaultValue)) && date2.before(date)) {
                String errorName = decodeString("").intern();
                Toast.makeText(this, yo.getID(errorName, stringType), Toast.LENGTH_LONG).show();
                txtEndTime.setError(yo.getString(errorName));
                return;
            }
            MyConn.open();
            try {
                // Updates the row selected by msg_id with the same fields and the same
                // seconds-to-milliseconds conversion as Add.
                MyConn.updateMessage(messageText, title, repeatMode, String.valueOf(Integer.parseInt(seconds) * 1000), matchMode, 0, start, end, msg_id, contacts, groups);
            } finally {
                MyConn.close();
            }
            shp.putBoolean(decodeString("").intern(), Boolean.TRUE);
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // Builds this activity's context from the configuration of another context's resources, so
        // strings and layouts resolve with that configuration (for example its locale).
        // updateConfiguration also pushes the configuration into the new Resources along with the
        // display metrics, and only then does super attach it.
        Configuration configuration = yo.getCtx().getResources().getConfiguration();
        Context createConfigurationContext = baseContext.createConfigurationContext(configuration);
        Resources resources = createConfigurationContext.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        super.attachBaseContext(createConfigurationContext);
    }

    /**
     * Clears any earlier validation error before picking again. The picker is seeded with the
     * current hour and minute through its arguments, and the choice returns through
     * endTimeCallback.
     */
    public void pickEndTime(View view) {
        txtEndTime.setError(null);
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        Calendar instance = Calendar.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt(decodeString("").intern(), instance.get(Calendar.HOUR_OF_DAY));
        bundle.putInt(decodeString("").intern(), instance.get(Calendar.MINUTE));
        timePickerFragment.setArguments(bundle);
        timePickerFragment.setCallBack(this.endTimeCallback);
        timePickerFragment.show(getFragmentManager(), decodeString("").intern());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            String resultKey = decodeString("").intern();
            if (intent.hasExtra(resultKey)) {
                ArrayList<String> picked = intent.getStringArrayListExtra(resultKey);
                if (picked != null) {
                    StringBuilder sb = new StringBuilder();
                    for (String jidEntry : picked) {
                        sb.append(dep.getContactName(yo.stripJID(jidEntry)));
                        sb.append(decodeString("").intern());
                    }
                    switch (requestCode) {
                        case 324:
                            contacts = picked;
                            txtTo.setText(sb);
                            return;
                        case 325:
                            groups = picked;
                            txtCc.setText(sb);
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(yo.getID(decodeString("").intern(), decodeString("").intern()));
        String toolbarName = decodeString("").intern();
        String idType = decodeString("").intern();
        int toolbarId = yo.getID(toolbarName, idType);
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        BaseSettingsActivity.configToolbar(toolbar, this);
        toolbar.setNavigationOnClickListener(new AutoMsgClickListener(this, 0));
        toolbar.setTitle(yo.getString(decodeString("").intern()));
        toolbar.setTitleTextColor(ColorStore.getPrimaryTextColor());
        String marker = getIntent().getStringExtra(decodeString("").intern());
        if (marker != null && marker.equals(decodeString("").intern())) {
            this.editmode = true;
        }
        this.MyConn = new AutoMessageSQLiteAdapter(this);
        this.mode = (RadioGroup) findViewById(yo.getID(decodeString("").intern(), idType));
        this.img = (ImageView) findViewById(yo.getID(decodeString("").intern(), idType));
        this.txtMessage = (EditText) findViewById(yo.getID(decodeString("").intern(), idType));
        this.txtTitle = (EditText) findViewById(yo.getID(decodeString("").intern(), idType));
        this.txtInterval = (EditText) findViewById(yo.getID(decodeString("").intern(), idType));
        this.txtStartTime = (EditText) findViewById(yo.getID(decodeString("").intern(), idType));
        this.txtEndTime = (EditText) findViewById(yo.getID(decodeString("").intern(), idType));
        this.repeat = (RadioGroup) findViewById(yo.getID(decodeString("").intern(), idType));
        this.txtTo = (TextView) findViewById(yo.getID(decodeString("").intern(), idType));
        this.txtCc = (TextView) findViewById(yo.getID(decodeString("").intern(), idType));
        // With no input type the soft keyboard cannot edit these fields. They act as triggers
        // whose focus listeners lead to the pickers.
        this.txtTo.setInputType(InputType.TYPE_NULL);
        this.txtCc.setInputType(InputType.TYPE_NULL);
        this.txtTo.setOnFocusChangeListener(new AutoMsgFocusListener(this, 0));
        this.txtCc.setOnFocusChangeListener(new AutoMsgFocusListener(this, 1));
        this.txtStartTime.setOnFocusChangeListener(new AutoMsgFocusListener(this, 2));
        this.txtEndTime.setOnFocusChangeListener(new AutoMsgFocusListener(this, 3));
        // The default match mode is the third child. It is checked and the message is locked to
        // the fixed text here, before the listeners are attached below, so this default does not
        // reach them.
        RadioButton radioButton = (RadioButton) this.mode.getChildAt(2);
        if (radioButton != null) {
            radioButton.setChecked(true);
            if (radioButton.isChecked()) {
                this.txtMessage.setText(decodeString("").intern());
                this.txtMessage.setEnabled(false);
            }
        }
        ((RadioButton) this.repeat.getChildAt(0)).setChecked(true);
        // Listeners are attached only after the defaults are set, so the edit-mode setChecked
        // calls further down are the first changes they see.
        this.mode.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        this.repeat.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        if (editmode != true) {
            return;
        }
        Intent intent = getIntent();
        this.txtMessage.setText(intent.getStringExtra(decodeString("").intern()));
        this.txtTitle.setText(intent.getStringExtra(decodeString("").intern()));
        // The stored interval is in milliseconds and is shown in seconds, so "30000" shows as
        // "30". A missing or non-numeric extra makes parseInt throw.
        this.txtInterval.setText(String.valueOf(Integer.parseInt(intent.getStringExtra(decodeString("").intern())) / 1000));
        this.txtStartTime.setText(intent.getStringExtra(decodeString("").intern()));
        this.txtEndTime.setText(intent.getStringExtra(decodeString("").intern()));
        String repeatExtra = intent.getStringExtra(decodeString("").intern());
        String matchExtra = intent.getStringExtra(decodeString("").intern());
        String contactsExtra = intent.getStringExtra(decodeString("").intern());
        String groupsExtra = intent.getStringExtra(decodeString("").intern());
        String separator = decodeString("").intern();
        // String.split drops trailing empty strings, so this list is empty only when the extra is
        // made of separators alone. In every other case it replaces contacts.
        ArrayList contactList = new ArrayList(Arrays.asList(contactsExtra.split(separator)));
        if (!contactList.isEmpty()) {
            this.contacts = contactList;
        }
        ArrayList groupList = new ArrayList(Arrays.asList(groupsExtra.split(separator)));
        if (!groupList.isEmpty()) {
            this.groups = groupList;
        }
        String skipMarker = decodeString("").intern();
        String jidSuffix = decodeString("").intern();
        String atSign = decodeString("").intern();
        String phoneSuffix = decodeString("").intern();
        // Display text is built only when the extra lacks skipMarker. A string of 38 characters or
        // fewer is treated as a single entry with its separators stripped. If it contains
        // phoneSuffix, the name is looked up by the text before the last atSign. Otherwise, if it
        // contains jidSuffix, the name comes through stripJID. Longer strings are split and each
        // entry is resolved one by one.
        if (!contactsExtra.contains(skipMarker)) {
            if (contactsExtra.length() <= 38) {
                String contactJid = contactsExtra.replace(separator, "");
                if (contactJid.contains(phoneSuffix)) {
                    this.txtTo.setText(dep.getContactName(contactJid.substring(0, contactJid.lastIndexOf(atSign))));
                } else if (contactJid.contains(jidSuffix)) {
                    this.txtTo.setText(dep.getContactName(yo.stripJID(contactJid)));
                }
            } else {
                StringBuilder sb = new StringBuilder();
                ArrayList contactJids = new ArrayList(Arrays.asList(contactsExtra.split(separator)));
                for (int i = 0; i < contactJids.size(); i++) {
                    // The text before the last atSign is tried first, then replaced by the
                    // stripJID lookup when the entry lacks phoneSuffix. txtTo is rewritten on each
                    // pass, so the last pass shows the full list with a trailing separator.
                    String contactName = dep.getContactName(((String) contactJids.get(i)).substring(0, ((String) contactJids.get(i)).lastIndexOf(atSign)));
                    if (!((String) contactJids.get(i)).contains(phoneSuffix)) {
                        contactName = dep.getContactName(yo.stripJID((String) contactJids.get(i)));
                    }
                    sb.append(contactName);
                    sb.append(separator);
                    this.txtTo.setText(sb);
                }
            }
        }
        // Same display logic as for contacts, applied to the groups extra and shown in txtCc.
        if (!groupsExtra.contains(skipMarker)) {
            if (groupsExtra.length() <= 38) {
                String groupJid = groupsExtra.replace(separator, "");
                if (groupJid.contains(phoneSuffix)) {
                    this.txtCc.setText(dep.getContactName(groupJid.substring(0, groupJid.lastIndexOf(atSign))));
                } else if (groupJid.contains(jidSuffix)) {
                    this.txtCc.setText(dep.getContactName(yo.stripJID(groupJid)));
                }
            } else {
                StringBuilder sb = new StringBuilder();
                ArrayList groupJids = new ArrayList(Arrays.asList(groupsExtra.split(separator)));
                for (int i = 0; i < groupJids.size(); i++) {
                    String contactName = dep.getContactName(((String) groupJids.get(i)).substring(0, ((String) groupJids.get(i)).lastIndexOf(atSign)));
                    if (!((String) groupJids.get(i)).contains(phoneSuffix)) {
                        contactName = dep.getContactName(yo.stripJID((String) groupJids.get(i)));
                    }
                    sb.append(contactName);
                    sb.append(separator);
                    this.txtCc.setText(sb);
                }
            }
        }
        // The row id is read under the same decoded string held in idType and defaults to 0 when
        // absent.
        this.msg_id = intent.getIntExtra(idType, 0);
        // Restores the repeat choice by value. The first value checks child 2, the second checks
        // child 1, and the third checks child 0. Anything else keeps the default child 0.
        if (repeatExtra != null) {
            RadioButton radioButton2;
            if (repeatExtra.equals(decodeString("").intern())) {
                radioButton2 = (RadioButton) this.repeat.getChildAt(2);
                if (radioButton2 != null) {
                    radioButton2.setChecked(true);
                }
            } else if (repeatExtra.equals(decodeString("").intern())) {
                radioButton2 = (RadioButton) this.repeat.getChildAt(1);
                if (radioButton2 != null) {
                    radioButton2.setChecked(true);
                }
            } else if (repeatExtra.equals(decodeString("").intern())) {
                radioButton2 = (RadioButton) this.repeat.getChildAt(0);
                if (radioButton2 != null) {
                    radioButton2.setChecked(true);
                }
            }
        }
        // Restores the match choice in order: the three values check children 0, 1 and 2. An
        // unknown value keeps the default third child and its locked message.
        if (matchExtra != null) {
            RadioButton radioButton3;
            if (matchExtra.equals(decodeString("").intern())) {
                radioButton3 = (RadioButton) this.mode.getChildAt(0);
                if (radioButton3 != null) {
                    radioButton3.setChecked(true);
                }
            } else if (matchExtra.equals(decodeString("").intern())) {
                radioButton3 = (RadioButton) this.mode.getChildAt(1);
                if (radioButton3 != null) {
                    radioButton3.setChecked(true);
                }
            } else if (matchExtra.equals(decodeString("").intern())) {
                radioButton3 = (RadioButton) this.mode.getChildAt(2);
                if (radioButton3 != null) {
                    radioButton3.setChecked(true);
                }
            }
        }
        // The image click listener is attached only in edit mode, because onCreate returns early
        // otherwise.
        this.img.setOnClickListener(new AutoMsgClickListener(this, 1));
    }

    public void pickGroups(View view) {
        // Opens ContactPicker by explicit class name inside this app's package with request code
        // 325, which onActivityResult routes to groups and txtCc.
        Intent intent = new Intent();
        intent.setClassName(yo.getCtx().getPackageName(), ContactPicker.class.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(decodeString("").intern(), "");
        intent.setType(decodeString("").intern());
        intent.putExtra(decodeString("").intern(), 0);
        startActivityForResult(intent, 325);
    }

    public void pickContacts(View view) {
        // Same launch as pickGroups, but with request code 324, which onActivityResult routes to
        // contacts and txtTo.
        Intent intent = new Intent();
        intent.setClassName(yo.getCtx().getPackageName(), ContactPicker.class.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(decodeString("").intern(), "");
        intent.setType(decodeString("").intern());
        intent.putExtra(decodeString("").intern(), 0);
        startActivityForResult(intent, 324);
    }

    /**
     * Focus on a recipient or time field forwards straight to the matching picker, so no text is
     * ever typed into it.
     */
    public void onFirstFieldFocused(View view) {
        pickContacts(view);
    }

    public void onSecondFieldFocused(View view) {
        pickGroups(view);
    }

    public void onThirdFieldFocused(View view) {
        pickStartTime(view);
    }

    public void onFourthFieldFocused(View view) {
        pickEndTime(view);
    }

    public void pickStartTime(View view) {
        // Mirrors pickEndTime: clears the stale error, seeds the current time, and hands the
        // result to startTimeCallback.
        txtStartTime.setError(null);
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        Calendar instance = Calendar.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt(decodeString("").intern(), instance.get(Calendar.HOUR_OF_DAY));
        bundle.putInt(decodeString("").intern(), instance.get(Calendar.MINUTE));
        timePickerFragment.setArguments(bundle);
        timePickerFragment.setCallBack(this.startTimeCallback);
        timePickerFragment.show(getFragmentManager(), decodeString("").intern());
    }
}
