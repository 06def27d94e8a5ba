/*
 * Gathers the shared services of one integration's components behind a single container: analytics
 * and its logger, networking, debugging, permissions, features, the sandbox browser and the view
 * manager. Components read these properties, and implementations decide how each one is built.
 */
package com.selviren.mobile.sdk.core.di

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.features.FeaturesManager
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl
import debug.DebugManager

/**
 * What the SDK's components of one integration share: analytics, network, views, permissions,
 * features, the browser and the assets.
 */
interface DependencyContainer {
    val analyticsManager: AnalyticsManager
    val analyticsLoggerDelegate: AnalyticsLoggerDelegate
    val networkManager: NetworkManager
    val debugManager: DebugManager
    val permissionsController: PermissionsController
    val featuresManager: FeaturesManager
    val sandboxBrowserController: SandboxBrowserController
    /**
     * This is nullable, so users must handle a container that has no view to show in.
     */
    val viewManager: ViewManagerImpl?
}
