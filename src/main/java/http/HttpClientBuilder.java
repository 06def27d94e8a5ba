package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The settings of an {@link HttpClient}, as OkHttpClient.Builder holds them: timeouts in
 * milliseconds, 0 for none. The initial values are OkHttp's defaults.
 */
public final class HttpClientBuilder {

    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;
    public int callTimeout = 0;

    /**
     * @return the OkHttp builder with these settings
     */
    public OkHttpClient.Builder toOkHttpBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .callTimeout(callTimeout, TimeUnit.MILLISECONDS);
    }
}
