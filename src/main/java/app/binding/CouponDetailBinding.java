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

/**
 * Holds the views of the coupon detail layout, handed in once through the constructor. The view
 * fields are final and never reassigned; viewModel and fragment are the only state that can change
 * afterwards.
 */
public abstract class CouponDetailBinding extends androidx.databinding.i_2 {

    /**
     * Blank final, so it must be assigned exactly once, in the static block below; its value is 0.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The constructor sets neither of these, so both stay null until assigned later.
     */
    public CouponDetailViewModel viewModel;
    public CouponDetailFragment fragment;

    /**
     * Left abstract; a subclass decides how the fragment is stored and applied.
     */
    public abstract void setFragment(CouponDetailFragment fragment);
    public final ImageView couponImage;
    public final AutoSpanCountRecyclerView topRecycler;
    public final TextView titleText;
    public final AutoSpanCountRecyclerView gridRecycler;
    public final TextView subtitleText;
    public final TextView validText;
    public final TextView expiryText;
    public final Chip statusChip;
    public final Button actionButton;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView codeText;
    public final TextView dateText;
    public final RecyclerView itemsRecycler;
    public final TextView detailText;
    public final TextView noteText;
    public final TextView summaryText;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final ExtendedFloatingActionButton fab;
    public final ImageView qrImage;
    public final RecyclerView listRecycler;
    public final TextView infoText;
    /**
     * Typed as BottomSheetBinding rather than as a View, unlike the fields around it.
     */
    public final BottomSheetBinding bottomSheet;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final TextView footerText;
    public final TextView captionText;
    public final TextView legendText;
    public final ImageView thumbnail1;
    public final ImageView thumbnail2;
    public final ImageView thumbnail3;
    public final ImageView thumbnail4;
    public final ImageView thumbnail5;
    public final TextView badgeText;
    public final ScrollStateScrollView scrollView;
    public final ImageView arrowImage;
    public final SpeedDialView speedDial;
    public final SpeedDialOverlayLayout speedDialOverlay;
    public final TextView counterText;
    public final Button secondaryButton;
    public final Chip filterChip;
    public final ChipGroup chipGroup;

    /**
     * All views arrive by position. Many neighbours share a type (TextViews, ImageViews, Chips,
     * the six dividers, the five thumbnails), so swapping two arguments still compiles and quietly
     * binds the wrong view. Keep the parameter order identical to the field order and to the
     * assignments below.
     */
    public CouponDetailBinding(
            Object component,
            View root,
            ImageView couponImage,
            AutoSpanCountRecyclerView topRecycler,
            TextView titleText,
            AutoSpanCountRecyclerView gridRecycler,
            TextView subtitleText,
            TextView validText,
            TextView expiryText,
            Chip statusChip,
            Button actionButton,
            TextView priceText,
            TextView discountText,
            TextView codeText,
            TextView dateText,
            RecyclerView itemsRecycler,
            TextView detailText,
            TextView noteText,
            TextView summaryText,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            View divider5,
            View divider6,
            ExtendedFloatingActionButton fab,
            ImageView qrImage,
            RecyclerView listRecycler,
            TextView infoText,
            BottomSheetBinding bottomSheet,
            ImageView iconImage,
            ProgressBar progressBar,
            Chip chipFirst,
            Chip chipSecond,
            Chip chipThird,
            TextView footerText,
            TextView captionText,
            TextView legendText,
            ImageView thumbnail1,
            ImageView thumbnail2,
            ImageView thumbnail3,
            ImageView thumbnail4,
            ImageView thumbnail5,
            TextView badgeText,
            ScrollStateScrollView scrollView,
            ImageView arrowImage,
            SpeedDialView speedDial,
            SpeedDialOverlayLayout speedDialOverlay,
            TextView counterText,
            Button secondaryButton,
            Chip filterChip,
            ChipGroup chipGroup) {
        // The leading int is fixed per binding class: 5 here, 10 in SearchBinding and 1 in
        // CheckableItemBinding.
        super(5, root, component);
        this.couponImage = couponImage;
        this.topRecycler = topRecycler;
        this.titleText = titleText;
        this.gridRecycler = gridRecycler;
        this.subtitleText = subtitleText;
        this.validText = validText;
        this.expiryText = expiryText;
        this.statusChip = statusChip;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.discountText = discountText;
        this.codeText = codeText;
        this.dateText = dateText;
        this.itemsRecycler = itemsRecycler;
        this.detailText = detailText;
        this.noteText = noteText;
        this.summaryText = summaryText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.fab = fab;
        this.qrImage = qrImage;
        this.listRecycler = listRecycler;
        this.infoText = infoText;
        this.bottomSheet = bottomSheet;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipThird = chipThird;
        this.footerText = footerText;
        this.captionText = captionText;
        this.legendText = legendText;
        this.thumbnail1 = thumbnail1;
        this.thumbnail2 = thumbnail2;
        this.thumbnail3 = thumbnail3;
        this.thumbnail4 = thumbnail4;
        this.thumbnail5 = thumbnail5;
        this.badgeText = badgeText;
        this.scrollView = scrollView;
        this.arrowImage = arrowImage;
        this.speedDial = speedDial;
        this.speedDialOverlay = speedDialOverlay;
        this.counterText = counterText;
        this.secondaryButton = secondaryButton;
        this.filterChip = filterChip;
        this.chipGroup = chipGroup;
    }
}
