package com.cat.ereza.customactivityoncrash.activity;

import android.view.View;

import com.dravitra.yo.autoschedreply.AutoMessageAdapter;
import com.dravitra.yo.autoschedreply.object_automsg;

/** Click on a row of the auto-reply rules: kind 1 opens the rule in the editor. */
public final class RuleClickListener implements View.OnClickListener {
    public final AutoMessageAdapter adapter;
    public final object_automsg item;
    public final int kind;

    public RuleClickListener(AutoMessageAdapter adapter, object_automsg item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            AutoMessageAdapter.openEditor(adapter, item);
        }
    }
}
