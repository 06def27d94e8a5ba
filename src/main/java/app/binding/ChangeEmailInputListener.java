/*
 * Copies one text field of a ChangeEmailBindingImpl back into its ChangeEmailData each time a()
 * runs. The constructor's kind selects the pair: 0 for email, 1 for the repeated email, and any
 * other value for the password.
 */
package app.binding;

import androidx.databinding.d_2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import changeemail.ChangeEmailData;

public final class ChangeEmailInputListener implements d_2 {
    public final int kind;
    public final ChangeEmailBindingImpl binding;

    public ChangeEmailInputListener(ChangeEmailBindingImpl binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    /**
     * The text is always read first. If the binding has no ChangeEmailData at that moment the
     * value is simply dropped.
     */
    @Override
    public final void a() {
        switch (kind) {
            case 0:
                String email = TextViewBindingAdapter.getTextString(binding.emailEdit);
                ChangeEmailData changeEmailData = binding.changeEmailData;
                if (changeEmailData != null) {
                    changeEmailData.email = email;
                }
                break;

            case 1: String emailRepeating= TextViewBindingAdapter.getTextString(binding.repeatEmailEdit);
                ChangeEmailData ChangeEmailData1 = binding.changeEmailData;
                if (ChangeEmailData1 != null) {
                    ChangeEmailData1.emailRepeat = emailRepeating;
                }
                break;
            // Catches every kind other than 0 and 1; for example kind 2 or kind 9 both write the
            // password.
            default:
                String password = TextViewBindingAdapter.getTextString(binding.passwordEdit);
                ChangeEmailData changeEmailData2 = binding.changeEmailData;
                if (changeEmailData2 != null) {
                    changeEmailData2.password = password;
                }
            break;
        }
    }
}
