package com.dravitra.yo.autoschedreply;

import android.content.Context;

/** Runs on the main thread what Receiver posts: kind 0 sends a due message. */
public final class AlertPostRunnable implements Runnable {
    public final Receiver receiver;
    public final object_alert alert;
    public final Context context;
    public final int kind;

    public AlertPostRunnable(Receiver receiver, object_alert alert, Context context, int kind) {
        this.receiver = receiver;
        this.alert = alert;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Receiver.handleAlert(receiver, alert, context);
        }
    }
}
