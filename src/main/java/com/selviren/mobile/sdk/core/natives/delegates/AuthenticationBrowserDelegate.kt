/*
 * Handles the WebView's showAuthenticationBrowser request. It checks that no authentication is
 * already running and that the requested URL is present and matches an allowed pattern, then opens
 * it in a custom tab through the sandbox browser controller. Each outcome that gets reported
 * reaches the WebView as a showAuthenticationBrowserResponse message built by sendResponse, with
 * success, a reason from AuthenticationResult and, for most failures, a message. Failures found
 * before launch are answered inside handle; after launch, the inner ResultListener receives the
 * activity result and answers later, forwarding the redirect URL's query parameters on success.
 * Each step is also logged or tracked as an analytics event carrying the requested URL.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.toAnalyticsEventBuilder
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AuthenticationBrowserPayload
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.extensions.getUrlParam
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.log
import com.selviren.mobile.sdk.core.natives.HandshakeFeatures
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserControllerImpl
import com.selviren.mobile.sdk.core.payments.di.PaymentsDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.IntentUtils
import com.selviren.mobile.sdk.core.util.platform.getActivity
import java.net.URLDecoder
import java.util.regex.Pattern

/**
 * Handles 'showAuthenticationBrowser' native message
 */
internal class AuthenticationBrowserDelegate(
    container: DependencyContainer
) : NativeFunctionsDelegate {

    /**
     * Weak providers
     */
    private val dependencyContainer: DependencyContainer? by WeakReferenceDelegate(container)

    /**
     * Default values
     */
    private val defaultWhitelistedUrlPatterns = arrayListOf(
        /**
         * Default regular expressions for all Klarna *.selviren.com|net or *.klarnacdn.net URLs
         */
        "^https://(([a-zA-Z0-9-]+\\.)+)?klarna\\.(net|com)((\\/|\\?).*)?$",
        "^https://(([a-zA-Z0-9-]+\\.)+)?klarnacdn\\.net((\\/|\\?).*)?$"
    )

    /**
     * Results from an authentication request
     */
    enum class AuthenticationResult(val value: String) {
        // Each value's string is what the response's "reason" field carries; only REDIRECTED is
        // sent with success "true".
        FAILED("failed"),
        ALREADY_IN_PROGRESS("alreadyInProgress"),
        REDIRECTED("redirected"),
        USER_CANCELED("userCanceled")
    }

    /**
     * Returns true if the message action is showAuthenticationBrowser
     */
    override fun canHandle(message: WebViewMessage): Boolean {
        // Exact, case-sensitive comparison; handle checks this again itself, so a direct call with
        // another action only logs and returns.
        return message.action == "showAuthenticationBrowser"
    }

    /**
     * Logs [errorName] and tracks an analytics event for authentication flows
     * with the given [eventName] and [errorName].
     */
    private fun trackAuthenticationEvent(eventName: String, errorName: String, url: String?) {
        // Logged before the container check, so the error is still logged when the container or
        // analytics manager is null and no event is tracked.
        log(errorName)

        // dependencyContainer is read through WeakReferenceDelegate and typed nullable, so the
        // whole tracking step is skipped when it or its analyticsManager is null.
        dependencyContainer?.analyticsManager?.also { analyticsManager ->
            val analyticsEvent = AnalyticsEvent.create(eventName, errorName)
            // The payload pairs the requested URL, which is null or blank for the missing-URL
            // error, with the redirect URI from IntentUtils and whether the handshake reports
            // authentication browser support.
            val payload = AuthenticationBrowserPayload(
                url,
                IntentUtils.getRedirectUri(),
                HandshakeFeatures.isAuthenticationBrowserSupported()
            )
            analyticsEvent.setPayload(payload)
            analyticsManager.track(analyticsEvent)
        }
    }

    /**
     * Tracks analytics events for authentication flows
     */
    private fun trackAnalyticsEvent(event: Analytics.Event, url: String?) {
        // Builds the same payload as trackAuthenticationEvent, but the event comes from a
        // predefined Analytics.Event instead of a free event and error name, and nothing is
        // logged.
        dependencyContainer?.analyticsManager?.also { analyticsManager ->
            val analyticsEvent = event.toAnalyticsEventBuilder()
            val payload = AuthenticationBrowserPayload(
                url,
                IntentUtils.getRedirectUri(),
                HandshakeFeatures.isAuthenticationBrowserSupported()
            )
            analyticsEvent.setPayload(payload)
            analyticsManager.track(analyticsEvent)
        }

    }

    /**
     * Sends the response back to WebView with the result of the authentication flow
     */
    private fun sendResponse(
        nativeFunctionsController: NativeFunctionsController,
        webViewMessage: WebViewMessage,
        additionalParams: Map<String, String>
    ) {
        // The reply reuses the request's sender and messageId together with the controller's
        // targetName, so it pairs with the request that asked; additionalParams become the message
        // params as given.
        val message = WebViewMessage(
            "showAuthenticationBrowserResponse",
            nativeFunctionsController.targetName,
            webViewMessage.sender,
            webViewMessage.messageId,
            additionalParams
        )
        nativeFunctionsController.sendMessage(message)
    }

    /**
     * Checks run in a fixed order (in progress, missing URL, allowed URL, Activity), and each
     * failure replies once and returns, so a request gets at most one reply from this method.
     */
    override fun handle(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        if (!canHandle(message)) {
            log("handleMessage: Can only handle messages with action showAuthenticationBrowser.")
            return
        }

        // Tracked before any check, so every handled request produces a start event, including the
        // ones rejected below.
        trackAnalyticsEvent(Analytics.Event.AUTHENTICATION_BROWSER_START, message.params.getUrlParam())

        // A null container or controller does not compare equal to true and so counts as no
        // authentication in progress.
        if (dependencyContainer?.sandboxBrowserController?.isAuthenticationInProgress() == true) {
            sendResponse(
                nativeFunctionsController = nativeFunctionsController,
                webViewMessage = message,
                additionalParams = mapOf(
                    "success" to "false",
                    "reason" to AuthenticationResult.ALREADY_IN_PROGRESS.value
                )
            )

            // Only one authentication may run at a time; this rejection leaves the running flow
            // and its listener untouched.
            trackAnalyticsEvent(Analytics.Event.AUTHENTICATION_BROWSER_ALREADY_IN_PROGRESS, message.params.getUrlParam())
            return
        }

        val authUrl = message.params.getUrlParam()

        // Null, empty and whitespace-only URL params all end here; for example "  " is rejected
        // with reason "failed".
        if (authUrl.isNullOrBlank()) {
            sendResponse(
                nativeFunctionsController = nativeFunctionsController,
                webViewMessage = message,
                additionalParams = mapOf(
                    "success" to "false",
                    "reason" to AuthenticationResult.FAILED.value,
                    "message" to "URL param is missing or blank."
                )
            )

            trackAuthenticationEvent(
                "authenticationBrowserUrlMissingError",
                "URL param is missing or blank.",
                authUrl
            )
            return
        }

        // The URL must fully match one allowed pattern before any browser is opened; see
        // isUrlWhitelisted.
        if (!isUrlWhitelisted(url = authUrl)) {
            sendResponse(
                nativeFunctionsController = nativeFunctionsController,
                webViewMessage = message,
                additionalParams = mapOf(
                    "success" to "false",
                    "reason" to AuthenticationResult.FAILED.value,
                    "message" to "URL is not whitelisted."
                )
            )

            trackAuthenticationEvent(
                "authenticationBrowserUrlNotWhitelistedError",
                "URL is not whitelisted.",
                authUrl
            )
            return
        }

        // The Activity is reached through the message's wrapper and its WebView; a null at any
        // link in that chain leads to the no-Activity failure below.
        val activity: Activity? = message.wrapper?.webView?.getActivity()

        if (activity != null) {
            // openCustomTab returning false is the only case answered here. A true result leaves
            // the answer to ResultListener. A null result, from a null container or controller,
            // sends no response.
            dependencyContainer?.sandboxBrowserController?.openCustomTab(
                activity = activity,
                url = authUrl,
                launchAsNewTask = false,
                resultListener = ResultListener(
                    nativeFunctionsController = nativeFunctionsController,
                    webViewMessage = message
                )
            )?.takeIf { isOpened -> !isOpened }?.also {
                sendResponse(
                    nativeFunctionsController = nativeFunctionsController,
                    webViewMessage = message,
                    additionalParams = mapOf(
                        "success" to "false",
                        "reason" to AuthenticationResult.FAILED.value,
                        "message" to "Failed to open a custom tab."
                    )
                )

                trackAuthenticationEvent(
                    "authenticationBrowserFailedToOpenCustomTabError",
                    "Failed to open a custom tab.",
                    authUrl
                )
            }
        } else {
            sendResponse(
                nativeFunctionsController = nativeFunctionsController,
                webViewMessage = message,
                additionalParams = mapOf(
                    "success" to "false",
                    "reason" to AuthenticationResult.FAILED.value,
                    "message" to "Failed to find an Activity to open a custom tab."
                )
            )

            trackAuthenticationEvent(
                "authenticationBrowserFoundNoActivityError",
                "Failed to find an Activity to open a custom tab.",
                authUrl
            )
        }
    }

    /**
     * An inner class, so it can call the outer sendResponse and tracking helpers; it keeps the
     * original request so that every later reply pairs with it.
     */
    inner class ResultListener(
        private val nativeFunctionsController: NativeFunctionsController,
        private val webViewMessage: WebViewMessage
    ) : SandboxBrowserControllerImpl.ActivityResultListener {

        override fun onActivityStarted() {
            // No need to notify WebView
        }

        override fun onActivityStartFailed(errorMessage: String?) {
            // A null error message falls back to this fixed text, which is both sent to the
            // WebView and used as the analytics error name.
            val message = errorMessage ?: "Authentication failed with an unknown error."

            sendResponse(
                nativeFunctionsController = nativeFunctionsController,
                webViewMessage = webViewMessage,
                additionalParams = mapOf(
                    "success" to "false",
                    "reason" to AuthenticationResult.FAILED.value,
                    "message" to message
                )
            )

            val url = webViewMessage.params.getUrlParam()
            trackAuthenticationEvent(
                "authenticationBrowserActivityStartFailureError",
                message,
                url
            )
        }

        /**
         * RESULT_OK together with a data URI is the only success path; every other combination
         * answers with success "false".
         */
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val uri = data?.data

                    if (uri != null) {
                        handleRedirect(uri)
                    } else {
                        // A missing Intent and an Intent without a data URI are told apart in both
                        // the sent message and the analytics event name.
                        val errorName = if (data == null) {
                            "Response Intent is missing."
                        } else {
                            "Redirect URL is missing."
                        }

                        sendResponse(
                            nativeFunctionsController = nativeFunctionsController,
                            webViewMessage = webViewMessage,
                            additionalParams = mapOf(
                                "success" to "false",
                                "reason" to AuthenticationResult.FAILED.value,
                                "message" to errorName
                            )
                        )

                        val url = webViewMessage.params.getUrlParam()
                        trackAuthenticationEvent(
                            if (data == null) "authenticationBrowserMissingIntentError" else "authenticationBrowserMissingUrlError",
                            errorName,
                            url
                        )
                    }
                }

                // Cancellation is reported as userCanceled with no message, and tracked with the
                // predefined cancelled event instead of an error.
                Activity.RESULT_CANCELED -> {
                    sendResponse(
                        nativeFunctionsController = nativeFunctionsController,
                        webViewMessage = webViewMessage,
                        additionalParams = mapOf(
                            "success" to "false",
                            "reason" to AuthenticationResult.USER_CANCELED.value
                        )
                    )

                    trackAnalyticsEvent(Analytics.Event.AUTHENTICATION_BROWSER_USER_CANCELLED, webViewMessage.params.getUrlParam())
                }

                else -> {
                    // Any other code is embedded in the text; for example, a result code of 5
                    // gives "Authentication failed with an unexpected activity result: 5".
                    val message = "Authentication failed with an unexpected activity result: $resultCode"

                    sendResponse(
                        nativeFunctionsController = nativeFunctionsController,
                        webViewMessage = webViewMessage,
                        additionalParams = mapOf(
                            "success" to "false",
                            "reason" to AuthenticationResult.FAILED.value,
                            "message" to message
                        )
                    )

                    val url = webViewMessage.params.getUrlParam()
                    trackAuthenticationEvent(
                        "authenticationBrowserActivityResultError",
                        message,
                        url
                    )
                }
            }
        }

        /**
         * Sends the redirect result, with the query params of the redirect URL, to the WebView.
         */
        private fun handleRedirect(uri: Uri) {
            // success and reason go in first, and each kept query parameter is added under a
            // "param." prefix, so a parameter named success cannot overwrite them.
            val additionalParams = mutableMapOf<String, String>()

            additionalParams["success"] = "true"
            additionalParams["reason"] = AuthenticationResult.REDIRECTED.value

            // Extract query param key and value pairs from the redirect URL
            // An opaque URI has no query parameter names of its own (they throw), so its names
            // come from parseQueryParameters too.
            for (queryParamName in if (uri.isOpaque) parseQueryParameters(uri.query).keys else uri.queryParameterNames) {
                // For an opaque URI the query is parsed again for each name and only the first
                // value is taken; for a hierarchical URI, getQueryParameter likewise returns the
                // first decoded value.
                val queryParamValue =
                    if (uri.isOpaque) {
                        parseQueryParameters(uri.query)[queryParamName]?.firstOrNull()
                    } else {
                        uri.getQueryParameter(queryParamName)
                    }
                // Query params with no value are not passed on to the WebView.
                if (!queryParamValue.isNullOrBlank()) {
                    additionalParams["param.$queryParamName"] = queryParamValue
                }
            }

            // The success reply is sent before the redirected event is tracked.
            sendResponse(
                nativeFunctionsController = nativeFunctionsController,
                webViewMessage = webViewMessage,
                additionalParams = additionalParams
            )

            trackAnalyticsEvent(Analytics.Event.AUTHENTICATION_BROWSER_REDIRECTED, webViewMessage.params.getUrlParam())
        }

        /**
         * Parses the query of an opaque URI into decoded keys and their values.
         * A malformed query yields the pairs parsed before the failure.
         */
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        private fun parseQueryParameters(query: String?): Map<String, List<String>> {
            // Values are lists because a key may repeat; for example, "a=1&b=&a=2" yields a mapped
            // to [1, 2] and b mapped to [""].
            val queryParameters = HashMap<String, MutableList<String>>()
            if (query != null) {
                try {
                    // When the text contains a "?", only the segment after the first one (up to
                    // any next "?") is parsed, so "x?k=v" gives "k=v"; without one, the whole text
                    // is used.
                    val parts = Regex("\\?").split(query, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // An empty query splits into no parts, so parts[0] throws and is caught, and
                    // the result is an empty map.
                    val queryString = if (parts.size > 1) parts[1] else parts[0]
                    // Trailing empty pieces are dropped, so "a=1&" gives one pair; empty pieces in
                    // between stay and become an empty key with value "".
                    val pairs = Regex("&").split(queryString, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (pair in pairs) {
                        // The limit of 2 keeps any further "=" inside the value; for example,
                        // "t=a=b" gives key t and value "a=b".
                        val keyValue = Regex("=").split(pair, 2).toTypedArray()
                        // URLDecoder turns "+" into a space and percent escapes into UTF-8
                        // characters; a broken escape such as "%zz" throws, and the pairs already
                        // stored are kept.
                        val key = URLDecoder.decode(keyValue[0], "UTF-8")
                        var value = ""
                        // A pair without "=", such as "flag", is stored with an empty value, which
                        // handleRedirect then skips as blank.
                        if (keyValue.size > 1) {
                            value = URLDecoder.decode(keyValue[1], "UTF-8")
                        }
                        queryParameters.getOrPut(key) { ArrayList() }.add(value)
                    }
                } catch (exception: Throwable) {
                    // Keep the pairs parsed so far
                }
            }
            return queryParameters
        }
    }

    /**
     * Returns true only if any of the Regular Expression (Regex) patterns matches the url.
     *
     * Uses the URL patterns provided by the Config if present,
     * otherwise the default patterns.
     */
    @Suppress("NestedBlockDepth", "TooGenericExceptionCaught")
    fun isUrlWhitelisted(url: String): Boolean {
        // Config patterns are read only when the container is a PaymentsDependencyContainerImpl;
        // any other container, or a null anywhere in the config chain, falls back to the defaults.
        val configFile = (dependencyContainer as? PaymentsDependencyContainerImpl)?.coreAssetsController?.configFile
        // A configured list replaces the defaults entirely, so an empty configured list rejects
        // every URL.
        val whitelistedUrlPatterns = configFile?.configuration?.featureToggles?.authenticationBrowserFeature?.whitelistedUrls
            ?: defaultWhitelistedUrlPatterns
        for (pattern in whitelistedUrlPatterns) {
            try {
                val match = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(url).matches()
                // The first matching pattern ends the search, so the order of the list does not
                // change the result.
                if (match) return true
            } catch (exception: Throwable) {
                // A pattern that fails to compile is logged and skipped, and the remaining
                // patterns are still tried.
                log("Failed to parse regex: $pattern. Error: ${exception.message}")
            }
        }
        // Reached when no pattern matched, including when the list is empty or every pattern
        // failed to compile.
        return false
    }
}
