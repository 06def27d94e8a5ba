/*
 * Change-user-data form. K obtains a ChangeUserDataState view model, injects the user live data
 * and repository, and copies the current user's name, address, phone and birthday into it. It then
 * turns the numeric salutation into display text, binds the model to fragment_change_user_data and
 * subscribes a SwitchObserver with index 6. Watchers are attached only to the password, street,
 * post code and city inputs; first and last name, phone and birthday get none. M drops the binding
 * and clears the watchers so the next K call starts from an empty list.
 */
package de.elvano.mgmobile.ui.account.changeUserData;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.i_2;
import androidx.fragment.app.x_2;

import app.binding.ChangeUserDataBinding;
import app.binding.ChangeUserDataBindingImpl;

import changeuserdata.ChangeUserDataState;

import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;

import cache.OfflineListResponse;

import api.repository.CouponViewModel;

import androidx.lifecycle.b0_2;

import app.core2.SwitchObserver;


import app.form.validation.TextInputWatcher;
import app.form.validation.ValidationRule;

import java.util.ArrayList;

public class ChangeUserDataFragment extends x_2  {

    public ChangeUserDataState viewModel;

    public ChangeUserDataBinding binding;

    public final ArrayList<ValidationRule> validators = new ArrayList<>();

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = new c_2(this).get(ChangeUserDataState.class);
        AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.userLiveData = (b0_2) appComponent.userLiveDataProvider.get();
        viewModel.repository = (CouponViewModel) appComponent.couponViewModelProvider.get();
        OfflineListResponse user = (OfflineListResponse) viewModel.userLiveData.d();
        // The eight fields are copied once, and some names differ between the user and the state:
        // zip goes into postCode, location into city, and formOfAddress into salutation.
        if (user != null) {
            viewModel.salutation = user.formOfAddress;
            viewModel.firstName = user.firstName;
            viewModel.lastName = user.lastName;
            viewModel.street = user.street;
            viewModel.postCode = user.zip;
            viewModel.city = user.location;
            viewModel.phone = user.phone;
            viewModel.birthday = user.birthday;
        } else {
            // The exception is only logged, not thrown; the fields keep whatever values the view
            // model already had, and the form opens anyway.
            IllegalStateException exception = new IllegalStateException();
            Log.e(viewModel.TAG, "ChangeUserDataViewModel: User is not logged in, but tries to change it´s data", exception);

        }
        Context context = a0();
        // The switch maps 1 to salutation_female and 2 to salutation_male; any other value, such
        // as 0, gives an empty string, so salutationText is never null.
        viewModel.salutationText = switch (viewModel.salutation) {
            case 1 -> context.getString(R.string.salutation_female);
            case 2 -> context.getString(R.string.salutation_male);
            default -> "";
        };
        binding = (ChangeUserDataBinding) i_2.T(inflater, R.layout.fragment_change_user_data, container, false, null);

        // Hand the view model to the binding and request a rebind
        ChangeUserDataBindingImpl bindingImpl = (ChangeUserDataBindingImpl) binding;
        // This is set after salutationText has been computed, so the requested rebind already sees
        // the mapped text.
        bindingImpl.state = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();

        binding.setFragment(this);
        binding.b0(A());
        EventViewModel eventViewModel = new c_2(Z()).get(EventViewModel.class);
        eventViewModel.events.e(A(), new SwitchObserver(this, 6));

        // The password rule uses number 2, like the password fields of the other forms, while
        // street, post code and city all use 1 with their own empty-field strings.
        validators.add(new TextInputWatcher(binding.passwordLayout, binding.passwordInput, R.string.password_is_empty, 2));
        binding.passwordInput.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.passwordInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.streetLayout, binding.streetInput, R.string.street_empty, 1));
        binding.streetInput.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.streetInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.postCodeLayout, binding.postCodeInput, R.string.post_code_empty, 1));
        binding.postCodeInput.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.postCodeInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.cityLayout, binding.cityInput, R.string.city_empty, 1));
        binding.cityInput.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.cityInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        return binding.e;
    }

    @Override
    public final void M() {
        // Each K call adds four watchers; clearing here keeps a rebuilt view from ending up with
        // eight, four of them tied to the discarded inputs.
        binding = null;
        validators.clear();
        super.M();
    }
}
