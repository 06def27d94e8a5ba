/*
 * Turns an Analytics.Event into an AnalyticsEvent.Builder that holds the event's name and level
 * with a null message; the other functions are aliases of that one conversion.
 */
package com.selviren.mobile.sdk.core.analytics.extensions

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent

/**
 * A new event of this kind, at its level.
 */
@JvmName("builderFor")
fun Analytics.Event.createEventBuilder(): AnalyticsEvent.Builder = AnalyticsEvent.Builder(eventName, level, null)

fun createEventBuilder(event: Analytics.Event): AnalyticsEvent.Builder = event.createEventBuilder()

fun createAnalyticsEvent(event: Analytics.Event): AnalyticsEvent.Builder = event.createEventBuilder()

/**
 * Gives the same result as createEventBuilder; each call returns a new builder.
 */
fun Analytics.Event.toAnalyticsEventBuilder(): AnalyticsEvent.Builder = createEventBuilder()
