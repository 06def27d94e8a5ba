package com.selviren.mobile.sdk.core.util

/**
 * The parts of a data URI: its MIME type, its data, and whether the data is Base64.
 */
data class DataUri(val mimeType: String, val data: String, val isBase64: Boolean)
