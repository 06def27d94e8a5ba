package de.elvano.mgmobile.ui.registration;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

import app.ui.DropdownAdapter;

import app.binding.RegistrationBinding;
import app.binding.RegistrationFragmentBinding;

import app.coupon.ui.EventViewModel;

import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import app.ui.handlers.ItemClickListener;

import listeners.HashCombiner;

import app.core2.SwitchObserver;

import app.registration.RegistrationViewModel;

import app.form.validation.CheckBoxValidator;
import app.form.validation.PasswordMatchValidator;
import app.form.validation.TextInputWatcher;

import java.util.ArrayList;

public class RegistrationFragment extends x_2 {

    public RegistrationViewModel viewModel;

    public RegistrationBinding binding;

    /**
     * Holds every text and checkbox validator built in onCreateView. It is cleared together with
     * the view because each validator refers to that view's widgets.
     */
    public final ArrayList validators = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Fragment-scoped view model. The api delegate is reassigned from the app component each
        // time the view is created.
        viewModel = (RegistrationViewModel) new c_2(this).get(RegistrationViewModel.class);
        AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
        viewModel.apiDelegate = appComponent.apiDelegate.get();

        RegistrationBinding binding1 = (RegistrationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration, container, false, null);
        binding = binding1;
        ((RegistrationFragmentBinding)binding1).viewModel = viewModel;
        // Marks the binding dirty under its own lock after viewModel is assigned, so the rebind
        // requested below re-evaluates expressions that use it.
        synchronized (binding1) {
            ((RegistrationFragmentBinding)binding1).dirtyFlags |= 4L;
        }
        ((RegistrationFragmentBinding)binding1).notifyPropertyChanged(5);
        ((RegistrationFragmentBinding)binding1).requestRebind();
        binding.setFragment(this);
        // Uses the view lifecycle so bound LiveData stops updating once this view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        EventViewModel viewModel1 = new c_2(requireActivity()).get(EventViewModel.class);
        // Activity-scoped event stream, observed only while this view exists.
        viewModel1.events.observe(getViewLifecycleOwner(), new SwitchObserver(this, 17));
        String[] items = getResources().getStringArray(R.array.salutation_choices);
        DropdownAdapter adapter = new DropdownAdapter(binding.countryDropdown.getContext(), items);
        binding.countryDropdown.setAdapter(adapter);
        // salutationIndex must be a valid index into salutation_choices, otherwise this throws.
        // Passing false sets the text without filtering the dropdown list.
        binding.countryDropdown.setText(items[viewModel.salutationIndex], false);
        binding.countryDropdown.setOnItemClickListener(new ItemClickListener(this, 2));

        // setup validations
        ArrayList<TextInputWatcher> list = new ArrayList();
        TextInputWatcher watcher = new TextInputWatcher(binding.emailInputLayout,
                binding.emailInput, R.string.email_is_empty, 3);
        list.add(watcher);
        binding.emailInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.emailInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.emailRepeatInputLayout,
                binding.emailRepeatInput, R.string.email_not_identical,
                new PasswordMatchValidator(binding.emailInput));
        list.add(watcher);
        binding.emailRepeatInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        // The first email field gets another listener, because the repeat field's validator
        // compares against it.
        binding.emailInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.emailRepeatInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.passwordInputLayout,
                binding.passwordInput, R.string.password_is_empty, 2);
        list.add(watcher);
        binding.passwordInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.passwordInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.passwordConfirmInputLayout,
                binding.passwordConfirmInput, R.string.password_not_identical,
                new PasswordMatchValidator(binding.passwordInput));
        list.add(watcher);
        binding.passwordConfirmInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        // The password field likewise gets another listener, because the confirm field's validator
        // compares against it.
        binding.passwordInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.passwordConfirmInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.firstNameInputLayout,
                binding.firstNameInput, R.string.first_name_empty, 1);
        list.add(watcher);
        binding.firstNameInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.firstNameInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.lastNameInputLayout,
                binding.lastNameInput, R.string.last_name_empty, 1);
        list.add(watcher);
        binding.lastNameInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.lastNameInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.addressInputLayout,
                binding.addressInput, R.string.street_empty, 1);
        list.add(watcher);
        binding.addressInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.addressInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.passwordRepeatInputLayout,
                binding.passwordRepeatInput, R.string.post_code_empty, 1);
        list.add(watcher);
        binding.passwordRepeatInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.passwordRepeatInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.cityInputLayout,
                binding.cityInput, R.string.city_empty, 1);
        list.add(watcher);
        binding.cityInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.cityInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        watcher = new TextInputWatcher(binding.birthdayInputLayout,
                binding.birthdayInput, R.string.birthday_empty, 1);
        list.add(watcher);
        binding.birthdayInput.addTextChangedListener((TextWatcher) HashCombiner.combine(list, 1));
        binding.birthdayInput.setOnFocusChangeListener((View.OnFocusChangeListener) HashCombiner.combine(list, 1));
        // validators holds the text watchers first, then the checkbox validators.
        validators.addAll(list);

        // Checkbox validators are triggered by clicks, not by text or focus changes.
        ArrayList<CheckBoxValidator> vals = new ArrayList();
        CheckBoxValidator validator = new CheckBoxValidator(
                binding.newsletterCheckBox, R.string.terms_not_accepted);
        vals.add(validator);
        binding.newsletterCheckBox.setOnClickListener((View.OnClickListener) HashCombiner.combine(vals, 1));
        validator = new CheckBoxValidator(
                binding.termsCheckBox, R.string.privacy_not_accepted);
        vals.add(validator);
        binding.termsCheckBox.setOnClickListener((View.OnClickListener) HashCombiner.combine(vals, 1));
        validators.addAll(vals);

        return binding.mRoot;
    }

    @Override
    public final void onDestroyView() {
        // Releases the binding so the destroyed view hierarchy is not retained. The validators are
        // cleared for the same reason.
        binding = null;
        validators.clear();
        mCalled = true;
    }
}
