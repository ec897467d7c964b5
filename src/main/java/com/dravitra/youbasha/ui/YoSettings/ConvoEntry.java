package com.dravitra.youbasha.ui.YoSettings;

/** The chat-screen settings list; PreviewRefreshTask kind 3 repaints its preview. */
public class ConvoEntry extends ConvoPreviewScreen {
    public ConvoEntry() {
        super(3);
    }
}
