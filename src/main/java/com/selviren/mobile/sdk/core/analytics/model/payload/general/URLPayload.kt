package com.selviren.mobile.sdk.core.analytics.model.payload.general

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Represents a URL in the form of [AnalyticsPayload].
 */
internal data class URLPayload(val url: String) : AnalyticsPayload {

    override fun getName(): String {
        return "url"
    }

    override fun toMap(): Map<String, String> {
        // Single entry keyed by the same "url" string that getKey returns.
        return linkedMapOf("url" to url)
    }
}
