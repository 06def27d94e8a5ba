/*
 * Gives callers a CustomTabsLauncher for a URI, trying the Custom Tabs service first. In
 * SERVICE_CONNECTION mode, launchCustomTab unbinds and re-prepares the one service manager held by
 * the companion. completion then gets a service-backed launcher, or a
 * DirectIntentCustomTabsLauncher when binding fails, and from then on this instance stays in
 * DIRECT_INTENT mode. completion may run at once or later, from the service connection callback.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.manager

import android.content.Context
import android.net.Uri
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsLaunchMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.CustomTabsLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.DirectIntentCustomTabsLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.ServiceConnectionCustomTabsLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.service.CustomTabsServiceManager

/**
 * A [CustomTabsManager] that acts as a factory for [CustomTabsLauncher].
 * It is used to detect the available mode of launch for Custom Tabs.
 */
internal class CustomTabsManager {

    companion object {
        /**
         * Created on first access and shared by every CustomTabsManager, so one instance's unbind
         * also drops a connection that another instance prepared.
         */
        internal val customTabsServiceManager: CustomTabsServiceManager by lazy { CustomTabsServiceManager() }
    }

    var launchMode = CustomTabsLaunchMode.SERVICE_CONNECTION
        private set

    private fun deliverDirectIntentLauncher(uri: Uri, completion: (CustomTabsLauncher) -> Unit) {
        val customTabsLauncher =
            DirectIntentCustomTabsLauncher(uri)
        completion(customTabsLauncher)
    }

    /*
    Binds to the Custom Tabs service; if that fails, falls back to launching via direct intent.
     */
    private fun prepareServiceConnection(
        context: Context,
        uri: Uri,
        completion: (CustomTabsLauncher) -> Unit
    ) {
        // Clears any earlier binding first, because prepare refuses to run while a binding is set
        // and would report failure.
        customTabsServiceManager.unbind()
        customTabsServiceManager.prepare(context = context, uri = uri) { success ->
            val customTabsIntent = customTabsServiceManager.customTabsIntent
            // A true result is not enough on its own: the intent stays null when no session could
            // be built, and that case falls back as well.
            if (success && customTabsIntent != null) {
                completion(ServiceConnectionCustomTabsLauncher(customTabsServiceManager, customTabsIntent))
            } else {
                customTabsServiceManager.unbind()
                // No path shown switches back to SERVICE_CONNECTION, so later calls on this
                // instance skip the service.
                launchMode = CustomTabsLaunchMode.DIRECT_INTENT
                deliverDirectIntentLauncher(uri, completion)
            }
        }
    }

    fun releaseServiceConnection() {
        customTabsServiceManager.unbind()
    }

    fun launchCustomTab(context: Context, uri: Uri, completion: (CustomTabsLauncher) -> Unit) {
        when (launchMode) {
            CustomTabsLaunchMode.SERVICE_CONNECTION -> {
                prepareServiceConnection(context, uri, completion)
            }

            CustomTabsLaunchMode.DIRECT_INTENT -> {
                deliverDirectIntentLauncher(uri, completion)
            }
        }
    }
}
