package api.repository;

import androidx.lifecycle.e0_2;

import de.elvano.mgmobile.api.jsonObjects.JsonConfigStatus;

import app.ui.SnackbarMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the backend about the state of the app; kind 3 checks the app's version. A version the
 * backend no longer supports posts the backend's message to the result, for the update dialog.
 */
public final class StatusTask implements Runnable {

    public final int kind;
    public final e0_2 result;
    public final CouponViewModel repository;
    public final String version;

    public StatusTask(int kind, e0_2 result, CouponViewModel repository, String version) {
        this.kind = kind;
        this.result = result;
        this.repository = repository;
        this.version = version;
    }

    @Override
    public void run() {
        repository.api.checkAppVersion(repository.oswsId, version).enqueue(new Callback<JsonConfigStatus>() {
            @Override
            public void onResponse(Call<JsonConfigStatus> call, Response<JsonConfigStatus> response) {
                JsonConfigStatus status = response.body();
                if (status == null) {
                    return;
                }
                if (status.mSession != null) {
                    repository.oswsId = status.mSession.mOswsId;
                }
                // Only an error answer asks for an update; a newer version alone is no reason to
                // stop the app.
                if (status.mIsError) {
                    result.i(new SnackbarMessage(status.mMessage != null ? status.mMessage : ""));
                }
            }

            @Override
            public void onFailure(Call<JsonConfigStatus> call, Throwable throwable) {
                // Without an answer the app goes on; the connection state is shown elsewhere.
            }
        });
    }
}
