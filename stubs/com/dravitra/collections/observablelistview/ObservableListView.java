// Stand-in for the host app's observable list view (the host supplies the real class at run time).
package com.dravitra.collections.observablelistview;

import android.content.Context;
import android.widget.ListView;

public class ObservableListView extends ListView {
    public ObservableListView(Context context) {
        super(context);
    }
}
