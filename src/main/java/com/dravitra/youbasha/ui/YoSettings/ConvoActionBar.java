package com.dravitra.youbasha.ui.YoSettings;

/** The chat-screen settings list; PreviewRefreshTask kind 1 repaints its preview. */
public class ConvoActionBar extends ConvoPreviewScreen {
    public ConvoActionBar() {
        super(1);
    }
}
