/*
 * Applies analytics overrides to the running analytics dispatcher. When the overrides carry an
 * analytics section, a level in it is first stored as the dispatcher's default log level and
 * applied to any live instance. Then the test endpoint, production endpoint and level are merged,
 * override value first, falling back to the analytics section of the loaded config file. The
 * dispatcher resolves the merged endpoints and takes the result as its endpoint. A failed endpoint
 * update is only logged. Any other failure is logged and also passed to v0_2.d under the key
 * failedToOverrideAnalytics.
 */
package com.selviren.mobile.sdk.core.io.configuration.overrides;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.OverrideProperty;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrl;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPoints;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.Level;

import com.selviren.mobile.sdk.core.log.LogExtensionsKt;

import app.analytics.AnalyticsDispatcher;

public final class AnalyticsOverrideHandler implements OverrideFeatureHandler {
    @Override
    public void handle(ConfigFile $this$AnalyticsOverrideHandler, OverrideProperty sdkOverrides) {
        try {
            if (sdkOverrides != null && sdkOverrides.getAnalytics() != null) {
                EndPoints overrideAnalyticsConfig = sdkOverrides.getAnalytics();

                /* BEGIN: Logging Level Override */
                if (overrideAnalyticsConfig.getLevel() != null) {
                    // The default is stored even when no dispatcher exists yet; only an existing
                    // instance gets the level applied directly.
                    AnalyticsDispatcher.Companion.setDefaultLogLevel(overrideAnalyticsConfig.getLevel());
                    AnalyticsDispatcher runningManager = AnalyticsDispatcher.Companion.getInstance();
                    if (runningManager != null) {
                        runningManager.setLogLevel(AnalyticsDispatcher.Companion.getDefaultLogLevel());
                    }
                }
                /* END: Logging Level Override */

                EndPoints fileBasedConfig = null;
                // Every step of this chain may be null, and any null leaves fileBasedConfig null,
                // so only override values are used.
                if ($this$AnalyticsOverrideHandler != null && $this$AnalyticsOverrideHandler.getConfiguration() != null && $this$AnalyticsOverrideHandler.getConfiguration().getKlarnaSdk() != null)
                    fileBasedConfig = $this$AnalyticsOverrideHandler.getConfiguration().getKlarnaSdk().getAnalytics();

                // Example: an override with only a test endpoint, merged with a file config
                // holding test and prod endpoints, yields the override's test endpoint and the
                // file's prod endpoint.
                EndPointUrl testEndPoint = overrideAnalyticsConfig.getTestEndpointUrl() != null ? overrideAnalyticsConfig.getTestEndpointUrl() :
                        (fileBasedConfig != null ? fileBasedConfig.getTestEndpointUrl() : null);
                EndPointUrl prodEndPoint = overrideAnalyticsConfig.getProdEndPointUrl() != null ? overrideAnalyticsConfig.getProdEndPointUrl() :
                        (fileBasedConfig != null ? fileBasedConfig.getProdEndPointUrl() : null);
                Level level = overrideAnalyticsConfig.getLevel() != null ? overrideAnalyticsConfig.getLevel() :
                        (fileBasedConfig != null ? fileBasedConfig.getLevel() : null);

                // A new merged object replaces the local reference; the override section itself is
                // not modified here.
                overrideAnalyticsConfig = new EndPoints(testEndPoint, prodEndPoint, level);
                AnalyticsDispatcher analyticsManager = AnalyticsDispatcher.Companion.getInstance();
                if (analyticsManager == null) {
                    // Unlike the log-level step, the endpoint step requires a dispatcher; this
                    // exception is caught by the outer handler and reported as an override
                    // failure.
                    throw new IllegalStateException("Analytic logger needs to be initialized first");
                }
                try {
                    // Caught separately so that a failed endpoint update is only logged and not
                    // reported as a failure of the whole override.
                    analyticsManager.setEndpoint(analyticsManager.resolveEndpoint(overrideAnalyticsConfig));
                } catch (Throwable updateError) {
                    LogExtensionsKt.logError(analyticsManager, "Failed to update analytics url, exception: " + updateError.getMessage());
                }
            }
        } catch (Throwable error) {
            String message = "Failed to handle analytics config override, exception: " + error.getMessage();
            LogExtensionsKt.logError(this, message);
            v0_2.d(this, v0_2.b("failedToOverrideAnalytics", message));
        }
    }
}
