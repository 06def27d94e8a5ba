package votes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.elvano.mgmobile.api.jsonObjects.JsonCoupon
import http.HttpRequest
import http.RequestParams
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import util.RecyclerSetup
import java.io.IOException

/**
 * The vote list: the coupons the user has voted on, loaded from the server into [repository].
 */
class VoteListViewModel : ViewModel() {
    /** Whether the first load gave a list; set by the fragment once. */
    var result: MutableLiveData<Boolean>? = null

    val repository = VoteRepository

    val votes: LiveData<List<JsonCoupon>> get() = repository.votes

    /** True while a reload runs. */
    val refreshing = MutableLiveData(false)

    /**
     * Takes the server's vote/getlist answer; an answer without a list or a failed request leaves
     * the list as it was.
     */
    val callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            refreshing.postValue(false)
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                val body = it.body?.string()
                if (it.isSuccessful && body != null) {
                    val coupons = try {
                        repository.parse(body).coupons
                    } catch (e: Exception) {
                        null
                    }
                    coupons?.let { list -> repository.store(list) }
                }
            }
            refreshing.postValue(false)
        }
    }

    /** Loads the list again from the server. */
    fun refresh() {
        refreshing.value = true
        val listConfig = RecyclerSetup.listConfig
        val request = HttpRequest(RequestParams(), listConfig.url)
        request.headers = listConfig.headers
        request.enqueue(callback)
    }
}
