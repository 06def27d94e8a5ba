package com.selviren.mobile.sdk.core.analytics.model.payload

/**
 * A named section of an analytics event.
 */
interface AnalyticsPayload {

    fun getName(): String

    fun toMap(): Map<String, Any?>
}
