/*
 * Change-password form built the same way as the email form. K obtains a ChangePasswordData view
 * model with an injected repository and binds it to fragment_change_password. It subscribes a
 * SwitchObserver with index 5 to the shared event stream and attaches watchers to the current, new
 * and confirm password fields. The validators list holds those three in that order, and M empties
 * it together with the binding.
 */
package de.elvano.mgmobile.ui.account.changePassword;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.i_2;
import androidx.fragment.app.x_2;

import app.binding.ChangePasswordBindingBase;
import app.binding.ChangePasswordBindingImpl;

import changepassword.ChangePasswordData;

import api.repository.CouponViewModel;

import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;

import app.core2.SwitchObserver;


import app.form.validation.PasswordMatchValidator;
import app.form.validation.TextInputWatcher;
import app.form.validation.ValidationRule;

import java.util.ArrayList;

public class ChangePasswordFragment extends x_2  {

    public ChangePasswordData viewModel;

    public ChangePasswordBindingBase binding;

    public final ArrayList<ValidationRule> validators = new ArrayList<>();

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = new c_2(this).get(ChangePasswordData.class);
        AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.repository = (CouponViewModel) appComponent.couponViewModelProvider.get();
        // Only the repository is injected here; nothing is prefilled from the user.
        binding = (ChangePasswordBindingBase) i_2.T(inflater, R.layout.fragment_change_password, container, false, null);

        // Hand the view model to the binding and request a rebind
        ChangePasswordBindingImpl bindingImpl = (ChangePasswordBindingImpl) binding;
        bindingImpl.data = viewModel;
        // The flag is ORed in, so dirty bits the binding already has stay set.
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();

        binding.setFragment(this);
        binding.b0(A());
        EventViewModel eventViewModel = new c_2(Z()).get(EventViewModel.class);
        // Index 5 separates this observer from the email form's 4 and the user-data form's 6, all
        // of which use the SwitchObserver class.
        eventViewModel.events.e(A(), new SwitchObserver(this, 5));

        // The current and new password rules use the same number 2 and the same password_is_empty
        // string.
        validators.add(new TextInputWatcher(binding.currentPasswordLayout, binding.currentPasswordEdit, R.string.password_is_empty, 2));
        binding.currentPasswordEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.currentPasswordEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.newPasswordLayout, binding.newPasswordEdit, R.string.password_is_empty, 2));
        binding.newPasswordEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.newPasswordEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        // The confirm rule is tied to newPasswordEdit through PasswordMatchValidator, with
        // password_not_identical as its string; it is the only one of the three built without a
        // number.
        validators.add(new TextInputWatcher(binding.confirmPasswordLayout, binding.confirmPasswordEdit, R.string.password_not_identical, new PasswordMatchValidator(binding.newPasswordEdit)));
        binding.confirmPasswordEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.newPasswordEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));  // will adapt confirm check when first Edit changes
        binding.confirmPasswordEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        return binding.e;
    }

    @Override
    public final void M() {
        binding = null;
        // Clearing keeps the list at three entries per K call; otherwise rebuilt views would add
        // watchers alongside ones still holding the old EditText instances.
        validators.clear();
        super.M();
    }
}
