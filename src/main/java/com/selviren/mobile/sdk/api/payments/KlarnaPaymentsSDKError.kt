package com.selviren.mobile.sdk.api.payments

import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * An error of the payments product, with the fields of the form it concerns.
 */
class KlarnaPaymentsSDKError(
    name: String,
    message: String,
    isFatal: Boolean,
    val invalidFields: List<String>?,
) : KlarnaMobileSDKError(name, message, isFatal)
