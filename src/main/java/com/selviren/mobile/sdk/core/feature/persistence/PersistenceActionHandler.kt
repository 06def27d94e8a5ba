/*
 * Holds a weakly referenced persistence controller and analytics delegate for the persistence
 * messenger. It logs analytics events for get and put results with the key, the value and a
 * success flag.
 */
package com.selviren.mobile.sdk.core.feature.persistence

import com.selviren.mobile.sdk.core.action.ActionHandler
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createEventBuilder
import com.selviren.mobile.sdk.core.analytics.model.payload.KeyValueDataPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.ResultPayload
import com.selviren.mobile.sdk.core.natives.persistence.NativePersistenceController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

internal class PersistenceActionHandler(controller: NativePersistenceController?, delegate: AnalyticsLoggerDelegate?) :
    ActionHandler {
    /**
     * This is a weak reference, so the getter can return null once the controller is collected;
     * callers use a safe call and fall back to errorMessage.
     */
    val persistenceController by WeakReferenceDelegate(controller)
    override val analyticsLoggerDelegate by WeakReferenceDelegate(delegate)
    override val errorMessage = "NativePersistenceController is null"


    /**
     * Logs nothing when the delegate is null or collected; the messenger passes a null value when
     * the read failed.
     */
    fun logGetDataResult(key: String, value: String?, success: Boolean) {
        analyticsLoggerDelegate?.log(
            Analytics.Event.DATA_STORAGE_GET_DATA_RESULT.createEventBuilder()
                .addPayload(KeyValueDataPayload(key, value))
                .addPayload(ResultPayload.from(success))
        )
    }

    fun logPutDataResult(key: String, value: String?, success: Boolean) {
        analyticsLoggerDelegate?.log(
            Analytics.Event.DATA_STORAGE_PUT_DATA_RESULT.createEventBuilder()
                .addPayload(KeyValueDataPayload(key, value))
                .addPayload(ResultPayload.from(success))
        )
    }
}
