// Stand-in for the host app's base RecyclerView holder of message rows (the host supplies the real class at run time).
package X;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
