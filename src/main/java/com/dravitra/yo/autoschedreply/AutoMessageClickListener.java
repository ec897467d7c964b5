/*
 * Handles clicks on the rule list's toolbar, choosing the action by the kind fixed at
 * construction; any kind other than 0 opens a blank AutoMsg.
 */
package com.dravitra.yo.autoschedreply;

import android.content.Intent;
import android.view.View;

/** Auto_message's toolbar: kind 0 goes back, 1 opens AutoMsg for a new rule. */
public final class AutoMessageClickListener implements View.OnClickListener {
    public final Auto_message owner;
    public final int kind;

    public AutoMessageClickListener(Auto_message owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            owner.onBackPressed();
        } else {
            owner.startActivity(new Intent(owner, AutoMsg.class));
        }
    }
}
