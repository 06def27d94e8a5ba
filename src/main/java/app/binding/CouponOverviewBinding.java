/*
 * Binds a coupon overview layout that has no binding expressions: the constructor maps the
 * layout's views once, hands five of them to ListBinding and stores itself on the root view. Its
 * dirty-flag methods only set, test and clear one long under the object lock, and P clears the
 * flags without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elvano.mgmobile.R;

public final class CouponOverviewBinding extends ListBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	/**
	 * Starts with every bit set; the constructor's call to U replaces it with 4 before any read.
	 */
	public long mDirtyFlags = -1L;

	// Views without a binding expression, mapped to their index in the bound views.
	static {
		sViewsWithIds.put(R.id.coupon_overview_progress_bar, 1);
		sViewsWithIds.put(R.id.coupon_overview_background_text, 2);
		sViewsWithIds.put(R.id.coupon_overview_swipe_refresh, 3);
		sViewsWithIds.put(R.id.coupon_overview_list, 4);
		sViewsWithIds.put(R.id.fab, 5);
	}

	public CouponOverviewBinding(View view) {
		this(view, i_2.W(view, 6, null, sViewsWithIds));
	}

	// Takes the views of the layout, mapped once.
	private CouponOverviewBinding(View view, Object[] os) {
		// Indexes must match the ids in the static block: 1 progress bar, 2 background text, 3
		// swipe refresh, 4 list, 5 FAB.
		super(null, view, (TextView) os[2], (RecyclerView) os[4], (ProgressBar) os[1], (SwipeRefreshLayout) os[3], (FloatingActionButton) os[5]);
		((CoordinatorLayout) os[0]).setTag(null);
		view.setTag(R.id.dataBinding, this);
		this.U();
	}

	@Override
	public void P() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
			return;
		}
	}

	@Override
	public boolean S() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void U() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}
		this.Z();
	}

	/**
	 * No field is observed here, so every change report is refused and no flag is set.
	 */
	@Override
	public boolean X(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
