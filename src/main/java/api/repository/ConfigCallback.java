package api.repository;

import android.content.SharedPreferences;

import app.settings.AppSettings;
import ba.ImageLoader;
import ba.OfflineListResponse;
import ca.AppPreferencesProvider;
import e9.Provider;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.api.jsonObjects.JsonConfigStatus;
import de.elvano.mgmobile.api.jsonObjects.JsonDefaultResponse;

import ic.h_2;
import ic.w0_2;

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
	public void a(final h_2 requestChain, final Throwable throwable)
	{
		switch (kind) {
		case 0 :
			// On failure an empty status is posted so observers of statusLiveData still receive a
			// result.
			final var state = new ConfigStatusState();
			viewModel6.statusLiveData.i(state);
			super.a(requestChain, throwable);
			return;
		default :
			super.a(requestChain, throwable);
			return;
		}
	}


	@Override
	public void b(final h_2 requestChain, final w0_2 ApiResult)
	{
		switch (kind) {
			case 0 :
				// config status
				if (!checkResponse(ApiResult, viewModel6.statusLiveData))
					break;

				final JsonConfigStatus response
					= (JsonConfigStatus) ApiResult.b;
				if (response == null) break;

				final var oswsId = response.mSession;
				if (oswsId != null)
					viewModel6.oswsId = oswsId.mOswsId;

				// Loading and refreshing are cleared only once a non-null response passed the
				// check. A failed check or a null body leaves them set.
				viewModel6.setLoading(false);
				viewModel6.setRefreshing(false);

				// The message is shown if either text or title is non-empty; a title alone still
				// produces a message state.
				if (response.mData != null
					&& ((response.mData.mText != null && !response.mData.mText.isEmpty())
					|| (response.mData.mTitle != null && !response.mData.mTitle.isEmpty()))) {
					final var mText = response.mData.mText;
					final var mTitle = response.mData.mTitle;
					final var state = new ConfigStatusState(mText, 0);
					state.title = mTitle;
					state.showMessage = true;
					viewModel6.statusLiveData.i(state);
				} else {
					// Every field is set explicitly so observers get a success state with nothing
					// to display.
					final var state = new ConfigStatusState(0, 0, 0);
					state.code = 0;
					state.message = "";
					state.actionCode = 0;
					state.payload = null;
					state.handled = false;
					state.success = true;
					state.showMessage = false;
					viewModel6.statusLiveData.i(state);
				}
				break;
			default :
				if (!checkResponse(ApiResult, viewModel6.statusLiveData))
					break;

				final JsonDefaultResponse response2
					= (JsonDefaultResponse) ApiResult.b;
				if (response2 != null) {
					final var oswsId2 = response2.mSession;
					if (oswsId2 != null) {
						viewModel6.oswsId = oswsId2.mOswsId;
					}
				}

				// clear the stored API cookie and reset the user state
				final var loader = (ImageLoader) ((Provider) viewModel6.userCache).get();
				final var cookie = loader.cookie;
				// The preference write is skipped only when the cookie is already the empty
				// string; a null or non-empty cookie is cleared. apply() writes asynchronously.
				if (cookie == null || !cookie.equals("")) {
					loader.cookie = "";
					final AppPreferencesProvider preferences = loader.preferences;
					final SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
					editor.putString(preferences.context.getString(R.string.preferences_user_api_cookie), "");
					editor.apply();
				}
				// The reset runs even when the response body is null, as long as checkResponse
				// passed.
				loader.stateLiveData.i(new OfflineListResponse());
				loader.setUser(null);
				break;
		}
	}
}
