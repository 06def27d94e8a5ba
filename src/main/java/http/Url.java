package http;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * OkHttp's HttpUrl with its path segments as a field.
 */
public final class Url {

    public final HttpUrl url;
    public final List<String> pathSegments;

    public Url(HttpUrl url) {
        this.url = url;
        this.pathSegments = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
