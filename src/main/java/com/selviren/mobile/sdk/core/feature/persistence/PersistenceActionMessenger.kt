/*
 * Handles putData and getData messages from the web side. Each request is logged, its key is
 * checked, the weakly held persistence controller is called through the handler, and a
 * putDataResponse or getDataResponse is sent for the same message. Result events are logged
 * through the handler's delegate, while received, handled and error events go through this
 * messenger's own delegate. respond only logs that a reply was made.
 */
package com.selviren.mobile.sdk.core.feature.persistence

import com.selviren.mobile.sdk.core.action.ActionMessage
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createEventBuilder
import com.selviren.mobile.sdk.core.analytics.model.payload.ActionMessagePayload
import com.selviren.mobile.sdk.core.analytics.model.payload.KeyValueDataPayload
import com.selviren.mobile.sdk.core.communication.extensions.keyParam
import com.selviren.mobile.sdk.core.communication.extensions.valueParam
import com.selviren.mobile.sdk.core.feature.persistence.action.model.GetDataResponse
import com.selviren.mobile.sdk.core.feature.persistence.action.model.PutDataResponse
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.failure

internal class PersistenceActionMessenger(
    private val handler: PersistenceActionHandler,
    delegate: AnalyticsLoggerDelegate?
) : ActionMessenger {
    override val analyticsLoggerDelegate by WeakReferenceDelegate(delegate)

    /**
     * isActionSupported rejects any other action, and if one still reaches handleMessage it
     * matches no branch and gets no response.
     */
    private val supportedActions = listOf(
        "putData",
        "getData"
    )

    override fun isActionSupported(action: String) = supportedActions.contains(action)

    override fun handleMessage(message: ActionMessage, controller: NativeFunctionsController) {
        val params = message.params

        // This is logged before validation, so messages that fail the key check still appear as
        // received.
        logEvent(
            Analytics.Event.ACTION_MESSAGE_RECEIVED.createEventBuilder()
                .addPayload(ActionMessagePayload.fromMessage(message))
        )

        when (message.action) {
            "putData" -> {
                val key = keyParam(params)
                // A missing key ends handling with an error response that carries only a message,
                // and no put or result events are logged.
                if (key == null) {
                    val errorMessage = "Missing key field in message."
                    logError(errorMessage, message)
                    sendResponse(
                        message,
                        "putDataResponse",
                        mapOf("message" to errorMessage),
                        controller
                    )
                    return
                }
                // The value may be null; it is passed to put unchecked.
                val value = valueParam(params)

                handler.analyticsLoggerDelegate?.log(
                    Analytics.Event.DATA_STORAGE_PUT_DATA_CALLED.createEventBuilder()
                        .addPayload(KeyValueDataPayload(key, value))
                )

                // A null controller, either never set or already collected, becomes a failure with
                // the handler's errorMessage and is reported under handlePutData, so a response is
                // still sent.
                val response = handler.persistenceController?.put(key, value)
                    ?.map { response -> PutDataResponse(response) }
                    ?: run {
                        val errorMessage = handler.errorMessage
                        handler.reportError(errorMessage, "handlePutData")
                        failure(errorMessage)
                    }

                handler.logPutDataResult(key, value, response.isSuccess)
                logMessageHandled(message)

                // On success the reply holds the key and the value from PutDataResponse; on
                // failure it holds only message, so the receiver can tell the two apart by which
                // fields are present.
                sendResponse(
                    message,
                    "putDataResponse",
                    response.fold(
                        { mapOf("key" to key, "value" to it.value) },
                        { mapOf("message" to it.message) }
                    ),
                    controller
                )
            }
            "getData" -> {
                val key = keyParam(params)
                if (key == null) {
                    val errorMessage = "Missing key field in message."
                    logError(errorMessage, message)
                    sendResponse(
                        message,
                        "getDataResponse",
                        mapOf("message" to errorMessage),
                        controller
                    )
                    return
                }

                // No value is known before the read, so the called event carries the key with a
                // null value.
                handler.analyticsLoggerDelegate?.log(
                    Analytics.Event.DATA_STORAGE_GET_DATA_CALLED.createEventBuilder()
                        .addPayload(KeyValueDataPayload(key, null))
                )

                val response = handler.persistenceController?.get(key)
                    ?.map { response -> GetDataResponse(response) }
                    ?: run {
                        val errorMessage = handler.errorMessage
                        handler.reportError(errorMessage, "handleGetData")
                        failure(errorMessage)
                    }

                // getOrNull yields null on failure, so a failed read logs a null value with
                // success false.
                handler.logGetDataResult(key, response.getOrNull()?.value, response.isSuccess)
                logMessageHandled(message)

                sendResponse(
                    message,
                    "getDataResponse",
                    response.fold(
                        { mapOf("key" to key, "value" to it.value) },
                        { mapOf("message" to it.message) }
                    ),
                    controller
                )
            }
        }
    }

    /**
     * Only records an analytics event for the reply; nothing is sent from here.
     */
    override fun respond(actionMessage: ActionMessage) {
        logEvent(
            Analytics.Event.ACTION_MESSAGE_RESPONDED.createEventBuilder()
                .addPayload(ActionMessagePayload.fromMessage(actionMessage))
        )
    }
}
