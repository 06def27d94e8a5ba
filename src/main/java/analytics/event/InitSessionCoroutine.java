/*
 * Builds the starting AnalyticsEvent for a named session at a given log level. invoke makes a
 * fresh instance bound to the supplied continuation and runs its body directly, so each call
 * produces a new event. The body gathers metadata, device, merchant, SDK and SDK-config payloads
 * from process-wide sources and leaves every other payload slot null. It then wraps them with
 * empty extra containers, which the other lambdas in this package fill in place.
 */
package analytics.event;

import android.os.Build;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile;
import com.selviren.mobile.sdk.core.io.configuration.model.Meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.analytics.AnalyticsManager;
import app.analytics.LogLevel;
import kotlin.ResultKt;
import app.json.JsonDefaults;

import barcode.encoding.EncoderConfig;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import app.sync.NetworkListener;

import appinfo.AppInfo;

import webview.bridge.DeviceInfoPayload;
import webview.bridge.MerchantPayload;
import webview.bridge.MetadataPayload;
import webview.bridge.SdkConfigPayload;
import webview.bridge.SdkPayload;

import app.config.ConfigManager;

public final class InitSessionCoroutine extends SuspendLambda implements NetworkListener<Object, Object> {
    public final String sessionName;
    public final LogLevel logLevel;

    public InitSessionCoroutine(String sessionName, LogLevel logLevel, Continuation continuation) {
        super(continuation, 1);
        this.sessionName = sessionName;
        this.logLevel = logLevel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is the completion continuation; the captured name and level are
        // carried over to the new instance.
        Continuation continuation = (Continuation) obj;
        s0_2.n(continuation, "completion");
        return new InitSessionCoroutine(this.sessionName, this.logLevel, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.sessionName;
        s0_2.n(str, "name");
        LogLevel logLevel = this.logLevel;
        s0_2.n(logLevel, "level");
        AppInfo appInfo = JsonDefaults.defaultFactory;
        // Metadata pairs a freshly generated id with the session name, the current session id from
        // AnalyticsManager's generator, and the level.
        MetadataPayload metadataPayload = new MetadataPayload(AppInfo.generateId(), str, AnalyticsManager.sessionIdGenerator.sessionId(), logLevel);
        // Device model and OS release string are read straight from android.os.Build.
        DeviceInfoPayload deviceInfoPayload = new DeviceInfoPayload(Build.MODEL, Build.VERSION.RELEASE);
        MerchantPayload merchantPayload = new MerchantPayload(appInfo.getMerchantName(), appInfo.getMerchantId(), AppInfo.getVersion(), appInfo.getCountry());
        SdkPayload sdkPayload = EncoderConfig.create(JsonDefaults.adapter);
        ConfigFile configFile = ConfigManager.instance().configFile();
        Meta meta;
        String version;
        // The version stays null when no config file is loaded or it has no meta section, and
        // SdkConfigPayload then carries null.
        if (configFile != null && (meta = configFile.getMeta()) != null) {
            version = meta.getVersion();
        } else {
            version = null;
        }
        SdkConfigPayload sdkConfigPayload = new SdkConfigPayload(version);
        AnalyticsEventPayloads analyticsEventPayloads = new AnalyticsEventPayloads();
        analyticsEventPayloads.metadata = metadataPayload;
        analyticsEventPayloads.device = deviceInfoPayload;
        analyticsEventPayloads.merchant = merchantPayload;
        analyticsEventPayloads.sdk = sdkPayload;
        analyticsEventPayloads.sdkConfig = sdkConfigPayload;
        // Context-specific slots start empty; coroutines such as SetWebViewStateCoroutine and
        // SetPaymentViewStateCoroutine assign them later.
        analyticsEventPayloads.messageBridge = null;
        analyticsEventPayloads.webView = null;
        analyticsEventPayloads.webViewWrapper = null;
        analyticsEventPayloads.webViewMessage = null;
        analyticsEventPayloads.bridgeMessage = null;
        analyticsEventPayloads.paymentView = null;
        analyticsEventPayloads.messageQueueController = null;
        analyticsEventPayloads.error = null;
        analyticsEventPayloads.paymentsError = null;
        // The empty ArrayList and LinkedHashMap are the event's starting extra containers; a
        // LinkedHashMap iterates in insertion order.
        return new AnalyticsEvent(str, logLevel, analyticsEventPayloads, new ArrayList(), new LinkedHashMap());
    }
}
