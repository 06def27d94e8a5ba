package com.selviren.mobile.sdk.core.natives.features.api

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * The versions of the API features the SDK supports, and whether each is enabled.
 */
interface ApiFeaturesController {
    fun getApiFeatures(): Collection<ApiFeature>
    fun findApiFeature(name: String, version: Int): ApiFeature?
    fun getHighestEnabledVersion(name: String): Int?
    fun isFeatureEnabled(name: String, version: Int): Boolean
    fun findApiFeaturesByName(name: String): List<ApiFeature>
    fun respondWithApiFeatures(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController)
}
