package app.core2;

import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;

import app.coupons.CouponRepository;
import app.coupons.JoinInsertTask;
import app.coupons.TableInsertTask;

import de.elvano.mgmobile.api.jsonObjects.JsonCoupon;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetListData;
import de.elvano.mgmobile.db.tables.CouponTable;

import java.util.ArrayList;

/**
 * Receives one page of the coupon list that {@link CouponViewModel#getCouponList} requests, or
 * null when no page came. Kind 19 posts the page's coupons to a live data; kind 20 stores them for
 * the list screens and moves the view model's paging on.
 */
public final class CouponListCallback {

    public final Object target;
    public final int kind;

    public CouponListCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * @param page the data of the page, or null
     */
    public void onResult(JsonCouponGetListData page) {
        final ArrayList<CouponTable> coupons = new ArrayList<>();
        if (page != null && page.mCoupons != null) {
            for (JsonCoupon coupon : page.mCoupons) coupons.add(coupon.toCouponTable());
        }
        switch (kind) {
            case 19:
                ((e0_2) target).i(coupons);
                break;
            default: {
                final CouponViewModel viewModel = (CouponViewModel) target;
                if (page != null && page.mLimitRows != null) {
                    viewModel.pageIndex = page.mLimitRows.mCurrentPageNumber;
                    viewModel.pageLimit = page.mLimitRows.mNumberOfPages;
                }
                if (!coupons.isEmpty()) {
                    final CouponRepository repository = viewModel.repository;
                    // Any kind above 3 stores coupon rows.
                    repository.executor.execute(new TableInsertTask(repository, coupons, 4));
                    // Their specialties and amenities are stored beside them, where the list's
                    // search filters look for them.
                    for (JsonCoupon coupon : page.mCoupons) {
                        final ArrayList<String> specialties = new ArrayList<>();
                        for (String name : new String[]{coupon.mSpecialty1, coupon.mSpecialty2, coupon.mSpecialty3,
                                coupon.mSpecialty4, coupon.mSpecialty5, coupon.mSpecialty6}) {
                            if (name != null && !name.isEmpty()) specialties.add(name);
                        }
                        if (!specialties.isEmpty()) {
                            repository.executor.execute(new JoinInsertTask(repository,
                                    specialties.toArray(new String[0]), coupon.mCouponId, 0));
                        }
                        if (coupon.mAmenities != null && !coupon.mAmenities.isEmpty()) {
                            repository.executor.execute(new JoinInsertTask(repository,
                                    coupon.mAmenities.split(","), coupon.mCouponId, 1));
                        }
                    }
                }
                break;
            }
        }
    }
}
