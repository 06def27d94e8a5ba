package http;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient built from an {@link HttpClientBuilder}.
 */
public class HttpClient extends OkHttpClient implements CallFactory {

    /**
     * OkHttpClient's companion, which holds its defaults.
     */
    public static final Object DEFAULTS = OkHttpClient.Companion;

    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttpBuilder());
    }
}
