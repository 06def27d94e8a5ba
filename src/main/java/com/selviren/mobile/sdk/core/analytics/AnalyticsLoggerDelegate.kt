package com.selviren.mobile.sdk.core.analytics

import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent

/**
 * Takes the analytics events of a component that has no manager of its own.
 */
interface AnalyticsLoggerDelegate {
    fun log(event: AnalyticsEvent.Builder)
}
