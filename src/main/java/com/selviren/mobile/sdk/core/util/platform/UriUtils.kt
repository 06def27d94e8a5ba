package com.selviren.mobile.sdk.core.util.platform

import android.net.Uri

/**
 * Checks the addresses a web view asks to open elsewhere.
 */
object UriUtils {

    private val unsafeSchemes = setOf("javascript", "file", "content", "data", "about")

    /**
     * An address is safe when it has a scheme other than those that reach into the app or run
     * script.
     */
    fun isSafeUrl(url: String): Boolean {
        val scheme = try {
            Uri.parse(url).scheme
        } catch (e: Throwable) {
            null
        } ?: return false
        return scheme.lowercase() !in unsafeSchemes
    }
}
