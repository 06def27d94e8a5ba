/*
 * Writes one edited registration input or checkbox back into the binding's RegistrationViewModel.
 * Each instance is fixed to one field by its index. Its a method reads the current text, or the
 * checked state for the two checkboxes, and stores it in the matching view model field. The view
 * model is looked up at call time, and when it is null the edit is dropped. Only the birthday is
 * handed to a holder object through its k method rather than stored in a plain field.
 */
package app.binding;

import androidx.databinding.d_2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.registration.RegistrationViewModel;

public final class RegistrationInverseListener implements d_2 {
    // Selects which input field is written back to the view model.
    public final int index;
    /**
     * The field is typed RegistrationFragmentBinding and is assigned to a RegistrationBinding
     * local below, which compiles only because that type is a subtype of RegistrationBinding.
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
        // Index map: 0 phone, 1 postCode, 2 privacy, 3 street, 4 terms, 5 birthday, 6 city, 7 email,
        // 8 emailRepeat, 9 firstName, 10 giftCode, 11 lastName, 12 password, 13 passwordRepeat; the
        // same codes RegistrationFragmentBinding gives its listeners.
        switch (index) {
            case 0: {
                // Text cases convert the view's current text with
                // TextViewBindingAdapter.getTextString before storing it.
                String value = TextViewBindingAdapter.getTextString(binding.phone);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.phone = value;
                }
                break;
            }
            case 1: {
                String value = TextViewBindingAdapter.getTextString(binding.postCode);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.postCode = value;
                }
                break;
            }
            case 2: {
                // The checked state is read as a boolean, so an unchecked box stores false on
                // every call.
                boolean privacyAccepted = binding.privacyCheckBox.isChecked();
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.privacyAccepted = privacyAccepted;
                }
                break;
            }
            case 3: {
                String value = TextViewBindingAdapter.getTextString(binding.street);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.street = value;
                }
                break;
            }
            case 4: {
                boolean termsAccepted = binding.termsCheckBox.isChecked();
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.termsAccepted = termsAccepted;
                }
                break;
            }
            case 5: {
                String value = TextViewBindingAdapter.getTextString(binding.birthday);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    // The birthday goes through a live data holder instead of a plain field. If
                    // that holder is null, the edit is dropped, the same as with a null view model.
                    androidx.lifecycle.e0_2 birthday = viewModel.birthday;
                    if (birthday != null) {
                        birthday.k(value);
                    }
                }
                break;
            }
            case 6: {
                String value = TextViewBindingAdapter.getTextString(binding.city);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.city = value;
                }
                break;
            }
            case 7: {
                String value = TextViewBindingAdapter.getTextString(binding.email);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.email = value;
                }
                break;
            }
            case 8: {
                String value = TextViewBindingAdapter.getTextString(binding.emailRepeat);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.emailRepeat = value;
                }
                break;
            }
            case 9: {
                String value = TextViewBindingAdapter.getTextString(binding.firstName);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.firstName = value;
                }
                break;
            }
            case 10: {
                String value = TextViewBindingAdapter.getTextString(binding.giftCode);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.giftCode = value;
                }
                break;
            }
            case 11: {
                String value = TextViewBindingAdapter.getTextString(binding.lastName);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.lastName = value;
                }
                break;
            }
            case 12: {
                // password and passwordRepeat are stored separately; nothing in this method
                // compares them.
                String value = TextViewBindingAdapter.getTextString(binding.password);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.password = value;
                }
                break;
            }
            // Index 13, and any index outside 0-12, writes passwordRepeat.
            default: {
                String value = TextViewBindingAdapter.getTextString(binding.passwordRepeat);
                RegistrationViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.passwordRepeat = value;
                }
                break;
            }
        }
    }
}
