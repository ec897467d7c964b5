package com.dravitra.youbasha.ui.views;

/** A list whose rows hand their taps to ClickHandler. */
public class CustomListAdapter {
    CustomListItem lastClicked;

    static void handleItemClick(CustomListAdapter adapter, CustomListItem item) {
        adapter.lastClicked = item;
    }
}
