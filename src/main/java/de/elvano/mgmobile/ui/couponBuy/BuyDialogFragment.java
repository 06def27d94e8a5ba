/*
 * Builds the coupon purchase dialog. j0 creates a CheckableModel, gives it the repositories from
 * the application's AppComponent and sets its couponId from the fragment arguments. It then
 * inflates fragment_dialog_buy through data binding and registers a validator for the terms check
 * box. K reuses that binding, so j0 must run first. Q installs the positive button's handler, and
 * M drops the binding and the validators.
 */
package de.elvano.mgmobile.ui.couponBuy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.i_2;
import androidx.fragment.app.q_2;

import app.binding.BuyDialogBinding;
import app.binding.BuyDialogBindingImpl;

import couponbuy.CheckableModel;

import app.coupons.CouponRepository;

import app.compat.c_2;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import app.coupon.detail.CouponDetailFragmentArgs;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;

import app.ui.handlers.CancelDialogListener;

import app.core2.SwitchObserver;

import app.snackbar.DispatchClickListener;

import api.repository.CouponViewModel;

import app.form.validation.CheckBoxValidator;

import java.util.ArrayList;

public class BuyDialogFragment extends q_2 {
    public static final int NO_ID = 0;
    public BuyDialogBinding binding;
    public CheckableModel viewModel;

    /**
     * Filled in j0 with CheckBoxValidator objects; the newest one is also the terms check box's
     * click listener.
     */
    public final ArrayList errorMessages = new ArrayList<>();

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned only in j0, so calling this before j0 has run fails with a
        // NullPointerException.
        binding.b0(A());

        EventViewModel events = (EventViewModel) new c_2(Z()).l(EventViewModel.class);
        events.events.e(A(), new SwitchObserver(this, 9));

        return binding.e;
    }

    @Override
    public final void M() {
        binding = null;
        // Cleared because j0 adds a new validator each time it builds the dialog.
        errorMessages.clear();
        super.M();
    }

    @Override
    public final void Q() {
        AlertDialog dialog = (AlertDialog) getDialog();
        if(dialog != null) {
            // Setting the button's own click listener replaces AlertDialog's built-in handling, so
            // a tap no longer dismisses the dialog by itself; DispatchClickListener gets the
            // dialog to act on.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DispatchClickListener(this, 3, dialog));
        }
    }

    @Override
    public final Dialog j0() {
        // The model and its repositories are set up only once, but couponId below is reset on
        // every call.
        if (viewModel == null) {
            viewModel = (CheckableModel) new c_2(this).l(CheckableModel.class);

            AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
            viewModel.repository = (CouponViewModel) appComponent.viewModelProvider.get();
            viewModel.couponRepository = (CouponRepository) appComponent.managerProvider.get();
        }
        
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("No id passed to Fragment");
        }
        long couponId = CouponDetailFragmentArgs.fromBundle(arguments).getCouponId();
        viewModel.couponId = couponId;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(a0());
        // No listener here: Q attaches the real handler once the dialog has its buttons.
        alertDialog.setPositiveButton(R.string.buy_dialog_positive_button, null);
        alertDialog.setNegativeButton(R.string.cancel, new CancelDialogListener(1));
        LayoutInflater inflater = Z().getLayoutInflater();

        DataBinderMapperImpl defaultComponent = androidx.databinding.c_2.a;
        binding = (BuyDialogBinding) i_2.T(inflater, R.layout.fragment_dialog_buy, null, false, null);
        // bind the view model and schedule a rebind
        BuyDialogBindingImpl bindingImpl = (BuyDialogBindingImpl) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.y(5);
        bindingImpl.Z();
        binding.setFragment(this);

        alertDialog.setView(binding.e);

        errorMessages.add(new CheckBoxValidator(binding.termsCheckBox, R.string.terms_not_accepted));
        // The validator just added is the last element, so it is fetched at size() - 1.
        binding.termsCheckBox.setOnClickListener((View.OnClickListener) errorMessages.get(errorMessages.size() - 1));

        return alertDialog.create();
    }
}
