/*
 * Shows or hides the offline list screen's action button and sets its click listener from an
 * OfflineListFragment and an OfflineListViewModel. setViewModel and U record pending work as bits
 * in mDirtyFlags. P clears those bits under the object lock and refreshes the listener, the
 * visibility or both, as the bits require.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewBindings;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.offline.OfflineListFragment;
import app.compat.ClickListener;
import cache.OfflineListResponse;
import app.offline.ui.OfflineListViewModel;

import java.util.HashMap;

public final class OfflineListBindingImpl extends OfflineListBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public ClickListener clickListener;
    // Pending-change bits: 1 fragment, 2 view model, 4 full rebind.
    public long mDirtyFlags = -1L;

    static {
        // Slots 2 and 3 of the array the private constructor reads hold the list and its
        // background text; slot 1 is the action button and slot 0 the root layout.
        VIEWS_WITH_IDS.put(R.id.offline_list, 2);
        VIEWS_WITH_IDS.put(R.id.offline_list_background_text, 3);
    }

    public OfflineListBindingImpl(View view) {
        this(view, i_2.W(view, 4, null, VIEWS_WITH_IDS));
    }

    private OfflineListBindingImpl(View view, Object[] views) {
        super(null, view, (RecyclerView) views[2], (TextView) views[3], (Button) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        U();
    }

    @Override
    public final void P() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OfflineListFragment fragment = this.fragment;
        OfflineListViewModel viewModel = this.viewModel;
        Boolean actionVisibleObject = null;
        long fragmentFlags = 5L & dirtyFlags;
        ClickListener clickListener;
        if (fragmentFlags != 0L && fragment != null) {
            clickListener = this.clickListener;
            if (clickListener == null) {
                // The listener is created once, then pointed at the current fragment on each pass
                // with bit 1 or bit 4. A null fragment clears the button's listener.
                clickListener = new ClickListener(14);
                this.clickListener = clickListener;
            }
            clickListener.target = fragment;
        } else {
            clickListener = null;
        }
        boolean actionVisible = false;
        long viewModelFlags = dirtyFlags & 6L;
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                // The button is marked visible only when couponsLiveData.d() returns a response
                // whose groupIds map has a non-null value under key 2 or 4. For example, {2: x}
                // gives true and {1: x, 3: y} gives false.
                if (viewModel.couponsLiveData.d() != null) {
                    HashMap statuses = ((OfflineListResponse) viewModel.couponsLiveData.d()).groupIds;
                    // get(2) and get(4) box their arguments to Integer, so only Integer keys 2 and
                    // 4 match; equal keys of another numeric type do not.
                    if (statuses.get(2) != null || statuses.get(4) != null) {
                        actionVisible = true;
                    }
                }
                // With a null view model this stays null, and that null is what a0 receives.
                actionVisibleObject = actionVisible;
            }
            actionVisible = i_2.a0(actionVisibleObject);
        }
        if (fragmentFlags != 0L) {
            actionButton.setOnClickListener(clickListener);
        }
        if (viewModelFlags != 0L) {
            // Visibility is refreshed only on bit 2 or bit 4, so a fragment change alone, with
            // flags 1, leaves it unchanged.
            ViewBindings.setVisible(actionButton, actionVisible);
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void U() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        Z();
    }

    @Override
    public final boolean X(int index, Object obj, int i) {
        return false;
    }

    @Override
    public final void setViewModel(OfflineListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 alone refreshes visibility but not the click listener, since 5 & 2 = 0.
            mDirtyFlags |= 2L;
        }
        y(5);
        Z();
    }
}
