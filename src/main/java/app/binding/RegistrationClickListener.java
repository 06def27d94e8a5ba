/*
 * Handles the buttons of the registration screen through one click listener whose action code,
 * fixed at construction, picks the behaviour. Code 0 validates and submits the form, 1 opens a
 * birthday picker dialog, 2 opens the terms page, and any other value opens the privacy page. The
 * registration binding creates one instance per action and sets fragment before attaching it to a
 * view. Actions 0 and 1 read that fragment, while the navigation cases use only the clicked view.
 * A submission result and the empty-birthday error both arrive as LiveData and go to the same
 * observer.
 */
package app.binding;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.e0_2;
import androidx.navigation.NavController;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.snackbar.Snackbar;

import api.repository.CouponViewModel;
import api.repository.RegisterTask;
import androidx.navigation.Navigation;
import app.coupon.ui.DialogClickListener;
import app.coupon.ui.ObserverDispatcher;
import app.form.validation.ValidationRule;
import app.registration.RegistrationViewModel;
import app.ui.SnackbarMessage;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;

import java.util.HashMap;

public final class RegistrationClickListener implements View.OnClickListener{
    /**
     * Fixed per instance and read on every click; values other than 0, 1 and 2 all fall through to
     * the privacy branch.
     */
    public final int action;
    /**
     * Public and assigned after construction; actions 0 and 1 dereference it, so a click on those
     * while it is still null would throw.
     */
    public RegistrationFragment fragment;

    public RegistrationClickListener(int action){
        this.action = action;
    }

    @Override
    public final void onClick(View view){
        // Assigned on both paths of action 0, so that a single observe call can follow either one.
        LiveData resultLiveData;
        switch (action){
            case 0:
                RegistrationFragment fragment = this.fragment;
                int i = 0;
                // The loop does not stop at the first failure, so isValid runs on every rule; i
                // only records that at least one of them failed.
                for (Object validator : fragment.validators) {
                    if (!((ValidationRule) validator).isValid()) {
                        i = 1;
                    }
                }
                if (i != 0) {
                    // The snackbar is anchored to the button's parent, and the early return means
                    // nothing is submitted and no observer is attached.
                    View view1 = (View) view.getParent();
                    Snackbar.make(view1, view1.getResources().getText(R.string.error_exists), Snackbar.LENGTH_SHORT).show();
                    return;
                }
                final RegistrationViewModel registrationViewModel = fragment.viewModel;
                String birthday = (String) registrationViewModel.birthday.getValue();
                // The birthday is rechecked even after validation; a null or empty value takes the
                // logging branch instead of building a request.
                if (birthday != null && !birthday.isEmpty()) {
                    final CouponViewModel couponViewModel = registrationViewModel.repository;
                    String email = registrationViewModel.email;
                    String password = registrationViewModel.password;
                    int salutation = registrationViewModel.salutation;
                    String firstName = registrationViewModel.firstName;
                    String lastName = registrationViewModel.lastName;
                    String street = registrationViewModel.street;
                    String postCode = registrationViewModel.postCode;
                    String city = registrationViewModel.city;
                    Boolean termsAccepted = registrationViewModel.termsAccepted;
                    Boolean privacyAccepted = registrationViewModel.privacyAccepted;
                    String phone = registrationViewModel.phone;
                    String giftCode = registrationViewModel.giftCode;
                    // This holder is passed into the task and is also observed below, so the task
                    // and the observer share it.
                    e0_2 registerLiveData = a0.f_2.j(couponViewModel);
                    RegisterTask registerTask = new RegisterTask(couponViewModel, termsAccepted, privacyAccepted, email,
                            password, salutation, firstName, lastName, street, postCode, city, birthday, phone, giftCode,
                            registerLiveData);
                    // The task is handed to the repository's executor, and onClick does not wait
                    // for it to finish.
                    couponViewModel.executor.execute(registerTask);
                    resultLiveData = registerLiveData;
                } else {
                    // The exception is built only so that Log.e records a stack trace; it is never
                    // thrown.
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
                    Log.e(registrationViewModel.tag, "register: birthday was empty, but this should not be possible because of the " +
                            "TextValidator", illegalArgumentException);
                    // The error is wrapped in a MutableLiveData that already holds its value, so
                    // the shared observer below reports it the same way as a real result.
                    resultLiveData = new MutableLiveData(new SnackbarMessage(R.string.registration_birthday_empty,
                            211));
                }
                // The observer is tied to the fragment's view lifecycle, so it is removed when
                // that view is destroyed; each click on this action adds a new observer.
                resultLiveData.observe(fragment.getViewLifecycleOwner(), new ObserverDispatcher(fragment, 25, view));
                break;
            case 1:
                RegistrationFragment fragment1 = this.fragment;
                View dialogView = LayoutInflater.from(view.getContext())
                        .inflate(R.layout.dialog_birthday_picker, null, false);
                // A missing picker is reported with its resource name, rather than letting a null
                // reach the dialog code.
                DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(dialogView, R.id.birthday_picker);
                if (datePicker == null) {
                    String resourceName = dialogView.getResources().getResourceName(R.id.birthday_picker);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                DialogContentBinding scanState = new DialogContentBinding((FrameLayout) dialogView, datePicker);
                // Limits the picker to today or earlier; the initial date set next is January 1,
                // 1990, because DatePicker months are zero-based.
                datePicker.setMaxDate(System.currentTimeMillis());
                ((DatePicker) scanState.content).updateDate(1990, 0, 1);
                c5.b_2 dialogBuilder = new c5.b_2(view.getContext(), 0);
                dialogBuilder.setTitle(R.string.registration_birthday_date_picker_title);
                dialogBuilder.setView(scanState.root);
                // The positive button's listener receives the fragment, the code 3 and the wrapped
                // picker.
                dialogBuilder.setPositiveButton(R.string.registration_select_birthday_positive_button,
                        new DialogClickListener(fragment1, 3, scanState));
                // Cancel gets no listener of its own.
                dialogBuilder.setNegativeButton(R.string.cancel, null);
                dialogBuilder.create().show();
                break;
            case 2:
                NavController navController = Navigation.findNavController(view);
                // The map is created empty here, so containsKey is false and the bundle always
                // carries TERMS.
                HashMap hashMap = new HashMap();
                Bundle bundle = new Bundle();
                if (hashMap.containsKey("informationType"))
                    bundle.putString("informationType", (String) hashMap.get("informationType"));
                else
                    bundle.putString("informationType", "TERMS");
                // findNavController throws if the clicked view is not inside a navigation host's
                // hierarchy.
                navController.navigate(R.id.action_global_nav_terms, bundle, null);
                break;
            // Reached by action 3 and by any other unlisted value.
            default:
                NavController navController1 = Navigation.findNavController(view);
                // As in the terms branch, the empty map means the bundle always carries PRIVACY.
                HashMap hashMap1 = new HashMap();
                Bundle bundle1 = new Bundle();
                if (hashMap1.containsKey("informationType"))
                    bundle1.putString("informationType", (String) hashMap1.get("informationType"));
                else
                    bundle1.putString("informationType", "PRIVACY");
                navController1.navigate(R.id.action_global_nav_privacy, bundle1, null);
                break;
        }
    }
}
