package de.elvano.mgmobile.api.jsonObjects

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonGetVoteList : JsonDefaultResponse() {
    /**
     * Reads the "data" array; stays null if the response omits it. JsonCoupon is a Java class, so
     * the decoder's serializers module supplies the serializer of each element.
     */
    @SerialName("data")
    var coupons: ArrayList<@Contextual JsonCoupon>? = null
}
