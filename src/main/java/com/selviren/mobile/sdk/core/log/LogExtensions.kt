/*
 * Writes the SDK's log lines to Android's Log under a tag taken from the source's simple class
 * name. An anonymous class, whose simple name is empty, or a null source falls back to one fixed
 * tag.
 */
package com.selviren.mobile.sdk.core.log

import android.util.Log

/**
 * The SDK's log lines, tagged with the simple name of the class they come from.
 */
private fun tagOf(from: Any?): String =
    from?.javaClass?.simpleName?.takeIf { it.isNotEmpty() } ?: "KlarnaMobileSDK"

fun Any.log(message: String) {
    Log.d(tagOf(this), message)
}

fun Any.logInfo(message: String) {
    Log.i(tagOf(this), message)
}

/**
 * The JvmName keeps this extension's Java signature apart from the top-level logDebug(Any?,
 * String).
 */
@JvmName("logDebugOf")
fun Any.logDebug(message: String) {
    Log.d(tagOf(this), message)
}

fun logDebug(from: Any?, message: String) {
    Log.d(tagOf(from), message)
}

@JvmName("logErrorOf")
fun Any.logError(message: String, throwable: Throwable? = null) {
    logError(this, message, throwable)
}

@JvmOverloads
fun logError(from: Any?, message: String, throwable: Throwable? = null) {
    Log.e(tagOf(from), message, throwable)
}
