/*
 * Concrete screens pass a refresh kind to this base. Starting the screen posts a
 * PreviewRefreshTask with that kind after 300 ms. Every settings change then repaints the list
 * with the main background and forces a redraw.
 */
package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;

import com.dravitra.youbasha.others;

/** A chat-screen settings list whose preview (the screen itself) is repainted with the add-on's colours on each change. */
public abstract class ConvoPreviewScreen extends BasePreferenceActivity implements IPreviewScreen {
    private final int refreshKind;

    ConvoPreviewScreen(int refreshKind) {
        this.refreshKind = refreshKind;
    }

    @Override
    public void initPreview() {
        others.MainBKC(getListView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs 300 ms after the screen starts, on each start.
        mHandler.postDelayed(new PreviewRefreshTask(this, refreshKind), 300);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        // Runs for every key that changes, not only colour keys.
        updatePreview();
    }

    @Override
    public void updatePreview() {
        initPreview();
        // Forces a redraw so the new background shows at once.
        getListView().invalidate();
    }
}
