/*
 * Decodes a review response; its "data" object, if present, fills reviewData.
 */
package de.elvano.mgmobile.api.jsonObjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonReviewGet : JsonDefaultResponse() {
    @SerialName("data")
    var reviewData: JsonReviewGetData? = null
}
