/*
 * Keeps the change-email form and ChangeEmailData in step, using a mask where bit 1 means
 * fragment, bit 2 means data and bit 4 means initial setup. P retargets one shared ClickListener
 * of kind 7 at the fragment for the send button, and pushes the three strings from the data into
 * the edits. It also attaches three ChangeEmailInputListener watchers, which copy later typing
 * back into the same data object. setFragment raises bit 1, and U resets the mask to 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.account.changeEmail.ChangeEmailFragment;

import app.compat.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import changeemail.ChangeEmailData;

public final class ChangeEmailBindingImpl extends ChangeEmailBindingBase {
    /**
     * Slot 8 is found but never passed to the superclass, so no field keeps that view.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Kinds 0, 1 and 2 select email, repeated email and password in ChangeEmailInputListener.
     */
    public final ChangeEmailInputListener emailWatcher = new ChangeEmailInputListener(this, 0);
    public final ChangeEmailInputListener repeatEmailWatcher = new ChangeEmailInputListener(this, 1);
    public final ChangeEmailInputListener passwordWatcher = new ChangeEmailInputListener(this, 2);
    public long dirtyFlags = -1L;
    public ClickListener sendClickListener;

    static {
        ChangeEmailBindingImpl.VIEW_IDS.put(R.id.change_email_password_input_layout, 5);
        ChangeEmailBindingImpl.VIEW_IDS.put(R.id.change_email_email_input_layout, 6);
        ChangeEmailBindingImpl.VIEW_IDS.put(R.id.change_email_email_repeat_input_layout, 7);
        ChangeEmailBindingImpl.VIEW_IDS.put(R.id.change_email_required_text, 8);
    }

    public ChangeEmailBindingImpl(View root) {
        // Nine slots, 0 to 8: slot 0 is the ScrollView root, slots 1 to 4 are the bound views, and
        // slots 5 to 8 come from VIEW_IDS.
        this(root, W(root, 9, null, VIEW_IDS));
    }

    private ChangeEmailBindingImpl(View root, Object[] bindings) {
        // Slot 4 is the send button, 2 the email edit, 3 the repeat edit and 1 the password edit.
        // The layouts come from VIEW_IDS slots 6, 7 and 5.
        super(null, root, (Button) bindings[4], (TextInputEditText) bindings[2], (TextInputLayout) bindings[6], (TextInputEditText) bindings[3], (TextInputLayout) bindings[7], (TextInputEditText) bindings[1], (TextInputLayout) bindings[5]);
        this.sendButton.setTag(null);
        this.emailEdit.setTag(null);
        this.repeatEmailEdit.setTag(null);
        this.passwordEdit.setTag((Object) null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.U();
    }

    /**
     * On the first pass after U the mask is 4. Then 4&5 is nonzero, so the send button gets a
     * listener, or null if no fragment is set yet. 4&6 is nonzero, so all three edits receive the
     * data's strings, or null with no data. 4&4 attaches the watchers.
     */
    @Override
    public final void P() {
        long dirtyFlags = 0L;
        ClickListener sendClickListener;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String passwordEdit = null;
        String emailEdit = null;
        String repeatEmailEdit = null;
        ChangeEmailFragment fragment = this.fragment;
        ChangeEmailData changeEmailData = this.changeEmailData;
        if ((dirtyFlags & 5L) != 0) {
            if (fragment != null) {
                sendClickListener = this.sendClickListener;
                if (sendClickListener == null) {
                    sendClickListener = new ClickListener(7);
                    this.sendClickListener = sendClickListener;
                }
                sendClickListener.target = fragment;
            } else {
                sendClickListener = null;
            }
        } else {
            sendClickListener = null;
        }

        if ((dirtyFlags & 6L) != 0 && changeEmailData != null) {
            emailEdit = changeEmailData.email;
            repeatEmailEdit = changeEmailData.emailRepeat;
            passwordEdit = changeEmailData.password;
        }

        if ((dirtyFlags & 5L) != 0) {
            this.sendButton.setOnClickListener(sendClickListener);
        }

        // On the first pass the text is set before the watchers are attached, so that initial text
        // is not reported back to them.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.emailEdit, emailEdit);
            TextViewBindingAdapter.setText(this.repeatEmailEdit, repeatEmailEdit);
            TextViewBindingAdapter.setText(this.passwordEdit, passwordEdit);
        }

        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.repeatEmailEdit, null, null, null, this.repeatEmailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.passwordWatcher);
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Replaces the mask with 4; since 4 lies inside masks 5 and 6, the next pass redoes every
     * step.
     */
    @Override
    public final void U() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
     * Writes the fragment, then raises bit 1 under the lock, so the next pass rewires only the
     * send button.
     */
    @Override
    public final void setFragment(ChangeEmailFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.y(3);
        this.Z();
    }
}
