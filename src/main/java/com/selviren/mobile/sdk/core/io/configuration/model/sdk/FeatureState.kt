/*
 * Carries one feature's on or off switch from the JSON key enabled.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.google.gson.annotations.SerializedName as b_2

internal data class FeatureState(

    @b_2("enabled")
    val enabled: Boolean
)
