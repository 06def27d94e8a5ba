package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.i_2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.handlers.ChargeViewModel;

import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;

/**
 * The views of the charge screen (fragment_account_charge) and its bound variables: the payment
 * method dropdown, the amounts, the terms and privacy checkboxes with the buttons that open those
 * pages, the gift code button and the pay button.
 */
public abstract class AccountChargeBinding extends i_2 {

    public final RadioGroup radioGroup;
    /**
     * Opens the terms.
     */
    public final Button deleteButton;
    public final AutoCompleteTextView dropdownInput;
    public final TextInputLayout methodInputLayout;
    public final Button giftCodeButton;
    /**
     * Accepts the privacy statement.
     */
    public final CheckBox autoRenewCheckBox;
    /**
     * Opens the privacy statement.
     */
    public final Button cancelButton;
    public final CheckBox termsCheckBox;
    public final ExtendedFloatingActionButton payButton;
    public final NestedScrollView scrollView;
    public AccountChargeFragment fragment;
    public ChargeViewModel viewModel;

    public AccountChargeBinding(Object bindingComponent, View root, RadioGroup radioGroup, Button deleteButton,
            AutoCompleteTextView dropdownInput, TextInputLayout methodInputLayout, Button giftCodeButton,
            CheckBox autoRenewCheckBox, Button cancelButton, CheckBox termsCheckBox,
            ExtendedFloatingActionButton payButton, NestedScrollView scrollView) {
        super(0, root, bindingComponent);
        this.radioGroup = radioGroup;
        this.deleteButton = deleteButton;
        this.dropdownInput = dropdownInput;
        this.methodInputLayout = methodInputLayout;
        this.giftCodeButton = giftCodeButton;
        this.autoRenewCheckBox = autoRenewCheckBox;
        this.cancelButton = cancelButton;
        this.termsCheckBox = termsCheckBox;
        this.payButton = payButton;
        this.scrollView = scrollView;
    }

    /**
     * Binds the screen's fragment, whose buttons the click listeners serve.
     */
    public abstract void setFragment(AccountChargeFragment fragment);
}
