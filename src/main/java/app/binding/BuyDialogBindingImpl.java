/*
 * Binds the buy dialog's views to a fragment and a CheckableModel, keeping pending changes as bits
 * in dirtyFlags and applying only the affected views in P. setFragment and U set bits under the
 * object's lock, and P takes and clears them in one step before rebinding. The constructor ends
 * with U, so the first P sees bit 8 and runs all three of its steps.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.d_2;
import androidx.databinding.i_2;

import app.compat.ClickListener;

import couponbuy.CheckableModel;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;

/**
 * Binds fragment_dialog_buy: the box follows and sets the model's rulesAccepted, the link runs the
 * fragment's rules click (ClickListener case 13).
 */
public final class BuyDialogBindingImpl extends BuyDialogBinding {
    public ClickListener rulesListener;
    /**
     * Final, so it is attached to the box once, only on a full rebind.
     */
    public final d_2 rulesAcceptedListener = new BindingCallback(this, 2);
    // Pending-change bits: 1 fragment, 4 view model, 8 full rebind.
    public long dirtyFlags = -1L;

    public BuyDialogBindingImpl(View view) {
        this(view, i_2.W(view, 4, null, null));
    }

    // Index 0 is the root; the bound views carry the tags binding_1 to binding_3.
    private BuyDialogBindingImpl(View view, Object[] views) {
        super(null, view, (Button) views[1], (CheckBox) views[2], (ProgressBar) views[3]);
        ((LinearLayout) views[0]).setTag(null);
        rulesButton.setTag(null);
        termsCheckBox.setTag(null);
        progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        U();
    }

    @Override
    public void setFragment(BuyDialogFragment fragment) {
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
        // Taking and clearing the bits under one lock keeps any bit set while this pass runs for
        // the next pass instead of losing it.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        BuyDialogFragment fragment = this.fragment;
        CheckableModel model = this.viewModel;
        // Mask 9 is the fragment bit 1 or the full-rebind bit 8: after setFragment alone
        // dirtyFlags is 1, so only the click listener is redone and the box keeps its state.
        if ((flags & 9L) != 0L) {
            ClickListener listener = null;
            if (fragment != null) {
                if (rulesListener == null) {
                    // Built the first time a fragment is present and then kept; with no fragment
                    // the button's click listener is set to null.
                    rulesListener = new ClickListener(fragment, 13);
                }
                listener = rulesListener;
            }
            rulesButton.setOnClickListener(listener);
        }
        if ((flags & 12L) != 0L) {
            // A missing model unchecks the box.
            CompoundButtonBindingAdapter.setChecked(termsCheckBox, model != null && model.rulesAccepted);
        }
        if ((flags & 8L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(termsCheckBox, null, rulesAcceptedListener);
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
            dirtyFlags = 8L;
        }
        Z();
    }

    @Override
    public boolean X(int localFieldId, Object object, int fieldId) {
        // No observed field is tracked, so every field change reports no pending work.
        return false;
    }
}
