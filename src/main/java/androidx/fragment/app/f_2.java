package androidx.fragment.app;

import api.repository.ApiResponseCallback;
import api.repository.CouponViewModel;

import app.coupons.CouponRepository;
import app.settings.AppSettings;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;

import inject.InstanceProvider;

/**
 * One piece of background work, chosen by kind: 6 asks the server for the flag of the specialty
 * named by the value, 7 stores an onboarding tip, 8 the details of a coupon and 9 a coupon.
 */
public final class f_2 implements Runnable {

    public final Object target;
    public final int kind;
    public final Object value;

    public f_2(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                final CouponViewModel viewModel = (CouponViewModel) target;
                final String name = (String) value;
                viewModel.api.getCountryFlag(viewModel.oswsId, name)
                        .enqueue(new ApiResponseCallback(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(), name, 5));
                break;
            }
            case 7:
                ((CouponRepository) target).dao.insertOnBoardingTip((ProgressiveOnBoardingTip) value);
                break;
            case 8:
                ((CouponRepository) target).dao.insertCouponDetail((CouponDetailTable) value);
                break;
            case 9:
                ((CouponRepository) target).dao.upsertCoupons((CouponTable) value);
                break;
        }
    }
}
