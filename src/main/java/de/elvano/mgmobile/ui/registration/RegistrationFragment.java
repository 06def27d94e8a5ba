/*
 * Builds the registration form. It inflates a data-bound layout and hands it the view model, which
 * holds a repository from AppComponent, and this fragment. It fills the salutation dropdown and
 * attaches a validator to each of the ten text fields and both consent checkboxes. Each
 * TextInputWatcher is registered for text changes and focus changes on its field. Each
 * repeat-field watcher is also registered on its source field, so editing either side re-checks
 * the match. All validators are collected in validators, and onDestroyView clears that list
 * together with the binding.
 */
package de.elvano.mgmobile.ui.registration;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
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


import app.core2.SwitchObserver;

import app.registration.RegistrationViewModel;

import api.repository.CouponViewModel;

import app.form.validation.CheckBoxValidator;
import app.form.validation.PasswordMatchValidator;
import app.form.validation.TextInputWatcher;

import java.util.ArrayList;

public class RegistrationFragment extends x_2 {

    public RegistrationViewModel viewModel;

    public RegistrationBinding binding;

    /**
     * Filled once per onCreateView, first with the ten text watchers and then with the two
     * checkbox validators, twelve entries in that order. onDestroyView empties it, so a recreated
     * view does not add a second set of validators on top of the old ones.
     */
    public final ArrayList validators = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        viewModel = (RegistrationViewModel) new c_2(this).get(RegistrationViewModel.class);
        AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
        // The cast requires couponViewModelProvider to return a CouponViewModel; any other type
        // throws ClassCastException here.
        viewModel.repository = (CouponViewModel) appComponent.couponViewModelProvider.get();

        RegistrationBinding binding1 = (RegistrationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_registration, container, false);
        binding = binding1;
        ((RegistrationFragmentBinding)binding1).viewModel = viewModel;
        // The view model is stored on the binding first. Bit 4 is then OR-ed into pendingFlags
        // while holding the binding's monitor, and property id 5 is notified. This follows the
        // same order the generated binding uses for its own setters.
        synchronized (binding1) {
            ((RegistrationFragmentBinding)binding1).pendingFlags |= 4L;
        }
        ((RegistrationFragmentBinding)binding1).notifyPropertyChanged(5);
        ((RegistrationFragmentBinding)binding1).Z();
        binding.setFragment(this);
        // Using the view lifecycle rather than the fragment's stops LiveData-driven updates as
        // soon as the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        EventViewModel viewModel1 = new c_2(requireActivity()).get(EventViewModel.class);
        // EventViewModel is requested with the activity rather than the fragment, so these events
        // come from a model that outlives this fragment's view.
        viewModel1.events.observe(getViewLifecycleOwner(), new SwitchObserver(this, 17));
        String[] items = getResources().getStringArray(R.array.salutation_choices);
        DropdownAdapter adapter = new DropdownAdapter(binding.salutation.getContext(), items);
        binding.salutation.setAdapter(adapter);
        // salutation must be a valid index into salutation_choices, otherwise this throws.
        // Passing false sets the text without filtering the dropdown list.
        binding.salutation.setText(items[viewModel.salutation], false);
        // The selection listener is attached after the initial setText, so the preset salutation
        // is in place before any user selection is handled.
        binding.salutation.setOnItemClickListener(new ItemClickListener(this, 2));

        // setup validations
        ArrayList<TextInputWatcher> list = new ArrayList();
        // Every watcher is added to the list and then read back as the last element. The field
        // therefore always receives the watcher that was just built.
        TextInputWatcher watcher = new TextInputWatcher(binding.emailLayout,
                binding.email, R.string.email_is_empty, 3);
        list.add(watcher);
        // These casts require TextInputWatcher to implement both TextWatcher and
        // View.OnFocusChangeListener; otherwise a ClassCastException is thrown on this path.
        binding.email.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.email.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.emailRepeatLayout,
                binding.emailRepeat, R.string.email_not_identical,
                new PasswordMatchValidator(binding.email));
        list.add(watcher);
        binding.emailRepeat.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.email.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.emailRepeat.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.passwordLayout,
                binding.password, R.string.password_is_empty, 2);
        list.add(watcher);
        binding.password.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.password.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.passwordRepeatLayout,
                binding.passwordRepeat, R.string.password_not_identical,
                new PasswordMatchValidator(binding.password));
        list.add(watcher);
        binding.passwordRepeat.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        // Same pairing as for email: editing password re-validates passwordRepeat against the new
        // value.
        binding.password.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.passwordRepeat.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.firstNameLayout,
                binding.firstName, R.string.first_name_empty, 1);
        list.add(watcher);
        binding.firstName.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.firstName.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.lastNameLayout,
                binding.lastName, R.string.last_name_empty, 1);
        list.add(watcher);
        binding.lastName.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.lastName.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.streetLayout,
                binding.street, R.string.street_empty, 1);
        list.add(watcher);
        binding.street.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.street.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.postCodeLayout,
                binding.postCode, R.string.post_code_empty, 1);
        list.add(watcher);
        binding.postCode.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.postCode.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.cityLayout,
                binding.city, R.string.city_empty, 1);
        list.add(watcher);
        binding.city.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.city.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        watcher = new TextInputWatcher(binding.birthdayLayout,
                binding.birthday, R.string.birthday_empty, 1);
        list.add(watcher);
        binding.birthday.addTextChangedListener((TextWatcher) list.get(list.size() - 1));
        binding.birthday.setOnFocusChangeListener((View.OnFocusChangeListener) list.get(list.size() - 1));
        // The text watchers are copied into validators before the checkbox validators, which fixes
        // the order of the final list.
        validators.addAll(list);

        ArrayList<CheckBoxValidator> vals = new ArrayList();
        CheckBoxValidator validator = new CheckBoxValidator(
                binding.termsCheckBox, R.string.terms_not_accepted);
        vals.add(validator);
        // Checkbox validators react to clicks, so CheckBoxValidator must implement
        // View.OnClickListener for this cast to succeed.
        binding.termsCheckBox.setOnClickListener((View.OnClickListener) vals.get(vals.size() - 1));
        validator = new CheckBoxValidator(
                binding.privacyCheckBox, R.string.privacy_not_accepted);
        vals.add(validator);
        binding.privacyCheckBox.setOnClickListener((View.OnClickListener) vals.get(vals.size() - 1));
        validators.addAll(vals);

        return binding.e;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding and the validators releases every reference to the destroyed views.
        // super.onDestroyView runs last.
        binding = null;
        validators.clear();
        super.onDestroyView();
    }
}
