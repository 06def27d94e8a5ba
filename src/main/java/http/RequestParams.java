package http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of an {@link HttpRequest}, in the order they are put.
 */
public final class RequestParams {
    public final Map<String, String> values = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams put(String name, Object value) {
        values.put(name, String.valueOf(value));
        return this;
    }
}
