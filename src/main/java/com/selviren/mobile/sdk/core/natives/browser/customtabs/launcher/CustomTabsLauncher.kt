/*
 * Describes one prepared custom tab: how it will start, where it stands, and the intent behind it.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import androidx.browser.customtabs.CustomTabsIntent
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsLaunchMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsState

/**
 * Starts one prepared custom tab.
 */
interface CustomTabsLauncher {
    val launchMode: CustomTabsLaunchMode
    val state: CustomTabsState
    /**
     * SandboxBrowserControllerImpl adds FLAG_ACTIVITY_NEW_TASK to this intent before calling
     * launch.
     */
    val customTabsIntent: CustomTabsIntent
    fun launch(activity: Activity)
}
