/*
 * Posts one fixed notification, with no chat named, each time the service is started, then stops.
 * start() sends the intent. onStartCommand creates the channel where channels exist, builds a
 * notification titled from resources that opens the app's launch activity, and posts it under one
 * id so a later post replaces the earlier one.
 */
package com.dravitra.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dravitra.R;

/**
 * Tells the user that a hidden chat got a message, without naming it: the chat's own
 * notification is suppressed, and this posts a plain one that opens the app.
 */
public class YoHiddenService extends Service {
    private static final String CHANNEL_ID = "hidden_chats";
    /**
     * One id for every post, so repeated starts update a single notification rather than stacking
     * several.
     */
    private static final int NOTIFICATION_ID = 1280;

    public static void start(Context context) {
        context.startService(new Intent(context, YoHiddenService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating an existing channel again changes
            // nothing, so doing it on each start is harmless.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.hidden_service_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getString(R.string.hidden_service_title))
                .setAutoCancel(true);
        // A package without a launcher entry gives null here; the notification then has no tap
        // action.
        if (open != null)
            builder.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
        nm.notify(NOTIFICATION_ID, builder.build());
        // stopSelf(startId) stops the service only if no later start has arrived; START_NOT_STICKY
        // keeps the system from restarting it after a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
