// Stand-in for one of the host app's chat entry-bar icon actions (the host supplies the real class at run time).
package com.dravitra;

import android.view.View;

public class igg implements View.OnClickListener {
    public final Conversation conversation;

    public igg(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onClick(View view) {
    }
}
