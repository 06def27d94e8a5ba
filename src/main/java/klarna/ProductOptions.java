/*
 * Mutable holder for one nullable string of init data with value equality; equals, hashCode and
 * toString depend only on that field.
 */
package klarna;

import strings.ObjectValidator;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class ProductOptions {
    public String klarnaInitData;

    public ProductOptions() {
    }

    @Override
    public int hashCode() {
        final String klarnaInitData = this.klarnaInitData;
        // A null field hashes to 0. The field is public and mutable, so changing it while the
        // object sits in a hash-based collection leaves the object filed under its old hash.
        return (klarnaInitData != null) ? klarnaInitData.hashCode() : 0;
    }

    @Override
    public String toString() {
        return ObjectValidator.appendAndToString(new StringBuilder("ProductOptions(klarnaInitData="), this.klarnaInitData, ")");
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ProductOptions) {
                if (s0_2.e(this.klarnaInitData, ((ProductOptions) o).klarnaInitData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
