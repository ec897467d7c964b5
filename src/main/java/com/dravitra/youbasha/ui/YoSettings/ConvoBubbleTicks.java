package com.dravitra.youbasha.ui.YoSettings;

/** The chat-screen settings list; PreviewRefreshTask kind 2 repaints its preview. */
public class ConvoBubbleTicks extends ConvoPreviewScreen {
    public ConvoBubbleTicks() {
        super(2);
    }
}
