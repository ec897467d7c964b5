// Stand-in for the host app's gallery picker (the host supplies the real class at run time).
package com.dravitra.gallerypicker;

import android.app.Activity;

public class GalleryPicker extends Activity {
}
