/*
 * Holds one text field and a progress bar, plus the PartnerManualData a subclass fills the field
 * from; the views are final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;

import partner.PartnerManualData;

public abstract class PartnerManualBindingBase extends i_2 {
    public static final int DEFAULT_INDEX = 0;
    public final TextInputEditText textEdit;
    public final ProgressBar progressBar;
    public PartnerManualData data;

    public PartnerManualBindingBase(Object bindingComponent, View root, TextInputEditText textEdit, ProgressBar progressBar) {
        super(DEFAULT_INDEX, root, bindingComponent);
        this.textEdit = textEdit;
        this.progressBar = progressBar;
    }
}
