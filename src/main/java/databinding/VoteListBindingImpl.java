/*
 * Keeps the vote list views in step with a VoteListViewModel. A new view model or a live data
 * change sets bits in dirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits and updates only the views whose bits are set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.VoteAdapter;
import de.elvano.mgmobile.R;
import votes.VoteListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the vote list to its view model: the votes go into the list's VoteAdapter, the refresh
 * state into the swipe-to-refresh layout.
 */
public class VoteListBindingImpl extends VoteListBinding {
    /** The id of the view model variable. */
    public static final int VIEW_MODEL = 5;
    /**
     * Maps layout ids to slots in the views array: slot 0 is the refresh layout and slot 1 the
     * list, matching the casts in the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.swipe_refresh, 0);
        VIEWS_WITH_IDS.put(R.id.vote_list_list, 1);
    }

    public VoteListViewModel viewModel;
    // Pending-change bits: 1 votes, 2 refreshing, 4 view model, 8 full rebind.
    public long dirtyFlags = -1L;

    public VoteListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private VoteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 2, (SwipeRefreshLayout) views[0], (RecyclerView) views[1]);
        swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because it is in both masks (13 and 14) tested in
            // executeBindings.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != VIEW_MODEL) {
            return false;
        }
        viewModel = (VoteListViewModel) value;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(VIEW_MODEL);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Local field 0 is the votes live data and 1 is the refreshing one, as registered in
            // executeBindings.
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    /** Public, so that the fragment can ask for a rebind after setting the view model. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change that arrives during
            // binding sets new bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        VoteListViewModel model = viewModel;
        // 13 = 1+4+8 (votes, view model, full rebind). A change to refreshing alone (2) skips this
        // block.
        if ((flags & 13L) != 0L) {
            LiveData votes = model != null ? model.getVotes() : null;
            // Registering slot 0 sends later vote changes to onFieldChange; with no view model,
            // null is passed here.
            updateLiveDataRegistration(0, votes);
            List value = votes != null ? (List) votes.getValue() : null;
            if (voteListList.getAdapter() instanceof VoteAdapter) {
                VoteAdapter adapter = (VoteAdapter) voteListList.getAdapter();
                // The adapter gets a copy, or an empty list for null. If the adapter is not a
                // VoteAdapter, the votes are not shown.
                adapter.setItems(value != null ? new ArrayList(value) : new ArrayList());
                adapter.notifyDataSetChanged();
            }
        }
        // 14 = 2+4+8 (refreshing, view model, full rebind).
        if ((flags & 14L) != 0L) {
            LiveData refreshing = model != null ? model.getRefreshing() : null;
            updateLiveDataRegistration(1, refreshing);
            Boolean value = refreshing != null ? (Boolean) refreshing.getValue() : null;
            swipeRefresh.setRefreshing(value != null && value);
        }
    }
}
