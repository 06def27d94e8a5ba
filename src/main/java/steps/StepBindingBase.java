package steps;

import app.form.validation.FieldValidator;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Merged small classes told apart by kind; kind 14 checks an e-mail field, which must not be
 * empty.
 */
public final class StepBindingBase implements FieldValidator {

    public final int kind;

    public StepBindingBase(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }

    @Override
    public void updateLayout(TextInputLayout textInputLayout, TextInputEditText source) {
    }
}
