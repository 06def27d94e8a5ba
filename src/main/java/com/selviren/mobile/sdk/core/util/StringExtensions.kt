package com.selviren.mobile.sdk.core.util

/**
 * The string without the prefix, or the string itself when it does not start with it.
 */
fun String.stripPrefix(prefix: String): String = removePrefix(prefix)

/**
 * Hides a value that must not reach analytics in the clear: only whether there was one is told.
 */
fun sanitize(value: String?): String? = when {
    value == null -> null
    value.isEmpty() -> ""
    else -> "<hidden>"
}
