package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import j6.b_2

/**
 * Only card scanning is modelled, and its FeatureState is non-null, so it must be present.
 */
internal data class Features(

    @b_2("cardScanning")
    val cardScanning: FeatureState
)
