package com.selviren.mobile.sdk.core.communication

import com.selviren.mobile.sdk.core.webview.WebViewWrapper

/**
 * A message between the native side and a web view component: what to do ([action]), who sends
 * it and to whom, the id that ties a response to its request, and the string parameters. A
 * message that came from a web view knows that web view's [wrapper].
 */
data class WebViewMessage @JvmOverloads constructor(
    val action: String,
    val sender: String,
    val receiver: String,
    val messageId: String,
    val params: Map<String, String>,
    var wrapper: WebViewWrapper? = null,
)
