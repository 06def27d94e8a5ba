/*
 * Runnable that asks the API to devaluate a coupon. It first reads the coupon type's key: without
 * one it posts a wrong-offer snackbar and logs an error, and no request is sent. Otherwise it
 * calls devaluateCoupon with the session id, coupon id, user id, key and session key, and routes
 * the reply to an ApiCouponCallback of the devaluation kind.
 */
package api.repository;

import android.util.Log;

import androidx.lifecycle.e0_2;

import app.coupon2.CouponType;
import inject.InstanceProvider;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;

public final class DevaluateCouponTask implements Runnable {
	public final CouponViewModel repository;
	public final CouponType offerTag;
	public final e0_2 liveData;
	public final String couponId;
	public final String userId;
	public final String sessionKey;
	public final long couponValue;

	public DevaluateCouponTask(CouponViewModel repository, CouponType offerTag, e0_2 liveData,
			String couponId, String userId, String sessionKey, long couponValue) {
		this.repository = repository;
		this.offerTag = offerTag;
		this.liveData = liveData;
		this.couponId = couponId;
		this.userId = userId;
		this.sessionKey = sessionKey;
		this.couponValue = couponValue;
	}

	@Override
	public void run() {
		final String offer = offerTag.key;
		if (offer == null) {
			liveData.i(new SnackbarMessage(R.string.coupon_devaluate_wrong_offer));
			String msg = "devaluateCoupon: offerTag has no text:" + offerTag;
			// The exception is never thrown; it only gives the log entry a stack trace.
			Exception e = new IllegalArgumentException();
			Log.e(repository.TAG, msg, e);
		} else {
			repository.api.devaluateCoupon(repository.oswsId, couponId, userId, offer, sessionKey)
					.enqueue(new ApiCouponCallback(repository, repository,
							(AppSettings) ((InstanceProvider) repository.appCache).get(),
							couponValue, liveData));
		}
	}
}
