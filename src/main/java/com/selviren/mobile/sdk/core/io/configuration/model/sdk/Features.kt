/*
 * Holds per-feature toggles; the cardScanning key maps to a FeatureState.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.google.gson.annotations.SerializedName as b_2

internal data class Features(

    @b_2("cardScanning")
    val cardScanning: FeatureState
)
