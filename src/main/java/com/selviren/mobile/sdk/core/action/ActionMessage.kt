package com.selviren.mobile.sdk.core.action

import android.webkit.WebView
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * A message as a feature's action sees it, with the web view it came from.
 */
data class ActionMessage(
    val action: String,
    val messageId: String,
    val receiver: String,
    val sender: String,
    val params: Map<String, String>,
    val source: ActionMessageSource,
)

/**
 * Where an action message came from: its web view, if still known.
 */
data class ActionMessageSource(val webView: WebView?)

/**
 * Runs a feature's actions for the messenger; reports what goes wrong.
 */
interface ActionHandler {

    val analyticsLoggerDelegate: AnalyticsLoggerDelegate?

    /**
     * The error reported when the handler cannot reach what it works on.
     */
    val errorMessage: String

    fun reportError(message: String, location: String) {
        com.selviren.mobile.sdk.core.log.logError(this, "$location: $message")
        analyticsLoggerDelegate?.log(AnalyticsEvent.create("actionHandlerError", "$location: $message"))
    }
}

/**
 * Receives the messages of a feature's actions and sends their responses.
 */
interface ActionMessenger {

    val analyticsLoggerDelegate: AnalyticsLoggerDelegate?

    fun isActionSupported(action: String): Boolean

    fun handleMessage(message: ActionMessage, controller: NativeFunctionsController)

    /**
     * Called once a response to the message has gone out.
     */
    fun respond(actionMessage: ActionMessage)

    fun logEvent(builder: AnalyticsEvent.Builder) {
        analyticsLoggerDelegate?.log(builder)
    }

    fun logError(errorMessage: String, message: ActionMessage) {
        com.selviren.mobile.sdk.core.log.logError(this, "$errorMessage Message: $message")
        logEvent(AnalyticsEvent.create("actionMessageError", errorMessage))
    }

    fun logMessageHandled(message: ActionMessage) {
        com.selviren.mobile.sdk.core.log.logDebug(this, "Handled action ${message.action} (${message.messageId})")
    }

    /**
     * Answers the message's sender with the given action and parameters.
     */
    fun sendResponse(
        message: ActionMessage,
        action: String,
        params: Map<String, String?>,
        controller: NativeFunctionsController,
    ) {
        val response = WebViewMessage(
            action,
            controller.targetName,
            message.sender,
            message.messageId,
            params.filterValues { it != null }.mapValues { it.value!! },
        )
        controller.sendMessage(response)
        respond(message)
    }
}
