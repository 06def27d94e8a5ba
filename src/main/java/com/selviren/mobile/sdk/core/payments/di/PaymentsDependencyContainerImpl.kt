package com.selviren.mobile.sdk.core.payments.di

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

/**
 * The dependencies of a payments integration.
 */
internal class PaymentsDependencyContainerImpl(
    integrationController: IntegrationControllerImpl,
    viewManager: ViewManagerImpl,
) : DependencyContainerImpl(integrationController, viewManager) {

    /**
     * The assets of the payments component; none are loaded yet.
     */
    val coreAssetsController: CoreAssetsController? = null
}
