/*
 * Connects the account-charge screen's buttons and check boxes to an AccountChargeFragment and a
 * ChargeViewModel, using a long bit mask of pending changes. The constructor casts the views from
 * the binding array into the base fields and calls U, which sets the mask to 4. setFragment raises
 * bit 1. P takes and clears the mask under the lock, then applies only the parts whose bits are
 * set. Those parts are the four button click listeners (mask 5), the two check states (mask 6) and
 * the one-time check-box callbacks (mask 4).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;

import app.ui.handlers.ChargeViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class AccountChargeBindingImpl extends AccountChargeBinding {
    /**
     * Maps four layout ids to slots 7 to 10 of the binding array. Slots 0 to 6 are cast in the
     * private constructor without an entry here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public AccountChargeClickListener methodLayoutListener;

    /**
     * Starts with every bit set. The constructor's U call replaces it with 4.
     */
    public long dirtyFlags = -1L;

    /**
     * Index 0 is attached to autoRenewCheckBox and index 1 (secondCallback) to termsCheckBox, both
     * in the mask-4 step of P.
     */
    public final AccountChargeSwitchListener firstCallback = new AccountChargeSwitchListener(this, 0);
    public AccountChargeClickListener firstAmountListener;
    public AccountChargeClickListener secondAmountListener;
    public AccountChargeClickListener submitListener;
    public final AccountChargeSwitchListener secondCallback = new AccountChargeSwitchListener(this, 1);

    static {
        AccountChargeBindingImpl.VIEW_IDS.put(R.id.scrollView, 7);
        AccountChargeBindingImpl.VIEW_IDS.put(R.id.account_charge_method_input_layout, 8);
        AccountChargeBindingImpl.VIEW_IDS.put(R.id.account_charge_method_autocomplete_edit, 9);
        AccountChargeBindingImpl.VIEW_IDS.put(R.id.account_charge_amount_radio_group, 10);
    }

    public AccountChargeBindingImpl(View root) {
        // The array has 11 slots, indexes 0 to 10, which is exactly the range the private
        // constructor casts.
        this(root, W(root, 11, null, VIEW_IDS));
    }

    private AccountChargeBindingImpl(View root, Object[] bindings) {
        // Each slot is cast to the view type the layout must have there. A slot holding a
        // different view type fails here with ClassCastException.
        super(null, root, (RadioGroup) bindings[10], (Button) bindings[1], (AutoCompleteTextView) bindings[9], (TextInputLayout) bindings[8], (Button) bindings[5], (CheckBox) bindings[4], (Button) bindings[3], (CheckBox) bindings[2], (ExtendedFloatingActionButton) bindings[6], (NestedScrollView) bindings[7]);
        deleteButton.setTag(null);
        giftCodeButton.setTag(null);
        autoRenewCheckBox.setTag(null);
        cancelButton.setTag(null);
        termsCheckBox.setTag(null);
        payButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be read back with
        // getTag on that id.
        root.setTag(R.id.dataBinding, this);
        U();
    }


    /**
     * The mask is copied and zeroed inside the lock, so a bit raised while this pass runs is kept
     * for the next pass. For example, after setFragment alone the mask is 1. Then 1&5 is nonzero
     * and the buttons are rewired, while 1&6 and 1&4 are zero and the check boxes are left as they
     * are.
     */
    @Override
    public final void P() {
        long flags = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountChargeClickListener submitListener;
        AccountChargeClickListener secondAmountListener;
        AccountChargeClickListener firstAmountListener;
        AccountChargeClickListener methodLayoutListener;
        AccountChargeFragment fragment = this.fragment;

        ChargeViewModel viewModel = this.viewModel;
        boolean itemAutoRenew = false;
        boolean itemTermsChecked = false;

        // Each listener is created once, kept in its field, and only retargeted on later passes.
        // With a null fragment all four buttons get a null listener.
        if ((flags & 5) != 0) {
            if ((fragment) != null) {
                submitListener = this.submitListener;
                if (submitListener == null) {
                    submitListener = new AccountChargeClickListener(3);
                    this.submitListener = submitListener;
                }
                submitListener.fragment = fragment;

                methodLayoutListener = this.methodLayoutListener;
                if (methodLayoutListener == null) {
                    methodLayoutListener = new AccountChargeClickListener(0);
                    this.methodLayoutListener = methodLayoutListener;
                }
                methodLayoutListener.fragment = fragment;

                firstAmountListener = this.firstAmountListener;
                if (firstAmountListener == null) {
                    firstAmountListener = new AccountChargeClickListener(1);
                    this.firstAmountListener = firstAmountListener;
                }
                firstAmountListener.fragment = fragment;

                secondAmountListener = this.secondAmountListener;
                if (secondAmountListener == null) {
                    secondAmountListener = new AccountChargeClickListener(2);
                    this.secondAmountListener = secondAmountListener;
                }
                secondAmountListener.fragment = fragment;
            } else {
                submitListener = null;
                methodLayoutListener = null;
                firstAmountListener = null;
                secondAmountListener = null;
            }
        } else {
            submitListener = null;
            methodLayoutListener = null;
            firstAmountListener = null;
            secondAmountListener = null;
        }

        // With no view model both flags stay false, so both boxes are unchecked.
        if ((flags & 6) != 0 && viewModel != null) {
            itemAutoRenew = viewModel.autoRenew;
            itemTermsChecked = viewModel.termsChecked;
        }

        if ((flags & 5) != 0) {
            this.deleteButton.setOnClickListener(firstAmountListener);
            this.giftCodeButton.setOnClickListener(methodLayoutListener);
            this.cancelButton.setOnClickListener(secondAmountListener);
            this.payButton.setOnClickListener(submitListener);
        }

        if ((flags & 6) != 0) {
            CompoundButtonBindingAdapter.setChecked(autoRenewCheckBox, itemAutoRenew);
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, itemTermsChecked);
        }

        // Bit 4 comes only from U or the initial mask, so the callbacks are attached once per
        // reset rather than on every fragment change.
        if ((flags & 4) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.autoRenewCheckBox, null, firstCallback);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, secondCallback);
        }
    }

    /**
     * Reads under the same lock P and setFragment use, so it reports whether any bit is still
     * waiting for a pass.
     */
    @Override
    public final boolean S() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Assigns 4 instead of OR-ing it, which also drops any pending bits 1 and 2. The next pass
     * still redoes both, because 4 is inside masks 5 and 6.
     */
    @Override
    public final void U() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        Z();
    }

    /**
     * Returns false for every argument combination; no field ids are examined.
     */
    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The fragment is stored before bit 1 is raised, so a pass that sees the bit reads the new
     * fragment.
     */
    @Override
    public final void setFragment(AccountChargeFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        y(3);
        Z();
    }
}
