/*
 * Handles Retrofit results for five request kinds chosen by the int kind: payments (0), user login
 * (1 and 3), coupon list (2), coupon details (4) and country flag (any other value). On a
 * response, each branch first checks the result with checkResponse against the view model's status
 * live data and drops a null body. It then stores any returned session id on viewModel4 and either
 * queues table rows on the repository's executor or, for login, hands a user object to the user
 * cache. Kinds 0 to 4 share an int[] counter in state that allows one retry after a re-login; the
 * flag kind carries a String in state instead.
 */
package api.repository;

import android.util.Log;

import app.coupons.JoinInsertTask;
import app.coupons.TableInsertTask;
import app.settings.AppSettings;

import app.user.ImageLoader;

import de.elvano.mgmobile.api.jsonObjects.JsonCoupon;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetById;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetList;
import de.elvano.mgmobile.api.jsonObjects.JsonGalleryImage;
import de.elvano.mgmobile.api.jsonObjects.JsonGetCountryFlag;
import de.elvano.mgmobile.api.jsonObjects.JsonPayment;
import de.elvano.mgmobile.api.jsonObjects.JsonPaymentGetPayments;
import de.elvano.mgmobile.api.jsonObjects.JsonUserLogin;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.db.tables.CouponWebsiteTable;
import de.elvano.mgmobile.db.tables.PaymentTable;

import inject.InstanceProvider;

import retrofit2.Call;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public final class ApiResponseCallback extends BaseCallback {

	public final CouponViewModel viewModel4;
	/**
	 * Either an int[] retry counter (kinds 0 to 4) or the String key passed to updateField (flag
	 * kind); each cast below relies on the caller building the type that matches kind.
	 */
	public final Serializable      state;
	public final int               kind;

	public ApiResponseCallback(
		final CouponViewModel viewModel4,
		final CouponViewModel viewModel,
		final AppSettings appSettings,
		final Serializable state,
		final int kind)
	{
		// Only viewModel and appSettings reach BaseCallback; the branches below read and write
		// viewModel4 for status, session id, paging and repository.
		super(viewModel, appSettings);
		this.kind = kind;
		this.viewModel4 = viewModel4;
		this.state = state;
	}


	@Override
	public void onFailure(final Call requestChain, final Throwable throwable)
	{
		switch (kind) {
		case 0 :
			// payments
			this.viewModel4.setRefreshing(false);
			super.onFailure(requestChain, throwable);
			return;
		case 1 :
			super.onFailure(requestChain, throwable);
			return;
		case 2 :
			super.onFailure(requestChain, throwable);
			return;
		case 3 :
			super.onFailure(requestChain, throwable);
			return;
		case 4 :
			super.onFailure(requestChain, throwable);
			return;
		default :
			super.onFailure(requestChain, throwable);
			return;
		}
	}


	@Override
	public void onResponse(final Call requestChain, final Response ApiResult)
	{
		switch (kind) {
		case 2 : {
			// coupon list
			if (!checkResponse(ApiResult, viewModel4.statusLiveData)) {
				break;
			}

			final JsonCouponGetList response
				= (JsonCouponGetList) ApiResult.body();
			if (response == null) break;

			final var oswsId = response.mSession;
			if (oswsId != null) {
				viewModel4.oswsId = oswsId.mOswsId;
				// The counter lives in the shared state array, so the same callback re-enqueued
				// below sees the incremented value: on the first pass 0 < 1 holds and the cell
				// becomes 1, while a retried response finds 1 < 1 false and falls through. Because
				// of the short-circuit, checkUserAndReLogin runs only on the first pass.
				final var num = (int[]) state;
				// retry the request once after a new login
				if (num[0]++ < 1 && CouponViewModel.checkUserAndReLogin(viewModel4, oswsId.mUserId)) {
					// clone() is needed because a Retrofit Call can be executed only once; the
					// clone repeats the same request and reports back to this callback.
					requestChain.clone().enqueue(this);
					return;
				}
			}
			if (response.mData.mCoupons != null) {
				// Each coupon is converted twice, JSON to coupon table and then to its offline
				// form, and the whole list goes into one TableInsertTask rather than one task per
				// row.
				final var coupons = new ArrayList<>();
				for (JsonCoupon couponTable : response.mData.mCoupons)
					coupons.add(couponTable.toCouponTable().toOfflineCouponTable());
				final var repo = viewModel4.repository;
				repo.executor.execute(new TableInsertTask(repo, coupons, 1));
			}
			break;
		}
		case 4 : {
			// coupon details
			if (!checkResponse(ApiResult, viewModel4.statusLiveData)) {
				break;
			}

			final JsonCouponGetById response
				= (JsonCouponGetById) ApiResult.body();
			if (response == null) break;

			final var oswsId = response.mSession;
			if (oswsId != null) {
				viewModel4.oswsId = oswsId.mOswsId;
				final var num = (int[]) state;
				if (num[0]++ < 1 && CouponViewModel.checkUserAndReLogin(viewModel4, oswsId.mUserId)) {
					requestChain.clone().enqueue(this);
					return;
				}
			}

			// A body without data has still had its session id stored above; only the database
			// writes are skipped.
			if (response.mData == null) break;
			final var couponTable = response.mData.toCouponTable();
			final var couponDetailTable = response.mData.toCouponDetailTable();
			final var repo = viewModel4.repository;
			final var executor = repo.executor;
			// Coupon and detail rows are queued as two separate tasks on the same executor,
			// followed by the website, gallery and join tasks below.
			executor.execute(new androidx.fragment.app.f_2(repo, 9, couponTable));
			executor.execute(new androidx.fragment.app.f_2(repo, 8, couponDetailTable));
			if (response.mData.mCouponWebsites != null
				&& !response.mData.mCouponWebsites.isEmpty()) {
				final var websites = new ArrayList<CouponWebsiteTable>();
				// index keeps the order the API sent the websites in.
				for (int i = 0; i < response.mData.mCouponWebsites.size(); i++) {
					final var couponId = response.mData.mCouponId;
					final var website = response.mData.mCouponWebsites.get(i);
					final var websiteTable = new CouponWebsiteTable(0);
					// The id field holds the coupon id, so each website row is keyed by coupon and
					// position: a coupon with two websites yields rows with index 0 and 1.
					websiteTable.id = couponId;
					websiteTable.index = i;
					websiteTable.website = website;
					websites.add(websiteTable);
				}
				executor.execute(new TableInsertTask(repo, websites, 2));
			}
			if (response.mData.mCouponGalleryThumbs != null
				&& !response.mData.mCouponGalleryThumbs.isEmpty()) {
				final var couponId = response.mData.mCouponId;
				final var coupons = new ArrayList<CouponGalleryTable>();
				for (JsonGalleryImage galleryImage :
					response.mData.mCouponGalleryThumbs) {
					final var galleryTable = new CouponGalleryTable();
					galleryTable.couponId = couponId;
					galleryTable.thumbAddress = galleryImage.mThumb;
					galleryTable.address = galleryImage.mImage;
					galleryTable.copyright = galleryImage.mCopyright;
					coupons.add(galleryTable);
				}
				executor.execute(new TableInsertTask(repo, coupons, 3));
			}
			if (response.mData.mSpecialties != null
				&& !response.mData.mSpecialties.isEmpty()) {
				// The string is split on commas without trimming, so "3,7" gives ["3","7"] while
				// "3, 7" keeps a leading space on the second entry.
				final var specialties = response.mData.mSpecialties.split(",");
				executor.execute(
					new JoinInsertTask(repo, specialties, response.mData.mCouponId, 0));
			}
			if (response.mData.mAmenities != null
				&& !response.mData.mAmenities.isEmpty()) {
				final var amenities = response.mData.mAmenities.split(",");
				executor.execute(
					new JoinInsertTask(repo, amenities, response.mData.mCouponId, 1));
			}
			if (response.mData.mCodeValue != null
				&& !response.mData.mCodeValue.isEmpty()) {
				// A coupon that already carries a code value is also written as an offline coupon,
				// through the same insert kind the coupon list uses.
				final var coupons = Collections.singletonList(
					response.mData.toCouponTable().toOfflineCouponTable()
				);
				executor.execute(new TableInsertTask(repo, coupons, 1));
			}
			break;
		}
		case 1 :
		case 3 : {
			// user login
			if (!checkResponse(ApiResult, viewModel4.statusLiveData)) {
				break;
			}

			final JsonUserLogin response
				= (JsonUserLogin) ApiResult.body();
			if (response == null) break;

			final var oswsId = response.mSession;
			if (oswsId != null) {
				viewModel4.oswsId = oswsId.mOswsId;
				final var num = (int[]) state;
				if (num[0]++ < 1 && CouponViewModel.checkUserAndReLogin(viewModel4, oswsId.mUserId)) {
					requestChain.clone().enqueue(this);
					return;
				}
			}
			// The user cache is reached through an InstanceProvider and cast to ImageLoader; a
			// missing data block leaves the cached user unchanged.
			if (response.mData != null) {
				((ImageLoader) ((InstanceProvider) viewModel4.userCache).get()).setUser(response.mData.toUserCache());
			}

			break;
		}
		case 0 : {
			// payments
			payments:
			{
				// The labelled block lets every early exit fall through to setRefreshing(false)
				// after it; only the retry path returns without clearing it, so the indicator
				// stays on for the repeated request.
				if (!checkResponse(ApiResult, viewModel4.statusLiveData)) {
					break payments;
				}

				final JsonPaymentGetPayments response
					= (JsonPaymentGetPayments) ApiResult.body();
				if (response == null) break payments;

				final var oswsId = response.mSession;
				if (oswsId != null) {
					viewModel4.oswsId = oswsId.mOswsId;
					final var num = (int[]) state;
					if (num[0]++ < 1 && CouponViewModel.checkUserAndReLogin(viewModel4, oswsId.mUserId)) {
						requestChain.clone().enqueue(this);
						return;
					}
				}
				if (response.mType.equals("success")) {
					final var data = response.mData;
					if (data.mLimitRows != null) {
						// Paging state comes from the server, the current page into offsetIndex
						// and the page count into offsetLimit; without LimitRows both keep their
						// previous values.
						viewModel4.offsetIndex = data.mLimitRows.mCurrentPageNumber;
						viewModel4.offsetLimit = data.mLimitRows.mNumberOfPages;
					}
					else
						Log.w(viewModel4.TAG, "getPayments:onResponse: LimitRows not declared");

					if (data.mPayments != null) {
						final var newPayments = new ArrayList<PaymentTable>();
						for (JsonPayment payment : data.mPayments) {
							final var paymentTable = new PaymentTable();
							paymentTable.bsId = payment.mPaymentId;
							paymentTable.couponId = payment.mCouponId;
							paymentTable.paymentDate = payment.mPaymentDate;
							// A missing float leaves paymentValue at whatever PaymentTable sets by
							// default instead of failing on unboxing.
							if (payment.mPaymentValueFloat != null) {
								paymentTable.paymentValue = payment.mPaymentValueFloat.floatValue();
							}
							paymentTable.paymentService = payment.mPaymentService;
							paymentTable.paymentType = payment.mPaymentTyp;
							paymentTable.isPublic = payment.mCouponIsPublic;
							newPayments.add(paymentTable);
						}
						final var repo = viewModel4.repository;
						repo.executor.execute(new TableInsertTask(repo, newPayments, 0));
					}
				} else {
					final var warn = response.mMessage;
					Log.w(viewModel4.TAG, "getPayments:onResponse: Warning from API " + warn);
				}
			}
			viewModel4.setRefreshing(false);
			break;
		}
		default : {
			// country flag
			if (!checkResponse(ApiResult, viewModel4.statusLiveData)) {
				break;
			}

			final JsonGetCountryFlag response
				= (JsonGetCountryFlag) ApiResult.body();
			if (response == null) break;

			// This kind never retries after relogin, because its state is the specialty whose flag
			// is stored, not a counter.
			final var oswsId = response.mSession;
			if (oswsId != null) {
				viewModel4.oswsId = oswsId.mOswsId;
			}

			// Here the constant is the receiver, so a null type counts as not success instead of
			// throwing.
			if ("success".equals(response.mType)) {
				final var data = response.mData;
				if (data != null) {
					final var flag = data.mFlag;
					if (flag != null) {
						final var repo = viewModel4.repository;
						// The state String is captured by the lambda and used as the key for
						// updateField on the executor thread.
						repo.executor.execute(() -> repo.dao.updateField((String) state, flag));
					}
				}
			}
			break;
		}
		}
	}
}
