package http;

import java.util.Collections;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One GET request to a URL with query parameters and headers, sent through OkHttp.
 */
public final class HttpRequest {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public final RequestParams params;
    public final String url;
    public Map<String, String> headers = Collections.emptyMap();

    public HttpRequest(RequestParams params, String url) {
        this.params = params;
        this.url = url;
    }

    /**
     * @return the OkHttp request: the URL with the parameters added to its query, and the headers
     */
    public Request build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.values.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /**
     * Sends the request in the background; the callback gets the response or the failure.
     */
    public void enqueue(Callback callback) {
        CLIENT.newCall(build()).enqueue(callback);
    }
}
