/*
 * Shows a login dialog whose email and password fields are checked while the user types. The
 * dialog-building method obtains the view model and fills in its repository from the application's
 * component. It then inflates the data-bound layout and hands it to an AlertDialog builder.
 * onCreateView reads that same binding to set its lifecycle owner, observe activity-wide events
 * and attach the two field watchers, so the dialog must be built before the view is created.
 * onResume takes over the positive button's click handling, and onDestroyView drops the binding
 * and empties the watcher list.
 */
package de.elvano.mgmobile.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.q_2;

import api.repository.CouponViewModel;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.core2.SwitchObserver;

import app.binding.LoginBindingBase;
import app.binding.LoginBindingImpl;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;

import app.ui.handlers.CancelDialogListener;

import app.user.ImageLoader;

import java.util.ArrayList;

import login.LoginData;

import app.snackbar.DispatchClickListener;


import app.form.validation.TextInputWatcher;
import app.form.validation.ValidationRule;

public class LoginDialogFragment extends q_2 {
    public static final int DEFAULT_STATE = 0;


    /**
     * Set when the dialog is built and set to null in onDestroyView. onCreateView dereferences it
     * without a check, so it must be non-null at that point.
     */
    public LoginBindingBase binding;
    /**
     * Filled in onCreateView with two entries, email first and then password. Each entry is
     * registered as both a text and a focus listener on its field.
     */
    public final ArrayList<ValidationRule> validators = new ArrayList<>();
    public LoginData viewModel;

    @Override
    public Dialog j0() {
        // Only the first call creates and injects the view model. Later calls keep the same
        // instance and its repository.
        if (viewModel == null) {
            viewModel = (LoginData) new ViewModelProvider(this).get(LoginData.class);
            final AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
            final LoginData loginData = viewModel;
            final ImageLoader imageLoader = (ImageLoader) appComponent.webServiceProvider.get();
            loginData.repository = (CouponViewModel) appComponent.couponViewModelProvider.get();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The button gets no listener here. It receives its real handler in onResume, once the
        // dialog exists and its button can be looked up.
        builder.setPositiveButton(R.string.login_positive_button, null);
        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(3));
        // Back presses and outside touches do not close the dialog, so only the buttons can.
        builder.setCancelable(false);

        // Inflated without a parent because the root is handed to the dialog builder rather than
        // to a container.
        binding = (LoginBindingBase) DataBindingUtil.inflate(requireActivity().getLayoutInflater(), R.layout.fragment_dialog_login, null, false);
        // bind the view model to the layout and schedule a rebind
        final LoginBindingImpl bindingImpl = (LoginBindingImpl) binding;
        bindingImpl.loginData = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.Z();
        binding.setFragment(this);
        builder.setView(binding.getRoot());
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Runs on every resume and replaces the button's listener each time, so the handler
            // always holds the current dialog instance.
            positiveButton.setOnClickListener(new DispatchClickListener(this, 8, dialog));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding.setLifecycleOwner(getViewLifecycleOwner());
        final EventViewModel eventViewModel = (EventViewModel) new ViewModelProvider(requireActivity())
                .get(EventViewModel.class);
        // Observed with the view lifecycle, so this observer is removed when the view is destroyed
        // and is not stacked on recreation.
        eventViewModel.events.observe(getViewLifecycleOwner(),
                new SwitchObserver(this, 16));

        validators.add(new TextInputWatcher(
                binding.emailLayout, binding.emailEdit, R.string.email_is_empty, 3
        ));
        // Registering the same watcher for text and focus changes checks the field both while
        // typing and on focus changes.
        binding.emailEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.emailEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));

        validators.add(new TextInputWatcher(
                binding.passwordLayout, binding.passwordEdit, R.string.password_is_empty, 2
        ));
        binding.passwordEdit.addTextChangedListener((TextWatcher) validators.get(validators.size() - 1));
        binding.passwordEdit.setOnFocusChangeListener((View.OnFocusChangeListener) validators.get(validators.size() - 1));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        // onCreateView appends two watchers on every call, so clearing here keeps a recreated view
        // from holding four.
        validators.clear();
        super.onDestroyView();
    }
}
