package com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints

import com.google.gson.annotations.SerializedName as b_2

/**
 * A model object represents the fields of an endpoint url (object type) in the File Structure.
 */
internal data class EndPointUrl(
    /**
     * The value of the key 'scheme'.
     */
    @b_2("scheme") val scheme: String,
    /**
     * The value of the key 'host'.
     */
    @b_2("host") val host: String,
    /**
     * The value of the key 'path'.
     */
    @b_2("path") val path: String,
)
