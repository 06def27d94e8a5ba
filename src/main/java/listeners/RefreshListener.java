package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.coupons2.SortOptionsViewModel;

/**
 * Pull-to-refresh handlers of the app's lists, chosen by kind: 24 loads the coupon overview again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Object target;
    public final int kind;

    public RefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            default:
                ((SortOptionsViewModel) target).e();
                break;
        }
    }
}
