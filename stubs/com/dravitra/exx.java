// Stand-in for one of the host app's chat entry-bar icon actions (the host supplies the real class at run time).
package com.dravitra;

import android.view.View;

public class exx implements View.OnClickListener {
    public final Object pickT;

    public exx(Object pickT) {
        this.pickT = pickT;
    }

    @Override
    public void onClick(View view) {
    }
}
