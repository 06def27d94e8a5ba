package votes

import androidx.lifecycle.MutableLiveData
import de.elvano.mgmobile.api.jsonObjects.JsonCoupon
import de.elvano.mgmobile.api.jsonObjects.JsonGetVoteList
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The coupons the user has voted on, as the server last listed them.
 */
object VoteRepository {
    private val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule { contextual(JsonCoupon::class, JsonCouponSerializer) }
    }

    /** The list last stored; empty until the server has answered once. */
    val votes = MutableLiveData<List<JsonCoupon>>(emptyList())

    /** Reads a vote/getlist answer. */
    fun parse(body: String): JsonGetVoteList = json.decodeFromString(JsonGetVoteList.serializer(), body)

    /** Keeps the list the server sent and shows it. */
    fun store(coupons: List<JsonCoupon>) {
        votes.postValue(coupons)
    }

    /**
     * Shows the list stored last; loaded becomes true when it holds any coupon.
     */
    suspend fun loadVotes(loaded: MutableLiveData<Boolean>) {
        val stored = votes.value ?: emptyList()
        votes.postValue(stored)
        loaded.postValue(stored.isNotEmpty())
    }
}
