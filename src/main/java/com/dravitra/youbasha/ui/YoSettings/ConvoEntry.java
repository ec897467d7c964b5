package com.dravitra.youbasha.ui.YoSettings;

import android.content.SharedPreferences;

import com.dravitra.youbasha.others;

/** A chat-screen settings list whose preview (the screen itself) is repainted with the add-on's colours on each change. */
public class ConvoEntry extends BasePreferenceActivity implements IPreviewScreen {

    @Override
    public void initPreview() {
        others.MainBKC(getListView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHandler.postDelayed(new PreviewRefreshTask(this, 3), 300);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        updatePreview();
    }

    @Override
    public void updatePreview() {
        initPreview();
        getListView().invalidate();
    }
}
