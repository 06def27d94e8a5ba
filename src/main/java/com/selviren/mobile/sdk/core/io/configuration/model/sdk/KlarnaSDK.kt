/*
 * Forms the root of the SDK configuration tree: Gson maps each top-level JSON key onto its section
 * model, with analytics and dev-data sharing the EndPoints type and blacklist-urls kept as a plain
 * list of strings.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPoints

import com.google.gson.annotations.SerializedName as b_2

import java.util.ArrayList

internal data class KlarnaSDK(

    @b_2("initialization")
    val initialization: Initialization,

    @b_2("payments")
    val payments: Payments,

    @b_2("osm")
    val osm: OSM,

    @b_2("analytics")
    val analytics: EndPoints,

    @b_2("dev-data")
    val devData: EndPoints,

    @b_2("debugging")
    val debugging: Debugging,

    @b_2("overrides")
    val overrides: Overrides,

    @b_2("features")
    val features: Features,

    @b_2("texts")
    val texts: Texts,

    @b_2("blacklist-urls")
    val blacklistUrls: ArrayList<String>
)
