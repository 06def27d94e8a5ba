package http;

import okhttp3.Call;

/**
 * OkHttp's Call.Factory: makes a call from a request.
 */
public interface CallFactory extends Call.Factory {
}
