/*
 * Connects native code to a WebView page by registering itself with the message queue held in
 * messageQueueRef and sending a handshake when it is constructed. Each incoming WebViewMessage
 * goes through b() to every registered MessageHandler whose canHandle accepts it. Each handler
 * receives the bridge itself, whose public methods switch the payment dialog's fullscreen state,
 * open InternalBrowserActivity or send a reply. The payment dialog, internal browser and the two
 * other component holders are created in the constructor with this bridge as their parent. When
 * the weakly held queue is gone, registration and sending are only logged as an error and an
 * analytics event.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import analytics.event.EventBuilder;
import app.analytics.AnalyticsManager;
import app.analytics.LogEvent;
import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;
import app.dialog.FullscreenState;
import app.dialog.PaymentDialogComponent;
import app.dialog.SdkComponentHolder;
import app.dialog.SlideDialogController;
import app.dialog.WhenMappings;
import app.internalbrowser.BrowserObservable;
import app.internalbrowser.InternalBrowserControl;
import app.json.WeakRefDelegate;
import app.ApplicationProvider;
import kotlin.collections.MapsKt;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;
import com.selviren.mobile.sdk.core.communication.b_2;
import com.selviren.mobile.sdk.core.communication.c_2;
import com.selviren.mobile.sdk.core.communication.params.ParamsKt;
import com.selviren.mobile.sdk.core.natives.browser.ui.InternalBrowserActivity;
import config.PrefetchConfig;
import events.EventQueue;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import session.SessionState;
import ui.component.AppComponent;
import webview.bridge.FontRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Central bridge for communication between Native and WebView
 */
public final class NativeMessageBridge implements c_2, AppComponent {

    /**
     * Holds the parentComponent property reference at index 0, which the getter and setter pass to
     * parentComponentDelegate; it is filled in the static block.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final PrefetchConfig DEFAULT_CONFIG;
    public static final List FEATURE_KEYS;

    public SlideDialogController slideDialogController;

    public final FullscreenState fullscreenState = new FullscreenState();

    /**
     * Both references are weak, so the queue and the WebView can be collected; every use of
     * messageQueueRef has to handle get() returning null.
     */
    public final WeakReference<b_2> messageQueueRef;
    public final WeakReference webViewRef;

    // Backs the parentComponent property
    public final WeakRefDelegate parentComponentDelegate = new WeakRefDelegate();

    public final String platformName = "Native";

    public final String sdkName = "Native";

    /**
     * Starts with all three references null, so getPaymentView() returns null and error events
     * built before this is replaced carry a null payment view.
     */
    public PaymentComponents paymentComponents = new PaymentComponents(null, null, null);

    /**
     * In b(), each handler here is asked canHandle for every incoming message; the list order is
     * the order in which matching handlers run.
     */
    public final ArrayList<MessageHandler> handlers = new ArrayList<>();

    public final PaymentDialogComponent paymentManager;
    public final InternalBrowserControl browserManager;
    public final app.internalbrowser.SdkComponentHolder internalController;

    public final EventQueue eventQueue;
    public final SessionState sessionState;

    public final SdkComponentHolder dialogController;

    /**
     * The order matters: the child components are built and parented first, then the bridge
     * registers with the queue, and only then is the handshake sent. The handshake goes through
     * sendMessage, so when the queue is missing the problem is logged twice, once here and once in
     * sendMessage.
     */
    public NativeMessageBridge(WeakReference<b_2> messageQueueRef, WeakReference webViewRef) {

        this.messageQueueRef = messageQueueRef;
        this.webViewRef = webViewRef;

        PaymentDialogComponent paymentdialog = new PaymentDialogComponent();
        paymentdialog.setParentComponent(this);
        this.paymentManager = paymentdialog;


        // The browser control receives the bridge both as its constructor argument and as its
        // parent.
        InternalBrowserControl comp = new InternalBrowserControl(this);
        comp.setParentComponent(this);
        this.browserManager = comp;


        app.internalbrowser.SdkComponentHolder comps = new app.internalbrowser.SdkComponentHolder();
        comps.setParentComponent(this);
        this.internalController = comps;

        this.eventQueue = new EventQueue(26);
        this.sessionState = new SessionState();

        SdkComponentHolder Screen = new SdkComponentHolder();
        Screen.setParentComponent(this);
        this.dialogController = Screen;


        b_2 msgQueueController = messageQueueRef.get();
        if (msgQueueController != null) {
            // Registers this bridge together with the name returned by a().
            msgQueueController.a(this, a());
        } else {

            LogExtensionsKt.logError(this, "Message queue shouldn't be null");
            EventBuilder Event = v0_2.b("missingMessageQueueController", "Message queue shouldn't be null");

            // paymentComponents still holds its all-null initial value here, so this event gets a
            // null payment view.
            Event.withPaymentView(paymentComponents.getPaymentView());
            ViewUtils2.logEvent(this, Event);
        }

        // Kotlin default-argument constructor: mask 32 leaves the sixth argument at its default
        WebViewMessage message = new WebViewMessage("handshake", a(), "", "", MapsKt.emptyMap());

        // The handshake is the first message sent, and its sender name from a() is "Native".
        sendMessage(message);
    }


    @Override
    public final String a() {
        return this.sdkName;
    }


    /**
     * Dispatches to all matching handlers, not just the first: if two handlers accept the same
     * action, both run in list order and the result is still true. It returns false only when none
     * accepts, including when the list is empty, and then logs the action and an event carrying
     * the message.
     */
    @Override
    public final boolean b(WebViewMessage message) {

        s0_2.n(message, "message");

        boolean handled = false;

        for (MessageHandler handler : this.handlers) {
            if (handler.canHandle(message)) {

                handler.handle(message, this);
                handled = true;
            }
        }

        if (!handled) {
            String message2 =  "Unhandled message with action " + message.getAction();

            LogExtensionsKt.logError(this, message2);

            EventBuilder Event = v0_2.b("failedToFindHandlerForAction", message2);

            Event.withMessage(message);
            ViewUtils2.logEvent(this, Event);

        }

        return handled;
    }


    /**
     * Reads through the delegate with the property reference from $$delegatedProperties, which the
     * static block sets before any instance can exist.
     */
    @Override
    public final AppComponent getParentComponent() {
        return (AppComponent) this.parentComponentDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public final void setParentComponent(AppComponent appComponent) {
        this.parentComponentDelegate.setValue(this, $$delegatedProperties[0], appComponent);
    }


    /**
     * Moves the payment dialog one step through a fixed cycle: table value 1 gives toState 2, 2
     * gives 3, 3 gives 4 and 4 gives 1, and toState - 1 indexes State.values(). For example, a
     * table value of 3 selects values()[3], the fourth constant. Any other table value throws
     * NoWhenBranchMatchedException before anything is logged or changed.
     */
    public final void switchFullscreenMode(WebViewMessage message) {
        PaymentDialogComponent dialogComponent = this.paymentManager;
        PaymentDialogComponent.State fromState = dialogComponent.getState();
        int mapped = WhenMappings.$EnumSwitchMapping$0[fromState.ordinal()];
        int toState = 2;
        switch (mapped) {
            case 1:
                break;
            case 2:
                toState = 3;
                break;
            case 3:
                toState = 4;
                break;
            case 4:
                toState = 1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        EventBuilder Event = v0_2.c(LogEvent.MOVING_FULLSCREEN);

        // This is read before the setState call below, so the event records the old state and the
        // new state.
        String fromStateStr = dialogComponent.getState().name();
        String toStateStr = PaymentDialogComponent.State.values()[toState - 1].name();

        FontRequest fontRequest = new FontRequest(fromStateStr, toStateStr);
        Event.withPayload(fontRequest);

        Event.withMessage(message);
        ViewUtils2.logEvent(dialogComponent, Event);

        // The state changes only after the event has been logged.
        dialogComponent.setState(PaymentDialogComponent.State.values()[toState - 1]);

    }



    /**
     * The browser control is registered as an observer and given the message before the context
     * check, so both happen even when there is no application context and no activity starts.
     */
    public final void openInternalBrowser(WebViewMessage message) {
        s0_2.n(message, "message");

        InternalBrowserControl holder = this.browserManager;

        holder.getClass();

        BrowserObservable b = holder.observable;

        b.addObserver(holder, false);

        holder.message = message;

        Context applicationContext = ApplicationProvider.getApplication();

        if (applicationContext != null) {
            Intent Load = new Intent(applicationContext, InternalBrowserActivity.class);

            String urlFromMessage = ParamsKt.getUrl(message.getParams());
            // The url parameter takes priority; the main URL is used only when url is absent.
            String mainUrl = urlFromMessage == null ? ParamsKt.getMainUrl(message.getParams()) : urlFromMessage;

            // The 3-D Secure flag also requires a non-empty main URL, even when the url parameter
            // supplied the page address.
            boolean is3DSecure = s0_2.e(message.getAction(), "show3DSecure") && !TextUtils.isEmpty(ParamsKt.getMainUrl(message.getParams()));

            // The address is put into a one-field JSON object by plain string concatenation.
            Load.putExtra("url_data", "{\"uri\":\"" + mainUrl + "\"}");
            Load.putExtra("3dSecure", is3DSecure);
            Load.putExtra("successUrl", ParamsKt.getSuccessUrl(message.getParams()));
            Load.putExtra("failureUrl", ParamsKt.getFailureUrl(message.getParams()));
            Load.putExtra("hideOnSuccess", ParamsKt.getHideOnSuccess(message.getParams()));
            Load.putExtra("hideOnFailure", ParamsKt.getHideOnFailure(message.getParams()));
            Load.putExtra("hideOnUrls", ParamsKt.getHideOnUrls(message.getParams()));
            Load.setFlags(268566528);

            applicationContext.startActivity(Load);

        }
    }

    /**
     * Passes the message and this bridge to the queue. If the weak reference has been cleared, the
     * message is dropped and only logged as an error and an event carrying the payment view and
     * the message.
     */
    public final void sendMessage(WebViewMessage message) {
        b_2 msgQueueController = this.messageQueueRef.get();

        if (msgQueueController != null) {
            msgQueueController.b(message, this);
        } else {

            LogExtensionsKt.logError(this, "Message queue shouldn't be null");

            EventBuilder Event = v0_2.b("missingMessageQueueController", "Message queue shouldn't be null");
            Event.withPaymentView(paymentComponents.getPaymentView());

            Event.withMessage(message);

            ViewUtils2.logEvent(this, Event);
        }

    }

    @Override
    public final app.analytics.SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    static {
        // Runs once per class: index 0 describes parentComponent for the delegate.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NativeMessageBridge.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");

        properties[0] = reference;

        $$delegatedProperties = properties;

        DEFAULT_CONFIG = new PrefetchConfig(10, 0);

        FEATURE_KEYS = s0_2.U(new String[]{"experiments", "api-features"});

    }
}
