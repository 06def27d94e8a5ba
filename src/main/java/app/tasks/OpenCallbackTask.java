package app.tasks;

import android.view.View;

import app.binding.ListBinding;
import app.coupons.CouponRepository;
import app.coupons.DbRunnable;

/**
 * Tasks the screens and the upkeep run later; {@code kind} picks the task.
 */
public final class OpenCallbackTask implements Runnable {

    public final Object target;
    public final int kind;

    public OpenCallbackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // Upkeep of the local coupon data: the coupons whose validity has run out go.
                CouponRepository repository = (CouponRepository) target;
                new DbRunnable(repository.dao, 1).run();
                return;
            }
            default: {
                // A list still empty once it had time to fill shows its text; its one row then is
                // the search header.
                ListBinding binding = (ListBinding) target;
                if (binding.recyclerView.getAdapter().getItemCount() <= 1) {
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
