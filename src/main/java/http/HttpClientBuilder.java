package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The settings of an {@link HttpClient}, as OkHttpClient.Builder holds them: timeouts in
 * milliseconds, 0 for none, and the response cache. The initial values are OkHttp's defaults.
 */
public final class HttpClientBuilder {

    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;
    public int callTimeout = 0;

    /**
     * The cache of the responses, or null for none.
     */
    public okhttp3.Cache cache;

    /**
     * @return the OkHttp builder with these settings
     */
    public OkHttpClient.Builder toOkHttpBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                .cache(cache);
    }
}
