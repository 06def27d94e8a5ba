package de.elvano.mgmobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.i_2;

import api.repository.CouponViewModel;

import app.binding.InitInformationBaseBinding;
import app.binding.InitInformationBinding;
import app.compat.c_2;
import app.compat.q_2;
import app.core2.SwitchObserver;
import app.coupon.ui.EventViewModel;
import app.coupon.ui.LoadingViewModel;

/**
 * Last step of the setup: explains the coupon symbols with the short symbol legend from the
 * backend, then moves on to MainActivity.
 */
public class InitInformationActivity extends q_2 {

    public static final int DEFAULT_VIEW = 0;

    public LoadingViewModel viewModel;
    public InitInformationBaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set ViewModel & initialize with DI
        this.viewModel = new c_2(this).l(LoadingViewModel.class);
        // A view model kept over a configuration change has loaded its texts already.
        if (this.viewModel.repository == null) {
            this.viewModel.repository = (CouponViewModel) ((MainApplication) getApplication()).getAppComponent().apiDelegate.get();
            this.viewModel.load();
        }

        binding = (InitInformationBaseBinding) i_2.T(getLayoutInflater(), R.layout.activity_init_information, null, false, null);
        InitInformationBinding bindingImpl = (InitInformationBinding) binding;
        bindingImpl.viewModel = this.viewModel;
        // mark the view model variable as changed and rebind
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();
        binding.setActivity(this);
        binding.b0(this);

        setContentView(binding.e);

        EventViewModel eventViewModel = new c_2(this).l(EventViewModel.class);
        eventViewModel.events.e(this, new SwitchObserver(binding, 1));
    }

    /**
     * The start button: opens the main screen; this screen leaves the back stack.
     */
    public void initOnClick(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
