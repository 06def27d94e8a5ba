/*
 * Wraps one URL string in an immutable value that compares equal by that URL.
 */
package com.selviren.mobile.sdk.core.feature.separatefullscreen.action.model

internal data class LoadFullscreenRequest(val url: String)
