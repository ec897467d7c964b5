// Stand-in for the host app's list view holder (X._0VI, a RecyclerView holder).
package X;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class _0VI extends RecyclerView.ViewHolder {
    public _0VI(View itemView) {
        super(itemView);
    }

    public final void A05(boolean recyclable) {
        setIsRecyclable(recyclable);
    }
}
