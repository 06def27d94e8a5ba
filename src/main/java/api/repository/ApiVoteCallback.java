/*
 * Retrofit callback for a vote reply: after checkResponse passes, it refreshes oswsId, and when a
 * session comes back with an unspent counter it re-logs in and re-enqueues a clone of the call
 * with itself. A success reloads the coupon for startTime, stores the given rating through a
 * VoteInsertTask on the repository's executor and posts a persistent message. Any other reply
 * posts the server text instead.
 */
package api.repository;

import androidx.lifecycle.e0_2;

import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;
import de.elvano.mgmobile.api.jsonObjects.JsonSession;

import app.coupons.CouponRepository;
import app.coupons.VoteInsertTask;
import retrofit2.Call;
import retrofit2.Response;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;

public final class ApiVoteCallback extends BaseCallback {
	public final CouponViewModel repository;
	public final int[] attempts;
	public final long startTime;
	public final float rating;
	public final e0_2 liveData;

	public ApiVoteCallback(CouponViewModel repository, CouponViewModel viewModel, AppSettings settings,
			int[] retryCounter, long parsedExpiry, float rating, e0_2 liveData) {
		super(viewModel, settings);
		this.repository = repository;
		this.attempts = retryCounter;
		this.startTime = parsedExpiry;
		this.rating = rating;
		this.liveData = liveData;
	}

	@Override
	public void onFailure(Call chain, Throwable e) {
		super.onFailure(chain, e);
	}

	@Override
	public void onResponse(Call chain, Response res) {
		if (checkResponse(res, repository.statusLiveData)) {
			JsonDefaultResponse response = (JsonDefaultResponse) res.body();
			if (response != null) {
				JsonSession session = response.mSession;
				if (session != null) {
					repository.oswsId = session.mOswsId;
					// retry once after a re-login
					if (attempts[0]++ < 1 && CouponViewModel.checkUserAndReLogin(repository, session.mUserId)) {
						chain.clone().enqueue(this);
						return;
					}
				}
				SnackbarMessage value = new SnackbarMessage();
				if (response.mType.equals("success")) {
					repository.loadCouponAsync(startTime);
					CouponRepository couponRepository = repository.repository;
					// The rating is stored as passed in, with no shift, unlike the voting-list
					// path that subtracts one.
					VoteInsertTask task = new VoteInsertTask(couponRepository, startTime, rating);
					couponRepository.executor.execute(task);
					value.persistent = true;
				} else {
					value.messageText = response.mMessage;
				}
				liveData.i(value);
			}
		}
	}
}
