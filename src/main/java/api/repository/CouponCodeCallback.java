/*
 * Handles the result of a coupon lookup by code, mapping a received body into a CouponData that is
 * passed to liveData.i whether or not the server reported success. It shares the caller's int[]
 * attempts counter to allow one retry after a re-login. viewModel5.requestPending is set to FALSE
 * on every exit except that retry.
 */
package api.repository;

import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.b_2;
import android.text.Html;

import app.coupon2.CouponType;
import app.coupon3.CouponData;
import app.settings.AppSettings;

import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetByCode;

import retrofit2.Call;
import retrofit2.Response;

public final class CouponCodeCallback extends BaseCallback {

	public final CouponViewModel       viewModel5;
	public final int[]                 attempts;
	public final androidx.lifecycle.e0_2 liveData;
	public final boolean               show;


	public CouponCodeCallback(
		final CouponViewModel viewModel5,
		final CouponViewModel viewModel,
		final AppSettings appSettings,
		final int[] attempts,
		final androidx.lifecycle.e0_2 liveData,
		final boolean show)
	{
		super(viewModel, appSettings);
		this.viewModel5 = viewModel5;
		this.attempts = attempts;
		this.liveData = liveData;
		this.show = show;
	}


	@Override
	public void onFailure(final Call requestChain, final Throwable throwable)
	{
		// The pending flag is cleared before delegating to the base handler, as on every response
		// path.
		viewModel5.requestPending = Boolean.FALSE;
		super.onFailure(requestChain, throwable);
	}


	@Override
	public void onResponse(final Call requestChain, final Response ApiResult)
	{
		if (!checkResponse(ApiResult, viewModel5.statusLiveData)) {
			viewModel5.requestPending = Boolean.FALSE;
			return;
		}

		final JsonCouponGetByCode response
			= (JsonCouponGetByCode) ApiResult.body();
		if (response == null) {
			viewModel5.requestPending = Boolean.FALSE;
			return;
		}

		final var oswsId = response.mSession;
		if (oswsId != null) {
			viewModel5.oswsId = oswsId.mOswsId;
			// attempts is the caller's array, so the increment carries into the re-enqueued call:
			// 0 becomes 1 and allows one retry, and a second session response finds 1 and
			// continues.
			final var num = attempts;
			// retry the request once after a new login
			if (num[0]++ < 1 && CouponViewModel.checkUserAndReLogin(viewModel5, oswsId.mUserId)) {
				// requestPending is not reset on this path, since the cloned request will reach
				// one of the exits in this method.
				requestChain.clone().enqueue(this);
				return;
			}
		}
		CouponData couponData = new CouponData();
		if (response.mType.equals("success")) {
			if (response.mData != null) {
				couponData.couponTable = response.mData.toCouponTable();
				couponData.couponDetailTable = response.mData.toCouponDetailTable();
				couponData.persistent = true;
				// The note is set only when the offer key maps to a known CouponType; any other
				// key leaves note unset.
				if (response.mData.mActivationCouponOffer != null
					&& CouponType.fromKey(
					response.mData.mActivationCouponOffer) != null)
					couponData.note
						= response.mData.mActivationCouponOffer;

				// API level 24 and above uses b_2.i, older devices the single-argument
				// Html.fromHtml; both end in toString(), so only plain text reaches CouponData.
				if (Build.VERSION.SDK_INT >= 24) {
					couponData.code
						= b_2.i(response.mData.mFirstName).toString();
					couponData.title
						= b_2.i(response.mData.mLastName).toString();
					couponData.description
						= b_2.i(response.mData.mZip).toString();
					couponData.value
						= b_2.i(response.mData.mLocation).toString();
				} else {
					//noinspection deprecation
					couponData.code
						= Html.fromHtml(response.mData.mFirstName).toString();
					//noinspection deprecation
					couponData.title
						= Html.fromHtml(response.mData.mLastName).toString();
					//noinspection deprecation
					couponData.description
						= Html.fromHtml(response.mData.mZip).toString();
					//noinspection deprecation
					couponData.value
						= Html.fromHtml(response.mData.mLocation).toString();
				}

				try {
					// A non-numeric or null value falls back to 0: "2" gives 2, while null or "Mr"
					// throws NumberFormatException and gives 0.
					couponData.index = Integer.parseInt(response.mData.mFormOfAddress);
				} catch (NumberFormatException ex) {
					couponData.index = 0;
				}
			}
			// A success body without data still posts a CouponData, with only its default field
			// values.
			liveData.i(couponData);
		} else {
			// On a non-success type, persistent is set false and the server's message is carried
			// to the observer.
			couponData.persistent = false;
			couponData.messageText = response.mMessage;
			liveData.i(couponData);

			if (show) {
				// When show is set, the callback's thread pauses one second after posting, so
				// requestPending is cleared only after that delay.
				SystemClock.sleep(1000 * 1);
			}
		}
		viewModel5.requestPending = Boolean.FALSE;
	}
}
