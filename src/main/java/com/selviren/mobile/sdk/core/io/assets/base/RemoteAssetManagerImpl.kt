/*
 * Refreshes an asset from the network and keeps a stored copy along with its Last-Modified
 * metadata, reporting each stage through analytics events. Subclasses supply the URL, log tag,
 * fetch events and a companion local manager that holds the metadata. refresh runs in order: it
 * may purge stored copies, then builds a conditional GET, executes it on the IO dispatcher, and
 * maps the status code to an Either. That Either is folded into the success or failure handler. On
 * a 200, the success handler parses, validates, saves and logs; validateDates in the companion
 * decides how the new metadata compares with the stored metadata.
 */
package com.selviren.mobile.sdk.core.io.assets.base

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createEventBuilder
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AssetValidationPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.di.Dispatchers
import com.selviren.mobile.sdk.core.io.assets.util.AssetsUtil
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.util.Either
import com.selviren.mobile.sdk.core.util.Validation
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * The base class to be used for common use cases for all assets fetched over the network.
 */
@Suppress("TooManyFunctions")
internal abstract class RemoteAssetManagerImpl<T : Any>(
    dependencyContainer: DependencyContainer?
) : AssetManagerImpl<T>(dependencyContainer), AssetManager {

    /**
     * Instance of OkHttpClient
     */
    private val okHttpClient: Lazy<OkHttpClient> = lazy {
        // Runs once, on the first request. It reuses the network manager's client when one exists;
        // otherwise it builds a client whose merchant id and base URL are null unless the
        // container is a DependencyContainerImpl.
        dependencyContainer?.networkManager?.value?.okHttpClient ?: NetworkManager.createOkHttpClient(
            merchantId = (dependencyContainer as? DependencyContainerImpl)?.integrationController?.merchantId,
            baseUrl = (dependencyContainer as? DependencyContainerImpl)?.integrationController?.environment?.url
        )
    }

    /**
     * Get the endpoint.
     */
    abstract fun getUrl(): String

    /**
     * Caller that is used in logging.
     */
    abstract fun getTag(): String

    /**
     * Get the [Analytics.Event] to be fired when asset fetch is started.
     */
    abstract fun getFetchStartedEvent(): Analytics.Event

    /**
     * Set of comparisons to perform validation for the fetched asset.
     */
    companion object {
        /**
         * Compares the new Last-Modified date with the stored one, combined with whether the
         * content is unchanged. A later date with changed content, or the same date with unchanged
         * content, gives SUCCESS. The same date with changed content, or an earlier date, gives
         * FAILURE. No stored date with a new date gives UNCERTAIN. Both dates missing gives
         * SUCCESS.
         */
        fun validateDates(
            newAsset: AssetData<Precondition>?,
            currentAsset: AssetData<Precondition>?,
            isEqual: Boolean
        ): Validation {
            val newDate = newAsset?.value?.date
            val currentDate = currentAsset?.value?.date
            return when {
                currentDate == null && newDate == null -> Validation.SUCCESS
                currentDate == null && newDate != null -> Validation.UNCERTAIN
                currentDate != null && newDate == null -> {
                    if (isEqual) {
                        Validation.UNCERTAIN
                    } else {
                        Validation.FAILURE
                    }
                }

                currentDate != null && newDate != null -> when {
                    newDate.after(currentDate) -> {
                        if (isEqual) {
                            Validation.UNCERTAIN
                        } else {
                            Validation.SUCCESS
                        }
                    }

                    newDate == currentDate -> {
                        if (isEqual) {
                            Validation.SUCCESS
                        } else {
                            Validation.FAILURE
                        }
                    }

                    else -> Validation.FAILURE
                }

                else -> Validation.UNCERTAIN
            }
        }

        /**
         * Logs the failure through the given manager's own analytics, naming its asset; a null
         * reason appears as "null" in the message.
         */
        fun reportFetchFailure(remoteAssetManager: RemoteAssetManagerImpl<*>, exceptionReason: String?) {
            remoteAssetManager.logAnalyticsEvent(
                AnalyticsEvent.create(
                    tag = remoteAssetManager.getTag(),
                    message = "Failed to fetch ${remoteAssetManager.getAssetName().name} from remote, error: $exceptionReason"
                )
            )
        }
    }

    /**
     * Send asset validation event.
     */
    @Suppress("LongParameterList")
    private fun sendValidationEvent(
        validation: Validation,
        newAsset: AssetData<Precondition>?,
        currentAsset: AssetData<Precondition>?,
        isEqual: Boolean
    ) {
        // SUCCESS and UNCERTAIN use the shared event builder, while FAILURE builds a raw event
        // tagged with the event name and no message; every branch then gets the same payload.
        val eventBuilder = when (validation) {
            Validation.SUCCESS -> createEventBuilder(Analytics.Event.ASSET_VALIDATION_SUCCESS)
            Validation.UNCERTAIN -> createEventBuilder(Analytics.Event.ASSET_VALIDATION_UNCERTAIN)
            Validation.FAILURE -> AnalyticsEvent.create(tag = Analytics.Event.ASSET_VALIDATION_FAILURE.eventName, message = null)
        }
        // Carries both metadata values and the content-equality flag, so the event shows the
        // inputs that produced the validation result.
        val eventPayload = AssetValidationPayload(
            result = getAssetName(),
            metaData = newAsset?.value,
            currentMetaData = currentAsset?.value,
            isSameAssetContent = isEqual
        )
        eventBuilder.setPayload(payload = eventPayload)
        logAnalyticsEvent(eventBuilder)
    }

    /**
     * Get the local version of the asset.
     */
    abstract fun getLocalAssetManager(): AssetManagerImpl<*>?

    /**
     * Get the [Analytics.Event] to be fired when asset fetch is successful.
     */
    abstract fun getFetchSuccessEvent(): Analytics.Event

    /**
     * Refresh the asset.
     */
    fun refresh(callback: (() -> Unit)?) {
        // (1) clear the stored assets if a local version exists
        try {
            // Step 1 runs only when an application context is available and the local metadata
            // asset is stored. In that case both the main and local copies are deleted and the
            // asset is reloaded. Any error is swallowed so the network fetch still happens.
            val context = (KlarnaMobileSDKCommon.getContext())?.applicationContext
            if (context != null) {
                val localAssetName = getLocalAssetManager()?.getAssetName()
                dependencyContainer
                val hasLocalAsset = AssetsUtil.hasAsset(context, localAssetName)
                if (hasLocalAsset) {
                    // delete the main bundle
                    AssetsUtil.deleteAsset(context, getAssetName())
                    // delete the local version of the bundle
                    AssetsUtil.deleteAsset(context, getLocalAssetManager()?.getAssetName())
                    // reload the asset
                    loadAsset(true)
                }
            }
        } catch (exception: Throwable) {
            // Do nothing
        }

        // (2) prepare request
        val preparedRequest: Request? = try {
            // If getUrl or the builder throws, for example on a malformed URL, the request is null
            // and step 3 is skipped, so neither handler runs.
            val urlString = getUrl()
            val requestBuilder = Request.Builder()
            requestBuilder.url(urlString)
            requestBuilder.method("GET", null)

            // Using the locally stored Last-Modified-Time as value for the If-Modified-Since request header.
            getLocalAssetManager()?.getPrecondition()?.lastModified?.let { lastModified ->
                requestBuilder.header("If-Modified-Since", lastModified)
            }
            // If-Modified-Since is set only when local metadata holds a lastModified value, which
            // lets the server answer 304 instead of resending the body.
            requestBuilder.build()
        } catch (e: Throwable) {
            logError("Failed to create a network request to fetch asset, message: ${e.message}")
            null
        }

        // Handles an Error result: it reports the failure and then invokes the callback.
        val failureHandler: (Throwable) -> Unit = { asyncExceptionTree ->
            reportFetchFailure(this, asyncExceptionTree.message)
            callback?.invoke()
        }

        // A 304 arrives here as null, so nothing is read or saved and only the callback runs.
        // body.string() consumes the body, so it can be read just once.
        val successHandler: (Response?) -> Unit = { httpResponse ->
            // (6.1) read content
            httpResponse?.body?.string()?.let { responseText ->

                // (6.2) parse content
                val parsedAsset = getAssetParser().parseAsset(responseText, dependencyContainer?.analyticsLoggerDelegate)

                // An unparsable body leaves both stored copies untouched; only the callback runs
                // afterwards.
                if (parsedAsset != null) {
                    // (6.3) cache asset
                    val assetData = AssetData(parsedAsset, responseText)

                    // (6.4) parse Last-Modified value
                    val lastModified: AssetData<Precondition>? = try {
                        // The raw header is wrapped in a Precondition and parsed by the local
                        // manager's parser. A missing header or a parse error yields null, and
                        // that null is still saved as local metadata below.
                        val lastModified: String? = httpResponse.header("Last-Modified")
                        if (lastModified != null) {
                            val lastModifiedPrecondition = Precondition(lastModified)
                            getLocalAssetManager()?.getAssetParser()?.parseLastModified(
                                lastModifiedPrecondition
                            )
                        } else {
                            null
                        }
                    } catch (_: Throwable) {
                        null
                    }

                    // send asset fetch started event
                    logAnalyticsEvent(createEventBuilder(getFetchStartedEvent()))

                    try {
                        // Both reads happen before saveAsset, so the metadata and the equality
                        // check reflect the previously stored state, not the new one.
                        val currentLoadedMetadata = getLocalAssetManager()?.loadAsset(false)

                        // isEqual depends on AssetData equality between the freshly built data and
                        // the currently loaded main asset.
                        val isEqual = assetData == loadAsset(false)
                        val validation = validateDates(
                            newAsset = lastModified,
                            currentAsset = currentLoadedMetadata,
                            isEqual = isEqual
                        )
                        sendValidationEvent(
                            validation = validation,
                            newAsset = lastModified,
                            currentAsset = currentLoadedMetadata,
                            isEqual = isEqual
                        )
                    } catch (validationException: Throwable) {
                        // A validation error is logged as its own event but does not stop the
                        // asset from being saved.
                        val message = "Failed to validate asset, exception: ${validationException.message}"
                        AnalyticsEvent.create(Analytics.Event.ASSET_VALIDATION_ERROR.eventName, message)
                            .let(::logAnalyticsEvent)
                    }

                    // (6.5) store asset data
                    saveAsset(assetData)
                    // The main asset is saved before its metadata, so the next If-Modified-Since
                    // uses this response's Last-Modified value.
                    getLocalAssetManager()?.saveAsset(asset = lastModified)

                    // Logs "unknown" when the response had no usable Last-Modified value.
                    logDebug("${getAssetName()} updated to version: " + "${lastModified?.value?.lastModified ?: "unknown"}")

                    // The success event carries lastModified as a property, which may be null.
                    createEventBuilder(getFetchSuccessEvent()).apply {
                        addProperty(Pair("lastModified", lastModified?.value?.lastModified))
                    }.let(::logAnalyticsEvent)
                }
            }

            callback?.invoke()
        }

        // fold sends Error to failureHandler and Value to successHandler. Any exception thrown
        // inside either one is reported as a fetch failure, and the callback is then invoked.
        val handleNetworkResponse: (Either<Response?>) -> Unit = { asyncResult ->
            try {
                asyncResult.fold(failureHandler, successHandler)
            } catch (internalException: Throwable) {
                reportFetchFailure(this, internalException.message)
                callback?.invoke()
            }
        }

        // (3) execute request
        preparedRequest?.let { request ->
            launch(Dispatchers.IO) {
                // execute blocks, which is why it runs inside the IO-dispatcher coroutine rather
                // than on the caller's thread.
                try {
                    // (4) read response
                    val httpResponse = okHttpClient.value.newCall(request).execute()

                    // (5) check status code
                    when (val statusCode: Int = httpResponse.code) {
                        // The body is not needed for a 304, so the response is closed here and a
                        // null Value is emitted.
                        HttpURLConnection.HTTP_NOT_MODIFIED -> {
                            this@RemoteAssetManagerImpl.logDebug("${getAssetName().logTag} already up to date")

                            // Emitting a null response when the server returns 304
                            httpResponse.close()
                            handleNetworkResponse(Either.Value(null))
                        }

                        HttpURLConnection.HTTP_OK -> {
                            // The response is passed on still open; the success handler's
                            // body.string() reads and closes it.
                            handleNetworkResponse(Either.Value(httpResponse))
                        }

                        else -> {
                            // Any other code is closed and turned into an Error whose message ends
                            // with the URL and code, for example ": 404".
                            val errorMessage =
                                "Received an unexpected response code for ${this@RemoteAssetManagerImpl.getAssetName().name}" +
                                    " at ${httpResponse.request.url}: $statusCode"
                            logDebug(errorMessage)
                            httpResponse.close()

                            handleNetworkResponse(Either.Error(Throwable(errorMessage)))
                        }
                    }
                } catch (requestException: Throwable) {
                    // Exceptions from execute, such as I/O failures, take the same failure path as
                    // unexpected status codes.
                    handleNetworkResponse(Either.Error(requestException))
                }
            }
        }
    }
}
