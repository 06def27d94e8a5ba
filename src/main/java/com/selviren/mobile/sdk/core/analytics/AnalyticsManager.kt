/*
 * Implementations only need track; postEvent is another name for the same call.
 */
package com.selviren.mobile.sdk.core.analytics

import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent

/**
 * Sends analytics events.
 */
interface AnalyticsManager {

    fun track(event: AnalyticsEvent.Builder)

    fun postEvent(event: AnalyticsEvent.Builder) = track(event)
}
