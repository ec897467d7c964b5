/*
 * Shows the CacheEntry rows loaded for the jid and participant taken from the intent. The list
 * starts with one null item, which the adapter draws as a ProgressBar. A ChatGenHolder thread
 * loads the entries, and its process step removes the last item and appends the entries with
 * matching notify calls. The adapter reads activity.items directly, so that list is the shared
 * state, and the progress row must still be last when process runs.
 */
package com.dravitra.chat;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitra.youbasha.task.utils;

import java.util.ArrayList;
import java.util.List;

/** Lists the messages one participant sent in a group; a tap opens the group at that message. */
public class ChatGenSingle extends Activity {
    public String jid;
    public String participant;
    public SingleUserMessagesAdapter adapter;
    /**
     * Every adapter callback reads this list by position, so each change to it needs a matching
     * notify call, as removeAt and ChatGenHolder.process make.
     */
    public List items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jid = getIntent().getStringExtra("");
        participant = getIntent().getStringExtra("");

        items = new ArrayList();
        // the last row shows progress until the messages are loaded
        items.add(null);
        adapter = new SingleUserMessagesAdapter(this);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);

        // Started only after jid, participant, items and adapter are set, since ChatGenHolder
        // reads all four.
        new Thread(new ChatGenHolder(this)).start();
    }

    /** Rows of ChatGenSingle: one per message, and a progress row while loading (a null item). */
    public static final class SingleUserMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Type of message rows; keep it different from LOADING_TYPE, or message rows would get a
         * ProgressBar with no text views to fill.
         */
        public static int viewType = 0;
        static final int LOADING_TYPE = 1;

        public final ChatGenSingle activity;

        public SingleUserMessagesAdapter(ChatGenSingle activity) {
            this.activity = activity;
        }

        public void removeAt(int position) {
            activity.items.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            return activity.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return activity.items.get(position) == null ? LOADING_TYPE : viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view;
            if (type == LOADING_TYPE) {
                view = new ProgressBar(parent.getContext());
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CacheEntry entry = (CacheEntry) activity.items.get(position);
            if (entry == null) {
                return;
            }
            TextView text1 = holder.itemView.findViewById(android.R.id.text1);
            text1.setTextSize(14);
            text1.setText(entry.title);
            TextView text2 = holder.itemView.findViewById(android.R.id.text2);
            text2.setTextSize(12);
            text2.setAlpha(0.75f);
            text2.setTypeface(null, Typeface.ITALIC);
            // A timestamp of 0 stands for no time and leaves the second line empty.
            text2.setText(entry.timestamp == 0 ? "" : utils.getDateTimeFromMillis_hms(entry.timestamp));
            // Set on every bind because rows are recycled, so the listener must hold the entry now
            // at this position.
            holder.itemView.setOnClickListener(new TwoTargetClickListener(this, entry, 0));
        }
    }
}
