package com.dravitra.yo.massmsger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.ListView;

import com.dravitra.R;
import com.dravitra.chat.yo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Saved recipient collections of the bulk sender: lists them, opens one in MassSender,
 * deletes one after a confirmation, starts a new one.
 * A collection is kept as key (a one-character marker, then the title) to its member jids
 * in the Arrays.toString form that RowViewHolder reads back.
 */
public class SavedCollections extends Activity {
    static final String PREFS = "mass_collections";
    private static final String MARKER = ":";

    SavedCollectionsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_collections);
        findViewById(R.id.collections_back).setOnClickListener(new CollectionsClickListener(this, 0));
        findViewById(R.id.collections_new).setOnClickListener(new CollectionsClickListener(this, 1));
        adapter = new SavedCollectionsAdapter(this, load());
        ((ListView) findViewById(R.id.collections_list)).setAdapter(adapter);
    }

    // Back from MassSender: a collection may have been saved there.
    @Override
    protected void onResume() {
        super.onResume();
        adapter.setCollections(load());
    }

    private static SharedPreferences prefs() {
        return yo.getCtx().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static ArrayMap<String, String> load() {
        ArrayMap<String, String> collections = new ArrayMap<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            collections.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return collections;
    }

    static void saveCollection(String title, ArrayList<String> memberJids) {
        prefs().edit().putString(MARKER + title, memberJids.toString()).apply();
    }

    public static void deleteCollection(String key) {
        prefs().edit().remove(key).apply();
    }
}
