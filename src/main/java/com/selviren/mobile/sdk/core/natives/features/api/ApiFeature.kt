package com.selviren.mobile.sdk.core.natives.features.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * @property name the ApiFeature name
 * @property version the Int value of the Api feature version
 * @property enabled boolean, true if the feature is enabled, false otherwise
 */

data class ApiFeature(
    @field:b_2("name") var name: String,
    @field:b_2("version") var version: Int,
    @field:b_2("enabled") var enabled: Boolean
)
