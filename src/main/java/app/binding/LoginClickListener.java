/*
 * Handles the two clicks of the login dialog; the action is chosen by the kind passed in. Kind 0
 * wraps the fragment's NavController in e2.w_2 and hands it the registration action id with an
 * empty Bundle. Any other kind inflates the forgot-password layout, builds an AlertDialog around
 * it and shows it. It then attaches an ActionClickListener to the positive button. fragment must
 * be set before a click, as LoginBindingImpl does.
 */
package app.binding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;
import app.coupon.detail.ActionClickListener;
import app.ui.handlers.CancelDialogListener;

import binding.ForgotPasswordBinding;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public LoginDialogFragment fragment;

    public LoginClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                LoginDialogFragment fragment = this.fragment;
                // Calling getClass on a null fragment throws NullPointerException here, before the
                // NavController lookup.
                fragment.getClass();
                e2.w_2 controller = new e2.w_2(NavHostFragment.findNavController(fragment));
                Bundle storage = new Bundle();
                controller.getClass();
                controller.n(R.id.action_nav_login_to_registrationFragment, storage, null);
                break;
            default:
                // The same fragment is used through its base type. When t() returns null the click
                // does nothing.
                androidx.fragment.app.q_2 context = this.fragment;
                if (context.t() != null) {
                    // Inflated with no parent, so the view is not attached until it is placed in
                    // the dialog.
                    View forgotPasswordDialogView = context.Z().getLayoutInflater().inflate(R.layout.dialog_forgot_password, null, false);
                    int emailLayoutId;
                    TextInputEditText emailEdit = (TextInputEditText) ViewBindings.findChildViewById(forgotPasswordDialogView, R.id.forgot_password_email_edit);
                    // A missing edit records its id and skips to the throw at the end of this
                    // branch.
                    if (emailEdit == null) {
                        emailLayoutId = R.id.forgot_password_email_edit;
                    } else {
                        TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(forgotPasswordDialogView, R.id.forgot_password_email_input_layout);
                        if (emailLayout != null) {
                            ForgotPasswordBinding alertDialogView = new ForgotPasswordBinding((FrameLayout) forgotPasswordDialogView, emailEdit, emailLayout, 5);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context.t());
                            // No listener is given here; the positive button's handler is attached
                            // after show below.
                            alertDialogBuilder.setPositiveButton(R.string.login_forgot_password_positive_button, null);
                            alertDialogBuilder.setNegativeButton(R.string.cancel, new CancelDialogListener(4));
                            alertDialogBuilder.setTitle(R.string.login_forgot_password_title);
                            alertDialogBuilder.setView(((FrameLayout) alertDialogView.root));
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                            TextInputEditText emailEditColletor = (TextInputEditText) alertDialogView.imageView;

                            // The handler is set on the button itself after show(), because the
                            // dialog's buttons exist only once it has been shown.
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(context, emailEditColletor, alertDialogView, alertDialog, view, 1));
                            // Only the path where both views are found leaves through this break;
                            // every other path reaches the throw.
                            break;
                        }
                        emailLayoutId = R.id.forgot_password_email_input_layout;
                    }

                    // The message names whichever view was missing. For example, a layout without
                    // the email edit yields that edit's full resource name.
                    String emailLayoutString = forgotPasswordDialogView.getResources().getResourceName(emailLayoutId);
                    throw new NullPointerException("Missing required view with ID: ".concat(emailLayoutString));
                }
        }
    }
}
