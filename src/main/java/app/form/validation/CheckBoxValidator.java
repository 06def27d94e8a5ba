/*
 * Marks a CheckBox with an error text while it is unchecked and clears it once it is checked,
 * acting as a ValidationRule and as a click and checked-change listener. validate() also reports
 * the checked state. onCheckedChanged applies the same error logic, using the state that the
 * callback passes in.
 */
package app.form.validation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Validates a checkbox by setting/unsetting error texts
 */
public final class CheckBoxValidator implements ValidationRule, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final int errorMessageId;

    public CheckBoxValidator(CheckBox checkBox, int errorMessageId) {
        this.checkBox = checkBox;
        this.errorMessageId = errorMessageId;
    }

    @Override
    public boolean validate() {
        boolean checked = this.checkBox.isChecked();
        if (checked) {
            checkBox.setError(null);
        } else {
            // The error text is resolved from the resource id on every call, through the
            // checkbox's own context.
            checkBox.setError(checkBox.getContext().getText(errorMessageId));
        }
        return checked;
    }

    @Override
    public void onClick(View view) {
        validate();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            checkBox.setError(null);
        } else {
            checkBox.setError(checkBox.getContext().getText(errorMessageId));
        }
    }
}
