/*
 * Hosts a KlarnaPaymentView set to the category "pay_later", driven by a client token and amount
 * key taken from the fragment arguments. onCreateView injects a repository into the
 * KlarnaViewModel, inflates the layout and shows a loading dialog. It then registers this fragment
 * as a PaymentListener on the view's controller. Last, it calls c on the view with the token and a
 * return URL built from both values. The binding and the dialog are kept in fields so that M() can
 * dismiss the dialog and drop both references.
 */
package de.elvano.mgmobile.ui.klarna;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

import api.repository.CouponViewModel;
import scan.ScanState;
import app.bridge.ComponentWeakRef;
import androidx.appcompat.app.AlertDialog;
import app.compat.c_2;
import app.coupon.ui.EventViewModel;
import app.klarna.KlarnaFragmentArgs;
import app.klarna.KlarnaViewModel;
import app.core2.SwitchObserver;
import app.payments.PaymentListener;
import app.payment2.PaymentViewController;
import androidx.viewbinding.ViewBindings;

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import di.modules.AppComponent;

import java.util.ArrayList;

public class KlarnaFragment extends x_2 implements PaymentListener {
    public static final int INITIAL_VALUE = 0;
    public final String logTag = getClass().getCanonicalName();
    public KlarnaViewModel viewModel;
    /**
     * Set in onCreateView and cleared in M(), so it is null before the first view creation and
     * after M().
     */
    public ScanState paymentBinding;
    public AlertDialog loadingDialog;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // ViewModel.
        c_2 delegate = new c_2(this);
        viewModel = delegate.get(KlarnaViewModel.class);

        // Dependency injection.
        AppComponent appComponent = ((MainApplication) Z().getApplication()).getAppComponent();
        viewModel.repository = (CouponViewModel) appComponent.couponViewModelProvider.get();
        appComponent.appSettingsProvider.get();

        // Binding.
        View view = inflater.inflate(R.layout.fragment_klarna, container, false);
        KlarnaPaymentView paymentView = (KlarnaPaymentView) ViewBindings.findChildViewById(view, R.id.klarna_payment_view);
        if (paymentView == null) {
            String resourceName = view.getResources().getResourceName(R.id.klarna_payment_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to CoordinatorLayout, so the layout's root must be of that type or
        // creation fails with ClassCastException.
        paymentBinding = new ScanState((CoordinatorLayout) view, 5, paymentView);

        // Event handling from the activity's view model.
        EventViewModel eventViewModel = new c_2(Z()).get(EventViewModel.class);
        eventViewModel.events.e(A(), new SwitchObserver(this, 15));

        Bundle arguments = getArguments();
        if (arguments != null) {
            KlarnaFragmentArgs args = KlarnaFragmentArgs.fromBundle(arguments);
            viewModel.clientToken = args.getClientToken();
            viewModel.id = args.getAmountKey();

            // Show loading information alert dialog.
            c5.b_2 builder = new c5.b_2(a0(), 0);
            builder.setTitle(R.string.webview_progress_dialog_title);
            ProgressBar progressBar = new ProgressBar(t());
            builder.setView(progressBar);
            loadingDialog = builder.create();
            // Shown before the payment view starts loading; M() dismisses it.
            loadingDialog.show();

            // Payment method category.
            ((KlarnaPaymentView) paymentBinding.view).setCategory("pay_later");

            // Subscribing to events
            PaymentViewController controller = ((KlarnaPaymentView) paymentBinding.view).getPaymentSDKController$klarna_mobile_sdk_basicRelease();
            // Both registrations run while holding the monitor of the list returned by
            // getListeners(). The contains check on that list keeps a second onCreateView on the
            // same fragment from adding it twice.
            synchronized (controller.getListeners()) {
                ArrayList receivers = controller.bridgeHandler.viewRefs;
                if (!receivers.contains(new ComponentWeakRef(this))) {
                    receivers.add(new ComponentWeakRef(this));
                }
                if (!controller.getListeners().contains(this)) {
                    controller.getListeners().add(this);
                }
            }

            // Show payment view
            ((KlarnaPaymentView) paymentBinding.view).c(viewModel.clientToken, "exampleapp://vouchers.example/Klarna?client_token=" + viewModel.clientToken + "&amount_key=" + viewModel.id);
        } else {
            // Without a bundle there is no client token, so creation fails instead of showing an
            // empty payment view.
            throw new IllegalArgumentException("No data passed to KlarnaFragment");
        }
        return paymentBinding.getRoot();
    }

    @Override
    public final void M() {
        // Releases the references to the dialog and the binding, dismissing the dialog first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Clearing both fields releases the dialog and the binding, whose getRoot() returns the
        // layout's root. The next onCreateView creates both again.
        loadingDialog = null;
        paymentBinding = null;
        super.M();
    }
}
