package com.selviren.mobile.sdk.core.io.configuration.model

import com.google.gson.annotations.SerializedName
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.KlarnaSDK

/**
 * The SDK's remote configuration file: its meta data and the configuration itself.
 */
internal data class ConfigFile(
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("configuration") val configuration: Configuration?,
)

/**
 * The version of a configuration file.
 */
internal data class Meta(
    @SerializedName("version") val version: String?,
)

/**
 * The configuration: the SDK's own section, the feature toggles and the recommended SDK versions.
 */
internal data class Configuration(
    @SerializedName("klarna-sdk") val klarnaSdk: KlarnaSDK?,
    @SerializedName("feature-toggles") val featureToggles: FeatureToggles?,
    @SerializedName("sdk-versions") val sdkVersions: SdkVersions?,
)

internal data class FeatureToggles(
    @SerializedName("authentication-browser") val authenticationBrowserFeature: AuthenticationBrowserFeature?,
)

/**
 * The pages the authentication browser may open, as regular expressions.
 */
internal data class AuthenticationBrowserFeature(
    @SerializedName("whitelisted-urls") val whitelistedUrls: List<String>?,
)

internal data class SdkVersions(
    @SerializedName("android") val android: SdkVersion?,
)

/**
 * The SDK version a platform should run, as text such as "2.7.0".
 */
internal data class SdkVersion(
    @SerializedName("version-name") val versionName: String?,
)
