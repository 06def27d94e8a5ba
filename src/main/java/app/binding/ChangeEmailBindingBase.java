/*
 * Holds the change-email form's views (a send button and three text fields with their input
 * layouts), along with the ChangeEmailFragment and ChangeEmailData a subclass binds them to. The
 * view fields are final and assigned once in the constructor. fragment and changeEmailData are
 * plain mutable fields that ChangeEmailBindingImpl reads on each update pass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.ui.account.changeEmail.ChangeEmailFragment;

import changeemail.ChangeEmailData;

public abstract class ChangeEmailBindingBase extends i_2 {
    /**
     * Passed unchanged as the first superclass constructor argument.
     */
    public static final int DEFAULT_INDEX = 0;
    public final Button sendButton;
    public final TextInputEditText emailEdit;
    public final TextInputLayout emailLayout;
    public final TextInputEditText repeatEmailEdit;
    public final TextInputLayout repeatEmailLayout;
    public final TextInputEditText passwordEdit;
    public final TextInputLayout passwordLayout;
    public ChangeEmailFragment fragment;
    /**
     * No setter exists in this class. ChangeEmailBindingImpl reads it when pushing text, and
     * ChangeEmailInputListener writes the typed values back into it.
     */
    public ChangeEmailData changeEmailData;

    public ChangeEmailBindingBase(Object bindingComponent, View root, Button sendButton, TextInputEditText emailEdit, TextInputLayout emailLayout, TextInputEditText repeatEmailEdit, TextInputLayout repeatEmailLayout, TextInputEditText passwordEdit, TextInputLayout passwordLayout) {
        super(DEFAULT_INDEX, root, bindingComponent);
        this.sendButton = sendButton;
        this.emailEdit = emailEdit;
        this.emailLayout = emailLayout;
        this.repeatEmailEdit = repeatEmailEdit;
        this.repeatEmailLayout = repeatEmailLayout;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
    }

    /**
     * The implementation also raises the fragment bit of the pending-change mask.
     */
    public abstract void setFragment(ChangeEmailFragment fragment);
}
