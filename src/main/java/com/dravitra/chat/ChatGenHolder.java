package com.dravitra.chat;

import java.util.ArrayList;

/** Loads a ChatGenSingle's messages off the UI thread, then fills its list on the UI thread. */
public final class ChatGenHolder implements Runnable {
    public final ChatGenSingle chatGen;
    ArrayList entries;

    public ChatGenHolder(ChatGenSingle chatGen) {
        this.chatGen = chatGen;
    }

    @Override
    public final void run() {
        entries = CacheQueries.loadEntries(chatGen.jid, chatGen.participant);
        chatGen.runOnUiThread(new MenuActionRunnable(this, 0));
    }

    public static void process(ChatGenHolder holder) {
        ChatGenSingle chatGen = holder.chatGen;
        // drop the progress row
        chatGen.adapter.removeAt(chatGen.items.size() - 1);
        if (holder.entries != null && !holder.entries.isEmpty()) {
            int start = chatGen.items.size();
            chatGen.items.addAll(holder.entries);
            chatGen.adapter.notifyItemRangeInserted(start, holder.entries.size());
        }
    }
}
