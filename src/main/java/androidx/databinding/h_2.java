package androidx.databinding;

import androidx.lifecycle.Observer;
import androidx.lifecycle.b0_2;

import app.contact.ContactViewModel;
import app.coupon3.CouponData;
import app.information.model.InformationText;

import coupon.view.DevaluationObserver;

/**
 * Observer that removes itself from its live data after the first value; {@code kind} selects
 * what the value is for: 1 the recipient of the contact form, from the server's mail data; 2 a
 * coupon reloaded after its devaluation, put into the coupon view.
 */
public final class h_2 implements Observer<Object> {

    public final Object owner;
    public final b0_2 liveData;
    public final int kind;

    public h_2(Object owner, b0_2 liveData, int kind) {
        this.owner = owner;
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        liveData.j(this);
        switch (kind) {
            case 1: {
                ContactViewModel viewModel = (ContactViewModel) owner;
                InformationText recipient = (InformationText) value;
                viewModel.isLoading.k(Boolean.FALSE);
                if (recipient != null && recipient.persistent) {
                    viewModel.nameLiveData.k(recipient.title);
                    viewModel.phoneLiveData.k(recipient.subtitle);
                    viewModel.emailLiveData.k(join(recipient.content, recipient.footer));
                }
                break;
            }
            case 2: {
                DevaluationObserver observer = (DevaluationObserver) owner;
                CouponData data = (CouponData) value;
                // Only a found coupon replaces the one shown; its detail now carries the time of
                // the devaluation.
                if (data != null && data.couponTable != null && data.couponDetailTable != null) {
                    observer.viewModel.setCoupon(data.couponTable, data.couponDetailTable);
                }
                break;
            }
            default:
                break;
        }
    }

    private static String join(String postCode, String city) {
        if (postCode == null || postCode.isEmpty()) {
            return city;
        }
        return city == null || city.isEmpty() ? postCode : postCode + " " + city;
    }
}
