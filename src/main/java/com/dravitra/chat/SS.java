package com.dravitra.chat;

import X.Message;

/**
 * Side processing of viewed statuses and played messages (yo.yoHideStatusView, yo.hidePlayedPlayable)
 * and its dispatch step.
 * Stood in: nothing in the build tells what is done with the message or the target, so
 * processMessage and both dispatch forms keep only their signatures.
 */
public abstract class SS {
    public static int mode;

    public static void processMessage(Message msg) {
    }

    public static void dispatch(Object target) {
    }

    public static void dispatch(int first, int second) {
    }

    // Hidden extension of the files the status saver lists.
    private static final String ACCEPTED_SUFFIX = "";

    public static boolean isAcceptedFile(String name) {
        return name.endsWith(ACCEPTED_SUFFIX);
    }
}
