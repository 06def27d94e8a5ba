package com.selviren.mobile.sdk.core.webview

import android.webkit.WebView

/**
 * Follows the SDK's web views: which role each has and when its page has loaded.
 */
interface WebViewStateController {

    fun onPageFinished(view: WebView)

    fun findRole(view: WebView?): WebViewRole?
}

/**
 * What a web view is for; [type] names it in analytics.
 */
enum class WebViewRole(val type: String) {
    PRIMARY("primary"),
    FULLSCREEN("fullscreen"),
}
