/*
 * Answers a "handshake" message from the web side with SDK, merchant app, OS and device details,
 * after first recording the experiment flags. handle runs in one pass: it builds two experiment
 * pairs from feature lookups and stores them in ExperimentRegistry. It then gathers the feature
 * keys and fills fourteen key-value pairs. Those pairs go back as "handshakeResponse" through the
 * given NativeMessageBridge. For some senders it then logs a device-data analytics event with
 * display metrics and an emulator guess. The parent component is held through
 * parentComponent$delegate.
 */
package app.bridge;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.fragment.app.q0_2;

import app.analytics.AnalyticsManager;
import app.analytics.SdkComponentHolder;
import app.analytics.LogEvent;

import appinfo.AppInfo;

import collections.MapFactory;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.communication.WebViewMessage;

import kotlin.Pair;

import ui.component.AppComponent;

import settings.ExperimentConfig;

import analytics.event.EventBuilder;

import experiment.config.ExperimentPair;
import experiment.config.ExperimentRegistry;

import app.feature.ApiFeature;
import app.feature.ApiFeatureRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.messaging.MessageHandler;
import app.messaging.NativeMessageBridge;
import app.messaging.ComponentGroup;

import klarna.KlarnaInitAction;
import klarna.ProductOptions;

import org.json.JSONArray;


import webview.bridge.ExtendedDeviceInfoPayload;

import app.experiments.CardScanningExperiment;
import app.experiments.InternalBrowserExperiment;
import app.experiments.ExperimentHandler;

import payments.BaseProductInfo;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;


import app.json.Json;
import app.json.JsonDefaults;
import app.json.WeakRefDelegate;

import text.StringExtensionsKt;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;
import app.compat2.ViewUtils2;

public final class HandshakeDelegate implements MessageHandler, AppComponent {
    /**
     * Holds the one property reference that getParentComponent and setParentComponent pass to
     * parentComponent$delegate. The static block fills it before any instance can use it.
     */
    public static final KProperty[] $$delegatedProperties;
    public final WeakRefDelegate parentComponent$delegate = new WeakRefDelegate();

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(HandshakeDelegate.class), "parentComponent",
                "getParentComponent()Lcom/selviren/mobile/sdk/core/di/SdkComponent;");
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    /**
     * Sets up experiments first, then builds and sends the reply, then may log device data.
     * Because ExperimentRegistry is written at the top, it is already updated if a later step
     * throws.
     */
    @Override
    public final void handle(WebViewMessage message, NativeMessageBridge nativeFunctionsController) {
        ExperimentConfig experimentConfig = ExperimentRegistry.DEFAULT_CONFIG;
        ExperimentPair[] experimentPairs = new ExperimentPair[2];
        ArrayList registeredFeatures = ApiFeatureRegistry.features;
        ApiFeature cardScanning = q0_2.d("card-scanning", 1);
        boolean cardScanningEnabled;
        // When the "card-scanning" lookup returns null the flag counts as off and the pair gets
        // "control". A non-null feature supplies its enabled field.
        if (cardScanning != null) {
            cardScanningEnabled = cardScanning.enabled;
        } else {
            cardScanningEnabled = false;
        }
        String internalBrowserValue = "control";
        String cardScanningValue;
        if (cardScanningEnabled) {
            cardScanningValue = "card-scanning-enable";
        } else {
            cardScanningValue = "control";
        }
        experimentPairs[0] = new ExperimentPair("in-app-sdk-card-scanning", cardScanningValue);
        // Same rule for "internal-browser": a null or disabled feature leaves internalBrowserValue
        // at its "control" default, and an enabled one gives "new-internal-browser-enable".
        ApiFeature internalBrowser = q0_2.d("internal-browser", 2);
        boolean internalBrowserEnabled;
        if (internalBrowser != null) {
            internalBrowserEnabled = internalBrowser.enabled;
        } else {
            internalBrowserEnabled = false;
        }
        if (internalBrowserEnabled) {
            internalBrowserValue = "new-internal-browser-enable";
        }
        experimentPairs[1] = new ExperimentPair("in-app-sdk-new-internal-browser", internalBrowserValue);
        ArrayList pairs = s0_2.f(experimentPairs);
        ArrayList potentialExperiments = s0_2.f(
                new ExperimentHandler[]{new CardScanningExperiment(), new InternalBrowserExperiment()});
        // The handler list is stored as pendingExperiments before the try, so it is replaced even
        // if adding the pairs fails.
        ExperimentRegistry.pendingExperiments = new ArrayList<>(potentialExperiments);
        // A failure while adding experiments is logged and reported, but the handshake still goes
        // on. ExperimentRegistry.activeExperiments is assigned only after the loop, so on failure it
        // keeps its earlier value.
        try {
            // Works on a copy of pairs; the copy becomes activeExperiments only after every pair
            // has been added to DEFAULT_CONFIG.
            ArrayList experiments = new ArrayList<>(pairs);
            for (ExperimentPair experiment : (ArrayList<ExperimentPair>) experiments) {
                ExperimentConfig config = ExperimentRegistry.DEFAULT_CONFIG;
                config.add(experiment);
            }
            ExperimentRegistry.activeExperiments = experiments;
        } catch (Throwable e) {
            String error = "Failed to init the experiments, exception: " + e.getMessage();
            LogExtensionsKt.logError(experimentConfig, error);
            v0_2.d(experimentConfig, v0_2.b("failedToInitExperiments", error));
        }
        // The feature keys become one JSON array string sent under "features", for example keys a
        // and b give ["a","b"]; no keys give [].
        JSONArray features = new JSONArray();
        Iterator iterator = NativeMessageBridge.FEATURE_KEYS.iterator();
        while (iterator.hasNext()) {
            features.put((String) iterator.next());
        }
        // All 14 slots, indexes 0 to 13, are filled before MapFactory.mapOfPairs. nativeName, merchantReturnURL
        // and productOptions may be null.
        Pair[] handshakeParams = new Pair[14];
        ComponentGroup optionsController = ViewUtils2.findOptionsController(nativeFunctionsController);
        BaseProductInfo product;
        String nativeName;
        // nativeName comes from the options controller's product and is null when either the
        // controller or its product is missing.
        if (optionsController != null && (product = optionsController.controller) != null) {
            nativeName = product.name;
        } else {
            nativeName = null;
        }
        handshakeParams[0] = new Pair("nativeName", nativeName);
        // The merchant app fields come from JsonDefaults.defaultFactory, except the version, which
        // is read through the static AppInfo.getVersion.
        AppInfo appInfo = JsonDefaults.defaultFactory;
        handshakeParams[1] = new Pair("nativeVersion", "2.0.35");
        String buildNumber = String.valueOf(33);
        handshakeParams[2] = new Pair("nativeBuildNumber", buildNumber);
        String appName = appInfo.getAppName();
        handshakeParams[3] = new Pair("merchantAppName", appName);
        String appId = appInfo.getAppPackageName();
        handshakeParams[4] = new Pair("merchantAppID", appId);
        String appVersion = AppInfo.getVersion();
        handshakeParams[5] = new Pair("merchantAppVersion", appVersion);
        String appBuildNumber = appInfo.getBuildNumber();
        handshakeParams[6] = new Pair("merchantAppBuildNumber", appBuildNumber);
        handshakeParams[7] = new Pair("merchantReturnURL", null);
        handshakeParams[8] = new Pair("osName", "android");
        String osVersion = Build.VERSION.RELEASE;
        handshakeParams[9] = new Pair("osVersion", osVersion);
        String deviceName = Build.MODEL;
        // Slot 10 keeps Build.MODEL as read here. The later reassignment of deviceName does not
        // change this pair, so only the agent string gets the manufacturer prefix.
        handshakeParams[10] = new Pair("deviceName", deviceName);
        // Builds the agent string for slot 11. Example: manufacturer "Maker", model "X1", OS "14",
        // app "Shop" version "3.2" and session id S give "In-App SDK 2.0.35 (Maker X1; android 14;
        // Shop 3.2; S;)". A model already reading "Maker X1" is left as it is.
        StringBuilder builder = new StringBuilder("In-App SDK 2.0.35 (");
        String manufacturer = Build.MANUFACTURER;
        // Prefix the model with the manufacturer unless it already starts with it
        if (deviceName != null) {
            if (!StringExtensionsKt.startsWith(deviceName, manufacturer)) {
                deviceName = manufacturer + " " + deviceName;
            }
        } else {
            // With a null model the manufacturer alone fills the device part of the agent string.
            deviceName = manufacturer;
        }
        StringBuilder deviceBuilder = builder.append(deviceName).append("; android ");
        String sdkAgent = deviceBuilder.append(osVersion).append("; ").append(appInfo.getAppName()).append(' ')
                .append(AppInfo.getVersion()).append("; ").append(AnalyticsManager.sessionIdGenerator.sessionId())
                .append(";)").toString();
        handshakeParams[11] = new Pair("Klarna-In-App-SDK", sdkAgent);
        String featuresJson = features.toString();
        handshakeParams[12] = new Pair("features", featuresJson);
        // A second lookup of the options controller; productOptions stays null when the controller
        // or its state is missing.
        ComponentGroup productOptionsController = ViewUtils2.findOptionsController(nativeFunctionsController);
        ProductOptions options;
        String productOptions;
        // Only a JSON object parsed from initData goes under "klarnaInitData". Arrays, primitives
        // and unparseable text fall back to KlarnaInitAction. A parse error is logged, not thrown.
        if (productOptionsController != null && (options = productOptionsController.state) != null) {
            JsonObject optionsJson = new JsonObject();
            Json json = Json.INSTANCE;
            String initData = options.klarnaInitData;
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(initData);
            } catch (Throwable e) {
                LogExtensionsKt.logError(json, "Failed to parse json from string with Gson JsonParser: " + e.getMessage());
                parsed = null;
            }
            // Example: initData {"id":1} yields productOptions {"klarnaInitData":{"id":1}}. Any
            // other result hands options and the still-empty optionsJson to the init action, and
            // whatever that action adds is serialised.
            JsonObject initDataJson = (JsonObject) (!(parsed instanceof JsonObject) ? null : parsed);
            if (initDataJson != null) {
                optionsJson.add("klarnaInitData", initDataJson);
            } else {
                new KlarnaInitAction(options, optionsJson).invoke();
            }
            productOptions = optionsJson.toString();
        } else {
            productOptions = null;
        }
        handshakeParams[13] = new Pair("productOptions", productOptions);
        // All fourteen pairs, null values included, go into one map used as the reply's params.
        Map params = MapFactory.mapOfPairs(handshakeParams);
        String sdkName = nativeFunctionsController.sdkName;
        String sender = message.getSender();
        String messageId = message.getMessageId();
        // The reply reuses the request's sender and messageId together with the bridge's sdkName.
        nativeFunctionsController.sendMessage(
                new WebViewMessage("handshakeResponse", sdkName, sender, messageId, params));
        // Device data is logged only when s0_2.e holds for the sender and the wrapper name, the
        // queue reference is non-null, and messageQueue.a(component) returns true. Otherwise
        // handle ends after the reply.
        if (s0_2.e(message.getSender(), "KlarnaPaymentsWrapper")) {
            String component = message.getSender();
            com.selviren.mobile.sdk.core.communication.b_2 messageQueue =
                    (com.selviren.mobile.sdk.core.communication.b_2) nativeFunctionsController.messageQueueRef.get();
            if (messageQueue != null && messageQueue.a(component)) {
                EventBuilder event = v0_2.c(LogEvent.DEVICE_DATA_SENT);
                Resources system = Resources.getSystem();
                DisplayMetrics displayMetrics = system.getDisplayMetrics();
                BaseProductInfo defaultProduct = JsonDefaults.adapter;
                String board = Build.BOARD;
                // Each Build field for which s0_2.e with "unknown" holds is sent as null; the
                // others pass through unchanged.
                if (s0_2.e(board, "unknown")) {
                    board = null;
                }
                String buildBrand = Build.BRAND;
                String brand;
                if (s0_2.e(buildBrand, "unknown")) {
                    brand = null;
                } else {
                    brand = buildBrand;
                }
                String buildDevice = Build.DEVICE;
                String device;
                if (s0_2.e(buildDevice, "unknown")) {
                    device = null;
                } else {
                    device = buildDevice;
                }
                String buildModel = Build.MODEL;
                String model = s0_2.e(buildModel, "unknown") ? null : buildModel;
                String hardware = Build.HARDWARE;
                if (s0_2.e(hardware, "unknown")) {
                    hardware = null;
                }
                String buildManufacturer = Build.MANUFACTURER;
                String deviceManufacturer;
                if (s0_2.e(buildManufacturer, "unknown")) {
                    deviceManufacturer = null;
                } else {
                    deviceManufacturer = buildManufacturer;
                }
                String release = Build.VERSION.RELEASE;
                if (s0_2.e(release, "unknown")) {
                    release = null;
                }
                // Every display metric is boxed. A null DisplayMetrics turns all seven values into
                // null instead of throwing.
                Float xdpi = displayMetrics != null ? Float.valueOf(displayMetrics.xdpi) : null;
                Float ydpi = displayMetrics != null ? Float.valueOf(displayMetrics.ydpi) : null;
                Float density = displayMetrics != null ? Float.valueOf(displayMetrics.density) : null;
                Integer densityDpi = displayMetrics != null ? Integer.valueOf(displayMetrics.densityDpi) : null;
                Integer widthPixels = displayMetrics != null ? Integer.valueOf(displayMetrics.widthPixels) : null;
                Integer heightPixels = displayMetrics != null ? Integer.valueOf(displayMetrics.heightPixels) : null;
                Float scaledDensity = displayMetrics != null ? Float.valueOf(displayMetrics.scaledDensity) : null;
                String fingerprint = Build.FINGERPRINT;
                boolean isEmulator;
                // isEmulator becomes true on the first matching test: a fingerprint starting with
                // "generic" or "unknown", a model containing one of three markers, a manufacturer
                // marker, or brand and device both starting with "generic". Failing those, the
                // s0_2.e check against Build.PRODUCT decides. Example: brand "generic" with device
                // "walleye" skips the labelled break and reaches the PRODUCT check.
                emulatorCheck: {
                    if (!StringExtensionsKt.startsWith(fingerprint, "generic")
                            && !StringExtensionsKt.startsWith(fingerprint, "unknown")) {
                        if (!StringExtensionsKt.contains(buildModel, "google_sdk")
                                && !StringExtensionsKt.contains(buildModel, "Emulator")
                                && !StringExtensionsKt.contains(buildModel, "Android SDK built for x86")) {
                            if (!StringExtensionsKt.contains(buildManufacturer, "Genymotion")) {
                                if (StringExtensionsKt.startsWith(buildBrand, "generic")) {
                                    if (StringExtensionsKt.startsWith(buildDevice, "generic")) {
                                        isEmulator = true;
                                        break emulatorCheck;
                                    }
                                }
                                if (!s0_2.e("google_sdk", Build.PRODUCT)) {
                                    isEmulator = false;
                                } else {
                                    isEmulator = true;
                                }
                            } else {
                                isEmulator = true;
                            }
                        } else {
                            isEmulator = true;
                        }
                    } else {
                        isEmulator = true;
                    }
                }
                Boolean emulator = isEmulator;
                // Arguments follow the constructor's order, which puts scaledDensity before xdpi
                // and heightPixels before widthPixels. The types match pairwise, so a swap would
                // still compile.
                event.setPayload(new ExtendedDeviceInfoPayload(board, brand, device, model, hardware,
                        deviceManufacturer, release, density, densityDpi, scaledDensity, xdpi, ydpi, heightPixels,
                        widthPixels, emulator));
                ViewUtils2.logEvent(this, event);
            }
        }
    }

    /**
     * Selects messages only by their action, checked with s0_2.e against "handshake"; params are
     * not read here.
     */
    @Override
    public final boolean canHandle(WebViewMessage message) {
        return s0_2.e(message.getAction(), "handshake");
    }

    /**
     * Not stored on this object: ViewUtils2 resolves the analytics holder, and below the options
     * controller, from this component on each call.
     */
    @Override
    public final SdkComponentHolder getAnalyticsManager() {
        return ViewUtils2.findAnalyticsManager(this);
    }

    @Override
    public final ComponentGroup getOptionsController() {
        return ViewUtils2.findOptionsController(this);
    }

    /**
     * Reads the parent through parentComponent$delegate with the stored property reference and
     * casts the result to AppComponent.
     */
    @Override
    public final AppComponent getParentComponent() {
        KProperty property = $$delegatedProperties[0];
        return (AppComponent) parentComponent$delegate.getValue(this, property);
    }

    /**
     * Writes the parent through the same delegate and property reference that getParentComponent
     * reads.
     */
    @Override
    public final void setParentComponent(AppComponent appComponent) {
        KProperty property = $$delegatedProperties[0];
        parentComponent$delegate.setValue(this, property, appComponent);
    }
}
