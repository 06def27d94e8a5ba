/*
 * Holds the debugging section of the configuration: Gson fills the console, webview and android
 * JSON objects into their own models by the keys in the annotations.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.sdk

import com.selviren.mobile.sdk.core.io.configuration.model.sdk.debugging.Android
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.debugging.Console
import com.selviren.mobile.sdk.core.io.configuration.model.sdk.debugging.WebView

import com.google.gson.annotations.SerializedName as b_2

internal data class Debugging(

    @b_2("console")
    val console: Console,

    @b_2("webview")
    val webView: WebView,

    @b_2("android")
    val android: Android
)
