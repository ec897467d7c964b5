// Stand-in for the host app's profile photo screen (the host supplies the real class at run time).
package com.dravitra.profile;

import android.app.Activity;

public class ViewProfilePhoto extends Activity {
}
