package O7

import okhttp3.Call
import okhttp3.Request

/**
 * Makes the calls of one component over the SDK's HTTP client.
 */
class F_2(val client: G_2) {

    fun newCall(request: Request): Call = client.okHttpClient.newCall(request)
}
