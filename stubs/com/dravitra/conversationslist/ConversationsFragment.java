// Stand-in for the host app's chats list fragment (the host supplies the real class at run time).
package com.dravitra.conversationslist;

import android.app.Fragment;

import X.ChatRef;

import java.util.LinkedHashSet;

public class ConversationsFragment extends Fragment {
    public LinkedHashSet<ChatRef> selectedItems = new LinkedHashSet<>();
}
