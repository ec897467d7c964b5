// Stand-in for the host app's status playback fragment of one contact (the host supplies the real class at run time).
package com.dravitra.status.playback;

import android.app.Fragment;

public class StatusPlaybackContactFragment extends Fragment {
    public int dialogsDismissed;

    public void onDialogDismissed() {
        dialogsDismissed++;
    }
}
