package com.selviren.mobile.sdk.core.analytics.model.payload

import java.util.LinkedHashMap
import webview.bridge.BridgePayload

/**
 * A payload of the components' events as a section of the SDK's analytics events.
 */
internal class BridgedPayload(private val payload: AnalyticsPayload) : BridgePayload {

    override fun getType(): String = payload.getName()

    override fun toMap(): LinkedHashMap<*, *> = LinkedHashMap(payload.toMap())
}
