/*
 * Holds one review record from the "data" object; each key the response omits keeps its declared
 * default.
 */
package de.elvano.mgmobile.api.jsonObjects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonReviewGetData {
    @SerialName("coupon_id")
    var couponId: Long = 0

    @SerialName("firma_id")
    var firmaId: Long = 0

    @SerialName("user_id")
    var userId: Long = 0

    /**
     * An absent key keeps false, so the user reads as unable to review.
     */
    @SerialName("user_can_review")
    var userCanReview: Boolean = false

    @SerialName("review_uuid")
    var reviewUuid: String? = null

    @SerialName("review_score")
    var reviewScore: Int = 0

    @SerialName("review_create_time")
    var reviewCreateTime: Long = 0

    @SerialName("review_update_time")
    var reviewUpdateTime: Long = 0
}
