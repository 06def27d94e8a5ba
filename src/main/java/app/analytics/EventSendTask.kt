/*
 * Runs one send: it turns the builder into an AnalyticsEvent and passes it to the dispatcher's
 * postEvent. A failure in either step is printed and the event is dropped.
 */
package app.analytics

import analytics.event.EventBuilder
import analytics.event.AnalyticsEvent
import java.io.IOException

internal class EventSendTask(private val analytics: AnalyticsDispatcher, private val request: EventBuilder) {

    suspend fun run() {
        val event = try {
            // If the builder returns something other than an AnalyticsEvent, the failed cast is
            // caught and nothing is sent.
            request.build() as AnalyticsEvent
        } catch (error: Throwable) {
            error.printStackTrace()
            null
        }
        if (event != null) {
            try {
                analytics.postEvent(event)
            } catch (error: IOException) {
                error.printStackTrace()
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }
}
