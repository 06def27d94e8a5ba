package com.selviren.mobile.sdk

/**
 * An error a component reports to the merchant's app.
 */
open class KlarnaMobileSDKError(private val errorName: String, val message: String, val isFatal: Boolean) {
    fun getName(): String = errorName
}

