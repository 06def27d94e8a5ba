/*
 * Holds the delete-account layout's bound views and the two values its binding reads. The subclass
 * constructor passes in the six views, which stay fixed, while fragment and viewModel are open
 * slots filled after creation. How setFragment stores the fragment and triggers a rebind is left
 * to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.ui.account.deleteUser.DeleteUserFragment;

import deleteuser.DeleteUserData;

/**
 * View references for the delete account layout: e-mail, password, the confirmation box and the
 * delete button.
 */
public abstract class DeleteUserBinding extends i_2 {
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordInput;
    public final CheckBox checkBox;
    public final Button deleteButton;
    /**
     * Null until assigned; with a null fragment the implementation's rebind leaves the delete
     * button without a click listener.
     */
    public DeleteUserFragment fragment;
    public DeleteUserData viewModel;

    public DeleteUserBinding(Object bindingComponent, View root, TextInputLayout emailLayout, TextInputEditText emailInput,
            TextInputLayout passwordLayout, TextInputEditText passwordInput, CheckBox checkBox, Button deleteButton) {
        super(0, root, bindingComponent);
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.checkBox = checkBox;
        this.deleteButton = deleteButton;
    }

    /**
     * Stores the fragment whose click listener the delete button gets.
     */
    public abstract void setFragment(DeleteUserFragment fragment);
}
