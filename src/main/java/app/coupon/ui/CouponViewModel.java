/*
 * Keeps the repositories, the preference and settings holders and the observable fields that a
 * coupon screen shares, and builds the default navigation animations. selectCouponType touches the
 * type selector only when the requested kind differs from its current sort mode, and then calls
 * resetFilters before setSortMode.
 */
package app.coupon.ui;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.ViewModel;

import app.coupon2.OfferKind;
import app.coupons.CouponRepository;
import app.search.model.SearchFormModel;
import app.settings.AppSettings;

import preferences.AppPreferencesProvider;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.helper.background.BackgroundManager;

import androidx.navigation.NavOptions;

public final class CouponViewModel extends ViewModel {
    public CouponRepository couponRepository;
    /**
     * Supplies the Context that StorageSetupTask uses to choose a base directory.
     */
    public AppPreferencesProvider contextHolder;
    public BackgroundManager backgroundManager;
    public SearchFormModel typeSelector;
    public api.repository.CouponViewModel apiRepository;
    public b0_2 typesLiveData;
    public b0_2 couponsLiveData;
    public AppSettings repository;
    public boolean loaded = false;

    /**
     * Returns a new NavOptions on each call, with the default enter, exit, pop-enter and pop-exit
     * animations.
     */
    public static NavOptions defaultNavOptions() {
        return new NavOptions.Builder().setEnterAnim(R.anim.nav_default_enter_anim).setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim).setPopExitAnim(R.anim.nav_default_pop_exit_anim).build();
    }

    // Only resets and reapplies when the type actually changes.
    public final void selectCouponType(OfferKind offerKind) {
        if (typeSelector.state.sortMode.d() != offerKind) {
            typeSelector.resetFilters();
            typeSelector.setSortMode(offerKind);
        }
    }
}
