/*
 * Data binding for the coupon detail screen: a fixed set of view references plus two mutable slots
 * for the view model and the fragment. The constructor receives every view in one fixed order and
 * stores each in a final field of the same name. The base class gets 5, root and component before
 * any field is assigned. The fragment slot is set through the abstract setFragment, so only a
 * concrete subclass can fill it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import app.coupon.detail.CouponDetailViewModel;
import de.elvano.mgmobile.helper.general.AutoSpanCountRecyclerView;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.couponDetail.ScrollStateScrollView;
import layout.BottomSheetBinding;

public abstract class CouponDetailBinding extends androidx.databinding.i_2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Neither this field nor the fragment field below is assigned by the constructor; both stay
     * null until set from outside.
     */
    public CouponDetailViewModel viewModel;
    public CouponDetailFragment fragment;

    /**
     * Abstract here, so callers need a concrete subclass instance to attach the fragment.
     */
    public abstract void setFragment(CouponDetailFragment fragment);
    public final ImageView couponImage;
    /**
     * topRecycler and gridRecycler use the app's AutoSpanCountRecyclerView, while itemsRecycler
     * and listRecycler further down are plain RecyclerViews.
     */
    public final AutoSpanCountRecyclerView topRecycler;
    public final TextView amenitiesTitle;
    public final AutoSpanCountRecyclerView gridRecycler;
    public final TextView availabilityText;
    public final TextView buyableAtText;
    public final TextView buyableAtTitle;
    /**
     * The phone, contact, map, navigation and filter chips are five separate Chip fields;
     * chipGroup is held on its own field at the end.
     */
    public final Chip phoneChip;
    public final Button actionButton;
    public final TextView cityText;
    public final TextView zipText;
    public final TextView streetText;
    public final TextView addressTitle;
    public final RecyclerView itemsRecycler;
    public final TextView specialtiesTitle;
    public final TextView noteText;
    public final TextView noteTitle;
    /**
     * Six plain View dividers, one each for the amenities, buyable-at, specialties, note, amenity
     * texts and conditions sections, typed only as View.
     */
    public final View amenitiesDivider;
    public final View buyableAtDivider;
    public final View specialtiesDivider;
    public final View noteDivider;
    public final View amenityTextsDivider;
    public final View conditionsDivider;
    /**
     * The extended FAB, the speed dial and its overlay are three separate fields, so code that
     * changes one does not affect the others.
     */
    public final ExtendedFloatingActionButton fab;
    public final ImageView amenityTextsExpandIcon;
    public final RecyclerView listRecycler;
    public final TextView amenityTextsTitle;
    /**
     * A nested binding rather than a View, so the bottom sheet's children are reached through that
     * binding's own fields.
     */
    public final BottomSheetBinding bottomSheet;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final Chip contactChip;
    public final Chip mapChip;
    public final Chip navigationChip;
    public final TextView footerText;
    public final TextView conditionsText;
    public final TextView conditionsTitle;
    /**
     * Five separate star images rather than one rating widget, so showing a rating means setting
     * each of the five images.
     */
    public final ImageView ratingStar1;
    public final ImageView ratingStar2;
    public final ImageView ratingStar3;
    public final ImageView ratingStar4;
    public final ImageView ratingStar5;
    public final TextView ratingCountText;
    public final ScrollStateScrollView scrollView;
    public final ImageView specialtiesExpandIcon;
    public final SpeedDialView speedDial;
    public final SpeedDialOverlayLayout speedDialOverlay;
    public final TextView titleText;
    public final Button couponButton;
    public final Chip filterChip;
    public final ChipGroup chipGroup;

    /**
     * Seventeen of these parameters are TextViews and six more are plain Views, which also accept
     * a TextView. Two swapped arguments therefore still compile, so callers must pass them in
     * exactly this order.
     */
    public CouponDetailBinding(
            Object component,
            View root,
            ImageView couponImage,
            AutoSpanCountRecyclerView topRecycler,
            TextView amenitiesTitle,
            AutoSpanCountRecyclerView gridRecycler,
            TextView availabilityText,
            TextView buyableAtText,
            TextView buyableAtTitle,
            Chip phoneChip,
            Button actionButton,
            TextView cityText,
            TextView zipText,
            TextView streetText,
            TextView addressTitle,
            RecyclerView itemsRecycler,
            TextView specialtiesTitle,
            TextView noteText,
            TextView noteTitle,
            View amenitiesDivider,
            View buyableAtDivider,
            View specialtiesDivider,
            View noteDivider,
            View amenityTextsDivider,
            View conditionsDivider,
            ExtendedFloatingActionButton fab,
            ImageView amenityTextsExpandIcon,
            RecyclerView listRecycler,
            TextView amenityTextsTitle,
            BottomSheetBinding bottomSheet,
            ImageView iconImage,
            ProgressBar progressBar,
            Chip contactChip,
            Chip mapChip,
            Chip navigationChip,
            TextView footerText,
            TextView conditionsText,
            TextView conditionsTitle,
            ImageView ratingStar1,
            ImageView ratingStar2,
            ImageView ratingStar3,
            ImageView ratingStar4,
            ImageView ratingStar5,
            TextView ratingCountText,
            ScrollStateScrollView scrollView,
            ImageView specialtiesExpandIcon,
            SpeedDialView speedDial,
            SpeedDialOverlayLayout speedDialOverlay,
            TextView titleText,
            Button couponButton,
            Chip filterChip,
            ChipGroup chipGroup) {
        // The base constructor runs first. Every field here is final and must be assigned exactly
        // once below, each from the parameter of the same name.
        super(5, root, component);
        this.couponImage = couponImage;
        this.topRecycler = topRecycler;
        this.amenitiesTitle = amenitiesTitle;
        this.gridRecycler = gridRecycler;
        this.availabilityText = availabilityText;
        this.buyableAtText = buyableAtText;
        this.buyableAtTitle = buyableAtTitle;
        this.phoneChip = phoneChip;
        this.actionButton = actionButton;
        this.cityText = cityText;
        this.zipText = zipText;
        this.streetText = streetText;
        this.addressTitle = addressTitle;
        this.itemsRecycler = itemsRecycler;
        this.specialtiesTitle = specialtiesTitle;
        this.noteText = noteText;
        this.noteTitle = noteTitle;
        this.amenitiesDivider = amenitiesDivider;
        this.buyableAtDivider = buyableAtDivider;
        this.specialtiesDivider = specialtiesDivider;
        this.noteDivider = noteDivider;
        this.amenityTextsDivider = amenityTextsDivider;
        this.conditionsDivider = conditionsDivider;
        this.fab = fab;
        this.amenityTextsExpandIcon = amenityTextsExpandIcon;
        this.listRecycler = listRecycler;
        this.amenityTextsTitle = amenityTextsTitle;
        this.bottomSheet = bottomSheet;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.contactChip = contactChip;
        this.mapChip = mapChip;
        this.navigationChip = navigationChip;
        this.footerText = footerText;
        this.conditionsText = conditionsText;
        this.conditionsTitle = conditionsTitle;
        this.ratingStar1 = ratingStar1;
        this.ratingStar2 = ratingStar2;
        this.ratingStar3 = ratingStar3;
        this.ratingStar4 = ratingStar4;
        this.ratingStar5 = ratingStar5;
        this.ratingCountText = ratingCountText;
        this.scrollView = scrollView;
        this.specialtiesExpandIcon = specialtiesExpandIcon;
        this.speedDial = speedDial;
        this.speedDialOverlay = speedDialOverlay;
        this.titleText = titleText;
        this.couponButton = couponButton;
        this.filterChip = filterChip;
        this.chipGroup = chipGroup;
    }
}
