/*
 * Shows one coupon's details. K builds the CouponDetailViewModel, gives it settings, repositories,
 * the image loader and Picasso from the AppComponent, and inflates fragment_coupon_detail through
 * data binding. It reads couponId from the arguments and hands the detail data, the showAmenities
 * flag, showSpecialtiesText and the scroll state to observers that hold the views and adapters it
 * created. The enter transition waits until onCouponLoaded. The fragment is its own menu provider;
 * the navigation methods act only while the controller's h() has id nav_coupon_detail, and M
 * removes the view model's observers from the detail data.
 */
package de.elvano.mgmobile.ui.couponDetail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.i_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.x_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.e0_2;

import app.settings.AppSettings;

import app.amenities.AmenitiesAdapter;

import app.binding.CouponDetailBinding;
import app.binding.CouponDetailBindingImpl;

import c5.b_2;

import com.squareup.picasso.Picasso;

import com.google.android.material.datepicker.l_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;

import app.ui.BottomSpaceDecoration;
import app.ui.SnackbarMessage;

import app.coupons.CouponObserver;
import app.coupons.CouponRepository;
import app.coupons.RefreshObserver;

import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import app.coupon.detail.CouponCopyListener;
import app.coupon.detail.CouponDataObserver;
import app.coupon.detail.CouponDetailAdapter;
import app.coupon.detail.CouponDetailFragmentArgs;
import detail.CouponDetailListener;
import app.coupon.detail.CouponDetailViewModel;
import app.coupon.detail.CouponDetailToCouponViewArgs;
import app.coupon.detail.CouponSpecialtiesAdapter;
import app.coupon.detail.DetailObserver;

import di.modules.AppComponent;

import e2.w_2;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;
import app.coupon.ui.ResultObserver;

import app.user.ImageLoader;

import j1.s_2;

import app.compat2.q1_2;

import app.coupon.CouponTables;

import app.core2.SwitchObserver;

import api.repository.CouponViewModel;

import app.coupon2.CouponType;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


public class CouponDetailFragment extends x_2 implements CouponDetailListener, s_2 {
    public static final int NO_ID = 0;

    public CouponDetailViewModel viewModel;

    /**
     * Set in g from the inflated menu; c replaces its action view, so c depends on g having run.
     */
    public MenuItem favoritesAddItem;

    public MenuItem favoritesSubItem;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call assigns the view model's dependencies again, replacing any values already set
        // on it.
        viewModel = (CouponDetailViewModel) new c_2(this).l(CouponDetailViewModel.class);

        AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.appSettings = (AppSettings) appComponent.appSettingsProvider.get();
        viewModel.repository = (CouponRepository) appComponent.managerProvider.get();
        viewModel.couponViewModel = (CouponViewModel) appComponent.viewModelProvider.get();
        viewModel.imageLoader = (ImageLoader) appComponent.webServiceProvider.get();
        viewModel.config = (Picasso) appComponent.appClientProvider.get();

        DataBinderMapperImpl defaultComponent = androidx.databinding.c_2.a;
        CouponDetailBinding binding = (CouponDetailBinding) i_2.T(inflater, R.layout.fragment_coupon_detail, container, false, null);

        // bind the view model and schedule a rebind
        CouponDetailBindingImpl bindingImpl = (CouponDetailBindingImpl) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x40L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();
        binding.setFragment(this);
        binding.b0(A());

        EventViewModel eventManager = (EventViewModel) new c_2(Z()).l(EventViewModel.class);
        // DetailObserver receives this fragment and the binding for events of the EventViewModel
        // looked up through the host activity.
        eventManager.events.e(A(), new DetailObserver(this, binding, 0));

        final Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("No id passed to Fragment");
        }

        viewModel.couponId = CouponDetailFragmentArgs.fromBundle(arguments).getCouponId();
        // Cleared before getDetailLiveData is first called below; M and observeSalesForce read
        // this field directly.
        viewModel.detailLiveData = null;

        FragmentActivity hostActivity = Z();
        LifecycleOwner lifecycleOwner = A();
        hostActivity.addMenuProvider(this, lifecycleOwner);

        // A one-element array lets the same progress dialog reference be handed to both the
        // delayed task and CouponDataObserver.
        AlertDialog[] progressDialog = new AlertDialog[1];

        b_2 alertDialog2 = new b_2(a0(), 0);
        alertDialog2.y(R.string.detail_progress_dialog);
        alertDialog2.z(new ProgressBar(a0()));
        progressDialog[0] = alertDialog2.create();
        // The dialog holder is passed to u5.a_2, which runs on the main thread 200 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new u5.a_2(progressDialog, 6), 200L);

        Context context = a0();
        Transition sharedTransition = TransitionInflater.from(context).inflateTransition(R.transition.shared_element_transition);
        setSharedElementEnterTransition(sharedTransition);

        // The screen is shown once the coupon is loaded, see onCouponLoaded.
        postponeEnterTransition();

        ExtendedFloatingActionButton fabView = binding.fab;

        ImageView iconView = binding.iconImage;
        iconView.setOnClickListener(new l_2(this, 9));

        ProgressBar progressBar = binding.progressBar;

        CouponSpecialtiesAdapter specialtiesAdapter = new CouponSpecialtiesAdapter();
        binding.itemsRecycler.setAdapter(specialtiesAdapter);
        // getDimension returns pixels as a float; Math.round turns, for example, 16.5 into 17 for
        // the decoration.
        binding.itemsRecycler.addItemDecoration(new BottomSpaceDecoration(Math.round(a0().getResources().getDimension(R.dimen.default_element_margin))));

        AmenitiesAdapter amenitiesAdapter = new AmenitiesAdapter(null);
        binding.topRecycler.setAdapter(amenitiesAdapter);
        AmenitiesAdapter restaurantAdapter = new AmenitiesAdapter(null);
        // The same adapter class serves the top and grid lists; only this instance has gridLayout
        // set.
        restaurantAdapter.gridLayout = true;
        binding.gridRecycler.setAdapter(restaurantAdapter);

        // CouponDataObserver receives the event manager, the views and adapters created above and
        // the progress dialog holder; it is the only observer given to the detail data here.
        viewModel.getDetailLiveData().e(A(), new CouponDataObserver(this, eventManager, binding, iconView, progressBar, specialtiesAdapter, amenitiesAdapter, restaurantAdapter, fabView, progressDialog));

        CouponDetailAdapter adapter = new CouponDetailAdapter(this);
        binding.listRecycler.setAdapter(adapter);

        // The list adapter is wrapped in a SwitchObserver, which ObserverDispatcher receives for
        // changes of showAmenities.
        SwitchObserver observer = new SwitchObserver(adapter, 10);
        // created lazily from the session setting
        CouponDetailViewModel detailViewModel = viewModel;
        e0_2 showAmenities = detailViewModel.showAmenities;
        // showGalleryByDefault only seeds the value when the view model has none: with the setting
        // true and no earlier value, showAmenities starts as TRUE, while an existing value is
        // kept.
        if (showAmenities == null) {
            showAmenities = new e0_2(Boolean.valueOf(detailViewModel.appSettings.showGalleryByDefault));
            detailViewModel.showAmenities = showAmenities;
        }
        showAmenities.e(A(), new ObserverDispatcher(this, 13, observer));

        viewModel.showSpecialtiesText.e(A(), new ResultObserver(3, this, specialtiesAdapter, binding));

        // isFirst starts false and is the same instance across all scroll callbacks, so the
        // observer can keep state between them.
        AtomicBoolean isFirst = new AtomicBoolean(false);
        binding.scrollView.getScrolling().e(A(), new ResultObserver(4, this, binding, isFirst));

        return binding.e;
    }

    @Override
    public final void M() {
        CouponDetailViewModel detailViewModel = viewModel;
        // Each observer is removed only when it and detailLiveData are both non-null; otherwise
        // that step is skipped.
        RefreshObserver couponObserver = detailViewModel.couponObserver;
        if (couponObserver != null) {
            b0_2 couponData = detailViewModel.detailLiveData;
            if (couponData != null)
                couponData.j(couponObserver);
        }

        CouponObserver galleryObserver = detailViewModel.galleryObserver;
        if (galleryObserver != null) {
            b0_2 couponData = detailViewModel.detailLiveData;
            if (couponData != null)
                couponData.j(galleryObserver);
        }

        super.M();
    }

    @Override
    public final void g(Menu menu, MenuInflater menuInflater) {
        // Keeps the two favorite items so c can swap their action views; h sets their visibility.
        menuInflater.inflate(R.menu.coupon_detail_menu, menu);
        favoritesAddItem = menu.findItem(R.id.action_favorites_add);
        favoritesSubItem = menu.findItem(R.id.action_favorites_sub);
    }

    @Override
    public final void d(Menu menu) {

    }

    @Override
    public final boolean c(MenuItem menuItem) {
        // Returns true for the three handled ids and false for any other item.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_favorites_add) {
            viewModel.setFavorite(true);
            r5.n_2.f(b0(), b0().getResources().getText(R.string.detail_coupon_watchlist_add)).g();

            // The tapped item's action view becomes an indeterminate ProgressBar tinted with
            // colorTextInverted.
            ProgressBar progressBar = new ProgressBar(t());
            progressBar.getIndeterminateDrawable().setTint(a1.g_2.b(progressBar.getContext(), R.color.colorTextInverted));
            favoritesAddItem.setActionView(progressBar);
            return true;
        }
        else if (itemId == R.id.action_favorites_sub) {
            viewModel.setFavorite(false);
            r5.n_2.f(b0(), b0().getResources().getText(R.string.detail_coupon_watchlist_sub)).g();

            ProgressBar progressBar = new ProgressBar(t());
            progressBar.getIndeterminateDrawable().setTint(a1.g_2.b(progressBar.getContext(), R.color.colorTextInverted));
            favoritesSubItem.setActionView(progressBar);
            return true;
        } else if (itemId == R.id.action_share) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);

            CouponDetailViewModel viewModel = this.viewModel;
            Context contextThemeWrapper = a0();

            CouponTables coupon = (CouponTables) viewModel.getDetailLiveData().d();
            String message;
            if (coupon != null) {
                // detail_coupon_link is formatted with the server URL, the coupon's seoName and
                // couponId; the switch below wraps that link in one of three texts.
                String link = contextThemeWrapper.getString(R.string.detail_coupon_link, viewModel.appSettings.getServerUrl(), coupon.couponTable.seoName, Long.valueOf(viewModel.couponId));
                // The sector only chooses the wording: 3, 5 and 20 use the leisure text, 6
                // and 10 to 14 use the restaurant text, and all other sectors use the online text.
                switch (coupon.couponTable.currentSector) {
                    case 3:
                    case 20:
                    case 5:
                        message = contextThemeWrapper.getString(R.string.detail_coupon_share_leisure, link);
                        break;
                    case 6:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        message = contextThemeWrapper.getString(R.string.detail_coupon_share_restaurant, link);
                        break;
                    default:
                        message = contextThemeWrapper.getString(R.string.detail_coupon_share_online, link);
                        break;
                }
            } else {
                // With no data loaded, only the bare link is shared, with an empty name part and no
                // wrapping text.
                message = contextThemeWrapper.getString(R.string.detail_coupon_link, viewModel.appSettings.getServerUrl(), "", Long.valueOf(viewModel.couponId));
            }

            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);

            sharingIntent.setType("text/plain");
            // A chooser with no title lets the user pick which app receives the plain text.
            g0(Intent.createChooser(sharingIntent, null));

            return true;
        }

        return false;
    }

    @Override
    public final void h(Menu menu) {
        menu.findItem(R.id.action_favorites_add).setVisible(viewModel.detailsLoaded);
        menu.findItem(R.id.action_favorites_sub).setVisible(viewModel.galleryLoaded);
    }

    public final void navigateToBuy(View view) {
        w_2 controller = q1_2.b(view);
        // Nothing happens unless controller.h() is non-null and has id nav_coupon_detail.
        if (controller.h() != null && controller.h().getId() == R.id.nav_coupon_detail) {
            // buying requires a login
            if (viewModel.imageLoader.isLoggedIn()) {
                long couponId = viewModel.couponId;
                // couponId is always put, so the containsKey check always passes and the bundle
                // carries it as a long.
                HashMap map = new HashMap<>();
                map.put("couponId", couponId);
                Bundle bundle = new Bundle();
                if (map.containsKey("couponId")) {
                    bundle.putLong("couponId", (Long) map.get("couponId"));
                }
                controller.n(R.id.action_nav_coupon_detail_to_buyDialogFragment, bundle, null);
            } else {
                // Without a login the login destination is opened instead, with an empty bundle.
                controller.n(R.id.action_nav_coupon_detail_to_nav_login, new Bundle(), null);
            }
        }
    }

    /**
     * Picks the live data whose result ResultObserver handles with the overlay and container. With
     * no detail loaded, no request is made and a fixed, non-persistent
     * coupon_view_sales_force_success message is used. Otherwise devaluateCoupon gets the loaded
     * coupon's id, codeChecksum and codeHash plus the given CouponType.
     */
    public final void observeSalesForce(View container, SpeedDialOverlayLayout progressLayout, CouponType coupon) {
        CouponDetailViewModel detailViewModel = viewModel;
        b0_2 liveData;
        if (detailViewModel.detailLiveData.d() == null) {
            SnackbarMessage snackbarMessage = new SnackbarMessage();
            snackbarMessage.persistent = false;
            snackbarMessage.messageResId = R.string.coupon_view_sales_force_success;
            liveData = new e0_2(snackbarMessage);
        } else {
            liveData = detailViewModel.couponViewModel.devaluateCoupon(((CouponTables) detailViewModel.detailLiveData.d()).couponTable.id,
                    ((CouponTables) detailViewModel.detailLiveData.d()).couponTable.codeChecksum,
                    ((CouponTables) detailViewModel.detailLiveData.d()).couponTable.codeHash, coupon, null);
        }

        liveData.e(A(), new ResultObserver(6, this, progressLayout, container));
    }

    public final void openGallery(CouponGalleryTable galleryTable, View view) {
        // An empty thumbnail address continues only if amenities are loaded. In that case an empty
        // imageAddress is passed on.
        if (galleryTable.thumbAddress.isEmpty()) {
            List amenities = (List) viewModel.getAmenitiesLiveData().d();
            if (amenities == null || amenities.isEmpty()) {
                return;
            }
        }

        // As in navigateToBuy, navigation runs only when controller.h() has id nav_coupon_detail.
        w_2 controller = q1_2.b(view);
        if (controller.h() != null && controller.h().getId() == R.id.nav_coupon_detail) {
            long couponId = galleryTable.couponId;
            String imageAddress = galleryTable.thumbAddress;
            HashMap map = new HashMap<>();
            map.put("couponId", couponId);
            if (imageAddress == null) {
                throw new IllegalArgumentException("Argument \"imageAddress\" is marked as non-null but was passed a null value.");
            }
            map.put("imageAddress", imageAddress);
            Bundle bundle = new Bundle();
            // Both keys are always put, so the bundle carries couponId as a long and imageAddress
            // as a string.
            if (map.containsKey("couponId")) {
                bundle.putLong("couponId", (Long) map.get("couponId"));
            }
            if (map.containsKey("imageAddress")) {
                bundle.putString("imageAddress", (String) map.get("imageAddress"));
            }
            controller.n(R.id.action_nav_coupon_detail_to_galleryFragment, bundle, null);
        }
    }

    public final void openWebLink(View view, String link) {
        try {
            // If g0 throws ActivityNotFoundException, the catch shows a dialog built from
            // detail_coupon_web_text and the link, with a CouponCopyListener under
            // detail_coupon_web_alert_positive and an ok button with no listener.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            g0(intent);
        } catch (ActivityNotFoundException e) {
            b_2 builder = new b_2(view.getContext(), 0);
            builder.y(R.string.detail_coupon_web_text);
            builder.t(link);
            builder.w(R.string.detail_coupon_web_alert_positive, new CouponCopyListener(view, link, 1));
            builder.v(R.string.ok, null);
            builder.a().show();
        }
    }

    public final void navigateToCouponInfo(View v) {
        w_2 nav = q1_2.b(v);
        if (nav.h() != null && nav.h().getId() == R.id.nav_coupon_detail) {
            // Does nothing until the detail data has a value; the coupon and detail tables then
            // become the navigation arguments.
            CouponTables tables = (CouponTables) viewModel.getDetailLiveData().d();
            if (tables != null) {
                CouponTable couponTable = tables.couponTable;
                CouponDetailTable detailTable = tables.detailTable;
                nav.p(new CouponDetailToCouponViewArgs(couponTable, detailTable));
            }
        }
    }

    /**
     * Shows the screen, whose enter transition waits for the coupon's data.
     */
    public final void onCouponLoaded() {
        startPostponedEnterTransition();
    }
}
