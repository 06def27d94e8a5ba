package O7

import okhttp3.OkHttpClient

/**
 * The SDK's HTTP client: OkHttp's client set up for one integration.
 */
class G_2(val okHttpClient: OkHttpClient)
