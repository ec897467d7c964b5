package com.dravitra.youbasha.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Horizontal strip of statuses on the home screen (the list is yo.mStatusesInfoList). */
public class IGStatusesView extends RecyclerView {
    public IGStatusesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the strip up: one horizontal row of StatusAdapter items. */
    public void setStatusesFragment() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new StatusAdapter());
    }

    /** The status list changed. */
    public void notifyStatusesUpdated() {
        Adapter adapter = getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
