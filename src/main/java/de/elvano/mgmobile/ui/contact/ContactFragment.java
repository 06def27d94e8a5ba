/*
 * Builds the contact and complaint form. A ContactViewModel receives its dependencies, is
 * prefilled from the current user or reset to blanks, and is initialised with the coupon id and
 * complaint flag from the fragment arguments. The data-bound layout then gets salutation and
 * callback-time dropdowns and shows either the subject field or the complaint header. Eight
 * TextInputWatcher validators are attached, each acting as both text and focus listener.
 * onDestroyView clears the validator list, so each view gets a fresh set.
 */
package de.elvano.mgmobile.ui.contact;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.b0_2;

import app.ui.DropdownAdapter;

import api.repository.CouponViewModel;

import app.binding.ContactFormBinding;
import app.binding.ContactFragmentBinding;

import app.coupons.CouponRepository;

import app.ui.handlers.ItemClickListener;

import app.compat.c_2;

import app.contact.ContactChoiceListener;
import app.contact.ContactFragmentArgs;
import app.contact.ContactViewModel;

import app.core2.SwitchObserver;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import cache.OfflineListResponse;

import app.coupon.ui.EventViewModel;


import app.form.validation.TextInputWatcher;


import java.util.ArrayList;

public class ContactFragment extends x_2 {

    public static final int DEFAULT_VALUE = 0;
    public ContactViewModel viewModel;
    public ContactFormBinding binding;
    /**
     * Holds the eight validators of the current view, in the order they are added; it is cleared
     * together with the binding.
     */
    public final ArrayList<TextWatcher> validators = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = (ContactViewModel) new c_2(this).get(ContactViewModel.class);
        MainApplication application = (MainApplication) requireActivity().getApplication();
        AppComponent component = application.getAppComponent();
        viewModel.repository = (CouponViewModel) component.couponViewModelProvider.get();
        viewModel.contactsApi = (CouponRepository) component.couponRepositoryProvider.get();
        viewModel.contactsLiveData = (b0_2) component.userProvider.get();
        // prefill the form with the logged in user's data
        OfflineListResponse user = (OfflineListResponse) viewModel.contactsLiveData.d();
        // With a user present, every form field is copied from it, including formOfAddress as the
        // salutation index. Without one, all text fields become empty strings and the index
        // becomes 0.
        if (user != null) {
            viewModel.email = user.email;
            viewModel.timeChoiceIndex = user.formOfAddress;
            viewModel.firstName = user.firstName;
            viewModel.lastName = user.lastName;
            viewModel.street = user.street;
            viewModel.postCode = user.zip;
            viewModel.city = user.location;
            viewModel.phone = user.phone;
        } else {
            viewModel.email = "";
            viewModel.timeChoiceIndex = 0;
            viewModel.firstName = "";
            viewModel.lastName = "";
            viewModel.street = "";
            viewModel.postCode = "";
            viewModel.city = "";
            viewModel.phone = "";
        }

        // isComplain is false whenever there are no arguments, so the else branch below always
        // initialises with coupon id 0L and without complaint mode.
        boolean isComplain = ((getArguments() != null)) && ContactFragmentArgs.fromBundle(getArguments()).isComplain();
        if (getArguments() != null) {
            viewModel.init(ContactFragmentArgs.fromBundle(getArguments()).getCouponId(), requireContext(), isComplain);
            if (isComplain) {
                ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                // The title changes only when the activity has a support action bar; without one
                // the complaint form keeps its default title.
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.menu_contact_complain));
                }
            }
        } else {
            viewModel.init(0L, requireContext(), false);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact, container, false, null);
        // hand the view model to the binding and schedule a rebind
        ContactFragmentBinding bindingImpl = (ContactFragmentBinding) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x200L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.Z();
        binding.setFragment(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        EventViewModel buttonsEventViewModel = (EventViewModel) new c_2(requireActivity()).get(EventViewModel.class);
        buttonsEventViewModel.events.observe(getViewLifecycleOwner(), new SwitchObserver(this, 8));

        String[] salutationChoices = getResources().getStringArray(R.array.salutation_choices);
        DropdownAdapter salutationAdapter = new DropdownAdapter(requireContext(), salutationChoices);
        binding.salutationDropdown.setAdapter(salutationAdapter);
        // timeChoiceIndex indexes salutation_choices directly, so a formOfAddress outside the
        // array's range throws ArrayIndexOutOfBoundsException.
        binding.salutationDropdown.setText(salutationChoices[viewModel.timeChoiceIndex], false);
        binding.salutationDropdown.setOnItemClickListener(new ItemClickListener(this, 1));

        String[] callbackTimeChoices = getResources().getStringArray(R.array.callback_time_choices);
        binding.callbackFromDropdown.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.dropdown_menu_popup_item, callbackTimeChoices));
        // The callback window defaults to the whole range: the from-dropdown shows the first
        // choice and the to-dropdown the last. With five choices, the to-dropdown shows index 4.
        // An empty array makes both lookups throw.
        binding.callbackFromDropdown.setText(callbackTimeChoices[0], false);
        // Both listeners get the same choices array; the trailing 0 or 1 is the only difference
        // between the from-dropdown and the to-dropdown.
        binding.callbackFromDropdown.setOnItemClickListener(new ContactChoiceListener(this, callbackTimeChoices, 0));

        binding.callbackToDropdown.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.dropdown_menu_popup_item, callbackTimeChoices));
        binding.callbackToDropdown.setText(callbackTimeChoices[callbackTimeChoices.length - 1], false);
        binding.callbackToDropdown.setOnItemClickListener(new ContactChoiceListener(this, callbackTimeChoices, 1));

        // Visibility is set in both branches, so the layout's defaults never decide whether the
        // subject field or the complaint header appears.
        if (isComplain) {
            binding.subjectLayout.setVisibility(View.GONE);
            binding.complainHeader.setVisibility(View.VISIBLE);
            binding.mailTextLayout.setHint(R.string.contact_mail_text_complain_hint);
        } else {
            binding.subjectLayout.setVisibility(View.VISIBLE);
            binding.complainHeader.setVisibility(View.GONE);
            binding.mailTextLayout.setHint(R.string.contact_mail_text_hint);
        }

        validators.add(new TextInputWatcher(binding.emailLayout, binding.emailInput, R.string.email_is_empty, 3));
        // size() - 1 picks the validator just added. The cast requires TextInputWatcher to
        // implement OnFocusChangeListener, or it throws ClassCastException.
        binding.emailInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.emailInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.firstNameLayout, binding.firstNameInput, R.string.first_name_empty, 1));
        binding.firstNameInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.firstNameInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.lastNameLayout, binding.lastNameInput, R.string.last_name_empty, 1));
        binding.lastNameInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.lastNameInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.streetLayout, binding.streetInput, R.string.street_empty, 1));
        binding.streetInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.streetInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.postCodeLayout, binding.postCodeInput, R.string.post_code_empty, 1));
        binding.postCodeInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.postCodeInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.cityLayout, binding.cityInput, R.string.city_empty, 1));
        binding.cityInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.cityInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        // The subject validator is added in both modes, including when subjectLayout has been set
        // to GONE above.
        validators.add(new TextInputWatcher(binding.subjectLayout, binding.subjectInput, R.string.subject_empty, 1));
        binding.subjectInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.subjectInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(binding.mailTextLayout, binding.mailTextInput, R.string.mail_text_empty, 1));
        binding.mailTextInput.addTextChangedListener(validators.get(validators.size() - 1));
        binding.mailTextInput.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing validators stops the list from growing by eight on each view recreation, so
        // size() - 1 keeps pointing at the newest entry.
        binding = null;
        validators.clear();
    }
}
