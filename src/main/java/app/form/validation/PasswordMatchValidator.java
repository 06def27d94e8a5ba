/*
 * Compares the confirmation field with a password field that must be attached through
 * passwordEditText before the first isValid call. TextInputWatcher's first constructor does this
 * by assigning the watcher's own edit text. isValid reads both fields directly rather than its
 * text argument, and updateLayout leaves the layout unchanged.
 */
package app.form.validation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks that the confirmation field holds the same text as the password field.
 */
public final class PasswordMatchValidator implements FieldValidator {
    public final TextInputEditText confirmEditText;
    public TextInputEditText passwordEditText = null;

    public PasswordMatchValidator(TextInputEditText confirmEditText) {
        this.confirmEditText = confirmEditText;
    }

    @Override
    public boolean isValid(String text) {
        if (this.passwordEditText == null) {
            throw new IllegalStateException("tried to validate before input was set");
        }

        // A null confirmation counts as a match only when the password is null or empty: null
        // against "" gives true, and null against "x" gives false.
        if (confirmEditText.getText() == null) {
            if (passwordEditText.getText() == null || passwordEditText.getText().toString().isEmpty()) {
                return true;
            }
            return false;
        }
        if (passwordEditText.getText() == null) {
            return false;
        }
        return confirmEditText.getText().toString().equals(this.passwordEditText.getText().toString());
    }

    @Override
    public void updateLayout(TextInputLayout layout, TextInputEditText source) {
    }
}
