package androidx.fragment.app;

import app.form.validation.FieldValidator;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The check of a required text field: it must not be empty or blank.
 */
public class q0_2 implements FieldValidator {

    @Override
    public boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    @Override
    public void updateLayout(TextInputLayout textInputLayout, TextInputEditText source) {
    }
}
