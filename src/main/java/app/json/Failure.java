/*
 * Failure branch of Outcome, holding the Throwable it was built with. Two failures are equal when
 * s0_2.e accepts their errors. The hash is the error's hash, or 0 for null, and toString renders
 * as Error(error=...).
 */
package app.json;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class Failure extends Outcome {
    public final Object error;

    public Failure(Throwable th) {
        this.error = th;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failure) || !s0_2.e(this.error, ((Failure) other).error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.error;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ")";
    }
}
