package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import androidx.browser.customtabs.CustomTabsIntent
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsLaunchMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.service.CustomTabsServiceManager

/**
 * A [CustomTabsLauncher] that launches the custom tab using Custom Tabs service.
 * It uses a [CustomTabsServiceManager] to perform the action.
 */
internal class ServiceConnectionCustomTabsLauncher(
    private val serviceManager: CustomTabsServiceManager,
    override val customTabsIntent: CustomTabsIntent
) : CustomTabsLauncher {

    override val launchMode: CustomTabsLaunchMode
        get() = CustomTabsLaunchMode.SERVICE_CONNECTION

    override fun launch(activity: Activity) {
        serviceManager.launch(activity)
    }

    /**
     * Read live from the service manager, so it reflects callbacks received after this launcher
     * was created, and reads PREPARED after an unbind.
     */
    override val state: CustomTabsState
        get() = serviceManager.state
}
