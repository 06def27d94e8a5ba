package i2;

import android.view.ViewGroup;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerViewHolder;

/**
 * PagedListAdapter under the short names the app's adapters call and override.
 */
public abstract class p_2 extends PagedListAdapter<Object, RecyclerViewHolder> {

    protected p_2(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    /**
     * Shows the row at the position in the holder.
     */
    public abstract void j(RecyclerViewHolder holder, int position);

    /**
     * @return a new holder for a row of the list
     */
    public abstract RecyclerViewHolder k(RecyclerView parent, int viewType);

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        j(holder, position);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return k((RecyclerView) parent, viewType);
    }

    /**
     * @return the number of rows
     */
    public int b() {
        return super.getItemCount();
    }

    @Override
    public final int getItemCount() {
        return b();
    }

    /**
     * @return the row at the position, or null while it is not loaded
     */
    public Object r(int position) {
        return getItem(position);
    }

    /**
     * Shows the given list.
     */
    @SuppressWarnings("unchecked")
    public void s(PagedList list) {
        submitList(list);
    }
}
