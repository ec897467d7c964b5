package widget;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the add-on's list adapters: a RecyclerView adapter whose refresh redraws every row. */
public abstract class BaseItemAdapter<VH extends BaseItemHolder> extends RecyclerView.Adapter<VH> {

    public void refresh() {
        notifyDataSetChanged();
    }
}
