/*
 * Shows the images of one coupon in a swipeable ViewPager2 while the action bar is hidden.
 * onCreateView gets a GalleryViewModel and injects the coupon repository into it. It then inflates
 * the layout and reads the coupon id and image address from the arguments. Finally it feeds the
 * repository's image LiveData into a GalleryAdapter through a SwitchObserver. The repository has
 * to be set before the image query runs, and the order of steps inside onCreateView keeps it that
 * way. N() shows the action bar again, undoing the hide at the start of view creation.
 */
package de.elvano.mgmobile.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import scan.ScanState;
import app.compat.c_2;
import androidx.appcompat.app.AppCompatActivity;
import app.coupons.CouponRepository;
import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import di.modules.AppComponent;
import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;
import gallery.GalleryFragmentArgs;
import gallery.GalleryViewModel;
import app.core2.SwitchObserver;
import recycler.GalleryAdapter;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;

public class GalleryFragment extends x_2 {
    public static final int INITIAL_VALUE = 0;
    public GalleryViewModel viewModel;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The cast assumes Z() is an AppCompatActivity, and any other host fails with
        // ClassCastException. A host without an action bar is tolerated.
        ActionBar host = ((AppCompatActivity) Z()).getSupportActionBar();
        if (host != null) {
            host.hide();
        }

        // ViewModel.
        c_2 delegate = new c_2(this);
        viewModel = delegate.get(GalleryViewModel.class);

        // Dependency injection.
        AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
        // This is injected on every view creation. The DAO query further down reads
        // viewModel.repository, so this step must stay ahead of it.
        viewModel.repository = (CouponRepository) appComponent.couponRepositoryProvider.get();

        // Binding.
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.gallery_view_pager);
        // findChildViewById gives null when the layout lacks the pager. The message then carries
        // the full resource name, e.g. "Missing required view with ID:
        // de.elvano.mgmobile:id/gallery_view_pager".
        if (pager == null) {
            String resourceName = view.getResources().getResourceName(R.id.gallery_view_pager);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ScanState binding = new ScanState((CoordinatorLayout) view, 4, pager);

        // Event handling from the activity's view model.
        EventViewModel eventViewModel = new c_2(Z()).get(EventViewModel.class);
        eventViewModel.events.e(A(), new ObserverDispatcher(this, 17, binding));

        // Arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            GalleryFragmentArgs args = GalleryFragmentArgs.fromBundle(arguments);
            viewModel.couponId = args.getCouponId();

            viewModel.callback = null;
            String imageAddress = args.getImageAddress();

            // Send image address to view.
            viewModel.liveData.k(imageAddress);

            // ScanState received the pager as its third constructor argument, and binding.view is
            // cast back to ViewPager2 here.
            ViewPager2 viewPager = (ViewPager2) binding.view;
            GalleryAdapter adapter = new GalleryAdapter();
            viewPager.setAdapter(adapter);

            // Load the coupon's images once and keep the LiveData in the view model.
            LiveData images = viewModel.callback;
            if (images == null) {
                images = viewModel.repository.dao.getImages(viewModel.couponId);
                viewModel.callback = images;
            }
            // The result of A() is the LifecycleOwner for this observation, so image lists reach
            // the adapter only while that owner is active.
            images.observe(A(), new SwitchObserver(adapter, 14));
        } else {
            // Without a bundle there is no coupon to show, so creation fails instead of leaving an
            // empty pager.
            throw new IllegalArgumentException("No parameters passed to GalleryFragment");
        }
        return binding.getRoot();
    }

    @Override
    public final void N() {
        ActionBar host = ((AppCompatActivity) Z()).getSupportActionBar();
        if (host != null) {
            host.show();
        }
        super.N();
    }
}
