/*
 * Retrofit callback for two payment-related replies, selected by callbackType. Both update the
 * view model's oswsId from any returned session and may retry once after a re-login by enqueueing
 * a clone of the call with this callback and its shared attempts counter. In the pay-as-user kind,
 * success reloads the coupon, calls retryLoad and refreshes the coupon repository, and a retry is
 * tried only when the reply is not a success. In the default kind, the retry is tried before the
 * type is looked at, and success reloads the coupon and schedules an ExecuteTask. Each kind ends
 * by posting a SnackbarMessage to liveData.
 */
package api.repository;

import androidx.lifecycle.e0_2;

import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;
import de.elvano.mgmobile.api.jsonObjects.JsonPaymentBuyAsUser;
import de.elvano.mgmobile.api.jsonObjects.JsonSession;

import app.coupons.CouponRepository;
import app.coupons.ExecuteTask;
import retrofit2.Call;
import retrofit2.Response;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;

public final class ApiPaymentCallback extends BaseCallback {
	public final CouponViewModel repository;
	/**
	 * Shared retry counter whose element 0 is post-incremented, so only the first qualifying reply
	 * can trigger a re-login.
	 */
	public final int[] attempts;
	public final long couponExpiry;
	public final e0_2 liveData;
	public final int callbackType;


	public ApiPaymentCallback(CouponViewModel repository, CouponViewModel viewModel, AppSettings settings,
			int[] retryCounter, long parsedExpiry, e0_2 liveData) {
		super(viewModel, settings);
		// Kind 0 goes to the default branch of onResponse.
		this.callbackType = 0;
		this.repository = repository;
		this.attempts = retryCounter;
		this.couponExpiry = parsedExpiry;
		this.liveData = liveData;
	}

	public ApiPaymentCallback(CouponViewModel repository, CouponViewModel viewModel, AppSettings settings,
			long parsedExpiry, int[] retryCounter, e0_2 msg) {
		super(viewModel, settings);
		// Kind 1 is PAYASUSER.
		this.callbackType = 1;
		this.repository = repository;
		this.couponExpiry = parsedExpiry;
		this.attempts = retryCounter;
		this.liveData = msg;
	}

	static final int PAYASUSER = 1;

	@Override
	public void onFailure(Call chain, Throwable e) {
		switch (callbackType) {
			case PAYASUSER:
				super.onFailure(chain, e);
				return;
			default:
				super.onFailure(chain, e);
		}
	}

	@Override
	public void onResponse(Call chain, Response res) {
		switch (callbackType) {
			case PAYASUSER:
				if (checkResponse(res, repository.statusLiveData)) {
					// The body is cast to JsonPaymentBuyAsUser but read only through its
					// JsonDefaultResponse fields.
					JsonDefaultResponse response = (JsonPaymentBuyAsUser) res.body();
					if (response != null) {
						JsonSession session = response.mSession;
						if (session != null) {
							repository.oswsId = session.mOswsId;
						}
						if (response.mType.equals("success")) {
							repository.loadCouponAsync(couponExpiry);
							repository.retryLoad();
							repository.repository.refreshCoupons();
						} else {
							// retry once after a re-login
							if (session != null &&
									attempts[0]++ < 1 && CouponViewModel.checkUserAndReLogin(repository, session.mUserId)) {
								chain.clone().enqueue(this);
								return;
							}
						}
						SnackbarMessage value = new SnackbarMessage();
						value.persistent = "success".equals(response.mType);
						value.messageText = response.mMessage;
						int code = response.mCode;
						// The server code becomes the message duration, except that 10001 is
						// replaced by 101; for example, code 20 gives duration 20.
						value.duration = code == 10001 ? 101 : code;
						liveData.i(value);
					}
				}
				break;
			default:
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
							repository.loadCouponAsync(couponExpiry);
							CouponRepository couponRepository = repository.repository;
							// ExecuteTask is built with 0, the expiry and the repository, and runs
							// on the repository's executor rather than the caller's thread.
							ExecuteTask task = new ExecuteTask(0, couponExpiry, couponRepository);
							couponRepository.executor.execute(task);
							value.persistent = true;
						} else {
							// On success the message gets no text and is marked persistent;
							// otherwise it carries only the server text.
							value.messageText = response.mMessage;
						}
						liveData.i(value);
					}
				}
		}
	}
}
