package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, including clientId.
 */
internal data class OSMUrlOverride(

    @b_2("client-id")
    val clientId: String?,

    @b_2("playground")
    val playground: OSMUrlRegions?,

    @b_2("production")
    val production: OSMUrlRegions?

)
