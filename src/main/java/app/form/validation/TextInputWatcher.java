/*
 * Runs a FieldValidator over one TextInputEditText and shows the result in its TextInputLayout.
 * Text changes validate quietly: a valid text disables the error, but an invalid one sets no new
 * error. Errors therefore first appear when the field loses focus or validate() is called. After
 * each check the validator's updateLayout hook runs, whichever way the check went.
 */
package app.form.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.q0_2;

import barcode.encoding.EncoderConfig;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import steps.StepBindingBase;

/**
 * Validates a text box by setting/unsetting error texts
 */
public final class TextInputWatcher implements ValidationRule, View.OnFocusChangeListener, TextWatcher {

    public final int errorMessageId;
    public final TextInputLayout layout;
    public final TextInputEditText editText;
    public final FieldValidator validator;

    /**
     * Links the given PasswordMatchValidator to this watcher's edit text as its password field, so
     * that validator can be used as soon as construction ends.
     */
    public TextInputWatcher(TextInputLayout layout, TextInputEditText editText,
                            int errorMessageId, PasswordMatchValidator validator) {
        this.layout = layout;
        this.editText = editText;
        this.errorMessageId = errorMessageId;
        this.validator = validator;
        validator.passwordEditText = editText;
    }

    public TextInputWatcher(TextInputLayout layout, TextInputEditText editText,
                            int errorMessageId, int validatorType) {
        this.layout = layout;
        this.editText = editText;
        this.errorMessageId = errorMessageId;
        // validator types start at 1; 0 means no type was given
        switch (validatorType) {
            case 0:
                throw new NullPointerException();
            case 1:
                this.validator = new q0_2();
                break;
            case 2:
                this.validator = new EncoderConfig(15);
                break;
            case 3:
                this.validator = new StepBindingBase(14);
                break;
            default:
                throw new IllegalStateException("validator not specified");
        }
    }

    @Override
    public boolean validate() {
        // A null editable is passed on as null text. This path always shows an error when the text
        // is rejected.
        return validateText(editText.getText() == null ? null : editText.getText().toString(), true);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            validate();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        // empty method
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        // empty method
    }

    @Override
    public void afterTextChanged(Editable editable) {
        validateText(editable.toString(), false);
    }

    public boolean validateText(String text, boolean showError) {
        boolean accepted = validator.isValid(text);
        if (accepted) {
            layout.setErrorEnabled(false);
        } else if (showError) {
            layout.setError(layout.getContext().getText(errorMessageId));
        }
        validator.updateLayout(layout, editText);
        return accepted;
    }
}
