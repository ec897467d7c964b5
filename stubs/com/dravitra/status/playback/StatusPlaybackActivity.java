// Stand-in for the host app's status viewer.
package com.dravitra.status.playback;

import android.app.Activity;

public class StatusPlaybackActivity extends Activity {
}
