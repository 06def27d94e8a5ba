package com.selviren.mobile.sdk.core.communication.extensions

/**
 * The "key" parameter of a message.
 */
fun keyParam(params: Map<String, String>): String? = params["key"]

/**
 * The "value" parameter of a message.
 */
fun valueParam(params: Map<String, String>): String? = params["value"]

/**
 * The "url" parameter of a message.
 */
fun Map<String, String>.getUrlParam(): String? = this["url"]
