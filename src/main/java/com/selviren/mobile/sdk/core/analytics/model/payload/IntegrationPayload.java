package com.selviren.mobile.sdk.core.analytics.model.payload;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.selviren.mobile.sdk.api.KlarnaEnvironment;
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel;
import com.selviren.mobile.sdk.api.KlarnaRegion;
import com.selviren.mobile.sdk.api.KlarnaTheme;
import com.selviren.mobile.sdk.core.integration.Integration;

import java.util.LinkedHashMap;

/**
 * A class used to create payload of the integration event.
 *
 * @property integration Details of the integration configured by the integrator.
 * @property returnUrl The configured return URL.
 * @property region The region selected by the integrator which the SDK will point to.
 * @property environment The environment selected by the integrator which the SDK will operate in.
 * @property theme Selected theme for the web views.
 * @property loggingLevel The logging level selected by the integrator which the SDK will use.
 * @property sessionId The ID used for the Analytics session.
 * @property componentId The ID used as the component's ID.
 */
public final class IntegrationPayload implements AnalyticsPayload {

    public final Integration.Payments integration;

    public final String returnUrl;

    public final KlarnaRegion region;

    public final KlarnaEnvironment environment;

    public final KlarnaTheme theme;

    public final KlarnaLoggingLevel loggingLevel;

    public final String sessionId;

    public final String componentId;

    /**
     * integration must not be null, because toMap reads its name. Every other argument may be
     * null.
     */
    public IntegrationPayload(Integration.Payments integration, String returnUrl, KlarnaRegion region, KlarnaEnvironment environment, KlarnaTheme theme, KlarnaLoggingLevel loggingLevel, String sessionId, String componentId) {
        this.integration = integration;
        this.returnUrl = returnUrl;
        this.region = region;
        this.environment = environment;
        this.theme = theme;
        this.loggingLevel = loggingLevel;
        this.sessionId = sessionId;
        this.componentId = componentId;
    }

    @Override
    public final String getName() {
        return "integration";
    }

    @Override
    public final LinkedHashMap toMap() {
        // name() gives the constant name, so PAYMENTS is reported as "PAYMENTS", not the
        // "payments" that toString returns.
        Integration.IntegrationName integrationName = this.integration.name;
        String integrationString;
        if (integrationName != null) {
            integrationString = integrationName.name();
        } else {
            integrationString = null;
        }

        // Each enum below that is null becomes a null map value instead of failing.
        KlarnaRegion region = this.region;
        String regionString;
        if (region != null) {
            regionString = region.name();
        } else {
            regionString = null;
        }

        KlarnaEnvironment environment = this.environment;
        String environmentString;
        if (environment != null) {
            environmentString = environment.name();
        } else {
            environmentString = null;
        }

        KlarnaTheme theme = this.theme;
        String themeString;
        if (theme != null) {
            themeString = theme.name();
        } else {
            themeString = null;
        }

        KlarnaLoggingLevel trackerLevel = this.loggingLevel;
        String trackerLevelString;
        if (trackerLevel != null) {
            trackerLevelString = trackerLevel.name();
        } else {
            trackerLevelString = null;
        }

        // Keys keep this order in the resulting map. returnUrl, sessionId and componentId pass
        // through unchanged.
        return MapsKt.linkedMapOf(
                new Pair("integration", integrationString),
                new Pair("returnUrl", this.returnUrl),
                new Pair("region", regionString),
                new Pair("environment", environmentString),
                new Pair("theme", themeString),
                new Pair("loggingLevel", trackerLevelString),
                new Pair("sessionId", this.sessionId),
                new Pair("componentId", this.componentId)
        );
    }
}
