package de.elvano.mgmobile.ui.voteDialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.elvano.mgmobile.api.jsonObjects.JsonReviewGet
import http.HttpRequest
import http.RequestParams
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import util.ServerUrl
import java.io.IOException

/**
 * The vote dialog's state: the user's vote on one coupon, read from and sent to the server
 * (review/get and review/set, a score of 0 deleting the vote).
 */
class VoteViewModel(application: Application) : AndroidViewModel(application) {
    private val json = Json { ignoreUnknownKeys = true }
    private val voteLiveData = MutableLiveData<VoteData>()
    private var requested = false

    /** The coupon voted on. */
    var disruptionid: Long = 0

    /** Whether the user has a vote on it already. */
    var field: Boolean = false

    /**
     * The user's vote, loaded from the server on the first call.
     */
    fun getVoteLiveData(): LiveData<VoteData> {
        if (!requested) {
            requested = true
            loadVote()
        }
        return voteLiveData
    }

    /** Sends the vote, then reads it back. */
    fun sendVote(votingData: VotingData) {
        val params = RequestParams()
            .put("coupon_id", votingData.disruptionId)
            .put("review_score", votingData.voteValue.toInt())
        request("set", params)
    }

    private fun loadVote() {
        request("get", RequestParams().put("coupon_id", disruptionid))
    }

    private fun request(function: String, params: RequestParams) {
        val url = ServerUrl.of(getApplication()) + "api4?action=review&function=" + function
        HttpRequest(params, url).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                voteLiveData.postValue(voteLiveData.value ?: VoteData.getNoVote())
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string() }
                val review = try { body?.let { json.decodeFromString(JsonReviewGet.serializer(), it).reviewData } } catch (e: IllegalArgumentException) { null }
                if (function == "get") {
                    voteLiveData.postValue(
                        if (review != null && review.reviewScore > 0) VoteData(true, review.reviewScore.toFloat())
                        else VoteData.getNoVote()
                    )
                } else {
                    loadVote()
                }
            }
        })
    }
}
