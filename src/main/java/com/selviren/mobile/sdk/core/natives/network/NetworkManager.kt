/*
 * Defines how an integration's components get their HTTP client. It also builds OkHttp clients
 * with 30-second connect and read timeouts and an interceptor that can name the merchant in a
 * header.
 */
package com.selviren.mobile.sdk.core.natives.network

import O7.F_2
import O7.G_2
import com.selviren.mobile.sdk.core.integration.Integration
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The HTTP client of an integration's components.
 */
interface NetworkManager {

    fun getClient(): G_2

    fun createWrapper(): F_2

    val okHttpClient: OkHttpClient
        get() = getClient().okHttpClient

    companion object {

        private const val TIMEOUT_SECONDS = 30L

        /**
         * A client that names the merchant in a header of every request.
         */
        fun createOkHttpClient(merchantId: String?, baseUrl: String?): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request()
                    // Each request is rebuilt through its builder. When merchantId is null, the
                    // request goes out with no header added.
                    val builder = request.newBuilder()
                    if (merchantId != null) {
                        builder.header("Klarna-Merchant-Id", merchantId)
                    }
                    chain.proceed(builder.build())
                }
                .build()

        /**
         * The integration and sessionKey arguments do not affect the result. The wrapped client is
         * built with no merchant id, so its requests carry no merchant header.
         */
        fun createClient(integration: Integration?, sessionKey: String?): G_2 =
            G_2(createOkHttpClient(null, null))
    }
}
