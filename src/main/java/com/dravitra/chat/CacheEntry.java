package com.dravitra.chat;

/** One stored row: its id, its data (the message key), its time and its title (the text shown). */
public final class CacheEntry {
    public final long id;
    public final String data;
    public final long timestamp;
    public final String title;

    public CacheEntry(long id, String data, long timestamp, String title) {
        this.id = id;
        this.data = data;
        this.timestamp = timestamp;
        this.title = title;
    }
}
