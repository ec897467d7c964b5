package com.dravitra.chat;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dravitra.R;
import com.dravitra.youbasha.others;

/**
 * Home-screen widget of the add-on: a header in the chosen colour that opens the app.
 * Its layout is {@code yo_widget} (res/xml/yo_widget_info.xml, the manifest's provider info).
 */
public class WidgetProvider extends AppWidgetProvider {
    // The header colour's key: hidden where the widget settings' preview reads it (YoWAWidget.java:53).
    private static final String HEADER_COLOR_KEY = "";

    // Asks every placed widget to redraw with the current settings.
    public static void updateYoWAWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        context.sendBroadcast(new Intent(context, WidgetProvider.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        int header = R.id.widget_header;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.yo_widget);
        views.setInt(header, "setBackgroundColor", others.getColor(HEADER_COLOR_KEY, ColorStore.getPrimaryColor()));
        views.setOnClickPendingIntent(header, PendingIntent.getActivity(context, 0,
                new Intent(context, yo.getLaunchClass()), PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(ids, views);
    }
}
