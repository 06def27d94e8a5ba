/*
 * Observer with two kinds. Kind 0 takes an OfflineListResponse and updates the navigation menu and
 * header. Login-only items follow isLoggedIn, the sales-force item follows the group ids, and the
 * header shows the name, the email and either the flat-rate text or the balance. Any other kind
 * takes a ProgressiveOnBoardingTip. When the tip is null or already shown, it starts a two-step
 * tap target sequence and queues both tip keys on the search repository's executor.
 */
package app.coupon.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.Observer;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;
import de.elvano.mgmobile.ui.search.SearchFragment;

import e2.w_2;

import app.coupons.CouponRepository;

import cache.OfflineListResponse;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import app.binding.SearchBinding;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Object fields are reused per kind. For kind 0 they hold MainActivity, Menu, three TextViews
 * and a w_2. For any other kind they hold SearchFragment, AtomicBoolean, d0_2,
 * SearchBinding and two tip keys. A mismatch fails at the casts.
 */
public final class MultiObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the menu and header, and any other value for the
     * search tips.
     */
    public final int kind;
    public final Object owner;
    public final Object menu;
    public final Object view;
    public final Object binding;
    public final Object value;
    public final Object extra;

    public MultiObserver(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, int n) {
        this.kind = n;
        this.owner = object;
        this.menu = object2;
        this.view = object3;
        this.binding = object4;
        this.value = object5;
        this.extra = object6;
    }

    @Override
    public final void onChanged(Object object) {
        int n = this.kind;
        switch (n) {
            case 0: {
                Context mainActivity = (MainActivity) this.owner;
                Menu menu = (Menu) this.menu;
                TextView textView = (TextView) this.view;
                TextView textView2 = (TextView) this.binding;
                TextView textView3 = (TextView) this.value;
                w_2 navController = (w_2) this.extra;
                OfflineListResponse account = (OfflineListResponse) object;
                // nav_login shows only when logged out, and logout with the next four items shows
                // only when logged in, so exactly one of login and logout is visible.
                menu.findItem(R.id.nav_login).setVisible(!account.isLoggedIn());
                menu.findItem(R.id.nav_logout).setVisible(account.isLoggedIn());
                menu.findItem(R.id.nav_coupon_watchlist).setVisible(account.isLoggedIn());
                menu.findItem(R.id.nav_coupon_bought).setVisible(account.isLoggedIn());
                menu.findItem(R.id.nav_account_charge).setVisible(account.isLoggedIn());
                menu.findItem(R.id.nav_booking_summary).setVisible(account.isLoggedIn());
                MenuItem salesForceItem = menu.findItem(R.id.nav_sales_force);
                HashMap roles = account.groupIds;
                // The sales-force item is visible when groupIds has a non-null entry under key 2
                // or key 4, whatever the login state; for example, a map with only key 4 shows it.
                salesForceItem.setVisible(roles.get(2) != null || roles.get(4) != null);
                if (account.isLoggedIn()) {
                    textView.setText(mainActivity.getString(R.string.user_name, account.firstName, account.lastName));
                    textView2.setText(account.email);
                    // hasFlat replaces the balance with the fixed flat-rate text; otherwise
                    // accountBudget is passed as a Double format argument.
                    if (account.hasFlat) {
                        textView3.setText(mainActivity.getString(R.string.nav_header_flatrate));
                    } else {
                        textView3.setText(mainActivity.getString(R.string.nav_header_account_balance, Double.valueOf(account.accountBudget)));
                    }
                    textView3.setVisibility(View.VISIBLE);
                    if (!account.isProfileComplete()) {
                        // An incomplete profile schedules u5.a_2 of kind 3 with navController on
                        // the main looper 100 ms later, on every update of a logged-in account
                        // whose profile is incomplete.
                        new Handler(Looper.getMainLooper()).postDelayed(new u5.a_2(navController, 3), 100L);
                    }
                } else {
                    // When logged out, both header lines go back to their fixed strings and the
                    // third view is hidden.
                    textView.setText(R.string.nav_header_title);
                    textView2.setText(R.string.nav_header_subtitle);
                    textView3.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                SearchFragment fragment = (SearchFragment) this.owner;
                AtomicBoolean tipsStarted = (AtomicBoolean) this.menu;
                e0_2 tipsShowing = (d0_2) this.view;
                SearchBinding searchBinding = (SearchBinding) this.binding;
                String locationTipKey = (String) this.value;
                String amenityTipKey = (String) this.extra;
                ProgressiveOnBoardingTip tip = (ProgressiveOnBoardingTip) object;
                // A null tip starts the sequence too, while a non-null tip whose isShown is false
                // does nothing.
                if (tip == null || tip.isShown) {
                    // tipsStarted and tipsShowing are set before the sequence is built or started.
                    tipsStarted.set(true);
                    tipsShowing.k(Boolean.TRUE);
                    TapTargetSequence sequence = new TapTargetSequence(fragment.Z());
                    // The order the targets are added: the location button first, then the amenity
                    // expander.
                    View useLocationButton = searchBinding.searchBase.clearView;
                    String locationTitle = fragment.x(R.string.tips_search_use_location_title);
                    String locationText = fragment.x(R.string.tips_search_use_location_text);
                    TapTarget locationTarget = TapTarget.forView(useLocationButton, locationTitle, locationText);
                    locationTarget.transparentTarget(true);
                    String amenityTitle = fragment.x(R.string.tips_search_amenity_expander_title);
                    String amenityText = fragment.x(R.string.tips_search_amenity_expander_text);
                    TapTarget amenityTarget = TapTarget.forView(searchBinding.addButton, amenityTitle, amenityText);
                    amenityTarget.transparentTarget(true);
                    sequence.targets(locationTarget, amenityTarget);
                    // continueOnCancel lets the sequence move on to the amenity target when the
                    // location target is cancelled.
                    sequence.continueOnCancel(true);
                    sequence.start();
                    // Remember both tips so they are not offered again
                    CouponRepository tipRepository = fragment.viewModel.searchRepository;
                    // Each key gets its own ProgressiveOnBoardingTip and its own f_2 task of kind
                    // 7, and the two tasks are handed to the repository executor separately.
                    ProgressiveOnBoardingTip locationTip = new ProgressiveOnBoardingTip(locationTipKey);
                    androidx.fragment.app.f_2 locationTask = new androidx.fragment.app.f_2(tipRepository, 7, locationTip);
                    tipRepository.executor.execute(locationTask);
                    CouponRepository tipRepository2 = fragment.viewModel.searchRepository;
                    ProgressiveOnBoardingTip amenityTip = new ProgressiveOnBoardingTip(amenityTipKey);
                    androidx.fragment.app.f_2 amenityTask = new androidx.fragment.app.f_2(tipRepository2, 7, amenityTip);
                    tipRepository2.executor.execute(amenityTask);
                }
                return;
            }
        }
    }
}
