/*
 * Change-email form. K builds a ChangeEmailData view model, injects its repository and the user
 * live data, prefills both email fields from the current user, binds the model to
 * fragment_change_email and attaches three input watchers. The watchers are kept in validators in
 * the order password, email, repeated email, and each also listens to its field for text and focus
 * changes. M drops the binding and the watchers so the next K call builds them again for the new
 * views.
 */
package de.elvano.mgmobile.ui.account.changeEmail;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.i_2;
import androidx.fragment.app.x_2;

import app.binding.ChangeEmailBindingBase;
import app.binding.ChangeEmailBindingImpl;

import changeemail.ChangeEmailData;

import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;

import cache.OfflineListResponse;

import api.repository.CouponViewModel;

import androidx.lifecycle.b0_2;

import app.core2.SwitchObserver;


import app.form.validation.PasswordMatchValidator;
import app.form.validation.TextInputWatcher;
import app.form.validation.ValidationRule;

import java.util.ArrayList;

public class ChangeEmailFragment extends x_2  {

    public ChangeEmailData viewModel;

    public ChangeEmailBindingBase binding;

    public final ArrayList<ValidationRule> validators = new ArrayList<>();

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = new c_2(this).get(ChangeEmailData.class);
        AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.repository = (CouponViewModel) appComponent.couponViewModelProvider.get();
        viewModel.userLiveData = (b0_2) appComponent.userLiveDataProvider.get();
        // The user is read once, when the view is built; the form is not refilled from later
        // values of the live data.
        OfflineListResponse user = (OfflineListResponse) viewModel.userLiveData.d();
        if (user != null) {
            // Both email fields get the same value, so the repeat check starts out matching until
            // the user edits one of them.
            viewModel.emailRepeat = viewModel.email = user.email;
        } else {
            // The exception only carries a stack trace into the log and is not thrown, so the form
            // still opens with the email fields left unset.
            IllegalStateException exception = new IllegalStateException();
            Log.e(viewModel.TAG, "ChangeEmailViewModel: User is not logged in, but tries to change it´s data", exception);

        }
        binding = (ChangeEmailBindingBase) i_2.T(inflater, R.layout.fragment_change_email, container, false, null);

        // Hand the view model to the binding and request a rebind
        ChangeEmailBindingImpl bindingImpl = (ChangeEmailBindingImpl) binding;
        bindingImpl.changeEmailData = viewModel;
        // Setting the bit under the binding's own lock keeps this read-modify-write of dirtyFlags
        // from interleaving with other code synchronized on the binding.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();

        binding.setFragment(this);
        binding.b0(A());

        EventViewModel eventViewModel = new c_2(Z()).get(EventViewModel.class);
        eventViewModel.events.e(A(), new SwitchObserver(this, 4));


        // Each watcher is added first and then fetched back as the last list element, so it must
        // implement both TextWatcher and View.OnFocusChangeListener or these casts throw a
        // ClassCastException.
        validators.add(new TextInputWatcher(binding.passwordLayout, binding.passwordEdit, R.string.password_is_empty, 2));
        binding.passwordEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.passwordEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.emailLayout, binding.emailEdit, R.string.email_is_empty, 3));
        binding.emailEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.emailEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        // Unlike the other two rules, this one takes a PasswordMatchValidator tied to emailEdit
        // instead of a number, and uses email_not_identical as its string.
        validators.add(new TextInputWatcher(binding.repeatEmailLayout, binding.repeatEmailEdit, R.string.email_not_identical, new PasswordMatchValidator(binding.emailEdit)));
        binding.repeatEmailEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.emailEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));  // Adapt email check when first Edit changes
        binding.repeatEmailEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        return binding.e;
    }

    @Override
    public final void M() {
        // Without clearing, a second K call on the same fragment would append three more watchers,
        // leaving six in the list, three of them bound to the earlier views.
        binding = null;
        validators.clear();
        super.M();
    }
}
