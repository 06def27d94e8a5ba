/*
 * Binds the delete-account views to a DeleteUserFragment and a DeleteUserData, with pending
 * changes kept as bits in dirtyFlags. setFragment and U set bits under the lock; P snapshots and
 * clears them, then rebinds the button, the two text fields and the text watchers as the bits
 * require. Text flows from the model into the views in P, and back through the watchers, which
 * write each edit into the model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.d_2;
import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.compat.ClickListener;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.account.deleteUser.DeleteUserFragment;

import deleteuser.DeleteUserData;

/**
 * Binds fragment_delete_user: the e-mail and password follow the view model both ways, the button
 * runs the fragment's delete click (ClickListener case 12).
 */
public final class DeleteUserBindingImpl extends DeleteUserBinding {
    public ClickListener deleteListener;
    /**
     * Copies the e-mail field's current text into the model on each change; with no model the edit
     * is dropped.
     */
    public final d_2 emailWatcher = () -> {
        DeleteUserData data = viewModel;
        if (data != null) {
            data.email = TextViewBindingAdapter.getTextString(emailInput);
        }
    };
    public final d_2 passwordWatcher = new BindingCallback(this, 1);
    // Pending-change bits: 1 fragment, 2 view model, 4 full rebind.
    public long dirtyFlags = -1L;

    public DeleteUserBindingImpl(View view) {
        this(view, i_2.W(view, 7, null, null));
    }

    // Index 0 is the root; the bound views carry the tags binding_1 to binding_6.
    private DeleteUserBindingImpl(View view, Object[] views) {
        super(null, view, (TextInputLayout) views[1], (TextInputEditText) views[2], (TextInputLayout) views[3],
                (TextInputEditText) views[4], (CheckBox) views[5], (Button) views[6]);
        ((ScrollView) views[0]).setTag(null);
        emailLayout.setTag(null);
        emailInput.setTag(null);
        passwordLayout.setTag(null);
        passwordInput.setTag(null);
        checkBox.setTag(null);
        deleteButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        U();
    }

    @Override
    public void setFragment(DeleteUserFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        y(3);
        Z();
    }

    @Override
    public void P() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DeleteUserFragment fragment = this.fragment;
        DeleteUserData data = this.viewModel;
        // Mask 5 is the fragment bit 1 or the full-rebind bit 4: right after construction
        // dirtyFlags is 4, so 4 & 5, 4 & 6 and 4 & 4 are all nonzero and every step runs; a later
        // setFragment sets only bit 1 and redoes only the listener.
        if ((flags & 5L) != 0L) {
            ClickListener listener = null;
            if (fragment != null) {
                if (deleteListener == null) {
                    // Made once, the first time a fragment is present, and reused on later passes.
                    deleteListener = new ClickListener(fragment, 12);
                }
                listener = deleteListener;
            }
            deleteButton.setOnClickListener(listener);
        }
        // On the first pass the text is written before the watchers below are attached.
        if ((flags & 6L) != 0L) {
            // A missing model clears both fields.
            TextViewBindingAdapter.setText(emailInput, data != null ? data.email : null);
            TextViewBindingAdapter.setText(passwordInput, data != null ? data.password : null);
        }
        if ((flags & 4L) != 0L) {
            // The watchers are final fields, so they are attached only on the full rebind.
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordWatcher);
        }
    }

    @Override
    public boolean S() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void U() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        Z();
    }

    @Override
    public boolean X(int localFieldId, Object object, int fieldId) {
        // No observed field is tracked, so every field change reports no work.
        return false;
    }
}
