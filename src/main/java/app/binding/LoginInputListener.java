/*
 * Copies one input of a LoginBindingImpl into its LoginData each time a() runs. kind 0 copies the
 * email text, kind 1 the password text, and any other value the remember check box state into
 * stayLoggedIn.
 */
package app.binding;

import androidx.databinding.d_2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import login.LoginData;

public final class LoginInputListener implements d_2 {
    public final int kind;
    public final LoginBindingImpl binding;

    public LoginInputListener(LoginBindingImpl binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    /**
     * The value is always read from the view. With no LoginData on the binding it is dropped.
     */
    @Override
    public final void a() {
        switch (kind) {
            case 0:
                String email = TextViewBindingAdapter.getTextString(binding.emailEdit);
                LoginData loginData = binding.loginData;
                if (loginData != null) {
                    loginData.email = email;
                }
                break;
            case 1:
                String password = TextViewBindingAdapter.getTextString(binding.passwordEdit);
                LoginData loginData1 = binding.loginData;
                if (loginData1 != null) {
                    loginData1.password = password;
                }
                break;
            // Unlike the two text cases, this one reads isChecked, so any kind other than 0 or 1
            // updates the boolean flag.
            default:
                boolean remember = binding.rememberCheckBox.isChecked();
                LoginData loginData2 = binding.loginData;
                if (loginData2 != null) {
                    loginData2.stayLoggedIn = remember;
                }
        }
    }
}
