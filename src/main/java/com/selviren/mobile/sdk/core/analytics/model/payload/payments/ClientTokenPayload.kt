/*
 * Holds three nullable fields that Gson fills from the JSON keys session_id, purchase_country and
 * merchant_name, and exposes them read-only with equality based on their values.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.payments

import com.google.gson.annotations.SerializedName as b_2

internal class ClientTokenPayload() {

    /**
     * There are no setters here, so each field starts null and stays null if its key is absent
     * from the parsed JSON.
     */
    @b_2("session_id")
    private var sessionId: String? = null

    @b_2("purchase_country")
    private var purchaseCountry: String? = null

    @b_2("merchant_name")
    private var merchantName: String? = null


    /**
     * Gets the Session ID.
     *
     * @return The session ID
     */
    fun getSessionId(): String? {
        return sessionId
    }

    /**
     * Gets the purchase country.
     *
     * @return The purchase country
     */
    fun getPurchaseCountry(): String? {
        return purchaseCountry
    }

    /**
     * Gets the merchant name.
     *
     * @return The merchant name
     */
    fun getMerchantName(): String? {
        return merchantName
    }

    override fun toString(): String {
        return "ClientTokenPayload(sessionId=$sessionId, purchaseCountry=$purchaseCountry, merchantName=$merchantName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientTokenPayload) return false

        if (sessionId != other.sessionId) return false
        if (purchaseCountry != other.purchaseCountry) return false
        if (merchantName != other.merchantName) return false

        return true
    }

    /**
     * Combines the three fields with multiplier 31 and counts a null as 0, so all-null fields give
     * 0; it uses the same three fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = sessionId?.hashCode() ?: 0
        result = 31 * result + (purchaseCountry?.hashCode() ?: 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        return result
    }

}
