package androidx.fragment.app;

import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;

import api.repository.ApiResponseCallback;
import api.repository.CouponViewModel;

import app.coupon.detail.CouponSpecialtyViewHolder;
import app.coupons.CouponRepository;
import app.settings.AppSettings;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;

import inject.InstanceProvider;

/**
 * Small tasks the app queues on an executor or posts to a view; {@code kind} picks the task.
 */
public final class f_2 implements Runnable {

    /**
     * Kind of ApiResponseCallback that stores the flag of a specialty.
     */
    public static final int FLAG_CALLBACK_KIND = 5;

    public final Object owner;
    public final int kind;
    public final Object argument;

    public f_2(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // Asks the backend for the flag of the country specialty with this code.
                CouponViewModel viewModel = (CouponViewModel) owner;
                String code = (String) argument;
                viewModel.api.getCountryFlag(viewModel.oswsId, code)
                        .enqueue(new ApiResponseCallback(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(), code, FLAG_CALLBACK_KIND));
                return;
            }
            case 7: {
                ((CouponRepository) owner).dao.insertOnBoardingTip((ProgressiveOnBoardingTip) argument);
                return;
            }
            case 8: {
                ((CouponRepository) owner).dao.insertCouponDetail((CouponDetailTable) argument);
                return;
            }
            case 9: {
                ((CouponRepository) owner).dao.upsertCoupons((CouponTable) argument);
                return;
            }
            default: {
                // The specialty's icon, drawn from its SVG, goes left of its name.
                CouponSpecialtyViewHolder holder = (CouponSpecialtyViewHolder) owner;
                PictureDrawable icon = new PictureDrawable(((SVG) argument).renderToPicture());
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        }
    }
}
