package com.selviren.mobile.sdk.core.natives.browser

import android.app.Activity

/**
 * Opens pages outside the SDK's web views: in a custom tab, or in the device's browser.
 */
interface SandboxBrowserController {

    /**
     * Opens an authentication page in a custom tab; the listener learns how the flow ended.
     *
     * @return whether the tab is being opened
     */
    fun openCustomTab(
        activity: Activity,
        url: String,
        launchAsNewTask: Boolean,
        resultListener: SandboxBrowserControllerImpl.ActivityResultListener?,
    ): Boolean

    /**
     * Opens a page in a custom tab, or in the browser when no custom tab can be had.
     *
     * @return whether something took the page
     */
    fun openInBrowser(
        activity: Activity,
        url: String,
        launchAsNewTask: Boolean,
        resultListener: SandboxBrowserControllerImpl.ActivityResultListener?,
    ): Boolean

    fun isAuthenticationInProgress(): Boolean
}
