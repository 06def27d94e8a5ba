/*
 * Builds the account top-up screen around a ChargeViewModel that receives the account owner and
 * the repository from the app component on every view creation. The layout is data-bound to that
 * view model. Its result LiveData drives the screen three ways: two mapped projections feed the
 * dropdown and the radio group, and the raw value goes to a ChargeResultObserver. Input comes back
 * through the dropdown item listener, the radio-group listener and two checkbox validators held in
 * validators. All observers use the view lifecycle, so they detach with the view.
 */
package de.elvano.mgmobile.ui.accountCharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.lifecycle.b0_2;

import api.repository.CouponViewModel;

import app.binding.AccountChargeBinding;
import app.binding.AccountChargeBindingImpl;

import app.ui.handlers.ChargeResultObserver;
import app.ui.handlers.ChargeViewModel;
import app.ui.handlers.ItemClickListener;
import app.ui.handlers.RadioCheckListener;

import app.compat.c_2;

import core.SwitchListener;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import model.FieldMapper;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;

import app.livedata.LiveDataTransforms;

import app.form.validation.CheckBoxValidator;

import java.util.ArrayList;

public class AccountChargeFragment extends x_2 {

    public static final int DEFAULT_VALUE = 0;
    public ChargeViewModel viewModel;
    public AccountChargeBinding binding;
    /**
     * Holds the two checkbox validators of the current view. It is cleared in onDestroyView, so a
     * recreated view starts adding at index 0 again.
     */
    public final ArrayList<View.OnClickListener> validators = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = (ChargeViewModel) new c_2(this).get(ChargeViewModel.class);

        MainApplication application = (MainApplication) requireActivity().getApplication();
        AppComponent component = application.getAppComponent();
        viewModel.owner = (b0_2) component.accountProvider.get();
        viewModel.repository = (CouponViewModel) component.couponViewModelProvider.get();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_charge, container, false, null);
        // hand the view model to the binding and schedule a rebind
        AccountChargeBindingImpl bindingImpl = (AccountChargeBindingImpl) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.Z();
        binding.setFragment(this);
        // With the view lifecycle owner, bound LiveData stops updating the layout once this view
        // is destroyed, while the fragment and view model may live on.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        EventViewModel buttonsEventViewModel = (EventViewModel) new c_2(requireActivity()).get(EventViewModel.class);
        buttonsEventViewModel.events.observe(getViewLifecycleOwner(), new ChargeResultObserver(this, 0));

        AutoCompleteTextView dropdown = binding.dropdownInput;
        dropdown.setOnItemClickListener(new ItemClickListener(this, 0));

        // result is the source for all three observers below, so it must be non-null before it is
        // mapped or observed. refresh() runs only while it is still null, so a view model kept
        // across view recreation keeps its earlier result.
        if (viewModel.result == null)
            viewModel.refresh();

        // The dropdown is passed to the dispatcher together with the fragment. The radio group
        // below gets the same treatment with FieldMapper(1), so both controls follow the same
        // result.
        LiveDataTransforms.map(viewModel.result, new FieldMapper(2)).observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9, dropdown));

        RadioGroup radioGroup = binding.radioGroup;
        if (viewModel.result == null)
            viewModel.refresh();

        LiveDataTransforms.map(viewModel.result, new FieldMapper(1)).observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 10, radioGroup));
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        if (viewModel.result == null)
            viewModel.refresh();

        viewModel.result.observe(getViewLifecycleOwner(), new ChargeResultObserver(this, 1));

        binding.scrollView.setOnScrollChangeListener(new SwitchListener(this, 22));

        validators.add(new CheckBoxValidator(binding.termsCheckBox, R.string.terms_not_accepted));
        // size() - 1 picks the validator added on the line above and installs it as the checkbox's
        // click listener.
        binding.termsCheckBox.setOnClickListener(validators.get(validators.size() - 1));

        validators.add(new CheckBoxValidator(binding.autoRenewCheckBox, R.string.privacy_not_accepted));
        binding.autoRenewCheckBox.setOnClickListener(validators.get(validators.size() - 1));

        // Owner updates reach a third ChargeResultObserver for as long as this view exists.
        viewModel.owner.observe(getViewLifecycleOwner(), new ChargeResultObserver(this, 2));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding drops references to the destroyed views. Clearing validators keeps
        // the list at two entries per view.
        binding = null;
        validators.clear();
    }
}
