/*
 * Holds the osm section: an enabled flag plus urls and url-overrides, both nullable when absent.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.google.gson.annotations.SerializedName as b_2

import java.util.ArrayList

internal data class OSM(

    @b_2("enabled")
    val enabled: Boolean,

    @b_2("urls")
    val urls: OSMUrls?,

    @b_2("url-overrides")
    val urlOverrides: ArrayList<OSMUrlOverride>?
)
