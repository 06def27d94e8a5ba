package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.google.gson.annotations.SerializedName
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrl
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPoints

/**
 * The payments section: where the payments wrapper page is loaded from.
 */
internal data class Payments(
    @SerializedName("wrapper-url") val wrapperUrl: EndPointUrl?,
)

/**
 * Overrides of the configuration, each for the apps, systems and versions it names.
 */
internal typealias Overrides = ArrayList<OverrideConfig>

internal data class OverrideConfig(
    @SerializedName("package-name") val packageName: String?,
    @SerializedName("os") val os: String?,
    @SerializedName("versions") val versions: OverrideVersions?,
    @SerializedName("override") val override: OverrideProperty,
)

internal data class OverrideVersions(
    @SerializedName("os") val os: VersionRange?,
    @SerializedName("app") val app: VersionRange?,
    @SerializedName("sdk") val sdk: VersionRange?,
)

/**
 * Versions given either as a list of exact values or as bounds, both ends included.
 */
internal data class VersionRange(
    @SerializedName("equal") val equal: ArrayList<String>?,
    @SerializedName("less-than-or-equal") val lessThanOrEqual: String?,
    @SerializedName("greater-than-or-equal") val greaterThanOrEqual: String?,
)

/**
 * What an override replaces: the analytics endpoints and level.
 */
internal data class OverrideProperty(
    @SerializedName("analytics") val analytics: EndPoints?,
)

/**
 * The texts the components show, one per locale.
 */
internal typealias Texts = ArrayList<Localization>

/**
 * The on-site messaging endpoints for playground and production.
 */
internal data class OSMUrls(
    @SerializedName("playground") val playground: OSMUrlRegions?,
    @SerializedName("production") val production: OSMUrlRegions?,
)
