/*
 * Checks that PasswordMatchValidator accepts only when the field it was built with and the field
 * in its passwordEditText hold the same text, using real Material text fields under Robolectric.
 */
package app.form.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputEditText;

import de.elvano.mgmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordMatchValidatorTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Each call builds a new field in the themed context, holding the given text.
     */
    private TextInputEditText field(String text) {
        TextInputEditText field = new TextInputEditText(context);
        field.setText(text);
        return field;
    }

    @Test
    public void confirmationMustEqualThePassword() {
        PasswordMatchValidator validator = new PasswordMatchValidator(field("geheim123"));
        validator.passwordEditText = field("geheim123");
        assertTrue(validator.isValid(null));

        // Replacing the compared field with one that differs only in its last character makes the
        // same validator reject.
        validator.passwordEditText = field("geheim124");
        assertFalse(validator.isValid(null));
    }
}
