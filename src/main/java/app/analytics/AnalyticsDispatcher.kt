/*
 * Sends analytics events to a remote endpoint over HTTP. log filters each event builder by the
 * current level and launches an IO coroutine that runs an EventSendTask, which builds the event
 * and calls postEvent. postEvent adds the event name and install, session and timestamp parameters
 * to the endpoint, then posts the event as JSON. The endpoint is resolved once, either from given
 * EndPoints or from ConfigManager through getBaseUrl, and falls back to the production default if
 * that fails. The companion holds state shared by all instances: install id, session id generator
 * and default level.
 */
package app.analytics

import analytics.event.AnalyticsEvent
import analytics.event.EventBuilder
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrlKt
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.ParserUtil
import app.config.ConfigManager
import app.env.SdkEnvironment
import barcode.encoding.EncoderConfig
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPoints
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.Random
import kotlin.coroutines.CoroutineContext

internal class AnalyticsDispatcher(private val httpClient: OkHttpClient) : CoroutineScope {

    // Events are sent from a job on the IO dispatcher.
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO

    /**
     * The level is copied from defaultLogLevel when the dispatcher is built, so changing the
     * default later does not affect an existing instance.
     */
    var logLevel: Level = defaultLogLevel

    /**
     * The endpoint is resolved on first read and cached. A null result is not stored, so every
     * later read tries resolveEndpoint again.
     */
    var endpoint: HttpUrl? = null
        get() = field ?: resolveEndpoint().also { field = it }

    // region logging
    fun log(request: EventBuilder) {
        // Level ordinals: 0 sends nothing, 1 errors only, 2 info and errors, 3 everything.
        when (logLevel.ordinal) {
            0 -> return
            1 -> if (request.level != LogLevel.Error) return
            2 -> if (request.level != LogLevel.Info && request.level != LogLevel.Error) return
            3 -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
        // Each accepted event gets its own coroutine under the dispatcher's Job, so cancelling
        // that Job stops any sends still pending.
        launch(Dispatchers.IO) {
            EventSendTask(this@AnalyticsDispatcher, request).run()
        }
    }
    // endregion

    fun getBaseUrl(endPoints: EndPoints?): String {
        return try {
            // A missing or null endpoint url, at any level, falls through the elvis operator to
            // the matching built-in default.
            if (SdkEnvironment.isTestMode()) {
                // in test mode, use the test endpoint or the staging default
                endPoints?.testEndpointUrl?.let { EndPointUrlKt.toUrl(it) }?.toString()
                        ?: SdkEnvironment.stagingAnalyticsUrl()
            } else {
                // else, use the production endpoint or the production default
                endPoints?.prodEndPointUrl?.let { EndPointUrlKt.toUrl(it) }?.toString()
                        ?: SdkEnvironment.productionAnalyticsUrl()
            }
        } catch (error: Throwable) {
            // Any failure is logged and an empty string is returned instead of throwing.
            logError(this, "Failed to get base url, exception: ${error.message}")
            ""
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun postEvent(event: AnalyticsEvent) {
        // Reading endpoint here triggers resolution the first time an event is posted.
        endpoint?.let { endpoint ->
            try {
                // The event name becomes the last path segment, so an event named "load" posts to
                // <base>/load?iid=…&sid=…&timestamp=….
                val httpUrl = endpoint.newBuilder().let {
                    it.addPathSegment(event.name)
                    // Add installId, generated once and then reused
                    val iid = synchronized(sessionIdGenerator) {
                        // Locking on the shared sessionIdGenerator means concurrent first events
                        // agree on a single id. The id lies between 0 and Int.MAX_VALUE minus one,
                        // and it is held only in memory.
                        installId ?: Random().nextInt(Int.MAX_VALUE).also { installId = it }
                    }
                    it.addQueryParameter("iid", iid.toString())
                    // Add session id
                    it.addQueryParameter("sid", sessionIdGenerator.sessionId())
                    // Add timestamp
                    it.addQueryParameter("timestamp", SdkEnvironment.currentTimestamp())
                    it.build()
                }
                val requestBuilder = Request.Builder()
                val requestBody = RequestBody.create(
                    "application/json".toMediaType(),
                    ParserUtil.serialize(event.toMap())
                )
                requestBuilder.post(requestBody)
                requestBuilder.url(httpUrl)
                val request = requestBuilder.build()

                // This call blocks, which is acceptable because it runs on an IO thread. use
                // closes the response, and an unsuccessful response is dropped without a log.
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        logDebug(this, "Analytics Dispatcher: Submitted $logLevel: ${event.name}")
                    }
                }
            } catch (error: Throwable) {
                // Errors are logged and swallowed here, so EventSendTask does not see network
                // failures.
                logError(this, "Failed to post event with exception: ${error.message}")
            }
        } ?: logError(this, "Failed to post event. Analytics url was not correctly set.")
    }

    fun resolveEndpoint(endPoints: EndPoints? = null): HttpUrl? {
        return try {
            // EndPoints passed in take priority over the config lookup. If any step of the config
            // chain is null, getBaseUrl receives null and uses the defaults.
            val analyticsEndPoints = endPoints ?: ConfigManager.instance().configFile()
                ?.configuration
                ?.klarnaSdk
                ?.analytics
            val baseUrl = getBaseUrl(analyticsEndPoints)
            val httpUrl = baseUrl.toHttpUrlOrNull()
            val url = httpUrl?.let {
                val urlString = it.toString()
                val builder = it.newBuilder()
                // Urls ending in the in-app path get the SDK artifact segment appended.
                if (!it.pathSegments.contains("inappsdk-android-v2.0.35")) {
                    if (urlString.endsWith("in-app") || urlString.endsWith("in-app/")) {
                        builder.addPathSegment("inappsdk-android-v2.0.35")
                    }
                }
                builder.build()
            } ?: let {
                logError(this, "Unparsable base url, make sure you are working with right url")
                SdkEnvironment.productionAnalyticsUrl().toHttpUrlOrNull()
                    ?.newBuilder()?.build()
            }
            url
        } catch (error: Throwable) {
            logError(this, "Failed to resolve endpoints for analytics, setting production endpoints as default.")
            SdkEnvironment.productionAnalyticsUrl().toHttpUrlOrNull()
                ?.newBuilder()?.build()
        }

    }

    companion object {
        /**
         * This object is shared by all dispatchers. It supplies the session id and also serves as
         * the lock for installId.
         */
        val sessionIdGenerator = EncoderConfig(1, 0)

        var installId: Int? = null
        var appVersion: String? = null

        @Volatile
        var instance: AnalyticsDispatcher? = null

        var defaultLogLevel: Level = Level.info
    }

}
