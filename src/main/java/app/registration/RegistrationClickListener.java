/*
 * One listener type serves two views of the registration screen. The index given at construction
 * picks which view of the fragment's binding is passed to s0_2.H when a click arrives.
 */
package app.registration;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import de.elvano.mgmobile.ui.registration.RegistrationFragment;

public final class RegistrationClickListener implements View.OnClickListener {
    public final int index;
    public final RegistrationFragment fragment;

    public RegistrationClickListener(RegistrationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 selects firstView. Any other value, not only 1, selects secondView.
        switch (this.index) {
            case 0:
                RegistrationFragment registrationFragment = this.fragment;
                s0_2.H(registrationFragment.binding.firstView);
                return;
            default:
                RegistrationFragment otherFragment = this.fragment;
                s0_2.H(otherFragment.binding.secondView);
                return;
        }
    }
}
