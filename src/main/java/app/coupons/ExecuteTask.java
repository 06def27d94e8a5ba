package app.coupons;

import de.elvano.mgmobile.db.tables.CouponTable;

import api.repository.CouponViewModel;
import inject.InstanceProvider;
import task.CouponRequestTask;

/**
 * Kind 0 needs a CouponRepository as source and removes a favourite; any other kind needs a
 * PendingObserver.
 */
public final class ExecuteTask implements Runnable
{
    public final int kind;
    public final Object source;
    public final long couponId;

    public ExecuteTask(int kind, long couponId, Object source)
    {
        this.kind = kind;
        this.source = source;
        this.couponId = couponId;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
            case 0:
                ((CouponRepository)source).dao.removeFavourite(couponId);
                break;

            default:
            {
                CouponRepository repo = ((PendingObserver)source).repo;
                // The coupon's code checksum and hash are read on this thread and handed to a request
                // task that runs on the view model's executor.
                CouponTable coupon = repo.dao.getCouponById(couponId);
                CouponViewModel viewModel = (CouponViewModel)((InstanceProvider)repo.specialtyProvider).get();
                viewModel.executor.execute(new CouponRequestTask(viewModel, coupon.codeChecksum, coupon.codeHash, couponId));
                break;
            }
        }
    }
}
