package widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the add-on's list rows. */
public class BaseItemHolder extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }
}
