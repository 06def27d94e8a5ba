/*
 * Fills the coupon detail screen from each emitted `CouponLists` value. Null values are ignored. A
 * coupon that is not public posts a "not available" snackbar event, pops the back stack and closes
 * the pending dialog. Otherwise it sets the view model's loading flags, refreshes the menu and
 * loads the logo if none is shown. It then fills the price tabs, lists and HTML note, configures
 * either the speed dial or the FAB label, and rebuilds the website chips. The dialog slot in
 * `dialogs` is shared with whoever built this observer; it is dismissed and cleared before
 * `onCouponLoaded` runs.
 */
package app.coupon.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import androidx.core.content.ContextCompat;
import app.amenities.AmenitiesAdapter;
import app.binding.CouponDetailBinding;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import app.compat2.ViewUtils;
import app.coupon.CouponLists;
import app.coupon.ui.EventViewModel;
import app.core2.ConfigStatusState;
import app.snackbar.DispatchClickListener;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import app.ui.SnackbarMessage;

import common.ScanState;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponWebsiteTable;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;

import layout.BottomSheetBinding;

import java.util.ArrayList;

public final class CouponDataObserver implements Observer {
    @NonNull
    public final CouponDetailFragment fragment;
    @NonNull
    public final EventViewModel viewModel;
    @NonNull
    public final CouponDetailBinding binding;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Its `specialties` list is replaced from `couponList` when that list has entries.
     */
    @NonNull
    public final CouponSpecialtiesAdapter dialogHolder;
    @NonNull
    public final AmenitiesAdapter pricePresenter;
    /**
     * Gets its own list, built from the same `couponDetails` as `pricePresenter`.
     */
    @NonNull
    public final AmenitiesAdapter pricePresenterAlt;
    @NonNull
    public final ExtendedFloatingActionButton fab;
    /**
     * A one-element array used as a mutable slot, so a dialog stored by the creator can be
     * dismissed and nulled here.
     */
    @NonNull
    public final AlertDialog[] dialogs;

    public CouponDataObserver(@NonNull CouponDetailFragment fragment,
                              @NonNull EventViewModel viewModel,
                              @NonNull CouponDetailBinding binding,
                              @NonNull ImageView imageView,
                              @NonNull ProgressBar progressBar,
                              @NonNull CouponSpecialtiesAdapter dialogHolder,
                              @NonNull AmenitiesAdapter pricePresenter,
                              @NonNull AmenitiesAdapter pricePresenterAlt,
                              @NonNull ExtendedFloatingActionButton fab,
                              @NonNull AlertDialog[] dialogs
    )
    {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.binding = binding;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.dialogHolder = dialogHolder;
        this.pricePresenter = pricePresenter;
        this.pricePresenterAlt = pricePresenterAlt;
        this.fab = fab;
        this.dialogs = dialogs;
    }

    @Override
    public void onChanged(final Object obj) {
        int noId = CouponDetailFragment.NO_ID;
        CouponLists couponLists = (CouponLists) obj;
        fragment.getClass();
        // A null emission leaves every view as it was and does not call `onCouponLoaded`.
        if (couponLists == null) {
            return;
        }
        if (!couponLists.couponTable.isPublic) {
            SnackbarMessage snackbarMessage = new SnackbarMessage(R.string.overview_coupon_not_available, fragment);
            viewModel.postEvent(snackbarMessage);
            // Leaves the detail screen; the snackbar is posted as an event first, so it does not
            // depend on this fragment's views.
            Navigation.findNavController(binding.getRoot()).popBackStack();
            if (dialogs[0] != null) {
                dialogs[0].dismiss();
                dialogs[0] = null;
            }
            return;
        }
        CouponDetailViewModel couponViewModel = fragment.viewModel;
        boolean enabled = couponViewModel.imageLoader.isLoggedIn();
        long remoteFetchTime = couponLists.couponTable.watchlistTime;
        // When the loader is enabled, exactly one flag is true: `watchlistTime` of 0 sets
        // `detailsLoaded`, any other value sets `galleryLoaded`. When it is disabled, both are
        // false.
        if (enabled) {
            couponViewModel.detailsLoaded = remoteFetchTime == 0;
            couponViewModel.galleryLoaded = remoteFetchTime != 0;
        } else {
            couponViewModel.detailsLoaded = false;
            couponViewModel.galleryLoaded = false;
        }
        // When `fragment.r()` is non-null, its options menu is invalidated so it is rebuilt from
        // the flags just set.
        if (fragment.r() != null) {
            fragment.r().invalidateOptionsMenu();
        }
        if (couponViewModel.imageLoader.isLoggedIn()) {
            MenuItem menuItem = fragment.favoritesAddItem;
            // Action views are cleared from the two favorites items only when the user is logged
            // in and both items exist.
            if (menuItem != null && fragment.favoritesSubItem != null) {
                menuItem.setActionView(null);
                fragment.favoritesSubItem.setActionView(null);
            }
        }
        // The logo is loaded only while the image has no drawable, so later emissions do not load
        // it again.
        if (imageView.getDrawable() == null) {
            ViewUtils.loadImage(imageView, progressBar, couponLists.detailTable.id, couponLists.couponTable.logoAddress, couponViewModel.appSettings.localImageStorage, couponViewModel.config);
        }

        //Setup Price
        BottomSheetBinding priceViews = binding.bottomSheet;
        v0_2.z((TabLayout) priceViews.tabLayout, (TextView) priceViews.firstText, (TextView) priceViews.secondText, couponLists.couponTable, false);
        // The tab count after the `v0_2.z` call picks the footer: zero or one tab gives the single
        // offer title, two or more the multiple title.
        if (((TabLayout) priceViews.tabLayout).getTabCount() <= 1) {
            binding.footerText.setText(R.string.detail_coupon_offer_title);
        } else {
            binding.footerText.setText(R.string.detail_coupon_offer_title_multiple);
        }

        //Setup Section Coupon
        if (couponLists.couponList != null && !couponLists.couponList.isEmpty()) {
            dialogHolder.specialties = couponLists.couponList;
            dialogHolder.e();
        }

        //Setup Spec List
        if (couponLists.couponDetails != null && !couponLists.couponDetails.isEmpty()) {
            pricePresenter.items = v0_2.n(couponLists.couponDetails);
            pricePresenter.e();
            pricePresenterAlt.items = v0_2.n(couponLists.couponDetails);
            pricePresenterAlt.e();
        }

        //Setup AddressNote
        if (couponLists.detailTable.description != null && !couponLists.detailTable.description.equals("")) {
            // API 24 and higher go through `b_2.i`; older versions use the one-argument
            // `Html.fromHtml`.
            if (Build.VERSION.SDK_INT >= 24) {
                binding.noteText.setText(android.support.v4.media.b_2.i(couponLists.detailTable.description));
            } else {
                binding.noteText.setText(Html.fromHtml(couponLists.detailTable.description));
            }
            // Without this movement method, links in the rendered HTML would show but not react to
            // taps.
            binding.noteText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //Setup FAB
        Boolean showReBuy = couponLists.couponTable.isApplicable && couponLists.couponTable.isBuyable;
        couponViewModel.getClass();
        if (showReBuy) {
            // The "show" action is appended first and the re-buy action second, so the re-buy
            // action sits after it in the speed dial.
            SpeedDialActionItem.Builder speedDialActionBuilder = new SpeedDialActionItem.Builder(R.id.action_coupon_show, R.drawable.ic_eye);
            speedDialActionBuilder.setLabel(R.string.detail_fab_show_coupon);
            speedDialActionBuilder.setContentDescription(R.string.detail_fab_show_coupon);
            // A tint color also turns the tint of the action's image on.
            Integer color = fragment.w().getColor(R.color.colorTextInverted);
            speedDialActionBuilder.setFabImageTintColor(color);
            SpeedDialActionItem speedDialAction = speedDialActionBuilder.create();
            SpeedDialView speedDialView = binding.speedDial;
            // Passes the number of actions as the position for the new action.
            speedDialView.addActionItem(speedDialAction, speedDialView.getActionItems().size(), true);
            SpeedDialActionItem.Builder speedDialActionBuilder2 = new SpeedDialActionItem.Builder(R.id.action_coupon_rebuy, R.drawable.ic_cart_outline);
            String text = fragment.y(R.string.detail_fab_re_buy, couponLists.couponTable.price);
            // Without its own content description the action is described by its label.
            speedDialActionBuilder2.setLabel(text);
            speedDialActionBuilder2.setContentDescription(text);
            Integer color2 = fragment.w().getColor(R.color.colorTextInverted);
            speedDialActionBuilder2.setFabImageTintColor(color2);
            SpeedDialActionItem speedDialAction2 = speedDialActionBuilder2.create();
            SpeedDialView speedDialView2 = binding.speedDial;
            speedDialView2.addActionItem(speedDialAction2, speedDialView2.getActionItems().size(), true);
            SpeedDialView speedDialView3 = binding.speedDial;
            // A single listener, built from the fragment and binding, receives selections of both
            // actions.
            ConfigStatusState lambda = new ConfigStatusState(fragment, 10, binding);
            speedDialView3.setOnActionSelectedListener(lambda);
        } else {
            if (couponLists.couponTable.isApplicable) {
                fab.setText(R.string.detail_fab_show_coupon);
            } else if (couponLists.couponTable.isBuyable) {
                fab.setText(fragment.y(R.string.detail_fab_buy, couponLists.couponTable.price));
            }
        }

        //Setup website chips
        ViewGroup chipGroup = binding.chipGroup;
        // Dynamic chips are removed first, so a repeated emission does not add a second set.
        chipGroup.removeAllViews();
        int size = couponLists.couponRecords.size();
        Chip chip = binding.filterChip;
        // Exactly one website reuses the static `filterChip` and passes its URL to the click
        // listener. Zero or several websites hide that chip and add one new chip per record, so
        // zero records show no chip at all.
        if (size == 1) {
            String url = ((CouponWebsiteTable) couponLists.couponRecords.get(0)).website;
            Context context = fragment.a0();
            couponViewModel.getClass();
            ScanState socialInfo = CouponDetailViewModel.createSocialLinkInfo(context, url);
            chip.setText((String) socialInfo.second);
            chip.setChipIcon((Drawable) socialInfo.first);
            chip.setOnClickListener(new DispatchClickListener(fragment, 4, url));
            chip.setVisibility(View.VISIBLE);
        } else {
            chip.setVisibility(View.GONE);
            for (CouponWebsiteTable item : (ArrayList<CouponWebsiteTable>) couponLists.couponRecords) {
                Chip chipIcon = new Chip(fragment.a0(), null);
                Context context = fragment.a0();
                String url = item.website;
                couponViewModel.getClass();
                ScanState socialData = CouponDetailViewModel.createSocialLinkInfo(context, url);
                chipIcon.setText((String) socialData.second);
                String label = (String) socialData.second;
                // A chip with no label shows only its icon: the text padding is zeroed and the end
                // padding is set equal to the start padding, so the icon sits centred.
                if (label == null || label.isEmpty()) {
                    chipIcon.setTextStartPadding(0.0F);
                    chipIcon.setTextEndPadding(0.0F);
                    chipIcon.setChipEndPadding(chipIcon.getChipStartPadding());
                }
                chipIcon.setChipIcon((Drawable) socialData.first);
                chipIcon.setChipBackgroundColor(ContextCompat.getColorStateList(fragment.a0(), R.color.colorPrimary));
                chipIcon.setTextColor(fragment.w().getColor(R.color.colorTextInverted));
                // Unlike the single chip, which passes the URL with code 4, these pass the whole
                // record with code 5.
                chipIcon.setOnClickListener(new DispatchClickListener(fragment, 5, item));
                chipGroup.addView(chipIcon);
            }
        }
        // The dialog is closed only after the views above are filled.
        if (dialogs[0] != null) {
            dialogs[0].dismiss();
            dialogs[0] = null;
        }
        // Called last, after every view above is filled, on each non-null emission of a public coupon.
        fragment.onCouponLoaded();
    }
}
