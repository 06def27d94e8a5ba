package com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints

import com.google.gson.annotations.SerializedName as b_2

/**
 * A model object represents the fields of "end-points" (object type) in the File Structure.
 */
internal data class EndPoints(
    /**
     * The value of the key ['end-points']['test-endpoint-url'].
     */
    @b_2("test-endpoint-url") val testEndpointUrl: EndPointUrl?,
    /**
     * The value of the key ['end-points']['prod-endpoint-url'].
     */
    @b_2("prod-endpoint-url") val prodEndPointUrl: EndPointUrl?,
    /**
     * The value of the key ['end-points']['level'].
     */
    @b_2("level") val level: Level?
)
