// Stand-in for the host app's list adapter (X._0Rl, a RecyclerView adapter under its host names).
package X;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class _0Rl extends RecyclerView.Adapter<_0VI> {
    public abstract int A0G();

    public abstract void BH1(_0VI holder, int position);

    public abstract _0VI BJS(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return A0G();
    }

    @Override
    public void onBindViewHolder(_0VI holder, int position) {
        BH1(holder, position);
    }

    @Override
    public _0VI onCreateViewHolder(ViewGroup parent, int viewType) {
        return BJS(parent, viewType);
    }
}
