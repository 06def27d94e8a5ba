package de.elvano.mgmobile.ui.settings;

import androidx.lifecycle.ViewModel;

import app.coupons.CouponRepository;
import app.settings.AppSettings;

/**
 * The view model of the settings screen: the app settings it changes and the coupon repository
 * whose tips it resets.
 */
public final class SettingsViewModel extends ViewModel {

    public AppSettings settings;
    public CouponRepository repository;
}
