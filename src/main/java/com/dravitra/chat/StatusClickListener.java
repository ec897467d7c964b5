package com.dravitra.chat;

import android.content.Intent;
import android.view.View;

/**
 * Click on the announcement header: opens the announcement viewer (youbasha's FMNewsActivity)
 * and marks the announcement seen (the stamp addFMAnnHeader reads through VersionInfo.toMillis).
 * Hidden: the extra key of the announcement date.
 */
final class StatusClickListener implements View.OnClickListener {
    private static final String NEWS_ACTIVITY = "com.dravitra.youbasha.ui.activity.FMNewsActivity";
    private static final String DATE_EXTRA = "";

    final long annDate;
    final StatusImageView imageView;

    StatusClickListener(long annDate, StatusImageView imageView) {
        this.annDate = annDate;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        shp.setIntPriv(dobhac.getString(9056030407656623721L), (int) (System.currentTimeMillis() / 1000L));
        imageView.setInfo(0, 1);
        view.getContext().startActivity(new Intent().setClassName(view.getContext(), NEWS_ACTIVITY)
                .putExtra(DATE_EXTRA, annDate));
    }
}
