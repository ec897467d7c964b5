package com.dravitra.chat;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dravitra.youbasha.others;

/**
 * Home-screen widget of the add-on: a header in the chosen colour that opens the app.
 * Hidden: the widget layout, the header view and the header colour key.
 */
public class WidgetProvider extends AppWidgetProvider {
    private static final String LAYOUT = "";
    private static final String LAYOUT_TYPE = "";
    private static final String HEADER_ID = "";
    private static final String ID_TYPE = "";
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
        int header = yo.getID(HEADER_ID, ID_TYPE);
        RemoteViews views = new RemoteViews(context.getPackageName(), yo.getID(LAYOUT, LAYOUT_TYPE));
        views.setInt(header, "setBackgroundColor", others.getColor(HEADER_COLOR_KEY, ColorStore.getPrimaryColor()));
        views.setOnClickPendingIntent(header, PendingIntent.getActivity(context, 0,
                new Intent(context, yo.getLaunchClass()), PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(ids, views);
    }
}
