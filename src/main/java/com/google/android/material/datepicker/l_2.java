package com.google.android.material.datepicker;

import android.view.View;

import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;

/**
 * Click listeners of the app's screens, chosen by kind: 9 opens the gallery of the coupon shown in
 * the detail screen.
 */
public final class l_2 implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                // No single image was tapped, so the gallery opens with an empty image address.
                CouponDetailFragment fragment = (CouponDetailFragment) target;
                CouponGalleryTable gallery = new CouponGalleryTable();
                gallery.id = fragment.viewModel.couponId;
                gallery.caption = "";
                fragment.openGallery(gallery, view);
                break;
            }
        }
    }
}
