/*
 * Supplies the SDK's shared services from an integration controller and a view manager. The
 * analytics manager is built eagerly at construction, while the network, debug, permissions,
 * features and sandbox browser services are built lazily on first access. Several services receive
 * the container itself, so they can reach the other services through it.
 */
package com.selviren.mobile.sdk.core.di

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.analytics.AnalyticsManagerImpl
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserControllerImpl
import com.selviren.mobile.sdk.core.natives.features.FeaturesManager
import com.selviren.mobile.sdk.core.natives.features.FeaturesManagerImpl
import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesControllerImpl
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsControllerImpl
import com.selviren.mobile.sdk.core.natives.network.NetworkManagerImpl
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsControllerImpl
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl
import debug.DebugManager

internal abstract class DependencyContainerImpl(
    val integrationController: IntegrationControllerImpl,
    override val viewManager: ViewManagerImpl,
) : DependencyContainer {
    /**
     * Created eagerly, before any lazy service, and given the container so that it can look up the
     * other services.
     */
    override val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(this)

    /**
     * Forwards each builder to the manager's log method; the cast relies on analyticsManager being
     * the AnalyticsManagerImpl created above.
     */
    override val analyticsLoggerDelegate: AnalyticsLoggerDelegate =
        object : AnalyticsLoggerDelegate {
            override fun log(builder: AnalyticsEvent.Builder) {
                (analyticsManager as AnalyticsManagerImpl).log(builder)
            }
        }

    /**
     * Payments and the session id are read from the integration controller on first access, not at
     * construction.
     */
    override val networkManager: NetworkManagerImpl by lazy {
        NetworkManagerImpl(
            integration = integrationController.payments,
            sessionKey = integrationController.identifiers.sessionId,
        )
    }
    override val debugManager: DebugManager by lazy {
        DebugManager()
    }
    override val permissionsController: PermissionsControllerImpl by lazy {
        PermissionsControllerImpl(this)
    }

    /**
     * Both controllers log through the same delegate, which ends in analyticsManager.
     */
    override val featuresManager: FeaturesManager by lazy {
        FeaturesManagerImpl(
            apiFeaturesController = ApiFeaturesControllerImpl(this.analyticsLoggerDelegate),
            experimentsController = ExperimentsControllerImpl(this.analyticsLoggerDelegate)
        )
    }

    override val sandboxBrowserController: SandboxBrowserController by lazy {
        SandboxBrowserControllerImpl(this)
    }
}
