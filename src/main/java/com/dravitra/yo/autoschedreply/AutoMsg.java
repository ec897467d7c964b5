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
    int msg_id;
    private AutoMessageSQLiteAdapter MyConn;
    private RadioGroup mode;
    private RadioGroup repeat;
    private boolean editmode;
    private ArrayList contacts;
    private ArrayList groups;

    TimeCallback startTimeCallback = new TimeCallback(this, 0);
    TimeCallback endTimeCallback = new TimeCallback(this, 1);
    private String jid = decodeString("").intern();
    private String mode1 = decodeString("").intern();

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

    public static void setMessageState(AutoMsg autoMsg, int i) {
        String intern = decodeString("").intern();
        String intern2 = decodeString("").intern();
        int identifier = yo.getID(intern, intern2);
        String intern3 = decodeString("").intern();
        if (i == identifier) {
            autoMsg.jid = decodeString("").intern();
            autoMsg.txtMessage.setEnabled(true);
            if (!(autoMsg.txtMessage.getText().toString().isEmpty() || !autoMsg.txtMessage.getText().toString().equals(intern3))) {
                autoMsg.txtMessage.setText(null);
                return;
            }
            return;
        } else if (i == yo.getID(decodeString("").intern(), intern2)) {
            autoMsg.jid = decodeString("").intern();
            autoMsg.txtMessage.setEnabled(true);
            if (!(autoMsg.txtMessage.getText().toString().isEmpty() || !autoMsg.txtMessage.getText().toString().equals(intern3))) {
                autoMsg.txtMessage.setText(null);
                return;
            }
            return;
        } else {
            int identifier2 = yo.getID(decodeString("").intern(), intern2);
            autoMsg.jid = decodeString("").intern();
            if (i == identifier2) {
                autoMsg.txtMessage.setText(intern3);
                autoMsg.txtMessage.setEnabled(false);
            }
            return;
        }
    }

    public static void setEndTimeText(AutoMsg autoMsg, int i, int i2) {
        DecimalFormat format = new DecimalFormat(decodeString("").intern());
        autoMsg.txtEndTime.setText(format.format((long) i) + decodeString("").intern() + format.format((long) i2));
    }

    public static void setStartTimeText(AutoMsg autoMsg, int i, int i2) {
        DecimalFormat format = new DecimalFormat(decodeString("").intern());
        autoMsg.txtStartTime.setText(format.format((long) i) + decodeString("").intern() + format.format((long) i2));
    }

    public static void setMode(AutoMsg autoMsg, int i) {
        String intern = decodeString("").intern();
        String intern2 = decodeString("").intern();
        if (i == yo.getID(intern, intern2)) {
            autoMsg.mode1 = decodeString("").intern();
        } else if (i == yo.getID(decodeString("").intern(), intern2)) {
            autoMsg.mode1 = decodeString("").intern();
        } else if (i == yo.getID(decodeString("").intern(), intern2)) {
            autoMsg.mode1 = decodeString("").intern();
        } else {
            autoMsg.mode1 = decodeString("").intern();
        }
    }

    public void Add(View view) {
        final String message = txtMessage.getText().toString();
        final String title = txtTitle.getText().toString();
        final String interval = txtInterval.getText().toString();
        final String startTime = txtStartTime.getText().toString();
        final String endTime = txtEndTime.getText().toString();
        String intern = decodeString("").intern();
        if (title.isEmpty()) {
            txtTitle.setError(yo.getString(intern));
            return;
        }
        if (startTime.isEmpty()) {
            txtStartTime.setError(yo.getString(intern));
            return;
        }
        if (endTime.isEmpty()) {
            txtEndTime.setError(yo.getString(intern));
            return;
        }
        String defaultValue = decodeString("").intern();
        String str = interval.isEmpty() ? defaultValue : interval;
        String str2 = message.isEmpty() ? decodeString("").intern() : message;
        if (!startTime.equals(defaultValue) & !endTime.equals(defaultValue) && startTime.equals(endTime)) {
            txtEndTime.setError(yo.getString(decodeString("").intern()));
            return;
        }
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
            if (date2.before(date)) {
                txtEndTime.setError(yo.getString(decodeString("").intern()));
                return;
            }
        }
        MyConn.open();
        try {
            MyConn.insertMessage(str2, title, mode1, String.valueOf(Integer.parseInt(str) * 1000), jid, 0, startTime, endTime, contacts, groups);
        } finally {
            MyConn.close();
        }
        shp.putBoolean(decodeString("").intern(), Boolean.TRUE);
        finish();
    }

    public void Edit(View view) {
        final String text = txtMessage.getText().toString();
        final String text2 = txtTitle.getText().toString();
        final String text3 = txtInterval.getText().toString();
        final String text4 = txtStartTime.getText().toString();
        final String text5 = txtEndTime.getText().toString();
        String intern = decodeString("").intern();
        if (text2.isEmpty()) {
            txtTitle.setError(yo.getString(intern));
            return;
        }
        String defaultValue = decodeString("").intern();
        String str = text3.isEmpty() ? defaultValue : text3;
        String str2 = text.isEmpty() ? decodeString("").intern() : text;
        if (text4.isEmpty() && !text5.isEmpty()) {
            txtStartTime.setError(yo.getString(intern));
        } else if (!text4.isEmpty() && text5.isEmpty()) {
            txtEndTime.setError(yo.getString(intern));
        } else {
            String str3 = text4.isEmpty() ? defaultValue : text4;
            String str4 = text5.isEmpty() ? defaultValue : text5;
            String stringType = decodeString("").intern();
            if (!str3.equals(defaultValue) & !str4.equals(defaultValue) && str3.equals(str4)) {
                String errorName = decodeString("").intern();
                Toast.makeText(this, yo.getID(errorName, stringType), Toast.LENGTH_LONG).show();
                txtEndTime.setError(yo.getString(errorName));
                return;
            }
            Date date = new Date();
            Date date2 = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString("").intern());
            try {
                date = simpleDateFormat.parse(str3);
                date2 = simpleDateFormat.parse(str4);
            } catch (ParseException e) {
                if (!(str3.equals(defaultValue) || str4.equals(defaultValue))) {
                    txtEndTime.setError(yo.getString(decodeString("").intern()));
                    return;
                }
            }
            if (!(str3.equals(defaultValue) || str4.equals(defaultValue)) && date2.before(date)) {
                String errorName = decodeString("").intern();
                Toast.makeText(this, yo.getID(errorName, stringType), Toast.LENGTH_LONG).show();
                txtEndTime.setError(yo.getString(errorName));
                return;
            }
            MyConn.open();
            try {
                MyConn.updateMessage(str2, text2, mode1, String.valueOf(Integer.parseInt(str) * 1000), jid, 0, str3, str4, msg_id, contacts, groups);
            } finally {
                MyConn.close();
            }
            shp.putBoolean(decodeString("").intern(), Boolean.TRUE);
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        Configuration configuration = yo.getCtx().getResources().getConfiguration();
        Context createConfigurationContext = baseContext.createConfigurationContext(configuration);
        Resources resources = createConfigurationContext.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        super.attachBaseContext(createConfigurationContext);
    }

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
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (intent != null) {
            String intern = decodeString("").intern();
            if (intent.hasExtra(intern)) {
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra(intern);
                if (stringArrayListExtra != null) {
                    StringBuilder sb = new StringBuilder();
                    for (String jidEntry : stringArrayListExtra) {
                        sb.append(dep.getContactName(yo.stripJID(jidEntry)));
                        sb.append(decodeString("").intern());
                    }
                    switch (i) {
                        case 324:
                            contacts = stringArrayListExtra;
                            txtTo.setText(sb);
                            return;
                        case 325:
                            groups = stringArrayListExtra;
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
        int identifier2 = yo.getID(toolbarName, idType);
        Toolbar toolbar2 = (Toolbar) findViewById(identifier2);
        BaseSettingsActivity.configToolbar(toolbar2, this);
        toolbar2.setNavigationOnClickListener(new AutoMsgClickListener(this, 0));
        toolbar2.setTitle(yo.getString(decodeString("").intern()));
        toolbar2.setTitleTextColor(ColorStore.getPrimaryTextColor());
        String stringExtra = getIntent().getStringExtra(decodeString("").intern());
        if (stringExtra != null && stringExtra.equals(decodeString("").intern())) {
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
        this.txtTo.setInputType(InputType.TYPE_NULL);
        this.txtCc.setInputType(InputType.TYPE_NULL);
        this.txtTo.setOnFocusChangeListener(new AutoMsgFocusListener(this, 0));
        this.txtCc.setOnFocusChangeListener(new AutoMsgFocusListener(this, 1));
        this.txtStartTime.setOnFocusChangeListener(new AutoMsgFocusListener(this, 2));
        this.txtEndTime.setOnFocusChangeListener(new AutoMsgFocusListener(this, 3));
        RadioButton radioButton = (RadioButton) this.mode.getChildAt(2);
        if (radioButton != null) {
            radioButton.setChecked(true);
            if (radioButton.isChecked()) {
                this.txtMessage.setText(decodeString("").intern());
                this.txtMessage.setEnabled(false);
            }
        }
        ((RadioButton) this.repeat.getChildAt(0)).setChecked(true);
        this.mode.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        this.repeat.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        if (editmode != true) {
            return;
        }
        Intent intent2 = getIntent();
        this.txtMessage.setText(intent2.getStringExtra(decodeString("").intern()));
        this.txtTitle.setText(intent2.getStringExtra(decodeString("").intern()));
        this.txtInterval.setText(String.valueOf(Integer.parseInt(intent2.getStringExtra(decodeString("").intern())) / 1000));
        this.txtStartTime.setText(intent2.getStringExtra(decodeString("").intern()));
        this.txtEndTime.setText(intent2.getStringExtra(decodeString("").intern()));
        String stringExtra2 = intent2.getStringExtra(decodeString("").intern());
        String stringExtra3 = intent2.getStringExtra(decodeString("").intern());
        String stringExtra4 = intent2.getStringExtra(decodeString("").intern());
        String stringExtra5 = intent2.getStringExtra(decodeString("").intern());
        String separator = decodeString("").intern();
        ArrayList arrayList = new ArrayList(Arrays.asList(stringExtra4.split(separator)));
        if (!arrayList.isEmpty()) {
            this.contacts = arrayList;
        }
        ArrayList arrayList2 = new ArrayList(Arrays.asList(stringExtra5.split(separator)));
        if (!arrayList2.isEmpty()) {
            this.groups = arrayList2;
        }
        String skipMarker = decodeString("").intern();
        boolean contains = stringExtra4.contains(skipMarker);
        String jidSuffix = decodeString("").intern();
        String atSign = decodeString("").intern();
        String phoneSuffix = decodeString("").intern();
        if (!contains) {
            if (stringExtra4.length() <= 38) {
                String replace = stringExtra4.replace(separator, "");
                if (replace.contains(phoneSuffix)) {
                    this.txtTo.setText(dep.getContactName(replace.substring(0, replace.lastIndexOf(atSign))));
                } else if (replace.contains(jidSuffix)) {
                    this.txtTo.setText(dep.getContactName(yo.stripJID(replace)));
                }
            } else {
                StringBuilder sb = new StringBuilder();
                ArrayList arrayList3 = new ArrayList(Arrays.asList(stringExtra4.split(separator)));
                for (int i = 0; i < arrayList3.size(); i++) {
                    String contactName = dep.getContactName(((String) arrayList3.get(i)).substring(0, ((String) arrayList3.get(i)).lastIndexOf(atSign)));
                    if (!((String) arrayList3.get(i)).contains(phoneSuffix)) {
                        contactName = dep.getContactName(yo.stripJID((String) arrayList3.get(i)));
                    }
                    sb.append(contactName);
                    sb.append(separator);
                    this.txtTo.setText(sb);
                }
            }
        }
        if (!stringExtra5.contains(skipMarker)) {
            if (stringExtra5.length() <= 38) {
                String replace2 = stringExtra5.replace(separator, "");
                if (replace2.contains(phoneSuffix)) {
                    this.txtCc.setText(dep.getContactName(replace2.substring(0, replace2.lastIndexOf(atSign))));
                } else if (replace2.contains(jidSuffix)) {
                    this.txtCc.setText(dep.getContactName(yo.stripJID(replace2)));
                }
            } else {
                StringBuilder sb2 = new StringBuilder();
                ArrayList arrayList4 = new ArrayList(Arrays.asList(stringExtra5.split(separator)));
                for (int i2 = 0; i2 < arrayList4.size(); i2++) {
                    String contactName2 = dep.getContactName(((String) arrayList4.get(i2)).substring(0, ((String) arrayList4.get(i2)).lastIndexOf(atSign)));
                    if (!((String) arrayList4.get(i2)).contains(phoneSuffix)) {
                        contactName2 = dep.getContactName(yo.stripJID((String) arrayList4.get(i2)));
                    }
                    sb2.append(contactName2);
                    sb2.append(separator);
                    this.txtCc.setText(sb2);
                }
            }
        }
        this.msg_id = intent2.getIntExtra(idType, 0);
        if (stringExtra2 != null) {
            RadioButton radioButton2;
            if (stringExtra2.equals(decodeString("").intern())) {
                radioButton2 = (RadioButton) this.repeat.getChildAt(2);
                if (radioButton2 != null) {
                    radioButton2.setChecked(true);
                }
            } else if (stringExtra2.equals(decodeString("").intern())) {
                radioButton2 = (RadioButton) this.repeat.getChildAt(1);
                if (radioButton2 != null) {
                    radioButton2.setChecked(true);
                }
            } else if (stringExtra2.equals(decodeString("").intern())) {
                radioButton2 = (RadioButton) this.repeat.getChildAt(0);
                if (radioButton2 != null) {
                    radioButton2.setChecked(true);
                }
            }
        }
        if (stringExtra3 != null) {
            RadioButton radioButton3;
            if (stringExtra3.equals(decodeString("").intern())) {
                radioButton3 = (RadioButton) this.mode.getChildAt(0);
                if (radioButton3 != null) {
                    radioButton3.setChecked(true);
                }
            } else if (stringExtra3.equals(decodeString("").intern())) {
                radioButton3 = (RadioButton) this.mode.getChildAt(1);
                if (radioButton3 != null) {
                    radioButton3.setChecked(true);
                }
            } else if (stringExtra3.equals(decodeString("").intern())) {
                radioButton3 = (RadioButton) this.mode.getChildAt(2);
                if (radioButton3 != null) {
                    radioButton3.setChecked(true);
                }
            }
        }
        this.img.setOnClickListener(new AutoMsgClickListener(this, 1));
    }

    public void pickGroups(View view) {
        Intent intent = new Intent();
        intent.setClassName(yo.getCtx().getPackageName(), ContactPicker.class.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(decodeString("").intern(), "");
        intent.setType(decodeString("").intern());
        intent.putExtra(decodeString("").intern(), 0);
        startActivityForResult(intent, 325);
    }

    public void pickContacts(View view) {
        Intent intent = new Intent();
        intent.setClassName(yo.getCtx().getPackageName(), ContactPicker.class.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(decodeString("").intern(), "");
        intent.setType(decodeString("").intern());
        intent.putExtra(decodeString("").intern(), 0);
        startActivityForResult(intent, 324);
    }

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
