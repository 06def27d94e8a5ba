package com.selviren.mobile.sdk.core.util

import com.google.gson.Gson

/**
 * Turns the SDK's objects into the JSON the web components read.
 */
object ParserUtil {

    private val gson = Gson()

    fun serialize(value: Any?): String = gson.toJson(value)
}
