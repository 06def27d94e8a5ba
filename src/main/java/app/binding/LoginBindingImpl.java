/*
 * Keeps the login dialog's views and LoginData in step, using a mask where bit 1 means fragment,
 * bit 2 means data and bit 4 means initial setup. P pushes the email, password and stay-logged-in
 * flag into the views and attaches three LoginInputListener watchers that copy user changes back.
 * It also retargets two shared LoginClickListener objects at the fragment: kind 1 for
 * forgot-password and kind 0 for register. setFragment raises bit 1, and U resets the mask to 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import login.LoginData;

public final class LoginBindingImpl extends LoginBindingBase {
    /**
     * Slot 7 is found but not passed to the superclass, so no field keeps it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Kinds 0 and 1 copy the email and password text; kind 2 (rememberWatcher) copies the check
     * box state instead.
     */
    public final LoginInputListener emailWatcher = new LoginInputListener(this, 0);
    public final LoginInputListener passwordWatcher = new LoginInputListener(this, 1);
    public LoginClickListener forgotPasswordListener;
    public final LoginInputListener rememberWatcher = new LoginInputListener(this, 2);
    public LoginClickListener registerListener;
    public long dirtyFlags = -1L;

    static {
        LoginBindingImpl.VIEW_IDS.put(R.id.login_progress_bar, 6);
        LoginBindingImpl.VIEW_IDS.put(R.id.login_title, 7);
        LoginBindingImpl.VIEW_IDS.put(R.id.login_email_input_layout, 8);
        LoginBindingImpl.VIEW_IDS.put(R.id.login_password_input_layout, 9);
    }

    public LoginBindingImpl(View root) {
        // Ten slots, 0 to 9: slot 0 is the ConstraintLayout root, and slots 6 to 9 are listed in
        // VIEW_IDS.
        this(root, W(root, 10, null, VIEW_IDS));
    }

    private LoginBindingImpl(View root, Object[] bindings) {
        // Slot 2 is the email edit, 3 the password edit, 4 forgot-password, 1 register and 5 the
        // check box. The layouts and progress bar come from slots 8, 9 and 6.
        super(null, root, (TextInputEditText) bindings[2], (TextInputLayout) bindings[8], (TextInputEditText) bindings[3], (Button) bindings[4], (TextInputLayout) bindings[9], (ProgressBar) bindings[6], (Button) bindings[1], (CheckBox) bindings[5]);
        emailEdit.setTag(null);
        passwordEdit.setTag(null);
        forgotPasswordButton.setTag(null);
        registerButton.setTag(null);
        rememberCheckBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        U();
    }

    /**
     * After setFragment alone the mask is 1. Then 1&5 is nonzero, so both buttons get listeners,
     * while 1&6 and 1&4 are zero, so the fields and watchers are left alone.
     */
    @Override
    public final void P() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LoginClickListener forgotPasswordListener;
        LoginClickListener registerListener;
        boolean rememberChecked = false;
        String itemPassword = null;
        String itemEmail = null;

        LoginDialogFragment fragment = this.fragment;
        LoginData loginData = this.loginData;

        // Both listeners are created on first need and then only retargeted; a null fragment
        // clears both buttons.
        if ((dirtyFlags & 5) != 0) {

            if ((fragment) != null) {
                forgotPasswordListener = this.forgotPasswordListener;
                if (forgotPasswordListener == null) {
                    forgotPasswordListener = new LoginClickListener(1);
                    this.forgotPasswordListener = forgotPasswordListener;
                }
                forgotPasswordListener.fragment = fragment;
                registerListener = this.registerListener;
                if (registerListener == null) {
                    registerListener = new LoginClickListener(0);
                    this.registerListener = registerListener;
                }
                registerListener.fragment = fragment;
            } else {
                forgotPasswordListener = null;
                registerListener = null;
            }
        } else {
            forgotPasswordListener = null;
            registerListener = null;
        }

        // Without LoginData the fields are cleared and the box unchecked, since the defaults are
        // null and false.
        if ((dirtyFlags & 6) != 0 && loginData != null) {
            itemEmail = loginData.email;
            rememberChecked = loginData.stayLoggedIn;
            itemPassword = loginData.password;
        }

        // On the first pass the values are pushed before the watchers exist, so this initial fill
        // is not reported back to them.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.emailEdit, itemEmail);
            TextViewBindingAdapter.setText(this.passwordEdit, itemPassword);
            CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, rememberChecked);
        }

        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.passwordWatcher);
            CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, this.rememberWatcher);
        }

        if ((dirtyFlags & 5) != 0) {
            this.forgotPasswordButton.setOnClickListener(forgotPasswordListener);
            this.registerButton.setOnClickListener(registerListener);
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Assigning 4 replaces the pending bits 1 and 2, but the next pass still redoes their steps,
     * since 4 lies inside masks 5 and 6.
     */
    @Override
    public final void U() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.Z();
    }

    /**
     * Returns false whatever ids or object it is given.
     */
    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The fragment is written before bit 1 is raised, so a pass that sees the bit reads the new
     * value.
     */
    @Override
    public final void setFragment(LoginDialogFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.y(3);
        this.Z();
    }
}
