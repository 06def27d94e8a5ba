/*
 * Describes an error from a payments SDK as a value: a name, a message, a fatal flag, an action
 * and a list of invalid fields. The first three are also passed to the base class, while the
 * getters here return this class's own copies. Two instances are equal when all five fields match,
 * and hashCode combines the same five fields, so the two methods agree.
 */
package app.payments;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.selviren.mobile.sdk.KlarnaMobileSDKError;

import java.util.List;

public final class PaymentsSdkError extends KlarnaMobileSDKError {
    public final String name;
    public final String message;
    public final boolean fatal;
    public final String action;
    public final List invalidFields;

    public PaymentsSdkError(String name, String message, boolean fatal, String action, List invalidFields) {
        super(name, message, fatal);
        this.name = name;
        this.message = message;
        this.fatal = fatal;
        this.action = action;
        this.invalidFields = invalidFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentsSdkError)) {
            return false;
        }
        PaymentsSdkError other = (PaymentsSdkError) obj;
        // The fatal flag is compared with ==. The other four fields are each compared through
        // s0_2.e.
        return s0_2.e(this.name, other.name) && s0_2.e(this.message, other.message) && this.fatal == other.fatal && s0_2.e(this.action, other.action) && s0_2.e(this.invalidFields, other.invalidFields);
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // Each step adds a field's hash and multiplies by 31, with a null field counting as 0.
        // With every field null and fatal true, the steps give 0, 0, 31 and 961, and the result is
        // 961.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String message = this.message;
        result = (result + (message != null ? message.hashCode() : 0)) * 31;
        // A boolean adds 1 when true and 0 when false.
        int fatalHash = this.fatal ? 1 : 0;
        result = (result + fatalHash) * 31;
        String action = this.action;
        result = (result + (action != null ? action.hashCode() : 0)) * 31;
        List invalidFields = this.invalidFields;
        return result + (invalidFields != null ? invalidFields.hashCode() : 0);
    }

    @Override
    public final boolean isFatal() {
        return this.fatal;
    }

    @Override
    public final String toString() {
        // Lists all five fields. The prefix text does not match this class's name.
        return "KlarnaPaymentsSDKError(name=" + this.name + ", message=" + this.message + ", isFatal=" + this.fatal + ", action=" + this.action + ", invalidFields=" + this.invalidFields + ")";
    }
}
