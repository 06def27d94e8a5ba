package com.selviren.mobile.sdk.core.webview.clients

import android.annotation.TargetApi
import android.util.Patterns
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.WebViewPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.log
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.UriUtils
import com.selviren.mobile.sdk.core.util.platform.findActivity
import com.selviren.mobile.sdk.core.util.platform.openUri
import com.selviren.mobile.sdk.core.webview.WebViewStateController

/**
 * Base class for our WebViewClient which decides where overridden urls are opened.
 */
/* internal */ open class BaseComponentWebViewClient(container: DependencyContainer?, webViewStateController: WebViewStateController) : BaseWebViewClient(container) {

    /**
     * Weak-reference to the [WebViewStateController] that is notified about the web views.
     */
    val webViewStateController: WebViewStateController? by WeakReferenceDelegate(webViewStateController)

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The controller is held weakly, so once it has been collected this call is skipped.
        webViewStateController?.onPageFinished(view!!)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val debugManager = dependencyContainer?.debugManager
        return super.shouldInterceptRequest(view, request)
    }

    @TargetApi(21)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleUrl(view, request?.url.toString())
    }

    @SuppressWarnings("deprecation")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrl(view, url)
    }

    private fun handleUrl(view: WebView?, url: String?): Boolean {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // If the browser cannot take the URL, the false result lets the web view load the http
            // or https address itself.
            return openInCustomTab(url)
        } else if (url != null && url.contains("file://")) {
            // Load the file:// url normally.
            return false
        }

        // The event is posted before handleOtherUrlSchema runs, so it is recorded for every URL
        // that reaches this point, including null, even if that URL is later opened successfully.
        dependencyContainer?.analyticsManager?.let {
            val builder = AnalyticsEvent.create(
                eventName = "failedToVerifyUrlForInternalBrowser",
                techMessage = "Failed to verify the provided url that was loaded in PaymentsWebView with Patterns.WEB_URL.matcher()"
            )
            builder.withParams(mapOf("url" to (url ?: "not-available")))
            it.postEvent(builder)
        }

        return handleOtherUrlSchema(view, url)
    }

    /**
     * Opens custom tab with the given url
     */
    private fun openInCustomTab(url: String): Boolean {
        try {
            // A URL with an http prefix that fails the WEB_URL match skips the browser and returns
            // false. Any exception thrown while opening is logged and also ends in false.
            if (Patterns.WEB_URL.matcher(url).matches()) {
                // This path uses the view manager's current activity. The fallback in
                // handleOtherUrlSchema instead finds the activity from the web view.
                dependencyContainer?.viewManager?.currentActivity()?.let {
                    if (dependencyContainer?.sandboxBrowserController?.openInBrowser(it, url, true, null) == true) {
                        return true
                    }
                }
            }
        } catch (e: Throwable) {
            this.log("Failed to load custom tabs intent for url $url, exception: ${e.message}")
        }
        return false
    }

    /**
     * Function handler for Android to open custom URL schema (other than normal http/https)
     */

    fun handleOtherUrlSchema(view: WebView?, url: String?): Boolean {
        if (url != null) {
            // Unsafe urls are rejected and not opened anywhere
            val isSafeUrl = UriUtils.isSafeUrl(url)
            if (!isSafeUrl) {
                this.log("BaseComponentWebViewClient.handleOtherUrlSchema(): URL \"$url\" is unsafe")
                dependencyContainer?.analyticsManager?.let {
                    val builder = AnalyticsEvent.create(eventName = "movingFullscreenRejectedUnsecureUrl", techMessage = "BaseComponentWebViewClient.handleOtherUrlSchema(): URL \"$url\" is unsafe")
                    builder.withParam("url" to url)
                    builder.webViewPayload(WebViewPayload.create(view, webViewStateController?.findRole(view)?.type))
                    it.postEvent(builder)
                }
                // Returning true for a rejected URL also stops the web view from loading it, so an
                // unsafe URL is not opened anywhere.
                return true
            }
            // Let the external activity handle the url
            val isHandled = dependencyContainer?.viewManager?.context?.openUri(
                url = url,
                activity = null,
                view = view,
                externalAppResolveFailedEventName = "externalActivityNotFound",
                urlSyntaxExceptionEventName = "fullscreenLoadUriSyntaxException",
                anylticsLogger = dependencyContainer?.analyticsLoggerDelegate,
                null
            ) ?: false
            // isHandled is false when the container or its context is gone, because the elvis
            // operator turns a null result into false.
            if (isHandled) {
                return true
            }

            // This is the second attempt, tried only after openUri reports that it could not
            // handle the URL.
            view?.findActivity()?.let {
                if (dependencyContainer?.sandboxBrowserController?.openInBrowser(it, url, true, null) == true) {
                    return true
                }
            }
            dependencyContainer?.analyticsManager?.let {
                val builder = AnalyticsEvent.create(eventName = "failedToResolveFullscreenUrl", techMessage = "Failed to resolve $url when overriding fullscreen url loading")
                it.postEvent(builder)
            }
        }
        // Reached for a null URL, or when neither an external app nor the browser took it. The web
        // view then loads the URL itself.
        return false
    }
}
