/*
 * Observer for InitActivity with two kinds. Kind 0 receives a Double; when it is non-zero and
 * differs from the stored ratio, it checks that latitude and longitude are both set and non-zero.
 * If they are, it saves the location and starts the next activity; if not, it shows an error on
 * the location input. Any other kind shows the received SnackbarMessage on the binding's root
 * view. ratio is updated after every kind 0 value, so the same value arriving twice does nothing
 * the second time.
 */
package app.coupon.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.InitActivity;
import de.elvano.mgmobile.InitInformationActivity;
import de.elvano.mgmobile.InitPermissionActivity;
import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;

import app.filter.LocationPermissionClick;
import app.location.LocationHelper;
import app.filter.SearchViewModel;
import preferences.AppPreferencesProvider;
import app.ui.SnackbarMessage;

public final class InitResultObserver implements Observer {
    public final int kind;
    public final InitActivity activity;

    public InitResultObserver(InitActivity initActivity, int i) {
        this.kind = i;
        this.activity = initActivity;
    }

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        InitActivity initActivity = this.activity;
        switch (kind) {
            case 0:
                {
                    Double d = (Double) object;
                    // Zero or unchanged values skip the checks but still reach the ratio update
                    // below: 0.5 followed by 0.5 runs the checks only once.
                    if (d.doubleValue() != 0.0 && initActivity.ratio != d.doubleValue()) {
                        SearchViewModel viewModel = initActivity.viewModel;
                        b0_2 latitude = viewModel.latitude;
                        b0_2 longitude;
                        int saved;
                        int errorRes;
                        int errorCode;
                        // A null or 0.0 coordinate counts as unset, and longitude is only read
                        // once latitude has passed.
                        if (latitude.d() != null && ((Double) latitude.d()).doubleValue() != 0.0
                                && (longitude = viewModel.longitude).d() != null
                                && ((Double) longitude.d()).doubleValue() != 0.0) {
                            viewModel.saveLocation();
                            saved = 1;
                            errorRes = 0;
                            errorCode = 0;
                        } else {
                            // 901 marks that no location has been selected yet
                            saved = 0;
                            errorRes = R.string.init_select_location_error;
                            errorCode = 901;
                        }
                        // The error is cleared before either outcome, so an old message does not
                        // stay after a successful save.
                        initActivity.binding.rowLayout.inputLayout.setErrorEnabled(false);
                        if (saved != 0) {
                            AppPreferencesProvider preferences = initActivity.viewModel.preferences;
                            // The next screen is the permission screen until the
                            // already-showed-for-location flag is true (it defaults to false),
                            // then the information screen when showTips is set, otherwise
                            // MainActivity; initActivity finishes in all three cases.
                            if (!preferences.getPreferences()
                                    .getBoolean(preferences.context.getString(R.string.preferences_main_already_showed_init_for_location_key),
                                    false)) {
                                initActivity.startActivity(new Intent(initActivity, InitPermissionActivity.class));
                            } else if (initActivity.viewModel.repository.showTips) {
                                initActivity.startActivity(new Intent(initActivity, InitInformationActivity.class));
                            } else {
                                initActivity.startActivity(new Intent(initActivity, MainActivity.class));
                            }
                            initActivity.finish();
                        } else {
                            String string2 = "";
                            // With code 901 the message goes onto the input layout, its error icon
                            // gets a LocationPermissionClick, and the field takes focus.
                            if (errorCode == 901) {
                                initActivity.binding.rowLayout.inputLayout
                                        .setError(errorRes != 0 ? initActivity.getString(errorRes) : string2);
                                TextInputLayout inputLayout = initActivity.binding.rowLayout.inputLayout;
                                LocationHelper permissionHelper = initActivity.permissionHelper;
                                EventViewModel tipViewModel = initActivity.tipViewModel;
                                inputLayout.setErrorIconOnClickListener(new LocationPermissionClick(permissionHelper,
                                        initActivity, initActivity, tipViewModel, null, null));
                                initActivity.binding.rowLayout.inputLayout.requestFocus();
                            } else {
                                View root = initActivity.binding.e;
                                r5.n_2 snackbar;
                                if (errorRes != 0) {
                                    snackbar = r5.n_2.f(root, root.getResources().getText(errorRes));
                                } else {
                                    snackbar = r5.n_2.f(root, "");
                                }
                                snackbar.g();
                            }
                        }
                    }
                    // Stored even when the checks were skipped, so the next comparison uses this
                    // value.
                    initActivity.ratio = d;
                    return;
                }
            // Any kind other than 0 expects a SnackbarMessage and shows it on binding.e, with null
            // as the second argument.
            default:
                ((SnackbarMessage) object).showSnackbar(initActivity.binding.e, null);
                return;
        }
    }
}
