package com.dravitra.youbasha.ui.views;

/** Tabs of the home screen's bottom navigation, by pager position. */
public interface IBottomNavigation {
    int TAB_STATUS = 2;
}
