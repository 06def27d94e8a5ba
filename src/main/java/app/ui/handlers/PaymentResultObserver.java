/*
 * Handles the charge request result for one AccountChargeFragment dialog. It hides the progress
 * bar and clears the input error, then acts on the SnackbarMessage in one of three ways. A
 * persistent message reloads the repository, closes the dialog and appears on the anchor's parent.
 * Duration 850 becomes an error on the input layout, and anything else is shown in the holder's
 * frame. In every case it finishes by passing itself to j on the status object it was built with.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.SnackbarMessage;


import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;

import holder.LayoutHolder;

public final class PaymentResultObserver implements f0_2 {
    public final AccountChargeFragment fragment;
    public final LayoutHolder binding;
    public final AlertDialog dialog;
    public final View anchor;
    public final b0_2 source;

    public PaymentResultObserver(AccountChargeFragment accountChargeFragment, LayoutHolder layoutHolder, AlertDialog alertDialog2, View view, e0_2 liveData) {
        this.fragment = accountChargeFragment;
        this.binding = layoutHolder;
        this.dialog = alertDialog2;
        this.anchor = view;
        this.source = liveData;
    }

    @Override
    public final void a(Object value) {
        // The value must be a non-null SnackbarMessage; null would throw when persistent is read.
        SnackbarMessage snackbarMessage = (SnackbarMessage) value;
        ((ProgressBar) this.binding.progress).setVisibility(8);
        ((TextInputLayout) this.binding.layout).setErrorEnabled(false);
        if (snackbarMessage.persistent) {
            this.fragment.viewModel.repository.retryLoad();
            this.dialog.dismiss();
            snackbarMessage.showSnackbar((View) this.anchor.getParent(), null);
        } else if (snackbarMessage.duration == 850) {
            // Code 850 is shown as an error on the input field
            ((TextInputLayout) this.binding.layout).setError(snackbarMessage.getMessage(this.anchor.getContext()));
            ((TextInputLayout) this.binding.layout).requestFocus();
        } else {
            snackbarMessage.showSnackbar((FrameLayout) this.binding.frame, null);
        }
        // Runs after the branches, so each of the three outcomes ends with the same j call on
        // source.
        this.source.j(this);
    }
}
