/*
 * Wraps the init-script-url JSON entry, parsed as an EndPointUrl model rather than a plain string.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.selviren.mobile.sdk.core.io.configuration.model.sdk.endpoints.EndPointUrl

import com.google.gson.annotations.SerializedName as b_2

internal data class Initialization(

    @b_2("init-script-url")
    val initScriptUrl: EndPointUrl
)
