/*
 * Turns the result of one API request into a value for the screen, choosing the branch by the kind
 * number given at construction and the body type that branch casts to. Each branch runs
 * checkResponse against model.statusLiveData. It then builds a SnackbarMessage, CouponListState,
 * HelpContent or CouponData and passes it to the given liveData object's i method. When the body
 * carries a session, the branch stores its oswsId on the model and may repeat the request once,
 * with this same handler as callback, if CouponViewModel.checkUserAndReLogin agrees. The retry
 * counter is an array handed in by the caller, so its state outlives a single callback. Failures
 * of any kind go straight to the base class.
 */
package api.repository;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.lifecycle.e0_2;

import app.coupon3.CouponData;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetByCode;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetByCodeData;
import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;
import de.elvano.mgmobile.api.jsonObjects.JsonGetLoadOpts;
import de.elvano.mgmobile.api.jsonObjects.JsonKlarnaAuthorize;
import de.elvano.mgmobile.api.jsonObjects.JsonLoadOptsAmount;
import de.elvano.mgmobile.api.jsonObjects.JsonLoadOptsType;
import de.elvano.mgmobile.api.jsonObjects.JsonPayLoad;
import de.elvano.mgmobile.api.jsonObjects.JsonPayPalInit;
import de.elvano.mgmobile.api.jsonObjects.JsonPaymentActivateGiftCode;
import de.elvano.mgmobile.api.jsonObjects.JsonSofortGetPaymentUrl;
import de.elvano.mgmobile.api.jsonObjects.JsonSymbolLegendShort;
import inject.InstanceProvider;
import help.HelpContent;
import app.model.CouponKey;
import app.model.CouponListState;
import app.model.TabKey;
import app.coupon2.CouponType;
import preferences.AppPreferencesProvider;
import app.user.ImageLoader;
import cache.OfflineListResponse;
import app.settings.AppSettings;
import app.ui.SnackbarMessage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Process every response to set the responses value at the responses liveData object
 */
public final class ApiResponseHandler extends BaseCallback {
	/**
	 * Two view models are taken: viewModel only goes to the base class, while model supplies the
	 * status LiveData, session id, API and app context used by every branch. Only element 0 of
	 * retryRunCount is read or written.
	 */
	public ApiResponseHandler(@NonNull final CouponViewModel model, @NonNull final CouponViewModel viewModel, final AppSettings settings, @NonNull final int[] retryRunCount, @NonNull final e0_2 liveData, final int kind)
	{
		super(viewModel, settings);
		this.kind = kind;
		this.model = model;
		this.retryCounts = retryRunCount;
		this.liveData = liveData;
	}

	/**
	 * Every case, including default, makes the same super.onFailure call, so kind has no effect on
	 * failure handling.
	 */
	@Override
	public final void onFailure(@NonNull final Call response, @NonNull final Throwable t) {
		switch(kind) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				super.onFailure(response, t);
				break;
			default:
				super.onFailure(response, t);
				break;
		}
	}

	@SuppressWarnings({"deprecation", "RedundantSuppression", "DuplicatedCode"})
	@Override
	public final void onResponse(final @NonNull Call response, @NonNull final Response ar) {
		SnackbarMessage message;
		CouponListState list;
		switch(kind) {
			case 1:
				// If checkResponse returns false, this branch passes nothing to liveData.
				if(checkResponse(ar, model.statusLiveData)) {
					JsonDefaultResponse result = (JsonDefaultResponse) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							// The session id from the body is stored before the retry decision,
							// whether or not a retry follows.
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							// Post-increment compares the old value: starting from 0, the first
							// session-bearing response sees 0 < 1 and leaves 1, and later ones see
							// 1 or more and get false. The counter rises on every such response,
							// even when no retry is made.
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									// A Call can be executed only once, so the retry uses a clone.
									// The break skips building a message, leaving the retried
									// response to come back to this handler.
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						if(result.mType.equals("success")) {
							message.persistent = true;
							message.messageResId = R.string.change_password_success_message;
						} else {
							// A failure keeps the server message, and codes 204 and 206 also set
							// duration to 503 and 501; any other code leaves duration as it was.
							switch(result.mCode) {
								case 204:
									message.duration = 503;
									break;
								case 206:
									message.duration = 501;
									break;
								default:
									break;
							}
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
			case 3:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonDefaultResponse result = (JsonDefaultResponse) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						if(result.mType.equals("success")) {
							message.persistent = true;
							message.messageResId = R.string.change_user_data_success_message;
							// After a successful change the model reloads through retryLoad, as
							// the Klarna and email branches also do.
							model.retryLoad();
						} else {
							// Codes 204, 406, 407 and 408 map to durations 701 to 704; other codes
							// only carry the server text.
							switch(result.mCode) {
								case 204:
									message.duration = 701;
									break;
								case 406:
									message.duration = 702;
									break;
								case 407:
									message.duration = 703;
									break;
								case 408:
									message.duration = 704;
									break;
								default:
									break;
							}
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
			case 2:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonDefaultResponse result = (JsonDefaultResponse) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						if(result.mType.equals("success")) {
							message.persistent = true;
							message.messageResId = R.string.change_email_success_message;
							model.retryLoad();
						} else {
							// Codes 204 and 211 map to durations 601 and 602.
							switch(result.mCode) {
								case 204:
									message.duration = 601;
									break;
								case 211:
									message.duration = 602;
									break;
								default:
									break;
							}
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
			case 8:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonKlarnaAuthorize result = (JsonKlarnaAuthorize) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						if(result.mType.equals("success")) {
							message.persistent = true;
							message.messageResId = R.string.klarna_success;
							model.retryLoad();
						} else {
							// No code is mapped to a duration in this branch; only the server
							// message is passed on.
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
			case 7:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonSofortGetPaymentUrl result = (JsonSofortGetPaymentUrl) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						// Success also needs mData; a body marked success with no data takes the
						// failure path, using its code and message.
						if(result.mType.equals("success") && result.mData != null) {
							message.persistent = true;
							// On success messageText carries the returned URL, not display text.
							message.messageText = result.mData.mUrl;
						} else {
							// Codes 411 and 412 map to 803 and 802, the same values used by the
							// two following payment branches.
							switch(result.mCode) {
								case 411:
									message.duration = 803;
									break;
								case 412:
									message.duration = 802;
									break;
								default:
									break;
							}
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
			case 5:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonPayPalInit result = (JsonPayPalInit) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						if(result.mType.equals("success") && result.mData != null) {
							message.persistent = true;
							// On success messageText carries the approve link from the data.
							message.messageText = result.mData.mLinkApproveHref;
						} else {
							switch(result.mCode) {
								case 411:
									message.duration = 803;
									break;
								case 412:
									message.duration = 802;
									break;
								default:
									break;
							}
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
			case 6:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonPayLoad result = (JsonPayLoad) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						if(result.mType.equals("success")) {
							message.persistent = true;
							// The button markup is searched for the first two "&quot;" entities,
							// and the text between them is taken. For "a=&quot;xyz&quot;" the
							// first entity is at 2, so start = 2 + 6 = 8. The next entity is 3
							// characters into the tail, so end = 11, and the text is "xyz".
							final int start = result.mData.mButtonString.indexOf("&quot;") + 6;
							final int end = result.mData.mButtonString.substring(start).indexOf("&quot;") + start;
							message.messageText = result.mData.mButtonString.substring(start, end);
						} else {
							switch(result.mCode) {
								case 411:
									message.duration = 803;
									break;
								case 412:
									message.duration = 802;
									break;
								default:
									break;
							}
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
			case 4:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonGetLoadOpts result = (JsonGetLoadOpts) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									// Unlike the other kinds, this retry builds a new
									// getLoadOptions call with the oswsId just stored instead of
									// cloning the old call.
									model.api.getLoadOptions(model.oswsId).enqueue(this);
									break;
								}
							}
						}
						// When mData is null nothing is passed to liveData, even for a failure
						// response.
						if(result.mData != null) {
							list = new CouponListState();
							if(result.mType.equals("success")) {
								list.persistent = true;
								final ArrayList<CouponKey> typeList = new ArrayList<>();
								// Each type becomes a CouponKey and each amount a TabKey, keeping
								// title, key and server order.
								for(JsonLoadOptsType opts : result.mData.mLoadOptsTypes) {
									typeList.add(new CouponKey(opts.mTitle, opts.mKey));
								}
								list.items = typeList;
								final ArrayList<TabKey> amountList = new ArrayList<>();
								for(JsonLoadOptsAmount opts : result.mData.mLoadOptsAmounts) {
									amountList.add(new TabKey(opts.mTitle, opts.mKey));
								}
								list.filters = amountList;
							} else {
								// On failure only the message is set; items and filters stay
								// unset.
								list.messageText = result.mMessage;
							}
							liveData.i(list);
						}
					}
				}
				break;
			case 10:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonSymbolLegendShort result = (JsonSymbolLegendShort) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						// A body without data ends the branch with nothing passed to liveData.
						if(result.mData == null) {
							break;
						}
						// The six texts fill headline, summary, description, note, caption and
						// footnote in that order.
						final HelpContent outResult = new HelpContent();
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							outResult.headline = android.support.v4.media.b_2.i(result.mData.m21Text);
							outResult.summary = android.support.v4.media.b_2.i(result.mData.mSingleText);
							outResult.description = android.support.v4.media.b_2.i(result.mData.mFamilyText);
							outResult.note = android.support.v4.media.b_2.i(result.mData.m42Text);
							outResult.caption = android.support.v4.media.b_2.i(result.mData.mDeliveryText);
							outResult.footnote = android.support.v4.media.b_2.i(result.mData.mPickupText);
						} else {
							// The single-argument Html.fromHtml is deprecated; it runs only below
							// Android N (API 24), which is why onResponse suppresses deprecation
							// warnings.
							outResult.headline = Html.fromHtml(result.mData.m21Text);
							outResult.summary = Html.fromHtml(result.mData.mSingleText);
							outResult.description = Html.fromHtml(result.mData.mFamilyText);
							outResult.note = Html.fromHtml(result.mData.m42Text);
							outResult.caption = Html.fromHtml(result.mData.mDeliveryText);
							outResult.footnote = Html.fromHtml(result.mData.mPickupText);
						}
						liveData.i(outResult);
					}
				}
				break;
			case 9:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonCouponGetByCode result = (JsonCouponGetByCode) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						// A CouponData is always passed on for a non-null body, whether the
						// request succeeded or not.
						final CouponData outResult = new CouponData();
						if(result.mType.equals("success")) {
							final JsonCouponGetByCodeData listGroup = result.mData;
							// A success response without data posts a CouponData whose persistent
							// flag was never set here.
							if(listGroup != null) {
								outResult.couponTable = listGroup.toCouponTable();
								outResult.couponDetailTable = listGroup.toCouponDetailTable();
								outResult.persistent = true;
								// The offer key becomes the note only when CouponType.fromKey
								// recognizes it; otherwise note stays unset.
								if(listGroup.mActivationCouponOffer != null && (CouponType.fromKey(listGroup.mActivationCouponOffer) != null)) {
									outResult.note = listGroup.mActivationCouponOffer;
								}
								// First name, last name, zip and location are copied into title,
								// description, code and value.
								outResult.title = listGroup.mFirstName;
								outResult.description = listGroup.mLastName;
								outResult.code = listGroup.mZip;
								outResult.value = listGroup.mLocation;
								try {
									// Integer.parseInt throws NumberFormatException for null as
									// well as non-numeric text, so "2" gives index 2 while null or
									// "Mr" gives 0.
									outResult.index = Integer.parseInt(listGroup.mFormOfAddress);
								} catch(NumberFormatException e) {
									outResult.index = 0;
								}
							}
						} else {
							outResult.persistent = false;
							outResult.messageText = result.mMessage;
						}
						liveData.i(outResult);
					}
				}
				break;
			case 0:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonPaymentActivateGiftCode result = (JsonPaymentActivateGiftCode) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						// The server message is the default text and is replaced only on success.
						final SnackbarMessage outResult = new SnackbarMessage();
						outResult.messageText = result.mMessage;
						if(result.mType.equals("success")) {
							outResult.persistent = true;
							// A gift value that is null, empty, "0.0" or "0" counts as no amount
							// and picks the strings without a value argument; a value such as "10"
							// picks the strings that include it. Each pair has a variant with a
							// valid-until date, used when that date is non-empty.
							if(result.mData.mGiftValue == null || result.mData.mGiftValue.equals("") ||
								result.mData.mGiftValue.equals("0.0") || result.mData.mGiftValue.equals("0")) {
								if(result.mData.mGiftValidUntil != null && !result.mData.mGiftValidUntil.isEmpty()) {
									outResult.messageText = model.app.getString(R.string.account_charge_gift_code_success_flatrate_valid_until, result.mData.mGiftService, result.mData.mGiftValidUntil);
								} else {
									outResult.messageText = model.app.getString(R.string.account_charge_gift_code_success_flatrate, result.mData.mGiftService);
								}
							} else {
								if(result.mData.mGiftValidUntil != null && !result.mData.mGiftValidUntil.isEmpty()) {
									outResult.messageText = model.app.getString(R.string.account_charge_gift_code_success_valid_until, result.mData.mGiftService, result.mData.mGiftValue, result.mData.mGiftValidUntil);
								} else {
									outResult.messageText = model.app.getString(R.string.account_charge_gift_code_success, result.mData.mGiftService, result.mData.mGiftValue);
								}
							}
						}
						// Code 150 sets duration 850 whether or not the type was success.
						if(result.mCode == 150) {
							outResult.duration = 850;
						}
						liveData.i(outResult);
					}
				}
				break;
			default:
				if(checkResponse(ar, model.statusLiveData)) {
					JsonDefaultResponse result = (JsonDefaultResponse) ar.body();
					if(result != null) {
						if(result.mSession != null) {
							model.oswsId = result.mSession.mOswsId;
							final int userId = result.mSession.mUserId;
							boolean doRetry = (retryCounts[0]++ < 1);
							if(doRetry) {
								doRetry = CouponViewModel.checkUserAndReLogin(model, userId);
								if(doRetry) {
									response.clone().enqueue(this);
									break;
								}
							}
						}
						message = new SnackbarMessage();
						if(result.mType.equals("success")) {
							message.messageResId = R.string.delete_user_success_message;
							message.persistent = true;
							// The user cache is unwrapped through InstanceProvider.get into the
							// session object that holds the cookie, preferences and state
							// LiveData.
							final ImageLoader session = (ImageLoader) ((InstanceProvider) model.userCache).get();
							final String apiCookie = session.apiCookie;
							// clear the stored api cookie of the deleted user
							if(apiCookie == null || !apiCookie.equals("")) {
								session.apiCookie = "";
								final AppPreferencesProvider preferences = session.preferences;
								final SharedPreferences.Editor editor = preferences.getPreferences().edit();
								// The stored cookie is blanked under the key named by a string
								// resource; apply writes it asynchronously, while the in-memory
								// field was already cleared above.
								editor.putString(preferences.context.getString(R.string.preferences_user_api_cookie), "");
								editor.apply();
							}
							// After the cookie is cleared, the session state gets a fresh
							// OfflineListResponse and the user is set to null.
							session.stateLiveData.i(new OfflineListResponse());
							session.setUser(null);
						} else {
							message.messageText = result.mMessage;
						}
						liveData.i(message);
					}
				}
				break;
		}
	}

	/**
	 * Selects the onResponse branch; values outside 0 to 10 take the default branch.
	 */
	public final int kind;
	public final CouponViewModel model;
	/**
	 * Shared with the creator of this handler, so retries counted here persist across repeated
	 * calls that use the same array.
	 */
	public final int[] retryCounts;
	/**
	 * Receives each branch's result through i; its value type depends on kind.
	 */
	public final e0_2 liveData;
}
