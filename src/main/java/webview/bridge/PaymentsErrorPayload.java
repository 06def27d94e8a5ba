/*
 * Carries an error the payments component reported for a step, as a bridge payload of type
 * paymentsError. It holds the fields named as invalid and whether the error is fatal and public.
 * toMap renders each value as a string or null, and equals and hashCode compare all four fields.
 */
package webview.bridge;

import app.payment.steps.PaymentStep;
import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * An error the payments component reported for an action.
 */
public final class PaymentsErrorPayload implements BridgePayload {

    public final PaymentStep action;
    public final List invalidFields;
    public final Boolean isFatal;
    public final Boolean isPublic;

    public PaymentsErrorPayload(PaymentStep action, List invalidFields, Boolean isFatal, Boolean isPublic) {
        this.action = action;
        this.invalidFields = invalidFields;
        this.isFatal = isFatal;
        this.isPublic = isPublic;
    }

    @Override
    public final LinkedHashMap toMap() {
        // The list is rendered by its own toString, so a standard list of card and cvv becomes
        // "[card, cvv]". The step uses its toString, the flags become true or false, and any null
        // stays null.
        return MapFactory.linkedMapOf(new Pair("action", this.action != null ? String.valueOf(this.action) : null), new Pair("invalidFields", this.invalidFields != null ? String.valueOf(this.invalidFields) : null), new Pair("isFatal", this.isFatal != null ? String.valueOf(this.isFatal) : null), new Pair("isPublic", this.isPublic != null ? String.valueOf(this.isPublic) : null));
    }

    @Override
    public final String getType() {
        return "paymentsError";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentsErrorPayload)) {
            return false;
        }
        PaymentsErrorPayload payload = (PaymentsErrorPayload) other;
        // Lists are compared by their equals, which for java.util lists means the same elements in
        // the same order.
        return Objects.equals(this.action, payload.action) && Objects.equals(this.invalidFields, payload.invalidFields) && Objects.equals(this.isFatal, payload.isFatal) && Objects.equals(this.isPublic, payload.isPublic);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.action, this.invalidFields, this.isFatal, this.isPublic);
    }

    @Override
    public final String toString() {
        return "PaymentsErrorPayload(action=" + this.action + ", invalidFields=" + this.invalidFields + ", isFatal=" + this.isFatal + ", isPublic=" + this.isPublic + ")";
    }
}
