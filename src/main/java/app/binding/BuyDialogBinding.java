package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.databinding.i_2;

import couponbuy.CheckableModel;

import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;

/**
 * View references for the buy dialog: the link to the rules, the box that accepts them and the
 * progress shown while the purchase runs.
 */
public abstract class BuyDialogBinding extends i_2 {
    public final Button rulesButton;
    public final CheckBox termsCheckBox;
    public final ProgressBar progressBar;
    public BuyDialogFragment fragment;
    public CheckableModel viewModel;

    public BuyDialogBinding(Object bindingComponent, View root, Button rulesButton, CheckBox termsCheckBox,
            ProgressBar progressBar) {
        super(1, root, bindingComponent);
        this.rulesButton = rulesButton;
        this.termsCheckBox = termsCheckBox;
        this.progressBar = progressBar;
    }

    /**
     * Stores the fragment whose rules click the link gets.
     */
    public abstract void setFragment(BuyDialogFragment fragment);
}
