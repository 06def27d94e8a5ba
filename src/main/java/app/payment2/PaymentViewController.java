/*
 * Builds a payment controller around a given CategoryView and wires it into a message-driven web
 * setup. The constructor sets the application, reuses or creates the shared AnalyticsManager, and
 * builds the options and the pending-result map. It then creates the dispatcher, the webView and
 * seven delegates, which it registers with the dispatcher. Last, it adds the webView to the
 * payment view while hidden and loads a local wrapper page. Incoming messages go through
 * handleMessage. It marks the message's step as pending, through updateResult, before forwarding
 * the message. updateResult changes per-step states under a lock on the pending-results map.
 */
package app.payment2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.q0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;
import com.selviren.mobile.sdk.core.webview.WebViewRole;
import com.selviren.mobile.sdk.core.webview.WebViewWrapper;
import com.selviren.mobile.sdk.core.webview.e_2;
import com.selviren.mobile.sdk.core.webview.i_2;

import de.elvano.mgmobile.ui.klarna.KlarnaFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import analytics.event.EventBuilder;

import app.ApplicationProvider;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsManager;
import app.analytics.LogEvent;
import app.analytics.SdkComponentHolder;
import app.bridge.HandshakeDelegate;
import app.bridge.InternalBrowserDelegate;
import app.bridge.LoggingDelegate;
import app.bridge.MerchantEventDelegate;
import app.bridge.PaymentMessageHandler;
import app.bridge.SeparateFullscreenDelegate;
import app.bridge.StorageMessageHandler;
import app.compat2.ViewUtils;
import app.compat2.ViewUtils2;
import app.messaging.ComponentGroup;
import app.messaging.NativeMessageBridge;
import app.messaging.PaymentComponents;
import app.payment.steps.PaymentStep;
import app.payments.PaymentListener;
import app.payments.PaymentsSdkError;
import app.provider.Providers;
import app.setup.ManagerInitializer;
import app.widget.CategoryView;

import app.wrapper.KpWrapperManager;
import bb.h_2;
import http.HttpClient;
import kotlin.text.StringsKt;
import payments.PaymentsComponent;
import payments.ProductInfo;
import results.PendingResults;
import ui.component.AppComponent;
import webview.bridge.PaymentActionPayload;

public final class PaymentViewController implements AppComponent {

    /**
     * Set to true in the constructor once all final fields are assigned. It stays true even if the
     * context check that follows fails.
     */
    public boolean initialized;

    @NonNull
    public final e_2 webView;
    @NonNull
    public final SdkComponentHolder analyticsManager;
    @NonNull
    public final ComponentGroup optionsController;
    @NonNull
    public final PaymentMessageHandler bridgeHandler;

    @NonNull
    public final HandshakeDelegate sessionTracker;
    @NonNull
    public final InternalBrowserDelegate stateListener;
    @NonNull
    public final StorageMessageHandler fragmentLauncher;
    @NonNull
    public final LoggingDelegate cookieHandler;
    @NonNull
    public final SeparateFullscreenDelegate networkMonitor;
    @NonNull
    public final MerchantEventDelegate lifecycleObserver;
    @NonNull
    public final CategoryView paymentView;
    @NonNull
    public final PaymentsComponent messageDispatcher;
    /**
     * Per-step ResultState map; every read and write of its results map in this class holds that
     * map's monitor.
     */
    @NonNull
    public final PendingResults pendingResults;
    /**
     * Its getValue result is treated as the listener list: it is iterated by onErrorOccurred and
     * handed to PaymentComponents during construction.
     */
    @NonNull
    public final h_2 listeners;
    public boolean isDetached;

    @NonNull
    public final List<PaymentListener> getListeners() {
        return (List)this.listeners.getValue();
    }

    @NonNull
    @Override
    public final SdkComponentHolder getAnalyticsManager() {
        return this.analyticsManager;
    }

    @NonNull
    @Override
    public final ComponentGroup getOptionsController() {
        return this.optionsController;
    }

    /**
     * Reports no parent; setParentComponent below ignores whatever it is given.
     */
    @Nullable
    @Override
    public final AppComponent getParentComponent() {
        return null;
    }

    @Override
    public final void setParentComponent(@Nullable AppComponent parent) {
    }

    /**
     * Writes the same fixed error line once per listener, casting each listener to the fragment
     * type to read its logTag. With no listeners nothing is logged, and the error argument's
     * contents are not used.
     */
    public final void onErrorOccurred(@NonNull KlarnaPaymentView view, @NonNull PaymentsSdkError error) {
        for (PaymentListener item : this.getListeners()) {
            Log.e(((KlarnaFragment) item).logTag, "onErrorOccurred: error in Klarna SDK:");
        }
    }

    /**
     * A message without an action type skips the state update but is still forwarded. The pending
     * update runs first, so a repeat call for a step already pending is reported before the send.
     */
    public final void handleMessage(@NonNull WebViewMessage message) {
        PaymentStep actionType = ParamsKt.getActionType(message.getParams());
        if (actionType != null) {
            this.updateResult(actionType, ResultState.PENDING);
        }

        this.messageDispatcher.controllerRegistry.sendMessage(message);
    }

    /**
     * Example: a step stored as PENDING that is passed PENDING again is logged as a duplicate
     * request and stays PENDING. A step absent from the map gets no entry at all.
     */
    public final void updateResult(@NonNull PaymentStep step, @NonNull ResultState newState) {
        PendingResults pr = this.pendingResults;
        synchronized (pr.results) {
            ResultState oldState = (ResultState) pr.results.get(step);
            // Only steps that are already tracked get a new state
            if (oldState != null) {
                // Only the pending-to-pending case is reported; the put below still runs for it
                // and for every other transition.
                if (oldState == ResultState.PENDING && newState == ResultState.PENDING) {
                    // The step name is used with its first letter lowercased; a name of Load, for
                    // example, would appear as load().
                    String message = "Klarna's " + StringsKt.decapitalize(step.name()) +
                            "() method was called multiple times while its result is pending.";
                    EventBuilder b = v0_2.c(LogEvent.PAYMENT_ACTION_REQUEST_PENDING);
                    b.withActionParams(new PaymentActionPayload(step, null, null, null, null));
                    v0_2.d(pr, b);
                }
                pr.results.put(step, newState);
            }
        }
    }

    /**
     * Order matters here: the application must be set before the context check further down reads
     * it back from ApplicationProvider.
     */
    public PaymentViewController(@NonNull CategoryView paymentView) {
        super();
        this.paymentView = paymentView;
        // The SDK works in the application of the payment views it serves.
        ApplicationProvider.setApplication((android.app.Application) paymentView.getContext().getApplicationContext());

        // The HTTP client is used only when a new AnalyticsManager has to be built.
        HttpClient client = (HttpClient) Providers.sharedProvider.getValue();
        AnalyticsManager networkManager = AnalyticsManager.instance;
        // Creates the shared AnalyticsManager only when none exists yet; later controllers
        // reuse it.
        if (networkManager == null) {
            synchronized (AnalyticsManager.class) {
                networkManager = new AnalyticsManager(new AnalyticsDispatcher(client));
                AnalyticsManager.instance = networkManager;
            }
        }
        // Wraps the shared manager per controller and points the wrapper's parent back at this
        // instance.
        SdkComponentHolder manager = new SdkComponentHolder(networkManager);
        manager.setParentComponent(this);
        this.analyticsManager = manager;

        // The flag is true for any CategoryView except the SDK payment view subtype. The same
        // ProductInfo object is shared by optionsController and the webView.
        boolean isNotKlarnaPaymentView = !(paymentView instanceof KlarnaPaymentView);
        ProductInfo productInfo = new ProductInfo(isNotKlarnaPaymentView);
        this.optionsController = new ComponentGroup(productInfo);
        this.pendingResults = new PendingResults();

        this.messageDispatcher = new PaymentsComponent(this);
        Context context = paymentView.getContext();
        this.webView = new e_2(context, productInfo);

        // Of the seven delegates, only the bridge handler is given a reference to this controller.
        this.bridgeHandler = new PaymentMessageHandler(this);
        this.sessionTracker = new HandshakeDelegate();
        this.stateListener = new InternalBrowserDelegate();
        this.fragmentLauncher = new StorageMessageHandler();
        this.cookieHandler = new LoggingDelegate();
        this.networkMonitor = new SeparateFullscreenDelegate();
        this.lifecycleObserver = new MerchantEventDelegate();

        ArrayListFactory factory = ArrayListFactory.LIST_FACTORY;
        this.listeners = new h_2(factory);
        // Assigned before the try block, so a failed initialization below does not clear it.
        this.initialized = true;

        // Failures in the context check or in attaching to ManagerInitializer are logged and
        // swallowed, and construction goes on.
        try {
            Context appContext = ApplicationProvider.getApplication();
            if (appContext == null || appContext.getApplicationContext() == null) {
                // Thrown on purpose so that the catch below logs this message for a missing
                // context.
                throw new NullPointerException("Failed to retrieve application context");
            }
            ManagerInitializer.INSTANCE.attachParentComponent(this);
        } catch (Throwable e) {
            ViewUtils.logError(this, "Failed to initialize assets, error: " + e.getMessage());
        }

        EventBuilder eventBuilder = v0_2.c(LogEvent.PAYMENTS_CONTROLLER_INIT);
        eventBuilder.withPaymentView(paymentView);
        eventBuilder.withWebView(this.webView);
        ViewUtils2.logEvent(this, eventBuilder);

        PaymentsComponent dispatcher = this.messageDispatcher;
        e_2 webView = this.webView;
        // Registers the webView with the dispatcher as the PRIMARY role. The returned wrapper is
        // passed on before the attach event is logged against the dispatcher.
        WebViewWrapper wrapper = dispatcher.webViewController.a(webView, WebViewRole.PRIMARY);
        i_2.d.a().a(wrapper);
        EventBuilder attachEventBuilder = v0_2.c(LogEvent.ATTACH_WEB_VIEW);
        attachEventBuilder.withWebView(webView);
        ViewUtils2.logEvent(dispatcher, attachEventBuilder);

        // Weak references let the bridge reach the payment view and the webView without keeping
        // them reachable.
        WeakReference paymentViewReference = new WeakReference<>(paymentView);
        WeakReference webViewReference = new WeakReference<>(this.webView);
        PaymentComponents paymentComponents = new PaymentComponents(paymentViewReference, webViewReference, this.getListeners());
        NativeMessageBridge componentsBridge = this.messageDispatcher.controllerRegistry;
        // The bridge receives its components before any delegate is registered.
        componentsBridge.paymentComponents = paymentComponents;

        // Each delegate is registered exactly once, in this order.
        this.messageDispatcher.registerDelegate(this.bridgeHandler);
        this.messageDispatcher.registerDelegate(this.sessionTracker);
        this.messageDispatcher.registerDelegate(this.stateListener);
        this.messageDispatcher.registerDelegate(this.fragmentLauncher);
        this.messageDispatcher.registerDelegate(this.cookieHandler);
        this.messageDispatcher.registerDelegate(this.networkMonitor);
        this.messageDispatcher.registerDelegate(this.lifecycleObserver);

        e_2 $this$apply;

        $this$apply = this.webView;
        // Attaching and loading happen only when the webView has no parent; a webView that already
        // has one is left as is and no URL is loaded.
        if ($this$apply.getParent() == null) {
            $this$apply.setVisibility(View.INVISIBLE);
            // The webView fills the payment view in both directions and starts INVISIBLE.
            paymentView.addView($this$apply, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            String url = KpWrapperManager.getWrapperPath();
            if (url != null) {
                String builtUrl = Uri.parse("file://" + url).buildUpon().appendQueryParameter("mockkp", String.valueOf(true)).appendQueryParameter("storeall", String.valueOf(true)).appendQueryParameter("loglevel", "0").build().toString();

                try {
                    WebSettings settings = $this$apply.getSettings();
                    // File access is enabled right before the load because the URL uses the file
                    // scheme.
                    settings.setAllowFileAccess(true);
                    $this$apply.loadUrl(builtUrl);
                } catch (Throwable e) {
                    ViewUtils.logError(this, "Failed to load url, exception: " + e.getMessage());
                }
            } else {
                // A missing wrapper path is only logged; the controller still finishes
                // constructing, but no page is loaded.
                ViewUtils.logError(this, "Failed to get wrapper path, unable to initialize Klarna Payments. This is a fatal error.");
            }
        }

    }
}
