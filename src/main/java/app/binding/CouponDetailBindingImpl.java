/*
 * Binds the coupon detail screen's views to a CouponDetailViewModel and a CouponDetailFragment,
 * and tracks pending work as bits in one dirty-flag word. X and setFragment set bits when an
 * observed LiveData or the fragment changes. P takes and clears those bits under the object lock,
 * re-registers the five observed LiveData, derives display values from the current CouponLists,
 * and writes only the view blocks whose mask overlaps the bits it took. Ten numbered callbacks
 * send taps on chips, titles and icons into onClick. Depending on the case, onClick toggles
 * view-model flags, navigates, or starts dial, map and navigation intents, with a fallback message
 * when no app handles the intent. Three cached CouponDetailClickListener instances carry the
 * current fragment for the action button, the fab and the two coupon views, while S reports
 * pending work and U forces a full rebind.
 */
package app.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.i_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.helper.general.AutoSpanCountRecyclerView;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.couponDetail.ScrollStateScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.ViewClickHandler;
import app.compat2.cf;
import androidx.navigation.Navigation;
import app.compat2.ViewUtils2;
import app.coupon.CouponLists;
import app.coupon.detail.CouponCopyListener;
import app.coupon.detail.CouponDetailToContactArgs;
import app.coupon.detail.CouponDetailViewModel;
import layout.BottomSheetBinding;

/**
 * Implements ViewClickHandler so the ten numbered callbacks can report taps back through
 * onClick(View, int). The fragment and viewModel fields it reads come from CouponDetailBinding.
 */
public final class CouponDetailBindingImpl extends CouponDetailBinding implements ViewClickHandler {

    /**
     * Layout ids of views that P never touches, each mapped to the slot of the bindings array that
     * the constructor casts from. Slots 45 to 59 are filled this way, and 59 is the highest slot
     * the constructor reads.
     */
    public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();

    static {
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.include_offer_tabs, 45);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.scrollView, 46);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.logo_image_view, 47);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.logo_progressBar, 48);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.divider_top, 49);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.website_action_scroll_view, 50);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.website_action_chip_group, 51);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.action_chip_group, 52);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.web_chip, 53);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.divider_action_buttons, 54);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.offer_title, 55);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.divider_offer, 56);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.availability_title, 57);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.divider_availability, 58);
        VIEWS_BY_ID.put(de.elvano.mgmobile.R.id.speed_dial_overlay, 59);
    }

    /**
     * Pending-update bits, read and written only inside synchronized(this). The starting value -1
     * has every bit set, so any mask P tests matches on a pass that runs before the first reset.
     */
    public long mDirtyFlags = -1L;
    public final View mStatusView;
    /**
     * Ten click callbacks, each built with this binding and a number from 1 to 10 that matches a
     * case in onClick. P attaches them to their views only when the full-rebind bit is set.
     */
    public final com.google.android.material.datepicker.w_2 mCallback2;
    public final com.google.android.material.datepicker.w_2 mCallback9;
    public final com.google.android.material.datepicker.w_2 mCallback1;
    public final com.google.android.material.datepicker.w_2 mCallback8;
    public final com.google.android.material.datepicker.w_2 mCallback7;
    public final com.google.android.material.datepicker.w_2 mCallback6;
    public final com.google.android.material.datepicker.w_2 mCallback5;
    public final com.google.android.material.datepicker.w_2 mCallback4;
    public final com.google.android.material.datepicker.w_2 mCallback10;
    public final com.google.android.material.datepicker.w_2 mCallback3;
    /**
     * Cached listeners for the action button, the fab and the coupon views. P creates each one
     * once and afterwards only swaps its fragment, so a rebind never replaces the listener
     * objects.
     */
    public CouponDetailClickListener mCouponListener;
    public CouponDetailClickListener mCartListener;
    public CouponDetailClickListener mPhoneListener;

    /**
     * Hands the result of i_2.W on rootView, together with VIEWS_BY_ID, to the private
     * constructor, which casts each slot to a view type.
     */
    public CouponDetailBindingImpl(View rootView) {
        this(rootView, i_2.W(rootView, 60, null, VIEWS_BY_ID));
    }

    /**
     * Slot order matters here: each index is cast to the type the superclass expects, so a layout
     * change that shifts slots breaks these casts or binds the wrong views. Slot 45 may be empty,
     * in which case the included BottomSheetBinding is null.
     */
    private CouponDetailBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[24], (AutoSpanCountRecyclerView) bindings[25], (TextView) bindings[23], (AutoSpanCountRecyclerView) bindings[26], (TextView) bindings[22], (TextView) bindings[3], (TextView) bindings[2], (Chip) bindings[14], (Button) bindings[42], (TextView) bindings[41], (TextView) bindings[40], (TextView) bindings[39], (TextView) bindings[38], (RecyclerView) bindings[20], (TextView) bindings[18], (TextView) bindings[36], (TextView) bindings[35], (View) bindings[27], (View) bindings[4], (View) bindings[21], (View) bindings[37], (View) bindings[31], (View) bindings[34], (ExtendedFloatingActionButton) bindings[43], (ImageView) bindings[29], (RecyclerView) bindings[30], (TextView) bindings[28], bindings[45] != null ? BottomSheetBinding.bind((View) bindings[45]) : null, (ImageView) bindings[47], (ProgressBar) bindings[48], (Chip) bindings[15], (Chip) bindings[16], (Chip) bindings[17], (TextView) bindings[55], (TextView) bindings[33], (TextView) bindings[32], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (ScrollStateScrollView) bindings[46], (ImageView) bindings[19], (SpeedDialView) bindings[44], (SpeedDialOverlayLayout) bindings[59], (TextView) bindings[5], (Button) bindings[13], (Chip) bindings[53], (ChipGroup) bindings[51]);
        // The default tag of every bound view and of the two root containers is reset to null.
        // Only the keyed dataBinding tag on root is set afterwards.
        this.amenityTextsExpandIcon.setTag(null);
        this.gridRecycler.setTag(null);
        this.amenityTextsTitle.setTag(null);
        this.listRecycler.setTag(null);
        this.availabilityText.setTag(null);
        this.buyableAtText.setTag(null);
        this.buyableAtTitle.setTag(null);
        this.phoneChip.setTag(null);
        this.actionButton.setTag(null);
        this.cityText.setTag(null);
        this.zipText.setTag(null);
        this.streetText.setTag(null);
        this.addressTitle.setTag(null);
        this.itemsRecycler.setTag(null);
        this.specialtiesTitle.setTag(null);
        this.conditionsText.setTag(null);
        this.conditionsTitle.setTag(null);
        this.amenityTextsDivider.setTag(null);
        this.buyableAtDivider.setTag(null);
        this.specialtiesDivider.setTag(null);
        this.conditionsDivider.setTag(null);
        this.amenitiesDivider.setTag(null);
        this.noteDivider.setTag(null);
        this.fab.setTag(null);
        this.couponImage.setTag(null);
        this.topRecycler.setTag(null);
        this.amenitiesTitle.setTag(null);
        this.contactChip.setTag(null);
        this.mapChip.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Slot 12 is not handed to the superclass, so this class keeps it itself. P gives it the
        // same visibility flag and the same listener as couponButton.
        mStatusView = (View) bindings[12];
        mStatusView.setTag(null);
        this.navigationChip.setTag(null);
        this.noteText.setTag(null);
        this.noteTitle.setTag(null);
        this.ratingStar1.setTag(null);
        this.ratingStar2.setTag(null);
        this.ratingStar3.setTag(null);
        this.ratingStar4.setTag(null);
        this.ratingStar5.setTag(null);
        this.ratingCountText.setTag(null);
        this.specialtiesExpandIcon.setTag(null);
        this.speedDial.setTag(null);
        this.titleText.setTag(null);
        this.couponButton.setTag(null);
        // Stores this binding on the root under the dataBinding key. That keyed tag is separate
        // from the default tags cleared above, so code that holds only the root view can reach the
        // binding.
        root.setTag(de.elvano.mgmobile.R.id.dataBinding, this);
        // The callbacks are created after the views are ready and before invalidateAll, so they
        // exist before any rebind pass reads them.
        mCallback2 = new com.google.android.material.datepicker.w_2(2, this, 1);
        mCallback9 = new com.google.android.material.datepicker.w_2(9, this, 1);
        mCallback1 = new com.google.android.material.datepicker.w_2(1, this, 1);
        mCallback8 = new com.google.android.material.datepicker.w_2(8, this, 1);
        mCallback7 = new com.google.android.material.datepicker.w_2(7, this, 1);
        mCallback6 = new com.google.android.material.datepicker.w_2(6, this, 1);
        mCallback5 = new com.google.android.material.datepicker.w_2(5, this, 1);
        mCallback4 = new com.google.android.material.datepicker.w_2(4, this, 1);
        mCallback10 = new com.google.android.material.datepicker.w_2(10, this, 1);
        mCallback3 = new com.google.android.material.datepicker.w_2(3, this, 1);
        invalidateAll();
    }

    /**
     * Receives the slot a LiveData was registered under in P: 0 is showAmenities, 1
     * showSpecialtiesText, 2 showAmenitiesText, 3 the detail data and 4 the amenities list. Each
     * slot sets its own bit, 0x1 shifted left by the slot number, and returns true. A fieldId
     * other than 0, or an unknown slot, changes nothing and returns false.
     */
    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeToggleLiveData(fieldId);

            case 1:
                return onChangeStatusLiveData(fieldId);

            case 2:
                return onChangeFlagLiveData(fieldId);

            case 3:
                return onChangeCouponLiveData(fieldId);

            case 4:
                // Slot 4 has no helper method, so it sets its bit 0x10 inline under the same lock
                // as the helpers.
                if (fieldId != 0)
                    return false;

                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;

        }
        return false;
    }

    /**
     * Slot 0, the showAmenities LiveData; only fieldId 0 marks bit 0x1.
     */
    public final boolean onChangeToggleLiveData(int i) {
        if (i != 0)
            return false;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 1, the showSpecialtiesText LiveData; only fieldId 0 marks bit 0x2.
     */
    public final boolean onChangeStatusLiveData(int i) {
        if (i != 0)
            return false;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 2, the showAmenitiesText LiveData; only fieldId 0 marks bit 0x4.
     */
    public final boolean onChangeFlagLiveData(int i) {
        if (i != 0)
            return false;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 3, the detail LiveData. Its bit 0x8 lies inside the cart-icon mask 0xE8, so a detail
     * change also re-derives the fab icon.
     */
    public final boolean onChangeCouponLiveData(int i) {
        if (i != 0)
            return false;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 0x20 falls inside masks 0xA0 and 0xE8, so the next pass rebuilds the three cached
     * listeners with this fragment and re-derives the cart icon from its context.
     */
    @Override
    public final void setFragment(CouponDetailFragment couponDetailFragment) {
        this.fragment = couponDetailFragment;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    // Bits 0x1-0x10 follow the observed LiveData fields 0-4, 0x20 the fragment, 0x80 a full rebind.
    @Override
    public final void P() {
        // Copying and zeroing the bits under the lock means that a change recorded while this pass
        // runs sets fresh bits for a later pass instead of being lost. Locals start at null, false
        // or 0. Each write block below uses a mask that lies inside the mask of the block that
        // fills its values, so a block is only written after its values have been read in the same
        // pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CouponDetailFragment currentFragment = fragment;
        CouponDetailViewModel currentViewModel = viewModel;
        // Mask 0xE8 includes the detail bit 0x8, the fragment bit 0x20 and the full-rebind bit
        // 0x80. The cart icon depends on both the coupon flags and the fragment's context, so any
        // of these bits triggers it.
        boolean cartIconChanged = (dirtyFlags & 0xE8L) != 0L;
        CouponDetailClickListener couponListener = null;
        CouponDetailClickListener cartListener = null;
        CouponDetailClickListener phoneListener = null;
        // Listeners are built only when the fragment bit or the full-rebind bit is set and a
        // fragment exists. With a null fragment all three stay null, and the 0xA0 block below then
        // sets null click listeners on those views.
        if (cartIconChanged && (dirtyFlags & 0xA0L) != 0L && currentFragment != null) {
            couponListener = mCouponListener;
            // Created once per binding with argument 2. Later passes reuse the same object and
            // only replace its fragment.
            if (couponListener == null) {
                couponListener = new CouponDetailClickListener(2);
                mCouponListener = couponListener;
            }
            couponListener.fragment = currentFragment;
            cartListener = mCartListener;
            if (cartListener == null) {
                cartListener = new CouponDetailClickListener(0);
                mCartListener = cartListener;
            }
            cartListener.fragment = currentFragment;
            phoneListener = mPhoneListener;
            if (phoneListener == null) {
                phoneListener = new CouponDetailClickListener(1);
                mPhoneListener = phoneListener;
            }
            phoneListener.fragment = currentFragment;
        }
        boolean notBothOptions = false;
        ArrayList amenityTexts = null;
        Drawable cartIcon = null;
        Boolean bothOptions = null;
        String street = null;
        String city = null;
        boolean amenitiesExpanded = false;
        Boolean showAmenitiesText = null;
        ArrayList specialties = null;
        boolean amenityTextsExpanded = false;
        Boolean showAmenities = null;
        String availabilityString = null;
        String buyableAtString = null;
        String contactAddress = null;
        String title = null;
        boolean specialtiesExpanded = false;
        boolean hasAddress = false;
        boolean amenityTextsCollapsed = false;
        String phone = null;
        boolean showActionButton = false;
        boolean noOption = false;
        String ratingCountString = null;
        String zip = null;
        String conditions = null;
        String note = null;
        Boolean anyOption = null;
        boolean hasLocation = false;
        boolean showCouponButton = false;
        double rating = 0.0D;
        int ratingCount = 0;
        List amenities = null;
        // Every bit tested in this block lies in the low byte, so nothing is read when that byte
        // is clear.
        if ((dirtyFlags & 0xFFL) != 0L) {
            if ((dirtyFlags & 0xD1L) != 0L) {
                e0_2 showAmenitiesLiveData = null;
                LiveData amenitiesLiveData = null;
                // The view model creates showAmenities lazily, seeded from
                // appSettings.showGalleryByDefault. The new object is stored back so that later
                // passes register the same instance.
                if (currentViewModel != null) {
                    showAmenitiesLiveData = currentViewModel.showAmenities;
                    if (showAmenitiesLiveData == null) {
                        showAmenitiesLiveData = new e0_2(Boolean.valueOf(currentViewModel.appSettings.showGalleryByDefault));
                        currentViewModel.showAmenities = showAmenitiesLiveData;
                    }
                    amenitiesLiveData = currentViewModel.getAmenitiesLiveData();
                }
                // These slot numbers must match the cases in X, which turn slots 0 and 4 into the
                // dirty bits 0x1 and 0x10.
                updateLiveDataRegistration(0, showAmenitiesLiveData);
                updateLiveDataRegistration(4, amenitiesLiveData);
                if (showAmenitiesLiveData != null)
                    showAmenities = (Boolean) showAmenitiesLiveData.getValue();
                if (amenitiesLiveData != null)
                    amenities = (List) amenitiesLiveData.getValue();
                // safeUnbox turns a missing value into false, so a LiveData that holds no value
                // yet reads as not expanded.
                if ((dirtyFlags & 0xC1L) != 0L)
                    amenitiesExpanded = ViewDataBinding.safeUnbox(showAmenities);
            }
            if ((dirtyFlags & 0xC2L) != 0L) {
                LiveData showSpecialtiesTextLiveData = null;
                if (currentViewModel != null)
                    showSpecialtiesTextLiveData = currentViewModel.showSpecialtiesText;
                // Slot 1 feeds only the specialties expand icon, written in the 0xC2 block at the
                // end of P.
                updateLiveDataRegistration(1, showSpecialtiesTextLiveData);
                specialtiesExpanded = ViewDataBinding.safeUnbox(showSpecialtiesTextLiveData != null ? (Boolean) showSpecialtiesTextLiveData.getValue() : null);
            }
            // amenityTextsCollapsed is the negation of the unboxed value and goes to topRecycler.
            // gridRecycler instead receives the raw Boolean, so with no value topRecycler gets
            // true while gridRecycler gets null.
            if ((dirtyFlags & 0xCCL) != 0L) {
                LiveData showAmenitiesTextLiveData = null;
                if (currentViewModel != null)
                    showAmenitiesTextLiveData = currentViewModel.showAmenitiesText;
                updateLiveDataRegistration(2, showAmenitiesTextLiveData);
                if (showAmenitiesTextLiveData != null)
                    showAmenitiesText = (Boolean) showAmenitiesTextLiveData.getValue();
                amenityTextsExpanded = ViewDataBinding.safeUnbox(showAmenitiesText);
                amenityTextsCollapsed = !amenityTextsExpanded;
            }
            // The detail LiveData value, a CouponLists, supplies both the detail table and the
            // coupon table. While it is null, every value derived below keeps its default.
            if ((dirtyFlags & 0xECL) != 0L) {
                LiveData detailLiveData = null;
                if (currentViewModel != null)
                    detailLiveData = currentViewModel.getDetailLiveData();
                updateLiveDataRegistration(3, detailLiveData);
                CouponLists couponLists = null;
                if (detailLiveData != null)
                    couponLists = (CouponLists) detailLiveData.getValue();
                // Reads contact, schedule and availability fields. Note the mapping by code:
                // availableCount comes from blockDay, conditions from openingHours, note from
                // description, and the coupon-button flag from isVotingAvailable.
                if ((dirtyFlags & 0xC8L) != 0L) {
                    CouponDetailTable couponDetailTable = null;
                    if (couponLists != null) {
                        couponDetailTable = couponLists.detailTable;
                        specialties = couponLists.couponList;
                    }
                    // Coordinates and counts stay at zero when the detail table is missing. The
                    // checks below treat that as no location and an available count of zero.
                    double longitude = 0.0D;
                    double latitude = 0.0D;
                    int availableCount = 0;
                    long buyableAt = 0L;
                    if (couponDetailTable != null) {
                        phone = couponDetailTable.phone;
                        latitude = couponDetailTable.latitude;
                        availableCount = couponDetailTable.blockDay;
                        buyableAt = couponDetailTable.availableAtTime;
                        contactAddress = couponDetailTable.email;
                        conditions = couponDetailTable.openingHours;
                        showActionButton = couponDetailTable.isBought;
                        note = couponDetailTable.description;
                        showCouponButton = couponDetailTable.isVotingAvailable;
                        longitude = couponDetailTable.longitude;
                    }
                    availabilityText.getResources().getQuantityString(de.elvano.mgmobile.R.plurals.detail_coupon_availability_text, availableCount, Integer.valueOf(availableCount));
                    // availableCount both selects the plural form and is the value formatted into
                    // it. In English or German, 1 picks the singular entry and 3 picks the other
                    // entry with 3 inserted.
                    availabilityString = availabilityText.getResources().getQuantityString(de.elvano.mgmobile.R.plurals.detail_coupon_availability_text, availableCount, Integer.valueOf(availableCount));
                    String buyableAtDate = null;
                    if (currentViewModel != null) {
                        // buyableAt is formatted as epoch milliseconds, day first with a 24-hour
                        // clock, in the device's default time zone; for example, 0 gives
                        // 01.01.1970 00:00:00 in UTC. Without a view model the date stays null and
                        // is passed to the string resource as null.
                        buyableAtDate = (new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN)).format(Long.valueOf(buyableAt));
                        Double longitudeValue = longitude;
                        Double latitudeValue = latitude;
                        // A location counts only when both coordinates are non-zero. Latitude 52.5
                        // with longitude 0.0 leaves hasLocation false, and the map and navigation
                        // chips both receive that flag.
                        if (longitudeValue != null && longitudeValue.doubleValue() != 0.0D && latitudeValue != null && latitudeValue.doubleValue() != 0.0D)
                            hasLocation = true;
                    }
                    buyableAtString = buyableAtText.getResources().getString(de.elvano.mgmobile.R.string.detail_buyable_at, buyableAtDate);
                }
                // This branch runs for the detail, fragment and full-rebind bits. Address and
                // rating fields are re-read only when mask 0xC8 also matches.
                if (cartIconChanged) {
                    CouponTable couponTable = null;
                    if (couponLists != null)
                        couponTable = couponLists.couponTable;
                    if ((dirtyFlags & 0xC8L) != 0L) {
                        if (couponTable != null) {
                            ratingCount = couponTable.ratingCount;
                            zip = couponTable.zipCode;
                            city = couponTable.city;
                            rating = couponTable.rating;
                            street = couponTable.street;
                            title = couponTable.title;
                        }
                        ratingCountString = ratingCountText.getResources().getString(de.elvano.mgmobile.R.string.rating_count, Integer.valueOf(ratingCount));
                        // All three address parts must be non-null and non-empty, and a view model
                        // must be present. A coupon with a street and city but an empty zip gets
                        // hasAddress false, which the address title and all three text views
                        // share.
                        hasAddress = currentViewModel != null && street != null && !street.isEmpty() && zip != null && !zip.isEmpty() && city != null && !city.isEmpty();
                    }
                    boolean redeemable = false;
                    boolean purchasable = false;
                    if (couponTable != null) {
                        redeemable = couponTable.isApplicable;
                        purchasable = couponTable.isBuyable;
                    }
                    if ((dirtyFlags & 0xC8L) != 0L) {
                        if (currentViewModel != null) {
                            // Without a view model the boxed results stay null, and safeUnbox maps
                            // null to false, so that case behaves like neither option. Trace:
                            // redeemable true and purchasable false give bothOptions false,
                            // anyOption true, notBothOptions true and noOption false. Both true
                            // give notBothOptions false, and both false give noOption true.
                            bothOptions = redeemable && purchasable;
                            anyOption = redeemable || purchasable;
                        }
                        boolean bothOptionsFlag = ViewDataBinding.safeUnbox(bothOptions);
                        boolean anyOptionFlag = ViewDataBinding.safeUnbox(anyOption);
                        notBothOptions = !bothOptionsFlag;
                        noOption = ViewDataBinding.safeUnbox(!anyOptionFlag);
                    }
                    // The cart icon is loaded only for a coupon that is purchasable but not
                    // redeemable, and only while the fragment has a context. In every other case
                    // cartIcon stays null and fab.setIcon below receives null.
                    if (currentFragment != null && !redeemable && purchasable && currentFragment.getContext() != null) {
                        Context context = currentFragment.getContext();
                        cartIcon = ContextCompat.getDrawable(context, de.elvano.mgmobile.R.drawable.ic_cart_outline);
                    }
                }
                // amenityTexts comes from couponDetails and is loaded under mask 0xCC. That mask
                // also covers the 0xC8 and 0xC4 write blocks that use it.
                if ((dirtyFlags & 0xCCL) != 0L && couponLists != null)
                    amenityTexts = couponLists.couponDetails;
            }
        }
        // Only a full rebind attaches the numbered callbacks. onClick reads fragment and viewModel
        // at tap time, so the callbacks need no reattaching when those change. Callbacks 7 and 8
        // share a target, as do 5 and 6, and 9 and 10.
        if ((dirtyFlags & 0x80L) != 0L) {
            couponImage.setOnClickListener(mCallback8);
            amenitiesTitle.setOnClickListener(mCallback7);
            phoneChip.setOnClickListener(mCallback1);
            specialtiesTitle.setOnClickListener(mCallback5);
            amenityTextsExpandIcon.setOnClickListener(mCallback10);
            amenityTextsTitle.setOnClickListener(mCallback9);
            contactChip.setOnClickListener(mCallback2);
            mapChip.setOnClickListener(mCallback3);
            navigationChip.setOnClickListener(mCallback4);
            specialtiesExpandIcon.setOnClickListener(mCallback6);
        }
        // Every view here is driven by the detail data. couponImage and amenitiesTitle follow the
        // amenityTexts list, not the amenities list used further down.
        if ((dirtyFlags & 0xC8L) != 0L) {
            ViewUtils2.setVisibleIfListNotEmpty(couponImage, amenityTexts);
            ViewUtils2.setVisibleIfListNotEmpty(amenitiesTitle, amenityTexts);
            cf.p(availabilityText, availabilityString);
            cf.p(buyableAtText, buyableAtString);
            ViewUtils2.setVisible(buyableAtText, noOption);
            ViewUtils2.setVisible(buyableAtTitle, noOption);
            ViewUtils2.setVisibleIfTextNotEmpty(phoneChip, phone);
            ViewUtils2.setVisible(actionButton, showActionButton);
            cf.p(cityText, city);
            ViewUtils2.setVisible(cityText, hasAddress);
            cf.p(zipText, zip);
            ViewUtils2.setVisible(zipText, hasAddress);
            cf.p(streetText, street);
            ViewUtils2.setVisible(streetText, hasAddress);
            ViewUtils2.setVisible(addressTitle, hasAddress);
            ViewUtils2.setVisibleIfListNotEmpty(itemsRecycler, specialties);
            ViewUtils2.setVisibleIfListNotEmpty(specialtiesTitle, specialties);
            cf.p(conditionsText, conditions);
            ViewUtils2.setVisibleIfTextNotEmpty(conditionsText, conditions);
            ViewUtils2.setVisibleIfTextNotEmpty(conditionsTitle, conditions);
            ViewUtils2.setVisibleIfListNotEmpty(amenitiesDivider, amenityTexts);
            ViewUtils2.setVisible(buyableAtDivider, noOption);
            ViewUtils2.setVisibleIfListNotEmpty(specialtiesDivider, specialties);
            ViewUtils2.setVisibleIfTextNotEmpty(conditionsDivider, conditions);
            ViewUtils2.setVisibleIfTextNotEmpty(noteDivider, note);
            // fab and speedDial receive the same anyOption flag but complementary second flags,
            // notBothOptions and bothOptions. The option trace above therefore decides which of
            // the two receives a pair of true values.
            ViewUtils2.setVisibleIfBothTrue(fab, anyOption, notBothOptions);
            ViewUtils2.setVisibleIfTextNotEmpty(contactChip, contactAddress);
            ViewUtils2.setVisible(mapChip, hasLocation);
            ViewUtils2.setVisible(mStatusView, showCouponButton);
            ViewUtils2.setVisible(navigationChip, hasLocation);
            cf.p(noteText, note);
            ViewUtils2.setVisibleIfTextNotEmpty(noteText, note);
            ViewUtils2.setVisibleIfTextNotEmpty(noteTitle, note);
            // Each star gets its zero-based position, 0 to 4, with the same rating and count, so
            // one call rule decides all five stars.
            ViewUtils2.setRatingStar(ratingStar1, rating, 0, ratingCount);
            ViewUtils2.setRatingStar(ratingStar2, rating, 1, ratingCount);
            ViewUtils2.setRatingStar(ratingStar3, rating, 2, ratingCount);
            ViewUtils2.setRatingStar(ratingStar4, rating, 3, ratingCount);
            ViewUtils2.setRatingStar(ratingStar5, rating, 4, ratingCount);
            cf.p(ratingCountText, ratingCountString);
            ViewUtils2.setVisibleIfListNotEmpty(specialtiesExpandIcon, specialties);
            ViewUtils2.setVisibleIfBothTrue(speedDial, anyOption, bothOptions);
            cf.p(titleText, title);
            ViewUtils2.setVisible(couponButton, showCouponButton);
        }
        // couponImage also receives the expanded state of the amenity texts, so it is updated on
        // bit 0x4 even when no detail data changed.
        if ((dirtyFlags & 0xC4L) != 0L)
            ViewUtils2.setExpandIcon(couponImage, amenityTextsExpanded);
        if ((dirtyFlags & 0xCCL) != 0L) {
            ViewUtils2.setVisibleIfRecyclerAdapterSet(topRecycler, amenityTexts, amenityTextsCollapsed);
            ViewUtils2.setVisibleIfRecyclerAdapterSet(gridRecycler, amenityTexts, showAmenitiesText);
        }
        // The three cached listeners are attached again whenever the fragment or a full rebind is
        // flagged. The status view and couponButton share a single listener.
        if ((dirtyFlags & 0xA0L) != 0L) {
            actionButton.setOnClickListener(phoneListener);
            fab.setOnClickListener(cartListener);
            mStatusView.setOnClickListener(couponListener);
            couponButton.setOnClickListener(couponListener);
        }
        // The amenities list from slot 4, not amenityTexts, decides these three amenityTexts
        // views. This block shares bit 0x10 with listRecycler below.
        if ((dirtyFlags & 0xD0L) != 0L) {
            ViewUtils2.setVisibleIfListNotEmpty(amenityTextsDivider, amenities);
            ViewUtils2.setVisibleIfListNotEmpty(amenityTextsExpandIcon, amenities);
            ViewUtils2.setVisibleIfListNotEmpty(amenityTextsTitle, amenities);
        }
        // Runs under the same mask that computed cartIcon, so a stale icon is replaced, or cleared
        // with null.
        if (cartIconChanged)
            fab.setIcon(cartIcon);
        if ((dirtyFlags & 0xC1L) != 0L)
            ViewUtils2.setExpandIcon(amenityTextsExpandIcon, amenitiesExpanded);
        // listRecycler receives both the amenities list and the raw showAmenities Boolean, so it
        // refreshes when slot 0 or slot 4 fires.
        if ((dirtyFlags & 0xD1L) != 0L)
            ViewUtils2.setVisibleIfRecyclerAdapterSet(listRecycler, amenities, showAmenities);
        // Only slot 1, showSpecialtiesText, or a full rebind updates the specialties expand icon.
        if ((dirtyFlags & 0xC2L) != 0L)
            ViewUtils2.setExpandIcon(specialtiesExpandIcon, specialtiesExpanded);
    }

    /**
     * Reports whether any update is pending. The read is locked so that it sees bits set by X or
     * setFragment on another thread.
     */
    @Override
    public final boolean S() {
        synchronized (this) {
            if (mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    @Override
    public final void U() {
        synchronized (this) {
            // Replaces all pending bits with the full-rebind bit 0x80 alone. Every mask in P
            // includes 0x80, so the next pass writes every view, and it is the only kind of pass
            // that attaches the numbered callbacks.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Each case reads fragment and viewModel at tap time and does nothing when one it needs is
     * null. Ids outside 1 to 10 reach default and are ignored.
     */
    @Override
    public final void onClick(View view, int callbackId) {
        CouponDetailFragment currentFragment;
        CouponDetailViewModel currentViewModel;
        LiveData detailLiveData;
        CouponLists couponLists;
        CouponDetailTable couponDetailTable;
        switch (callbackId) {
            default:
                break;

            case 1: {
                currentFragment = fragment;
                currentViewModel = viewModel;
                // The tap is ignored unless the detail LiveData already holds a CouponLists with a
                // detail table. The number is taken from that current value, not from what P last
                // displayed.
                if (currentFragment != null && currentViewModel != null && (detailLiveData = currentViewModel.getDetailLiveData()) != null && (couponLists = (CouponLists) detailLiveData.getValue()) != null && (couponDetailTable = couponLists.detailTable) != null) {
                    String phone = couponDetailTable.phone;
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. Trimming drops surrounding spaces, so " 12345 " becomes
                        // tel:12345.
                        currentFragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(phone.trim()).toString())));
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        // When no app handles the dial intent, the number is shown instead,
                        // formatted into detail_coupon_phone_text_alert, with an OK button that
                        // has no listener.
                        c5.b_2 builder = new c5.b_2(view.getContext(), 0);
                        builder.setTitle(de.elvano.mgmobile.R.string.detail_coupon_phone_text);
                        builder.setMessage(currentFragment.getString(de.elvano.mgmobile.R.string.detail_coupon_phone_text_alert, phone));
                        builder.setNegativeButton(de.elvano.mgmobile.R.string.ok, null);
                        builder.create().show();
                    }
                }
            }
            break;

            case 2: {
                currentFragment = fragment;
                if (currentFragment != null) {
                    // Navigation happens only while the current destination is the detail screen.
                    // A second quick tap that arrives after the first has already left the screen
                    // therefore does nothing.
                    NavController navigator = Navigation.findNavController(view);
                    if (navigator.getCurrentDestination() != null && navigator.getCurrentDestination().getId() == de.elvano.mgmobile.R.id.nav_coupon_detail) {
                        CouponDetailToContactArgs args = new CouponDetailToContactArgs();
                        // The coupon id comes from the fragment's own viewModel field rather than
                        // the binding's, and is passed under the key couponId.
                        long couponId = currentFragment.viewModel.couponId;
                        args.arguments.put("couponId", couponId);
                        navigator.navigate(args);
                    }
                }
                // Returning here ends the case just as break would, since nothing follows the
                // switch.
                return;
            }

            case 3: {
                currentFragment = fragment;
                currentViewModel = viewModel;
                if (currentFragment != null && currentViewModel != null && (detailLiveData = currentViewModel.getDetailLiveData()) != null && (couponLists = (CouponLists) detailLiveData.getValue()) != null && (couponDetailTable = couponLists.detailTable) != null) {
                    double longitude = couponDetailTable.longitude;
                    double latitude = couponDetailTable.latitude;
                    CouponTable couponTable = couponLists.couponTable;
                    // The map intent needs both the detail table, for the coordinates, and the
                    // coupon table, for the address. Without the coupon table the tap does
                    // nothing.
                    if (couponTable != null) {
                        String street = couponTable.street;
                        String city = couponTable.city;
                        String zip = couponTable.zipCode;
                        try {
                            // Latitude 52.52, longitude 13.4, street Main St, city Berlin and zip
                            // 10115 give geo:52.52,13.4?q=Main St+Berlin+10115. Doubles are
                            // appended through StringBuilder, so 13.40 appears as 13.4.
                            String geoUri = (new StringBuilder()).append("geo:").append(latitude).append(",").append(longitude).append("?q=").append(street).append("+").append(city).append("+").append(zip).toString();
                            currentFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(geoUri)));
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            // The fallback text orders the parts street, zip, city, unlike the
                            // query above. The same string is passed to the CouponCopyListener on
                            // the positive button.
                            String address = (new StringBuilder()).append(street).append(" ").append(zip).append(" ").append(city).toString();
                            c5.b_2 builder = new c5.b_2(view.getContext(), 0);
                            builder.setTitle(de.elvano.mgmobile.R.string.detail_coupon_map_text_alert);
                            builder.setMessage(address);
                            builder.setPositiveButton(de.elvano.mgmobile.R.string.detail_coupon_web_alert_positive, new CouponCopyListener(view, address, 0));
                            builder.setNegativeButton(de.elvano.mgmobile.R.string.ok, null);
                            builder.create().show();
                        }
                    }
                }
            }
            break;

            case 4: {
                currentFragment = fragment;
                currentViewModel = viewModel;
                if (currentFragment != null && currentViewModel != null && (detailLiveData = currentViewModel.getDetailLiveData()) != null && (couponLists = (CouponLists) detailLiveData.getValue()) != null && (couponDetailTable = couponLists.detailTable) != null) {
                    double longitude = couponDetailTable.longitude;
                    double latitude = couponDetailTable.latitude;
                    try {
                        // Uses the google.navigation:q=lat,lon scheme, so 52.52 and 13.4 give
                        // google.navigation:q=52.52,13.4. No address is included, which is why the
                        // coupon table is not needed here.
                        String navigationUri = (new StringBuilder()).append("google.navigation:q=").append(latitude).append(",").append(longitude).toString();
                        currentFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(navigationUri)));
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        // The fallback shows fixed title and message resources with an OK button
                        // that has no listener; no coordinates are shown.
                        c5.b_2 builder = new c5.b_2(view.getContext(), 0);
                        builder.setTitle(de.elvano.mgmobile.R.string.detail_coupon_navigate_text);
                        builder.setMessage(de.elvano.mgmobile.R.string.detail_coupon_navigate_text_alert);
                        builder.setNegativeButton(de.elvano.mgmobile.R.string.ok, null);
                        builder.create().show();
                    }
                }
            }
            break;

            // Case 5 is the specialties title and case 6 its expand icon. Both call
            // toggleShowSpecialtiesText, so either view flips the same state.
            case 5: {
                currentViewModel = viewModel;
                if (currentViewModel != null)
                    currentViewModel.toggleShowSpecialtiesText();
            }
            break;

            case 6: {
                currentViewModel = viewModel;
                if (currentViewModel != null)
                    currentViewModel.toggleShowSpecialtiesText();
                break;
            }

            // Case 7 is amenitiesTitle and case 8 is couponImage. Both call
            // toggleShowAmenitiesText.
            case 7: {
                currentViewModel = viewModel;
                if (currentViewModel != null)
                    currentViewModel.toggleShowAmenitiesText();
                break;
            }

            case 8: {
                currentViewModel = viewModel;
                if (currentViewModel != null)
                    currentViewModel.toggleShowAmenitiesText();
                break;
            }

            // Case 9 is amenityTextsTitle and case 10 is amenityTextsExpandIcon. Both call
            // toggleShowAmenities.
            case 9: {
                currentViewModel = viewModel;
                if (currentViewModel != null)
                    currentViewModel.toggleShowAmenities();
                break;
            }

            case 10: {
                currentViewModel = viewModel;
                if (currentViewModel != null)
                    currentViewModel.toggleShowAmenities();
                break;
            }
        }
    }

}
