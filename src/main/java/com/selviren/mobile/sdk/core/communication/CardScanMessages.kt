package com.selviren.mobile.sdk.core.communication

import com.google.gson.annotations.SerializedName

/**
 * The answer to a web page's question whether card scanning is supported.
 */
data class CardScanEnabledPayload(
    @SerializedName("callId") val callId: String?,
    @SerializedName("isScanningSupported") val isScanningSupported: Boolean,
)

/**
 * The answer to a web page's card scan: the card's number, expiry and holder, each null when not
 * read.
 */
data class CommunicationMessage(
    @SerializedName("callId") var callId: String?,
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("expirationMonth") val expirationMonth: String?,
    @SerializedName("expirationYear") val expirationYear: String?,
    @SerializedName("cardHolder") val cardHolder: String?,
)
