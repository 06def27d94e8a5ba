package com.selviren.mobile.sdk.core.natives

import com.selviren.mobile.sdk.core.communication.WebViewMessage

/**
 * The native side of a component's message bridge: its name and how it sends messages.
 */
interface NativeFunctionsController {

    /**
     * The name the component's messages are sent under.
     */
    val targetName: String

    fun getComponentName(): String = targetName

    fun sendMessage(message: WebViewMessage)
}

/**
 * Handles the messages of one native function for the message bridge.
 */
interface NativeFunctionsDelegate {

    fun canHandle(message: WebViewMessage): Boolean

    fun handle(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController)
}

/**
 * The native features this SDK offers the web components.
 */
object HandshakeFeatures {

    /**
     * An authentication flow opens in a custom tab and comes back through a redirect.
     */
    fun isAuthenticationBrowserSupported(): Boolean = true
}
