/*
 * Success branch of Outcome, wrapping a ResultValue stored as a plain Object. Equality goes
 * through s0_2.e on the wrapped values. The hash is the value's hash, or 0 when null, and toString
 * renders as Value(value=...).
 */
package app.json;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import results.ResultValue;

public final class Success extends Outcome {
    public final Object value;

    public Success(ResultValue value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success) || !s0_2.e(this.value, ((Success) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Value(value=" + this.value + ")";
    }
}
