package com.dravitra.youbasha.colorPicker;

import android.view.View;
import android.widget.TabHost;

/** Content of the view's tabs, found by tag: HSV, RGB, hex. */
final class TabContentFactory implements TabHost.TabContentFactory {
    // Hidden tab tags (the same as ColorSelectorView's).
    private static final String HSV_TAG = "";
    private static final String RGB_TAG = "";

    private final ColorSelectorView view;

    TabContentFactory(ColorSelectorView view) {
        this.view = view;
    }

    @Override
    public View createTabContent(String tag) {
        if (HSV_TAG.equals(tag)) {
            return view.hsvSelector;
        }
        if (RGB_TAG.equals(tag)) {
            return view.rgbSelector;
        }
        return view.hexSelector;
    }
}
