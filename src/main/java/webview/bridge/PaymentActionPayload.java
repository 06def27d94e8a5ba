/*
 * Packs a payment step, plus the token and flags an answer may carry, into a bridge payload of
 * type paymentAction, and toMap turns each value into a string or null. The class has no equals or
 * hashCode of its own, so two instances with equal fields still compare unequal.
 */
package webview.bridge;

import app.payment.steps.PaymentStep;
import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;

/**
 * A payments action sent to or answered by the payments component: the step, and what the answer
 * carried (all nullable).
 */
public final class PaymentActionPayload implements BridgePayload {

    public final PaymentStep action;
    public final String authToken;
    public final Boolean showForm;
    public final Boolean approved;
    public final Boolean finalizeRequired;

    public PaymentActionPayload(PaymentStep action, String authToken, Boolean showForm, Boolean approved, Boolean finalizeRequired) {
        this.action = action;
        this.authToken = authToken;
        this.showForm = showForm;
        this.approved = approved;
        this.finalizeRequired = finalizeRequired;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Non-null values go in as String.valueOf text: the step through its toString, each flag
        // as true or false. Null values stay null, and authToken is passed as it is.
        return MapFactory.linkedMapOf(new Pair("action", this.action != null ? String.valueOf(this.action) : null),
                new Pair("authToken", this.authToken),
                new Pair("showForm", this.showForm != null ? String.valueOf(this.showForm) : null),
                new Pair("approved", this.approved != null ? String.valueOf(this.approved) : null),
                new Pair("finalizeRequired", this.finalizeRequired != null ? String.valueOf(this.finalizeRequired) : null));
    }

    @Override
    public final String getType() {
        return "paymentAction";
    }
}
