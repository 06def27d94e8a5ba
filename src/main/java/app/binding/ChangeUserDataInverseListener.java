package app.binding;

import androidx.databinding.d_2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import changeuserdata.ChangeUserDataState;

/**
 * Copies one input's text into binding.state after an edit. The index chooses the field and
 * matches the listener order in ChangeUserDataBindingImpl: 0 city, 1 password, 2 phone, 3
 * postCode, 4 street, 5 firstName, 6 lastName, 7 birthday, 8 salutation.
 */
public final class ChangeUserDataInverseListener implements d_2 {
    // Selects which input field is written back to the state.
    public final int index;
    public final ChangeUserDataBindingImpl binding;

    public ChangeUserDataInverseListener(ChangeUserDataBindingImpl binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override
    public final void a() {
        int index = this.index;
        // All the fields read here are declared on ChangeUserDataBinding, so the base type is
        // enough.
        ChangeUserDataBinding binding = this.binding;
        switch (index) {
            case 0: {
                String value = TextViewBindingAdapter.getTextString(binding.cityInput);
                ChangeUserDataState state = binding.state;
                // If no state is bound, the edit is dropped and nothing keeps the typed value.
                if (state != null) {
                    state.city = value;
                }
                break;
            }
            case 1: {
                String value = TextViewBindingAdapter.getTextString(binding.passwordInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.password = value;
                }
                break;
            }
            case 2: {
                String value = TextViewBindingAdapter.getTextString(binding.phoneInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.phone = value;
                }
                break;
            }
            case 3: {
                String value = TextViewBindingAdapter.getTextString(binding.postCodeInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.postCode = value;
                }
                break;
            }
            case 4: {
                String value = TextViewBindingAdapter.getTextString(binding.streetInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.street = value;
                }
                break;
            }
            case 5: {
                String value = TextViewBindingAdapter.getTextString(binding.firstNameInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.firstName = value;
                }
                break;
            }
            case 6: {
                String value = TextViewBindingAdapter.getTextString(binding.lastNameInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.lastName = value;
                }
                break;
            }
            case 7: {
                String value = TextViewBindingAdapter.getTextString(binding.birthdayInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.birthday = value;
                }
                break;
            }
            // Index 8, and any index outside 0–7, writes salutation.
            default: {
                String value = TextViewBindingAdapter.getTextString(binding.salutationInput);
                ChangeUserDataState state = binding.state;
                if (state != null) {
                    state.salutation = value;
                }
                break;
            }
        }
    }
}
