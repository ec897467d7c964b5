// Stand-in for the host app's launcher activity (the host supplies the real class at run time).
package com.dravitra;

import android.app.Activity;

public class Main extends Activity {
}
