// Stand-in for the host app's home screen (the host supplies the real class at run time).
package com.dravitra;

import android.app.Activity;

public class HomeActivity extends Activity {
    public int materialTabClicks;

    public void AeroMaterialTabClick() {
        materialTabClicks++;
    }
}
