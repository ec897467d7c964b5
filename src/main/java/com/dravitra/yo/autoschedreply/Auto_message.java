/*
 * Shows the stored auto messages in a list. loadMessages reads every row from
 * AutoMessageSQLiteAdapter into messages, and updateAdapter binds a fresh AutoMessageAdapter to
 * the RecyclerView. onCreate wires the toolbar and the add button to AutoMessageClickListener,
 * then loads and binds once. onResume repeats the load and bind, so rows changed elsewhere appear
 * when the screen returns. The position field is only read and written through getPosition and
 * setPosition.
 */
package com.dravitra.yo.autoschedreply;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dravitra.chat.ColorStore;
import com.dravitra.chat.yo;
import com.dravitra.youbasha.ui.YoSettings.BaseSettingsActivity;

import java.util.ArrayList;

public class Auto_message extends Activity {

    public static final int NONE = 0;

    public AutoMessageSQLiteAdapter database;

    AutoMessageAdapter adapter;
    public ArrayList<object_automsg> messages;
    private RecyclerView recyclerView;
    private int position;

    // XORs each byte of the value with a fixed key
    private static int decodeInt(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xdfc4046;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The index modulo 4 picks the transform. Indexes 0, 1 and 2 are XORed with three
            // different constants and index 3 is bitwise complemented, so a 6-character input uses
            // transforms 0, 1, 2, 3, 0, 1 and the output keeps the input's length.
            switch (i % 4) {
                case 0:
                    // The cast to char keeps only the low 16 bits of the XOR result, so key bits
                    // above bit 15 have no effect.
                    sb.append((char) (chars[i] ^ 0x2cf75));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56cafcdd));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xe0b63682));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    public void updateAdapter() {

        // setAdapter
        adapter = new AutoMessageAdapter(this);
        adapter.refresh();
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(this, null, 1, 1);
        recyclerView.setLayoutManager(sgm);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // createConfigurationContext
        Configuration sysconf = yo.getCtx().getResources().getConfiguration();
        // The configuration is taken from the context returned by yo.getCtx(), not from newBase,
        // so this activity's resources follow that configuration. updateConfiguration also applies
        // it to the new Resources before super attaches the context.
        Context context = newBase.createConfigurationContext(sysconf);
        Resources resources = context.getResources();
        resources.updateConfiguration(sysconf, resources.getDisplayMetrics());

        super.attachBaseContext(context);
    }

    public void loadMessages() {
        messages = new ArrayList<>();
        // Opening and closing are paired inside this method, so onResume can call it on its own
        // without an already open connection.
        database.open();
        messages = database.getAllMessages();
        database.close();
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(yo.getID(decodeString("").intern(), decodeString("").intern()));

        Toolbar toolbar = (Toolbar) findViewById(yo.getID(decodeString("").intern(), decodeString("").intern()));
        toolbar.setTitle(yo.getString(decodeString("").intern()));
        toolbar.setTitleTextColor(ColorStore.getPrimaryTextColor());

        BaseSettingsActivity.configToolbar(toolbar, this);

        // The same listener class is reused, with 0 for the navigation button here and 1 for the
        // add button below.
        toolbar.setNavigationOnClickListener(new AutoMessageClickListener(this, 0));

        // recyclerView
        recyclerView = (RecyclerView) findViewById(yo.getID(decodeString("").intern(), decodeString("").intern()));
        ImageView plusbtn = (ImageView) findViewById(yo.getID(decodeString("").intern(), decodeString("").intern()));
        plusbtn.setOnClickListener(new AutoMessageClickListener(this, 1));

        // SQLiteAdapter
        database = new AutoMessageSQLiteAdapter(getApplicationContext());
        // The outer open and close wrap loadMessages, which also opens and closes the database
        // itself.
        database.open();
        loadMessages();
        updateAdapter();
        database.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so at startup the rows are read and bound twice.
        loadMessages();
        updateAdapter();
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
