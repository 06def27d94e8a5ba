package app.binding;

import androidx.databinding.d_2;

import app.compat2.CompatUtils;
import app.registration.RegistrationViewModel;

/**
 * Copies one registration input into binding.viewModel after an edit, with the index choosing the
 * field. Inputs are written as text, and the two checkboxes as booleans.
 */
public final class RegistrationInverseListener implements d_2 {
    // Selects which input field is written back to the view model.
    public final int index;
    /**
     * The field is assigned to a RegistrationBinding below, so RegistrationFragmentBinding must
     * stay a subtype of it.
     */
    public final RegistrationFragmentBinding binding;

    public RegistrationInverseListener(RegistrationFragmentBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void a() {
        int index = this.index;
        RegistrationBinding binding = this.binding;
        // Index map: 0 password, 1 passwordRepeat, 2 terms, 3 address, 4 newsletter, 5 email, 6
        // firstName, 7 lastName, 8 birthday, 9 postCode, 10 city, 11 phone, 12 street. This order
        // differs from the field order in RegistrationBinding.
        switch (index) {
            case 0: {
                String value = CompatUtils.getTextString(binding.passwordInput);
                RegistrationViewModel viewModel = binding.viewModel;
                // If no view model is bound, the edit is dropped.
                if (viewModel != null) {
                    viewModel.password = value;
                }
                break;
            }
            case 1: {
                String value = CompatUtils.getTextString(binding.passwordRepeatInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.passwordRepeat = value;
                }
                break;
            }
            case 2: {
                // isChecked is read directly from the box, so no null text can reach the view
                // model here.
                boolean termsAccepted = binding.termsCheckBox.isChecked();
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.termsAccepted = termsAccepted;
                }
                break;
            }
            case 3: {
                String value = CompatUtils.getTextString(binding.addressInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.address = value;
                }
                break;
            }
            case 4: {
                boolean newsletterAccepted = binding.newsletterCheckBox.isChecked();
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.newsletterAccepted = newsletterAccepted;
                }
                break;
            }
            case 5: {
                String value = CompatUtils.getTextString(binding.emailInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    // Email goes through emailLiveData instead of a plain field. If that holder is
                    // null, the edit is dropped, the same as with a null view model.
                    androidx.lifecycle.e0_2 emailLiveData = viewModel.emailLiveData;
                    if (emailLiveData != null) {
                        emailLiveData.k(value);
                    }
                }
                break;
            }
            case 6: {
                String value = CompatUtils.getTextString(binding.firstNameInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.firstName = value;
                }
                break;
            }
            case 7: {
                String value = CompatUtils.getTextString(binding.lastNameInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.lastName = value;
                }
                break;
            }
            case 8: {
                String value = CompatUtils.getTextString(binding.birthdayInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.birthday = value;
                }
                break;
            }
            case 9: {
                String value = CompatUtils.getTextString(binding.postCodeInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.postCode = value;
                }
                break;
            }
            case 10: {
                String value = CompatUtils.getTextString(binding.cityInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.city = value;
                }
                break;
            }
            case 11: {
                String value = CompatUtils.getTextString(binding.phoneInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.phone = value;
                }
                break;
            }
            case 12: {
                String value = CompatUtils.getTextString(binding.streetInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.street = value;
                }
                break;
            }
            // Index 13, and any index outside 0–12, writes salutation.
            default: {
                String value = CompatUtils.getTextString(binding.salutationInput);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.salutation = value;
                }
                break;
            }
        }
    }
}
