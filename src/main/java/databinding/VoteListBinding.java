/*
 * Gives bindings field access to the vote list layout's two views, which subclasses find in the
 * inflated root.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Data binding of vote_list: the swipe-to-refresh layout and the list inside it.
 */
public abstract class VoteListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView voteListList;

    /**
     * localFieldCount is the number of live data slots the subclass observes (2 in
     * VoteListBindingImpl).
     */
    protected VoteListBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout swipeRefresh, RecyclerView voteListList) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.voteListList = voteListList;
    }
}
