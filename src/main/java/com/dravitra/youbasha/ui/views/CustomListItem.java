package com.dravitra.youbasha.ui.views;

/** An entry of a CustomListAdapter list. */
public class CustomListItem {
}
