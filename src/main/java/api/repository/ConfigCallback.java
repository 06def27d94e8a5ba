/*
 * Handles two request kinds: a config status check (kind 0) and, for any other kind, a response
 * after which the stored API cookie is emptied and the user state reset. The status check ends
 * loading and refreshing, then posts a NoServerConnectionException to the status live data. That
 * exception is either a dismissable notice holding the server's text and title or an empty,
 * persistent one. Both branches store any returned session id on viewModel6 first.
 */
package api.repository;

import android.content.SharedPreferences;

import app.settings.AppSettings;
import app.user.ImageLoader;
import cache.OfflineListResponse;
import preferences.AppPreferencesProvider;
import inject.InstanceProvider;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.api.jsonObjects.JsonConfigStatus;
import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class ConfigCallback extends BaseCallback {

	public final CouponViewModel viewModel6;
	public final int             kind;


	public ConfigCallback(
		final CouponViewModel viewModel6,
		final CouponViewModel viewModel,
		final AppSettings appSettings,
		final int kind)
	{
		super(viewModel, appSettings);
		this.kind = kind;
		this.viewModel6 = viewModel6;
	}


	@Override
	public void onFailure(final Call requestChain, final Throwable throwable)
	{
		switch (kind) {
		case 0 :
			final var state = new NoServerConnectionException();
			// Only the status kind posts a connection error on failure, so the screen learns the
			// server was not reached; other kinds just call the base handler.
			viewModel6.statusLiveData.i(state);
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
			case 0 :
				// config status
				if (!checkResponse(ApiResult, viewModel6.statusLiveData))
					break;

				final JsonConfigStatus response
					= (JsonConfigStatus) ApiResult.body();
				if (response == null) break;

				final var oswsId = response.mSession;
				if (oswsId != null)
					viewModel6.oswsId = oswsId.mOswsId;

				// Loading and refreshing end only once a body has arrived; a failed check or null
				// body exits before this and leaves both flags as they were.
				viewModel6.setLoading(false);
				viewModel6.setRefreshing(false);

				// Either field alone is enough: text "x" with an empty title still takes the
				// notice branch.
				if (response.mData != null
					&& ((response.mData.mText != null && !response.mData.mText.isEmpty())
					|| (response.mData.mTitle != null && !response.mData.mTitle.isEmpty()))) {
					final var mText = response.mData.mText;
					final var mTitle = response.mData.mTitle;
					final var state = new NoServerConnectionException(mText, 0);
					state.message = mTitle;
					state.dismissable = true;
					viewModel6.statusLiveData.i(state);
				} else {
					// Every field is set explicitly, so this persistent, non-dismissable state
					// carries no message text or resource.
					final var state = new NoServerConnectionException(0, 0, 0);
					state.duration = 0;
					state.messageText = "";
					state.messageResId = 0;
					state.anchorFragment = null;
					state.shown = false;
					state.persistent = true;
					state.dismissable = false;
					viewModel6.statusLiveData.i(state);
				}
				break;
			default :
				if (!checkResponse(ApiResult, viewModel6.statusLiveData))
					break;

				final JsonDefaultResponse response2
					= (JsonDefaultResponse) ApiResult.body();
				// The session id is taken when present, but the cookie reset below runs even with
				// a null body, as long as checkResponse passed.
				if (response2 != null) {
					final var oswsId2 = response2.mSession;
					if (oswsId2 != null) {
						viewModel6.oswsId = oswsId2.mOswsId;
					}
				}

				// clear the stored API cookie and reset the user state
				final var loader = (ImageLoader) ((InstanceProvider) viewModel6.userCache).get();
				final var cookie = loader.apiCookie;
				// The write is skipped only when the cookie is already the empty string; a null or
				// non-empty cookie is replaced both in memory and in the shared preferences under
				// the user cookie key.
				if (cookie == null || !cookie.equals("")) {
					loader.apiCookie = "";
					final AppPreferencesProvider preferences = loader.preferences;
					final SharedPreferences.Editor editor = preferences.getPreferences().edit();
					editor.putString(preferences.context.getString(R.string.preferences_user_api_cookie), "");
					// apply() commits asynchronously, so the preference may not be on disk yet
					// when the user state is reset below.
					editor.apply();
				}
				loader.stateLiveData.i(new OfflineListResponse());
				loader.setUser(null);
				break;
		}
	}
}
