// Stand-in for one of the host app's chat entry-bar icon actions (the host supplies the real class at run time).
package com.dravitra;

import android.view.View;

public class gnn implements View.OnClickListener {
    public final Object pickT;

    public gnn(Object pickT) {
        this.pickT = pickT;
    }

    @Override
    public void onClick(View view) {
    }
}
