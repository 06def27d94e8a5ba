package com.selviren.mobile.sdk.core.natives.features.api

import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.util.ParserUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * An implementation class for the ApiFeaturesController.
 * @param apiFeatures take in a list of apiFeatures
 */

internal class ApiFeaturesControllerImpl(
    analyticsLoggerDelegate: AnalyticsLoggerDelegate?,
    private var apiFeatures: List<ApiFeature> = getDefaultFeatures()
) : ApiFeaturesController {

    private val analyticsLoggerDelegate = WeakReferenceDelegate(analyticsLoggerDelegate)

    /**
     * @return All api features.
     */
    override fun getApiFeatures(): Collection<ApiFeature> {
        return apiFeatures
    }

    /**
     * Searches for the api feature with given name and version.
     * @return Api feature if found. Null otherwise.
     */
    override fun findApiFeature(name: String, version: Int): ApiFeature? {
        // If the list holds duplicates of a name and version, the earliest entry wins.
        return apiFeatures.firstOrNull { it.name == name && it.version == version }
    }

    /**
     * Returns highest enabled api feature version with given feature name.
     * @return Version number. Null if api feature cannot be found.
     */
    override fun getHighestEnabledVersion(name: String): Int? {
        // Disabled entries are ignored. For example, versions 1 (enabled), 3 (disabled) and 2
        // (enabled) give 2. The result is null when no enabled entry has this name.
        return apiFeatures
            .filter { it.name == name && it.enabled }
            .maxByOrNull { it.version }?.version
    }

    /**
     * Returns if feature toggle enabled or disabled for given feature.
     * @return True if feature enabled, false otherwise.
     */
    override fun isFeatureEnabled(name: String, version: Int): Boolean {
        // A feature that is not in the list counts as disabled.
        return findApiFeature(name, version)?.enabled ?: false
    }

    /**
     * Returns all api features with given feature name.
     * @return List of api features with given name.
     */
    override fun findApiFeaturesByName(name: String): List<ApiFeature> {
        return apiFeatures.filter { it.name == name }
    }

    /**
     * map the list of the ApiFeatures Available and send back
     * to the web layer as to respond to the web call to getApi Features
     * @param message the WebViewMessage
     * @param nativeFunctionsController the NativeFunctionsController
     */
    /**
     * Responds to web with all enabled and disabled features
     */
    override fun respondWithApiFeatures(
        message: WebViewMessage,
        nativeFunctionsController: NativeFunctionsController
    ) {
        try {
            val sdkId = nativeFunctionsController.getComponentName()
            // The request's sender and messageId go back in the response, so the web side can
            // match the reply to its call.
            val sender = message.sender
            val messageId = message.messageId
            val apiFeaturesString =
                ParserUtil.serialize(apiFeatures)
            val params = mapOf(Pair("features", apiFeaturesString))
            val webviewMessage =
                WebViewMessage("getApiFeaturesResponse", sdkId, sender, messageId, params)
            nativeFunctionsController.sendMessage(webviewMessage)
        } catch (exception: Throwable) {
            val errorMessage =
                "Failed to send getApiFeaturesResponse message, exception: {${exception.message}}"
            logError(this, errorMessage)
            // The delegate may be null, so analytics reporting is skipped when it is absent.
            getAnalyticsLoggerDelegate()?.log(
                AnalyticsEvent.builder("failedToRespondToGetApiFeatures", errorMessage)
            )
        }
    }

    private fun getAnalyticsLoggerDelegate(): AnalyticsLoggerDelegate? {
        return analyticsLoggerDelegate.getValue(this, ::analyticsLoggerDelegate)
    }


    companion object {

        /**
         * Gets the default api features enabled by default
         */
        private fun getDefaultFeatures(): ArrayList<ApiFeature> = arrayListOf(
            ApiFeature(
                name = "internal-browser",
                version = 2,
                enabled = true
            )
        )
    }

}
