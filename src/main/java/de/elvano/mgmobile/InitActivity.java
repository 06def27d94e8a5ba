/*
 * Runs the first init screen. onCreate obtains an InitViewState, fills five of its fields from the
 * application's AppComponent, attaches its observers, inflates activity_init and binds the view
 * model into it. It then creates an EventViewModel and a LocationHelper that share that
 * InitViewState. Permission results with request code 20 and activity results with code 30 are
 * routed to the helper, and other codes go to the superclass. Last, a USE_LOCATION_ICON tip and
 * the coupon repository are handed to an f_2 task run on that repository's executor.
 */
package de.elvano.mgmobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.i_2;
import androidx.fragment.app.f_2;

import app.compat.c_2;
import app.compat.q_2;

import app.search.model.SearchFormModel;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.InitResultObserver;
import app.coupon.ui.InitViewState;

import api.repository.CouponViewModel;

import app.binding.CheckableItemBinding;
import app.binding.StepsBinding;

import app.coupons.CouponRepository;

import app.settings.AppSettings;

import preferences.AppPreferencesProvider;

import di.modules.AppComponent;

import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;

import app.location.LocationHelper;

public class InitActivity extends q_2 {
    public static final int defaultCode = 0;
    public InitViewState viewModel;
    public CheckableItemBinding binding;
    public LocationHelper permissionHelper;
    public EventViewModel tipViewModel;
    public double ratio = 0.0;

    /**
     * Both permissionHelper and tipViewModel are assigned in onCreate, and onDestroy sets
     * permissionHelper back to null.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 30) {
            permissionHelper.handleActivityResult(resultCode, this, tipViewModel);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set ViewModel & initialize with DI
        this.viewModel = (InitViewState) new c_2(this).l(InitViewState.class);
        // Each provider is read once. All five dependencies and the location observer are in place
        // before attachObservers is called.
        AppComponent component = ((MainApplication) getApplication()).getAppComponent();
        InitViewState model = this.viewModel;
        model.formModel = (SearchFormModel) component.searchFormModelProvider.get();
        model.searchRepository = (CouponRepository) component.couponRepositoryProvider.get();
        model.geoSource = (CouponViewModel) component.couponViewModelProvider.get();
        model.repository = (AppSettings) component.appSettingsProvider.get();
        model.preferences = (AppPreferencesProvider) component.preferencesProvider.get();
        this.viewModel.locationObserver = new InitResultObserver(this, 0);
        this.viewModel.attachObservers();

        LayoutInflater layoutInflater = getLayoutInflater();
        // For activity_init, DataBinderMapperImpl builds a StepsBinding, which is why the result
        // can be cast to it on the next line.
        binding = (CheckableItemBinding) i_2.T(layoutInflater, R.layout.activity_init, null, false, null);
        StepsBinding bindingImpl = (StepsBinding) binding;
        bindingImpl.itemViewModel = this.viewModel;
        // mark the view model variable as changed and rebind
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();
        binding.b0(this);

        setContentView(binding.e);

        c_2 activityProvider = new c_2(this);
        tipViewModel = (EventViewModel) activityProvider.l(EventViewModel.class);
        tipViewModel.events.e(this, new InitResultObserver(this, 1));
        // Created only after the binding and tipViewModel exist, since initialize receives
        // binding.rowLayout and tipViewModel.
        permissionHelper = new LocationHelper(this.viewModel);
        permissionHelper.initialize(binding.rowLayout, this, this, this, tipViewModel,
                null, null);

        CouponRepository couponRepository = viewModel.searchRepository;
        ProgressiveOnBoardingTip tip = new ProgressiveOnBoardingTip("USE_LOCATION_ICON");
        couponRepository.executor.execute(new f_2(couponRepository, 7, tip));
    }

    @Override
    public final void onDestroy() {
        permissionHelper = null;
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 20) {
            permissionHelper.handlePermissionsResult(permissions, this, this, tipViewModel,
                    null);
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
