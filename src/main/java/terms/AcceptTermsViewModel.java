package terms;

import androidx.lifecycle.ViewModel;

import api.repository.CouponViewModel;

/**
 * Holds the repository that sends the user's acceptance of the terms.
 */
public final class AcceptTermsViewModel extends ViewModel {
    public CouponViewModel couponViewModel;
}
