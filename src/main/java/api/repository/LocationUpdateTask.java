package api.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.e0_2;

import app.core2.CouponListCallback;
import app.search.model.SearchState;

/**
 * Loads coupons around one point by building a fresh search state.
 */
public final class LocationUpdateTask implements Runnable {
	public final CouponViewModel repository;
	public final double latitude;
	public final double longitude;
	public final e0_2 liveData;

	public LocationUpdateTask(CouponViewModel repository, double latitude, double longitude, e0_2 liveData) {
		this.repository = repository;
		this.latitude = latitude;
		this.longitude = longitude;
		this.liveData = liveData;
	}

	@Override
	public void run() {
		// A live data takes a value at once only on the main thread (off it, the value is posted
		// and the request below would go out without the position): the state is built there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(this);
			return;
		}
		// The coordinates are used as given; only the radius is fixed, at 1.
		SearchState searchState = new SearchState();
		searchState.latitude.k(latitude);
		searchState.longitude.k(longitude);
		searchState.radius.k(1);

		repository.getCouponList(searchState, 5, 1, new CouponListCallback(liveData, 19));
	}
}
