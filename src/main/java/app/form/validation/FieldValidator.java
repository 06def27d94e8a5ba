package app.form.validation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A field validator is a simple utility interface
 * using a TextInputLayout to signal error message to it.
 */
public interface FieldValidator {
    /**
     * Return if text is valid for this validator
     */
    boolean isValid(String text);

    /**
     * Update layout on TextInputLayout message
     */
    void updateLayout(TextInputLayout textInputLayout, TextInputEditText source);
}
