package layout;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListBinding;

import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;

/**
 * Layout listeners of the app's lists, chosen by kind: 2 runs the coupon overview's pending scroll
 * once its list is laid out.
 */
public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CouponOverviewFragment fragment;
    public final RecyclerView recyclerView;
    public final ListBinding binding;
    public final int kind;

    public ScrollLayoutListener(CouponOverviewFragment fragment, RecyclerView recyclerView, ListBinding binding, int kind) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            default:
                CouponOverviewFragment.handleScrollState(fragment, recyclerView, recyclerView.getScrollState());
                break;
        }
    }
}
