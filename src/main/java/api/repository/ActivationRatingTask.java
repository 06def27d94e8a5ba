/*
 * Runnable that, when run, asks the API for branches for the stored rating id and coordinates,
 * using the view model's current session id, and hands the reply to a ResponseHandler of kind 4
 * that reports into the given liveData.
 */
package api.repository;

import androidx.lifecycle.e0_2;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class ActivationRatingTask implements Runnable {
	public final CouponViewModel repository;
	public final int ratingId;
	public final double latitude;
	public final double longitude;
	public final e0_2 liveData;

	/**
	 * Longitude comes before latitude in this parameter list, while run passes latitude first to
	 * getBranches, so callers must keep this order.
	 */
	public ActivationRatingTask(CouponViewModel repository, int ratingId, double longitude, double latitude,
			e0_2 liveData) {
		this.repository = repository;
		this.ratingId = ratingId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.liveData = liveData;
	}

	@Override
	public void run() {
		repository.api.getBranches(repository.oswsId, ratingId, latitude, longitude)
				.enqueue(new ResponseHandler(repository, repository,
						(AppSettings) ((InstanceProvider) repository.appCache).get(),
						liveData, 4));
	}
}
