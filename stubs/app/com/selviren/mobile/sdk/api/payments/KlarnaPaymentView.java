package com.selviren.mobile.sdk.api.payments;

import android.content.Context;
import android.util.AttributeSet;

import app.widget.CategoryView;
import com.selviren.mobile.sdk.api.component.KlarnaComponent;

/**
 * Stand-in for the payment provider's payment view, which the provider's billing service draws
 * and which cannot be had here. It shows nothing and never authorizes a payment: whatever it is
 * asked, the answer is "not authorized".
 */
public class KlarnaPaymentView extends CategoryView implements KlarnaComponent {

    private String category;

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
}
