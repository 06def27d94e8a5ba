/*
 * Keeps the change password screen's three password inputs and submit button in step with a
 * ChangePasswordFragment and a ChangePasswordData object. setFragment and U record pending work as
 * bits in mDirtyFlags. P then takes and clears those bits in one locked step and refreshes only
 * the views the set bits cover. The constructor ends by calling U, so the first P pass always
 * attaches the text watchers and fills every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.account.changePassword.ChangePasswordFragment;
import app.compat.ClickListener;
import changepassword.ChangePasswordData;

public final class ChangePasswordBindingImpl extends ChangePasswordBindingBase {
    /**
     * Pairs layout view ids with slots in the array the private constructor reads; slots 5 to 8
     * hold the three input layouts and the required text.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public ClickListener clickListener;
    public final ChangePasswordInputListener oldPasswordListener = new ChangePasswordInputListener(this, 0);
    public final ChangePasswordInputListener newPasswordListener = new ChangePasswordInputListener(this, 1);
    public final ChangePasswordInputListener repeatPasswordListener = new ChangePasswordInputListener(this, 2);
    // Pending-change bits: 1 fragment, 2 data, 4 full rebind.
    public long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.change_password_old_password_input_layout, 5);
        VIEWS_WITH_IDS.put(R.id.change_password_password_input_layout, 6);
        VIEWS_WITH_IDS.put(R.id.change_password_password_repeat_input_layout, 7);
        VIEWS_WITH_IDS.put(R.id.change_password_required_text, 8);
    }

    public ChangePasswordBindingImpl(View view) {
        this(view, i_2.W(view, 9, null, VIEWS_WITH_IDS));
    }

    private ChangePasswordBindingImpl(View view, Object[] views) {
        // The arguments must follow ChangePasswordBindingBase's parameter order, since every slot
        // is cast to the view type expected in that position.
        super(null, view, (Button) views[4], (TextInputEditText) views[1], (TextInputLayout) views[5], (TextInputEditText) views[2], (TextInputLayout) views[6], (TextInputEditText) views[3], (TextInputLayout) views[7]);
        TextView requiredText = (TextView) views[8];
        submitButton.setTag(null);
        currentPasswordEdit.setTag(null);
        newPasswordEdit.setTag(null);
        confirmPasswordEdit.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        U();
    }

    @Override
    public final void P() {
        long dirtyFlags;
        // The flags are read and zeroed under the same lock that setFragment and U use. A bit set
        // on another thread is therefore either handled in this pass or kept for the next one, and
        // never lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangePasswordFragment fragment = this.fragment;
        ChangePasswordData data = this.data;
        // Bit 1 or bit 4 rebinds the click listener. For example, U followed by setFragment leaves
        // flags 5, and 5 & 5 = 5, so both the listener and the watchers below are rebound.
        long fragmentFlags = 5L & dirtyFlags;
        ClickListener clickListener;
        if (fragmentFlags != 0L && fragment != null) {
            clickListener = this.clickListener;
            // The listener is created once and reused; each pass only points its target at the
            // current fragment.
            if (clickListener == null) {
                clickListener = new ClickListener(8);
                this.clickListener = clickListener;
            }
            clickListener.target = fragment;
        } else {
            clickListener = null;
        }
        // Bit 2 or bit 4 copies the data's three passwords into the inputs; a null data object
        // sets all three to null.
        long dataFlags = 6L & dirtyFlags;
        String confirmPassword;
        String currentPassword;
        String newPassword;
        if (dataFlags != 0L && data != null) {
            confirmPassword = data.confirmPassword;
            currentPassword = data.currentPassword;
            newPassword = data.newPassword;
        } else {
            newPassword = null;
            confirmPassword = null;
            currentPassword = null;
        }
        if (fragmentFlags != 0L) {
            submitButton.setOnClickListener(clickListener);
        }
        if (dataFlags != 0L) {
            TextViewBindingAdapter.setText(currentPasswordEdit, currentPassword);
            TextViewBindingAdapter.setText(newPasswordEdit, newPassword);
            TextViewBindingAdapter.setText(confirmPasswordEdit, confirmPassword);
        }
        // Watchers are attached only when bit 4 is set, so a pass caused only by setFragment, with
        // flags 1, skips them.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(currentPasswordEdit, null, null, null, oldPasswordListener);
            TextViewBindingAdapter.setTextWatcher(newPasswordEdit, null, null, null, newPasswordListener);
            TextViewBindingAdapter.setTextWatcher(confirmPasswordEdit, null, null, null, repeatPasswordListener);
        }
    }

    @Override
    public final boolean S() {
        // Reports pending work whenever any bit is set, including the 4 the constructor leaves
        // until the first P pass.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void U() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        Z();
    }

    @Override
    public final boolean X(int index, Object obj, int i) {
        return false;
    }

    @Override
    public final void setFragment(ChangePasswordFragment fragment) {
        // The field is written before the bit is set under the lock, so a P pass that reads bit 1
        // also reads this fragment.
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        y(3);
        Z();
    }
}
