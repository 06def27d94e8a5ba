/*
 * Describes the payment view an event comes from, with its category and its loaded, authorized and
 * finalized flags, as a bridge payload of type paymentView. toMap turns these into strings for the
 * event map, and equals and hashCode treat all four fields as the identity of a payload.
 */
package webview.bridge;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * State of the payment view an event comes from: its category and what it has loaded.
 */
public final class PaymentViewPayload implements BridgePayload {

    public final String category;
    public final Boolean loaded;
    public final Boolean authorized;
    public final Boolean finalized;

    public PaymentViewPayload(String category, Boolean loaded, Boolean authorized, Boolean finalized) {
        this.category = category;
        this.loaded = loaded;
        this.authorized = authorized;
        this.finalized = finalized;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Each set flag becomes true or false as text. For example, loaded true, authorized false
        // and finalized null give "true", "false" and null; category goes in unchanged.
        return MapFactory.linkedMapOf(new Pair("category", this.category), new Pair("loaded", this.loaded != null ? String.valueOf(this.loaded) : null), new Pair("authorized", this.authorized != null ? String.valueOf(this.authorized) : null), new Pair("finalized", this.finalized != null ? String.valueOf(this.finalized) : null));
    }

    @Override
    public final String getType() {
        return "paymentView";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentViewPayload)) {
            return false;
        }
        PaymentViewPayload payload = (PaymentViewPayload) other;
        // Flags are compared as Boolean objects, so a flag left null is not equal to one set to
        // false.
        return Objects.equals(this.category, payload.category) && Objects.equals(this.loaded, payload.loaded) && Objects.equals(this.authorized, payload.authorized) && Objects.equals(this.finalized, payload.finalized);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.category, this.loaded, this.authorized, this.finalized);
    }

    @Override
    public final String toString() {
        return "PaymentViewPayload(category=" + this.category + ", loaded=" + this.loaded + ", authorized=" + this.authorized + ", finalized=" + this.finalized + ")";
    }
}
