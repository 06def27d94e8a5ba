package com.selviren.mobile.sdk.core.analytics

import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Sends the events of a dependency container's components through the SDK's analytics manager,
 * the same way as every other SDK event. Without a running manager an event is dropped.
 */
internal class AnalyticsManagerImpl(container: DependencyContainer?) : AnalyticsManager {

    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(container)

    override fun track(event: AnalyticsEvent.Builder) = log(event)

    fun log(builder: AnalyticsEvent.Builder) {
        app.analytics.AnalyticsManager.instance?.log(builder.toEventBuilder())
    }
}
