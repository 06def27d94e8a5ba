package http;

import okhttp3.HttpUrl;

/**
 * OkHttp's HttpUrl.Builder: parses a URL, alone or against a base.
 */
public final class UrlBuilder {

    public HttpUrl parsed;

    /**
     * Parses the input; an invalid URL throws IllegalArgumentException.
     *
     * @param base  the base the input is resolved against, or null
     * @param input the URL text
     */
    public void parse(Url base, String input) {
        if (base == null) {
            parsed = HttpUrl.get(input);
        } else {
            parsed = base.url.resolve(input);
            if (parsed == null) throw new IllegalArgumentException("Invalid URL: " + input);
        }
    }

    /**
     * @return the parsed URL
     */
    public Url build() {
        return new Url(parsed);
    }
}
