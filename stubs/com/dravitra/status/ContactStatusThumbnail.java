// Stand-in for the host app's contact avatar with a status ring (seen/unseen colours, counts).
package com.dravitra.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ContactStatusThumbnail extends ImageView {
    public ContactStatusThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void seen(int color) {
    }

    public void unseen(int color) {
    }

    public void setStatusCounts(int total, int unseen) {
    }
}
