package com.selviren.mobile.sdk.core.webview

/**
 * A message of a web view's message bridge: what it asks for, which receiver it is for, and its
 * data.
 */
data class WebViewBridgeMessage(
    val action: String?,
    val receiverName: String?,
    val bridgeData: String?,
)
