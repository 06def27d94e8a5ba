/*
 * Places a Klarna order for the given token and service id. An ApiResponseHandler gets the
 * response, with a fresh zero counter and the caller's live data.
 */
package api.repository;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class KlarnaOrderTask implements Runnable {
    public final CouponViewModel repository;
    public final String token;
    public final int leistungId;
    public final androidx.lifecycle.e0_2 resultLiveData;

    /**
     * Argument order differs from the field order: service id and live data come first, then
     * repository and token.
     */
    public KlarnaOrderTask(int leistungId, androidx.lifecycle.e0_2 resultLiveData, CouponViewModel repository, String token) {
        this.repository = repository;
        this.token = token;
        this.leistungId = leistungId;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        int[] counter = {0};
        repository.api.placeKlarnaOrder(repository.oswsId, token, leistungId)
                .enqueue(new ApiResponseHandler(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), counter, resultLiveData, 8));
    }
}
