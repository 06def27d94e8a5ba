/*
 * Defers one of many unrelated actions to whatever executor runs it: kind picks the action, and
 * first, second and third are cast to what that action needs. The actions include registering a
 * capture listener, forwarding a prepared surface, swapping observers, choosing between two
 * runnables and dispatching to a listener registry. Others provide a SurfaceView surface, start
 * emoji font loading, run fragment view steps, send a help content request, write to the coupon
 * database, bind the partner camera, or hand an HTTP result or failure to a Retrofit callback. The
 * only state shared between instances is ANALYSIS_EXECUTOR, used by kind 15.
 */
package app.core2;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.partner.camera.FrameCameraProvider;
import de.elvano.mgmobile.api.jsonObjects.JsonInformation;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.ui.partner.PartnerFragment;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import api.repository.CouponViewModel;
import api.repository.ResponseHandler;
import app.compat2.DebugLog;
import app.coupons.CouponRepository;
import app.coupons.CouponTableBase;
import camera.core.SurfaceRequestWrapper;
import camera.impl.CaptureListener;
import camera.impl.StateObserver;
import camera.session.CameraSessionHolder;
import camera.session.SessionCallbacks;
import camera.view.SurfaceState;
import camera.view.SurfaceViewHolder;
import common.ResultCallback;
import app.dispatch.CallbackDispatcher;
import dispatch.ConditionalRunner;
import dispatch.RegistryListener;
import emoji.EmojiConfigFactory;
import app.ui.SnackbarMessage;
import http.ExecutorCall;
import http.ForwardingCallback;
import help.HelpSection;
import inject.InstanceProvider;
import internal.EffectInfo;
import internal.MultiCallback;
import loaders.EmojiInitializer;
import loaders.ListenerRegistry;
import observers.ObserverSwap;
import scan.ScanState;
import app.settings.AppSettings;
import support.Helpers;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and the three
 * arguments are interpreted accordingly.
 */
public final class DispatchTask implements Runnable {
    /**
     * Kind 2 and any value not listed fall through to the default, which forwards a failure to a
     * Retrofit callback.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Created when the class loads and shared by every instance, so each kind-15 binding hands its
     * analyzer the same single worker thread.
     */
    private static final Executor ANALYSIS_EXECUTOR = Executors.newSingleThreadExecutor();

    public DispatchTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BaseModuleFactory baseModuleFactory = (BaseModuleFactory) this.first;
                Executor executor = (Executor) this.second;
                CaptureListener listener = (CaptureListener) this.third;
                // The listener joins the callback set, and its executor is stored under it. Adding
                // the same listener again leaves one set entry, and the map keeps only the newest
                // executor.
                CaptureCallbackSet callbackSet = baseModuleFactory.captureCallbacks;
                ((Set) callbackSet.callbacks).add(listener);
                ((Map) callbackSet.executors).put(listener, executor);
                return;
            }
            case 1: {
                CameraSessionHolder cameraSessionHolder = (CameraSessionHolder) this.first;
                CameraCaptureSession session = (CameraCaptureSession) this.second;
                Surface surface = (Surface) this.third;
                // The holder's state callback is told that the surface was prepared for this
                // session.
                SessionCallbacks.onSurfacePrepared(cameraSessionHolder.stateCallback, session, surface);
                return;
            }
            case 3: {
                ObserverSwap observerSwap = (ObserverSwap) this.first;
                StateObserver previousObserver = (StateObserver) this.second;
                StateObserver nextObserver = (StateObserver) this.third;
                // A null previousObserver skips the call to j, and nextObserver is passed to f in
                // every case.
                if (previousObserver != null) {
                    ((androidx.lifecycle.e0_2) observerSwap.liveData).j(previousObserver);
                }
                ((androidx.lifecycle.e0_2) observerSwap.liveData).f(nextObserver);
                return;
            }
            case 4: {
                ConditionalRunner conditionalRunner = (ConditionalRunner) this.first;
                Runnable whenTrue = (Runnable) this.second;
                Runnable whenFalse = (Runnable) this.third;
                // The condition is read when the task runs, not when it is built, and exactly one
                // of the two runnables runs.
                if (conditionalRunner.condition) {
                    whenTrue.run();
                } else {
                    whenFalse.run();
                }
                return;
            }
            case 5:
                Helpers.fail(((MultiCallback) this.first).target);
                throw null;
            case 6:
                ((ListenerRegistry) this.first).dispatch((RegistryListener) this.second, (Map.Entry) this.third);
                return;
            case 7: {
                SurfaceViewHolder surfaceViewHolder = (SurfaceViewHolder) this.first;
                SurfaceRequestWrapper surfaceRequest = (SurfaceRequestWrapper) this.second;
                CallbackDispatcher completionCallback = (CallbackDispatcher) this.third;
                SurfaceState surfaceState = surfaceViewHolder.surfaceState;
                surfaceState.reset();
                // After the reset, a pending recreation is answered by marking the request not
                // provided and completing its recreation future, instead of storing the new
                // request.
                if (surfaceState.recreationPending) {
                    surfaceState.recreationPending = false;
                    surfaceRequest.markNotProvided();
                    surfaceRequest.recreationCompleter.onComplete(null);
                } else {
                    surfaceState.surfaceRequest = surfaceRequest;
                    surfaceState.completionCallback = completionCallback;
                    Size resolution = surfaceRequest.resolution;
                    surfaceState.targetSize = resolution;
                    surfaceState.surfaceProvided = false;
                    // If no surface can be provided yet, the SurfaceView's holder is fixed to the
                    // requested resolution, for example 1280 by 720. The request then waits for a
                    // Surface of that size to be created.
                    if (!surfaceState.tryProvideSurface()) {
                        DebugLog.log("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceState.owner.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    }
                }
                return;
            }
            case 8: {
                EmojiInitializer emojiInitializer = (EmojiInitializer) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    androidx.emoji2.text.h_2 config = EmojiConfigFactory.create(emojiInitializer.context);
                    // A null config throws inside the try, so it reaches the same failure path as
                    // any error from starting the load.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.r_2 loader = (androidx.emoji2.text.r_2) config.a;
                    // The executor is stored while holding loader.d's lock, before loading starts
                    // with it.
                    synchronized (loader.d) {
                        loader.f = executor;
                    }
                    config.a.a(new androidx.emoji2.text.m_2(resultCallback, executor));
                } catch (Throwable throwable) {
                    // On any failure the callback is told, and the executor is shut down.
                    resultCallback.onLoadFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 9: {
                List awaitingContainerChanges = (List) this.first;
                androidx.fragment.app.i1_2 operation = (androidx.fragment.app.i1_2) this.second;
                // The contains check makes this run at most once per operation; if another path
                // already removed the operation, nothing happens.
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation);
                    View view = operation.c.getView();
                    int finalState = operation.a;
                    // The operation's final state a is applied to the view of operation.c.
                    Helpers.applyState(finalState, view);
                }
                return;
            }
            case 10: {
                // The first argument is not read in this kind.
                View view = (View) this.second;
                Rect lastInEpicenterRect = (Rect) this.third;
                androidx.fragment.app.d1_2.g(view, lastInEpicenterRect);
                return;
            }
            case 11: {
                androidx.fragment.app.l_2 controller = (androidx.fragment.app.l_2) this.first;
                View view = (View) this.second;
                EffectInfo animationInfo = (androidx.fragment.app.g_2) this.third;
                // The view transition is ended before the animation info is completed.
                controller.a.endViewTransition(view);
                animationInfo.complete();
                return;
            }
            case 12: {
                CouponViewModel couponViewModel = (CouponViewModel) this.first;
                HelpSection helpSection = (HelpSection) this.second;
                androidx.lifecycle.e0_2 result = (androidx.lifecycle.e0_2) this.third;
                retrofit2.Call<JsonInformation> requestChain;
                // Ordinals 0 to 8 map to the nine content pages, as in InformationViewModel. Any
                // other ordinal posts a snackbar and logs an error, and no request is sent.
                switch (helpSection.ordinal()) {
                    case 0:
                        requestChain = couponViewModel.api.getAppRules(couponViewModel.oswsId);
                        break;
                    case 1:
                        requestChain = couponViewModel.api.getRules(couponViewModel.oswsId);
                        break;
                    case 2:
                        requestChain = couponViewModel.api.getFaq(couponViewModel.oswsId);
                        break;
                    case 3:
                        requestChain = couponViewModel.api.getRulesShort(couponViewModel.oswsId);
                        break;
                    case 4:
                        requestChain = couponViewModel.api.getLegend(couponViewModel.oswsId);
                        break;
                    case 5:
                        requestChain = couponViewModel.api.getPrivacyPolicy(couponViewModel.oswsId);
                        break;
                    case 6:
                        requestChain = couponViewModel.api.getTermsOfService(couponViewModel.oswsId);
                        break;
                    case 7:
                        requestChain = couponViewModel.api.getRevocationInfo(couponViewModel.oswsId);
                        break;
                    case 8:
                        requestChain = couponViewModel.api.getImpressum(couponViewModel.oswsId);
                        break;
                    default: {
                        result.i(new SnackbarMessage(R.string.information_request_not_implemented));
                        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
                        Log.e(couponViewModel.TAG, "getInformation: InformationType of parameter not implemented", illegalArgumentException);
                        return;
                    }
                }
                // Settings are read from the app cache at send time and passed with the result
                // holder to a ResponseHandler of kind 3, which receives the view model twice.
                // enqueue sends the request asynchronously.
                AppSettings sessionData = (AppSettings) ((InstanceProvider) couponViewModel.appCache).get();
                requestChain.enqueue(new ResponseHandler(couponViewModel, couponViewModel, sessionData, result, 3));
                return;
            }
            case 13: {
                CouponRepository couponRepository = (CouponRepository) this.first;
                List specialties = (List) this.second;
                List filter = (List) this.third;
                // Passing a zero-length array makes toArray allocate one of the list's size. An
                // empty list inserts nothing, yet the lookup below still runs.
                CountrySpecialtiesTable[] tables = (CountrySpecialtiesTable[]) specialties.toArray(new CountrySpecialtiesTable[0]);
                CouponTableBase couponTableBase = couponRepository.dao;
                couponTableBase.insertCountrySpecialties(tables);
                // The lookup runs after the insert on the same thread, so it sees the newly
                // inserted rows.
                couponRepository.ensureSpecialtyNames(couponTableBase.findMatching(filter));
                return;
            }
            case 14: {
                CouponRepository couponRepository = (CouponRepository) this.first;
                String key = (String) this.second;
                String value = (String) this.third;
                // Runs on the calling thread, and the key and value reach the DAO unchanged.
                couponRepository.dao.updateField(key, value);
                return;
            }
            case 15: {
                PartnerFragment partnerFragment = (PartnerFragment) this.first;
                ScanState scanState = (ScanState) this.second;
                boolean[] scanned = (boolean[]) this.third;
                try {
                    // get() blocks until the provider future completes, so this kind must run on a
                    // thread that may wait. It throws ExecutionException if the future failed.
                    FrameCameraProvider cameraProvider = partnerFragment.cameraProviderFuture.get();
                    Preview preview = new Preview.Builder().build();
                    CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
                    preview.setSurfaceProvider(((PreviewView) scanState.view).getSurfaceProvider());
                    // Keep-only-latest drops frames that arrive while the analyzer is busy, so the
                    // analyzer always sees the newest frame.
                    ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                    // The scanned array and scan state go to the analyzer along with the fragment,
                    // so the analyzer shares these objects with this task's caller.
                    CallbackDispatcher analyzer = new CallbackDispatcher(5, partnerFragment, scanned, scanState);
                    // All runs share one single-thread executor, so frames reach this analyzer
                    // one at a time.
                    imageAnalysis.setAnalyzer(ANALYSIS_EXECUTOR, analyzer);
                    // Analysis and preview are bound together to the back camera, with
                    // partnerFragment.A() as the lifecycle argument.
                    cameraProvider.bindToLifecycle(partnerFragment.A(), cameraSelector, imageAnalysis, preview);
                } catch (ExecutionException | InterruptedException e) {
                    // camera setup is skipped when the provider cannot be obtained
                    if (e instanceof InterruptedException) {
                        // Setting the interrupt flag again keeps the interruption visible to the
                        // code that owns this thread.
                        Thread.currentThread().interrupt();
                    }
                    Log.e("DispatchTask", "Camera provider could not be obtained", e);
                }
                return;
            }
            case 16: {
                ForwardingCallback forwardingCallback = (ForwardingCallback) this.first;
                retrofit2.Callback apiCallback = (retrofit2.Callback) this.second;
                retrofit2.Response response = (retrofit2.Response) this.third;
                ExecutorCall executorCall = (ExecutorCall) forwardingCallback.call;
                // Cancellation is checked when the response is delivered. So a call canceled after
                // the response arrived still reports an IOException of Canceled instead of the
                // response.
                if (executorCall.delegate.isCanceled()) {
                    // Both branches pass the ExecutorCall wrapper rather than its delegate.
                    apiCallback.onFailure(executorCall, new IOException("Canceled"));
                } else {
                    apiCallback.onResponse(executorCall, response);
                }
                return;
            }
            default: {
                ForwardingCallback forwardingCallback = (ForwardingCallback) this.first;
                retrofit2.Callback apiCallback = (retrofit2.Callback) this.second;
                Throwable throwable = (Throwable) this.third;
                // The failure is passed on unchanged, with the ExecutorCall wrapper as the call.
                apiCallback.onFailure((ExecutorCall) forwardingCallback.call, throwable);
                return;
            }
        }
    }
}
