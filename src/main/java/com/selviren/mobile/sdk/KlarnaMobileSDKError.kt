package com.selviren.mobile.sdk

/**
 * An error a component reports to the merchant's app.
 */
open class KlarnaMobileSDKError(private val errorName: String, open val message: String, open val isFatal: Boolean) {
    open fun getName(): String = errorName
}

