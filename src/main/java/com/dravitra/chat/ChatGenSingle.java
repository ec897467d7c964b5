package com.dravitra.chat;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Lists the messages one participant sent in a group; a tap opens the group at that message. */
public class ChatGenSingle extends Activity {
    public String jid;
    public String participant;
    public ChatGenSingle$SingleUserMessagesAdapter adapter;
    public List items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jid = getIntent().getStringExtra("");
        participant = getIntent().getStringExtra("");

        items = new ArrayList();
        // the last row shows progress until the messages are loaded
        items.add(null);
        adapter = new ChatGenSingle$SingleUserMessagesAdapter(this);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);

        new Thread(new ChatGenHolder(this)).start();
    }
}
