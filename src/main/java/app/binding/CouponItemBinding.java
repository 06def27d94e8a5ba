package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.compat2.CompatUtils;
import app.compat2.ViewUtils2;

import de.elvano.mgmobile.db.tables.CouponTable;

/**
 * Binds one CouponTable to a list row. mDirtyFlags is read and written only inside synchronized
 * (this), so d0, U, S and P can run on different threads.
 */
public final class CouponItemBinding extends CouponItemBaseBinding {

    /**
     * Maps view ids to slots 19 to 25 of the bindings array. Each slot must match the cast in the
     * private constructor and stay below the 26 passed in the public one.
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
        this(root, androidx.databinding.i_2.W(root, 26, null, VIEW_IDS));
    }

    /**
     * Slot order decides which view each field receives. A slot whose view has a different class
     * fails here with ClassCastException.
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
        this.categoryIconOne.setTag(null);
        this.categoryIconFour.setTag(null);
        this.categoryIconSix.setTag(null);
        this.categoryIconSeven.setTag(null);
        this.categoryIconTwo.setTag(null);
        this.categoryIconFive.setTag(null);
        this.categoryIconThree.setTag(null);
        this.zipCodeText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.originalPriceText.setTag(null);
        this.cityText.setTag(null);
        this.priceText.setTag(null);
        this.ratingStarOne.setTag(null);
        this.ratingStarTwo.setTag(null);
        this.ratingStarThree.setTag(null);
        this.ratingStarFour.setTag(null);
        this.ratingStarFive.setTag(null);
        this.ratingCountText.setTag(null);
        // Stores this binding on the root view under the dataBinding key.
        root.setTag(de.elvano.mgmobile.R.id.dataBinding, this);
        // Runs last, so the first pass sees every view field assigned.
        U();
    }

    @Override
    public final void d0(CouponTable coupon) {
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
            mDirtyFlags = 0x2L;
        }
        this.Z();
    }

    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void P() {
        long dirtyFlags;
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

        if ((dirtyFlags & 0x3L) != 0L) {
            double coupon_price = 0.0;
            double coupon_originalPrice = 0.0;

            if (coupon != null) {
                coupon_categoryTwo = coupon.categoryTwo;
                int coupon_categoryId = coupon.categoryId;
                // categoryIconSeven follows categoryId 7 or 14, not a boolean field of the coupon.
                coupon_isSpecialCategory = coupon_categoryId == 7 || coupon_categoryId == 14;
                coupon_categoryFive = coupon.categoryFive;
                coupon_rating = coupon.rating;
                coupon_price = coupon.price;
                coupon_title = coupon.title;
                coupon_city = coupon.city;
                coupon_originalPrice = coupon.originalPrice;
                coupon_ratingCount = coupon.ratingCount;
                coupon_categorySix = coupon.categorySix;
                coupon_zipCode = coupon.zipCode;
                coupon_categoryOne = coupon.categoryOne;
                coupon_categoryFour = coupon.categoryFour;
                coupon_categoryThree = coupon.categoryThree;
            }
            priceString = priceText.getResources()
                    .getString(de.elvano.mgmobile.R.string.overview_item_price, Double.valueOf(coupon_price));
            originalPriceString = originalPriceText.getResources()
                    .getString(de.elvano.mgmobile.R.string.overview_item_price, Double.valueOf(coupon_originalPrice));
            // Exact double comparison. 12.5 against 9.99 shows the original price, and 9.99
            // against 9.99 hides it.
            coupon_priceDiffers = coupon_originalPrice != coupon_price;
            ratingCountString = ratingCountText.getResources()
                    .getString(de.elvano.mgmobile.R.string.rating_count, Integer.valueOf(coupon_ratingCount));
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            ViewUtils2.setVisibility(this.categoryIconOne, coupon_categoryOne);
            ViewUtils2.setVisibility(this.categoryIconFour, coupon_categoryFour);
            ViewUtils2.setVisibility(this.categoryIconSix, coupon_categorySix);
            ViewUtils2.setVisibility(this.categoryIconSeven, coupon_isSpecialCategory);
            ViewUtils2.setVisibility(this.categoryIconTwo, coupon_categoryTwo);
            ViewUtils2.setVisibility(this.categoryIconFive, coupon_categoryFive);
            ViewUtils2.setVisibility(this.categoryIconThree, coupon_categoryThree);
            CompatUtils.setTextIfChanged(this.zipCodeText, coupon_zipCode);
            CompatUtils.setTextIfChanged(this.titleText, coupon_title);
            CompatUtils.setTextIfChanged(this.originalPriceText, originalPriceString);
            ViewUtils2.setVisibility(this.originalPriceText, coupon_priceDiffers);
            CompatUtils.setTextIfChanged(this.cityText, coupon_city);
            CompatUtils.setTextIfChanged(this.priceText, priceString);
            // Each star gets its position 0 to 4 with the same rating and count.
            ViewUtils2.setRatingStar(this.ratingStarOne, coupon_rating, 0, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.ratingStarTwo, coupon_rating, 1, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.ratingStarThree, coupon_rating, 2, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.ratingStarFour, coupon_rating, 3, coupon_ratingCount);
            ViewUtils2.setRatingStar(this.ratingStarFive, coupon_rating, 4, coupon_ratingCount);
            CompatUtils.setTextIfChanged(this.ratingCountText, ratingCountString);
        }
    }
}
