/*
 * One-shot Observer for a LiveData of SnackbarMessage values: it handles the first value, then
 * removes itself from the LiveData it was given. Kind 0 reloads the coupon by its code when the
 * message is persistent. Any other kind stores the message text in shared preferences as the
 * user's devaluation rules.
 */
package coupon.view;

import android.content.SharedPreferences;

import androidx.databinding.h_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ui.SnackbarMessage;

import preferences.AppPreferencesProvider;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;

public final class DevaluationObserver implements Observer {
    public final int kind;
    public final CouponViewModel viewModel;
    public final LiveData owner;

    public DevaluationObserver(CouponViewModel couponViewModel, LiveData mutableLiveData, int kind) {
        this.kind = kind;
        this.viewModel = couponViewModel;
        this.owner = mutableLiveData;
    }

    public final void handleEvent(SnackbarMessage snackbarMessage) {
        int currentKind = this.kind;
        LiveData liveData = this.owner;
        CouponViewModel couponViewModel = this.viewModel;
        switch (currentKind) {
            case 0:
                // Only a persistent message looks the coupon up again by its code. The coupon
                // value must be set, or getValue() returns null and dereferencing it throws.
                if (snackbarMessage.persistent) {
                    androidx.lifecycle.e0_2 mutableLiveData = new androidx.lifecycle.e0_2();
                    couponViewModel.repository.loadCoupon(((CouponTable) couponViewModel.coupon.getValue()).codeValue, mutableLiveData, false);
                    // observeForever ignores lifecycle state, so this registration is not tied to
                    // any screen's lifecycle.
                    mutableLiveData.observeForever(new h_2(this, mutableLiveData, 2));
                }
                // Removed after the first value in both branches, so later values on owner go
                // unhandled.
                liveData.removeObserver(this);
                return;
            default:
                AppPreferencesProvider appPreferencesProvider = couponViewModel.preferenceStore;
                String str = snackbarMessage.messageText;
                SharedPreferences.Editor edit = appPreferencesProvider.getPreferences().edit();
                edit.putString(appPreferencesProvider.context.getString(R.string.preferences_user_rules_for_devaluation), str);
                // apply() writes to disk asynchronously, but the in-memory preferences hold the
                // new value at once.
                edit.apply();
                liveData.removeObserver(this);
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Both kinds call handleEvent, which branches on kind itself.
        switch (this.kind) {
            case 0:
                handleEvent((SnackbarMessage) obj);
                break;
            default:
                handleEvent((SnackbarMessage) obj);
                break;
        }
    }
}
