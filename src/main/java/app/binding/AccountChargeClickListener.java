/*
 * Handles clicks on the charge screen's buttons, choosing the action by kind. The terms and
 * privacy buttons only navigate. The gift code button builds a dialog and hands its positive click
 * to an ActionClickListener. The pay button runs the fragment's validators and reads the chosen
 * method and amount from the view model's current options. It then shows a progress dialog, runs a
 * PaymentTask on the repository executor and observes the task's result for the fragment's view.
 */
package app.binding;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.e0_2;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import api.repository.CouponViewModel;
import api.repository.PaymentTask;

import app.coupon.ui.ResultObserver;
import app.form.validation.ValidationRule;
import app.model.CouponKey;
import app.model.CouponListState;
import app.model.TabKey;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.CancelDialogListener;
import app.ui.handlers.ChargeViewModel;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;

import holder.LayoutHolder;

/**
 * Click listener of the charge screen's buttons; {@code kind} selects the button: 0 the gift
 * code, 1 the terms, 2 the privacy statement, 3 pay.
 */
public final class AccountChargeClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Not set by the constructor; it must be assigned before a gift code or pay click, since both
     * read it.
     */
    public AccountChargeFragment fragment;

    public AccountChargeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                showGiftCodeDialog(view);
                break;
            case 1:
                Navigation.findNavController(view).navigate(R.id.action_global_nav_terms);
                break;
            case 2:
                Navigation.findNavController(view).navigate(R.id.action_global_nav_privacy);
                break;
            // Any kind other than 0, 1 or 2 pays, not only 3.
            default:
                pay(view);
                break;
        }
    }

    /**
     * Asks for a gift code; its positive button sends the code and keeps the dialog open until
     * the answer has come.
     */
    private void showGiftCodeDialog(View view) {
        Context context = view.getContext();
        // Inflated with no parent; the dialog takes it as its view through setView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_code, null, false);
        LayoutHolder holder = new LayoutHolder();
        holder.input = dialogView.findViewById(R.id.gift_code_input);
        holder.progress = dialogView.findViewById(R.id.gift_code_progress_bar);
        holder.layout = dialogView.findViewById(R.id.gift_code_input_layout);
        // The layout's root must be a FrameLayout, or this cast throws.
        holder.frame = (FrameLayout) dialogView;
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.account_charge_gift_code_title)
                .setView(dialogView)
                .setPositiveButton(R.string.account_charge_gift_code_positive, null)
                .setNegativeButton(R.string.cancel, new CancelDialogListener(0))
                .create();
        dialog.show();
        // getButton has a button only after show(). Setting its own listener replaces the dialog's
        // handler, so a click does not dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ActionClickListener(fragment, holder, dialog, view, 0));
    }

    /**
     * Starts the payment of the chosen amount with the chosen method, once the terms and the
     * privacy statement are accepted; the answer's page link opens the payment page.
     */
    private void pay(View view) {
        boolean valid = true;
        for (View.OnClickListener validator : fragment.validators) {
            // The &= runs every validator even after one fails, rather than stopping at the first
            // as && would.
            valid &= ((ValidationRule) validator).validate();
        }
        ChargeViewModel viewModel = fragment.viewModel;
        CouponListState options = viewModel.result == null ? null : (CouponListState) viewModel.result.d();
        // Pays only with all fields valid and both selections inside their lists. For example,
        // selectedPosition 2 with two items returns without a dialog or request.
        if (!valid || options == null || options.items == null || options.filters == null
                || viewModel.selectedPosition < 0 || viewModel.selectedPosition >= options.items.size()
                || viewModel.selectedOption < 0 || viewModel.selectedOption >= options.filters.size()) {
            return;
        }
        // The level of each chosen entry is what is sent, not its position in the list.
        int method = ((CouponKey) options.items.get(viewModel.selectedPosition)).level;
        int amount = ((TabKey) options.filters.get(viewModel.selectedOption)).level;
        Context context = view.getContext();
        AlertDialog progressDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.webview_progress_dialog_title)
                .setView(new ProgressBar(context))
                .create();
        progressDialog.show();
        CouponViewModel repository = viewModel.repository;
        e0_2 result = new e0_2();
        repository.executor.execute(new PaymentTask(repository, method, amount,
                viewModel.termsChecked ? 1 : 0, viewModel.autoRenew ? 1 : 0, result));
        // The observer is bound to the view's lifecycle owner and gets the progress dialog and the
        // clicked view.
        result.e(fragment.A(), new ResultObserver(1, fragment, progressDialog, view));
    }
}
