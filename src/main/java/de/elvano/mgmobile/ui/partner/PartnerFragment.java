/*
 * Shows a camera preview for partner scanning and a menu entry that opens a manual-entry dialog.
 * The camera provider future is requested once in onCreate. Each onCreateView then adds a listener
 * to it, which runs on the main thread with the new view holder and a fresh one-element flag
 * array. A view model scoped to the nav_partner back-stack entry is shared with the manual dialog.
 * This fragment sets its manualDialogOpen flag to true before navigating, and the dialog resets it
 * on dismissal.
 */
package de.elvano.mgmobile.ui.partner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import api.repository.CouponViewModel;

import com.google.common.util.concurrent.ListenableFuture;

import app.core2.DispatchTask;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.partner.camera.FrameCameraProvider;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;

import androidx.navigation.Navigation;

import partner.PartnerNavViewModel;
import partner.PartnerViewModel;

import scan.ScanState;

public class PartnerFragment extends x_2 implements MenuProvider {

    public static final int DEFAULT_STATE = 0;
    public PartnerViewModel viewModel;
    /**
     * Requested once per fragment instance, then shared by every view the fragment creates
     * afterwards.
     */
    public ListenableFuture<FrameCameraProvider> cameraProviderFuture;
    public PartnerNavViewModel navViewModel;
    /**
     * Holds null when the runtime class is anonymous or local, because getCanonicalName has no
     * name to return then.
     */
    public final String logTag = getClass().getCanonicalName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraProviderFuture = FrameCameraProvider.getInstance(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Resolved only once. The nav_partner entry must be on the back stack or getBackStackEntry
        // throws.
        if (navViewModel == null) {
            navViewModel = (PartnerNavViewModel) new ViewModelProvider(NavHostFragment.findNavController(PartnerFragment.this)
                    .getBackStackEntry(R.id.nav_partner)).get(PartnerNavViewModel.class);
        }
        // The coupon view model is reassigned from the component on each view creation.
        viewModel = (PartnerViewModel) new ViewModelProvider(PartnerFragment.this).get(PartnerViewModel.class);
        final AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
        viewModel.couponViewModel = (CouponViewModel) appComponent.couponViewModelProvider.get();

        final View view = inflater.inflate(R.layout.fragment_partner, container, false);
        final PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.partner_camera_preview_view);
        // A missing preview view stops view creation, and the error message carries the resource
        // name of the expected ID.
        if (previewView == null) {
            final String resourceName = view.getResources().getResourceName(R.id.partner_camera_preview_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root is cast to FrameLayout, so a root of any other type fails here with
        // ClassCastException.
        final ScanState scanState = new ScanState((FrameLayout) view, 6, previewView);
        final EventViewModel eventViewModel = (EventViewModel) new ViewModelProvider(requireActivity())
                .get(EventViewModel.class);
        eventViewModel.events
                .observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 23, scanState));

        // Tied to the view lifecycle, so the menu goes away with the view and is not added twice
        // after recreation.
        requireActivity().addMenuProvider(PartnerFragment.this, getViewLifecycleOwner());
        // A one-element array lets the listener share a mutable flag by reference. It starts as
        // false for each new view.
        final boolean[] paginated = {false};
        // Runs on the main thread when the future completes, or soon after this call if it has
        // already completed.
        cameraProviderFuture.addListener(
                new DispatchTask(15, this, scanState, paginated), ContextCompat.getMainExecutor(
                        getContext()));
        return scanState.getRoot();
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem item) {
        // Other items, or a selection made while the fragment has no view, return false and stay
        // unhandled here.
        if (item.getItemId() == R.id.action_manual_input) {
            final View rootView = getView();
            if (rootView != null) {
                // Set before navigating. The manual dialog clears it on dismissal through the same
                // back-stack-scoped view model.
                navViewModel.manualDialogOpen = true;
                Navigation.findNavController(rootView).navigate(new ActionOnlyNavDirections(R.id.action_nav_partner_to_partnerManualDialogFragment));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPrepareMenu(@NonNull Menu menu) {

    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.partner_menu, menu);
    }

    @Override
    public void onMenuClosed(@NonNull Menu menu) {

    }
}
