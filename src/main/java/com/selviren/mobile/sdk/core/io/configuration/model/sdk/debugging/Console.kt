package com.selviren.mobile.sdk.core.io.configuration.model.sdk.debugging

import com.google.gson.annotations.SerializedName as b_2

/**
 * A model object represents the fields of "console" (object type) in the File Structure.
 */
internal data class Console(
    /**
     * The value of the key ['console']['level'].
     * This value of this field is the value of level of log messages that is required to be sent to the servers.
     */
    @b_2("level") val level: String,
    /**
     * The value of the key ['console']['privacy'].
     * This value of this field is responsible for managing privacy of log messages.
     */
    @b_2("privacy") val privacy: String,
    /**
     * The value of the key ['console']['log-endpoint-url'].
     * The value of this field is responsible for the log-endpoint url.
     */
    @b_2("log-endpoint-url") val logEndpointUrl: String
)
