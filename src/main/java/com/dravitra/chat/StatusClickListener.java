package com.dravitra.chat;

import android.content.Intent;
import android.view.View;

import com.dravitra.youbasha.ui.activity.FMNewsActivity;

/**
 * Click on the announcement header: opens the announcement viewer (youbasha's FMNewsActivity)
 * and marks the announcement seen (the stamp addFMAnnHeader reads through VersionInfo.toMillis).
 */
final class StatusClickListener implements View.OnClickListener {
    private static final String NEWS_ACTIVITY = "com.dravitra.youbasha.ui.activity.FMNewsActivity";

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
                .putExtra(FMNewsActivity.DATE_EXTRA, annDate));
    }
}
