package com.selviren.mobile.sdk.core.constants

/**
 * The actions of the payments product, by the name the web component uses.
 */
enum class PaymentsActions(val actionName: String) {
    INITIALIZE("initialize"),
    LOAD("load"),
    LOAD_PAYMENT_REVIEW("loadPaymentReview"),
    AUTHORIZE("authorize"),
    REAUTHORIZE("reauthorize"),
    FINALIZE("finalize"),
}
