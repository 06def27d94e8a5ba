package de.elvano.mgmobile.api.jsonObjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonGetVoteList : JsonDefaultResponse() {
    /**
     * Reads the "data" array; stays null if the response omits it.
     */
    @SerialName("data")
    var coupons: ArrayList<JsonCoupon>? = null
}
