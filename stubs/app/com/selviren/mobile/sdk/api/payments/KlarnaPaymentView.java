package com.selviren.mobile.sdk.api.payments;

import android.content.Context;
import android.util.AttributeSet;

import app.payment.steps.PaymentStep;
import app.widget.CategoryView;
import com.selviren.mobile.sdk.api.component.KlarnaComponent;

/**
 * Stand-in for the payment provider's payment view, which the provider's billing service draws
 * and which cannot be had here. It shows nothing and never authorizes a payment: whatever it is
 * asked, the answer is "not authorized".
 */
public class KlarnaPaymentView extends CategoryView implements KlarnaComponent {

    private String category;

    /**
     * The view's state as the SDK's analytics read it: whether its page is loaded (f0) and the
     * payment authorized (g0). Neither ever happens here.
     */
    public final State a = new State();

    /**
     * The loaded and authorized flags of a payment view.
     */
    public static final class State {
        public boolean f0;
        public boolean g0;
    }

    public KlarnaPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlarnaPaymentView(Context context) {
        this(context, null);
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The billing service is not there, so no payment is ever authorized.
     */
    public boolean isAuthorized() {
        return false;
    }

    /**
     * Starts the payment session of the client token; the billing service would show its form
     * and come back to the return URL. Nothing is shown here and nothing is authorized.
     */
    public void c(String clientToken, String returnUrl) {
    }

    /**
     * Notes that the step was asked of the billing service; nothing is noted here.
     */
    public static void a(KlarnaPaymentView view, PaymentStep step, Boolean autoFinalize, int defaults) {
    }

    /**
     * Reports that the step was asked for without a payment method category; nothing is
     * reported here.
     */
    public void b(String action) {
    }
}
