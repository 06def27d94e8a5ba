package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import j6.b_2

/**
 * Every field is nullable, including clientId. Playground and production implement
 * OSMUrlsAbstraction.
 */
internal data class OSMUrlOverride(

    @b_2("client-id")
    val clientId: String?,

    @b_2("playground")
    override val playground: OSMUrlRegions?,

    @b_2("production")
    override val production: OSMUrlRegions?

) : OSMUrlsAbstraction
