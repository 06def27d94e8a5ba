package com.selviren.mobile.sdk.core.natives.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.browser.customtabs.manager.CustomTabsManager
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Opens pages in custom tabs and follows the one authentication flow that may run at a time. The
 * flow ends when the app is reopened through its redirect address ([onRedirect]) or when it is
 * cancelled.
 */
class SandboxBrowserControllerImpl(container: DependencyContainer?) : SandboxBrowserController {

    /**
     * Learns how a page opened for a result went.
     */
    interface ActivityResultListener {
        fun onActivityStarted()
        fun onActivityStartFailed(errorMessage: String?)
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(container)

    private val customTabsManager = CustomTabsManager()

    override fun openCustomTab(
        activity: Activity,
        url: String,
        launchAsNewTask: Boolean,
        resultListener: ActivityResultListener?,
    ): Boolean {
        if (resultListener != null && pendingListener != null) {
            resultListener.onActivityStartFailed("Another authentication is in progress.")
            return false
        }
        return try {
            val uri = Uri.parse(url)
            if (resultListener != null) pendingListener = resultListener
            customTabsManager.launchCustomTab(activity, uri) { launcher ->
                try {
                    if (launchAsNewTask) {
                        launcher.customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    launcher.launch(activity)
                    resultListener?.onActivityStarted()
                } catch (e: Throwable) {
                    if (resultListener != null) pendingListener = null
                    resultListener?.onActivityStartFailed(e.message)
                }
            }
            true
        } catch (e: Throwable) {
            if (resultListener != null) pendingListener = null
            logError(this, "Failed to open a custom tab for $url, exception: ${e.message}")
            resultListener?.onActivityStartFailed(e.message)
            false
        }
    }

    override fun openInBrowser(
        activity: Activity,
        url: String,
        launchAsNewTask: Boolean,
        resultListener: ActivityResultListener?,
    ): Boolean {
        if (openCustomTab(activity, url, launchAsNewTask, resultListener)) {
            return true
        }
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (launchAsNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            logError(this, "No browser found to open $url")
            false
        }
    }

    override fun isAuthenticationInProgress(): Boolean = pendingListener != null

    companion object {

        /**
         * The listener of the authentication flow that is running, if any.
         */
        private var pendingListener: ActivityResultListener? = null

        /**
         * The app was reopened through its redirect address: the flow ends with that address.
         */
        fun onRedirect(data: Intent?) {
            val listener = pendingListener ?: return
            pendingListener = null
            listener.onActivityResult(Activity.RESULT_OK, data)
        }

        /**
         * The user came back without finishing the flow.
         */
        fun onCancelled() {
            val listener = pendingListener ?: return
            pendingListener = null
            listener.onActivityResult(Activity.RESULT_CANCELED, null)
        }
    }
}
