/*
 * Bundles several unrelated callbacks into one class. The constructor stores a kind selector and
 * three untyped objects, and each callback casts them to the types it needs. The drawer handler
 * routes menu items to destinations and closes the drawer. The analyzer turns camera frames into
 * barcode scan tasks whose listeners run on the main thread, and the success listener starts
 * location updates once permission is present. Two more callbacks detach a preview stream observer
 * and copy transformation info into a preview, and attachCompleter uses kind to pick one of two
 * completer setups.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Bundle;
import android.os.Looper;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.ui.partner.PartnerFragment;

import partner.PartnerSearchCallback;
import app.core2.ConfigStatusState;


import app.coupon.ui.CouponViewModel;
import app.coupon.ui.EventViewModel;
import coupon.NavSalesForceAction;

import e2.w_2;

import app.filter.LocationUpdateCallback;

import app.dispatch.i_2;
import app.dispatch.l_2;


import j0.u_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.location.LocationHelper;

import app.compat2.j2_2;

import app.ui.SnackbarMessage;


import app.coupon2.OfferKind;

import app.core2.h1_2;

import api.repository.ApiCallTask;

import scan.ScanState;

import w.a0_2;
import w.n1_2;
import w.v_2;

import y.r0_2;
import y.t_2;

/**
 * Shared callback object; {@code kind} selects which behaviour {@link #attachCompleter} runs,
 * the other callbacks use the captured objects directly.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer, NavigationView.OnNavigationItemSelectedListener, a0_2, OnSuccessListener {
    /**
     * Read only by attachCompleter, where 0 picks the first branch and every other value picks the
     * default branch; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Each callback reads this as a different type: a MainActivity for drawer navigation, a
     * PartnerFragment for analyze, a LocationHelper for onSuccess, a j0.g_2 for b and g, and an
     * i_2 for kind 0; the default attachCompleter branch never reads it.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The arguments are stored without checks, so a value of the wrong type only shows up as a
     * ClassCastException when a callback casts it.
     */
    public CallbackDispatcher(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns true when the item was handled, and only then closes the drawer holding the
     * navigation view; only the fallback branch can return false.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) first;
        w_2 navController = (w_2) second;
        View navigationView = (NavigationView) third;
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == R.id.nav_sales_force) {
            // The sales force screen is reached through a typed action object instead of a
            // destination id with a bundle.
            CouponTable couponTable = v0_2.q(mainActivity);
            CouponDetailTable detailTable = new CouponDetailTable();
            NavSalesForceAction action = new NavSalesForceAction(couponTable, detailTable);
            navController.q(action, CouponViewModel.defaultNavOptions());
        } else if (itemId == R.id.nav_coupon_overview) {
            // Each of the five coupon list items first sets the offer kind on the shared view
            // model, then navigates with a bundle; the map starts empty, so scrollToTop is put as
            // true. Example: the watchlist item selects WATCHLIST and opens the watchlist scrolled
            // to the top.
            mainActivity.viewModel.selectCouponType(OfferKind.NORMAL);
            HashMap hashMap = new HashMap();
            NavOptions defaultNavOptions = CouponViewModel.defaultNavOptions();
            Bundle bundle = new Bundle();
            if (hashMap.containsKey("scrollToTop")) {
                bundle.putBoolean("scrollToTop", (Boolean) hashMap.get("scrollToTop"));
            } else {
                bundle.putBoolean("scrollToTop", true);
            }
            navController.n(R.id.action_global_nav_coupon_overview, bundle, defaultNavOptions);
        } else if (itemId == R.id.nav_coupon_overview_online) {
            mainActivity.viewModel.selectCouponType(OfferKind.ONLINE);
            HashMap hashMap2 = new HashMap();
            NavOptions defaultNavOptions2 = CouponViewModel.defaultNavOptions();
            Bundle bundle2 = new Bundle();
            if (hashMap2.containsKey("scrollToTop")) {
                bundle2.putBoolean("scrollToTop", (Boolean) hashMap2.get("scrollToTop"));
            } else {
                bundle2.putBoolean("scrollToTop", true);
            }
            navController.n(R.id.action_global_nav_coupon_overview_online, bundle2, defaultNavOptions2);
        } else if (itemId == R.id.nav_coupon_overview_new) {
            mainActivity.viewModel.selectCouponType(OfferKind.NEW);
            HashMap hashMap3 = new HashMap();
            NavOptions defaultNavOptions3 = CouponViewModel.defaultNavOptions();
            Bundle bundle3 = new Bundle();
            if (hashMap3.containsKey("scrollToTop")) {
                bundle3.putBoolean("scrollToTop", (Boolean) hashMap3.get("scrollToTop"));
            } else {
                bundle3.putBoolean("scrollToTop", true);
            }
            navController.n(R.id.action_global_nav_coupon_overview_new, bundle3, defaultNavOptions3);
        } else if (itemId == R.id.nav_coupon_watchlist) {
            mainActivity.viewModel.selectCouponType(OfferKind.WATCHLIST);
            HashMap hashMap4 = new HashMap();
            NavOptions defaultNavOptions4 = CouponViewModel.defaultNavOptions();
            Bundle bundle4 = new Bundle();
            if (hashMap4.containsKey("scrollToTop")) {
                bundle4.putBoolean("scrollToTop", (Boolean) hashMap4.get("scrollToTop"));
            } else {
                bundle4.putBoolean("scrollToTop", true);
            }
            navController.n(R.id.action_global_nav_coupon_watchlist, bundle4, defaultNavOptions4);
        } else if (itemId == R.id.nav_coupon_bought) {
            mainActivity.viewModel.selectCouponType(OfferKind.BOUGHT);
            HashMap hashMap5 = new HashMap();
            NavOptions defaultNavOptions5 = CouponViewModel.defaultNavOptions();
            Bundle bundle5 = new Bundle();
            if (hashMap5.containsKey("scrollToTop")) {
                bundle5.putBoolean("scrollToTop", (Boolean) hashMap5.get("scrollToTop"));
            } else {
                bundle5.putBoolean("scrollToTop", true);
            }
            navController.n(R.id.action_global_nav_coupon_bought, bundle5, defaultNavOptions5);
        } else if (itemId == R.id.nav_logout) {
            // The logout task is handed to the repository's executor and this handler does not
            // wait for it, so the drawer closes before the request finishes.
            api.repository.CouponViewModel accountRepository = mainActivity.viewModel.apiRepository;
            ApiCallTask logoutTask = new ApiCallTask(accountRepository, 2);
            accountRepository.executor.execute(logoutTask);
        } else if (itemId == R.id.nav_account_charge) {
            CouponViewModel couponViewModel = mainActivity.viewModel;
            // The user data is loaded anew before the charge screen opens, so that it shows the
            // current balance.
            couponViewModel.apiRepository.executor.execute(new ApiCallTask(couponViewModel.apiRepository, 0));
            // Navigation follows right after the load is queued, not after it completes, so the
            // screen may open while the data is still on its way.
            navController.n(R.id.nav_account_charge, null, CouponViewModel.defaultNavOptions());
        } else if (itemId == R.id.nav_rules) {
            HashMap hashMap6 = new HashMap();
            // The value is put into the map first, so the containsKey check passes and the bundle
            // always carries RULES.
            hashMap6.put("informationType", "RULES");
            NavOptions defaultNavOptions6 = CouponViewModel.defaultNavOptions();
            Bundle bundle6 = new Bundle();
            if (hashMap6.containsKey("informationType")) {
                bundle6.putString("informationType", (String) hashMap6.get("informationType"));
            }
            navController.n(R.id.action_global_nav_rules, bundle6, defaultNavOptions6);
        } else if (itemId == R.id.nav_partner) {
            // The same code 10 goes to the check and to the camera permission request. Without
            // permission nothing opens, yet the item still counts as handled and the drawer
            // closes.
            if (MainActivity.checkPermission(mainActivity.getBaseContext(), 10)) {
                int destinationId = menuItem.getItemId();
                navController.n(destinationId, null, CouponViewModel.defaultNavOptions());
            } else {
                ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.CAMERA"}, 10);
            }
        } else {
            // Unknown destinations are reported as not handled
            try {
                // Any other item id is tried directly as a destination id; when navigation throws,
                // the drawer also stays open.
                int destinationId = menuItem.getItemId();
                navController.n(destinationId, null, CouponViewModel.defaultNavOptions());
            } catch (IllegalArgumentException ignored) {
                handled = false;
            }
        }
        if (handled) {
            // The drawer is closed, with animation, only when the view's direct parent is a
            // DrawerLayout; any other parent leaves it untouched.
            ViewParent parent = navigationView.getParent();
            if (parent instanceof DrawerLayout) {
                ((DrawerLayout) parent).closeDrawer(navigationView, true);
            }
        }
        return handled;
    }

    /**
     * Detaches the stream observer: it clears the shared slot if the slot holds this observer,
     * cancels the observer's pending future and removes its entry from the camera state's map.
     */
    public final void b() {
        j0.g_2 previewListener = (j0.g_2) first;
        h1_2 streamObserver = (h1_2) second;
        t_2 camera = (t_2) third;
        AtomicReference activeObserver = previewListener.a.f;
        // The compare-and-set clears the slot only while it still holds this observer, and only
        // then is the observer set IDLE. If another observer is there, the CAS fails, get()
        // differs, and the loop exits without touching either.
        do {
            if (activeObserver.compareAndSet(streamObserver, null)) {
                streamObserver.g(j0.l_2.IDLE);
                break;
            }
        } while (activeObserver.get() == streamObserver);
        // The future is cancelled without interrupting, and the field is nulled, so a second call
        // finds null and skips this step.
        Future pendingFuture = (a6.a_2) streamObserver.f;
        if (pendingFuture != null) {
            pendingFuture.cancel(false);
            streamObserver.f = null;
        }
        r6.a_2 cameraState = camera.l();
        // Removal runs under the map's own lock, so other code that synchronizes on the same map
        // cannot interleave with it; a missing entry yields null and nothing is scheduled.
        synchronized ((Map) cameraState.c_3) {
            r0_2 observer = (r0_2) ((Map) cameraState.c_3).remove(streamObserver);
            if (observer != null) {
                // The flag is set false before the follow-up task is submitted, so that task
                // already sees it cleared.
                observer.a.set(false);
                w.d_2.r().execute(new d.r0_2(cameraState, 20, observer));
            }
        }
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        PartnerFragment partnerFragment = (PartnerFragment) first;
        boolean[] resultFlag = (boolean[]) second;
        ScanState scanState = (ScanState) third;
        // While the manual input dialog is open the frame is closed and dropped unscanned, so the
        // camera can deliver the next one.
        if (partnerFragment.navViewModel.manualDialogOpen) {
            imageProxy.close();
        } else {
            Image image = imageProxy.getImage();
            if (image != null) {
                // The frame's rotation is used in both branches: applied to the bitmap for JPEG,
                // passed along with the image for YUV.
                int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
                a7.a_2.b(rotationDegrees);
                // Only JPEG and YUV_420_888 pass this check. The two branches below handle
                // exactly those formats.
                Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG || image.getFormat() == ImageFormat.YUV_420_888,
                        "Only JPEG and YUV_420_888 are supported now");
                Image.Plane[] planes = image.getPlanes();
                a7.a_2 inputImage;
                int imageByteSize;
                if (image.getFormat() == ImageFormat.JPEG) {
                    imageByteSize = image.getPlanes()[0].getBuffer().limit();
                    Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG, "Only JPEG is supported now");
                    Image.Plane[] jpegPlanes = image.getPlanes();
                    // A JPEG frame must have exactly one plane; a null array or any other count
                    // throws, and the exception leaves analyze.
                    if (jpegPlanes == null || jpegPlanes.length != 1) {
                        throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                    }
                    ByteBuffer buffer = jpegPlanes[0].getBuffer();
                    ((Buffer) buffer).rewind();
                    int remaining = buffer.remaining();
                    byte[] jpegBytes = new byte[remaining];
                    buffer.get(jpegBytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, remaining);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Bitmap rotatedBitmap;
                    // Zero rotation keeps the full bitmap as it is; any other angle rotates it
                    // through the matrix with filtering. Example: a 640 by 480 frame at rotation
                    // 90 becomes a 480 by 640 bitmap.
                    if (rotationDegrees == 0) {
                        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                    } else {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotationDegrees);
                        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    }
                    inputImage = new a7.a_2(rotatedBitmap);
                } else {
                    // Each non-null plane buffer is rewound so reading starts at its beginning;
                    // the YUV image is passed on with its width, height and rotation instead of
                    // being converted.
                    for (Image.Plane plane : planes) {
                        if (plane.getBuffer() != null) {
                            ((Buffer) plane.getBuffer()).rewind();
                        }
                    }
                    int width = image.getWidth();
                    int height = image.getHeight();
                    inputImage = new a7.a_2(image, width, height, rotationDegrees);
                    // The size is plane 0's buffer limit times 3/2, the YUV 420 total for a full
                    // luma plane plus two quarter-size chroma planes. Example: a limit of 307200
                    // gives 460800.
                    imageByteSize = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
                }
                // The format mask is QR code (256) with Code 93 (4) and Code 128 (1), 261 in all.
                BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(256, 4, 1).build();
                z6.g_2 scannerDelegate = new z6.g_2(options);
                Executor executor = ArchTaskExecutor.getIOThreadExecutor();
                // A new scanner is built for every frame, with work on the IO thread executor; the
                // success listener receives this scanner and the frame together with the fragment
                // and scan state.
                BarcodeScannerImpl scanner = new BarcodeScannerImpl(options, scannerDelegate, executor);
                Task<List<Barcode>> processTask = scanner.a0(inputImage);
                PartnerSearchCallback successListener = new PartnerSearchCallback(partnerFragment, resultFlag, scanState, imageProxy, scanner);
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                // Both listeners run on the main thread; the failure listener receives the
                // fragment and the frame.
                processTask.addOnSuccessListener(mainExecutor, successListener);
                processTask.addOnFailureListener(mainExecutor, new ConfigStatusState(partnerFragment, 12, imageProxy));
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        LocationHelper locationHelper = (LocationHelper) first;
        Context context = (Context) second;
        EventViewModel eventViewModel = (EventViewModel) third;
        // Location updates start only when the check with code 20 passes, delivered on the main
        // looper to a callback holding the helper, context and view model; otherwise a snackbar
        // event reports the error.
        if (MainActivity.checkPermission(context, 20)) {
            LocationUpdateCallback locationUpdateCallback = new LocationUpdateCallback(locationHelper, context, eventViewModel);
            FusedLocationProviderClient locationClient = locationHelper.locationClient;
            LocationRequest locationRequest = locationHelper.locationRequest;
            Looper mainLooper = Looper.getMainLooper();
            locationClient.requestLocationUpdates(locationRequest, locationUpdateCallback, mainLooper);
        } else {
            eventViewModel.postEvent(new SnackbarMessage(R.string.search_use_current_position_error));
        }
    }

    /**
     * Copies the transformation info and the surface request's resolution into the transform
     * object of the listener's view, sets the view's boolean d from the target rotation and
     * implementation type, and then calls the view's a().
     */
    @Override
    public final void g(w.j_2 transformationInfo) {
        j0.g_2 previewListener = (j0.g_2) first;
        t_2 camera = (t_2) second;
        n1_2 surfaceRequest = (n1_2) third;
        j2_2.a("PreviewView", "Preview transformation info updated. " + transformationInfo);
        Integer lensFacing = camera.j().b();
        boolean isFrontCamera;
        // A null lens facing counts like 0, Camera2's front-facing constant, so isFrontCamera is
        // true for null and 0 and false for every other value.
        if (lensFacing == null) {
            j2_2.g("PreviewView", "The lens facing is null, probably an external.");
            isFrontCamera = true;
        } else if (lensFacing.intValue() != 0) {
            isFrontCamera = false;
        } else {
            isFrontCamera = true;
        }
        j0.k_2 previewView = previewListener.a;
        j0.e_2 transform = previewView.c;
        Size resolution = surfaceRequest.b;
        j2_2.a("PreviewTransform", "Transformation info set: " + transformationInfo + " " + resolution + " " + isFrontCamera);
        transform.b = transformationInfo.a;
        transform.c = transformationInfo.b;
        int targetRotation = transform.e = transformationInfo.c;
        transform.a = resolution;
        transform.f = isFrontCamera;
        transform.g = transformationInfo.d;
        transform.d = transformationInfo.e;
        // A target rotation of -1 sets the flag true; any other rotation sets it true only when
        // the implementation is non-null and a u_2, and false otherwise.
        if (targetRotation != -1) {
            j0.m_2 implementation = previewView.b;
            if (implementation == null || !(implementation instanceof u_2)) {
                previewView.d = false;
            } else {
                previewView.d = true;
            }
        } else {
            previewView.d = true;
        }
        previewView.a();
    }

    @Override
    public final void h() {}

    /**
     * The returned string labels the future that CallbackToFutureAdapter creates, for debugging;
     * the completer is handed on and is completed by the code that receives it.
     */
    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                {
                    i_2 processor = (i_2) first;
                    v_2 input = (v_2) second;
                    l_2 settings = (l_2) third;
                    processor.b(new q.q_2(processor, input, settings, completer, 4), new q.e_2());
                    return "Init GlRenderer";
                }
            default:
                {
                    // Every kind other than 0 lands here and ignores first. The callback joins the
                    // list before it is registered, so the list already holds it if the callback
                    // fires at once.
                    y.r_2 cameraInfo = (y.r_2) second;
                    List list = (List) third;
                    j0.d_2 captureCallback = new j0.d_2(completer, cameraInfo);
                    list.add(captureCallback);
                    cameraInfo.k(w.d_2.k(), captureCallback);
                    return "waitForCaptureResult";
                }
        }
    }
}
