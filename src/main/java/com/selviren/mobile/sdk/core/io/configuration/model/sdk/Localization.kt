/*
 * Pairs one text value with the locale it belongs to.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.google.gson.annotations.SerializedName as b_2

internal data class Localization(

    @b_2("locale")
    val locale: String,

    @b_2("value")
    val value: String
)
