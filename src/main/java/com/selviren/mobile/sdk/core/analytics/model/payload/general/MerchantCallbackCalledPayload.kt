package com.selviren.mobile.sdk.core.analytics.model.payload.general

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * A callback of the merchant's app that the SDK called: the callback, its class, the method and
 * the event passed to it.
 */
class MerchantCallbackCalledPayload(
    private val callback: String,
    private val className: String,
    private val method: String,
    private val eventName: String?,
) : AnalyticsPayload {

    override fun getName() = "merchantCallback"

    override fun toMap(): Map<String, Any?> =
        linkedMapOf("callback" to callback, "className" to className, "method" to method, "eventName" to eventName)
}
