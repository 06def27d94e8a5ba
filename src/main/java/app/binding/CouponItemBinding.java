/*
 * Binds one coupon row of a list to a CouponTable. The constructor looks up 26 view slots through
 * i_2.W, hands them to the base binding, tags the root with itself and calls U() to request a
 * first full pass. setCoupon and U only set bits in mDirtyFlags under the object's lock. P() later
 * takes and clears those bits and, if either is set, copies the coupon's title, place, prices,
 * category flags and rating into the views. S() reports whether any bit is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.compat2.cf;
import app.compat2.ViewUtils2;

import de.elvano.mgmobile.db.tables.CouponTable;

public final class CouponItemBinding extends CouponItemBaseBinding {

    /**
     * Maps ids of views that get no bound value to their slots 19 to 25 in the looked-up array;
     * the bound views fill slots 0 to 18.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(de.elvano.mgmobile.R.id.coupon_id, 19);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.logo_image_view, 20);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.logo_progressBar, 21);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.distance, 22);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.category_layout, 23);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.country_specialties_recycler_view, 24);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.divider, 25);
    }
    // Bit 0 marks a changed coupon, bit 1 a full rebind.
    public long mDirtyFlags = -1L;

    public CouponItemBinding(View root) {
        // 26 is the slot count, one more than the highest slot, 25, used in VIEW_IDS.
        this(root, androidx.databinding.i_2.W(root, 26, null, VIEW_IDS));
    }

    /**
     * Each slot is cast to its expected view type, so a layout whose view at a slot has another
     * type fails here with ClassCastException.
     */
    private CouponItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[17],
                (ImageView) bindings[18], (ImageView) bindings[13], (ImageView) bindings[16],
                (ImageView) bindings[14], (TextView) bindings[3], (RecyclerView) bindings[24],
                (TextView) bindings[19], (TextView) bindings[22], (ImageView) bindings[20],
                (ProgressBar) bindings[21], (TextView) bindings[1], (TextView) bindings[10],
                (TextView) bindings[2], (TextView) bindings[11], (ImageView) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (TextView) bindings[9]);
        // Views without a field of their own are still type-checked.
        LinearLayout categoryLayout = (LinearLayout) bindings[23];
        View divider = (View) bindings[25];
        // The bound views and the layout in slot 0 have their tags reset to null before the root
        // is tagged below.
        this.couponIconFirst.setTag(null);
        this.couponIconFourth.setTag(null);
        this.couponIconSixth.setTag(null);
        this.couponIconSeventh.setTag(null);
        this.couponIconSecond.setTag(null);
        this.couponIconFifth.setTag(null);
        this.couponIconThird.setTag(null);
        this.couponDate.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.couponTitle.setTag(null);
        this.couponCode.setTag(null);
        this.couponValue.setTag(null);
        this.couponStatus.setTag(null);
        this.couponActionIconA.setTag(null);
        this.couponActionIconB.setTag(null);
        this.couponActionIconC.setTag(null);
        this.couponActionIconD.setTag(null);
        this.couponActionIconE.setTag(null);
        this.couponFooter.setTag(null);
        // The binding is stored on the root under R.id.dataBinding, so it can be fetched back from
        // that view with getTag.
        root.setTag(de.elvano.mgmobile.R.id.dataBinding, this);
        // Sets bit 1 so the first P() fills every view even while mCoupon is still null.
        U();
    }

    @Override
    public final void setCoupon(CouponTable coupon) {
        // The field is written before bit 0 is set, so a pass that sees the bit also reads this
        // coupon; y(4) and Z() follow only after the flag is in place.
        this.mCoupon = coupon;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.y(4);
        this.Z();
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void U() {
        synchronized (this) {
            // Replaces rather than ORs the flags, dropping a pending bit 0, which loses nothing
            // since P treats bits 0 and 1 alike.
            mDirtyFlags = 0x2L;
        }
        this.Z();
    }

    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so a change notification never marks this binding dirty.
        return false;
    }

    @Override
    public final void P() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step; a setCoupon arriving during the
        // pass sets a fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String coupon_title = null;
        String coupon_zipCode = null;
        String coupon_city = null;
        boolean coupon_categoryOne = false;
        boolean coupon_categoryTwo = false;
        boolean coupon_categoryThree = false;
        boolean coupon_categoryFour = false;
        boolean coupon_categoryFive = false;
        boolean coupon_categorySix = false;
        boolean coupon_isSpecialCategory = false;
        double coupon_rating = 0.0;
        int coupon_ratingCount = 0;
        String priceString = null;
        String originalPriceString = null;
        String ratingCountString = null;
        boolean coupon_priceDiffers = false;
        CouponTable coupon = mCoupon;

        // Mask 0x3 accepts either bit; with both clear the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0L) {
            double coupon_price = 0.0;
            double coupon_originalPrice = 0.0;

            // With a null coupon the defaults stay: price and old price are both formatted from
            // 0.0, rating count is 0, texts are null and every icon flag is false.
            if (coupon != null) {
                coupon_categoryTwo = coupon.isCategorySi;
                int coupon_categoryId = coupon.categoryId;
                // couponIconSeventh follows categoryId 7 or 14, not a boolean field of the coupon.
                coupon_isSpecialCategory = coupon_categoryId == 7 || coupon_categoryId == 14;
                coupon_categoryFive = coupon.isCategoryPickup;
                coupon_rating = coupon.rating;
                coupon_price = coupon.price;
                coupon_title = coupon.title;
                coupon_city = coupon.city;
                coupon_originalPrice = coupon.oldPrice;
                coupon_ratingCount = coupon.ratingCount;
                coupon_categorySix = coupon.isCategoryDelivery;
                coupon_zipCode = coupon.zipCode;
                coupon_categoryOne = coupon.isCategory21;
                coupon_categoryFour = coupon.isCategory42;
                coupon_categoryThree = coupon.isCategoryFa;
            }
            // Both prices use the overview_item_price pattern, each taken from the resources of
            // the view it is later shown in.
            priceString = couponStatus.getResources()
                    .getString(de.elvano.mgmobile.R.string.overview_item_price, Double.valueOf(coupon_price));
            originalPriceString = couponCode.getResources()
                    .getString(de.elvano.mgmobile.R.string.overview_item_price, Double.valueOf(coupon_originalPrice));
            // Exact double comparison: price 4.5 against oldPrice 6.0 gives true and the old price
            // shows; equal values, including both 0.0 for a null coupon, hide it.
            coupon_priceDiffers = coupon_originalPrice != coupon_price;
            ratingCountString = couponFooter.getResources()
                    .getString(de.elvano.mgmobile.R.string.rating_count, Integer.valueOf(coupon_ratingCount));
        }
        // Same mask as above, so the views are written only in passes that also computed the
        // values.
        if ((dirtyFlags & 0x3L) != 0L) {
            ViewUtils2.setVisible(this.couponIconFirst, coupon_categoryOne);
            ViewUtils2.setVisible(this.couponIconFourth, coupon_categoryFour);
            ViewUtils2.setVisible(this.couponIconSixth, coupon_categorySix);
            ViewUtils2.setVisible(this.couponIconSeventh, coupon_isSpecialCategory);
            ViewUtils2.setVisible(this.couponIconSecond, coupon_categoryTwo);
            ViewUtils2.setVisible(this.couponIconFifth, coupon_categoryFive);
            ViewUtils2.setVisible(this.couponIconThird, coupon_categoryThree);
            // couponDate shows the zip code and couponValue the city.
            cf.p(this.couponDate, coupon_zipCode);
            cf.p(this.couponTitle, coupon_title);
            cf.p(this.couponCode, originalPriceString);
            ViewUtils2.setVisible(this.couponCode, coupon_priceDiffers);
            cf.p(this.couponValue, coupon_city);
            cf.p(this.couponStatus, priceString);
            // All five stars get the same rating and count; only the index 0 to 4 differs between
            // them.
            ViewUtils2.setRatingStar(this.couponActionIconA, coupon_rating, 0, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.couponActionIconB, coupon_rating, 1, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.couponActionIconC, coupon_rating, 2, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.couponActionIconD, coupon_rating, 3, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.couponActionIconE, coupon_rating, 4, coupon_ratingCount);
            cf.p(this.couponFooter, ratingCountString);
        }
    }
}
