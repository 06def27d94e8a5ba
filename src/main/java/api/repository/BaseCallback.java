/*
 * Base Retrofit callback that turns transport failures into NoServerConnectionException statuses
 * on the view model's statusLiveData, and gives subclasses checkResponse to vet HTTP results in
 * their onResponse. onFailure picks a message by exception type and logs the request URL with the
 * cause. Any other cause is rethrown wrapped in a RuntimeException. checkResponse accepts only
 * status 200 with a body and reports every other case to the container the caller passes. The
 * AppSettings held in cache decides, through useDevServer, whether an unverified peer certificate
 * becomes a status or is rethrown.
 */
package api.repository;

import android.os.Build;
import android.util.Log;

import androidx.lifecycle.e0_2;

import app.settings.AppSettings;
import de.elvano.mgmobile.R;
import okhttp3.HttpUrl;
import okhttp3.internal.http2.StreamResetException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class BaseCallback implements Callback {
    /**
     * On API level 24 and above the tag is the canonical name of the concrete subclass, so log
     * lines show which callback failed; older levels share one fixed tag.
     */
    public final String TAG = Build.VERSION.SDK_INT >= 24 ?
            getClass().getCanonicalName() : "DefaultCallback";

    public final CouponViewModel viewModel;
    public final AppSettings cache;

    public BaseCallback(CouponViewModel viewModel, AppSettings cache) {
        this.viewModel = viewModel;
        this.cache = cache;
    }

    @Override
    public void onFailure(Call chain, Throwable cause) {
        // The branch order matters: SocketTimeoutException is a subclass of
        // InterruptedIOException, so testing the interrupted case first would report timeouts as
        // interruptions. A cause that matches no branch sets no status and is rethrown wrapped in
        // a RuntimeException. An SSLPeerUnverifiedException while useDevServer is false is one
        // such cause.
        if (cause instanceof SocketTimeoutException || cause instanceof SocketException ||
                cause instanceof SSLHandshakeException) {
            // service is unavailable
            viewModel.statusLiveData.i(new NoServerConnectionException(
                    viewModel.app.getString(R.string.connectivity_request_failed,
                            cause.getMessage())
            ));

            Log.e(TAG, "onFailure: Request to " + chain.request().url() + " failed with: ", cause);
        } else if (cause instanceof UnknownHostException) { // server not reachable
            viewModel.statusLiveData.i(new NoServerConnectionException(R.string.connectivity_no_internet));
            Log.e(TAG, "onFailure: Request to " + chain.request().url() + " failed with: ", cause);
        } else if (cause instanceof InterruptedIOException || cause instanceof StreamResetException) {
            // the request was interrupted
            viewModel.statusLiveData.i(new NoServerConnectionException(
                    viewModel.app.getString(R.string.connectivity_request_interrupted,
                            cause.getMessage())
            ));

            Log.e(TAG, "onFailure: Request to " + chain.request().url() + " failed with: ", cause);
        } else if (cache.useDevServer && cause instanceof SSLPeerUnverifiedException) {
            // the certificate of the dev server could not be verified
            viewModel.statusLiveData.i(new NoServerConnectionException(
                    viewModel.app.getString(R.string.connectivity_dev_server_ssl,
                            cause.getMessage())
            ));

            Log.e(TAG, "onFailure: Request to " + chain.request().url() + " failed with: ", cause);
        } else throw new RuntimeException(cause);
    }

    /**
     * Returns true only when the raw status is exactly 200 and the body is not null; otherwise the
     * status goes to result and false is returned. Callers may point result at statusLiveData or
     * at a request-specific container. Example: 404 gives connectivity_request_failed with "Code:
     * 404", 503 gives a default NoServerConnectionException, and 200 with no body gives
     * connectivity_request_empty.
     */
    public final boolean checkResponse(Response apiResult, e0_2 result) {
        final okhttp3.Response httpResponse = apiResult.raw();
        final HttpUrl url = httpResponse.request().url();

        if (httpResponse.code() == 200) {
            // Request successful, only check if the data is valid
            if (apiResult.body() == null) {
                // The response body must be contained in the response; otherwise, the data will not be processed
                result.i(new NoServerConnectionException(R.string.connectivity_request_empty));
                Log.w(TAG, "doErrorHandling: Response Body is empty. URL:" + url,
                        new IllegalArgumentException());
                return false;
            }
        } else {
            // error response
            Log.w(TAG, "doErrorHandling: Received error code:" + httpResponse.code() + " URL:" +
                            url,
                    new IllegalArgumentException());

            if (httpResponse.code() >= 400 && httpResponse.code() < 500) {
                // 400 errors: client errors
                result.i(new NoServerConnectionException(
                        viewModel.app.getString(R.string.connectivity_request_failed,
                                "Code: " + httpResponse.code())
                ));
            }

            // 500 errors: server errors
            if (httpResponse.code() >= 500 && httpResponse.code() < 600)
                result.i(new NoServerConnectionException());

            // Codes outside 400 to 599, such as 204 or 304, are only logged and set no status, yet
            // still return false.
            return false;
        }

        return true;
    }
}
