/*
 * Runs one of two setup jobs on a coupon view model, picked by kind. Kind 0 queues an
 * OpenCallbackTask with code 5 on the coupon repository's executor and returns at once. Any other
 * kind sets the preferences base directory from the view model's context.
 */
package app.coupon.ui;

import android.content.Context;
import android.os.Environment;

import app.coupons.CouponRepository;

import preferences.AppPreferencesProvider;

public final class StorageSetupTask implements Runnable {
    public final int kind;
    public final CouponViewModel viewModel;

    public StorageSetupTask(CouponViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CouponViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    CouponRepository repository = viewModel.couponRepository;
                    repository.getClass();
                    app.tasks.OpenCallbackTask task = new app.tasks.OpenCallbackTask(repository, 5);
                    repository.executor.execute(task);
                    return;
                }
            default:
                {
                    // contextHolder must be set before run, as couponRepository must be for kind
                    // 0, or reading it throws NullPointerException. Environment reports "mounted"
                    // when external storage is readable and writable.
                    Context context = viewModel.contextHolder.context;
                    // External files directory when storage is mounted, internal files directory otherwise.
                    AppPreferencesProvider.setBaseDirectory("mounted".equals(Environment.getExternalStorageState()) ? context.getExternalFilesDir(null)
                            : context.getFilesDir());
                    return;
                }
        }
    }
}
