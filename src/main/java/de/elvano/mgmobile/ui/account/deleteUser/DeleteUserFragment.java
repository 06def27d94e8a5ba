/*
 * Builds the account-deletion screen. It fills a DeleteUserData view model with the injected
 * repository and user and copies the user's email into it. It then inflates the data-bound layout
 * and attaches validators for the password, the email and the confirmation checkbox. All of this
 * is rebuilt in every onCreateView and released in onDestroyView. Activity-wide events are
 * observed with the view lifecycle, so they stop reaching this fragment once its view is gone.
 */
package de.elvano.mgmobile.ui.account.deleteUser;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.lifecycle.b0_2;

import api.repository.CouponViewModel;

import app.binding.DeleteUserBinding;
import app.binding.DeleteUserBindingImpl;

import app.compat.c_2;

import app.core2.SwitchObserver;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import deleteuser.DeleteUserData;

import di.modules.AppComponent;

import cache.OfflineListResponse;

import app.coupon.ui.EventViewModel;


import app.form.validation.CheckBoxValidator;
import app.form.validation.TextInputWatcher;
import app.form.validation.ValidationRule;

import java.util.ArrayList;

public class DeleteUserFragment extends x_2 {

    /**
     * Reassigned on every onCreateView; its repository, user and email fields are filled here
     * before the binding receives it.
     */
    public DeleteUserData viewModel;
    public DeleteUserBinding binding;
    public final ArrayList<ValidationRule> validators = new ArrayList<>();
    public CheckBoxValidator acceptCheckListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model outlives the view, so its repository and user are reassigned every time a view
        // is created.
        viewModel = (DeleteUserData) new c_2(this).get(DeleteUserData.class);
        MainApplication application = (MainApplication) requireActivity().getApplication();
        AppComponent component = application.getAppComponent();
        viewModel.repository = (CouponViewModel) component.couponViewModelProvider.get();
        viewModel.user = (b0_2) component.userProvider.get();
        OfflineListResponse user = (OfflineListResponse) viewModel.user.getValue();
        // Only a non-null user value updates email. When it is null, an error is logged with a
        // fresh IllegalStateException for its stack trace, the view is still built, and email
        // keeps whatever the view model already held.
        if (user != null) {
            viewModel.email = user.email;
        } else {
            IllegalStateException e = new IllegalStateException();
            Log.e(viewModel.tag, "DeleteUserViewModel: User is not logged in, but tries to change it\u00b4s data", e);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_user, container, false, null);
        // hand the view model to the binding and schedule a rebind
        DeleteUserBindingImpl bindingImpl = (DeleteUserBindingImpl) binding;
        bindingImpl.viewModel = viewModel;
        // The bit is OR-ed under the binding's own lock, so it cannot interleave with other code
        // that locks the same binding object.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.Z();
        binding.setFragment(this);
        // Bound LiveData follows the view lifecycle, so it stops updating the layout once this
        // view is destroyed, even if the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        EventViewModel buttonsEventViewModel = (EventViewModel) new c_2(requireActivity()).get(EventViewModel.class);
        buttonsEventViewModel.events.observe(getViewLifecycleOwner(), new SwitchObserver(this, 7));

        validators.add(new TextInputWatcher(binding.passwordLayout, binding.passwordInput, R.string.password_is_empty, 2));
        // validators.size() - 1 is the entry just added. The same object becomes both text and
        // focus listener, so TextInputWatcher must implement both interfaces or the cast throws
        // ClassCastException.
        binding.passwordInput.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.passwordInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.emailLayout, binding.emailInput, R.string.email_is_empty, 3));
        binding.emailInput.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.emailInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        // This validator is kept in its own field, not in validators, so the clear() in
        // onDestroyView does not touch it; the next onCreateView replaces it.
        acceptCheckListener = new CheckBoxValidator(binding.checkBox, R.string.delete_user_not_accepted);
        binding.checkBox.setOnClickListener(acceptCheckListener);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing validators keeps the list from growing by two on each view recreation, so the
        // size() - 1 lookups point at the new entries.
        binding = null;
        validators.clear();
    }
}
