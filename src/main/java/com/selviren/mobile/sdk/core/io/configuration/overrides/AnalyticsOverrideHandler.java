package com.selviren.mobile.sdk.core.io.configuration.overrides;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.OverrideProperty;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrl;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPoints;
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.Level;

import app.compat2.ViewUtils;

import app.analytics.AnalyticsManager;

public final class AnalyticsOverrideHandler implements OverrideFeatureHandler {
    @Override
    public void handle(ConfigFile $this$AnalyticsOverrideHandler, OverrideProperty sdkOverrides) {
        try {
            if (sdkOverrides != null && sdkOverrides.getAnalytics() != null) {
                EndPoints overrideAnalyticsConfig = sdkOverrides.getAnalytics();

                /* BEGIN: Logging Level Override */
                if (overrideAnalyticsConfig.getLevel() != null) {
                    AnalyticsManager.currentLevel = overrideAnalyticsConfig.getLevel();
                    AnalyticsManager runningManager = AnalyticsManager.instance;
                    if (runningManager != null) {
                        runningManager.level = AnalyticsManager.currentLevel;
                    }
                }
                /* END: Logging Level Override */

                EndPoints fileBasedConfig = null;
                if ($this$AnalyticsOverrideHandler != null && $this$AnalyticsOverrideHandler.getConfiguration() != null && $this$AnalyticsOverrideHandler.getConfiguration().getKlarnaSdk() != null)
                    fileBasedConfig = $this$AnalyticsOverrideHandler.getConfiguration().getKlarnaSdk().getAnalytics();

                // For each field the override wins, then the file config, else null.
                EndPointUrl testEndPoint = overrideAnalyticsConfig.getTestEndpointUrl() != null ? overrideAnalyticsConfig.getTestEndpointUrl() :
                        (fileBasedConfig != null ? fileBasedConfig.getTestEndpointUrl() : null);
                EndPointUrl prodEndPoint = overrideAnalyticsConfig.getProdEndPointUrl() != null ? overrideAnalyticsConfig.getProdEndPointUrl() :
                        (fileBasedConfig != null ? fileBasedConfig.getProdEndPointUrl() : null);
                Level level = overrideAnalyticsConfig.getLevel() != null ? overrideAnalyticsConfig.getLevel() :
                        (fileBasedConfig != null ? fileBasedConfig.getLevel() : null);

                overrideAnalyticsConfig = new EndPoints(testEndPoint, prodEndPoint, level);
                AnalyticsManager analyticsManager = AnalyticsManager.instance;
                // The throw goes to the outer catch. The level already set above is not rolled
                // back.
                if (analyticsManager == null) {
                    throw new IllegalStateException("Analytic logger needs to be initialized first");
                }
                // A failure building the URL is only logged here, without the outer catch's
                // reporting call.
                try {
                    analyticsManager.endpointUrl = analyticsManager.buildEndpointUrl(overrideAnalyticsConfig);
                } catch (Throwable updateError) {
                    ViewUtils.logError(analyticsManager, "Failed to update analytics url, exception: " + updateError.getMessage());
                }
            }
        } catch (Throwable error) {
            String message = "Failed to handle analytics config override, exception: " + error.getMessage();
            ViewUtils.logError(this, message);
            v0_2.d(this, v0_2.b("failedToOverrideAnalytics", message));
        }
    }
}
