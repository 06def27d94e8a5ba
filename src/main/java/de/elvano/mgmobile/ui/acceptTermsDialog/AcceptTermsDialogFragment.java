/*
 * Builds the terms dialog. It attaches an AcceptTermsViewModel to the fragment once, with a
 * CouponViewModel taken from the application's AppComponent. It then inflates dialog_terms, checks
 * that the terms button and terms text exist, and wraps the layout in a dialog with a title, a
 * positive button handled by DialogClickListener and a cancel button. A layout lacking either view
 * makes j0 throw instead of returning a dialog.
 */
package de.elvano.mgmobile.ui.acceptTermsDialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.q_2;

import com.google.android.material.datepicker.l_2;

import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;
import dialogs.DialogClickListener;
import terms.AcceptTermsViewModel;
import androidx.viewbinding.ViewBindings;

import api.repository.CouponViewModel;

public class AcceptTermsDialogFragment extends q_2 {
    public static final int DEFAULT_VALUE;

    public AcceptTermsViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final Dialog j0() {

        // The null check makes repeat calls reuse the view model and its injected CouponViewModel
        // instead of looking them up again.
        if (viewModel == null)
        {
            viewModel = new c_2(this).get(AcceptTermsViewModel.class);
            AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
            viewModel.couponViewModel = (CouponViewModel) appComponent.couponViewModelProvider.get();
        }

        // The dialog's own inflater does not exist yet while the dialog is being built
        LayoutInflater inflater = LayoutInflater.from(a0());
        // X() is used only when LayoutInflater.from gives null; inflating with a null parent and
        // false leaves the layout unattached until the builder receives it through setView.
        View view = (inflater == null ? X() : inflater).inflate(R.layout.dialog_terms, null, false);
        // missingId always names the view being checked next, so if the button is found but
        // terms_text is not, the exception reports terms_text.
        int missingId = R.id.terms_button;
        Button termsButton = (Button) ViewBindings.findChildViewById(view, R.id.terms_button);
        if (termsButton != null) {
            missingId = R.id.terms_text;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.terms_text) != null) {
                // The root view is cast to ConstraintLayout; a layout with a different root type
                // would fail here with a ClassCastException.
                ConstraintLayout layout = (ConstraintLayout) view;
                termsButton.setOnClickListener(new l_2(this, 6));

                c5.b_2 dialogBuilder = new c5.b_2(a0(), 0);
                dialogBuilder.setTitle(R.string.terms_dialog_title);
                dialogBuilder.setView(layout);
                dialogBuilder.setPositiveButton(R.string.terms_dialog_positive, new DialogClickListener(this, 1));
                dialogBuilder.setNegativeButton(R.string.cancel, null);


                return dialogBuilder.create();
            }
        }
        // getResourceName gives the full name with package, type and entry, so the message
        // identifies which required view the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
