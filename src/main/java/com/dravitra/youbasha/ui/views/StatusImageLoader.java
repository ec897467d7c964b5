package com.dravitra.youbasha.ui.views;

import X._1nJ;
import X._35j;
import X._3QF;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.dravitra.chat.dep;
import com.dravitra.chat.yo;

import java.io.File;

/** Pictures of the home status strip: contact avatars and the latest status preview. */
final class StatusImageLoader {
    private StatusImageLoader() {
    }

    static void loadContactPhoto(ImageView imageView, String jid, boolean isMine) {
        if (imageView != null && jid != null)
            dep.loadCImage(jid, imageView);
    }

    /**
     * Looks for the contact's latest status media off the UI thread, then shows it on the row.
     * Stands in for host work: the host's status media store is not here, so this looks for a
     * file named after the contact's number in the data folder.
     */
    static void loadStatusPreview(_3QF source, _1nJ loader, ImageView imageView, View root, _35j info) {
        if (info == null || info.A0B == null)
            return;
        new Thread(() -> {
            File file = new File(yo.datafolder, yo.stripJID(dep.getJID_t(info.A0B)));
            if (file.isFile())
                root.post(new ThumbnailLoadTask(file, loader, imageView, info));
        }).start();
    }

    static void showPreview(File file, _1nJ loader, ImageView imageView, _35j info) {
        if (imageView != null)
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }
}
