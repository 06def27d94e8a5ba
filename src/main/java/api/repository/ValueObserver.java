/*
 * Observer that CouponViewModel registers twice: with kind 0 on the search state's updating flag
 * and with kind 1 on statusLiveData. A true updating flag resets pageIndex. A status that is not
 * dismissable notifies one thread waiting on the executor's monitor, while a dismissable one
 * schedules an ApiCallTask of kind 3 on that executor.
 */
package api.repository;

import androidx.lifecycle.f0_2;

/**
 * Kind 0 watches the Boolean updating flag; any other kind watches NoServerConnectionException.
 */
public final class ValueObserver implements f0_2 {
    public final int kind;
    public final CouponViewModel viewModel;

    public ValueObserver(CouponViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void a(Object o) {
        switch (kind) {
            case 0: {
                final Boolean updating = (Boolean) o;
                final CouponViewModel viewModel = this.viewModel;
                if (updating) {
                    // reset pagination when an update is made
                    viewModel.pageIndex = 0;
                }
                break;
            }
            default: {
                final NoServerConnectionException statusState = (NoServerConnectionException) o;
                final CouponViewModel viewModel = this.viewModel;
                if (!statusState.dismissable) {
                    // wake up threads waiting on the executor
                    synchronized (viewModel.executor) {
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
