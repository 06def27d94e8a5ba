/*
 * Adapts one target and one argument to several listener and resolver interfaces from Android,
 * AndroidX, Play services and a speed-dial widget, and callbacks cast the fields to the types they
 * expect, so a wrong pairing fails with ClassCastException on first use. Only attachCompleter
 * reads kind, which selects among camera futures for still capture, CameraX initialisation,
 * surface recreation, image processing, provider initialisation and surface provision. The other
 * callbacks each have one fixed job: menu navigation, coupon detail actions, location requests,
 * animator cancellation, a settings reset, coupon list scrolling and closing an image after a
 * failure. Instances hold only the three final constructor fields.
 */
package app.core2;

import android.animation.Animator;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;

import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.customview.widget.Openable;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.Preference;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.google.android.material.navigation.NavigationView;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.helper.background.BackgroundManager;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;
import de.elvano.mgmobile.ui.partner.PartnerFragment;
import de.elvano.mgmobile.ui.settings.SettingsFragment;

import dialogs.LocationCallback;
import locationservices.LocationUpdatesClient;

import e2.w_2;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.binding.CouponDetailBinding;
import app.binding.CouponViewBinding;
import app.compat2.DebugLog;
import app.coupon.ui.DialogClickListener;
import app.coupons.CouponRepository;
import app.coupons.CouponTableBase;
import app.coupons.DbRunnable;
import camera.core.CameraExecutors;
import camera.core.CameraRuntime;
import androidx.camera.core.ImageProxy;
import camera.core.SurfaceRequestWrapper;
import camera.impl.CaptureRequestBuilder;
import camera.session.CameraInitTask;
import camera.view.ResultConsumer;
import camera.view.TextureViewHolder;
import internal.MultiCallback;
import internal.ProcessRequest;
import support.MainThreadExecutor;
import com.google.android.material.snackbar.Snackbar;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

/**
 * Shared listener implementation; {@code kind} selects the behaviour where an interface
 * method serves more than one purpose.
 */
public final class ConfigStatusState implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener, OnSuccessListener, Preference.OnPreferenceClickListener, SpeedDialView.OnActionSelectedListener, NestedScrollView.OnScrollChangeListener, OnFailureListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Read only by attachCompleter. The values 0, 2, 3, 4 and 5 pick their own branches, and any
     * other value, 1 included, takes the default surface-provision branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Second object, whose type is fixed by the callback that runs: for example the NavigationView
     * for menu selection, or the Context for location requests and CameraX initialisation.
     */
    public final Object argument;

    /**
     * The parameter order is target, kind, argument, which differs from the field order.
     */
    public ConfigStatusState(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The target supplies the NavController, and the argument is the view whose container is
        // closed after a successful navigation.
        NavController navController = ((w_2) this.target).controller;
        View navigationView = (NavigationView) this.argument;
        NavDestination currentDestination = navController.getCurrentDestination();
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.j(currentDestination);
        NavGraph parentGraph = currentDestination.getParent();
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.j(parentGraph);
        int popExitAnim;
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        // ActivityNavigator destinations use the R.anim set; all other destinations use the
        // R.animator set.
        if (parentGraph.findNode(item.getItemId()) instanceof ActivityNavigator.Destination) {
            popExitAnim = R.anim.nav_default_pop_exit_anim;
            enterAnim = R.anim.nav_default_enter_anim;
            exitAnim = R.anim.nav_default_exit_anim;
            popEnterAnim = R.anim.nav_default_pop_enter_anim;
        } else {
            popExitAnim = R.animator.nav_default_pop_exit_anim;
            enterAnim = R.animator.nav_default_enter_anim;
            exitAnim = R.animator.nav_default_exit_anim;
            popEnterAnim = R.animator.nav_default_pop_enter_anim;
        }
        // For example, order 0x10003 masks to 0x10000, so popUpToId becomes -1 and no state is
        // saved. Order 3 masks to 0, so the back stack pops to the start destination and saves the
        // popped state for later restoring.
        int popUpToId;
        boolean saveState;
        // items outside the secondary order category pop up to the graph's start destination
        if ((item.getOrder() & 0x30000) == 0) {
            popUpToId = NavGraph.findStartDestination(navController.getGraph()).getId();
            saveState = true;
        } else {
            popUpToId = -1;
            saveState = false;
        }
        boolean navigated = true;
        // Single top keeps a reselected item from stacking a second copy, and restoreState brings
        // back state saved by an earlier pop with saveState. Because the popUpTo is not inclusive,
        // the start destination itself stays on the stack.
        NavOptions navigationOptions = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                .setPopUpTo(popUpToId, false, saveState).setEnterAnim(enterAnim).setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build();
        try {
            navController.navigate(item.getItemId(), null, navigationOptions);
            // Success is judged after the call: the new current destination or one of its parent
            // graphs must carry the item's id. So an item naming a nested graph counts as a match
            // when navigation lands inside that graph.
            NavDestination destination = navController.getCurrentDestination();
            if (destination == null || !matchesDestination(destination, item.getItemId())) {
                navigated = false;
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            int itemId = item.getItemId();
            Log.i("NavigationUI",
                    "Ignoring onNavDestinationSelected for MenuItem " + NavDestination.getDisplayName(navController.getContext(), itemId)
                    + " as it cannot be found from the current destination " + navController.getCurrentDestination(), illegalArgumentException);
            navigated = false;
        }
        // Only a successful navigation closes the container. An Openable parent such as a
        // DrawerLayout is closed; otherwise an enclosing bottom sheet, if one is found, is hidden.
        if (navigated) {
            ViewParent parent = navigationView.getParent();
            if (parent instanceof Openable) {
                ((Openable) parent).close();
            } else {
                BottomSheetBehavior behavior = NavigationUI.findBottomSheetBehavior(navigationView);
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }
        // Returning true lets the NavigationView show the item as selected.
        return navigated;
    }

    // whether the destination or one of its parents has the id
    private static boolean matchesDestination(NavDestination destination, int destId) {
        // Walks parent links up to the root graph, whose parent is null.
        for (NavDestination node = destination; node != null; node = node.getParent()) {
            if (node.getId() == destId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onActionSelected(SpeedDialActionItem actionItem) {
        CouponDetailFragment couponDetailFragment = (CouponDetailFragment) this.target;
        CouponDetailBinding binding = (CouponDetailBinding) this.argument;
        // Ids other than the two actions below do nothing, yet the method still returns true.
        int actionId = actionItem.getId();
        if (actionId == R.id.action_coupon_show) {
            couponDetailFragment.navigateToCouponInfo(binding.getRoot());
        } else if (actionId == R.id.action_coupon_rebuy) {
            c5.b_2 dialogBuilder = new c5.b_2(binding.getRoot().getContext(), 0);
            dialogBuilder.setTitle(R.string.detail_re_buy_dialog_title);
            dialogBuilder.setMessage(R.string.detail_re_buy_dialog_text);
            // Only the positive button acts, through DialogClickListener kind 2 with the fragment
            // and binding; the cancel button gets no listener.
            dialogBuilder.setPositiveButton(R.string.detail_re_buy_dialog_positive, new DialogClickListener(couponDetailFragment, 2, binding));
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            dialogBuilder.create().show();
        }
        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        BackgroundManager backgroundManager = (BackgroundManager) this.target;
        Context context = (Context) this.argument;
        // The success result itself is ignored; the permission check alone decides whether updates
        // are requested.
        if (MainActivity.checkPermission(context, 20)) {
            LocationCallback locationCallback = new LocationCallback(backgroundManager, context);
            LocationUpdatesClient locationClient = backgroundManager.locationClient;
            // Passing the main looper makes the location callbacks arrive on the main thread.
            Looper looper = Looper.getMainLooper();
            locationClient.requestLocationUpdates(backgroundManager.locationRequest, locationCallback, looper);
        } else {
            Log.w(backgroundManager.tag, "getLocation: No permission to request location.");
        }
    }

    @Override
    public final void onCancel() {
        Animator animator = (Animator) this.target;
        Object operation = this.argument;
        // end() jumps the animator to its final values and notifies its end listeners, rather than
        // leaving it partway through.
        animator.end();
        // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is enabled
        // for the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        View view = (View) this.argument;
        CouponRepository couponRepository = settingsFragment.viewModel.repository;
        CouponTableBase couponTableBase = couponRepository.dao;
        // Fails with NullPointerException before any work is queued if the repository has no DAO.
        Objects.requireNonNull(couponTableBase);
        DbRunnable dbRunnable = new DbRunnable(couponTableBase, 0);
        // The reset runs on the repository executor, and the snackbar appears at once without
        // waiting for the reset to finish.
        couponRepository.executor.execute(dbRunnable);
        Snackbar.make(view, view.getResources().getText(R.string.settings_tips_reset_snack_bar), Snackbar.LENGTH_SHORT).show();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CouponTable couponTable = (CouponTable) this.target;
        CouponViewBinding binding = (CouponViewBinding) this.argument;
        // Online coupons ignore scrolling. Scrolling down passes 1 to the action button; scrolling
        // up or reaching the top passes 0. An equal position above the top changes nothing.
        if (!couponTable.isOnline) {
            // For example, scrollY 120 after 80 shrinks the button, 80 after 120 extends it, and 0
            // after 0 also extends it because the top was reached.
            if (scrollY > oldScrollY) {
                binding.actionButton.shrink();
            } else if (scrollY < oldScrollY || scrollY <= 0) {
                binding.actionButton.extend();
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        try {
            PartnerFragment partnerFragment = (PartnerFragment) this.target;
            AutoCloseable scanSession = (ImageProxy) this.argument;
            // Closing the image first lets the analysis pipeline deliver further frames. If close
            // itself throws, the error is rethrown below and the log line is skipped.
            scanSession.close();
            Log.e(partnerFragment.logTag, "OnFailureListener: ", exception);
        } catch (Throwable throwable) {
            // Any Throwable from the casts, the close or the log call leaves the method unchanged,
            // without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string labels the future created by CallbackToFutureAdapter and shows up in
        // its toString.
        switch (this.kind) {
            case 0: {
                CapturePipeline capturePipeline = (CapturePipeline) this.target;
                CaptureRequestBuilder requestBuilder = (CaptureRequestBuilder) this.argument;
                // The completer goes into a CaptureCallbackSet registered on the request builder;
                // this branch never completes it itself.
                requestBuilder.addCaptureListener(new CaptureCallbackSet(capturePipeline, completer));
                return "submitStillCapture";
            }
            case 2: {
                CameraRuntime cameraRuntime = (CameraRuntime) this.target;
                Context context = (Context) this.argument;
                Executor executor = cameraRuntime.executor;
                // The timestamp is taken before execute, so the init task receives the time of the
                // request rather than the time the task starts.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new CameraInitTask(cameraRuntime, context, executor, completer, elapsedRealtime, 1));
                return "CameraX initInternal";
            }
            case 3: {
                SurfaceRequestWrapper surfaceRequest = (SurfaceRequestWrapper) this.target;
                AtomicReference completerReference = (AtomicReference) this.argument;
                // The completer is handed out through the caller's AtomicReference, and the
                // returned label carries the request's hash code to tell requests apart.
                completerReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            }
            case 4: {
                MultiCallback processor = (MultiCallback) this.target;
                ProcessRequest request = (ProcessRequest) this.argument;
                ((Executor) processor.executor).execute(new DispatchTask(5, processor, request, completer));
                return "InternalImageProcessor#process " + request.hashCode();
            }
            case 5: {
                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) this.target;
                CameraRuntime cameraRuntime = (CameraRuntime) this.argument;
                // The provider's lock is held while the chain is built, so concurrent
                // initialisations build their chains one at a time.
                synchronized (cameraProvider) {
                    FutureChain futureChain = FutureChain.from(cameraRuntime.shutdownFuture);
                    InitFunction initFunction = new InitFunction(cameraRuntime, 2);
                    MainThreadExecutor mainExecutor = CameraExecutors.mainThreadExecutor();
                    // InitFunction runs on the main thread only after shutdownFuture succeeds; a
                    // failed shutdown skips it and goes straight to the callback. The
                    // MultiCallback of kind 10 receives the completer and the runtime on the main
                    // thread.
                    Futures.addCallback(Futures.transformAsync(futureChain, initFunction, mainExecutor), new MultiCallback(10, cameraProvider, completer, cameraRuntime), CameraExecutors.mainThreadExecutor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            default: {
                TextureViewHolder textureViewHolder = (TextureViewHolder) this.target;
                Surface surface = (Surface) this.argument;
                DebugLog.log("TextureViewImpl", "Surface set on Preview.");
                // The completer is wrapped in a ResultConsumer of kind 1 and given to
                // provideSurface, whose result is delivered on the main thread.
                textureViewHolder.surfaceRequest.provideSurface(surface, CameraExecutors.mainThreadExecutor(), new ResultConsumer(completer, 1));
                return "provideSurface[request=" + textureViewHolder.surfaceRequest + " surface=" + surface + "]";
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t); nothing is
        // ever returned.
        throw (T) thrown;
    }
}
