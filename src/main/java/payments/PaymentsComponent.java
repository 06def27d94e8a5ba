/*
 * Builds the payments part of the SDK component tree. The constructor stores the parent, replaces
 * the shared JSON adapter and the static feature registry, and logs an initialization event. It
 * then wires a web view controller and a native message bridge around a communication controller,
 * giving each this component as its parent. Handlers added later through registerDelegate go into
 * the bridge. Parent access goes through a weak-reference delegate keyed by one Kotlin property
 * reference, and analytics and options lookups go through ViewUtils2 starting from this component.
 */
package payments;

import app.analytics.LogEvent;
import app.analytics.SdkComponentHolder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.webview.k_2;

import ui.component.AppComponent;

import analytics.event.EventBuilder;

import app.feature.ApiFeature;
import app.feature.ApiFeatureRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import app.json.JsonDefaults;
import app.json.WeakRefDelegate;

import app.messaging.ComponentGroup;
import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;

import webview.bridge.CommonSdkControllerPayload;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.compat2.ViewUtils2;

public final class PaymentsComponent implements AppComponent {
    /**
     * The single property reference for parentComponent; it is the key handed to parentDelegate on
     * every get and set.
     */
    public static final KProperty[] propertyRefs = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentsComponent.class), "parentComponent", "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;")};
    public final WeakRefDelegate parentDelegate;
    public final NativeMessageBridge controllerRegistry;
    public final k_2 webViewController;

    public PaymentsComponent(AppComponent component) {
        s0_2.n(component, "parentComponent");
        // The parent is stored before any ViewUtils2 call receives this component.
        parentDelegate = new WeakRefDelegate(component);
        com.selviren.mobile.sdk.core.communication.b_2 communicationController = new com.selviren.mobile.sdk.core.communication.b_2();
        communicationController.setParentComponent(this);
        String instanceId = UUID.randomUUID().toString();
        s0_2.i(instanceId, "UUID.randomUUID().toString()");
        BaseProductInfo productInfo = JsonDefaults.adapter;
        ComponentGroup controller = ViewUtils2.findOptionsController(this);
        // Overwrites the static JsonDefaults.adapter with the options controller's value, or with
        // null when no options controller is found.
        JsonDefaults.adapter = controller != null ? controller.controller : null;
        ArrayList previousFeatures = ApiFeatureRegistry.features;
        // Replaces the static feature list with a fresh copy of four entries; internal-browser
        // appears once with 1 and once with 2.
        ArrayList features = s0_2.f(new ApiFeature[]{new ApiFeature("card-scanning", 1, false), new ApiFeature("3ds-browser", 1, true), new ApiFeature("internal-browser", 1, true), new ApiFeature("internal-browser", 2, false)});
        ApiFeatureRegistry.features = new ArrayList<>(features);
        EventBuilder initEvent = v0_2.c(LogEvent.CONTROLLER_INITIALIZED);
        ComponentGroup optionsController = ViewUtils2.findOptionsController(this);
        // The init event payload pairs the random instance id with the options controller's value,
        // or null when none is found.
        initEvent.withPayload(new CommonSdkControllerPayload(instanceId, optionsController != null ? optionsController.controller : null));
        ViewUtils2.logEvent(this, initEvent);
        // The web view controller and the bridge both receive the communication controller only
        // through weak references.
        webViewController = new k_2(new WeakReference(communicationController));
        webViewController.setParentComponent(this);
        // The bridge is built last because it needs weak references to both controllers.
        controllerRegistry = new NativeMessageBridge(new WeakReference(communicationController), new WeakReference(webViewController));
        controllerRegistry.setParentComponent(this);
    }

    public final void registerDelegate(MessageHandler messageHandler) {
        s0_2.n(messageHandler, "delegate");
        NativeMessageBridge nativeMessageBridge = controllerRegistry;
        nativeMessageBridge.getClass();
        // The handler is appended to the bridge's handlers. A handler that is also an AppComponent
        // gets the bridge, not this component, as its parent.
        nativeMessageBridge.handlers.add(messageHandler);
        if (messageHandler instanceof AppComponent) {
            ((AppComponent) messageHandler).setParentComponent(nativeMessageBridge);
        }
    }

    @Override
    public final SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    @Override
    public final AppComponent getParentComponent() {
        // Reads the parent from parentDelegate, using propertyRefs[0] as the key.
        return (AppComponent) parentDelegate.getValue(this, propertyRefs[0]);
    }

    @Override
    public final void setParentComponent(AppComponent appComponent) {
        parentDelegate.setValue(this, propertyRefs[0], appComponent);
    }
}
