package com.dravitra.chat;

import X.Message;

/**
 * Side processing of viewed statuses and played messages and its dispatch step. What they do is not
 * in the first commit, so processMessage and both dispatch forms have empty bodies. processMessage
 * is called for each viewed status and played message (yo.yoHideStatusView, yo.hidePlayedPlayable);
 * dispatch(Object) only by MenuActionRunnable kind 3 and dispatch(int, int) only by SSDispatchTask,
 * and nothing creates either of those.
 */
public abstract class SS {
    public static int mode;

    public static void processMessage(Message msg) {
    }

    public static void dispatch(Object target) {
    }

    public static void dispatch(int first, int second) {
    }

    // FileNameFilter's test. Nothing in the first commit says which names it keeps, and nothing
    // creates FileNameFilter: every name is accepted.
    public static boolean isAcceptedFile(String name) {
        return true;
    }
}
