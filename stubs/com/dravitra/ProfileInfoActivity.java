// Stand-in for the host app's own-profile screen (the host supplies the real class at run time).
package com.dravitra;

import android.app.Activity;

public class ProfileInfoActivity extends Activity {
}
