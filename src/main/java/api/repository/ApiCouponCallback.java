/*
 * One Retrofit callback serving four request kinds, chosen by callbackType, whose replies all pass
 * through checkResponse with the view model's statusLiveData and refresh its oswsId from any
 * returned session. For the three list kinds, a reply carrying a session may trigger one re-login,
 * after which a clone of the same call is enqueued with this same callback; otherwise a success
 * schedules a TimestampUpdateTask or VoteInsertTask on the coupon repository's executor. The
 * devaluation kind never retries; it reloads the coupon on success and always posts a
 * SnackbarMessage to its liveData. Failures go to the base handler for every kind.
 */
package api.repository;

import androidx.lifecycle.e0_2;

import de.elvano.mgmobile.api.jsonObjects.JsonCouponDevaluated;
import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;
import de.elvano.mgmobile.api.jsonObjects.JsonSession;
import de.elvano.mgmobile.api.jsonObjects.JsonVoteGetData;

import app.coupons.CouponRepository;
import app.coupons.TimestampUpdateTask;
import app.coupons.VoteInsertTask;
import retrofit2.Call;
import retrofit2.Response;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;

public final class ApiCouponCallback extends BaseCallback {
	/**
	 * Holds an int[] retry counter for the list kinds or an e0_2 for the devaluation kind;
	 * callbackType decides which cast in onResponse is valid, so the two must match the
	 * constructor used.
	 */
	public final Object target;
	/**
	 * Carries the parsedExpiry value, which is handed on to the scheduled tasks and to
	 * loadCouponAsync.
	 */
	public final long startTime;
	public final CouponViewModel repository;
	public final int callbackType;


	/**
	 * Element 0 of retryCounter is incremented on every reply with a session, so an array shared
	 * by several calls gives them one retry in total.
	 */
	public ApiCouponCallback(CouponViewModel repository, CouponViewModel viewModel, AppSettings settings,
			int[] retryCounter, long parsedExpiry, int callbackType) {
		super(viewModel, settings);
		this.callbackType = callbackType;
		this.repository = repository;
		this.target = retryCounter;
		this.startTime = parsedExpiry;
	}

	public ApiCouponCallback(CouponViewModel repository, CouponViewModel viewModel, AppSettings settings,
			long parsedExpiry, e0_2 message) {
		super(viewModel, settings);
		this.callbackType = COUPONDEVALUATED;
		this.repository = repository;
		this.startTime = parsedExpiry;
		this.target = message;
	}

	static final int USERVOUCHERLIST = 0;
	static final int VOTINGLIST = 1;
	static final int INBOXLIST = 2;
	static final int COUPONDEVALUATED = 3;

	@Override
	public void onFailure(Call chain, Throwable e) {
		switch (callbackType) {
			case USERVOUCHERLIST:
				super.onFailure(chain, e);
				return;
			case VOTINGLIST:
				super.onFailure(chain, e);
				return;
			case INBOXLIST:
				super.onFailure(chain, e);
				return;
			case COUPONDEVALUATED:
			default:
				super.onFailure(chain, e);
		}
	}

	@Override
	public void onResponse(Call chain, Response res) {
		switch (callbackType) {
			case USERVOUCHERLIST: {
				if (checkResponse(res, repository.statusLiveData)) {
					JsonDefaultResponse response = (JsonDefaultResponse) res.body();
					if (response != null) {
						JsonSession session = response.mSession;
						if (session != null) {
							repository.oswsId = session.mOswsId;
							// retry once after a re-login
							if (((int[]) target)[0]++ < 1 && CouponViewModel.checkUserAndReLogin(repository, session.mUserId)) {
								// The call is cloned because a Retrofit Call can be executed only
								// once; reusing this callback keeps the same counter and
								// startTime.
								chain.clone().enqueue(this);
								return;
							}
						}
						if (response.mType.equals("success")) {
							CouponRepository couponRepository = repository.repository;
							// The false flag marks the user voucher list; the inbox branch passes
							// true to the same task.
							TimestampUpdateTask task = new TimestampUpdateTask(couponRepository, false, startTime);
							couponRepository.executor.execute(task);
						}
					}
				}
				break;
			}
			case VOTINGLIST: {
				if (checkResponse(res, repository.statusLiveData)) {
					JsonVoteGetData response = (JsonVoteGetData) res.body();
					if (response != null) {
						JsonSession session = response.mSession;
						if (session != null) {
							repository.oswsId = session.mOswsId;
							if (((int[]) target)[0]++ < 1 && CouponViewModel.checkUserAndReLogin(repository, session.mUserId)) {
								chain.clone().enqueue(this);
								return;
							}
						}
						if (response.mType.equals("success")) {
							// The server rating is shifted down by one before storing, so an
							// mActivationRating of 4.0 is saved as 3.0.
							float rating = response.mData.mActivationRating - 1.0F;
							CouponRepository couponRepository = repository.repository;
							VoteInsertTask task = new VoteInsertTask(couponRepository, startTime, rating);
							couponRepository.executor.execute(task);
						}
					}
				}
				break;
			}
			case INBOXLIST: {
				if (checkResponse(res, repository.statusLiveData)) {
					JsonDefaultResponse response = (JsonDefaultResponse) res.body();
					if (response != null) {
						JsonSession session = response.mSession;
						if (session != null) {
							repository.oswsId = session.mOswsId;
							if (((int[]) target)[0]++ < 1 && CouponViewModel.checkUserAndReLogin(repository, session.mUserId)) {
								chain.clone().enqueue(this);
								return;
							}
						}
						if (response.mType.equals("success")) {
							CouponRepository couponRepository = repository.repository;
							TimestampUpdateTask task = new TimestampUpdateTask(couponRepository, true, startTime);
							couponRepository.executor.execute(task);
						}
					}
				}
				break;
			}
			case COUPONDEVALUATED:
			default: {
				if (checkResponse(res, repository.statusLiveData)) {
					JsonCouponDevaluated response = (JsonCouponDevaluated) res.body();
					if (response != null) {
						JsonSession session = response.mSession;
						// Unlike the list kinds, a session here only updates oswsId and never
						// leads to a re-login retry.
						if (session != null) {
							repository.oswsId = session.mOswsId;
						}
						SnackbarMessage value = new SnackbarMessage();
						if (response.mType.equals("success")) {
							repository.loadCouponAsync(startTime);
							// Only a success makes the message persistent; the server text is
							// attached either way.
							value.persistent = true;
						}
						value.messageText = response.mMessage;
						((e0_2) target).i(value);
					}
				}
			}
		}
	}


}
