package com.selviren.mobile.sdk.core.natives.features.experiment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Object for the experiment parse to be used in the set and init experiments
 */
data class Experiment(
    @field:b_2("reference") val reference: String?,
    @field:b_2("variate") val variate: String?
)
