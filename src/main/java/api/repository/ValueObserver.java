package api.repository;

import androidx.lifecycle.Observer;

/**
 * Kind 0 watches the Boolean updating flag; any other kind watches ConfigStatusState.
 */
public final class ValueObserver implements Observer {
    public final int kind;
    public final CouponViewModel viewModel;

    public ValueObserver(CouponViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0: {
                final Boolean updating = (Boolean) o;
                final CouponViewModel viewModel = this.viewModel;
                // Only true resets; pageIndex 0 makes the next loadNextPage request page 1.
                if (updating) {
                    // reset pagination when an update is made
                    viewModel.pageIndex = 0;
                }
                break;
            }
            default: {
                final ConfigStatusState statusState = (ConfigStatusState) o;
                final CouponViewModel viewModel = this.viewModel;
                // A non-dismissable status wakes one thread waiting on the executor; a dismissable
                // one queues ApiCallTask kind 3.
                if (!statusState.dismissable) {
                    // wake up threads waiting on the executor
                    synchronized (viewModel.executor) {
                        // notify must hold the executor's monitor, or it throws
                        // IllegalMonitorStateException.
                        viewModel.executor.notify();
                    }
                } else {
                    final ApiCallTask task = new ApiCallTask(viewModel, 3);
                    viewModel.executor.execute(task);
                }
                break;
            }
        }
    }
}
