package api;

import com.google.android.gms.common.api.Api;

/**
 * The options an API client connects with, Play services' {@link Api.ApiOptions}.
 */
public interface ConnectionOptions extends Api.ApiOptions {
}
