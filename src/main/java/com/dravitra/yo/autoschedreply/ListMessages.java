/*
 * Lists the scheduled alerts kept by SQLiteAdapter in a ListView and keeps Receiver checking them.
 * onCreate first registers a one-minute repeating alarm that broadcasts to Receiver and enables
 * that receiver. It then finds the views, loads the alerts into messages and attaches an
 * AlertAdapter. onResume reloads and rebinds each time the screen returns. The static
 * reloadMessages calls removeAll on the database, then reloads and rebinds.
 */
package com.dravitra.yo.autoschedreply;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.dravitra.conversationslist.MenuClickListener;
import com.dravitra.chat.ColorStore;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.others;
import com.dravitra.youbasha.ui.YoSettings.BaseSettingsActivity;

import java.util.ArrayList;

public class ListMessages extends Activity {

    private ListView listView;
    ArrayList<object_alert> messages;
    SQLiteAdapter database;

    /**
     * Takes the activity explicitly and uses its database field, so it must run only after
     * onCreate has created that adapter.
     */
    public static void reloadMessages(ListMessages activity) {
        activity.database.open();
        activity.database.removeAll();
        activity.loadMessages();
        activity.updateAdapter();
        activity.database.close();
    }

    // XORs each byte of the value with a fixed key
    private static int decodeInt(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x246eeebb;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Same four-step cycle by index modulo 4: three XOR constants, then a bitwise
            // complement, each cast back to one 16-bit char.
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x43eb2));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x58738f99));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x876c4080));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    public void updateAdapter() {
        new AlertAdapter(this).notifyDataSetChanged();
        // A new AlertAdapter is attached on every call, so the ListView rebuilds its rows from
        // scratch instead of updating in place.
        listView.setAdapter(new AlertAdapter(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // base is not passed on. The activity is attached to the context from yo.getCtx() instead,
        // so its resources and services come from there.
        super.attachBaseContext(yo.getCtx());
    }

    public void loadMessages() {
        try {

            // Assigned before anything in the try block can fail. Any exception, which the empty
            // catch swallows, leaves messages as an empty list rather than null.
            messages = new ArrayList<>();
            database.open();
            messages = database.getAlerts();

            database.close();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(yo.getID(decodeString("").intern(), decodeString("").intern()));

        Toolbar toolbar = findViewById(others.getID(decodeString("").intern(), decodeString("").intern()));
        BaseSettingsActivity.configToolbar(toolbar, this);
        toolbar.setTitle(yo.getString(decodeString("").intern()));
        toolbar.setTitleTextColor(ColorStore.getPrimaryTextColor());


        // The shared listener class gets 0 for the navigation button here and 1 for the image
        // button below.
        toolbar.setNavigationOnClickListener(new ListMessagesClickListener(0, this));


        // Runs on every creation of the activity. Because the PendingIntent matches, a repeat call
        // replaces the alarm instead of adding a second one.
        scheduleAlarm();

        // listView must be set before updateAdapter is called below.
        listView =  (ListView)findViewById(yo.getID(decodeString("").intern(), decodeString("").intern()));
        ImageView imageView= (ImageView) findViewById(yo.getID(decodeString("").intern(), decodeString("").intern()));
        imageView.setOnClickListener(new ListMessagesClickListener(1, this));


        database = new SQLiteAdapter(getApplicationContext());
        database.open();

        loadMessages();
        updateAdapter();

        database.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem versionItem = menu.add(yo.getString(decodeString("").intern()));
        // Taps go to MenuClickListener with code 2. SHOW_AS_ACTION_ALWAYS keeps the item on the
        // toolbar rather than in the overflow menu.
        versionItem.setIcon(yo.getID(decodeString("").intern(), decodeString("").intern()))
                .setOnMenuItemClickListener(new MenuClickListener(this, 2))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        others.menuItemColor(versionItem);
        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
        updateAdapter();
    }

    public void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(decodeString("").intern());
        // INTERVAL_FIFTEEN_MINUTES is 900000 ms, so dividing by 15 gives 60000 ms, a one-minute
        // repeat starting now; RTC_WAKEUP may wake the device, and inexact repeating lets the
        // system shift deliveries. REQUEST_CODE plus an Intent for Receiver yield the same
        // PendingIntent that Receiver builds, and AlarmManager replaces any alarm holding an equal
        // PendingIntent, so only one such alarm exists.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15, PendingIntent.getBroadcast(
                this,
                Receiver.REQUEST_CODE,
                new Intent(getApplicationContext(),
                        Receiver.class),
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        ));

        ComponentName receiver = new ComponentName(getApplicationContext(), Receiver.class);
        PackageManager pm = getApplicationContext().getPackageManager();

        // Turns the Receiver component on whatever its manifest state, and DONT_KILL_APP keeps the
        // running process alive.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

}
