package core;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookingsummary.BookingSummaryViewModel;

import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;

/**
 * Listener shared by two screens; {@code kind} selects its work: 22 shrinks the charge screen's
 * pay button while its form scrolls down and extends it again on the way up, 23 reloads the
 * booking summary from its first page when it is pulled down.
 */
public final class SwitchListener implements NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener {

    public final Object target;
    public final int kind;

    public SwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AccountChargeFragment fragment = (AccountChargeFragment) target;
        if (scrollY > oldScrollY) {
            fragment.binding.payButton.shrink();
        } else if (scrollY < oldScrollY || scrollY <= 0) {
            fragment.binding.payButton.extend();
        }
    }

    @Override
    public void onRefresh() {
        ((BookingSummaryViewModel) target).presenter.loadNextOffset(Boolean.TRUE);
    }
}
