package com.selviren.mobile.sdk.core.analytics.model

import analytics.event.ErrorCollector
import analytics.event.EventBuilder
import app.analytics.LogLevel
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.BridgedPayload

/**
 * An analytics event of the SDK's components: its name and level, the message of an error, and
 * its payloads and parameters.
 */
class AnalyticsEvent(
    val name: String,
    val level: LogLevel,
    val message: String?,
    val payloads: List<AnalyticsPayload>,
    val params: Map<String, String?>,
) {

    class Builder(val name: String, val level: LogLevel, val message: String?) {

        private val payloads = LinkedHashMap<String, AnalyticsPayload>()
        private val params = LinkedHashMap<String, String?>()

        /**
         * The payload added last; setting one adds it.
         */
        var payload: AnalyticsPayload?
            get() = payloads.values.lastOrNull()
            @JvmName("assignPayload")
            set(value) {
                addPayload(value)
            }

        /**
         * Adds the payload, replacing one of the same name.
         */
        fun addPayload(payload: AnalyticsPayload?): Builder {
            if (payload != null) {
                payloads[payload.getName()] = payload
            }
            return this
        }

        fun setPayload(payload: AnalyticsPayload?): Builder = addPayload(payload)

        fun webViewPayload(payload: AnalyticsPayload?): Builder = addPayload(payload)

        fun withParams(params: Map<String, String?>): Builder {
            this.params.putAll(params)
            return this
        }

        fun withParam(param: Pair<String, String?>): Builder {
            params[param.first] = param.second
            return this
        }

        fun addProperty(property: Pair<String, String?>): Builder = withParam(property)

        fun build(): AnalyticsEvent = AnalyticsEvent(name, level, message, payloads.values.toList(), LinkedHashMap(params))

        /**
         * The same event as the SDK's analytics manager sends it.
         */
        fun toEventBuilder(): EventBuilder {
            val eventBuilder = EventBuilder(name, level)
            if (message != null) {
                eventBuilder.addStep(ErrorCollector(name, message, null))
            }
            eventBuilder.withParams(LinkedHashMap(params))
            for (payload in payloads.values) {
                eventBuilder.withPayload(BridgedPayload(payload))
            }
            return eventBuilder
        }
    }

    companion object {

        /**
         * An error event with its technical message.
         */
        fun create(eventName: String, techMessage: String?): Builder = Builder(eventName, LogLevel.Error, techMessage)

        fun builder(eventName: String, techMessage: String?): Builder = create(eventName, techMessage)
    }
}
