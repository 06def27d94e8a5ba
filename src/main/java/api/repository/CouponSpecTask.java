/*
 * Requests the coupon specs within a distance of a position and enqueues the call. A
 * CouponSpecCallback gets the response and holds both live data objects.
 */
package api.repository;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class CouponSpecTask implements Runnable {
    public final CouponViewModel repository;
    public final int distance;
    public final double latitude;
    public final double longitude;
    public final androidx.lifecycle.b0_2 specResult;
    public final androidx.lifecycle.e0_2 resultLiveData;

    /**
     * Takes longitude before latitude, so callers must pass them in that order; run still sends
     * latitude as lat and longitude as long.
     */
    public CouponSpecTask(CouponViewModel repository, int distance, double longitude, double latitude, androidx.lifecycle.e0_2 specResult, androidx.lifecycle.e0_2 resultLiveData) {
        this.repository = repository;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.specResult = specResult;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        repository.api.getCouponSpec(repository.oswsId, distance, latitude, longitude)
                .enqueue(new CouponSpecCallback(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), specResult, resultLiveData, 1));
    }
}
