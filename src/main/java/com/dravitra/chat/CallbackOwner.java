package com.dravitra.chat;

/** Holds the two callbacks a CallbackRunnable runs on the UI thread with its argument. */
public class CallbackOwner {
    public interface Callback {
        void call(int argument);
    }

    final Callback primary;
    final Callback secondary;

    public CallbackOwner(Callback primary, Callback secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public static void handlePrimary(CallbackOwner owner, int argument) {
        owner.primary.call(argument);
    }

    public static void handleSecondary(CallbackOwner owner, int argument) {
        owner.secondary.call(argument);
    }
}
