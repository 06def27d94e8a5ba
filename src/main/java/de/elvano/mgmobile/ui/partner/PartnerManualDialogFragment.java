/*
 * Shows a titled dialog for entering partner data by hand. The dialog-building method gets the
 * view model and sets its coupon view model from the application's component. It then inflates the
 * bound layout into a Material dialog builder. onCreateView uses that binding to set its lifecycle
 * owner and observes both the activity-wide events and the view model's own live data. onResume
 * takes over the positive button, and dismissal clears the manualDialogOpen flag that the scanning
 * fragment set.
 */
package de.elvano.mgmobile.ui.partner;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.q_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import api.repository.CouponViewModel;

import com.google.android.material.datepicker.l_2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.binding.PartnerManualBindingBase;
import app.binding.PartnerManualBindingImpl;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;

import app.ui.handlers.CancelDialogListener;

import partner.PartnerManualData;
import partner.PartnerManualDialogObserver;
import partner.PartnerNavViewModel;

public class PartnerManualDialogFragment extends q_2 {

    public static final int DEFAULT_STATE = 0;

    public PartnerManualData viewModel;
    /**
     * Set when the dialog is built and cleared in onDestroyView. onCreateView dereferences it, so
     * the dialog must exist before the view is created.
     */
    public PartnerManualBindingBase binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding.setLifecycleOwner(getViewLifecycleOwner());
        final EventViewModel eventViewModel = (EventViewModel) new ViewModelProvider(requireActivity()).get(EventViewModel.class);
        eventViewModel.events.observe(getViewLifecycleOwner(), new PartnerManualDialogObserver(this, 0));
        // Both observers follow the view lifecycle, so they are removed with the view and are not
        // doubled on recreation.
        viewModel.liveData.observe(getViewLifecycleOwner(), new PartnerManualDialogObserver(this, 1));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When getDialog returns null, the positive button keeps the handling the builder gave it.
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new l_2(this, 11));
        }
    }

    /**
     * The view model is looked up from the same nav_partner back-stack entry that PartnerFragment
     * uses. That fragment therefore sees the flag as false once this dialog closes, however it was
     * dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((PartnerNavViewModel) new ViewModelProvider(NavHostFragment.findNavController(PartnerManualDialogFragment.this)
                .getBackStackEntry(R.id.nav_partner)).get(PartnerNavViewModel.class)).manualDialogOpen = false;
        super.onDismiss(dialog);
    }

    @Override
    public Dialog j0() {
        // The lookup returns the same instance while this fragment's view model store lives, but
        // the coupon view model is reassigned on every call.
        viewModel = (PartnerManualData) new ViewModelProvider(this).get(PartnerManualData.class);
        final AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
        viewModel.couponViewModel = (CouponViewModel) appComponent.couponViewModelProvider.get();

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setTitle(R.string.menu_partner_manual);
        // The button gets no listener here. Its click handling is installed in onResume.
        builder.setPositiveButton(R.string.partner_manual_positive_button, null);
        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(0b101));
        // Inflated without a parent because the root goes to the dialog builder, not into a
        // container.
        binding = (PartnerManualBindingBase) DataBindingUtil.inflate(requireActivity().getLayoutInflater(), R.layout.fragment_dialog_partner_manual, null, false);
        // bind the view model to the layout and schedule a rebind
        final PartnerManualBindingImpl bindingImpl = (PartnerManualBindingImpl) binding;
        bindingImpl.data = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.Z();
        builder.setView(binding.getRoot());
        return builder.create();
    }
}
