/*
 * Maps an on-site messaging region to the endpoint configured for it in one environment.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.google.gson.annotations.SerializedName
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrl
import osm.EndPointType

/**
 * One environment's on-site messaging endpoints, one per region.
 */
internal data class OSMUrlRegions(
    @SerializedName("eu") val eu: EndPointUrl?,
    @SerializedName("na") val na: EndPointUrl?,
    @SerializedName("oc") val oc: EndPointUrl?,
) {
    /**
     * Each region maps to its own field, and a region missing from the configuration file gives
     * null.
     */
    fun getEndpoint(type: EndPointType): EndPointUrl? = when (type) {
        EndPointType.EU -> eu
        EndPointType.NA -> na
        EndPointType.OC -> oc
    }
}
