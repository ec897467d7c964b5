// Stand-in for the host app's media viewer fragment (the host supplies the real class at run time).
package com.dravitra.mediaview;

import android.app.Fragment;

public class MediaViewFragment extends Fragment {
}
